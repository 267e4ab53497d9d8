/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "Stand-in chain nodes"):
 * not a real node. This file: base58 (Bitcoin alphabet),
 * and base58check with a double SHA-256 checksum, for the addresses and hashes nodes show.
 */
package walletserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

final class Base58 {
    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final BigInteger BASE = BigInteger.valueOf(58);

    private Base58() {
    }

    static String encode(byte[] data) {
        StringBuilder out = new StringBuilder();
        BigInteger n = new BigInteger(1, data);
        while (n.signum() > 0) {
            BigInteger[] qr = n.divideAndRemainder(BASE);
            out.append(ALPHABET.charAt(qr[1].intValue()));
            n = qr[0];
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            out.append('1');
        }
        return out.reverse().toString();
    }

    static byte[] decode(String text) {
        BigInteger n = BigInteger.ZERO;
        int zeros = 0;
        while (zeros < text.length() && text.charAt(zeros) == '1') {
            zeros++;
        }
        for (char c : text.toCharArray()) {
            int d = ALPHABET.indexOf(c);
            if (d < 0) {
                throw new IllegalArgumentException("not base58: " + text);
            }
            n = n.multiply(BASE).add(BigInteger.valueOf(d));
        }
        byte[] digits = n.signum() == 0 ? new byte[0] : n.toByteArray();
        int skip = digits.length > 0 && digits[0] == 0 ? 1 : 0;
        byte[] out = new byte[zeros + digits.length - skip];
        System.arraycopy(digits, skip, out, zeros, digits.length - skip);
        return out;
    }

    static String encodeCheck(byte[] prefix, byte[] payload) {
        byte[] body = concat(prefix, payload);
        return encode(concat(body, Arrays.copyOf(sha256d(body), 4)));
    }

    /** The payload of a base58check text that starts with the prefix bytes, or an exception. */
    static byte[] decodeCheck(byte[] prefix, String text, int length) {
        byte[] all = decode(text);
        if (all.length != prefix.length + length + 4) {
            throw new IllegalArgumentException("wrong length: " + text);
        }
        byte[] body = Arrays.copyOf(all, all.length - 4);
        if (!Arrays.equals(Arrays.copyOf(sha256d(body), 4), Arrays.copyOfRange(all, all.length - 4, all.length))
                || !Arrays.equals(prefix, Arrays.copyOf(body, prefix.length))) {
            throw new IllegalArgumentException("wrong checksum or prefix: " + text);
        }
        return Arrays.copyOfRange(body, prefix.length, body.length);
    }

    static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] p : parts) {
            length += p.length;
        }
        byte[] out = new byte[length];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    private static byte[] sha256d(byte[] data) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            return sha.digest(sha.digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
