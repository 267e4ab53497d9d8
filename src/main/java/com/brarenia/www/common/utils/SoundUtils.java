package com.brarenia.www.common.utils;

import android.media.MediaPlayer;

import com.brarenia.www.app.BrareniaApp;

/**
 * Plays the app's short notification sounds (raw resources).
 */
public final class SoundUtils {

    private SoundUtils() {
    }

    /**
     * Plays the raw sound resource once; 0 plays nothing.
     */
    public static void playSound(int rawResId) {
        if (rawResId == 0 || BrareniaApp.get() == null) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(BrareniaApp.get(), rawResId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
