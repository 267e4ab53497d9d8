package com.brarenia.www.ui.main.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.io.BaseEncoding;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA512tDigest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.math.ec.rfc8032.Ed25519;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks, written apart from the pages, that a signed transaction the server got is signed by the
 * sender's key: each rebuilds what the chain signs (Cardano body hash, Filecoin message CID, Stacks
 * presign sighash, Waves body bytes, Tezos operation bytes) and verifies the signature with
 * BouncyCastle.
 */
final class ChainSignatures {

    static final HexFormat HEX = HexFormat.of();
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    private ChainSignatures() {
    }

    // ---------------------------------------------------------------- Cardano
    /** The outputs [address bytes, lovelace] of a signed transaction whose one witness is the key's. */
    static List<Object[]> verifyAda(String signedHex, String txHash, String publicKeyHex) {
        byte[] tx = HEX.parseHex(signedHex);
        Cbor c = new Cbor(tx);
        assertEquals(4, c.arrayHead());
        int bodyStart = c.at;
        @SuppressWarnings("unchecked") Map<Object, Object> body = (Map<Object, Object>) c.read();
        byte[] bodyHash = blake2b(Arrays.copyOfRange(tx, bodyStart, c.at), 32);
        assertEquals("the hash of the body", HEX.formatHex(bodyHash), txHash);
        @SuppressWarnings("unchecked") Map<Object, Object> witnesses = (Map<Object, Object>) c.read();
        List<?> vkeys = (List<?>) witnesses.get(0L);
        assertEquals(1, vkeys.size());
        byte[] vkey = (byte[]) ((List<?>) vkeys.get(0)).get(0);
        byte[] sig = (byte[]) ((List<?>) vkeys.get(0)).get(1);
        assertEquals("the witness is the wallet's key", publicKeyHex, HEX.formatHex(vkey));
        assertTrue("the Ed25519 signature of the body hash", Ed25519.verify(sig, 0, vkey, 0, bodyHash, 0, 32));
        List<Object[]> outputs = new ArrayList<>();
        for (Object o : (List<?>) body.get(1L)) {
            outputs.add(((List<?>) o).toArray());
        }
        return outputs;
    }

    /** The raw bytes of a Cardano Shelley bech32 address. */
    static byte[] bech32Bytes(String address) {
        String charset = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
        String data = address.substring(address.lastIndexOf('1') + 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int acc = 0, bits = 0;
        for (int i = 0; i < data.length() - 6; i++) {
            acc = (acc << 5) | charset.indexOf(data.charAt(i));
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.write((acc >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- Filecoin
    /** Verifies a signed message JSON (secp256k1) for the uncompressed public key; returns its Message. */
    static JSONObject verifyFil(String signedJson, String publicKeyHex) throws Exception {
        JSONObject signed = new JSONObject(signedJson);
        JSONObject m = signed.getJSONObject("Message");
        byte[] pub = HEX.parseHex(publicKeyHex);
        assertEquals("the sender is the key's address", filAddress(pub), m.getString("From"));
        byte[] message = cbor(List.of(0L, filAddressBytes(m.getString("To")), filAddressBytes(m.getString("From")),
                m.getLong("Nonce"), filBig(m.getString("Value")), m.getLong("GasLimit"), filBig(m.getString("GasFeeCap")),
                filBig(m.getString("GasPremium")), (long) m.getInt("Method"), new byte[0]));
        byte[] cid = concat(new byte[] {1, 0x71, (byte) 0xa0, (byte) 0xe4, 2, 0x20}, blake2b(message, 32));
        assertEquals(1, signed.getJSONObject("Signature").getInt("Type"));
        byte[] sig = Base64.getDecoder().decode(signed.getJSONObject("Signature").getString("Data"));
        assertEquals(65, sig.length);
        assertTrue("the signature of the message CID", ecdsa(pub, blake2b(cid, 32), sig, 0));
        return m;
    }

    static String filAddress(byte[] uncompressedPub) {
        byte[] payload = blake2b(uncompressedPub, 20);
        byte[] check = blake2b(concat(new byte[] {1}, payload), 4);
        return "f1" + BaseEncoding.base32().lowerCase().omitPadding().encode(concat(payload, check));
    }

    private static byte[] filAddressBytes(String address) {
        assertTrue(address, address.startsWith("f1"));
        byte[] raw = BaseEncoding.base32().lowerCase().omitPadding().decode(address.substring(2));
        return concat(new byte[] {1}, Arrays.copyOf(raw, 20));
    }

    private static byte[] filBig(String decimal) {
        BigInteger n = new BigInteger(decimal);
        if (n.signum() == 0) return new byte[0];
        byte[] mag = n.toByteArray();
        if (mag[0] == 0) mag = Arrays.copyOfRange(mag, 1, mag.length);
        return concat(new byte[] {0}, mag);
    }

    // ---------------------------------------------------------------- Stacks
    /** Verifies a serialized STX transfer for the public key; returns {recipient hash160, amount, nonce, fee}. */
    static Object[] verifyStx(String txHex, String publicKeyHex) throws Exception {
        byte[] tx = HEX.parseHex(txHex);
        byte[] pub = HEX.parseHex(publicKeyHex);
        assertEquals("mainnet, standard authorization, single signature", "000000000104" + "00",
                HEX.formatHex(Arrays.copyOf(tx, 7)));
        assertArrayEquals("the signer is the key's hash", hash160(pub), Arrays.copyOfRange(tx, 7, 27));
        assertEquals("key encoding", pub.length == 33 ? 0 : 1, tx[43]);
        byte[] cleared = tx.clone();
        Arrays.fill(cleared, 27, 43, (byte) 0);
        Arrays.fill(cleared, 44, 109, (byte) 0);
        byte[] initial = sha512t(cleared);
        byte[] presign = sha512t(concat(initial, new byte[] {4}, Arrays.copyOfRange(tx, 35, 43), Arrays.copyOfRange(tx, 27, 35)));
        byte[] sig = Arrays.copyOfRange(tx, 44, 109);
        assertTrue("the signature of the presign sighash", ecdsa(pub, presign, sig, 1));
        int payload = 109 + 6;
        assertEquals("a token transfer to a standard principal", "0005", HEX.formatHex(Arrays.copyOfRange(tx, payload, payload + 2)));
        ByteBuffer b = ByteBuffer.wrap(tx);
        return new Object[] {Arrays.copyOfRange(tx, payload + 3, payload + 23), b.getLong(payload + 23), b.getLong(27), b.getLong(35)};
    }

    static byte[] hash160(byte[] data) throws Exception {
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(data);
        RIPEMD160Digest r = new RIPEMD160Digest();
        r.update(sha, 0, sha.length);
        byte[] out = new byte[20];
        r.doFinal(out, 0);
        return out;
    }

    // ---------------------------------------------------------------- Waves
    /** Verifies a signed transfer (4) or lease (8) of version 2 for the sender's base58 public key. */
    static void verifyWaves(JSONObject tx, String publicKeyBase58) throws Exception {
        assertEquals(publicKeyBase58, tx.getString("senderPublicKey"));
        byte[] pub = base58(publicKeyBase58);
        int type = tx.getInt("type");
        assertEquals(2, tx.getInt("version"));
        ByteBuffer b = ByteBuffer.allocate(256);
        if (type == 4) {
            b.put(new byte[] {4, 2}).put(pub).put(new byte[] {0, 0}).putLong(tx.getLong("timestamp"))
                    .putLong(tx.getLong("amount")).putLong(tx.getLong("fee")).put(base58(tx.getString("recipient")))
                    .putShort((short) 0);
        } else {
            assertEquals(8, type);
            b.put(new byte[] {8, 2, 0}).put(pub).put(base58(tx.getString("recipient"))).putLong(tx.getLong("amount"))
                    .putLong(tx.getLong("fee")).putLong(tx.getLong("timestamp"));
        }
        byte[] body = Arrays.copyOf(b.array(), b.position());
        assertEquals("the id is the body's hash", base58Encode(blake2b(body, 32)), tx.getString("id"));
        byte[] sig = base58(tx.getJSONArray("proofs").getString(0));
        // The Curve25519 key's Edwards form: y = (u - 1) / (u + 1), its sign bit kept in the signature.
        BigInteger u = le(pub);
        BigInteger y = u.subtract(BigInteger.ONE).multiply(u.add(BigInteger.ONE).modInverse(P)).mod(P);
        byte[] edwards = new byte[32];
        byte[] be = y.toByteArray();
        for (int i = 0; i < 32 && i < be.length; i++) edwards[i] = be[be.length - 1 - i];
        edwards[31] |= (byte) (sig[63] & 0x80);
        sig[63] &= 0x7f;
        assertTrue("the Curve25519 signature of the body", Ed25519.verify(sig, 0, edwards, 0, body, 0, body.length));
    }

    // ---------------------------------------------------------------- Tezos
    /** Verifies a signed operation group's Ed25519 signature for the edpk key. */
    static void verifyTezos(byte[] signedOperation, String edpk) {
        byte[] pub = Arrays.copyOfRange(base58(edpk), 4, 36);
        byte[] forged = Arrays.copyOf(signedOperation, signedOperation.length - 64);
        byte[] digest = blake2b(concat(new byte[] {3}, forged), 32);
        assertTrue("the operation's signature", Ed25519.verify(signedOperation, signedOperation.length - 64, pub, 0,
                digest, 0, 32));
    }

    // ---------------------------------------------------------------- helpers
    static byte[] blake2b(byte[] data, int length) {
        Blake2bDigest d = new Blake2bDigest(length * 8);
        d.update(data, 0, data.length);
        byte[] out = new byte[length];
        d.doFinal(out, 0);
        return out;
    }

    private static byte[] sha512t(byte[] data) {
        SHA512tDigest d = new SHA512tDigest(256);
        d.update(data, 0, data.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    /** secp256k1 ECDSA check of r,s at the offset (the recovery byte before or after them). */
    private static boolean ecdsa(byte[] pub, byte[] hash, byte[] sig, int offset) {
        X9ECParameters curve = SECNamedCurves.getByName("secp256k1");
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(pub),
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH())));
        return verifier.verifySignature(hash, new BigInteger(1, Arrays.copyOfRange(sig, offset, offset + 32)),
                new BigInteger(1, Arrays.copyOfRange(sig, offset + 32, offset + 64)));
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    private static BigInteger le(byte[] b) {
        byte[] be = new byte[b.length];
        for (int i = 0; i < b.length; i++) be[i] = b[b.length - 1 - i];
        return new BigInteger(1, be);
    }

    private static final String B58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    static byte[] base58(String text) {
        BigInteger n = BigInteger.ZERO;
        for (char ch : text.toCharArray()) n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(B58.indexOf(ch)));
        byte[] digits = n.toByteArray();
        int skip = digits[0] == 0 ? 1 : 0;
        int zeros = 0;
        while (text.charAt(zeros) == '1') zeros++;
        byte[] out = new byte[zeros + digits.length - skip];
        System.arraycopy(digits, skip, out, zeros, digits.length - skip);
        return out;
    }

    static String base58Encode(byte[] data) {
        StringBuilder s = new StringBuilder();
        BigInteger n = new BigInteger(1, data);
        while (n.signum() > 0) {
            s.append(B58.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
            n = n.divide(BigInteger.valueOf(58));
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) s.append('1');
        return s.reverse().toString();
    }

    /** CBOR encoding of unsigned longs, byte strings and lists. */
    private static byte[] cbor(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (value instanceof Long) {
            head(out, 0, (Long) value);
        } else if (value instanceof byte[]) {
            head(out, 2, ((byte[]) value).length);
            out.writeBytes((byte[]) value);
        } else {
            List<?> list = (List<?>) value;
            head(out, 4, list.size());
            for (Object o : list) out.writeBytes(cbor(o));
        }
        return out.toByteArray();
    }

    private static void head(ByteArrayOutputStream out, int major, long n) {
        if (n < 24) {
            out.write(major << 5 | (int) n);
            return;
        }
        int size = n < 0x100 ? 1 : n < 0x10000 ? 2 : n < 0x100000000L ? 4 : 8;
        out.write(major << 5 | (size == 1 ? 24 : size == 2 ? 25 : size == 4 ? 26 : 27));
        for (int i = size - 1; i >= 0; i--) out.write((int) (n >>> (8 * i)) & 0xff);
    }

    /** A reader of the CBOR items a Cardano transaction holds. */
    private static final class Cbor {
        final byte[] b;
        int at;

        Cbor(byte[] b) {
            this.b = b;
        }

        int arrayHead() {
            int major = (b[at] & 0xff) >> 5;
            assertEquals(4, major);
            return (int) length();
        }

        private long length() {
            int info = b[at++] & 0x1f;
            if (info < 24) return info;
            int size = 1 << (info - 24);
            long n = 0;
            for (int i = 0; i < size; i++) n = n << 8 | (b[at++] & 0xff);
            return n;
        }

        Object read() {
            int first = b[at] & 0xff;
            int major = first >> 5;
            if (first == 0xf5 || first == 0xf4 || first == 0xf6) {
                at++;
                return first == 0xf6 ? null : first == 0xf5;
            }
            long n = length();
            switch (major) {
                case 0:
                    return n;
                case 2: {
                    byte[] out = Arrays.copyOfRange(b, at, at + (int) n);
                    at += (int) n;
                    return out;
                }
                case 4: {
                    List<Object> list = new ArrayList<>();
                    for (long i = 0; i < n; i++) list.add(read());
                    return list;
                }
                case 5: {
                    Map<Object, Object> map = new LinkedHashMap<>();
                    for (long i = 0; i < n; i++) map.put(read(), read());
                    return map;
                }
                case 6:
                    return read();
                default:
                    throw new AssertionError("unexpected CBOR item " + first);
            }
        }
    }
}
