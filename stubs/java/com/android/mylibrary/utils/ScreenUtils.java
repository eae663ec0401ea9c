// Stand-in for the unavailable com.android.mylibrary helper library: screen metrics.
package com.android.mylibrary.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
