package com.brarenia.www.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions against the display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

}
