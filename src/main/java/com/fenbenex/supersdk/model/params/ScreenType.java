/*
 * Holds SCREEN_LAND as 1 and SCREEN_PORT as 2, as static ints that are not final, so any code can
 * reassign them.
 */
package com.fenbenex.supersdk.model.params;

public class ScreenType {
    public static int SCREEN_LAND = 1;
    public static int SCREEN_PORT = 2;
}
