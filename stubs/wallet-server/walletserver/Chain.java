/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the chain arithmetic the stand-in needs, done as
 * the chains do it (addresses and scripts, child keys of a chain xpub, txids, hashes).
 */
package walletserver;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.math.ec.ECPoint;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Locale;

public final class Chain {

    public static final HexFormat HEX = HexFormat.of();
    private static final X9ECParameters CURVE = SECNamedCurves.getByName("secp256k1");
    private static final String B58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final String B32 = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

    private Chain() {
    }

    // ---- hashes as the app writes them (upper-case hex) ----

    public static String md5(String text) {
        return text == null || text.isEmpty() ? "" : digest("MD5", text.getBytes(StandardCharsets.UTF_8));
    }

    public static String sha256(String text) {
        return digest("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return HEX.formatHex(MessageDigest.getInstance(algorithm).digest(data)).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** RIPEMD-160 of SHA-256, a key's hash in bitcoin's addresses. */
    static byte[] hash160(byte[] data) {
        return Format.BTC.keyHash(data);
    }

    /** A bitcoin txid: double SHA-256 of the serialization, shown byte-reversed. */
    public static String txid(byte[] serialization) {
        byte[] hash = sha256(sha256(serialization));
        return HEX.formatHex(reverse(hash));
    }

    static byte[] reverse(byte[] bytes) {
        byte[] out = bytes.clone();
        for (int i = 0, j = out.length - 1; i < j; i++, j--) {
            byte t = out[i];
            out[i] = out[j];
            out[j] = t;
        }
        return out;
    }

    // ---- BIP32: the child public keys of a chain xpub (m/44'/c'/0'/0 or /1, as the pages give) ----

    /** The compressed public key of child index (non-hardened) of an xpub (any version bytes and checksum). */
    public static byte[] childKey(String xpub, int index) {
        byte[] data = base58(xpub);
        if (data == null || data.length != 82) {
            throw new IllegalArgumentException("not an extended public key: " + xpub);
        }
        byte[] chainCode = Arrays.copyOfRange(data, 13, 45);
        byte[] key = Arrays.copyOfRange(data, 45, 78);
        HMac mac = new HMac(new SHA512Digest());
        mac.init(new KeyParameter(chainCode));
        mac.update(key, 0, key.length);
        mac.update(new byte[] {(byte) (index >>> 24), (byte) (index >>> 16), (byte) (index >>> 8), (byte) index}, 0, 4);
        byte[] i = new byte[64];
        mac.doFinal(i, 0);
        BigInteger tweak = new BigInteger(1, Arrays.copyOf(i, 32));
        ECPoint child = CURVE.getG().multiply(tweak).add(CURVE.getCurve().decodePoint(key)).normalize();
        return child.getEncoded(true);
    }

    /** The EIP-55 address of a public key, as the eth page writes it. */
    public static String ethAddress(byte[] publicKey) {
        byte[] full = CURVE.getCurve().decodePoint(publicKey).getEncoded(false);
        byte[] hash = Hash.sha3(Arrays.copyOfRange(full, 1, 65));
        return Keys.toChecksumAddress(HEX.formatHex(Arrays.copyOfRange(hash, 12, 32)));
    }

    /** An EVM address in its EIP-55 form, however it was typed. */
    public static String evm(String address) {
        return address == null || address.isEmpty() ? "" : Keys.toChecksumAddress(address.toLowerCase(Locale.ROOT));
    }

    // ---- output scripts and addresses (P2PKH, P2SH, segwit v0) ----

    /**
     * A UTXO chain's address forms: the version bytes of its P2PKH and P2SH addresses, its segwit
     * prefix (none: no segwit), and Decred's BLAKE-256 in place of SHA-256 (key hashes, checksums).
     * A chain of config.json names them: "p2pkh": "30", "p2sh": "32", "hrp": "ltc", "format": "dcr".
     */
    public static final class Format {
        public static final Format BTC = new Format(new byte[] {0}, new byte[] {5}, "bc", false);
        final byte[] p2pkh;
        final byte[] p2sh;
        final String hrp;
        final boolean blake;

        Format(byte[] p2pkh, byte[] p2sh, String hrp, boolean blake) {
            this.p2pkh = p2pkh;
            this.p2sh = p2sh;
            this.hrp = hrp;
            this.blake = blake;
        }

        static Format of(com.google.gson.JsonObject chain) {
            if (!chain.has("p2pkh")) {
                return BTC;
            }
            return new Format(HEX.parseHex(chain.get("p2pkh").getAsString()), HEX.parseHex(chain.get("p2sh").getAsString()),
                    chain.has("hrp") ? chain.get("hrp").getAsString() : "",
                    chain.has("format") && chain.get("format").getAsString().equals("dcr"));
        }

        /** The P2PKH address of a public key. */
        public String p2pkh(byte[] publicKey) {
            return encode(concat(p2pkh, keyHash(publicKey)));
        }

        byte[] keyHash(byte[] publicKey) {
            byte[] hash = blake ? Blake256.hash(publicKey) : sha256(publicKey);
            RIPEMD160Digest ripemd = new RIPEMD160Digest();
            ripemd.update(hash, 0, hash.length);
            byte[] out = new byte[20];
            ripemd.doFinal(out, 0);
            return out;
        }

        public byte[] script(String address) {
            byte[] data = decode(address);
            if (data != null && data.length == p2pkh.length + 20 && Arrays.equals(Arrays.copyOf(data, p2pkh.length), p2pkh)) {
                return concat(new byte[] {0x76, (byte) 0xa9, 0x14}, Arrays.copyOfRange(data, p2pkh.length, data.length),
                        new byte[] {(byte) 0x88, (byte) 0xac});
            }
            if (data != null && data.length == p2sh.length + 20 && Arrays.equals(Arrays.copyOf(data, p2sh.length), p2sh)) {
                return concat(new byte[] {(byte) 0xa9, 0x14}, Arrays.copyOfRange(data, p2sh.length, data.length), new byte[] {(byte) 0x87});
            }
            byte[] program = hrp.isEmpty() ? null : segwitProgram(hrp, address);
            if (program != null) {
                return concat(new byte[] {0x00, (byte) program.length}, program);
            }
            throw new IllegalArgumentException("not an address of the chain: " + address);
        }

        /** The address an output script pays, or "" for a script of another kind. */
        public String address(byte[] s) {
            if (s.length == 25 && s[0] == 0x76 && s[1] == (byte) 0xa9 && s[2] == 0x14 && s[23] == (byte) 0x88 && s[24] == (byte) 0xac) {
                return encode(concat(p2pkh, Arrays.copyOfRange(s, 3, 23)));
            }
            if (s.length == 23 && s[0] == (byte) 0xa9 && s[1] == 0x14 && s[22] == (byte) 0x87) {
                return encode(concat(p2sh, Arrays.copyOfRange(s, 2, 22)));
            }
            if (!hrp.isEmpty() && (s.length == 22 || s.length == 34) && s[0] == 0 && s[1] == s.length - 2) {
                return segwitAddress(hrp, Arrays.copyOfRange(s, 2, s.length));
            }
            return "";
        }

        private String encode(byte[] payload) {
            return base58(concat(payload, Arrays.copyOf(checksum(payload), 4)));
        }

        private byte[] decode(String text) {
            byte[] data = base58(text);
            if (data == null || data.length < 5) {
                return null;
            }
            byte[] payload = Arrays.copyOf(data, data.length - 4);
            return Arrays.equals(Arrays.copyOf(checksum(payload), 4), Arrays.copyOfRange(data, data.length - 4, data.length))
                    ? payload : null;
        }

        private byte[] checksum(byte[] payload) {
            return blake ? Blake256.hash(Blake256.hash(payload)) : sha256(sha256(payload));
        }
    }

    static String base58check(byte[] payload) {
        return base58(concat(payload, Arrays.copyOf(sha256(sha256(payload)), 4)));
    }

    /** The payload of a base58check text, or null when it is none. */
    static byte[] base58check(String text) {
        byte[] data = base58(text);
        if (data == null || data.length < 5) {
            return null;
        }
        byte[] payload = Arrays.copyOf(data, data.length - 4);
        return Arrays.equals(Arrays.copyOf(sha256(sha256(payload)), 4), Arrays.copyOfRange(data, data.length - 4, data.length))
                ? payload : null;
    }

    static String base58(byte[] data) {
        return base58(data, B58);
    }

    /** Base58 text in an alphabet (bitcoin's, or XRP's), leading zero bytes as its first letter. */
    static String base58(byte[] data, String alphabet) {
        StringBuilder out = new StringBuilder();
        for (BigInteger n = new BigInteger(1, data); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            out.insert(0, alphabet.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            out.insert(0, alphabet.charAt(0));
        }
        return out.toString();
    }

    static byte[] base58(String text) {
        return base58(text, B58);
    }

    /** The bytes of a base58 text (no checksum checked), or null when it is none. */
    static byte[] base58(String text, String alphabet) {
        BigInteger n = BigInteger.ZERO;
        int zeros = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = alphabet.indexOf(text.charAt(i));
            if (digit < 0) {
                return null;
            }
            if (n.signum() == 0 && digit == 0) {
                zeros++;
            }
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(digit));
        }
        byte[] digits = n.signum() == 0 ? new byte[0] : n.toByteArray();
        if (digits.length > 0 && digits[0] == 0) {
            digits = Arrays.copyOfRange(digits, 1, digits.length);
        }
        return concat(new byte[zeros], digits);
    }

    private static byte[] segwitProgram(String hrp, String address) {
        String a = address.toLowerCase(Locale.ROOT);
        int start = hrp.length() + 1;
        if (!a.startsWith(hrp + "1") || a.length() < start + 11) {
            return null;
        }
        int[] values = new int[a.length() - start];
        for (int i = 0; i < values.length; i++) {
            values[i] = B32.indexOf(a.charAt(i + start));
            if (values[i] < 0) {
                return null;
            }
        }
        if (polymod(expand(hrp), values) != 1 || values[0] != 0) {
            return null;
        }
        return bits(Arrays.copyOfRange(values, 1, values.length - 6), 5, 8, false);
    }

    private static String segwitAddress(String hrp, byte[] program) {
        byte[] five = bits(toInts(program), 8, 5, true);
        int[] data = new int[1 + five.length + 6];
        for (int i = 0; i < five.length; i++) {
            data[1 + i] = five[i];
        }
        int mod = polymod(expand(hrp), Arrays.copyOf(data, data.length)) ^ 1;
        for (int i = 0; i < 6; i++) {
            data[data.length - 6 + i] = (mod >>> (5 * (5 - i))) & 31;
        }
        StringBuilder out = new StringBuilder(hrp + "1");
        for (int v : data) {
            out.append(B32.charAt(v));
        }
        return out.toString();
    }

    /** Bech32 text of bytes (no witness version), as Cardano writes its addresses. */
    static String bech32(String hrp, byte[] payload) {
        byte[] five = bits(toInts(payload), 8, 5, true);
        int[] data = new int[five.length + 6];
        for (int i = 0; i < five.length; i++) {
            data[i] = five[i];
        }
        int mod = polymod(expand(hrp), data) ^ 1;
        for (int i = 0; i < 6; i++) {
            data[five.length + i] = (mod >>> (5 * (5 - i))) & 31;
        }
        StringBuilder out = new StringBuilder(hrp + "1");
        for (int v : data) {
            out.append(B32.charAt(v));
        }
        return out.toString();
    }

    /** The bytes of a bech32 text (checksum not checked). */
    static byte[] bech32(String text) {
        String data = text.toLowerCase(Locale.ROOT).substring(text.lastIndexOf('1') + 1);
        int[] values = new int[data.length() - 6];
        for (int i = 0; i < values.length; i++) {
            values[i] = B32.indexOf(data.charAt(i));
        }
        return bits(values, 5, 8, false);
    }

    private static int[] expand(String hrp) {
        int[] out = new int[hrp.length() * 2 + 1];
        for (int i = 0; i < hrp.length(); i++) {
            out[i] = hrp.charAt(i) >> 5;
            out[i + hrp.length() + 1] = hrp.charAt(i) & 31;
        }
        return out;
    }

    private static int polymod(int[] hrp, int[] values) {
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        int chk = 1;
        for (int[] part : new int[][] {hrp, values}) {
            for (int v : part) {
                int top = chk >>> 25;
                chk = (chk & 0x1ffffff) << 5 ^ v;
                for (int i = 0; i < 5; i++) {
                    if (((top >>> i) & 1) != 0) {
                        chk ^= gen[i];
                    }
                }
            }
        }
        return chk;
    }

    private static int[] toInts(byte[] bytes) {
        int[] out = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[i] & 0xff;
        }
        return out;
    }

    private static byte[] bits(int[] in, int from, int to, boolean pad) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int acc = 0;
        int count = 0;
        for (int v : in) {
            acc = acc << from | v;
            count += from;
            while (count >= to) {
                count -= to;
                out.write((acc >>> count) & ((1 << to) - 1));
            }
        }
        if (pad && count > 0) {
            out.write((acc << (to - count)) & ((1 << to) - 1));
        }
        return out.toByteArray();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
