package com.brarenia.www.common.bip39;

import com.brarenia.www.app.BrareniaApp;

/**
 * Preloads and caches the BIP-39 word lists from assets.
 */
public final class Bip39Assets {

    private static volatile Bip39Wordlist sWordlist;
    private static volatile boolean sLoadFailed;

    private Bip39Assets() {
    }

    /** Starts loading the word list on a background thread. Safe to call repeatedly. */
    public static void preload() {
        if (sWordlist != null || sLoadFailed) {
            return;
        }
        // The thread runs get(), so a caller's get() on another thread waits on the class lock
        // instead of loading a second copy.
        new Thread(Bip39Assets::get, "bip39-wordlist").start();
    }

    /**
     * Returns the word list, loading it on the calling thread if needed. Returns {@code null} if
     * the asset is missing or malformed.
     */
    public static Bip39Wordlist get() {
        // Double-checked read: the volatile field lets a finished load be returned without taking
        // the lock, and the recheck inside the lock keeps two threads from both parsing the asset.
        Bip39Wordlist cached = sWordlist;
        if (cached != null) {
            return cached;
        }
        synchronized (Bip39Assets.class) {
            if (sWordlist == null) {
                try {
                    sWordlist = Bip39Wordlist.from(BrareniaApp.get().getAssets()
                            .open("bitcoin/mnemonic_words.txt"));
                } catch (Exception ignore) {
                    sWordlist = null;
                }
                // A failed load stops preload() from starting more threads, but get() still
                // retries on every call while the list is null.
                sLoadFailed = sWordlist == null;
            }
            return sWordlist;
        }
    }
}
