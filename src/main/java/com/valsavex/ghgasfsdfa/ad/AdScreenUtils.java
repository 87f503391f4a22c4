package com.valsavex.ghgasfsdfa.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad slots: the screen in px, the express ad sizes in dp.
 */
public class AdScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // px to dp: 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static float getExpressHeight(Context context, int heightPx) {
        // 300 px at density 2.0 gives 150 dp.
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
