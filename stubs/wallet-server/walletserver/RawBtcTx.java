/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: a bitcoin-family raw transaction read as a node
 * reads it (legacy and segwit serializations), its txid and sizes, and one built for a ledger payment.
 */
package walletserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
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
        if (b.hasRemaining() || inputs.isEmpty() || outputs.isEmpty()) {
            throw new IllegalArgumentException("TX decode failed");
        }
        byte[] base = stripped.toByteArray();
        txid = Chain.txid(base);
        size = raw.length;
        vsize = (base.length * 3 + raw.length + 3) / 4;
    }

    /** Reads a signed raw transaction; IllegalArgumentException when it is none. */
    public static RawBtcTx parse(String hex) {
        try {
            return new RawBtcTx(Chain.HEX.parseHex(hex.trim()));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("TX decode failed", e);
        }
    }

    /** A one-output transaction from a coinbase-style input, for a payment the ledger file gives. */
    public static String payment(int serial, long value, String address) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {1, 0, 0, 0, 1});
        out.writeBytes(new byte[32]);
        out.writeBytes(new byte[] {-1, -1, -1, -1});
        byte[] tag = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(serial).array();
        out.write(tag.length);
        out.writeBytes(tag);
        out.writeBytes(new byte[] {-1, -1, -1, -1, 1});
        out.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        byte[] script = Chain.script(address);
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
