package com.brarenia.www.common.utils;

import android.util.Log;

/**
 * Thin wrapper around android.util.Log; the message may be any value and is logged as its string
 * form.
 */
public final class L {

    private L() {
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
