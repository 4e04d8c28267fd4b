/*
 * Stateless helper that reads the active network's type from ConnectivityManager.
 */
package com.fenbenex.supersdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TelephoneUtil {

    /**
     * True when the active network is Wi-Fi; a mobile network gives false.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Checks only the type, not whether the network is connected; no manager or no active
        // network gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
