/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "The coins' script
 * pages" and "The wallet server's stand-in"), written from the pages' calls: not a real node.
 * This file: a zkSync Lite operator.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The zkSync Lite operator's JSON-RPC as the ZKS page's zksync library asks it: contract_address,
 * tokens (ETH), account_info (an account's id, nonce, signing key hash and balances), get_tx_fee
 * (the operation's gas at a fixed gas price), tx_submit and tx_info. tx_submit takes a ChangePubKey
 * whose Ethereum signature over the new key hash, nonce and account id recovers to the account's
 * address (it sets the key hash, and keeps the public key the transaction is signed with), and a
 * Transfer or a Withdraw whose Ethereum signature over the transaction's text recovers to the
 * account's address and whose zkSync signature names that public key (the key hash, a Rescue hash,
 * is not recomputed here); each with the account's nonce, a time range that holds, packable amounts,
 * at least the fee get_tx_fee gives, and a balance covering amount and fee. It applies the
 * transaction at once in a committed block and records it under its hash ("sync-tx:" and the
 * SHA-256 of its serialized bytes, as the protocol makes it).
 */
public final class ZksNode implements ChainNode, Section {

    private static final HexFormat HEX = HexFormat.of();
    static final String PATH = "/node/zks";
    static final String NO_KEY = "sync:0000000000000000000000000000000000000000";
    /** The gas price the fees are given at (wei), and each operation's gas. */
    static final BigInteger GAS_PRICE = BigInteger.valueOf(10_000_000_000L);
    private static final Map<String, Long> GAS = Map.of("Transfer", 2000L, "TransferToNew", 4000L,
            "Withdraw", 45000L, "FastWithdraw", 90000L, "ChangePubKey", 7500L);
    private static final int ETH = 0;

    /** An account: its id, nonce, signing key hash and the public key it set, balances by token id. */
    private static final class Account {
        int id;
        String address;
        long nonce;
        String pubKeyHash = NO_KEY;
        String pubKey;
        final Map<Integer, BigInteger> balances = new ConcurrentHashMap<>();
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Long> blocks = new ConcurrentHashMap<>();
    /** The transactions taken, as submitted, each with its "hash" and the Ethereum signature sent beside it. */
    public final List<JsonObject> transactions = new CopyOnWriteArrayList<>();

    /** Deposits wei of ETH to the address (its account is made on the first deposit, as the chain does). */
    public synchronized void fund(String address, BigInteger wei) {
        account(address, true).balances.merge(ETH, wei, BigInteger::add);
    }

    /** The address's ETH balance on zkSync (wei). */
    public synchronized BigInteger balance(String address) {
        Account a = account(address, false);
        return a == null ? BigInteger.ZERO : a.balances.getOrDefault(ETH, BigInteger.ZERO);
    }

    /** The operator's calls under /node/zks of the stand-in, the path the page's operator URL is pointed at. */
    @Override
    public void register(Routes routes, WalletServer server) {
        routes.under(PATH, r -> {
            Answer answer = handle(r.method, r.path.substring(PATH.length()), r.text);
            return Routes.Reply.json(answer.code, answer.json);
        });
    }

    @Override
    public synchronized Answer handle(String method, String path, String body) {
        JsonObject call = JsonParser.parseString(body).getAsJsonObject();
        JsonArray params = call.has("params") && call.get("params").isJsonArray() ? call.getAsJsonArray("params") : new JsonArray();
        JsonObject reply = new JsonObject();
        reply.add("id", call.get("id"));
        reply.addProperty("jsonrpc", "2.0");
        try {
            reply.add("result", result(call.get("method").getAsString(), params));
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 101);
            error.addProperty("message", e.getMessage());
            reply.add("error", error);
        }
        return new Answer(200, reply.toString());
    }

    private JsonElement result(String method, JsonArray params) {
        switch (method) {
            case "contract_address": {
                JsonObject contracts = new JsonObject();
                contracts.addProperty("mainContract", "0x" + "0".repeat(39) + "1");
                contracts.addProperty("govContract", "0x" + "0".repeat(39) + "2");
                return contracts;
            }
            case "tokens": {
                JsonObject eth = new JsonObject();
                eth.addProperty("address", "0x" + "0".repeat(40));
                eth.addProperty("id", ETH);
                eth.addProperty("symbol", "ETH");
                eth.addProperty("decimals", 18);
                JsonObject tokens = new JsonObject();
                tokens.add("ETH", eth);
                return tokens;
            }
            case "account_info":
                return accountInfo(params.get(0).getAsString());
            case "get_tx_fee": {
                JsonElement type = params.get(0);
                tokenId(params.get(2));
                BigInteger fee = fee(feeType(type, params.get(1).getAsString()));
                JsonObject result = new JsonObject();
                result.add("feeType", type);
                result.addProperty("gasTxAmount", fee.divide(GAS_PRICE).toString());
                result.addProperty("gasPriceWei", GAS_PRICE.toString());
                result.addProperty("gasFee", fee.toString());
                result.addProperty("zkpFee", "0");
                result.addProperty("totalFee", fee.toString());
                return result;
            }
            case "tx_submit":
                return new JsonPrimitive(submit(params.get(0).getAsJsonObject(),
                        params.size() > 1 && params.get(1).isJsonObject() ? params.get(1).getAsJsonObject() : null));
            case "tx_info": {
                Long block = blocks.get(params.get(0).getAsString());
                JsonObject result = new JsonObject();
                result.addProperty("executed", block != null);
                if (block == null) {
                    result.add("success", null);
                    result.add("block", null);
                } else {
                    result.addProperty("success", true);
                    JsonObject b = new JsonObject();
                    b.addProperty("blockNumber", block);
                    b.addProperty("committed", true);
                    b.addProperty("verified", false);
                    result.add("block", b);
                }
                result.add("failReason", null);
                return result;
            }
            default:
                throw new IllegalArgumentException("Method not found: " + method);
        }
    }

    private JsonObject accountInfo(String address) {
        Account a = account(address, false);
        JsonObject state = new JsonObject();
        JsonObject balances = new JsonObject();
        if (a != null) {
            a.balances.forEach((token, amount) -> balances.addProperty(token == ETH ? "ETH" : String.valueOf(token), amount.toString()));
        }
        state.add("balances", balances);
        state.addProperty("nonce", a == null ? 0 : a.nonce);
        state.addProperty("pubKeyHash", a == null ? NO_KEY : a.pubKeyHash);
        state.add("nfts", new JsonObject());
        state.add("mintedNfts", new JsonObject());
        JsonObject info = new JsonObject();
        info.addProperty("address", address.toLowerCase());
        if (a == null) {
            info.add("id", null);
        } else {
            info.addProperty("id", a.id);
        }
        JsonObject depositing = new JsonObject();
        depositing.add("balances", new JsonObject());
        info.add("depositing", depositing);
        info.add("committed", state);
        info.add("verified", state.deepCopy());
        return info;
    }

    /** The fee type the operator charges: a transfer to an address without an account costs more. */
    private String feeType(JsonElement type, String address) {
        if (type.isJsonObject() && type.getAsJsonObject().has("ChangePubKey")) {
            return "ChangePubKey";
        }
        String name = type.getAsString();
        if (!GAS.containsKey(name)) {
            throw new IllegalArgumentException("Unknown transaction type: " + name);
        }
        return name.equals("Transfer") && account(address, false) == null ? "TransferToNew" : name;
    }

    private static BigInteger fee(String type) {
        return GAS_PRICE.multiply(BigInteger.valueOf(GAS.get(type)));
    }

    private static int tokenId(JsonElement token) {
        if (token.getAsJsonPrimitive().isNumber() ? token.getAsInt() == ETH
                : token.getAsString().equalsIgnoreCase("ETH") || token.getAsString().equals("0x" + "0".repeat(40))) {
            return ETH;
        }
        throw new IllegalArgumentException("Token " + token + " is not supported");
    }

    private String submit(JsonObject tx, JsonObject ethSignature) {
        String type = tx.get("type").getAsString();
        Account a = accounts.values().stream().filter(x -> x.id == tx.get("accountId").getAsInt()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Account does not exist"));
        String from = tx.get(type.equals("ChangePubKey") ? "account" : "from").getAsString();
        if (!a.address.equals(from.toLowerCase())) {
            throw new IllegalArgumentException("Account id does not match the address");
        }
        long now = System.currentTimeMillis() / 1000;
        if (tx.get("validFrom").getAsLong() > now || tx.get("validUntil").getAsLong() < now) {
            throw new IllegalArgumentException("Transaction is not valid now");
        }
        long nonce = tx.get("nonce").getAsLong();
        if (nonce != a.nonce) {
            throw new IllegalArgumentException("Nonce mismatch");
        }
        int token = tokenId(tx.get(type.equals("ChangePubKey") ? "feeToken" : "token"));
        BigInteger fee = new BigInteger(tx.get("fee").getAsString());
        byte[] bytes;
        BigInteger amount = BigInteger.ZERO;
        String to = null;
        if (type.equals("ChangePubKey")) {
            String newHash = tx.get("newPkHash").getAsString();
            JsonObject auth = tx.getAsJsonObject("ethAuthData");
            if (auth == null || !auth.get("type").getAsString().equals("ECDSA")) {
                throw new IllegalArgumentException("Only ECDSA authorization is taken");
            }
            byte[] batchHash = auth.has("batchHash") && !auth.get("batchHash").isJsonNull()
                    ? hex(auth.get("batchHash").getAsString()) : new byte[32];
            byte[] message = ByteBuffer.allocate(60).put(hex(newHash)).putInt((int) nonce).putInt(a.id).put(batchHash).array();
            checkEthSignature(a, message, auth.get("ethSignature").getAsString());
            bytes = serialized(248, a, hex(newHash), token, null, fee, nonce, tx);
            checkFee(fee, "ChangePubKey");
            a.pubKeyHash = newHash.toLowerCase();
            a.pubKey = tx.getAsJsonObject("signature").get("pubKey").getAsString();
        } else if (type.equals("Transfer") || type.equals("Withdraw")) {
            if (a.pubKeyHash.equals(NO_KEY)) {
                throw new IllegalArgumentException("Account is locked: its signing key is not set");
            }
            if (!a.pubKey.equals(tx.getAsJsonObject("signature").get("pubKey").getAsString())) {
                throw new IllegalArgumentException("Transaction signature is incorrect");
            }
            to = tx.get("to").getAsString().toLowerCase();
            amount = new BigInteger(tx.get("amount").getAsString());
            String text = (amount.signum() == 0 ? "" : type + " " + format(amount) + " ETH to: " + to)
                    + (fee.signum() == 0 ? "" : (amount.signum() == 0 ? "" : "\n") + "Fee: " + format(fee) + " ETH");
            if (ethSignature == null) {
                throw new IllegalArgumentException("Eth signature is incorrect");
            }
            checkEthSignature(a, ((text.isEmpty() ? "" : text + "\n") + "Nonce: " + nonce).getBytes(StandardCharsets.UTF_8),
                    ethSignature.get("signature").getAsString());
            checkFee(fee, type.equals("Transfer") ? feeType(new JsonPrimitive(type), to) : type);
            bytes = type.equals("Transfer") ? serialized(250, a, hex(to), token, packed(amount, 35), fee, nonce, tx)
                    : serialized(252, a, hex(to), token, fixed(amount, 16), fee, nonce, tx);
        } else {
            throw new IllegalArgumentException("Unsupported transaction type: " + type);
        }
        BigInteger balance = a.balances.getOrDefault(token, BigInteger.ZERO);
        if (balance.compareTo(amount.add(fee)) < 0) {
            throw new IllegalArgumentException("Not enough balance");
        }
        a.balances.put(token, balance.subtract(amount).subtract(fee));
        a.nonce++;
        if (type.equals("Transfer")) {
            account(to, true).balances.merge(token, amount, BigInteger::add);
        }
        String hash = "sync-tx:" + HEX.formatHex(ZilNode.sha256(bytes));
        blocks.put(hash, (long) blocks.size() + 1);
        JsonObject recorded = tx.deepCopy();
        recorded.addProperty("hash", hash);
        if (ethSignature != null) {
            recorded.add("ethereumSignature", ethSignature);
        }
        transactions.add(recorded);
        return hash;
    }

    private static void checkFee(BigInteger fee, String type) {
        if (fee.compareTo(fee(type)) < 0) {
            throw new IllegalArgumentException("Transaction fee is too low");
        }
    }

    /** The Ethereum signature (personal message) of the bytes must recover to the account's address. */
    private static void checkEthSignature(Account a, byte[] message, String signature) {
        byte[] sig = hex(signature);
        String signer;
        try {
            signer = Keys.getAddress(Sign.signedPrefixedMessageToKey(message, new Sign.SignatureData(
                    sig[64], Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64))));
        } catch (Exception e) {
            throw new IllegalArgumentException("Eth signature is incorrect");
        }
        if (!("0x" + signer).equals(a.address)) {
            throw new IllegalArgumentException("Eth signature is incorrect");
        }
    }

    /** The bytes a transaction is signed and hashed over: type, version 1, account, addresses, token, amount, fee, nonce, time range. */
    private static byte[] serialized(int type, Account a, byte[] to, int token, byte[] amount, BigInteger fee, long nonce, JsonObject tx) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(1);
        out.writeBytes(ByteBuffer.allocate(4).putInt(a.id).array());
        out.writeBytes(hex(a.address));
        out.writeBytes(to);
        out.writeBytes(ByteBuffer.allocate(4).putInt(token).array());
        if (amount != null) {
            out.writeBytes(amount);
        }
        out.writeBytes(packed(fee, 11));
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) nonce).array());
        out.writeBytes(ByteBuffer.allocate(8).putLong(tx.get("validFrom").getAsLong() & 0xffffffffL).array());
        out.writeBytes(ByteBuffer.allocate(8).putLong(tx.get("validUntil").getAsLong() & 0xffffffffL).array());
        return out.toByteArray();
    }

    /** The protocol's packed form (mantissa, then a 5-bit decimal exponent); the value must be exact in it. */
    private static byte[] packed(BigInteger value, int mantissaBits) {
        BigInteger max = BigInteger.ONE.shiftLeft(mantissaBits).subtract(BigInteger.ONE);
        int exponent = 0;
        while (value.compareTo(max.multiply(BigInteger.TEN.pow(exponent))) > 0) {
            exponent++;
        }
        BigInteger[] mantissa = value.divideAndRemainder(BigInteger.TEN.pow(exponent));
        if (exponent > 31 || mantissa[1].signum() != 0) {
            throw new IllegalArgumentException("Amount is not packable");
        }
        return fixed(mantissa[0].shiftLeft(5).or(BigInteger.valueOf(exponent)), (mantissaBits + 5) / 8);
    }

    private static byte[] fixed(BigInteger value, int length) {
        byte[] b = value.toByteArray();
        if (b.length - (b[0] == 0 ? 1 : 0) > length) {
            throw new IllegalArgumentException("Amount is too big");
        }
        byte[] out = new byte[length];
        int n = Math.min(b.length, length);
        System.arraycopy(b, b.length - n, out, length - n, n);
        return out;
    }

    /** Wei as ETH, as the library writes amounts in the signed text ("1.5", "1.0"). */
    private static String format(BigInteger wei) {
        String s = new BigDecimal(wei).movePointLeft(18).stripTrailingZeros().toPlainString();
        return s.contains(".") ? s : s + ".0";
    }

    private static byte[] hex(String s) {
        return HEX.parseHex(s.replaceFirst("^(0x|sync:)", "").toLowerCase());
    }

    private Account account(String address, boolean make) {
        String key = address.toLowerCase();
        if (!make) {
            return accounts.get(key);
        }
        return accounts.computeIfAbsent(key, k -> {
            Account a = new Account();
            a.id = accounts.size() + 1;
            a.address = k;
            return a;
        });
    }
}
