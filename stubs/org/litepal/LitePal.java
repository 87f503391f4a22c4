package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal's entry point (not served): initialize keeps the context.
 */
public class LitePal {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
