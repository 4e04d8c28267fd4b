// Stand-in for the device-id library's identifier reader (outside code).
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public class DeviceIdentifier {

    /** The stand-in reads nothing from the application, so there is nothing to set up. */
    public static void register(Application application) {
    }

    /** The device's OAID when it supports one, "" otherwise. */
    public static String getOAID(Context context) {
        return DeviceID.supportedOAID(context) ? DeviceID.deviceOAID() : "";
    }
}
