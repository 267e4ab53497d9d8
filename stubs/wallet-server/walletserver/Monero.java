/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the Monero chain as a light wallet's server keeps
 * it: outputs (each to one address: a one-time key made as a sender makes it, its amount in a
 * commitment with the identity mask, as a light wallet's server hands out unmixed outputs), other
 * outputs of the chain that rings take as decoys, the transactions the apps send (their hash, and
 * the key images of their inputs, which the outputs in their rings list as possible spends, as the
 * app's key-image check expects), and their blocks.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.bouncycastle.crypto.digests.KeccakDigest;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Monero {

    /** An output of the chain. */
    public static final class Output {
        public long globalIndex;
        public String txHash;
        public int index;
        public String publicKey;
        public String rct;
        public String txPubKey;
        public BigInteger amount = BigInteger.ZERO;
        /** The address it pays ("" for a decoy). */
        public String owner = "";
        public long height;
        public long stamp;
        /** Key images of sent transactions whose rings hold it. */
        public final Set<String> keyImages = new LinkedHashSet<>();
    }

    /** A transaction sent: its hash, raw form, inputs' key images and rings. */
    public static final class Tx {
        public String hash;
        public String hex;
        public final List<String> keyImages = new ArrayList<>();
        public final List<List<Long>> rings = new ArrayList<>();
        public long fee;
        public long height;
        public long stamp;
        public Ledger.Note note = new Ledger.Note();
    }

    static final BigInteger P = BigInteger.TWO.pow(255).subtract(BigInteger.valueOf(19));
    static final BigInteger L = BigInteger.TWO.pow(252).add(new BigInteger("27742317777372353535851937790883648493"));
    static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    static final BigInteger[] G = decode(Chain.HEX.parseHex("5866666666666666666666666666666666666666666666666666666666666666"));
    /** Monero's second generator, of amounts in commitments. */
    static final BigInteger[] H = decode(Chain.HEX.parseHex("8b655970153799af2aeadc9ff1add0ea6c7251d54154cfa92c173a0dd39c1f94"));

    public final List<Output> outputs = new ArrayList<>();
    public final List<Tx> txs = new ArrayList<>();
    public long height;
    private long nextGlobal = 90000000;

    /** The chain of config.json's entry ({"height": n, "monero": true, "decoys": n}): its decoys made. */
    Monero(JsonObject spec) {
        height = spec.get("height").getAsLong();
        int decoys = spec.has("decoys") ? spec.get("decoys").getAsInt() : 32;
        for (int i = 1; i <= decoys; i++) {
            Output o = new Output();
            o.globalIndex = 80000000 + i * 1000L;
            o.publicKey = Chain.HEX.formatHex(encode(mulBase(BigInteger.valueOf(1000 + i))));
            o.rct = Chain.HEX.formatHex(encode(mulBase(BigInteger.valueOf(5000 + i))));
            o.txHash = Chain.HEX.formatHex(keccak(("decoy " + i).getBytes(StandardCharsets.US_ASCII)));
            o.height = height - 1000 + i;
            outputs.add(o);
        }
    }

    /** A payment of the ledger file: one output to the address, made as a sender makes it. */
    void pay(String address, BigInteger amount, long serial, long stamp) {
        byte[] keys = addressKeys(address);
        BigInteger[] spend = decode(Arrays.copyOfRange(keys, 0, 32));
        BigInteger[] view = decode(Arrays.copyOfRange(keys, 32, 64));
        BigInteger r = hashToScalar(("ledger payment " + serial + " " + address).getBytes(StandardCharsets.UTF_8));
        byte[] derivation = encode(mul(r.multiply(BigInteger.valueOf(8)), view));
        BigInteger s = hashToScalar(Chain.concat(derivation, new byte[] {0}));
        Output o = new Output();
        o.globalIndex = nextGlobal++;
        o.index = 0;
        o.publicKey = Chain.HEX.formatHex(encode(add(mulBase(s), spend)));
        o.txPubKey = Chain.HEX.formatHex(encode(mulBase(r)));
        o.rct = Chain.HEX.formatHex(encode(add(G, mul(amount, H))));
        o.amount = amount;
        o.owner = address;
        o.txHash = Chain.HEX.formatHex(keccak(Chain.concat(Chain.HEX.parseHex(o.publicKey), Chain.HEX.parseHex(o.txPubKey))));
        o.height = height;
        o.stamp = stamp;
        outputs.add(o);
    }

    /**
     * A signed transaction (version 2, RingCT): its hash (Keccak of the prefix's, the RingCT base's
     * and the prunable part's hashes); refused when a key image was spent before; the outputs of its
     * rings list its key images.
     */
    Tx send(String hex) throws Ledger.Refused {
        byte[] raw = Chain.HEX.parseHex(hex.trim());
        Tx tx = new Tx();
        int[] at = {0};
        try {
            if (varint(raw, at) != 2) {
                throw new IllegalArgumentException("version");
            }
            varint(raw, at);
            for (long i = 0, n = varint(raw, at); i < n; i++) {
                if (raw[at[0]++] != 2 || varint(raw, at) != 0) {
                    throw new IllegalArgumentException("input");
                }
                List<Long> ring = new ArrayList<>();
                long index = 0;
                for (long k = 0, m = varint(raw, at); k < m; k++) {
                    ring.add(index += varint(raw, at));
                }
                tx.keyImages.add(Chain.HEX.formatHex(Arrays.copyOfRange(raw, at[0], at[0] + 32)));
                at[0] += 32;
                tx.rings.add(ring);
            }
            long outs = varint(raw, at);
            for (long i = 0; i < outs; i++) {
                varint(raw, at);
                at[0] += raw[at[0]] == 3 ? 34 : 33;
            }
            int extra = (int) varint(raw, at);
            at[0] += extra;
            byte[] prefix = Arrays.copyOf(raw, at[0]);
            int base = at[0];
            at[0]++;
            tx.fee = varint(raw, at);
            at[0] += (int) outs * (8 + 32);
            tx.hash = Chain.HEX.formatHex(keccak(Chain.concat(keccak(prefix), keccak(Arrays.copyOfRange(raw, base, at[0])),
                    keccak(Arrays.copyOfRange(raw, at[0], raw.length)))));
        } catch (RuntimeException e) {
            throw new Ledger.Refused(-1, "Failed to parse transaction");
        }
        for (Tx known : txs) {
            for (String image : tx.keyImages) {
                if (known.keyImages.contains(image)) {
                    throw new Ledger.Refused(-1, "double spend: key image already spent");
                }
            }
        }
        tx.hex = hex.trim();
        for (int i = 0; i < tx.rings.size(); i++) {
            for (Output o : outputs) {
                if (!o.owner.isEmpty() && tx.rings.get(i).contains(o.globalIndex)) {
                    o.keyImages.add(tx.keyImages.get(i));
                }
            }
        }
        txs.add(tx);
        return tx;
    }

    /** The outputs paying the address. */
    public List<Output> of(String address) {
        List<Output> own = new ArrayList<>();
        for (Output o : outputs) {
            if (o.owner.equals(address)) {
                own.add(o);
            }
        }
        return own;
    }

    /** The chain's outputs as decoys for a ring: 16 of those paying no one asked about, from the group's turn on. */
    JsonArray decoys(int group) {
        List<Output> pool = new ArrayList<>();
        for (Output o : outputs) {
            if (o.owner.isEmpty()) {
                pool.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(16, pool.size()); i++) {
            Output o = pool.get((group * 16 + i) % pool.size());
            JsonObject d = new JsonObject();
            d.addProperty("global_index", o.globalIndex);
            d.addProperty("public_key", o.publicKey);
            d.addProperty("rct", o.rct);
            out.add(d);
        }
        return out;
    }

    /** A standard address's public spend and view keys (Monero's base58: 8-byte blocks as 11 letters). */
    static byte[] addressKeys(String address) {
        int[] sizes = {0, 2, 3, 5, 6, 7, 9, 10, 11};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < address.length(); i += 11) {
            String block = address.substring(i, Math.min(address.length(), i + 11));
            int bytes = block.length() == 11 ? 8 : Arrays.stream(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8})
                    .filter(n -> sizes[n] == block.length()).findFirst().orElseThrow();
            byte[] value = Chain.base58(block);
            byte[] padded = new byte[bytes];
            int strip = value.length > bytes ? value.length - bytes : 0;
            System.arraycopy(value, strip, padded, bytes - (value.length - strip), value.length - strip);
            out.writeBytes(padded);
        }
        byte[] data = out.toByteArray();
        if (data.length != 69 || !Arrays.equals(Arrays.copyOf(keccak(Arrays.copyOf(data, 65)), 4), Arrays.copyOfRange(data, 65, 69))) {
            throw new IllegalArgumentException("not a Monero address: " + address);
        }
        return Arrays.copyOfRange(data, 1, 65);
    }

    // ---- ed25519 on affine coordinates, and Monero's hashes ----

    static BigInteger[] add(BigInteger[] a, BigInteger[] b) {
        BigInteger t = D.multiply(a[0]).multiply(b[0]).multiply(a[1]).multiply(b[1]).mod(P);
        BigInteger x = a[0].multiply(b[1]).add(a[1].multiply(b[0])).multiply(BigInteger.ONE.add(t).modInverse(P)).mod(P);
        BigInteger y = a[1].multiply(b[1]).add(a[0].multiply(b[0])).multiply(BigInteger.ONE.subtract(t).modInverse(P)).mod(P);
        return new BigInteger[] {x, y};
    }

    static BigInteger[] mul(BigInteger k, BigInteger[] point) {
        BigInteger[] result = {BigInteger.ZERO, BigInteger.ONE};
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            result = add(result, result);
            if (k.testBit(i)) {
                result = add(result, point);
            }
        }
        return result;
    }

    static BigInteger[] mulBase(BigInteger k) {
        return mul(k.mod(L), G);
    }

    static BigInteger[] decode(byte[] encoded) {
        BigInteger raw = new BigInteger(1, Chain.reverse(encoded));
        BigInteger y = raw.clearBit(255);
        BigInteger y2 = y.multiply(y);
        BigInteger x2 = y2.subtract(BigInteger.ONE).multiply(D.multiply(y2).add(BigInteger.ONE).modInverse(P)).mod(P);
        BigInteger x = x2.modPow(P.add(BigInteger.valueOf(3)).shiftRight(3), P);
        if (!x.multiply(x).mod(P).equals(x2)) {
            x = x.multiply(BigInteger.TWO.modPow(P.subtract(BigInteger.ONE).shiftRight(2), P)).mod(P);
        }
        if (x.testBit(0) != raw.testBit(255)) {
            x = P.subtract(x);
        }
        return new BigInteger[] {x, y};
    }

    static byte[] encode(BigInteger[] point) {
        BigInteger v = point[0].testBit(0) ? point[1].setBit(255) : point[1];
        byte[] be = v.toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < Math.min(32, be.length); i++) {
            out[i] = be[be.length - 1 - i];
        }
        return out;
    }

    static BigInteger hashToScalar(byte[] data) {
        return new BigInteger(1, Chain.reverse(keccak(data))).mod(L);
    }

    static byte[] keccak(byte[] data) {
        KeccakDigest d = new KeccakDigest(256);
        d.update(data, 0, data.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    private static long varint(byte[] raw, int[] at) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = raw[at[0]++];
            v |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return v;
            }
        }
    }
}
