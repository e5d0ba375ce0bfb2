package com.zenvira.xqshijie.util;

import android.content.Context;

/**
 * dp to pixel conversion for the screen of the given context.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
