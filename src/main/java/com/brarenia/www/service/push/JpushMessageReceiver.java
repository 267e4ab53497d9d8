/*
 * Holds push notification constants and hands out increasing integer IDs from a counter shared by
 * every instance.
 */
package com.brarenia.www.service.push;

import android.app.NotificationManager;

import java.util.concurrent.atomic.AtomicInteger;

public class JpushMessageReceiver {

    public static final String EXTRA = "extra";

    private static final String TAG = "JpushMessageReceiver";
    private static final String NOTIFICATION_JPUSH_CHANNEL_ID = "jpush_channel_id";
    private static final int NOTIFICATION_SHOW_AT_MOST = 8;

    private NotificationManager nm;

    //通过AtomicInteger来生成递增的id
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Starts at 1 and gives distinct values across threads until the int wraps past
     * Integer.MAX_VALUE.
     */
    public int getID() {
        return idCounter.incrementAndGet();
    }

}
