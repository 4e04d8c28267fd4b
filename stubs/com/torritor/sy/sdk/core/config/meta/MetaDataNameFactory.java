// Stand-in for the sy host framework's meta-data name factory type, supplied by the game's factory.
package com.torritor.sy.sdk.core.config.meta;

public interface MetaDataNameFactory {
}
