/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "The coins' script
 * pages" and "The wallet server's stand-in"), written from the pages' calls: not a real node.
 * This file: a Zilliqa node.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Zilliqa's JSON-RPC as the ZIL page asks it: GetNetworkId, GetMinimumGasPrice, GetBalance (an
 * account's balance and nonce) and CreateTransaction, which takes a payment whose nonce is the
 * account's next and whose balance covers amount and gas, applies it to the accounts and records
 * it under its id (the SHA-256 of its protobuf core info, as the chain makes it).
 */
public final class ZilNode implements ChainNode, Section {

    private static final HexFormat HEX = HexFormat.of();
    public static final int CHAIN_ID = 1;
    public static final BigInteger MIN_GAS_PRICE = BigInteger.valueOf(2000000000L);

    /** An account: balance in Qa and the nonce of its last transaction. */
    private static final class Account {
        BigInteger balance = BigInteger.ZERO;
        long nonce;
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The transactions taken, as sent, each with its "TranID". */
    public final List<JsonObject> transactions = new CopyOnWriteArrayList<>();

    /** Pays Qa to an account (its 40 hex digits), as a ledger's payment does. */
    public synchronized void fund(String addressHex, BigInteger qa) {
        account(addressHex).balance = account(addressHex).balance.add(qa);
    }

    public synchronized BigInteger balance(String addressHex) {
        return account(addressHex).balance;
    }

    /** The node's calls under /node/zil of the stand-in, the path the pages' node URL is pointed at. */
    @Override
    public void register(Routes routes, WalletServer server) {
        routes.under("/node/zil", r -> {
            Answer answer = handle(r.method, r.path.substring("/node/zil".length()), r.body.toString());
            return Routes.Reply.json(answer.code, answer.json);
        });
    }

    @Override
    public synchronized Answer handle(String method, String path, String body) {
        JsonObject call = JsonParser.parseString(body).getAsJsonObject();
        JsonArray params = call.has("params") ? call.getAsJsonArray("params") : new JsonArray();
        JsonObject reply = new JsonObject();
        reply.add("id", call.get("id"));
        reply.addProperty("jsonrpc", "2.0");
        switch (call.get("method").getAsString()) {
            case "GetNetworkId":
                reply.addProperty("result", String.valueOf(CHAIN_ID));
                break;
            case "GetMinimumGasPrice":
                reply.addProperty("result", MIN_GAS_PRICE.toString());
                break;
            case "GetBalance": {
                String address = params.get(0).getAsString().toLowerCase().replaceFirst("^0x", "");
                Account a = accounts.get(address);
                if (a == null) {
                    return error(reply, -5, "Account is not created");
                }
                JsonObject result = new JsonObject();
                result.addProperty("balance", a.balance.toString());
                result.addProperty("nonce", a.nonce);
                reply.add("result", result);
                break;
            }
            case "CreateTransaction":
                return create(reply, params.get(0).getAsJsonObject());
            default:
                return error(reply, -32601, "METHOD_NOT_FOUND: The method being requested is not available on this server");
        }
        return new Answer(200, reply.toString());
    }

    private Answer create(JsonObject reply, JsonObject tx) {
        byte[] pub = HEX.parseHex(tx.get("pubKey").getAsString().replaceFirst("^0x", ""));
        String from = HEX.formatHex(java.util.Arrays.copyOfRange(sha256(pub), 12, 32));
        String to = tx.get("toAddr").getAsString().replaceFirst("^0x", "").toLowerCase();
        long nonce = tx.get("nonce").getAsLong();
        BigInteger amount = new BigInteger(tx.get("amount").getAsString());
        BigInteger gasPrice = new BigInteger(tx.get("gasPrice").getAsString());
        long gasLimit = Long.parseLong(tx.get("gasLimit").getAsString());
        if (tx.get("version").getAsLong() >> 16 != CHAIN_ID) {
            return error(reply, -26, "Invalid chain id");
        }
        if (gasPrice.compareTo(MIN_GAS_PRICE) < 0) {
            return error(reply, -26, "GasPrice is lower than the minimum gas price");
        }
        Account sender = accounts.get(from);
        if (sender == null || nonce != sender.nonce + 1) {
            return error(reply, -26, "Invalid nonce");
        }
        BigInteger cost = amount.add(gasPrice.multiply(BigInteger.valueOf(gasLimit)));
        if (sender.balance.compareTo(cost) < 0) {
            return error(reply, -26, "Insufficient balance");
        }
        ByteArrayOutputStream core = new ByteArrayOutputStream();
        varint(core, 0x08);
        varint(core, tx.get("version").getAsLong());
        varint(core, 0x10);
        varint(core, nonce);
        field(core, 0x1a, HEX.parseHex(to));
        field(core, 0x22, bytesField(pub));
        field(core, 0x2a, bytesField(uint128(amount)));
        field(core, 0x32, bytesField(uint128(gasPrice)));
        varint(core, 0x38);
        varint(core, gasLimit);
        String id = HEX.formatHex(sha256(core.toByteArray()));
        sender.nonce = nonce;
        sender.balance = sender.balance.subtract(cost);
        account(to).balance = account(to).balance.add(amount);
        JsonObject recorded = tx.deepCopy();
        recorded.addProperty("TranID", id);
        transactions.add(recorded);
        JsonObject result = new JsonObject();
        result.addProperty("Info", "Non-contract txn, sent to shard");
        result.addProperty("TranID", id);
        reply.add("result", result);
        return new Answer(200, reply.toString());
    }

    private Account account(String addressHex) {
        return accounts.computeIfAbsent(addressHex.toLowerCase().replaceFirst("^0x", ""), k -> new Account());
    }

    private static Answer error(JsonObject reply, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        reply.add("error", error);
        return new Answer(200, reply.toString());
    }

    private static byte[] uint128(BigInteger n) {
        byte[] b = n.toByteArray();
        byte[] out = new byte[16];
        int len = Math.min(b.length, 16);
        System.arraycopy(b, b.length - len, out, 16 - len, len);
        return out;
    }

    private static byte[] bytesField(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        field(out, 0x0a, data);
        return out.toByteArray();
    }

    private static void field(ByteArrayOutputStream out, int tag, byte[] data) {
        varint(out, tag);
        varint(out, data.length);
        out.writeBytes(data);
    }

    private static void varint(ByteArrayOutputStream out, long n) {
        do {
            int b = (int) (n & 0x7f);
            n >>>= 7;
            out.write(n != 0 ? b | 0x80 : b);
        } while (n != 0);
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
