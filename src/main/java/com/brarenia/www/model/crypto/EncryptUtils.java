package com.brarenia.www.model.crypto;

import android.provider.Settings;

import com.brarenia.www.app.BrareniaApp;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes (MD5, SHA-256) and the legacy (v1) wallet cipher: AES/ECB under a 32-byte key, written as
 * upper-case hex. Decryption returns null for input it cannot decrypt.
 */
public final class EncryptUtils {

    private static final String AES = "AES";
    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String AES_NO_PADDING_TRANSFORMATION = "AES/ECB/NoPadding";

    private EncryptUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //=========================== hash ===========================

    /**
     * MD5 of the string's bytes (default charset) as upper-case hex; "" for null or empty input.
     */
    public static String encryptMD5ToString(String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        return ConvertUtils.bytes2HexString(hash(data.getBytes(Charset.defaultCharset()), "MD5"));
    }

    public static byte[] encryptSHA256(byte[] data) {
        return hash(data, "SHA-256");
    }

    /**
     * SHA-256 as upper-case hex.
     */
    public static String encryptSHA256ToString(byte[] data) {
        return ConvertUtils.bytes2HexString(encryptSHA256(data));
    }

    private static byte[] hash(byte[] data, String algorithm) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    //=========================== AES (legacy) ===========================

    public static String encryptAES2HexString(byte[] data, byte[] key) {
        return ConvertUtils.bytes2HexString(aes(data, key, AES_TRANSFORMATION, true));
    }

    /**
     * Without padding the input length must be a multiple of 16 bytes (as a hex ciphertext of the
     * padded form always is); otherwise the result is "".
     */
    public static String encryptAESNoPadding2HexString(byte[] data, byte[] key) {
        return ConvertUtils.bytes2HexString(aes(data, key, AES_NO_PADDING_TRANSFORMATION, true));
    }

    public static byte[] decryptHexStringAES(String data, byte[] key) {
        return aes(hexOrNull(data), key, AES_TRANSFORMATION, false);
    }

    public static byte[] decryptHexStringAESNoPadding(String data, byte[] key) {
        return aes(hexOrNull(data), key, AES_NO_PADDING_TRANSFORMATION, false);
    }

    private static byte[] hexOrNull(String data) {
        try {
            return ConvertUtils.hexString2Bytes(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] aes(byte[] data, byte[] key, String transformation, boolean encrypt) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, AES));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // A wrong key shows up here as a padding error.
            return null;
        }
    }

    //=========================== XMR ===========================

    /**
     * The password the XMR view keys are stored under. They are public-side keys kept encrypted at
     * rest, not behind the wallet password, so the password is bound to this device and app: the
     * SHA-256 of the package name and the device's ANDROID_ID.
     */
    public static String getDefaultXmrPassword() {
        BrareniaApp app = BrareniaApp.get();
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = app.getPackageName() + ":" + androidId;
        return encryptSHA256ToString(seed.getBytes(Charset.forName("UTF-8")));
    }
}
