/*
 * Stateless display helper.
 */
package com.fenbenex.supersdk.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * Converts dp to pixels with the screen density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating: 3 dp at density 1.5 gives 4.5 +
        // 0.5, which is 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
