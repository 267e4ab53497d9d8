/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "Stand-in chain nodes"),
 * written from the pages' calls: not a real node. This file: a relay chain's node (Polkadot or
 * Kusama, by its SS58 prefix and Balances call) for the DOT and KSM pages, which sign and submit their
 * transfers themselves over JSON-RPC. It keeps a chain of blocks, the accounts it was given
 * (balance, nonce) and a runtime version, and answers the RPCs the pages make from that state:
 * the next nonce, block hashes and headers, the runtime version, and the submission of a signed
 * extrinsic (v4, Balances.transfer_keep_alive), which it decodes, checks (nonce, era, balance, the
 * sr25519 signature over the signing payload) and applies in a new block, keeping it for reading.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

public final class SubstrateNode implements ChainNode {

    private static final HexFormat HEX = HexFormat.of();
    private static final byte[] SS58PRE = "SS58PRE".getBytes(StandardCharsets.US_ASCII);

    /** A transfer the node took: its hash, the extrinsic's bytes and what it said. */
    public static final class Transfer {
        public String hash;
        public byte[] extrinsic;
        public byte[] signer;
        public byte[] signature;
        public byte[] payload;
        public byte[] destination;
        public BigInteger amount;
        public long nonce;
    }

    private static final class Account {
        BigInteger balance = BigInteger.ZERO;
        long nonce;
    }

    private final int prefix;
    private final byte[] transferCall;
    private final int specVersion;
    private final int transactionVersion;
    private final List<byte[]> blocks = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Transfer> transfers = new ArrayList<>();

    /** A chain of the SS58 prefix whose Balances.transfer_keep_alive has the given pallet and call index. */
    public SubstrateNode(int prefix, int pallet, int call, int specVersion, int transactionVersion) {
        this.prefix = prefix;
        this.transferCall = new byte[] {(byte) pallet, (byte) call};
        this.specVersion = specVersion;
        this.transactionVersion = transactionVersion;
        blocks.add(TezosNode.blake2b(("genesis of " + prefix).getBytes(StandardCharsets.UTF_8), 32));
        for (int i = 0; i < 100; i++) {
            newBlock(new byte[0]);
        }
    }

    public synchronized void fund(String address, BigInteger planck) {
        account(accountId(address)).balance = account(accountId(address)).balance.add(planck);
    }

    public synchronized BigInteger balance(String address) {
        return account(accountId(address)).balance;
    }

    public synchronized List<Transfer> transfers() {
        return Collections.unmodifiableList(new ArrayList<>(transfers));
    }

    /** The answer to a JSON-RPC request (POST body) at the node's URL. */
    @Override
    public synchronized Answer handle(String method, String path, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.get("id"));
        JsonArray params = request.has("params") ? request.getAsJsonArray("params") : new JsonArray();
        try {
            reply.add("result", call(request.get("method").getAsString(), params));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 1010);
            error.addProperty("message", "Invalid Transaction: " + e.getMessage());
            reply.add("error", error);
        }
        return new Answer(200, reply.toString());
    }

    private JsonElement call(String method, JsonArray params) {
        switch (method) {
            case "system_accountNextIndex":
                return new JsonPrimitive(account(accountId(params.get(0).getAsString())).nonce);
            case "chain_getBlockHash":
                return hash(blocks.get(params.size() == 0 ? blocks.size() - 1 : params.get(0).getAsInt()));
            case "chain_getFinalizedHead":
                return hash(blocks.get(blocks.size() - 1));
            case "chain_getHeader": {
                int n = params.size() == 0 ? blocks.size() - 1 : number(params.get(0).getAsString());
                JsonObject header = new JsonObject();
                header.add("parentHash", hash(blocks.get(Math.max(0, n - 1))));
                header.addProperty("number", "0x" + Integer.toHexString(n));
                return header;
            }
            case "state_getRuntimeVersion": {
                JsonObject v = new JsonObject();
                v.addProperty("specName", prefix == 0 ? "polkadot" : "kusama");
                v.addProperty("specVersion", specVersion);
                v.addProperty("transactionVersion", transactionVersion);
                return v;
            }
            case "author_submitExtrinsic":
                return new JsonPrimitive(submit(HEX.parseHex(params.get(0).getAsString().replaceFirst("^0x", ""))));
            default:
                throw new IllegalArgumentException("method not found: " + method);
        }
    }

    private String submit(byte[] extrinsic) {
        Transfer t = new Transfer();
        int[] at = {0};
        long length = compact(extrinsic, at).longValueExact();
        if (length != extrinsic.length - at[0]) {
            throw new IllegalArgumentException("bad length");
        }
        if ((extrinsic[at[0]++] & 0xff) != 0x84 || extrinsic[at[0]++] != 0) {
            throw new IllegalArgumentException("not a signed v4 extrinsic of an account id");
        }
        t.signer = take(extrinsic, at, 32);
        if (extrinsic[at[0]++] != 1) {
            throw new IllegalArgumentException("not an sr25519 signature");
        }
        t.signature = take(extrinsic, at, 64);
        int extraStart = at[0];
        int era = extrinsic[at[0]++] & 0xff;
        byte[] birth = blocks.get(0);
        if (era != 0) {
            int encoded = era | (extrinsic[at[0]++] & 0xff) << 8;
            int period = 2 << (encoded % 16);
            int phase = (encoded >> 4) * Math.max(period >> 12, 1);
            int current = blocks.size() - 1;
            int start = (Math.max(current, phase) - phase) / period * period + phase;
            if (start > current || current >= start + period) {
                throw new IllegalArgumentException("transaction is outdated");
            }
            birth = blocks.get(start);
        }
        t.nonce = compact(extrinsic, at).longValueExact();
        compact(extrinsic, at); // tip
        if (extrinsic[at[0]++] != 0) {
            throw new IllegalArgumentException("metadata hash checks are not supported");
        }
        byte[] extra = Arrays.copyOfRange(extrinsic, extraStart, at[0]);
        byte[] call = Arrays.copyOfRange(extrinsic, at[0], extrinsic.length);
        if (call[0] != transferCall[0] || call[1] != transferCall[1] || call[2] != 0) {
            throw new IllegalArgumentException("not a Balances.transfer_keep_alive to an account id");
        }
        int[] c = {3};
        t.destination = take(call, c, 32);
        t.amount = compact(call, c);
        if (c[0] != call.length) {
            throw new IllegalArgumentException("bad call");
        }
        byte[] payload = Base58.concat(call, extra, u32(specVersion), u32(transactionVersion), blocks.get(0), birth,
                new byte[] {0});
        t.payload = payload.length > 256 ? TezosNode.blake2b(payload, 32) : payload;
        if (!Sr25519.verify(t.payload, t.signature, t.signer)) {
            throw new IllegalArgumentException("bad signature");
        }
        Account from = account(t.signer);
        if (t.nonce != from.nonce) {
            throw new IllegalArgumentException(t.nonce < from.nonce ? "stale nonce" : "future nonce");
        }
        if (from.balance.compareTo(t.amount) < 0) {
            throw new IllegalArgumentException("inability to pay some fees");
        }
        from.nonce++;
        from.balance = from.balance.subtract(t.amount);
        account(t.destination).balance = account(t.destination).balance.add(t.amount);
        t.extrinsic = extrinsic;
        t.hash = "0x" + HEX.formatHex(TezosNode.blake2b(extrinsic, 32));
        transfers.add(t);
        newBlock(extrinsic);
        return t.hash;
    }

    /** The account id of an address of this chain. */
    public byte[] accountId(String address) {
        byte[] b = Base58.decode(address.trim());
        byte[] check = TezosNode.blake2b(Base58.concat(SS58PRE, Arrays.copyOf(b, 33)), 64);
        if (b.length != 35 || b[0] != prefix || b[33] != check[0] || b[34] != check[1]) {
            throw new IllegalArgumentException("invalid address " + address);
        }
        return Arrays.copyOfRange(b, 1, 33);
    }

    private Account account(byte[] id) {
        return accounts.computeIfAbsent(HEX.formatHex(id), k -> new Account());
    }

    private int number(String hash) {
        for (int i = 0; i < blocks.size(); i++) {
            if (hash(blocks.get(i)).getAsString().equals(hash)) {
                return i;
            }
        }
        throw new IllegalArgumentException("unknown block " + hash);
    }

    private void newBlock(byte[] seed) {
        blocks.add(TezosNode.blake2b(Base58.concat(blocks.get(blocks.size() - 1), seed), 32));
    }

    private static JsonPrimitive hash(byte[] h) {
        return new JsonPrimitive("0x" + HEX.formatHex(h));
    }

    private static byte[] u32(int n) {
        return new byte[] {(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
    }

    private static byte[] take(byte[] b, int[] at, int n) {
        byte[] out = Arrays.copyOfRange(b, at[0], at[0] + n);
        at[0] += n;
        return out;
    }

    /** A SCALE compact integer at the position, which it moves past it. */
    private static BigInteger compact(byte[] b, int[] at) {
        int first = b[at[0]] & 0xff;
        switch (first & 3) {
            case 0:
                at[0] += 1;
                return BigInteger.valueOf(first >> 2);
            case 1:
                at[0] += 2;
                return BigInteger.valueOf(((first | (b[at[0] - 1] & 0xff) << 8)) >> 2);
            case 2:
                at[0] += 4;
                return BigInteger.valueOf((first | (b[at[0] - 3] & 0xff) << 8 | (b[at[0] - 2] & 0xff) << 16
                        | (long) (b[at[0] - 1] & 0xff) << 24) >> 2);
            default: {
                int n = (first >> 2) + 4;
                byte[] le = Arrays.copyOfRange(b, at[0] + 1, at[0] + 1 + n);
                at[0] += 1 + n;
                byte[] be = new byte[n + 1];
                for (int i = 0; i < n; i++) {
                    be[n - i] = le[i];
                }
                return new BigInteger(be);
            }
        }
    }
}
