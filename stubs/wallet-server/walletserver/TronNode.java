/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "The wallet server's
 * stand-in"), written from the pages' calls: not a real node. This file: a Tron node.
 */
package walletserver;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

/**
 * A Tron node's chain of blocks, one every three seconds of the clock from its start (block ids as
 * Tron makes them: the number in the first 8 bytes, then the hash of the block's parent and time),
 * answering the call the TRX page makes: /wallet/getnowblock, the latest block, on which the page
 * builds its transactions (reference block and expiry). The app hands signed transactions to the
 * wallet server, not to the node; referencedBlock says whether one names a block of this chain.
 */
public final class TronNode implements ChainNode {

    private static final HexFormat HEX = HexFormat.of();
    private static final long BLOCK_MILLIS = 3000;
    private static final long FIRST_NUMBER = 60000000;

    private final long start = System.currentTimeMillis();
    private final List<byte[]> ids = new ArrayList<>();

    @Override
    public Answer handle(String method, String path, String body) {
        if (path.equals("/wallet/getnowblock")) {
            return new Answer(200, block(head()).toString());
        }
        return new Answer(404, "{\"Error\":\"no such call: " + path + "\"}");
    }

    /**
     * The number of the block a transaction's raw_data names (ref_block_bytes: the number's last two
     * bytes, ref_block_hash: bytes 8-16 of its id), among the last 65536; -1 when none.
     */
    public synchronized long referencedBlock(String refBlockBytes, String refBlockHash) {
        int head = head();
        for (int i = head; i >= 0 && i > head - 65536; i--) {
            byte[] id = ids.get(i);
            if (HEX.formatHex(id, 6, 8).equalsIgnoreCase(refBlockBytes)
                    && HEX.formatHex(id, 8, 16).equalsIgnoreCase(refBlockHash)) {
                return FIRST_NUMBER + i;
            }
        }
        return -1;
    }

    /** The index of the head block, the chain grown up to the clock. */
    private synchronized int head() {
        int head = (int) ((System.currentTimeMillis() - start) / BLOCK_MILLIS);
        while (ids.size() <= head) {
            int i = ids.size();
            byte[] parent = i == 0 ? new byte[32] : ids.get(i - 1);
            byte[] hash = sha256(ByteBuffer.allocate(40).put(parent).putLong(time(i)).array());
            byte[] id = ByteBuffer.allocate(32).putLong(FIRST_NUMBER + i).put(hash, 8, 24).array();
            ids.add(id);
        }
        return head;
    }

    private long time(int i) {
        return start + i * BLOCK_MILLIS;
    }

    private synchronized JsonObject block(int i) {
        JsonObject raw = new JsonObject();
        raw.addProperty("number", FIRST_NUMBER + i);
        raw.addProperty("parentHash", HEX.formatHex(i == 0 ? new byte[32] : ids.get(i - 1)));
        raw.addProperty("version", 30);
        raw.addProperty("timestamp", time(i));
        JsonObject header = new JsonObject();
        header.add("raw_data", raw);
        JsonObject block = new JsonObject();
        block.addProperty("blockID", HEX.formatHex(ids.get(i)));
        block.add("block_header", header);
        return block;
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
