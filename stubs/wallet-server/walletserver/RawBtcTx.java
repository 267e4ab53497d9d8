/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: a bitcoin-family raw transaction read as a node
 * reads it (legacy and segwit serializations; Zcash's v4 and v5, Decred's), its txid as its chain
 * computes it and sizes, and one built for a ledger payment.
 */
package walletserver;

import org.bouncycastle.crypto.digests.Blake2bDigest;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RawBtcTx {

    public static final class In {
        public final String prevTxid;
        public final long prevIndex;

        In(String prevTxid, long prevIndex) {
            this.prevTxid = prevTxid;
            this.prevIndex = prevIndex;
        }
    }

    public static final class Out {
        public final long value;
        public final byte[] script;

        Out(long value, byte[] script) {
            this.value = value;
            this.script = script;
        }
    }

    public final List<In> inputs = new ArrayList<>();
    public final List<Out> outputs = new ArrayList<>();
    public final String txid;
    public final int size;
    public final int vsize;

    private RawBtcTx(String txid, int size, int vsize) {
        this.txid = txid;
        this.size = size;
        this.vsize = vsize;
    }

    private RawBtcTx(byte[] raw) {
        ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        ByteArrayOutputStream stripped = new ByteArrayOutputStream();
        b.getInt();
        stripped.write(raw, 0, 4);
        boolean segwit = raw.length > 5 && raw[4] == 0 && raw[5] == 1;
        if (segwit) {
            b.position(6);
        }
        int start = b.position();
        long ins = varint(b);
        for (long i = 0; i < ins; i++) {
            byte[] hash = new byte[32];
            b.get(hash);
            long index = b.getInt() & 0xffffffffL;
            long scriptLength = varint(b);
            b.position(b.position() + (int) scriptLength + 4);
            inputs.add(new In(Chain.HEX.formatHex(Chain.reverse(hash)), index));
        }
        long outs = varint(b);
        for (long i = 0; i < outs; i++) {
            long value = b.getLong();
            byte[] script = new byte[(int) varint(b)];
            b.get(script);
            outputs.add(new Out(value, script));
        }
        stripped.write(raw, start, b.position() - start);
        if (segwit) {
            for (long i = 0; i < ins; i++) {
                long items = varint(b);
                for (long j = 0; j < items; j++) {
                    long itemLength = varint(b);
                    b.position(b.position() + (int) itemLength);
                }
            }
        }
        stripped.write(raw, b.position(), 4);
        b.getInt();
        if (b.hasRemaining()) {
            throw new IllegalArgumentException("TX decode failed");
        }
        byte[] base = stripped.toByteArray();
        txid = Chain.txid(base);
        size = raw.length;
        vsize = (base.length * 3 + raw.length + 3) / 4;
    }

    /** Reads a signed raw transaction; IllegalArgumentException when it is none. */
    public static RawBtcTx parse(String hex) {
        return parse("", hex);
    }

    /** Reads a signed raw transaction of a chain's serialization ("", "zec" or "dcr"). */
    public static RawBtcTx parse(String format, String hex) {
        try {
            byte[] raw = Chain.HEX.parseHex(hex.trim());
            RawBtcTx tx = format.equals("zec") ? zec(raw) : format.equals("dcr") ? dcr(raw) : new RawBtcTx(raw);
            if (tx.inputs.isEmpty() || tx.outputs.isEmpty()) {
                throw new IllegalArgumentException("TX decode failed");
            }
            return tx;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("TX decode failed", e);
        }
    }

    /**
     * A transparent Zcash transaction: v4 (Sapling; txid the double SHA-256) or v5 (NU5 on; txid
     * the ZIP-244 digest, its Sapling and Orchard parts empty).
     */
    private static RawBtcTx zec(byte[] raw) {
        ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        int header = b.getInt();
        b.getInt();
        boolean v5 = header == 0x80000005;
        if (!v5 && header != 0x80000004) {
            throw new IllegalArgumentException("not a v4 or v5 transaction");
        }
        int branch = v5 ? b.getInt() : 0;
        int lockAt = b.position();
        if (v5) {
            b.position(b.position() + 8);
        }
        List<byte[]> prevouts = new ArrayList<>();
        List<byte[]> sequences = new ArrayList<>();
        ByteArrayOutputStream outs = new ByteArrayOutputStream();
        List<In> ins = new ArrayList<>();
        for (long i = 0, n = varint(b); i < n; i++) {
            byte[] prevout = new byte[36];
            b.get(prevout);
            int scriptLength = (int) varint(b);
            b.position(b.position() + scriptLength);
            byte[] sequence = new byte[4];
            b.get(sequence);
            prevouts.add(prevout);
            sequences.add(sequence);
            ins.add(new In(Chain.HEX.formatHex(Chain.reverse(Arrays.copyOf(prevout, 32))),
                    ByteBuffer.wrap(prevout, 32, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL));
        }
        List<Out> outputs = new ArrayList<>();
        for (long i = 0, n = varint(b); i < n; i++) {
            int start = b.position();
            long value = b.getLong();
            byte[] script = new byte[(int) varint(b)];
            b.get(script);
            outs.write(raw, start, b.position() - start);
            outputs.add(new Out(value, script));
        }
        String txid;
        if (v5) {
            byte[] headerDigest = blake2b("ZTxIdHeadersHash", Arrays.copyOf(raw, 12), Arrays.copyOfRange(raw, lockAt, lockAt + 8));
            byte[] transparent = blake2b("ZTxIdTranspaHash", blake2b("ZTxIdPrevoutHash", prevouts.toArray(new byte[0][])),
                    blake2b("ZTxIdSequencHash", sequences.toArray(new byte[0][])), blake2b("ZTxIdOutputsHash", outs.toByteArray()));
            if (b.get() != 0 || b.get() != 0 || b.get() != 0) {
                throw new IllegalArgumentException("shielded parts are not taken");
            }
            byte[] personal = Chain.concat("ZcashTxHash_".getBytes(StandardCharsets.US_ASCII),
                    ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(branch).array());
            txid = Chain.HEX.formatHex(Chain.reverse(blake2b(personal, headerDigest, transparent,
                    blake2b("ZTxIdSaplingHash"), blake2b("ZTxIdOrchardHash"))));
        } else {
            b.position(b.position() + 16);
            if (b.get() != 0 || b.get() != 0 || b.get() != 0) {
                throw new IllegalArgumentException("shielded parts are not taken");
            }
            txid = Chain.txid(raw);
        }
        if (b.hasRemaining()) {
            throw new IllegalArgumentException("TX decode failed");
        }
        RawBtcTx tx = new RawBtcTx(txid, raw.length, raw.length);
        tx.inputs.addAll(ins);
        tx.outputs.addAll(outputs);
        return tx;
    }

    private static byte[] blake2b(String personal, byte[]... data) {
        return blake2b(personal.getBytes(StandardCharsets.US_ASCII), data);
    }

    private static byte[] blake2b(byte[] personal, byte[]... data) {
        Blake2bDigest d = new Blake2bDigest(null, 32, null, personal);
        for (byte[] part : data) {
            d.update(part, 0, part.length);
        }
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    /** A Decred transaction (full serialization): its hash is the BLAKE-256 of the prefix. */
    private static RawBtcTx dcr(byte[] raw) {
        ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        if (b.getInt() != 1) {
            throw new IllegalArgumentException("not a full version 1 serialization");
        }
        List<In> ins = new ArrayList<>();
        long n = varint(b);
        for (long i = 0; i < n; i++) {
            byte[] hash = new byte[32];
            b.get(hash);
            long index = b.getInt() & 0xffffffffL;
            b.get();
            b.getInt();
            ins.add(new In(Chain.HEX.formatHex(Chain.reverse(hash)), index));
        }
        List<Out> outputs = new ArrayList<>();
        for (long i = 0, m = varint(b); i < m; i++) {
            long value = b.getLong();
            b.getShort();
            byte[] script = new byte[(int) varint(b)];
            b.get(script);
            outputs.add(new Out(value, script));
        }
        b.position(b.position() + 8);
        byte[] prefix = Chain.concat(new byte[] {1, 0, 1, 0}, Arrays.copyOfRange(raw, 4, b.position()));
        if (varint(b) != n) {
            throw new IllegalArgumentException("TX decode failed");
        }
        for (long i = 0; i < n; i++) {
            b.position(b.position() + 16);
            int scriptLength = (int) varint(b);
            b.position(b.position() + scriptLength);
        }
        if (b.hasRemaining()) {
            throw new IllegalArgumentException("TX decode failed");
        }
        RawBtcTx tx = new RawBtcTx(Chain.HEX.formatHex(Chain.reverse(Blake256.hash(prefix))), raw.length, raw.length);
        tx.inputs.addAll(ins);
        tx.outputs.addAll(outputs);
        return tx;
    }

    /** A one-output transaction from a coinbase-style input, for a payment the ledger file gives. */
    public static String payment(int serial, long value, byte[] script) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {1, 0, 0, 0, 1});
        out.writeBytes(new byte[32]);
        out.writeBytes(new byte[] {-1, -1, -1, -1});
        byte[] tag = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(serial).array();
        out.write(tag.length);
        out.writeBytes(tag);
        out.writeBytes(new byte[] {-1, -1, -1, -1, 1});
        out.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        out.write(script.length);
        out.writeBytes(script);
        out.writeBytes(new byte[4]);
        return Chain.HEX.formatHex(out.toByteArray());
    }

    private static long varint(ByteBuffer b) {
        int first = b.get() & 0xff;
        if (first < 0xfd) {
            return first;
        }
        if (first == 0xfd) {
            return b.getShort() & 0xffff;
        }
        return first == 0xfe ? b.getInt() & 0xffffffffL : b.getLong();
    }
}
