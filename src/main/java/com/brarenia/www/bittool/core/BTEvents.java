package com.brarenia.www.bittool.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process event bus for the module (credits/tasks dirty, auth-state, close-module, ownbit
 * benefit). Listeners are called on the main thread.
 */
public final class BTEvents {

    private BTEvents() {}

    public interface Listener {
        void onEvent(String topic);
    }

    // topics
    public static final String CREDITS_DIRTY = "bt.credits.dirty";
    public static final String TASKS_DIRTY = "bt.tasks.dirty";
    public static final String CLOSE_MODULE = "bt.module.close";
    public static final String AUTH_STATE_CHANGED = "bt.auth.stateChanged";
    public static final String SESSION_EXPIRED = "bt.session.expired";
    public static final String OWNBIT_BENEFIT_CHANGED = "bt.ownbit.benefit.changed";
    public static final String OWNBIT_CONFIG_LOADED = "bt.ownbit.config.loaded";

    /**
     * Copy-on-write lets a listener unregister during dispatch without a
     * ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void register(Listener l) {
        // Null and duplicate registrations are ignored.
        if (l != null && !LISTENERS.contains(l)) LISTENERS.add(l);
    }

    public static void unregister(Listener l) {
        LISTENERS.remove(l);
    }

    /** Posts a topic to all listeners on the main thread. */
    public static void post(String topic) {
        // Dispatch is always posted, even from the main thread, so delivery is asynchronous.
        // Listeners are read when the post runs, not when post() is called.
        MAIN.post(() -> {
            for (Listener l : LISTENERS) {
                try {
                    l.onEvent(topic);
                } catch (Exception ignore) {
                }
            }
        });
    }

    /** Runs on the main thread, immediately if already there. */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        // Removes only pending posts of this exact Runnable instance.
        MAIN.removeCallbacks(r);
    }
}
