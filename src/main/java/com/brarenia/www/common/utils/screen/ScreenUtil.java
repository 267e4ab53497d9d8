package com.brarenia.www.common.utils.screen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once by initScreen.
 */
public final class ScreenUtil {

    private static int sWidth;
    private static int sHeight;
    private static int sStatusBarHeight;
    private static float sDensity = 1f;

    private ScreenUtil() {
    }

    public static void initScreen(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        sWidth = metrics.widthPixels;
        sHeight = metrics.heightPixels;
        sDensity = metrics.density;
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        sStatusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getWidth() {
        return sWidth;
    }

    public static int getHeight() {
        return sHeight;
    }

    public static int getStatusBarHeight() {
        return sStatusBarHeight;
    }

    public static int dp2px(float dp) {
        return (int) (dp * sDensity + 0.5f);
    }
}
