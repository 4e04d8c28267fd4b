// Stand-in for the device-id library's OAID support check (outside code): a device without OAID unless a test sets one.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.text.TextUtils;

public class DeviceID {
    private static String sDeviceOaid;

    /** For tests: the OAID the device reports; null or empty means the device has none (the default). */
    public static void setDeviceOAID(String oaid) {
        sDeviceOaid = oaid;
    }

    /**
     * Ignores context; the library instead queries the device's OAID provider.
     */
    public static boolean supportedOAID(Context context) {
        return !TextUtils.isEmpty(sDeviceOaid);
    }

    static String deviceOAID() {
        return sDeviceOaid;
    }
}
