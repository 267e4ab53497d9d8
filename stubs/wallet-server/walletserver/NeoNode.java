/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "The coins' script
 * pages" and "The wallet server's stand-in"), written from the pages' calls: not a real node.
 * This file: a node of NEO's legacy network.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The legacy NEO JSON-RPC as the NEO page asks it: getunspents (an address's unspent outputs of
 * NEO and GAS), getclaimable (its spent NEO outputs and the GAS they generated while unspent, 8 GAS
 * a block shared by the 100 million NEO) and sendrawtransaction, which takes a contract transaction
 * spending unspent outputs of one address (each asset's inputs equal to its outputs) or a claim
 * transaction of that address's claimable outputs (one GAS output to it of what they generated),
 * applies it to the outputs and records it under its id (the reversed double SHA-256 of its unsigned
 * bytes). Heights grow one a block time (15 s) from the node's start.
 */
public final class NeoNode implements ChainNode, Section {

    private static final HexFormat HEX = HexFormat.of();
    public static final String NEO = "c56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b";
    public static final String GAS = "602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7";
    private static final long FIRST_HEIGHT = 5000000;
    private static final long BLOCK_MILLIS = 15000;
    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    /** An output: where it is, its asset and value (10^-8 units), owner, the heights it was made and spent at. */
    private static final class Output {
        String txid;
        int n;
        String asset;
        long value;
        String address;
        long height;
        long spentAt = -1;
        boolean claimed;
    }

    /** A recorded transaction: its id, type (0x80 contract, 0x02 claim) and signed hex. */
    public static final class Tx {
        public String txid;
        public int type;
        public String raw;
    }

    private final long start = System.currentTimeMillis();
    private final Map<String, Output> outputs = new LinkedHashMap<>();
    public final List<Tx> transactions = new CopyOnWriteArrayList<>();
    private long funded;

    /** Pays an asset (NEO or GAS, in 10^-8 units) to an address in an output made the blocks ago given. */
    public synchronized void fund(String address, String asset, long value, long blocksAgo) {
        Output o = new Output();
        o.txid = HEX.formatHex(ZilNode.sha256(("ledger " + funded++ + address).getBytes()));
        o.asset = asset;
        o.value = value;
        o.address = address;
        o.height = height() - blocksAgo;
        outputs.put(o.txid + ":0", o);
    }

    /** The address's unspent value of the asset. */
    public synchronized long balance(String address, String asset) {
        return outputs.values().stream().filter(o -> o.spentAt < 0 && o.address.equals(address) && o.asset.equals(asset))
                .mapToLong(o -> o.value).sum();
    }

    /** The node's calls under /node/neo of the stand-in, the path the pages' node URL is pointed at. */
    @Override
    public void register(Routes routes, WalletServer server) {
        routes.under("/node/neo", r -> {
            Answer answer = handle(r.method, r.path.substring("/node/neo".length()), r.body.toString());
            return Routes.Reply.json(answer.code, answer.json);
        });
    }

    @Override
    public synchronized Answer handle(String method, String path, String body) {
        JsonObject call = JsonParser.parseString(body).getAsJsonObject();
        JsonArray params = call.getAsJsonArray("params");
        JsonObject reply = new JsonObject();
        reply.add("id", call.get("id"));
        reply.addProperty("jsonrpc", "2.0");
        try {
            switch (call.get("method").getAsString()) {
                case "getunspents":
                    reply.add("result", unspents(params.get(0).getAsString()));
                    break;
                case "getclaimable":
                    reply.add("result", claimable(params.get(0).getAsString()));
                    break;
                case "sendrawtransaction":
                    accept(HEX.parseHex(params.get(0).getAsString()));
                    reply.addProperty("result", true);
                    break;
                default:
                    throw new IllegalArgumentException("Method not found");
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -500);
            error.addProperty("message", String.valueOf(e.getMessage()));
            reply.add("error", error);
        }
        return new Answer(200, reply.toString());
    }

    private JsonObject unspents(String address) {
        JsonArray balance = new JsonArray();
        for (String[] asset : new String[][]{{NEO, "NEO"}, {GAS, "GAS"}}) {
            JsonArray unspent = new JsonArray();
            long amount = 0;
            for (Output o : outputs.values()) {
                if (o.spentAt < 0 && o.address.equals(address) && o.asset.equals(asset[0])) {
                    JsonObject u = new JsonObject();
                    u.addProperty("txid", o.txid);
                    u.addProperty("n", o.n);
                    u.addProperty("value", BigDecimal.valueOf(o.value, 8).stripTrailingZeros());
                    unspent.add(u);
                    amount += o.value;
                }
            }
            if (unspent.size() > 0) {
                JsonObject b = new JsonObject();
                b.add("unspent", unspent);
                b.addProperty("asset_hash", asset[0]);
                b.addProperty("asset", asset[1]);
                b.addProperty("asset_symbol", asset[1]);
                b.addProperty("amount", BigDecimal.valueOf(amount, 8).stripTrailingZeros());
                balance.add(b);
            }
        }
        JsonObject result = new JsonObject();
        result.add("balance", balance);
        result.addProperty("address", address);
        return result;
    }

    private JsonObject claimable(String address) {
        JsonArray list = new JsonArray();
        long total = 0;
        for (Output o : outputs.values()) {
            if (o.spentAt >= 0 && !o.claimed && o.address.equals(address) && o.asset.equals(NEO)) {
                JsonObject c = new JsonObject();
                c.addProperty("txid", o.txid);
                c.addProperty("n", o.n);
                c.addProperty("value", o.value / 100000000);
                c.addProperty("start_height", o.height);
                c.addProperty("end_height", o.spentAt);
                c.addProperty("generated", BigDecimal.valueOf(generated(o), 8).stripTrailingZeros());
                c.addProperty("sys_fee", 0);
                c.addProperty("unclaimed", BigDecimal.valueOf(generated(o), 8).stripTrailingZeros());
                list.add(c);
                total += generated(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("claimable", list);
        result.addProperty("address", address);
        result.addProperty("unclaimed", BigDecimal.valueOf(total, 8).stripTrailingZeros());
        return result;
    }

    /** The GAS (10^-8 units) a NEO output generated from its height to the one it was spent at. */
    private static long generated(Output o) {
        return o.value / 100000000 * (o.spentAt - o.height) * 8;
    }

    private void accept(byte[] raw) {
        ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        int type = b.get() & 0xff;
        b.get();
        List<String> claims = new ArrayList<>();
        if (type == 0x02) {
            for (long i = varint(b); i > 0; i--) {
                claims.add(outpoint(b));
            }
        } else if (type != 0x80) {
            throw new IllegalArgumentException("unsupported transaction type " + type);
        }
        if (varint(b) != 0) {
            throw new IllegalArgumentException("attributes are not supported");
        }
        List<String> inputs = new ArrayList<>();
        for (long i = varint(b); i > 0; i--) {
            inputs.add(outpoint(b));
        }
        List<Output> made = new ArrayList<>();
        for (long i = varint(b); i > 0; i--) {
            Output o = new Output();
            o.asset = reversedHex(b, 32);
            o.value = b.getLong();
            byte[] hash = new byte[20];
            b.get(hash);
            o.address = address(hash);
            made.add(o);
        }
        byte[] unsigned = Arrays.copyOf(raw, b.position());
        if (varint(b) != 1) {
            throw new IllegalArgumentException("one witness expected");
        }
        b.get(new byte[(int) varint(b)]);
        byte[] verification = new byte[(int) varint(b)];
        b.get(verification);
        String signer = address(hash160(verification));
        byte[] id = ZilNode.sha256(ZilNode.sha256(unsigned));
        String txid = HEX.formatHex(reverse(id));
        long height = height();
        Map<String, Long> in = new LinkedHashMap<>();
        for (String key : inputs) {
            Output o = outputs.get(key);
            if (o == null || o.spentAt >= 0 || !o.address.equals(signer)) {
                throw new IllegalArgumentException("input not spendable: " + key);
            }
            in.merge(o.asset, o.value, Long::sum);
        }
        long claimed = 0;
        for (String key : claims) {
            Output o = outputs.get(key);
            if (o == null || o.spentAt < 0 || o.claimed || !o.address.equals(signer) || !o.asset.equals(NEO)) {
                throw new IllegalArgumentException("not claimable: " + key);
            }
            claimed += generated(o);
        }
        Map<String, Long> out = new LinkedHashMap<>();
        made.forEach(o -> out.merge(o.asset, o.value, Long::sum));
        if (type == 0x02) {
            in.merge(GAS, claimed, Long::sum);
        }
        if (!in.equals(out)) {
            throw new IllegalArgumentException("inputs and outputs differ");
        }
        for (String key : inputs) {
            outputs.get(key).spentAt = height;
        }
        for (String key : claims) {
            outputs.get(key).claimed = true;
        }
        for (int i = 0; i < made.size(); i++) {
            Output o = made.get(i);
            o.txid = txid;
            o.n = i;
            o.height = height;
            outputs.put(txid + ":" + i, o);
        }
        Tx tx = new Tx();
        tx.txid = txid;
        tx.type = type;
        tx.raw = HEX.formatHex(raw);
        transactions.add(tx);
    }

    private long height() {
        return FIRST_HEIGHT + (System.currentTimeMillis() - start) / BLOCK_MILLIS;
    }

    private static String outpoint(ByteBuffer b) {
        return reversedHex(b, 32) + ":" + (b.getShort() & 0xffff);
    }

    private static String reversedHex(ByteBuffer b, int n) {
        byte[] bytes = new byte[n];
        b.get(bytes);
        return HEX.formatHex(reverse(bytes));
    }

    private static long varint(ByteBuffer b) {
        int first = b.get() & 0xff;
        return first < 0xfd ? first : first == 0xfd ? b.getShort() & 0xffff : b.getInt() & 0xffffffffL;
    }

    private static byte[] reverse(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[bytes.length - 1 - i];
        }
        return out;
    }

    static byte[] hash160(byte[] data) {
        byte[] sha = ZilNode.sha256(data);
        RIPEMD160Digest d = new RIPEMD160Digest();
        d.update(sha, 0, sha.length);
        byte[] out = new byte[20];
        d.doFinal(out, 0);
        return out;
    }

    /** The "A…" address of a script hash: base58check of version 0x17 and the hash. */
    public static String address(byte[] scriptHash) {
        byte[] payload = ByteBuffer.allocate(25).put((byte) 0x17).put(scriptHash)
                .put(ZilNode.sha256(ZilNode.sha256(ByteBuffer.allocate(21).put((byte) 0x17).put(scriptHash).array())), 0, 4).array();
        StringBuilder s = new StringBuilder();
        for (BigInteger n = new BigInteger(1, payload); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            s.append(ALPHABET.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < payload.length && payload[i] == 0; i++) {
            s.append('1');
        }
        return s.reverse().toString();
    }
}
