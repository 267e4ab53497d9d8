/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: EOS accounts (whether an
 * account name is taken, the account of a public key), kept on the ledger's EOS chain,
 * and the actions of the transactions the EOS node takes, executed there: transfers, RAM bought and
 * sold on the chain's RAM market, NET and CPU staked and unstaked, accounts made.
 */
package walletserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.web3j.crypto.Sign;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class EosAccountSection implements Section {

    private static final X9ECParameters CURVE = SECNamedCurves.getByName("secp256k1");

    @Override
    public void register(Routes routes, WalletServer server) {
        Accounts.AccountChain eos = server.ledger.account.get("EOS");
        if (eos == null) {
            return;
        }
        routes.post("/brarenia/eos/accountExists", request -> {
            synchronized (server.ledger) {
                return eos.exists(request.text("address")) ? Routes.Reply.fail(-1, "account exists")
                        : Routes.Reply.ok(new JsonObject());
            }
        });
        routes.post("/brarenia/eos/getAccountByPublicKey", request -> {
            String account = accountOfKey(server, request.text("address"));
            if (account == null) {
                return Routes.Reply.fail(-1, "no account of this key");
            }
            JsonObject data = new JsonObject();
            data.addProperty("account", account);
            return Routes.Reply.ok(data);
        });
        ChainNode node = server.nodes.get("eos");
        if (node instanceof EosNode) {
            ((EosNode) node).execute(record -> execute(server, eos, record));
        }
    }

    /** The account whose key is this public key, or null. */
    static String accountOfKey(WalletServer server, String publicKey) {
        Accounts.AccountChain eos = server.ledger.account.get("EOS");
        synchronized (server.ledger) {
            for (Map.Entry<String, JsonObject> a : eos.accounts.entrySet()) {
                if (a.getValue().has("key") && a.getValue().get("key").getAsString().equals(publicKey)) {
                    return a.getKey();
                }
            }
        }
        return null;
    }

    /** The RAM market's price of a byte, in EOS. */
    static BigDecimal ramPrice(Accounts.AccountChain eos) {
        JsonObject market = market(eos);
        return new BigDecimal(market.get("core").getAsBigInteger(), 4)
                .divide(new BigDecimal(market.get("bytes").getAsBigInteger()), 10, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    private static JsonObject market(Accounts.AccountChain eos) {
        return eos.accounts.computeIfAbsent("eosio.ram", k -> {
            JsonObject m = new JsonObject();
            m.addProperty("core", eos.setting("ramCore", 655355000L));
            m.addProperty("bytes", eos.setting("ramBytes", 1073741824L));
            return m;
        });
    }

    /** An account's facts, made with the chain's RAM for a new account when first needed. */
    static JsonObject account(Accounts.AccountChain eos, String name) {
        JsonObject a = eos.open(name);
        if (!a.has("ram")) {
            a.addProperty("ram", eos.setting("accountRam", 8192));
            a.addProperty("ramUsed", eos.setting("accountRamUsed", 2996));
            a.addProperty("netUsed", 0);
            a.addProperty("cpuUsed", 0);
        }
        return a;
    }

    /**
     * An account's balance as the app reads it: "available_refunding|selfNet_selfCpu|
     * totalNet_totalCpu|ramTotal_ramUsed|netMax_netUsed|cpuMax_cpuUsed".
     */
    static String balance(Accounts.AccountChain eos, String name) {
        JsonObject a = account(eos, name);
        BigInteger totalNet = BigInteger.ZERO;
        BigInteger totalCpu = BigInteger.ZERO;
        for (Map.Entry<String, BigInteger> s : eos.stakes.entrySet()) {
            String[] parts = s.getKey().split("\\|");
            if (parts[1].equals(name)) {
                totalNet = parts[2].equals("net") ? totalNet.add(s.getValue()) : totalNet;
                totalCpu = parts[2].equals("cpu") ? totalCpu.add(s.getValue()) : totalCpu;
            }
        }
        return eos.balance(name) + "_0|" + eos.staked(name, name, "net") + "_" + eos.staked(name, name, "cpu") + "|"
                + totalNet + "_" + totalCpu + "|" + a.get("ram").getAsLong() + "_" + a.get("ramUsed").getAsLong() + "|"
                + totalNet.multiply(BigInteger.valueOf(eos.setting("netPerStake", 1))) + "_" + a.get("netUsed").getAsLong() + "|"
                + totalCpu.multiply(BigInteger.valueOf(eos.setting("cpuPerStake", 1))) + "_" + a.get("cpuUsed").getAsLong();
    }

    /**
     * Runs a pushed transaction's actions on the EOS chain: each authorized by its actor's key (the
     * signature's), all or none; recorded on the ledger under the transaction's id. Null when done,
     * else why it failed.
     */
    private static String execute(WalletServer server, Accounts.AccountChain eos, JsonObject record) {
        Accounts.Tx tx = new Accounts.Tx();
        synchronized (server.ledger) {
            Map<String, BigInteger> balances = new LinkedHashMap<>(eos.balances);
            Map<String, BigInteger> stakes = new LinkedHashMap<>(eos.stakes);
            Map<String, JsonObject> accounts = new LinkedHashMap<>();
            eos.accounts.forEach((k, v) -> accounts.put(k, v.deepCopy()));
            try {
                byte[] signer = signer(record);
                int size = record.get("packed_trx").getAsString().length() / 2;
                boolean first = true;
                for (JsonElement e : record.getAsJsonArray("actions")) {
                    JsonObject action = e.getAsJsonObject();
                    String actor = action.getAsJsonArray("authorization").get(0).getAsJsonObject().get("actor").getAsString();
                    JsonObject account = eos.account(actor);
                    if (account == null || !account.has("key") || !Arrays.equals(signer, publicKey(account.get("key").getAsString()))) {
                        throw new IllegalArgumentException("missing authority of " + actor);
                    }
                    account = account(eos, actor);
                    account.addProperty("netUsed", account.get("netUsed").getAsLong() + size);
                    account.addProperty("cpuUsed", account.get("cpuUsed").getAsLong() + eos.setting("cpuPerAction", 200));
                    run(eos, action, first ? tx : new Accounts.Tx());
                    first = false;
                }
            } catch (RuntimeException failed) {
                eos.balances.clear();
                eos.balances.putAll(balances);
                eos.stakes.clear();
                eos.stakes.putAll(stakes);
                eos.accounts.clear();
                eos.accounts.putAll(accounts);
                return failed.getMessage() == null ? String.valueOf(failed) : failed.getMessage();
            }
        }
        tx.hash = record.get("transaction_id").getAsString();
        tx.effect = Accounts.Effect.APPLIED;
        tx.payload = record.get("packed_trx").getAsString();
        try {
            server.ledger.sendAccount("EOS", tx);
        } catch (Ledger.Refused refused) {
            return refused.getMessage();
        }
        return null;
    }

    /** One action's effect on the chain, described in the record's transaction. */
    private static void run(Accounts.AccountChain eos, JsonObject action, Accounts.Tx tx) {
        String contract = action.get("account").getAsString();
        String name = action.get("name").getAsString();
        ByteBuffer data = ByteBuffer.wrap(Chain.HEX.parseHex(action.get("hex_data").getAsString())).order(ByteOrder.LITTLE_ENDIAN);
        tx.type = name;
        if (name.equals("transfer")) {
            tx.from = EosNode.name(data.getLong());
            tx.to = EosNode.name(data.getLong());
            tx.amount = BigInteger.valueOf(data.getLong());
            String symbol = symbol(data);
            tx.memo = new String(bytes(data, (int) varuint(data)), StandardCharsets.UTF_8);
            tx.asset = contract.equals("eosio.token") && symbol.equals("EOS") ? "" : contract;
            if (!eos.exists(tx.to)) {
                throw new IllegalArgumentException("to account does not exist");
            }
            if ((tx.asset.isEmpty() ? eos.balance(tx.from) : eos.token(tx.asset, tx.from)).compareTo(tx.amount) < 0) {
                throw new IllegalArgumentException("overdrawn balance");
            }
            if (tx.asset.isEmpty()) {
                eos.add(tx.from, tx.amount.negate());
                eos.add(tx.to, tx.amount);
            } else {
                eos.addToken(tx.asset, tx.from, tx.amount.negate());
                eos.addToken(tx.asset, tx.to, tx.amount);
            }
            return;
        }
        if (!contract.equals("eosio")) {
            throw new IllegalArgumentException("action " + contract + "::" + name + " is not taken");
        }
        JsonObject market = market(eos);
        BigInteger core = market.get("core").getAsBigInteger();
        BigInteger ram = market.get("bytes").getAsBigInteger();
        switch (name) {
            case "buyrambytes":
            case "buyram": {
                tx.from = EosNode.name(data.getLong());
                tx.to = EosNode.name(data.getLong());
                BigInteger bytes;
                if (name.equals("buyram")) {
                    tx.amount = BigInteger.valueOf(data.getLong());
                    bytes = ram.multiply(tx.amount).divide(core.add(tx.amount));
                } else {
                    bytes = BigInteger.valueOf(data.getInt() & 0xffffffffL);
                    tx.amount = core.multiply(bytes).add(ram.subtract(bytes).subtract(BigInteger.ONE)).divide(ram.subtract(bytes));
                }
                spend(eos, tx.from, tx.amount);
                JsonObject receiver = account(eos, tx.to);
                receiver.addProperty("ram", receiver.get("ram").getAsLong() + bytes.longValueExact());
                market.addProperty("core", core.add(tx.amount));
                market.addProperty("bytes", ram.subtract(bytes));
                tx.detail = bytes.toString();
                return;
            }
            case "sellram": {
                tx.from = EosNode.name(data.getLong());
                tx.to = tx.from;
                long bytes = data.getLong();
                JsonObject seller = account(eos, tx.from);
                if (seller.get("ram").getAsLong() - bytes < seller.get("ramUsed").getAsLong()) {
                    throw new IllegalArgumentException("account has insufficient ram");
                }
                tx.amount = core.multiply(BigInteger.valueOf(bytes)).divide(ram.add(BigInteger.valueOf(bytes)));
                seller.addProperty("ram", seller.get("ram").getAsLong() - bytes);
                eos.add(tx.from, tx.amount);
                market.addProperty("core", core.subtract(tx.amount));
                market.addProperty("bytes", ram.add(BigInteger.valueOf(bytes)));
                tx.detail = String.valueOf(bytes);
                return;
            }
            case "delegatebw":
            case "undelegatebw": {
                tx.from = EosNode.name(data.getLong());
                tx.to = EosNode.name(data.getLong());
                BigInteger net = BigInteger.valueOf(data.getLong());
                symbol(data);
                BigInteger cpu = BigInteger.valueOf(data.getLong());
                symbol(data);
                tx.amount = net.add(cpu);
                account(eos, tx.to);
                int sign = name.equals("delegatebw") ? 1 : -1;
                if (sign > 0) {
                    spend(eos, tx.from, tx.amount);
                } else if (eos.staked(tx.from, tx.to, "net").compareTo(net) < 0 || eos.staked(tx.from, tx.to, "cpu").compareTo(cpu) < 0) {
                    throw new IllegalArgumentException("insufficient staked");
                } else {
                    eos.add(tx.from, tx.amount);
                }
                eos.stakes.merge(tx.from + "|" + tx.to + "|net", sign > 0 ? net : net.negate(), BigInteger::add);
                eos.stakes.merge(tx.from + "|" + tx.to + "|cpu", sign > 0 ? cpu : cpu.negate(), BigInteger::add);
                return;
            }
            case "newaccount": {
                tx.from = EosNode.name(data.getLong());
                tx.to = EosNode.name(data.getLong());
                if (eos.exists(tx.to)) {
                    throw new IllegalArgumentException("account name already exists");
                }
                authority(data);
                String key = authority(data);
                JsonObject created = eos.open(tx.to);
                created.addProperty("key", key);
                created.addProperty("ram", 0);
                created.addProperty("ramUsed", eos.setting("accountRamUsed", 2996));
                created.addProperty("netUsed", 0);
                created.addProperty("cpuUsed", 0);
                return;
            }
            default:
                throw new IllegalArgumentException("action eosio::" + name + " is not taken");
        }
    }

    private static void spend(Accounts.AccountChain eos, String account, BigInteger amount) {
        if (eos.balance(account).compareTo(amount) < 0) {
            throw new IllegalArgumentException("overdrawn balance");
        }
        eos.add(account, amount.negate());
    }

    /** An asset's symbol ("EOS"), its precision byte skipped. */
    private static String symbol(ByteBuffer data) {
        byte[] symbol = bytes(data, 8);
        return new String(symbol, 1, 7, StandardCharsets.US_ASCII).trim().replace("\0", "");
    }

    /** An authority's first key, as EOS writes a public key ("EOS..."). */
    private static String authority(ByteBuffer data) {
        data.getInt();
        String key = null;
        for (long n = varuint(data); n > 0; n--) {
            data.get();
            byte[] point = bytes(data, 33);
            data.getShort();
            key = key != null ? key : keyText(point);
        }
        for (long n = varuint(data); n > 0; n--) {
            bytes(data, 18);
        }
        for (long n = varuint(data); n > 0; n--) {
            bytes(data, 6);
        }
        return key;
    }

    static String keyText(byte[] point) {
        return "EOS" + Chain.base58(Chain.concat(point, Arrays.copyOf(ripemd160(point), 4)));
    }

    /** The compressed point of a key as EOS writes it ("EOS..." or "PUB_K1_..."). */
    static byte[] publicKey(String text) {
        byte[] data = Chain.base58(text.startsWith("PUB_K1_") ? text.substring(7) : text.substring(3));
        return data == null || data.length < 33 ? new byte[0] : Arrays.copyOf(data, 33);
    }

    /** The key that made the transaction's signature (SIG_K1) over the chain id, the packed transaction and empty data. */
    private static byte[] signer(JsonObject record) {
        String text = record.getAsJsonArray("signatures").get(0).getAsString();
        if (!text.startsWith("SIG_K1_")) {
            throw new IllegalArgumentException("only K1 signatures are taken");
        }
        byte[] sig = Arrays.copyOf(Chain.base58(text.substring(7)), 65);
        byte[] digest = Chain.sha256(Chain.concat(Chain.HEX.parseHex(EosNode.CHAIN_ID),
                Chain.HEX.parseHex(record.get("packed_trx").getAsString()), new byte[32]));
        try {
            BigInteger key = Sign.signedMessageHashToKey(digest, new Sign.SignatureData((byte) (sig[0] - 4),
                    Arrays.copyOfRange(sig, 1, 33), Arrays.copyOfRange(sig, 33, 65)));
            byte[] xy = Chain.concat(new byte[] {4}, Arrays.copyOfRange(Chain.concat(new byte[64], key.toByteArray()),
                    key.toByteArray().length, key.toByteArray().length + 64));
            return CURVE.getCurve().decodePoint(xy).getEncoded(true);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad signature");
        }
    }

    private static byte[] ripemd160(byte[] data) {
        RIPEMD160Digest d = new RIPEMD160Digest();
        d.update(data, 0, data.length);
        byte[] out = new byte[20];
        d.doFinal(out, 0);
        return out;
    }

    private static byte[] bytes(ByteBuffer data, int n) {
        byte[] out = new byte[n];
        data.get(out);
        return out;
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
}
