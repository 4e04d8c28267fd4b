// Stand-in for the fx host framework's role report kinds (outside code).
package com.torritor.fx.sdk.core.entity;

public enum Report {
    CREATE_ROLE,
    UPGRADE_LEVEL,
    ENTER_GAME
}
