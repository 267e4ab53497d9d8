/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "The wallet server's
 * stand-in"), written from the pages' calls: not a real node. This file: an EOS node.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An EOS node's chain of blocks, one every half second of the clock from its start (ids as EOS
 * makes them: the number in the first 4 bytes), answering the calls the EOS page makes:
 * /v1/chain/get_info (chain id, head and last irreversible block) and /v1/chain/push_transaction,
 * which takes a signed, uncompressed transaction whose reference block (TaPoS) is on this chain
 * and which has not expired or been pushed before, has its actions executed (on the wallet server's
 * ledger, which holds the accounts and checks the signatures), records it with them, and answers its id.
 */
public final class EosNode implements ChainNode {

    /** The chain id of the EOS main network. */
    public static final String CHAIN_ID = "aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906";

    private static final HexFormat HEX = HexFormat.of();
    private static final long BLOCK_MILLIS = 500;
    private static final int FIRST_NUMBER = 300000000;
    /** Blocks between the head and the last irreversible block. */
    private static final int IRREVERSIBLE_LAG = 20;
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);

    private final long start = System.currentTimeMillis() / BLOCK_MILLIS * BLOCK_MILLIS;
    private final List<byte[]> ids = new ArrayList<>();
    private final Map<String, JsonObject> pushed = new LinkedHashMap<>();
    /** Executes a transaction's actions on the chain's state: null when done, else why it failed. */
    private java.util.function.Function<JsonObject, String> executor = record -> null;

    /** The state the transactions' actions run on (the wallet server's ledger). */
    public synchronized void execute(java.util.function.Function<JsonObject, String> executor) {
        this.executor = executor;
    }

    @Override
    public synchronized Answer handle(String method, String path, String body) {
        int head = head();
        if (path.equals("/v1/chain/get_info")) {
            int lib = Math.max(0, head - IRREVERSIBLE_LAG);
            JsonObject info = new JsonObject();
            info.addProperty("server_version", "stand-in");
            info.addProperty("chain_id", CHAIN_ID);
            info.addProperty("head_block_num", FIRST_NUMBER + head);
            info.addProperty("last_irreversible_block_num", FIRST_NUMBER + lib);
            info.addProperty("last_irreversible_block_id", HEX.formatHex(ids.get(lib)));
            info.addProperty("head_block_id", HEX.formatHex(ids.get(head)));
            info.addProperty("head_block_time", TIME.format(Instant.ofEpochMilli(time(head))));
            info.addProperty("head_block_producer", "eosio");
            return new Answer(200, info.toString());
        }
        if (path.equals("/v1/chain/push_transaction")) {
            try {
                return new Answer(202, push(JsonParser.parseString(body).getAsJsonObject(), head).toString());
            } catch (RuntimeException e) {
                return error(e.getMessage() == null ? String.valueOf(e) : e.getMessage());
            }
        }
        return new Answer(404, "{\"code\":404,\"message\":\"Not Found\"}");
    }

    /** The transactions pushed, in order: id, signatures, packed_trx, block_num and actions. */
    public synchronized List<JsonObject> pushed() {
        return new ArrayList<>(pushed.values());
    }

    private JsonObject push(JsonObject request, int head) {
        String compression = request.has("compression") ? request.get("compression").getAsString() : "0";
        if (!compression.equals("0") && !compression.equals("none")) {
            throw new IllegalArgumentException("unsupported compression");
        }
        JsonArray signatures = request.has("signatures") ? request.getAsJsonArray("signatures") : new JsonArray();
        if (signatures.isEmpty()) {
            throw new IllegalArgumentException("transaction declares authority but has no signatures");
        }
        byte[] packed = HEX.parseHex(request.get("packed_trx").getAsString());
        ByteBuffer trx = ByteBuffer.wrap(packed).order(ByteOrder.LITTLE_ENDIAN);
        long expiration = trx.getInt() & 0xffffffffL;
        int refNum = trx.getShort() & 0xffff;
        int refPrefix = trx.getInt();
        varuint(trx);
        trx.get();
        varuint(trx);
        if (actions(trx).size() > 0) {
            throw new IllegalArgumentException("context-free actions are not taken");
        }
        JsonArray actions = actions(trx);
        long headSeconds = time(head) / 1000;
        if (expiration <= headSeconds) {
            throw new IllegalArgumentException("expired transaction");
        }
        if (expiration > headSeconds + 3600) {
            throw new IllegalArgumentException("transaction expiration is too far in the future");
        }
        if (!onChain(refNum, refPrefix, head)) {
            throw new IllegalArgumentException("transaction's reference block did not match");
        }
        String id = HEX.formatHex(TronNode.sha256(packed));
        if (pushed.containsKey(id)) {
            throw new IllegalArgumentException("duplicate transaction " + id);
        }
        JsonObject record = new JsonObject();
        record.addProperty("transaction_id", id);
        record.add("signatures", signatures);
        record.addProperty("packed_trx", HEX.formatHex(packed));
        record.addProperty("block_num", FIRST_NUMBER + head + 1);
        record.add("actions", actions);
        String refused = executor.apply(record);
        if (refused != null) {
            throw new IllegalArgumentException(refused);
        }
        pushed.put(id, record);

        JsonObject receipt = new JsonObject();
        receipt.addProperty("status", "executed");
        receipt.addProperty("net_usage_words", (packed.length + 7) / 8);
        JsonObject processed = new JsonObject();
        processed.addProperty("id", id);
        processed.addProperty("block_num", FIRST_NUMBER + head + 1);
        processed.addProperty("block_time", TIME.format(Instant.ofEpochMilli(time(head) + BLOCK_MILLIS)));
        processed.add("receipt", receipt);
        JsonObject reply = new JsonObject();
        reply.addProperty("transaction_id", id);
        reply.add("processed", processed);
        return reply;
    }

    /** Whether a block of the last 65536 has the number's low 16 bits and the id's bytes 8-12. */
    private boolean onChain(int refNum, int refPrefix, int head) {
        for (int i = head; i >= 0 && i > head - 65536; i--) {
            if (((FIRST_NUMBER + i) & 0xffff) == refNum
                    && ByteBuffer.wrap(ids.get(i), 8, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() == refPrefix) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray actions(ByteBuffer trx) {
        JsonArray actions = new JsonArray();
        for (long n = varuint(trx); n > 0; n--) {
            JsonObject action = new JsonObject();
            action.addProperty("account", name(trx.getLong()));
            action.addProperty("name", name(trx.getLong()));
            JsonArray authorization = new JsonArray();
            for (long a = varuint(trx); a > 0; a--) {
                JsonObject level = new JsonObject();
                level.addProperty("actor", name(trx.getLong()));
                level.addProperty("permission", name(trx.getLong()));
                authorization.add(level);
            }
            action.add("authorization", authorization);
            byte[] data = new byte[(int) varuint(trx)];
            trx.get(data);
            action.addProperty("hex_data", HEX.formatHex(data));
            actions.add(action);
        }
        return actions;
    }

    private static long varuint(ByteBuffer in) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.get() & 0xff;
            v |= (long) (b & 0x7f) << shift;
            if (b < 0x80) {
                return v;
            }
        }
    }

    /** The text of a 64-bit EOS name. */
    static String name(long value) {
        String map = ".12345abcdefghijklmnopqrstuvwxyz";
        char[] out = new char[13];
        long v = value;
        for (int i = 0; i <= 12; i++) {
            out[12 - i] = map.charAt((int) (v & (i == 0 ? 0x0f : 0x1f)));
            v >>>= i == 0 ? 4 : 5;
        }
        return new String(out).replaceAll("\\.+$", "");
    }

    private static Answer error(String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", 3040000);
        error.addProperty("name", "transaction_exception");
        error.addProperty("what", "Transaction exception");
        error.add("details", details);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 500);
        reply.addProperty("message", "Internal Service Error");
        reply.add("error", error);
        return new Answer(500, reply.toString());
    }

    /** The index of the head block, the chain grown up to the clock. */
    private int head() {
        int head = (int) ((System.currentTimeMillis() - start) / BLOCK_MILLIS);
        while (ids.size() <= head) {
            int i = ids.size();
            byte[] parent = i == 0 ? new byte[32] : ids.get(i - 1);
            byte[] hash = TronNode.sha256(ByteBuffer.allocate(40).put(parent).putLong(time(i)).array());
            ids.add(ByteBuffer.allocate(32).putInt(FIRST_NUMBER + i).put(hash, 4, 28).array());
        }
        return head;
    }

    private long time(int i) {
        return start + i * BLOCK_MILLIS;
    }
}
