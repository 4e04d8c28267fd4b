/*
 * Orientation constants; only landscape, 0, is defined here.
 */
package com.norlatro.layout.bean;

/**
 * Screen orientations of the SDK's pages.
 */
public class ScreenType {
    public static final int SCREEN_LAND = 0;
}
