/*
 * Public non-final statics, so any code may change them at run time.
 */
package com.norlatro.layout.constant;

/**
 * Build settings: platform picks the platform's API host, httpMode 2 means http (else https),
 * debug shows extra error toasts.
 */
public class Config {
    public static int platform = 0;
    public static int httpMode = 1;
    public static boolean debug = false;
}
