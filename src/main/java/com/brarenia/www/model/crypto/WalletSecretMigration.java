package com.brarenia.www.model.crypto;

import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.SpUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * Migrates wallet secrets from legacy ciphertext to the v2 format of
 * {@link WalletSecretCipher}. Every secret is re-encrypted and checked before the
 * row is written; if anything fails, the legacy ciphertext is left untouched.
 *
 * <p>The feature flag defaults to off.
 */
public final class WalletSecretMigration {

    private static final String TAG = "WalletSecretMigration";

    private static final String PREF_KEY = "wallet_secret_v2_migration_enabled";

    private WalletSecretMigration() {
    }

    /**
     * Any failure reading the preference counts as disabled, so migration stays off unless the
     * flag was actually read as true.
     */
    public static boolean isEnabled() {
        try {
            return SpUtil.getBoolean(BrareniaApp.get(), PREF_KEY, false);
        } catch (Exception ignore) {
            return false;
        }
    }

    public static void setEnabled(boolean enabled) {
        SpUtil.putBoolean(BrareniaApp.get(), PREF_KEY, enabled);
    }

    /**
     * True when {@code wallet} holds v2 ciphertext whose device binding reports
     * {@link WalletSecretCipher.DeviceBindingStatus#NEED_RESTORE}.
     */
    public static boolean walletRequiresDeviceRestore(Wallet wallet) {
        if (wallet == null) {
            return false;
        }
        return needsRestore(wallet.getEncryptMnemonic())
                || needsRestore(wallet.getEncryptSeed())
                || needsRestore(wallet.getEncryptPrivateKey());
    }

    /**
     * Only v2 fields are asked for a binding status; empty or legacy fields never report a
     * restore.
     */
    private static boolean needsRestore(String field) {
        return WalletSecretCipher.looksLikeV2(field)
                && WalletSecretCipher.deviceBindingStatus(field)
                == WalletSecretCipher.DeviceBindingStatus.NEED_RESTORE;
    }

    /**
     * Migrate one non-cold wallet's secrets to v2.
     *
     * @param password the device password
     * @param wallet   the wallet entity; its secret fields are updated in place
     * @return true if anything was migrated
     */
    public static boolean migrateWalletToV2IfNeeded(String password, Wallet wallet) {
        // Every guard returns false before anything is decrypted or written; an empty password is
        // never used to build a session.
        if (!isEnabled() || wallet == null || wallet.getId() == null || StringUtils.isEmpty(password)) {
            return false;
        }
        if (wallet.isLocked()) {
            // Cold vaults are two-layer and handled by the cold path.
            return false;
        }
        String encryptedMnemonic = wallet.getEncryptMnemonic();
        String encryptedSeed = wallet.getEncryptSeed();
        String encryptedPrivateKey = wallet.getEncryptPrivateKey();

        // Empty fields and fields already in v2 are left as they are; only non-empty legacy
        // ciphertext is re-encrypted.
        boolean migrateMnemonic = isLegacy(encryptedMnemonic);
        boolean migrateSeed = isLegacy(encryptedSeed);
        boolean migratePrivateKey = isLegacy(encryptedPrivateKey);
        if (!migrateMnemonic && !migrateSeed && !migratePrivateKey) {
            return false;
        }

        // One session serves all three fields and is closed in finally on every exit, including
        // the early returns.
        WalletSecretCipher.Session session = new WalletSecretCipher.Session(password);
        try {
            String newMnemonic = encryptedMnemonic;
            String newSeed = encryptedSeed;
            String newPrivateKey = encryptedPrivateKey;
            // A failed self-check returns before persist, so either all legacy fields are replaced
            // or none are.
            if (migrateMnemonic) {
                newMnemonic = session.reencrypt(wallet.getMnemonic(), WalletSecretCipher.Binding.DEVICE);
                if (newMnemonic == null) {
                    L.w(TAG, "mnemonic self-check failed, keep legacy");
                    return false;
                }
            }
            if (migrateSeed) {
                newSeed = session.reencrypt(wallet.getSeedHex(), WalletSecretCipher.Binding.DEVICE);
                if (newSeed == null) {
                    L.w(TAG, "seed self-check failed, keep legacy");
                    return false;
                }
            }
            if (migratePrivateKey) {
                newPrivateKey = session.reencrypt(wallet.getPrivateKey(), WalletSecretCipher.Binding.DEVICE);
                if (newPrivateKey == null) {
                    L.w(TAG, "private key self-check failed, keep legacy");
                    return false;
                }
            }
            return persist(wallet, newMnemonic, newSeed, newPrivateKey, false);
        } finally {
            session.close();
        }
    }

    /**
     * Migrate a locked (cold) wallet's secrets to two v2 layers.
     *
     * @param password     the device password
     * @param coldPassword the cold (vault) password
     * @param wallet       the locked wallet
     * @param lockedFields the locked blobs {@code [mnemonic, seed, privateKey]},
     *                     checked for legacy ciphertext
     * @return true if anything was migrated
     */
    public static boolean migrateColdWalletToV2IfNeeded(
            String password,
            String coldPassword,
            Wallet wallet,
            String[] lockedFields
    ) {
        // lockedFields must hold exactly three entries, in the order mnemonic, seed, private key,
        // to pair with the row's fields.
        if (!isEnabled() || wallet == null || wallet.getId() == null || !wallet.isLocked()
                || StringUtils.isEmpty(password) || StringUtils.isEmpty(coldPassword)
                || lockedFields == null || lockedFields.length != 3) {
            return false;
        }
        String encryptedMnemonic = wallet.getEncryptMnemonic();
        String encryptedSeed = wallet.getEncryptSeed();
        String encryptedPrivateKey = wallet.getEncryptPrivateKey();

        // A field is rewritten when it is non-empty and either the row's value or its locked blob
        // is legacy, so a v2 row paired with a legacy locked blob is still redone.
        boolean migrateMnemonic = StringUtils.isNotEmpty(encryptedMnemonic)
                && (isLegacy(encryptedMnemonic) || isLegacy(lockedFields[0]));
        boolean migrateSeed = StringUtils.isNotEmpty(encryptedSeed)
                && (isLegacy(encryptedSeed) || isLegacy(lockedFields[1]));
        boolean migratePrivateKey = StringUtils.isNotEmpty(encryptedPrivateKey)
                && (isLegacy(encryptedPrivateKey) || isLegacy(lockedFields[2]));
        if (!migrateMnemonic && !migrateSeed && !migratePrivateKey) {
            return false;
        }

        // Both sessions are closed in finally, whichever field fails.
        WalletSecretCipher.Session session = new WalletSecretCipher.Session(password);
        WalletSecretCipher.Session coldSession = new WalletSecretCipher.Session(coldPassword);
        try {
            String newMnemonic = encryptedMnemonic;
            String newSeed = encryptedSeed;
            String newPrivateKey = encryptedPrivateKey;
            // Any null result aborts the whole wallet before persist, leaving all three fields
            // untouched.
            if (migrateMnemonic) {
                newMnemonic = twoLayers(session, coldSession, wallet.getMnemonic());
                if (newMnemonic == null) {
                    return false;
                }
            }
            if (migrateSeed) {
                newSeed = twoLayers(session, coldSession, wallet.getSeedHex());
                if (newSeed == null) {
                    return false;
                }
            }
            if (migratePrivateKey) {
                newPrivateKey = twoLayers(session, coldSession, wallet.getPrivateKey());
                if (newPrivateKey == null) {
                    return false;
                }
            }
            return persist(wallet, newMnemonic, newSeed, newPrivateKey, true);
        } finally {
            session.close();
            coldSession.close();
        }
    }

    /**
     * Returns the outer ciphertext, or null when either encryption or the round-trip check fails.
     */
    private static String twoLayers(WalletSecretCipher.Session session,
                                    WalletSecretCipher.Session coldSession,
                                    String plaintext) {
        // Inner layer with the device session, outer layer with the cold session.
        String inner = session.reencrypt(plaintext, WalletSecretCipher.Binding.DEVICE);
        if (inner == null) {
            return null;
        }
        String outer = coldSession.reencrypt(inner, WalletSecretCipher.Binding.DEVICE);
        if (outer == null) {
            return null;
        }
        // Round-trip check through both layers before accepting the result.
        try {
            // The cold session must give back exactly the inner ciphertext, and the device session
            // must then give back the original plaintext; any exception counts as a failure.
            String unwrappedInner = coldSession.decrypt(outer);
            if (!inner.equals(unwrappedInner)) {
                return null;
            }
            return plaintext.equals(session.decrypt(unwrappedInner)) ? outer : null;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Takes the row's current ciphertext as the baseline for both the staleness check and the
     * rollback.
     */
    private static boolean persist(Wallet wallet,
                                   String newMnemonic,
                                   String newSeed,
                                   String newPrivateKey,
                                   boolean twoLayer) {
        String originalMnemonic = wallet.getEncryptMnemonic();
        String originalSeed = wallet.getEncryptSeed();
        String originalPrivateKey = wallet.getEncryptPrivateKey();
        try {
            // Patch the row fetched now, not the caller's snapshot.
            WalletDao walletDao = BrareniaApp.get().getDaoSession().getWalletDao();
            // A row deleted since it was read means nothing is written.
            Wallet latest = walletDao.load(wallet.getId());
            if (latest == null) {
                return false;
            }
            if (!StringUtils.equals(latest.getEncryptMnemonic(), originalMnemonic)
                    || !StringUtils.equals(latest.getEncryptSeed(), originalSeed)
                    || !StringUtils.equals(latest.getEncryptPrivateKey(), originalPrivateKey)) {
                // The row changed under us: don't write ciphertext derived from a
                // snapshot that no longer matches.
                L.w(TAG, "row changed since it was read, skip migration");
                return false;
            }
            // All-or-nothing: never leave the wallet half legacy, half v2.
            latest.setEncryptMnemonic(newMnemonic);
            latest.setEncryptSeed(newSeed);
            latest.setEncryptPrivateKey(newPrivateKey);
            // Only the three secret fields and the timestamp are changed on the freshly loaded
            // row; its other columns keep their stored values.
            latest.setUpdatedAt(System.currentTimeMillis());
            walletDao.update(latest);

            // Disk readback: the stored row must match what was written. A
            // mismatch rolls the row back to the original ciphertext.
            Wallet reloaded = walletDao.load(wallet.getId());
            if (reloaded == null
                    || !StringUtils.equals(reloaded.getEncryptMnemonic(), newMnemonic)
                    || !StringUtils.equals(reloaded.getEncryptSeed(), newSeed)
                    || !StringUtils.equals(reloaded.getEncryptPrivateKey(), newPrivateKey)) {
                // Thrown into the catch below so that a mismatch takes the same rollback path as
                // any other failure.
                throw new IllegalStateException("readback mismatch");
            }
            // Keep the caller's snapshot in sync with the committed row.
            wallet.setEncryptMnemonic(newMnemonic);
            wallet.setEncryptSeed(newSeed);
            wallet.setEncryptPrivateKey(newPrivateKey);
            L.d(TAG, "wallet " + wallet.getId() + " migrated to v2" + (twoLayer ? " (double encrypted)" : ""));
            return true;
        } catch (Exception e) {
            // Rewrites the original ciphertext even when the failure happened before the update;
            // writing unchanged values again does no harm.
            L.w(TAG, "persist failed, rolling back: " + e);
            try {
                WalletDao walletDao = BrareniaApp.get().getDaoSession().getWalletDao();
                Wallet latest = walletDao.load(wallet.getId());
                if (latest != null) {
                    latest.setEncryptMnemonic(originalMnemonic);
                    latest.setEncryptSeed(originalSeed);
                    latest.setEncryptPrivateKey(originalPrivateKey);
                    walletDao.update(latest);
                }
            } catch (Exception ignore) {
                // Nothing else can be done here.
            }
            // The caller's snapshot is reset even if the database rollback itself failed.
            wallet.setEncryptMnemonic(originalMnemonic);
            wallet.setEncryptSeed(originalSeed);
            wallet.setEncryptPrivateKey(originalPrivateKey);
            return false;
        }
    }

    /**
     * Null and empty fields are never legacy, so they are never migrated.
     */
    private static boolean isLegacy(String field) {
        return StringUtils.isNotEmpty(field) && !WalletSecretCipher.looksLikeV2(field);
    }
}
