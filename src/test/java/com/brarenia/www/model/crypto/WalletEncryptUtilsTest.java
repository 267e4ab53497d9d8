package com.brarenia.www.model.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;

/**
 * Wallet secret encryption as the wallet screens use it: WalletEncryptUtils over the legacy
 * (EncryptUtils) and v2 (WalletSecretCipher) formats, the move of a stored wallet from one to the
 * other (WalletSecretMigration), the cold-wallet layer, and the new-password rule.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletEncryptUtilsTest {

    private static final String PHRASE = "legal winner thank year wave sausage worth useful legal winner thank yellow";
    private static final String SEED = "878386efb78845b3355bd15ea4d39ef97d179cb712b77d5c12b6be415fffeffe";
    private static final String PWD = "Secret-pass1";

    @After
    public void dropEventBus() {
        Screens.dropEventBus();
    }

    private static Wallet mnemonicWallet() {
        Wallet wallet = new Wallet();
        wallet.setName("W1");
        wallet.setWalletType("cm");
        wallet.setMnemonic(PHRASE);
        wallet.setSeedHex(SEED);
        return wallet;
    }

    /** A wallet as stored before v2: hex-AES under the SHA-256 of the password. */
    private static Wallet legacyWallet() {
        Wallet wallet = mnemonicWallet();
        WalletEncryptUtils.encryptWallet(PWD, wallet);
        byte[] key = EncryptUtils.encryptSHA256(PWD.getBytes(Charset.defaultCharset()));
        wallet.setEncryptMnemonic(EncryptUtils.encryptAES2HexString(PHRASE.getBytes(Charset.defaultCharset()), key));
        wallet.setEncryptSeed(EncryptUtils.encryptAES2HexString(SEED.getBytes(Charset.defaultCharset()), key));
        return wallet;
    }

    /** Stores the wallet as the app does and reads it back from the table, secrets wiped. */
    private static Wallet storeAndReload(Wallet wallet) {
        WalletModel model = BrareniaApp.get().getComponent().getWalletModel();
        long id = model.insertMsWallet(wallet).blockingFirst();
        BrareniaApp.get().getDaoSession().clear();
        Wallet stored = model.getWalletRawById(id);
        assertNull(stored.getMnemonic());
        return stored;
    }

    @Test
    public void secretsComeBackOnlyWithTheirPassword() {
        Wallet wallet = mnemonicWallet();
        assertTrue(WalletEncryptUtils.encryptWallet(PWD, wallet));
        assertFalse(wallet.getEncryptMnemonic().contains("legal"));
        assertEquals(WalletEncryptUtils.getSHA256Hex(PHRASE), wallet.getMnemonicHash());

        Wallet stored = storeAndReload(wallet);
        assertFalse(WalletEncryptUtils.checkUserPwd("Secret-pass2", stored));
        assertNull(stored.getMnemonic());
        assertTrue(WalletEncryptUtils.checkUserPwd(PWD, stored));
        assertEquals(PHRASE, stored.getMnemonic());
        assertEquals(SEED, stored.getSeedHex());
        assertEquals(PHRASE, WalletEncryptUtils.decryptByPwd(stored.getEncryptMnemonic(), PWD));
    }

    /** With the v2 format switched off, new secrets are still written as v2 (salted PBKDF2). */
    @Test
    public void newSecretsAreV2WithTheMigrationOff() {
        Wallet wallet = mnemonicWallet();
        assertTrue(WalletEncryptUtils.encryptWallet(PWD, wallet));
        assertTrue(WalletSecretCipher.looksLikeV2(wallet.getEncryptMnemonic()));
        assertTrue(WalletSecretCipher.looksLikeV2(wallet.getEncryptSeed()));
    }

    /** With the v2 format switched on, a legacy wallet moves to it at its next password check. */
    @Test
    public void legacyWalletMigratesToV2AtItsPasswordCheck() {
        Wallet stored = storeAndReload(legacyWallet());
        assertTrue(stored.getEncryptMnemonic().matches("[0-9A-F]+"));

        WalletSecretMigration.setEnabled(true);
        assertTrue(WalletEncryptUtils.checkUserPwd(PWD, stored));
        BrareniaApp.get().getDaoSession().clear();
        Wallet migrated = BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(stored.getId());
        assertTrue(WalletSecretCipher.looksLikeV2(migrated.getEncryptMnemonic()));
        assertTrue(WalletSecretCipher.looksLikeV2(migrated.getEncryptSeed()));
        assertFalse(WalletEncryptUtils.walletRequiresDeviceRestore(migrated));

        assertFalse(WalletEncryptUtils.checkUserPwd("Secret-pass2", migrated));
        assertTrue(WalletEncryptUtils.checkUserPwd(PWD, migrated));
        assertEquals(PHRASE, migrated.getMnemonic());
        assertEquals(SEED, migrated.getSeedHex());

        // A v2 secret is bound to this installation's device secret: without it, it cannot open.
        BrareniaApp.get().getSharedPreferences("wallet_secret_cipher", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(WalletEncryptUtils.walletRequiresDeviceRestore(migrated));
        assertFalse(WalletEncryptUtils.checkUserPwd(PWD, migrated));
    }

    /**
     * A cold (locked) wallet's secrets open with both passwords and not with a wrong cold password;
     * with the v2 format on, the legacy layers move to v2 at the next check and still open.
     */
    @Test
    public void coldWalletOpensWithBothPasswordsAndMovesToV2() {
        Wallet stored = storeAndReload(legacyWallet());
        String[] cold = WalletEncryptUtils.encryptColdWallet(PWD, "Cold-pass-9", stored);
        assertTrue(WalletEncryptUtils.checkColdWallet(cold));
        WalletModel model = BrareniaApp.get().getComponent().getWalletModel();
        assertTrue(model.setColdWallet(stored, cold));
        WalletEncryptUtils.wipeTransientSecrets(stored);
        assertTrue(stored.isOldColdWallet());

        assertFalse(WalletEncryptUtils.checkDecryptColdWallet(PWD, "Cold-pass-8", stored));
        assertNull(stored.getMnemonic());
        assertTrue(WalletEncryptUtils.checkDecryptColdWallet(PWD, "Cold-pass-9", stored));
        assertEquals(PHRASE, stored.getMnemonic());

        WalletSecretMigration.setEnabled(true);
        assertTrue(WalletEncryptUtils.checkDecryptColdWallet(PWD, "Cold-pass-9", stored));
        BrareniaApp.get().getDaoSession().clear();
        Wallet migrated = model.getWalletRawById(stored.getId());
        assertTrue(migrated.isNewColdWallet());
        assertFalse(WalletEncryptUtils.checkDecryptColdWallet(PWD, "Cold-pass-8", migrated));
        assertTrue(WalletEncryptUtils.checkDecryptColdWallet(PWD, "Cold-pass-9", migrated));
        assertEquals(SEED, migrated.getSeedHex());
    }

    /** With the v2 format switched off, the cold layer is still written as v2 and opens. */
    @Test
    public void coldLayerIsV2WithTheMigrationOff() {
        Wallet wallet = mnemonicWallet();
        assertTrue(WalletEncryptUtils.encryptWallet(PWD, wallet));
        Wallet stored = storeAndReload(wallet);
        String[] cold = WalletEncryptUtils.encryptColdWallet(PWD, "Cold-pass-9", stored);
        assertTrue(WalletSecretCipher.looksLikeV2(cold[0]));
        assertTrue(BrareniaApp.get().getComponent().getWalletModel().setColdWallet(stored, cold));
        assertTrue(WalletEncryptUtils.checkDecryptColdWallet(PWD, "Cold-pass-9", stored));
    }

    /** A new password must reach WEAK on the strength meter: empty and short ones are refused. */
    @Test
    public void newPasswordMustBeAtLeastWeak() {
        assertFalse(PasswordPolicy.isValidNewPassword(null));
        assertFalse(PasswordPolicy.isValidNewPassword(""));
        assertFalse(PasswordPolicy.isValidNewPassword("abcdefg"));
        assertTrue(PasswordPolicy.isValidNewPassword("abcdefgh"));
        assertTrue(PasswordPolicy.isValidNewPassword(PWD));
    }
}
