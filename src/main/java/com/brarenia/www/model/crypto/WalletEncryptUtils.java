/*
 * Encrypts, decrypts and verifies a wallet's mnemonic, seed and private key, working on the Wallet
 * entity's plaintext, ciphertext and hash fields. Encryption uses a WalletSecretCipher.Session
 * built from a password. It first tries DEVICE binding when WalletSecretMigration is enabled, then
 * NONE binding if migration is off or any field fails. Verification decrypts each ciphertext,
 * compares the SHA-256 hex of the plaintext with the stored hash, and on a match puts the
 * plaintext back on the wallet. A successful password or cold-wallet check then calls
 * WalletSecretMigration, and wipeTransientSecrets lets callers drop the plaintext afterwards.
 */
package com.brarenia.www.model.crypto;

import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.nio.charset.Charset;

/**
 * 此类依赖 WalletSecretMigration/WalletSecretCipher，
 * 集中负责钱包助记词/种子/私钥的加密、解密和校验。
 * */
public class WalletEncryptUtils {

    /**
     * Log tag for the fallback and migration-skipped warnings below.
     */
    private static final String TAG = "WalletEncryptUtils";

    /**
     * Throws even when reached through reflection, so the class is only used through its static
     * methods.
     */
    private WalletEncryptUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //===========================  通用方法   ===========================

    /**
     * 判断一个字符串是否为加密后的密文(v1 hex-AES / v2) */
    public static boolean isCipherText(String str) {
        // Accepts either the legacy hex form or anything WalletSecretCipher recognises as v2; a
        // value that is neither, such as a plaintext mnemonic or null, returns false, which is how
        // the check methods skip absent fields.
        return StringUtils.isValidHexStr(str) || WalletSecretCipher.looksLikeV2(str);
    }

    //===========================  Wallet相关   ===========================

    /**
     * 加密操作 */
    public static boolean encryptWallet(String userPwd, Wallet wallet) {
        // A null wallet or empty password leaves the wallet untouched and returns false.
        if (wallet == null || StringUtils.isEmpty(userPwd)) {
            return false;
        }

        final String mnemonic = wallet.getMnemonic();
        final String seedHex = wallet.getSeedHex();
        final String privateKey = wallet.getPrivateKey();
        // A wallet needs at least a mnemonic or a private key; a seed on its own is not enough to
        // encrypt.
        if (StringUtils.isEmpty(mnemonic) && StringUtils.isEmpty(privateKey)) {
            return false;
        }

        // 新建/改密即写 v2 标记格式；解密与验密仍兼容遗留的 hex-AES(v1)
        String newMnemonic = null;
        String newSeedHex = null;
        String newPrivateKey = null;
        boolean encrypted = false;
        if (WalletSecretMigration.isEnabled()) {
            // 启用时统一用 v2 + 设备绑定(DEVICE)
            WalletSecretCipher.Session session = new WalletSecretCipher.Session(userPwd);
            try {
                encrypted = true;
                // Each later step runs only while encrypted is still true, so the first null
                // result stops the chain, and an empty field is skipped without changing the flag;
                // e.g. mnemonic encrypted, seed empty, key returning null gives encrypted false.
                if (StringUtils.isNotEmpty(mnemonic)) {
                    newMnemonic = session.reencrypt(mnemonic, WalletSecretCipher.Binding.DEVICE);
                    encrypted = newMnemonic != null;
                }
                if (encrypted && StringUtils.isNotEmpty(seedHex)) {
                    newSeedHex = session.reencrypt(seedHex, WalletSecretCipher.Binding.DEVICE);
                    encrypted = newSeedHex != null;
                }
                if (encrypted && StringUtils.isNotEmpty(privateKey)) {
                    newPrivateKey = session.reencrypt(privateKey, WalletSecretCipher.Binding.DEVICE);
                    encrypted = newPrivateKey != null;
                }
            } finally {
                session.close();
            }
            // 任一字段 v2 加密失败时降级到仅口令的 v2(NONE)
            if (!encrypted) {
                L.w(TAG, "v2 self-check failed, falling back to password-only v2");
            }
        }
        // Every present field is re-encrypted in this pass, so DEVICE results left in the locals
        // by a failed first pass are replaced; if this pass also fails the method returns false
        // with the wallet unchanged.
        if (!encrypted) {
            // 未启用或设备绑定失败时：v2 不绑定设备(NONE)，同样是加盐 PBKDF2；全部成功才写入
            WalletSecretCipher.Session session = new WalletSecretCipher.Session(userPwd);
            try {
                encrypted = true;
                if (StringUtils.isNotEmpty(mnemonic)) {
                    newMnemonic = session.reencrypt(mnemonic, WalletSecretCipher.Binding.NONE);
                    encrypted = newMnemonic != null;
                }
                if (encrypted && StringUtils.isNotEmpty(seedHex)) {
                    newSeedHex = session.reencrypt(seedHex, WalletSecretCipher.Binding.NONE);
                    encrypted = newSeedHex != null;
                }
                if (encrypted && StringUtils.isNotEmpty(privateKey)) {
                    newPrivateKey = session.reencrypt(privateKey, WalletSecretCipher.Binding.NONE);
                    encrypted = newPrivateKey != null;
                }
            } finally {
                session.close();
            }
            if (!encrypted) {
                return false;
            }
        }

        // Hashes are taken from the plaintext, not the ciphertext, because the check methods
        // compare the SHA-256 hex of a decrypted value against them; an empty field keeps whatever
        // ciphertext and hash the wallet already had.
        if (StringUtils.isNotEmpty(mnemonic)) {
            wallet.setEncryptMnemonic(newMnemonic);
            wallet.setMnemonicHash(getSHA256Hex(mnemonic));
        }
        if (StringUtils.isNotEmpty(seedHex)) {
            wallet.setEncryptSeed(newSeedHex);
            wallet.setSeedHexHash(getSHA256Hex(seedHex));
        }
        if (StringUtils.isNotEmpty(privateKey)) {
            wallet.setEncryptPrivateKey(newPrivateKey);
            wallet.setPrivateKeyHash(getSHA256Hex(privateKey));
        }
        wallet.setUpdatedAt(System.currentTimeMillis());

        // The password is stored on the wallet as its trade password; wipeTransientSecrets clears
        // it together with the plaintext fields.
        wallet.setTradePwd(userPwd);

        return true;
    }

    /**
     * 冷钱包加密 */
    public static String[] encryptColdWallet(String pwd, String coldWalletPwd, Wallet wallet) {
        // Result order is mnemonic, seed, private key, the same order checkColdWallet and
        // decryptColdWallet index into.
        String newEncryptMnemonic = null;
        String newEncryptSeed = null;
        String newEncryptPrivateKey = null;

        if (wallet == null || StringUtils.isEmpty(pwd) || StringUtils.isEmpty(coldWalletPwd)) {
            return null;
        }

        // Checking the user password first restores the plaintext fields on the wallet and, for an
        // unlocked wallet, may call migrateWalletToV2IfNeeded before the ciphertexts are read
        // below, so these two steps must stay in this order.
        if (!checkUserPwd(pwd, wallet)) {
            return null;
        }

        // These are the existing ciphertexts under the user password; the cold password wraps them
        // in a second layer, which decryptColdWallet later removes.
        final String encryptMnemonic = wallet.getEncryptMnemonic();
        final String encryptSeed = wallet.getEncryptSeed();
        final String encryptPrivateKey = wallet.getEncryptPrivateKey();

        // 启用时用冷包密码会话把密文再加密为 v2
        boolean done = false;
        if (WalletSecretMigration.isEnabled()) {
            WalletSecretCipher.Session session = new WalletSecretCipher.Session(coldWalletPwd);
            try {
                done = true;
                // Fields that are not ciphertext are skipped and stay null in the result; the same
                // stop-on-first-null rule as encryptWallet applies.
                if (isCipherText(encryptMnemonic)) {
                    newEncryptMnemonic = session.reencrypt(encryptMnemonic, WalletSecretCipher.Binding.DEVICE);
                    done = newEncryptMnemonic != null;
                }
                if (done && isCipherText(encryptSeed)) {
                    newEncryptSeed = session.reencrypt(encryptSeed, WalletSecretCipher.Binding.DEVICE);
                    done = newEncryptSeed != null;
                }
                if (done && isCipherText(encryptPrivateKey)) {
                    newEncryptPrivateKey = session.reencrypt(encryptPrivateKey, WalletSecretCipher.Binding.DEVICE);
                    done = newEncryptPrivateKey != null;
                }
            } finally {
                session.close();
            }
            if (!done) {
                L.w(TAG, "cold v2 self-check failed, falling back to password-only v2");
            }
        }
        // The fallback pass overwrites every present field, and any null result makes the whole
        // method return null.
        if (!done) {
            // 未启用或设备绑定失败时：冷包密码的 v2 不绑定设备(NONE)，同样是加盐 PBKDF2；失败返回 null
            WalletSecretCipher.Session session = new WalletSecretCipher.Session(coldWalletPwd);
            try {
                done = true;
                if (isCipherText(encryptMnemonic)) {
                    newEncryptMnemonic = session.reencrypt(encryptMnemonic, WalletSecretCipher.Binding.NONE);
                    done = newEncryptMnemonic != null;
                }

                if (done && isCipherText(encryptSeed)) {
                    newEncryptSeed = session.reencrypt(encryptSeed, WalletSecretCipher.Binding.NONE);
                    done = newEncryptSeed != null;
                }

                if (done && isCipherText(encryptPrivateKey)) {
                    newEncryptPrivateKey = session.reencrypt(encryptPrivateKey, WalletSecretCipher.Binding.NONE);
                    done = newEncryptPrivateKey != null;
                }
            } finally {
                session.close();
            }
            if (!done) {
                return null;
            }
        }

        // If no field was ciphertext this is still an array of three nulls, not null.
        return new String[]{newEncryptMnemonic, newEncryptSeed, newEncryptPrivateKey};
    }

    /**
     * 检测冷包数据有效性 */
    public static boolean checkColdWallet(String... coldWallet) {
        // Expects exactly the three-element layout produced by encryptColdWallet.
        if (coldWallet == null || coldWallet.length != 3) {
            return false;
        }

        // Valid when mnemonic and seed are both ciphertext, or when the private key alone is; e.g.
        // {c, null, c} passes through index 2, while {c, null, null} fails.
        if (isCipherText(coldWallet[0]) && isCipherText(coldWallet[1])) {
            return true;
        }

        return isCipherText(coldWallet[2]);
    }

    /**
     * 用冷包密码解密冷包数据（仅限已锁定的钱包） */
    public static String[] decryptColdWallet(String userPwd, String coldWalletPwd, Wallet wallet) {
        if (wallet == null) {
            return null;
        }

        // Only locked wallets are handled; an unlocked wallet returns null.
        if (!wallet.isLocked()) {
            // todo 是否要考虑兼容
            return null;
        }

        if (StringUtils.isEmpty(userPwd) || StringUtils.isEmpty(coldWalletPwd)) {
            return null;
        }

        final String encryptMnemonic = wallet.getEncryptMnemonic();
        final String encryptSeed = wallet.getEncryptSeed();
        final String encryptPrivateKey = wallet.getEncryptPrivateKey();
        // 冷包密码会话在三个字段间复用
        WalletSecretCipher.Session coldSession = new WalletSecretCipher.Session(coldWalletPwd);
        try {
            // The array is built before the finally block closes the session; an element is null
            // where its field is absent or its outer layer fails to decrypt, so callers must check
            // each element.
            return new String[]{
                    decryptOuter(encryptMnemonic, coldWalletPwd, coldSession),
                    decryptOuter(encryptSeed, coldWalletPwd, coldSession),
                    decryptOuter(encryptPrivateKey, coldWalletPwd, coldSession)
            };
        } finally {
            coldSession.close();
        }
    }

    /**
     * 解外层加密：按标记分流，v2 用冷包密码会话，遗留格式用冷包密码解密后 trim。
     * 非密文返回 null
    */
    private static String decryptOuter(String cipher, String coldPwd, WalletSecretCipher.Session coldSession) {
        // Non-ciphertext input returns null without touching the session.
        if (!isCipherText(cipher)) {
            return null;
        }
        // v2 failures become null so that one bad field does not stop the other two from being
        // decrypted.
        if (WalletSecretCipher.looksLikeV2(cipher)) {
            try {
                return coldSession.decrypt(cipher);
            } catch (Exception e) {
                return null;
            }
        }
        // The legacy branch decrypts with the no-padding AES routine and trims the result; v2
        // results are returned untrimmed.
        String dec = decryptByColdPwd(cipher, coldPwd);
        return StringUtils.isNotEmpty(dec) ? dec.trim() : dec;
    }

    /**
     * 检测冷包文件 */
    public static boolean checkDecryptColdWallet(String userPwd, String coldWalletPwd, Wallet wallet) {
        // The decrypted values are the inner ciphertexts under the user password, not plaintext,
        // which is why they are checked again below.
        final String[] decryptRet = decryptColdWallet(userPwd, coldWalletPwd, wallet);
        boolean result = false;
        if (decryptRet != null && decryptRet.length == 3) {
            String rMnemonic = decryptRet[0];
            String rSeedHex = decryptRet[1];
            String rPrivateKey = decryptRet[2];

            boolean r1 = false;
            boolean r2 = false;
            boolean r3 = false;
            // 解出的内层密文用用户口令会话解密校验
            WalletSecretCipher.Session coldViewSession = new WalletSecretCipher.Session(userPwd);
            try {
                if (isCipherText(rMnemonic)) {
                    r1 = checkUserMnemonic(coldViewSession, userPwd, wallet, rMnemonic);
                }
                if (isCipherText(rSeedHex)) {
                    r2 = checkUserSeed(coldViewSession, userPwd, wallet, rSeedHex);
                }
                if (isCipherText(rPrivateKey)) {
                    r3 = checkUserPrivateKey(coldViewSession, userPwd, wallet, rPrivateKey);
                }
                // Same acceptance rule as checkUserPwd: mnemonic and seed must both verify, or the
                // private key alone; e.g. r1 true, r2 false, r3 true gives true.
                result = (r1 && r2) || r3;
                // 校验通过后尝试迁移到 v2，失败只记录日志，不影响结果
                if (result) {
                    try {
                        // Migration receives both passwords, the wallet and the decrypted inner
                        // ciphertexts in decryptRet; any exception is logged and the check result
                        // stands.
                        WalletSecretMigration.migrateColdWalletToV2IfNeeded(userPwd, coldWalletPwd, wallet, decryptRet);
                    } catch (Exception e) {
                        L.w(TAG, "cold migration skipped: " + e);
                    }
                }
            } finally {
                coldViewSession.close();
            }
        }
        return result;
    }

    /**
     * 校验用户输入密码是否正确 */
    public static boolean checkUserPwd(String userPwd, Wallet wallet) {
        // A null wallet or empty password fails before any session is created.
        if (wallet == null || StringUtils.isEmpty(userPwd)) {
            return false;
        }

        // One session is shared by all three checks so the password-derived state is built once.
        WalletSecretCipher.Session session = new WalletSecretCipher.Session(userPwd);
        try {
            // Short-circuit order: if mnemonic and seed both verify, the private key is never
            // decrypted; if the mnemonic fails, the seed is skipped and only the private key is
            // tried. Each check that passes writes its plaintext to the wallet even when the
            // overall result is false.
            boolean result = (checkUserMnemonic(session, userPwd, wallet, wallet.getEncryptMnemonic())
                    && checkUserSeed(session, userPwd, wallet, wallet.getEncryptSeed()))
                    || checkUserPrivateKey(session, userPwd, wallet, wallet.getEncryptPrivateKey());

            // 口令校验通过且钱包未锁定时，把旧密文迁移到 v2；失败只记录日志，不影响校验结果
            if (result && !wallet.isLocked()) {
                try {
                    WalletSecretMigration.migrateWalletToV2IfNeeded(userPwd, wallet);
                } catch (Exception e) {
                    L.w(TAG, "migration skipped: " + e);
                }
            }

            return result;
        } finally {
            session.close();
        }
    }

    /**
     * 校验助记词 */
    public static boolean checkUserMnemonic(String userPwd, Wallet wallet, String encryptMnemonic) {
        // The public overloads open and close their own session; internal callers pass a shared
        // one instead, so several checks with one password build only one session.
        if (wallet == null || StringUtils.isEmpty(userPwd)) {
            return false;
        }
        WalletSecretCipher.Session session = new WalletSecretCipher.Session(userPwd);
        try {
            return checkUserMnemonic(session, userPwd, wallet, encryptMnemonic);
        } finally {
            session.close();
        }
    }

    private static boolean checkUserMnemonic(WalletSecretCipher.Session session, String userPwd, Wallet wallet, String encryptMnemonic) {
        // Non-ciphertext input, including an absent field, fails without decrypting.
        if (wallet == null || !isCipherText(encryptMnemonic)) {
            return false;
        }

        // Null means decryption failed, for example under a wrong password.
        String d1 = decryptByPwd(encryptMnemonic, userPwd, session);
        if (d1 == null) {
            return false;
        }
        // A matching hash proves the password; the plaintext is written only on a match, so a
        // failed check never overwrites the wallet's mnemonic.
        boolean valid = StringUtils.equals(getSHA256Hex(d1), wallet.getMnemonicHash());
        if (valid) {
            wallet.setMnemonic(d1);
        }
        return valid;
    }

    /**
     * 校验种子 */
    public static boolean checkUserSeed(String userPwd, Wallet wallet, String encryptSeed) {
        if (wallet == null || StringUtils.isEmpty(userPwd)) {
            return false;
        }
        WalletSecretCipher.Session session = new WalletSecretCipher.Session(userPwd);
        try {
            return checkUserSeed(session, userPwd, wallet, encryptSeed);
        } finally {
            session.close();
        }
    }

    /**
     * Same flow as the mnemonic check, against the seed hash and seed field.
     */
    private static boolean checkUserSeed(WalletSecretCipher.Session session, String userPwd, Wallet wallet, String encryptSeed) {
        if (wallet == null || !isCipherText(encryptSeed)) {
            return false;
        }

        String d2 = decryptByPwd(encryptSeed, userPwd, session);
        if (d2 == null) {
            return false;
        }
        // A decryption that succeeds under a wrong password still fails here, because its
        // plaintext will not hash to the stored seed hash.
        boolean valid = StringUtils.equals(getSHA256Hex(d2), wallet.getSeedHexHash());
        if (valid) {
            wallet.setSeedHex(d2);
        }
        return valid;
    }

    /**
     * 校验私钥 */
    public static boolean checkUserPrivateKey(String userPwd, Wallet wallet, String encryptPrivateKey) {
        if (wallet == null || StringUtils.isEmpty(userPwd)) {
            return false;
        }
        WalletSecretCipher.Session session = new WalletSecretCipher.Session(userPwd);
        try {
            return checkUserPrivateKey(session, userPwd, wallet, encryptPrivateKey);
        } finally {
            session.close();
        }
    }

    /**
     * Same flow as the mnemonic check, against the private-key hash and private-key field.
     */
    private static boolean checkUserPrivateKey(WalletSecretCipher.Session session, String userPwd, Wallet wallet, String encryptPrivateKey) {
        if (wallet == null || !isCipherText(encryptPrivateKey)) {
            return false;
        }

        String d3 = decryptByPwd(encryptPrivateKey, userPwd, session);
        if (d3 == null) {
            return false;
        }
        // On a match the plaintext private key is written to the wallet; on a mismatch the field
        // is left as it was.
        boolean valid = StringUtils.equals(getSHA256Hex(d3), wallet.getPrivateKeyHash());
        if (valid) {
            wallet.setPrivateKey(d3);
        }
        return valid;
    }

    //===========================  加解密方法   ===========================

    /**
     * 根据用户密码解密：v2 密文用会话解密，其余按遗留 hex-AES 解密 */
    public static String decryptByPwd(String src, String userPwd) {
        // Empty input or password returns null rather than attempting a decrypt.
        if (StringUtils.isEmpty(src) || StringUtils.isEmpty(userPwd)) {
            return null;
        }
        // Legacy input never builds a session; only v2 input opens one, which is closed in
        // finally.
        if (!WalletSecretCipher.looksLikeV2(src)) {
            return decryptLegacyByPwd(src, userPwd);
        }
        WalletSecretCipher.Session session = new WalletSecretCipher.Session(userPwd);
        try {
            return decryptByPwd(src, userPwd, session);
        } finally {
            session.close();
        }
    }

    // 根据密码解密，非 v2 密文回退到遗留格式
    private static String decryptByPwd(String src, String userPwd, WalletSecretCipher.Session session) {
        // decryptAny is given the legacy decrypt as a lambda and chooses between the session and
        // that fallback; both paths use the same password.
        return WalletSecretCipher.decryptAny(src, session, () -> decryptLegacyByPwd(src, userPwd));
    }

    // 遗留 hex-AES(SHA-256 密钥) 解密，结果按默认字符集转成字符串
    private static String decryptLegacyByPwd(String src, String userPwd) {
        // The key is the SHA-256 of the password bytes in the platform default charset, and the
        // same charset decodes the result, so both must match the charset used at encryption time.
        byte[] dec = EncryptUtils.decryptHexStringAES(src, EncryptUtils.encryptSHA256(userPwd.getBytes(Charset.defaultCharset())));
        if (dec == null) {
            return null;
        }
        return new String(dec, Charset.defaultCharset());
    }



    /**
     * 根据冷包密码解密冷包数据
     * */
    public static String decryptByColdPwd(String src, String coldPwd) {
        // Empty data or cold password returns null.
        if (StringUtils.isEmpty(src) || StringUtils.isEmpty(coldPwd)) {
            return null;
        }

        // v2 标记分流
        if (WalletSecretCipher.looksLikeV2(src)) {
            // v2 failures return null instead of throwing, matching the legacy branch, which
            // returns null when AES decryption fails.
            try {
                return WalletSecretCipher.decryptV2(src, coldPwd);
            } catch (Exception e) {
                return null;
            }
        }

        // v1: 无填充 hex-AES
        byte[] dec = EncryptUtils.decryptHexStringAESNoPadding(src, EncryptUtils.encryptSHA256(coldPwd.getBytes(Charset.defaultCharset())));
        // Null here means the no-padding legacy decrypt failed.
        if (dec == null) {
            return null;
        }
        return new String(dec, Charset.defaultCharset());
    }

// ======================================================

    /**
     * 钱包密文是否需要在当前设备上恢复 */
    public static boolean walletRequiresDeviceRestore(Wallet wallet) {
        // Delegates entirely to WalletSecretMigration, so this class adds no rule of its own.
        return WalletSecretMigration.walletRequiresDeviceRestore(wallet);
    }

    /**
     * 把钱包里的明文敏感字段置空
     */
    public static void wipeTransientSecrets(Wallet wallet) {
        if (wallet == null) {
            return;
        }
        // 仅把引用置为 null，不擦除内存中已有的字符串
        wallet.setMnemonic(null);
        wallet.setSeedHex(null);
        wallet.setPrivateKey(null);
        wallet.setTradePwd(null);
    }

    /**
     * 把秘密列都写成空
     */
    public static void clearWalletEncryptField(Wallet wallet) {
        // Only the ciphertext columns are cleared; the hash fields and plaintext fields keep their
        // values.
        if (wallet == null) {
            return;
        }
        wallet.setEncryptPrivateKey(null);
        wallet.setEncryptMnemonic(null);
        wallet.setEncryptSeed(null);
    }

    //=============================Hash相关==========================

    /**
     * 验算助记词、私钥校验位 SHA256 */
    public static String getSHA256Hex(String str) {
        // str must be non-null; hashing uses default-charset bytes, so a stored hash matches only
        // when the same charset is used at check time.
        return EncryptUtils.encryptSHA256ToString(str.getBytes(Charset.defaultCharset()));
    }

}
