/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the multisig accounts the apps set up (members,
 * threshold, kind, policy, tokens), their payments (initiated, answered by each member, sent) and
 * the replies the app reads of them (MultiSigBean and the UTXO, EVM, SOL and TRX transaction beans).
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Multisigs {

    /** The suffix of the address hash MultiSigPresenter checks (the literal it holds). */
    static final String HASH_SALT = "<HASH_SALT>";

    /** Account statuses (MultiSigBean.status): agreeing, to deploy, deploying, ready, failed, refused. */
    static final int MS_AGREEING = 0, MS_TO_DEPLOY = 1, MS_DEPLOYING = 2, MS_READY = 3, MS_FAILED = 4, MS_REFUSED = 5;
    /** Payment statuses: waiting for signatures, signed (to send), sent, in a block, failed, refused. */
    static final int TX_WAITING = 0, TX_SIGNED = 1, TX_SENT = 2, TX_DONE = 3, TX_FAILED = 4, TX_REFUSED = 5;
    /** A member's answer (OwnersBean.status): none yet, agreed, refused. */
    static final int ASKED = 0, AGREED = 1, REFUSED = 2;

    static final class Owner {
        String walletId;
        int signOrder;
        int signWeight = 1;
        /** Bits: 1 signer, 2 admin, 4 viewer. */
        int roles = 1;
        int status = ASKED;
        /** When it joined, or (a time-lock one's) last kept itself active. */
        long updated;
        /** An EVM contract's record of its last activity: a block, or from version 8 a time in seconds. */
        long active;
        String xpub = "";
        String ethAddress = "";
        String trxAddress = "";
        String btcPubkey = "";
        /** The member took the account off its list (deleteMs). */
        boolean deleted;
    }

    static final class Account {
        long msId;
        /** The coin symbol as initiateMs sent it (BTC, ETH, ERC20, BSC, TRX, TRC20, SOL, ...). */
        String coinType;
        String contract = "";
        String alias = "";
        String description = "";
        String initiator;
        int requiredNum;
        int ownerNum;
        int minOwner;
        int maxOwner;
        boolean enterprise;
        int version;
        int status = MS_AGREEING;
        String address = "";
        String redeemScript = "";
        String txHash = "";
        long created;
        long updated;
        long timestamp;
        /** The security admins' policy: limits (0: none), the whitelist's switch and its "address:name" entries. */
        String dailyLimit = "0";
        String monthlyLimit = "0";
        String whitelistOn = "OFF";
        final List<String> whitelist = new ArrayList<>();
        /** The account a token row belongs to (addTokenMs), or null. */
        Account parent;
        /** The contract's nonce: payments executed (EVM). */
        long nonce;
        final List<Owner> owners = new ArrayList<>();

        Owner owner(String walletId) {
            for (Owner o : owners) {
                if (o.walletId.equals(walletId)) {
                    return o;
                }
            }
            return null;
        }

        Account root() {
            return parent == null ? this : parent;
        }

        /** The chain its transactions go to: BTC, ETH, BSC, SOL, TRX, ... (tokens under their chain). */
        String chain() {
            String c = root().coinType.toUpperCase(Locale.ROOT);
            return c.equals("ERC20") ? "ETH" : c.equals("TRC20") ? "TRX" : c.equals("SPL20") ? "SOL" : c;
        }

        boolean utxo() {
            return List.of("BTC", "BCH", "LTC", "DASH", "DOGE", "DGB", "BSV", "ZEC").contains(chain());
        }

        boolean evm() {
            return List.of("ETH", "ETC", "BSC", "ARB", "OP", "BASE", "MATIC", "AVAX").contains(chain());
        }

        int agreed() {
            return (int) owners.stream().filter(o -> o.status == AGREED).count();
        }
    }

    /** A payment from an account, and each member's answer (signatures by wallet id). */
    static final class Payment {
        long msTxId;
        Account ms;
        int status = TX_WAITING;
        String remark = "";
        String receiveContactId = "";
        long created;
        long updated;
        long timestamp;
        String txHash = "";
        long height;
        final Map<String, Integer> answers = new LinkedHashMap<>();
        final Map<String, Long> answered = new LinkedHashMap<>();
        // UTXO: the inputs and outputs the initiator chose, each member's signatures (one an input).
        JsonArray inputs = new JsonArray();
        JsonArray outputs = new JsonArray();
        final Map<String, List<String>> sigs = new LinkedHashMap<>();
        int size;
        int vsize;
        // EVM: the call the contract makes, each member's signature (r, s, v) of it.
        String destination = "";
        String amountHex = "0x0";
        String hexData = "";
        long nonce;
        final Map<String, String[]> rsv = new LinkedHashMap<>();
        // SOL: the proposal's transaction account, amount and mint.
        String amount = "0";
        String tokenMint = "";
        String transactionAccount = "";
        String fee = "0";
        // TRX: the initiator's unsigned transaction (its JSON) as the chain read it; sigs holds each member's.
        String jsonStr = "";
        Accounts.Tx tron;

        int agreed() {
            return (int) answers.values().stream().filter(a -> a == AGREED).count();
        }

        int refused() {
            return (int) answers.values().stream().filter(a -> a == REFUSED).count();
        }
    }

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Payment> payments = new LinkedHashMap<>();
    private long nextMsId = 100;
    private long nextTxId = 500;

    long newMsId() {
        return nextMsId++;
    }

    long newTxId() {
        return nextTxId++;
    }

    /** The accounts a wallet is a member of (and has not deleted). */
    List<Account> of(String walletId) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            Owner o = a.owner(walletId);
            if (o != null && !o.deleted) {
                out.add(a);
            }
        }
        return out;
    }

    /** The MultiSigBean the app reads, with the address hash MultiSigPresenter checks. */
    static JsonObject bean(Account a) {
        JsonObject b = new JsonObject();
        b.addProperty("msId", a.msId);
        b.addProperty("address", a.address);
        b.addProperty("alias", a.alias);
        b.addProperty("coinType", a.coinType);
        b.addProperty("contractAddress", a.contract);
        b.addProperty("tokenId", "");
        b.addProperty("createTime", String.valueOf(a.created));
        b.addProperty("updateTime", String.valueOf(a.updated));
        b.addProperty("description", a.description);
        b.addProperty("initiator", a.initiator);
        b.addProperty("ownerNum", a.ownerNum);
        b.addProperty("redeemScript", a.redeemScript);
        b.addProperty("requiredNum", a.requiredNum);
        b.addProperty("status", a.status);
        b.addProperty("timestamp", a.timestamp);
        b.addProperty("txHash", a.txHash);
        b.addProperty("version", a.version);
        b.addProperty("isEnterprise", a.enterprise);
        b.addProperty("minOwner", a.minOwner);
        b.addProperty("maxOwner", a.maxOwner);
        b.addProperty("msAddressHash", a.address.length() > 10 ? addressHash(a) : "");
        JsonArray owners = new JsonArray();
        for (Owner o : a.owners) {
            owners.add(owner(o));
        }
        b.add("owners", owners);
        b.addProperty("policyDailyLimit", a.root().dailyLimit);
        b.addProperty("policyMonthlyLimit", a.root().monthlyLimit);
        b.addProperty("policyDailyUsed", "0");
        b.addProperty("policyMonthlyUsed", "0");
        b.addProperty("policyWhitelistOn", a.root().whitelistOn);
        b.addProperty("policyWhitelistAddrs", String.join("|", a.root().whitelist));
        return b;
    }

    /** sha256(msId:address + salt); ETC puts ":ETC:" in, SOL adds its multisig account from the redeem script. */
    static String addressHash(Account a) {
        if (a.coinType.equalsIgnoreCase("ETC")) {
            return Chain.sha256(a.msId + ":ETC:" + a.address + HASH_SALT);
        }
        if (a.coinType.equalsIgnoreCase("SOL")) {
            String[] parts = a.redeemScript.split(":");
            String account = parts.length == 3 ? parts[1] : parts.length == 2 ? parts[0] : "";
            return Chain.sha256(a.msId + ":" + a.address + ":" + account + HASH_SALT);
        }
        return Chain.sha256(a.msId + ":" + a.address + HASH_SALT);
    }

    static JsonObject owner(Owner o) {
        JsonObject j = new JsonObject();
        j.addProperty("walletId", o.walletId);
        j.addProperty("signOrder", o.signOrder);
        j.addProperty("signWeight", o.signWeight);
        j.addProperty("roles", o.roles);
        j.addProperty("status", o.status);
        j.addProperty("updateTime", String.valueOf(o.updated));
        j.addProperty("ethAddress", o.ethAddress);
        j.addProperty("trxAddress", o.trxAddress);
        j.addProperty("btcPubkey", o.btcPubkey);
        return j;
    }

    /** The members' answers to a payment, in the owners' order (EVM: with their r, s, v). */
    private static JsonArray answers(Payment p) {
        JsonArray out = new JsonArray();
        for (Owner o : p.ms.root().owners) {
            JsonObject j = owner(o);
            j.addProperty("status", p.answers.getOrDefault(o.walletId, ASKED));
            j.addProperty("updateTime", String.valueOf(p.answered.getOrDefault(o.walletId, p.created)));
            String[] rsv = p.rsv.get(o.walletId);
            if (rsv != null) {
                j.addProperty("r", rsv[0]);
                j.addProperty("s", rsv[1]);
                j.addProperty("v", rsv[2]);
            }
            out.add(j);
        }
        return out;
    }

    private static void common(JsonObject b, Payment p) {
        b.addProperty("msId", p.ms.msId);
        b.addProperty("msTxId", p.msTxId);
        b.addProperty("txHash", p.txHash);
        b.addProperty("height", p.height);
        b.addProperty("createTime", String.valueOf(p.created));
        b.addProperty("updateTime", String.valueOf(p.updated));
        b.addProperty("remark", p.remark);
        b.addProperty("receiveContactId", p.receiveContactId);
        b.addProperty("status", p.status);
        b.addProperty("timestamp", p.timestamp);
        b.add("owners", answers(p));
    }

    /** UtxoMsTxBean: inputs {address, value, satoshis, txHash, txHex, vIndex}, outputs {address, value}. */
    static JsonObject utxoBean(Payment p) {
        JsonObject b = new JsonObject();
        common(b, p);
        b.addProperty("txType", 0);
        b.addProperty("txSize", p.size);
        b.addProperty("txVsize", p.vsize);
        JsonArray inputs = new JsonArray();
        for (JsonElement e : p.inputs) {
            JsonObject i = e.getAsJsonObject();
            JsonObject in = new JsonObject();
            in.addProperty("address", p.ms.address);
            in.addProperty("value", i.get("satoshis").getAsLong());
            in.addProperty("satoshis", i.get("satoshis").getAsLong());
            in.addProperty("txHash", i.get("txHash").getAsString());
            in.addProperty("txHex", i.has("txHex") ? i.get("txHex").getAsString() : "");
            in.addProperty("vIndex", i.get("index").getAsLong());
            inputs.add(in);
        }
        b.add("inputs", inputs);
        JsonArray outputs = new JsonArray();
        for (JsonElement e : p.outputs) {
            JsonObject o = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("address", o.get("address").getAsString());
            out.addProperty("value", o.get("amount").getAsLong());
            outputs.add(out);
        }
        b.add("outputs", outputs);
        return b;
    }

    /** EthMsTxBean: from the contract; to the payee, or the token contract with the payee as receiver. */
    static JsonObject evmBean(Payment p) {
        JsonObject b = new JsonObject();
        common(b, p);
        Account a = p.ms;
        b.addProperty("address", a.root().address);
        b.addProperty("fromAddress", a.root().address);
        b.addProperty("toAddress", a.contract.isEmpty() ? p.destination : a.contract);
        b.addProperty("receiveAddress", p.destination);
        b.addProperty("amountHex", p.amountHex);
        b.addProperty("hexData", p.hexData);
        b.addProperty("tokenId", "");
        b.addProperty("gas", "0");
        b.addProperty("gasPrice", "0");
        b.addProperty("gasLimit", "0");
        b.addProperty("nonce", p.nonce);
        b.addProperty("hasInput", !p.hexData.isEmpty());
        b.addProperty("errorReason", "");
        return b;
    }

    /** SolMsTxBean: from the multisig's PDA to the payee, through the proposal's transaction account. */
    static JsonObject solBean(Payment p) {
        JsonObject b = new JsonObject();
        common(b, p);
        b.addProperty("address", p.ms.root().address);
        b.addProperty("fromAccount", p.ms.root().address);
        b.addProperty("fromAccountTag", "");
        b.addProperty("toAccount", p.destination);
        b.addProperty("toAccountTag", "");
        b.addProperty("amount", p.amount);
        b.addProperty("fee", p.fee);
        b.addProperty("tokenMint", p.tokenMint);
        b.addProperty("transactionAccount", p.transactionAccount);
        b.addProperty("txType", 0);
        b.addProperty("solErrorReason", "");
        return b;
    }

    /** TrxMsTxBean: from the multisig's account to the payee, with the transaction the members sign. */
    static JsonObject trxBean(Payment p) {
        JsonObject b = solBean(p);
        b.addProperty("assetId", p.ms.contract.isEmpty() ? "TRX" : p.ms.contract);
        b.addProperty("jsonStr", p.jsonStr);
        b.addProperty("trxErrorReason", "");
        return b;
    }

    static JsonObject bean(Payment p) {
        return p.ms.utxo() ? utxoBean(p) : p.ms.evm() ? evmBean(p) : p.ms.chain().equals("TRX") ? trxBean(p) : solBean(p);
    }
}
