/*
 * Converts dp to px from the display density, so 3dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package com.talnenix.commonsdk.base.utils;

import android.content.Context;

public class DIPUtils {

    /**
     * dp to px, rounded half up.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
