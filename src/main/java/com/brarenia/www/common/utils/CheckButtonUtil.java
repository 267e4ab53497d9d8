package com.brarenia.www.common.utils;

/**
 * CheckButtonUtil.java <br>
 * control button click(if two click's time interval is too small, will not do the
 * second click)^_^ <br>
 *
 */

public class CheckButtonUtil {
    private static long lastTime;
    private static long lastTime2;
    private static final long TIME_INTERVAL = 500;
    private static final String TAG = "ScienceHouse";


    public static boolean isCheckFast() {
        long currentTime = System.currentTimeMillis();

        // A rejected tap does not move lastTime, so the window runs from the last accepted tap.
        if ((currentTime - lastTime) < TIME_INTERVAL) {
            return true;
        }
        lastTime = currentTime;

        return false;
    }

    /**
     * Uses its own timestamp, shared by every caller of this overload whatever interval they pass.
     */
    public static boolean isCheckFast(long timeInterval) {
        long currentTime = System.currentTimeMillis();

        if ((currentTime - lastTime2) < timeInterval) {
            return true;
        }
        lastTime2 = currentTime;

        return false;
    }
}
