package com.brarenia.www.model.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brarenia.www.app.BrareniaApp;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The v2 format of wallet secrets: AES-256-GCM under a key stretched from the password with
 * PBKDF2-HMAC-SHA256, and (with {@link Binding#DEVICE}) bound to a random secret kept only in this
 * app's private storage on this device.
 *
 * <p>A v2 string is {@code "v2:"} followed by URL-safe Base64 (no padding) of
 * {@code version(1) | binding(1) | deviceId(8) | salt(16) | iv(12) | ciphertext+tag}; deviceId is
 * the first 8 bytes of SHA-256 of the device secret (zeros when unbound). The binding secret enters
 * the key as HMAC-SHA256(deviceSecret, passwordKey).
 */
public final class WalletSecretCipher {

    private static final String PREFIX = "v2:";
    private static final byte VERSION = 2;
    private static final int ITERATIONS = 100_000;
    private static final int KEY_BITS = 256;
    private static final int SALT_LEN = 16;
    private static final int IV_LEN = 12;
    private static final int TAG_BITS = 128;
    private static final int DEVICE_ID_LEN = 8;
    private static final int HEADER_LEN = 2 + DEVICE_ID_LEN + SALT_LEN + IV_LEN;

    private static final String DEVICE_PREFS = "wallet_secret_cipher";
    private static final String DEVICE_SECRET_KEY = "device_secret";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletSecretCipher() {
    }

    /**
     * What the key of a v2 ciphertext is bound to besides the password.
     */
    public enum Binding {
        /** Password only. */
        NONE((byte) 0),
        /** Password and this device's secret. */
        DEVICE((byte) 1);

        final byte code;

        Binding(byte code) {
            this.code = code;
        }

        static Binding of(byte code) throws GeneralSecurityException {
            for (Binding b : values()) {
                if (b.code == code) {
                    return b;
                }
            }
            throw new GeneralSecurityException("unknown binding " + code);
        }
    }

    public enum DeviceBindingStatus {
        /** Decryptable here as far as the binding goes: unbound, or bound to this device's secret. */
        OK,
        /** Bound to a device secret this installation does not hold (e.g. restored from another device). */
        NEED_RESTORE
    }

    /**
     * Whether the string carries the v2 marker. It says nothing about whether it decrypts.
     */
    public static boolean looksLikeV2(String str) {
        return str != null && str.startsWith(PREFIX) && str.length() > PREFIX.length();
    }

    public static DeviceBindingStatus deviceBindingStatus(String v2) {
        try {
            byte[] blob = parse(v2);
            if (Binding.of(blob[1]) != Binding.DEVICE) {
                return DeviceBindingStatus.OK;
            }
            byte[] secret = loadDeviceSecret(false);
            if (secret == null) {
                return DeviceBindingStatus.NEED_RESTORE;
            }
            byte[] id = Arrays.copyOfRange(blob, 2, 2 + DEVICE_ID_LEN);
            return MessageDigest.isEqual(id, deviceId(secret)) ? DeviceBindingStatus.OK : DeviceBindingStatus.NEED_RESTORE;
        } catch (GeneralSecurityException e) {
            return DeviceBindingStatus.OK;
        }
    }

    /**
     * Decrypts a v2 string with the password.
     *
     * @throws GeneralSecurityException when it is not v2, was made under another password or another
     *                                  device's secret, or has been altered
     */
    public static String decryptV2(String v2, String password) throws GeneralSecurityException {
        Session session = new Session(password);
        try {
            return session.decrypt(v2);
        } finally {
            session.close();
        }
    }

    /**
     * v2 strings are decrypted with the session (null when that fails); anything else is handed to
     * the legacy decryption.
     */
    public static String decryptAny(String src, Session session, Supplier<String> legacy) {
        if (!looksLikeV2(src)) {
            return legacy.get();
        }
        try {
            return session.decrypt(src);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Encrypts and decrypts a random secret under a random password (device-bound, as wallets are)
     * and checks that a wrong password is refused. Returns "OK" or the reason it failed.
     */
    public static String selfTest() {
        byte[] pwd = new byte[16];
        byte[] secret = new byte[32];
        RANDOM.nextBytes(pwd);
        RANDOM.nextBytes(secret);
        String password = ConvertUtils.bytes2HexString(pwd);
        String plain = ConvertUtils.bytes2HexString(secret);
        Session session = new Session(password);
        try {
            String v2 = session.reencrypt(plain, Binding.DEVICE);
            if (v2 == null || !looksLikeV2(v2)) {
                return "FAILED: encrypt";
            }
            if (!plain.equals(decryptV2(v2, password))) {
                return "FAILED: round trip";
            }
            try {
                decryptV2(v2, password + "x");
                return "FAILED: wrong password accepted";
            } catch (GeneralSecurityException expected) {
                // refused, as it must be
            }
            return "OK";
        } catch (Exception e) {
            return "FAILED: " + e;
        } finally {
            session.close();
        }
    }

    /**
     * One password in use for several fields. Encryption within a session uses one salt, so the
     * password is stretched once; keys for decryption are kept per salt. {@link #close()} wipes the
     * password and the keys.
     */
    public static final class Session implements AutoCloseable {

        private char[] password;
        private byte[] salt;
        private final Map<String, byte[]> passwordKeys = new HashMap<>();

        public Session(String password) {
            this.password = password == null ? new char[0] : password.toCharArray();
        }

        /**
         * Encrypts the plaintext into v2 and checks that it decrypts back to the same text. Null when
         * the plaintext is null or anything fails, so callers can keep the old form.
         */
        public String reencrypt(String plaintext, Binding binding) {
            if (plaintext == null || password == null) {
                return null;
            }
            try {
                if (salt == null) {
                    salt = new byte[SALT_LEN];
                    RANDOM.nextBytes(salt);
                }
                byte[] deviceId = new byte[DEVICE_ID_LEN];
                byte[] deviceSecret = null;
                if (binding == Binding.DEVICE) {
                    deviceSecret = loadDeviceSecret(true);
                    deviceId = deviceId(deviceSecret);
                }
                byte[] iv = new byte[IV_LEN];
                RANDOM.nextBytes(iv);
                ByteBuffer header = ByteBuffer.allocate(HEADER_LEN);
                header.put(VERSION).put(binding.code).put(deviceId).put(salt).put(iv);
                byte[] key = key(salt, deviceSecret);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
                cipher.updateAAD(header.array());
                byte[] ct = cipher.doFinal(plaintext.getBytes(UTF8));
                byte[] blob = ByteBuffer.allocate(HEADER_LEN + ct.length).put(header.array()).put(ct).array();
                String v2 = PREFIX + Base64.encodeToString(blob, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                return plaintext.equals(decrypt(v2)) ? v2 : null;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * @throws GeneralSecurityException when the string is not v2, the password or device secret
         *                                  is not the one it was made with, or it has been altered
         */
        public String decrypt(String v2) throws GeneralSecurityException {
            if (password == null) {
                throw new GeneralSecurityException("session closed");
            }
            byte[] blob = parse(v2);
            if (blob[0] != VERSION) {
                throw new GeneralSecurityException("unknown version " + blob[0]);
            }
            Binding binding = Binding.of(blob[1]);
            byte[] deviceSecret = null;
            if (binding == Binding.DEVICE) {
                deviceSecret = loadDeviceSecret(false);
                if (deviceSecret == null
                        || !MessageDigest.isEqual(deviceId(deviceSecret), Arrays.copyOfRange(blob, 2, 2 + DEVICE_ID_LEN))) {
                    throw new GeneralSecurityException("bound to another device");
                }
            }
            int p = 2 + DEVICE_ID_LEN;
            byte[] s = Arrays.copyOfRange(blob, p, p + SALT_LEN);
            byte[] iv = Arrays.copyOfRange(blob, p + SALT_LEN, HEADER_LEN);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(s, deviceSecret), "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(blob, 0, HEADER_LEN);
            byte[] plain = cipher.doFinal(blob, HEADER_LEN, blob.length - HEADER_LEN);
            return new String(plain, UTF8);
        }

        private byte[] key(byte[] salt, byte[] deviceSecret) throws GeneralSecurityException {
            String saltKey = ConvertUtils.bytes2HexString(salt);
            byte[] pk = passwordKeys.get(saltKey);
            if (pk == null) {
                PBEKeySpec spec = new PBEKeySpec(password, salt, ITERATIONS, KEY_BITS);
                try {
                    pk = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
                } finally {
                    spec.clearPassword();
                }
                passwordKeys.put(saltKey, pk);
            }
            if (deviceSecret == null) {
                return pk.clone();
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(deviceSecret, "HmacSHA256"));
            return mac.doFinal(pk);
        }

        @Override
        public void close() {
            if (password != null) {
                Arrays.fill(password, '\0');
                password = null;
            }
            for (byte[] k : passwordKeys.values()) {
                Arrays.fill(k, (byte) 0);
            }
            passwordKeys.clear();
            salt = null;
        }
    }

    private static byte[] parse(String v2) throws GeneralSecurityException {
        if (!looksLikeV2(v2)) {
            throw new GeneralSecurityException("not v2");
        }
        byte[] blob;
        try {
            blob = Base64.decode(v2.substring(PREFIX.length()), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("bad encoding");
        }
        if (blob == null || blob.length <= HEADER_LEN) {
            throw new GeneralSecurityException("too short");
        }
        return blob;
    }

    private static byte[] deviceId(byte[] deviceSecret) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(deviceSecret);
        return Arrays.copyOf(digest, DEVICE_ID_LEN);
    }

    /**
     * The device secret from the app's private preferences; made on first use when create is set.
     */
    private static synchronized byte[] loadDeviceSecret(boolean create) {
        SharedPreferences prefs = BrareniaApp.get().getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(DEVICE_SECRET_KEY, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        if (!create) {
            return null;
        }
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        prefs.edit().putString(DEVICE_SECRET_KEY, Base64.encodeToString(secret, Base64.NO_WRAP)).commit();
        return secret;
    }
}
