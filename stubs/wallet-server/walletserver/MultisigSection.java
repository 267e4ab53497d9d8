/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: multisig. Member wallets register;
 * an account is initiated with its members, who agree or refuse; once all agree a UTXO account gets
 * its P2WSH address and the others wait for their deploy. Payments are initiated with the
 * initiator's signatures, answered by the others, and sent when enough agree (UTXO and TRX: the
 * server puts the signatures in the transaction; EVM and SOL: a member sends the call; SOL's
 * program transactions go on the SOL chain, an execution paying from the multisig's PDA). A TRX
 * multisig is an account of the initiator's key, deployed by its permission update. Each change
 * is pushed ("multiSign") to the members' devices. A deployed EVM contract's owners, signers,
 * weights and owners' last activity are read from the account; the app's official co-signer of
 * time-lock multisigs is a member wallet of its own, which joins at once; a token is added only if
 * the config lists it.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ContractUtils;
import org.web3j.crypto.Keys;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class MultisigSection implements Section {

    /** The suffix of the SOL address hash the app sends as a member's address (its literal). */
    private static final String SOL_SUFFIX = "_8uf_3Jk4Vi_2dnmZc9_09";
    private static final String W = "/brarenia/multiSig/wallet";
    /** The app's official co-signer of time-lock multisigs: the fixed wallet id its member screen adds. */
    private static final String OFFICIAL = com.brarenia.www.ui.multisig.MsContactSelectFragment.OWNBIT_OFFICIAL;
    /** The call an owner makes of a time-lock contract to keep itself active (MoreDetailActivity's). */
    private static final String KEEP_ALIVE = "02fb0c5e";

    private WalletServer server;
    private Multisigs ms;
    /** The official co-signer's keys: its BTC owner key (m/44'/0'/0'/0/0) and ETH key (m/44'/60'/0'/0/0). */
    private Bip32ECKeyPair officialBtc;
    private Bip32ECKeyPair officialEth;

    @Override
    public void register(Routes routes, WalletServer server) {
        MultisigSection s = new MultisigSection();
        s.server = server;
        s.ms = new Multisigs();
        s.official();
        s.routes(routes);
        server.ledger.listen(s::recorded);
    }

    private void routes(Routes routes) {
        routes.post(W + "/createWallet", request -> {
            String walletId = request.text("walletId");
            String xpub = request.text("extendedKeys");
            Wallets.Wallet known = server.wallets.get(walletId);
            Wallets.Wallet sameKeys = server.wallets.byHash(Chain.md5(xpub));
            if (known != null) {
                return known == sameKeys ? Routes.Reply.fail(-40, "wallet id already registered")
                        : Routes.Reply.fail(-1, "wallet id exists");
            }
            if (sameKeys != null) {
                return Routes.Reply.fail(-42, "mnemonic already belongs to wallet " + sameKeys.walletId);
            }
            Wallets.Wallet w = server.wallets.add(walletId, Chain.md5(xpub), "");
            w.type = "ms";
            w.clientId = request.text("clientId");
            w.ethAddress = Chain.evm(request.text("ethAddress"));
            return Routes.Reply.ok(new JsonObject());
        });
        routes.post(W + "/initiateMs", this::initiate);
        routes.post(W + "/confirmMs", this::confirm);
        routes.post(W + "/getAllMsList", request -> {
            Wallets.Wallet w = wallet(request);
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            long since = request.number("timestamp");
            JsonArray list = new JsonArray();
            for (Multisigs.Account a : ms.of(w.walletId)) {
                if (a.timestamp >= since) {
                    list.add(Multisigs.bean(a));
                }
            }
            JsonObject data = new JsonObject();
            data.add("msList", list);
            return Routes.Reply.ok(data);
        });
        routes.post(W + "/getAllTxList", request -> {
            Wallets.Wallet w = wallet(request);
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            long since = request.number("timestamp");
            JsonObject data = new JsonObject();
            for (Multisigs.Account a : ms.of(w.walletId)) {
                JsonArray txs = new JsonArray();
                ms.payments.values().stream().filter(p -> p.ms == a && p.timestamp >= since)
                        .forEach(p -> txs.add(Multisigs.bean(p)));
                if (txs.isEmpty()) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.addProperty("msId", a.msId);
                group.addProperty("address", a.root().address);
                group.add("txList", txs);
                String key = a.chain().toLowerCase(Locale.ROOT) + "MsTxList";
                if (!data.has(key)) {
                    data.add(key, new JsonArray());
                }
                data.getAsJsonArray(key).add(group);
            }
            return Routes.Reply.ok(data);
        });
        routes.post(W + "/getMsInfo", request -> member(request, (w, a) -> {
            if ("true".equals(request.text("shouldUpdateActiveTime"))) {
                // the member keeps itself active (a time-lock multisig of BTC or TRX): its last activity
                a.root().owner(w.walletId).updated = server.ledger.stamp();
                changed(a);
            }
            return Routes.Reply.ok(Multisigs.bean(a));
        }));
        routes.post(W + "/updateMs", request -> member(request, (w, a) -> {
            a.alias = request.text("alias");
            a.description = request.text("description");
            changed(a);
            return Routes.Reply.ok(Multisigs.bean(a));
        }));
        routes.post(W + "/setPolicyMs", request -> member(request, (w, a) -> {
            Multisigs.Account root = a.root();
            if ((root.owner(w.walletId).roles & 4) == 0) {
                return Routes.Reply.fail(-1, "only a security admin sets the policy");
            }
            String value = request.text("policyValue");
            switch (request.text("policyType")) {
                case "DAILY_LIMIT":
                    root.dailyLimit = value;
                    break;
                case "MONTHLY_LIMIT":
                    root.monthlyLimit = value;
                    break;
                case "WHITELIST_ON":
                    root.whitelistOn = value;
                    break;
                case "WHITELIST_ADDR":
                    // "add:address:name" or "remove:address:any".
                    String[] parts = value.split(":", 2);
                    String address = parts.length < 2 ? "" : parts[1].split(":")[0];
                    root.whitelist.removeIf(entry -> entry.split(":")[0].equalsIgnoreCase(address));
                    if (parts[0].equals("add") && !address.isEmpty()) {
                        root.whitelist.add(parts[1]);
                    }
                    break;
                default:
                    return Routes.Reply.fail(-1, "unknown policy " + request.text("policyType"));
            }
            changed(a);
            return Routes.Reply.ok(Multisigs.bean(a));
        }));
        routes.post(W + "/addTokenMs", request -> member(request, (w, a) -> {
            String contract = request.text("contractAddress").trim();
            if (contract.isEmpty() || a.utxo()) {
                return Routes.Reply.fail(-1, "no token for this multisig");
            }
            Multisigs.Account root = a.root();
            boolean known = false;
            for (JsonElement e : TokenSection.tokens(server)) {
                JsonObject token = e.getAsJsonObject();
                known |= token.get("coinType").getAsString().equals(root.chain()) && token.get("id").getAsString().equalsIgnoreCase(contract);
            }
            if (!known) {
                // an HTTP error: the app takes any answer of this call as done, an error it shows in its dialog
                JsonObject refused = new JsonObject();
                refused.addProperty("status", -1);
                refused.addProperty("message", "unknown token contract " + contract);
                return Routes.Reply.json(400, refused);
            }
            for (Multisigs.Account t : ms.accounts.values()) {
                if (t.parent == root && t.contract.equalsIgnoreCase(contract)) {
                    return Routes.Reply.ok(Multisigs.bean(t));
                }
            }
            Multisigs.Account t = new Multisigs.Account();
            t.msId = ms.newMsId();
            t.parent = root;
            t.coinType = root.chain().equals("ETH") ? "ERC20" : root.coinType;
            t.contract = root.evm() ? Chain.evm(contract) : contract;
            t.alias = root.alias;
            t.description = root.description;
            t.initiator = root.initiator;
            t.created = server.ledger.stamp();
            ms.accounts.put(t.msId, t);
            changed(t);
            return Routes.Reply.ok(Multisigs.bean(t));
        }));
        routes.post(W + "/deleteMs", request -> member(request, (w, a) -> {
            a.owner(w.walletId).deleted = true;
            return Routes.Reply.ok(new JsonObject());
        }));
        routes.post(W + "/getBalance", request -> {
            Wallets.Wallet w = wallet(request);
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            JsonObject balances = new JsonObject();
            for (Multisigs.Account a : ms.of(w.walletId)) {
                balance(a, balances);
            }
            JsonObject data = new JsonObject();
            data.add(w.walletId, balances);
            return Routes.Reply.ok(data);
        });
        for (String coin : server.ledger.utxo.keySet()) {
            String path = "/brarenia/multiSig/" + coin.toLowerCase(Locale.ROOT);
            routes.post(path + "/getMsTxElement", request -> member(request, (w, a) -> utxos(a, request)));
            routes.post(path + "/initiateMsTx", request -> member(request, (w, a) -> initiateUtxo(w, a, request)));
            routes.post(path + "/confirmMsTx", request -> payment(request, (w, p) -> confirmUtxo(w, p, request)));
            routes.post(path + "/getMsTxInfo", request -> payment(request, (w, p) -> Routes.Reply.ok(Multisigs.bean(p))));
        }
        for (String coin : server.ledger.evm.keySet()) {
            String chain = "/brarenia/" + coin.toLowerCase(Locale.ROOT);
            routes.post(chain + "/getMSContractOwners", request -> contractOwners(coin, request, false));
            routes.post(chain + "/getMSContractOwnerBlocks", request -> contractOwners(coin, request, true));
            String path = "/brarenia/multiSig/" + coin.toLowerCase(Locale.ROOT);
            routes.post(path + "/getMsNonce", request -> member(request, (w, a) -> {
                JsonObject data = new JsonObject();
                data.addProperty("nonce", a.root().nonce);
                return Routes.Reply.ok(data);
            }));
            routes.post(path + "/initiateMsTx", request -> member(request, (w, a) -> initiateEvm(w, a, request)));
            routes.post(path + "/confirmMsTx", request -> payment(request, (w, p) -> confirmEvm(w, p, request)));
            routes.post(path + "/sendMsTx", request -> member(request, (w, a) -> sendEvm(coin, w, a, request)));
            routes.post(path + "/getMsTxInfo", request -> payment(request, (w, p) -> Routes.Reply.ok(Multisigs.bean(p))));
        }
        trxRoutes(routes);
        String sol = "/brarenia/multiSig/sol";
        routes.post(sol + "/initiateMsTx", request -> member(request, (w, a) -> initiateSol(w, a, request)));
        routes.post(sol + "/confirmMsTx", request -> payment(request, (w, p) -> {
            int answer = (int) request.number("confirm");
            if (answer == Multisigs.AGREED) {
                String refused = recordSol(request.text("hexTx"), "", BigInteger.ZERO);
                if (refused != null) {
                    return Routes.Reply.fail(-1, refused);
                }
            }
            answer(w, p, answer);
            return Routes.Reply.ok(Multisigs.bean(p));
        }));
        routes.post(sol + "/sendMsTx", request -> member(request, (w, a) -> sendSol(a, request)));
        routes.post(sol + "/getMsTxInfo", request -> payment(request, (w, p) -> Routes.Reply.ok(Multisigs.bean(p))));
    }

    // ---------------------------------------------------------------- accounts

    /** The official co-signer: a member wallet of the multisig service, with keys of its own (a new seed each start). */
    private void official() {
        byte[] seed = new byte[32];
        new SecureRandom().nextBytes(seed);
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(seed);
        int h = Bip32ECKeyPair.HARDENED_BIT;
        officialBtc = Bip32ECKeyPair.deriveKeyPair(master, new int[] {44 | h, h, h, 0, 0});
        officialEth = Bip32ECKeyPair.deriveKeyPair(master, new int[] {44 | h, 60 | h, h, 0, 0});
        Wallets.Wallet w = server.wallets.add(OFFICIAL, Chain.md5(Numeric.toHexString(seed)), "");
        w.type = "ms";
        w.ethAddress = Chain.evm("0x" + Keys.getAddress(officialEth.getPublicKey()));
    }

    /**
     * What the multisig contract at the address ("to") holds, as the app reads it, each list
     * ":"-joined: its owners (an enterprise one's admins, the others' signers; with blocks, each
     * "address_last active": its block, or from version 8 its block's time in seconds), its signers
     * and their weights.
     */
    private Routes.Reply contractOwners(String coin, Routes.Request request, boolean blocks) {
        String to = request.text("to");
        for (Multisigs.Account a : ms.accounts.values()) {
            if (a.parent != null || !a.evm() || !a.chain().equals(coin) || a.status != Multisigs.MS_READY
                    || !a.address.equalsIgnoreCase(to)) {
                continue;
            }
            List<String> owners = new ArrayList<>();
            for (Multisigs.Owner o : a.owners) {
                if ((o.roles & (a.enterprise ? 2 : 1)) != 0) {
                    owners.add(blocks ? o.ethAddress + "_" + o.active : o.ethAddress);
                }
            }
            List<String> signers = new ArrayList<>();
            List<String> weights = new ArrayList<>();
            for (Multisigs.Owner o : signers(a)) {
                signers.add(o.ethAddress);
                weights.add(String.valueOf(o.signWeight));
            }
            JsonObject data = new JsonObject();
            data.addProperty("owners", String.join(":", owners));
            data.addProperty("signers", String.join(":", signers));
            data.addProperty("signerWeights", String.join(":", weights));
            return Routes.Reply.ok(data);
        }
        return Routes.Reply.fail(-1, "no multisig contract at " + to);
    }

    private Routes.Reply initiate(Routes.Request request) {
        Wallets.Wallet w = wallet(request);
        if (w == null) {
            return Routes.Reply.fail(-1, "wallet not found");
        }
        Multisigs.Account a = new Multisigs.Account();
        a.enterprise = request.number("isEnterprise") == 1;
        // Signers with their weights, then admins and viewers (enterprise), each once with its roles.
        addMembers(a, request.body.get("owners"), 1, request.body.get("weights"));
        if (a.enterprise) {
            addMembers(a, request.body.get("adminOwners"), 2, null);
            addMembers(a, request.body.get("securityAdmins"), 4, null);
        }
        if (a.owner(w.walletId) == null) {
            return Routes.Reply.fail(-1, "the initiator is not a member");
        }
        for (Multisigs.Owner o : a.owners) {
            if (server.wallets.get(o.walletId) == null) {
                return Routes.Reply.fail(-1, "wallet id not found: " + o.walletId);
            }
        }
        a.coinType = request.text("coinType");
        a.contract = request.text("contractAddress");
        a.requiredNum = (int) request.number("requireNum");
        a.ownerNum = (int) request.number("ownerNum");
        a.minOwner = (int) request.number("minOwner");
        a.maxOwner = (int) request.number("maxOwner");
        a.version = (int) request.number("msVersion");
        a.alias = request.text("alias");
        String description = request.text("description");
        boolean forceNew = description.endsWith("_forcenew_");
        a.description = forceNew ? description.substring(0, description.length() - "_forcenew_".length()) : description;
        if (!forceNew) {
            Set<String> members = new HashSet<>();
            a.owners.forEach(o -> members.add(o.walletId));
            for (Multisigs.Account other : ms.accounts.values()) {
                Set<String> others = new HashSet<>();
                other.owners.forEach(o -> others.add(o.walletId));
                if (other.parent == null && other.status != Multisigs.MS_REFUSED && other.coinType.equalsIgnoreCase(a.coinType)
                        && other.contract.equalsIgnoreCase(a.contract) && other.requiredNum == a.requiredNum && others.equals(members)) {
                    return Routes.Reply.fail(-103, "the same multisig exists");
                }
            }
        }
        Multisigs.Owner me = a.owner(w.walletId);
        String refused = keys(a, me, request);
        if (refused != null) {
            return Routes.Reply.fail(-1, refused);
        }
        me.status = Multisigs.AGREED;
        a.msId = ms.newMsId();
        a.initiator = w.walletId;
        a.created = server.ledger.stamp();
        a.owners.forEach(o -> o.updated = a.created);
        Multisigs.Owner official = a.owner(OFFICIAL);
        if (official != null) {
            // the official co-signer joins at once, with its own keys
            official.btcPubkey = Chain.HEX.formatHex(officialBtc.getPublicKeyPoint().getEncoded(true));
            String eth = Chain.evm("0x" + Keys.getAddress(officialEth.getPublicKey()));
            official.ethAddress = a.utxo() ? "" : eth;
            official.trxAddress = a.chain().equals("TRX") ? Chain.base58check(Numeric.hexStringToByteArray("41" + eth.substring(2))) : "";
            official.status = Multisigs.AGREED;
        }
        ms.accounts.put(a.msId, a);
        agreedByAll(a);
        changed(a);
        return Routes.Reply.ok(Multisigs.bean(a));
    }

    private static void addMembers(Multisigs.Account a, JsonElement ids, int role, JsonElement weights) {
        if (ids == null || !ids.isJsonArray()) {
            return;
        }
        JsonArray list = ids.getAsJsonArray();
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).isJsonNull() ? "" : list.get(i).getAsString();
            Multisigs.Owner o = a.owner(id);
            if (o == null) {
                o = new Multisigs.Owner();
                o.walletId = id;
                o.signOrder = a.owners.size();
                o.roles = 0;
                a.owners.add(o);
            }
            o.roles |= role;
            if (weights != null && weights.isJsonArray() && i < weights.getAsJsonArray().size()) {
                o.signWeight = weights.getAsJsonArray().get(i).getAsInt();
            }
        }
    }

    private Routes.Reply confirm(Routes.Request request) throws Exception {
        return member(request, (w, a) -> {
            Multisigs.Owner o = a.owner(w.walletId);
            if (a.status != Multisigs.MS_AGREEING || o.status != Multisigs.ASKED) {
                return Routes.Reply.ok(Multisigs.bean(a));
            }
            int answer = (int) request.number("confirm");
            if (answer == Multisigs.AGREED) {
                String refused = keys(a, o, request);
                if (refused != null) {
                    return Routes.Reply.fail(-1, refused);
                }
            } else if (answer == Multisigs.REFUSED) {
                a.status = Multisigs.MS_REFUSED;
            } else {
                return Routes.Reply.fail(-1, "unknown answer " + answer);
            }
            o.status = answer;
            o.updated = server.ledger.stamp();
            agreedByAll(a);
            changed(a);
            return Routes.Reply.ok(Multisigs.bean(a));
        });
    }

    /**
     * A member's keys from what its wallet sent: its BTC xpub (the owner key is its child 0), its
     * address (none on a UTXO chain; SOL: "address:sha256(address + suffix)", checked), and for TRX
     * the Tron address of its ETH key, and the account the initiator's ETH key gave ("0x...:nonce").
     * Returns why it is refused, or null.
     */
    private static String keys(Multisigs.Account a, Multisigs.Owner o, Routes.Request request) {
        String xpub = request.text("extendedPubKey");
        if (!xpub.isEmpty()) {
            o.xpub = xpub;
            try {
                o.btcPubkey = Chain.HEX.formatHex(Chain.childKey(xpub, 0));
            } catch (IllegalArgumentException e) {
                return "invalid extended public key";
            }
        }
        String address = request.text("ethAddr");
        if (a.chain().equals("SOL")) {
            String[] parts = address.split(":");
            if (parts.length != 2 || !Chain.sha256(parts[0] + SOL_SUFFIX).equalsIgnoreCase(parts[1])) {
                return "invalid SOL address";
            }
            o.ethAddress = parts[0];
        } else if (!a.utxo() && address.matches("0x[0-9a-fA-F]{40}")) {
            o.ethAddress = Chain.evm(address);
        }
        // TRX: a member signs with its ETH key's Tron address; the initiator's redeem script names the
        // multisig's account ("0x...:index", its ETH key at that index).
        String[] account = request.text("redeemScript").split(":");
        if (a.chain().equals("TRX")) {
            o.trxAddress = o.ethAddress.isEmpty() ? "" : TronMultisig.address(o.ethAddress);
            if (account.length == 2 && account[0].matches("0x[0-9a-fA-F]{40}")) {
                a.redeemScript = TronMultisig.address(account[0]) + ":" + account[1];
            }
        }
        return null;
    }

    /** All members agreed: a UTXO account gets its redeem script and P2WSH address; others wait for their deploy. */
    private static void agreedByAll(Multisigs.Account a) {
        if (a.status != Multisigs.MS_AGREEING || a.agreed() < a.owners.size()) {
            return;
        }
        if (!a.utxo()) {
            a.status = Multisigs.MS_TO_DEPLOY;
            a.address = a.chain().equals("TRX") ? a.redeemScript.split(":")[0] : a.address;
            return;
        }
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        script.write(0x50 + a.requiredNum);
        List<Multisigs.Owner> signers = signers(a);
        for (Multisigs.Owner o : signers) {
            byte[] key = Chain.HEX.parseHex(o.btcPubkey);
            script.write(key.length);
            script.writeBytes(key);
        }
        script.write(0x50 + signers.size());
        script.write(0xae);
        byte[] redeem = script.toByteArray();
        a.redeemScript = Chain.HEX.formatHex(redeem);
        a.address = Chain.Format.BTC.address(Chain.concat(new byte[] {0x00, 0x20}, Chain.sha256(redeem)));
        a.status = Multisigs.MS_READY;
    }

    private static List<Multisigs.Owner> signers(Multisigs.Account a) {
        List<Multisigs.Owner> out = new ArrayList<>();
        for (Multisigs.Owner o : a.root().owners) {
            if ((o.roles & 1) != 0) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingInt(o -> o.signOrder));
        return out;
    }

    /** The account (and its token rows) changed: a new timestamp, and its members' devices told. */
    private void changed(Multisigs.Account a) {
        Multisigs.Account root = a.root();
        long stamp = server.ledger.stamp();
        for (Multisigs.Account t : ms.accounts.values()) {
            if (t == root || t.parent == root) {
                t.updated = stamp;
                t.timestamp = stamp;
                t.status = root.status;
                t.address = root.address;
                t.redeemScript = root.redeemScript;
                t.txHash = root.txHash;
                t.requiredNum = root.requiredNum;
                t.ownerNum = root.ownerNum;
                t.version = root.version;
                if (t != root) {
                    t.owners.clear();
                    t.owners.addAll(root.owners);
                }
            }
        }
        tell(root);
    }

    private void tell(Multisigs.Account a) {
        for (Multisigs.Owner o : a.root().owners) {
            if (!o.deleted) {
                server.devices.push(o.walletId, "multiSign", a.coinType);
            }
        }
    }

    /** The balances of an account as the app's multisig balance reply keys them. */
    private void balance(Multisigs.Account a, JsonObject out) {
        String address = a.root().address;
        if (address.isEmpty()) {
            return;
        }
        String chain = a.chain();
        synchronized (server.ledger) {
            if (a.utxo() && server.ledger.utxo.containsKey(chain)) {
                long confirmed = 0;
                long pending = 0;
                for (Ledger.Output o : server.ledger.utxo.get(chain).outputs.values()) {
                    if (o.spentBy == null && o.address.equals(address)) {
                        if (o.tx.height > 0) {
                            confirmed += o.value;
                        } else {
                            pending += o.value;
                        }
                    }
                }
                String prefix = chain.equals("BTC") ? "" : chain.toLowerCase(Locale.ROOT);
                JsonObject c = new JsonObject();
                c.addProperty(address, String.valueOf(confirmed));
                JsonObject u = new JsonObject();
                u.addProperty(address, String.valueOf(pending));
                out.add(prefix + (prefix.isEmpty() ? "confirm" : "Confirm"), c);
                out.add(prefix + (prefix.isEmpty() ? "unconfirm" : "Unconfirm"), u);
            } else if (a.evm() && server.ledger.evm.containsKey(chain)) {
                Ledger.EvmChain evm = server.ledger.evm.get(chain);
                String prefix = chain.equals("ETH") ? "" : chain.toLowerCase(Locale.ROOT) + "_";
                BigInteger amount = a.contract.isEmpty() ? evm.balance(address) : evm.token(a.contract, address);
                out.addProperty(prefix + address + (a.contract.isEmpty() ? "" : "_" + a.contract), amount.toString());
            } else if (chain.equals("SOL") && server.ledger.account.containsKey(chain)) {
                Accounts.AccountChain sol = server.ledger.account.get(chain);
                BigInteger amount = a.contract.isEmpty() ? sol.balance(address) : sol.token(a.contract, address);
                out.addProperty("sol_" + address + (a.contract.isEmpty() ? "" : "_" + a.contract), amount.toString());
            } else if (chain.equals("TRX") && server.ledger.account.containsKey(chain)) {
                Accounts.AccountChain trx = server.ledger.account.get(chain);
                BigInteger amount = a.contract.isEmpty() ? trx.balance(address) : trx.token(a.contract, address);
                out.addProperty(address + (a.contract.isEmpty() ? "" : "_" + a.contract), amount.toString());
            }
        }
    }

    // ---------------------------------------------------------------- payments

    private Routes.Reply utxos(Multisigs.Account a, Routes.Request request) {
        Ledger.UtxoChain chain = server.ledger.utxo.get(a.chain());
        if (a.root().status != Multisigs.MS_READY || chain == null) {
            return Routes.Reply.fail(-1, "the multisig has no address yet");
        }
        boolean pending = "true".equals(request.text("withUnconfirmUtxo"));
        Set<String> held = new HashSet<>();
        for (Multisigs.Payment p : ms.payments.values()) {
            if (p.ms.root() == a.root() && p.status <= Multisigs.TX_SIGNED) {
                p.inputs.forEach(i -> held.add(i.getAsJsonObject().get("txHash").getAsString() + ":"
                        + i.getAsJsonObject().get("index").getAsLong()));
            }
        }
        JsonArray utxo = new JsonArray();
        synchronized (server.ledger) {
            for (Ledger.Output o : chain.outputs.values()) {
                if (o.spentBy != null || !o.address.equals(a.root().address) || (o.tx.height == 0 && !pending)
                        || held.contains(o.txid + ":" + o.vout)) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("txHash", o.txid);
                bean.addProperty("vIndex", o.vout);
                bean.addProperty("address", o.address);
                bean.addProperty("amount", o.value);
                bean.addProperty("scriptPubKeyHex", o.script);
                bean.addProperty("blockHeight", o.tx.height);
                utxo.add(bean);
            }
        }
        JsonObject data = new JsonObject();
        data.add("utxo", utxo);
        data.add("fees", server.config.getAsJsonObject("fees").get(a.chain()));
        data.addProperty("blockHash", UtxoSendSection.blockHash(chain.height));
        data.addProperty("blockHeight", chain.height);
        return Routes.Reply.ok(data);
    }

    private Multisigs.Payment newPayment(Wallets.Wallet w, Multisigs.Account a, Routes.Request request) {
        Multisigs.Payment p = new Multisigs.Payment();
        p.msTxId = ms.newTxId();
        p.ms = a;
        p.remark = request.text("remark");
        p.receiveContactId = request.text("receiveContactId");
        p.created = server.ledger.stamp();
        p.answers.put(w.walletId, Multisigs.AGREED);
        p.answered.put(w.walletId, p.created);
        ms.payments.put(p.msTxId, p);
        return p;
    }

    private Routes.Reply initiateUtxo(Wallets.Wallet w, Multisigs.Account a, Routes.Request request) {
        if (a.root().status != Multisigs.MS_READY) {
            return Routes.Reply.fail(-1, "the multisig has no address yet");
        }
        JsonArray inputs = request.body.getAsJsonArray("inputs");
        JsonArray outputs = request.body.getAsJsonArray("outputs");
        List<String> sigs = strings(request.body.get("sigList"));
        if (inputs == null || inputs.isEmpty() || outputs == null || outputs.isEmpty() || sigs.size() != inputs.size()) {
            return Routes.Reply.fail(-1, "inputs, outputs and a signature of each input needed");
        }
        Ledger.UtxoChain chain = server.ledger.utxo.get(a.chain());
        synchronized (server.ledger) {
            for (JsonElement e : inputs) {
                JsonObject i = e.getAsJsonObject();
                Ledger.Output o = chain.outputs.get(i.get("txHash").getAsString() + ":" + i.get("index").getAsLong());
                if (o == null || o.spentBy != null || !o.address.equals(a.root().address)
                        || o.value != i.get("satoshis").getAsLong()) {
                    return Routes.Reply.fail(-1, "bad-txns-inputs-missingorspent");
                }
            }
        }
        Multisigs.Payment p = newPayment(w, a, request);
        p.inputs = inputs;
        p.outputs = outputs;
        p.sigs.put(w.walletId, sigs);
        return settle(p);
    }

    private Routes.Reply confirmUtxo(Wallets.Wallet w, Multisigs.Payment p, Routes.Request request) {
        int answer = (int) request.number("confirm");
        if (answer == Multisigs.AGREED) {
            List<String> sigs = strings(request.body.get("sigList"));
            if (sigs.size() != p.inputs.size()) {
                return Routes.Reply.fail(-1, "a signature of each input needed");
            }
            p.sigs.put(w.walletId, sigs);
        }
        answer(w, p, answer);
        return p.status == Multisigs.TX_FAILED ? Routes.Reply.fail(-1, p.remark) : Routes.Reply.ok(Multisigs.bean(p));
    }

    /** A member's answer: enough agreed signs the payment (UTXO: sent now), too many refusals end it. */
    private void answer(Wallets.Wallet w, Multisigs.Payment p, int answer) {
        if (p.status == Multisigs.TX_WAITING && !p.answers.containsKey(w.walletId)
                && (answer == Multisigs.AGREED || answer == Multisigs.REFUSED)) {
            p.answers.put(w.walletId, answer);
            p.answered.put(w.walletId, server.ledger.stamp());
        }
        settle(p);
    }

    private Routes.Reply settle(Multisigs.Payment p) {
        if (p.status == Multisigs.TX_WAITING) {
            int signers = signers(p.ms).size();
            if (p.agreed() >= p.ms.root().requiredNum) {
                p.status = Multisigs.TX_SIGNED;
                if (p.ms.utxo()) {
                    try {
                        Ledger.Note note = new Ledger.Note();
                        note.remark = p.remark;
                        note.receiveContactId = p.receiveContactId;
                        Ledger.UtxoTx tx = server.ledger.sendUtxo(p.ms.chain(), signedUtxo(p), note);
                        p.txHash = tx.txid;
                        p.size = tx.size;
                        p.vsize = tx.vsize;
                        p.status = Multisigs.TX_SENT;
                    } catch (Ledger.Refused refused) {
                        p.status = Multisigs.TX_FAILED;
                        paymentChanged(p);
                        return Routes.Reply.fail(refused.status, refused.getMessage());
                    }
                } else if (p.ms.chain().equals("TRX")) {
                    sendTrx(p);
                }
            } else if (signers - p.refused() < p.ms.root().requiredNum) {
                p.status = Multisigs.TX_REFUSED;
            }
        }
        paymentChanged(p);
        return Routes.Reply.ok(Multisigs.bean(p));
    }

    private void paymentChanged(Multisigs.Payment p) {
        p.updated = server.ledger.stamp();
        p.timestamp = p.updated;
        tell(p.ms);
    }

    /**
     * The payment as a signed transaction spending the account's P2WSH outputs (version 2, no
     * locktime, as the pages sign it): each input's witness is empty, the signatures of the first
     * requiredNum agreeing members in their key order, and the redeem script.
     */
    private static String signedUtxo(Multisigs.Payment p) {
        List<List<String>> sigs = new ArrayList<>();
        for (Multisigs.Owner o : signers(p.ms)) {
            if (p.sigs.containsKey(o.walletId) && sigs.size() < p.ms.root().requiredNum) {
                sigs.add(p.sigs.get(o.walletId));
            }
        }
        byte[] redeem = Chain.HEX.parseHex(p.ms.root().redeemScript);
        ByteArrayOutputStream tx = new ByteArrayOutputStream();
        tx.writeBytes(new byte[] {2, 0, 0, 0, 0, 1});
        varint(tx, p.inputs.size());
        for (JsonElement e : p.inputs) {
            JsonObject i = e.getAsJsonObject();
            tx.writeBytes(Chain.reverse(Chain.HEX.parseHex(i.get("txHash").getAsString())));
            tx.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) i.get("index").getAsLong()).array());
            tx.write(0);
            tx.writeBytes(new byte[] {-1, -1, -1, -1});
        }
        varint(tx, p.outputs.size());
        for (JsonElement e : p.outputs) {
            JsonObject o = e.getAsJsonObject();
            tx.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(o.get("amount").getAsLong()).array());
            byte[] script = Chain.Format.BTC.script(o.get("address").getAsString());
            varint(tx, script.length);
            tx.writeBytes(script);
        }
        for (int n = 0; n < p.inputs.size(); n++) {
            varint(tx, sigs.size() + 2);
            tx.write(0);
            for (List<String> member : sigs) {
                byte[] sig = Chain.HEX.parseHex(member.get(n));
                varint(tx, sig.length);
                tx.writeBytes(sig);
            }
            varint(tx, redeem.length);
            tx.writeBytes(redeem);
        }
        tx.writeBytes(new byte[4]);
        return Chain.HEX.formatHex(tx.toByteArray());
    }

    private static void varint(ByteArrayOutputStream out, long n) {
        if (n < 0xfd) {
            out.write((int) n);
        } else {
            out.write(0xfd);
            out.write((int) n & 0xff);
            out.write((int) (n >>> 8) & 0xff);
        }
    }

    private Routes.Reply initiateEvm(Wallets.Wallet w, Multisigs.Account a, Routes.Request request) {
        if (a.root().status != Multisigs.MS_READY) {
            return Routes.Reply.fail(-1, "the multisig contract is not deployed yet");
        }
        Multisigs.Payment p = newPayment(w, a, request);
        p.destination = Chain.evm(request.text("destination"));
        p.amountHex = request.text("amountHex");
        p.hexData = request.text("hexData");
        p.nonce = request.number("nonce");
        p.rsv.put(w.walletId, new String[] {request.text("r"), request.text("s"), request.text("v")});
        return settle(p);
    }

    private Routes.Reply confirmEvm(Wallets.Wallet w, Multisigs.Payment p, Routes.Request request) {
        int answer = (int) request.number("confirm");
        if (answer == Multisigs.AGREED) {
            p.rsv.put(w.walletId, new String[] {request.text("r"), request.text("s"), request.text("v")});
        }
        answer(w, p, answer);
        return Routes.Reply.ok(Multisigs.bean(p));
    }

    /**
     * A member sends the deploy (sendType "ms": a contract creation, whose address the account
     * takes) or a signed payment's call to the contract (sendType "tx"), which pays out from the
     * contract as the call asks.
     */
    private Routes.Reply sendEvm(String coin, Wallets.Wallet w, Multisigs.Account a, Routes.Request request) {
        String hex = request.text("hexTx");
        SignedRawTransaction signed;
        try {
            signed = (SignedRawTransaction) TransactionDecoder.decode(hex);
        } catch (RuntimeException e) {
            return Routes.Reply.fail(-1, "rlp: invalid transaction");
        }
        String to = signed.getTo() == null ? "" : Numeric.cleanHexPrefix(signed.getTo());
        Ledger.Note note = new Ledger.Note();
        Multisigs.Account root = a.root();
        if ("ms".equals(request.text("sendType"))) {
            if (root.status != Multisigs.MS_TO_DEPLOY || !to.isEmpty()) {
                return Routes.Reply.fail(-1, "not a deploy of this multisig");
            }
            try {
                Ledger.EvmTx tx = server.ledger.sendEvm(coin, hex, note);
                root.address = Chain.evm(Numeric.toHexString(ContractUtils.generateContractAddress(
                        Numeric.hexStringToByteArray(tx.from), tx.nonce)));
                root.txHash = tx.hash;
                root.status = Multisigs.MS_DEPLOYING;
                changed(root);
                JsonObject data = new JsonObject();
                data.addProperty("hash", tx.hash);
                return Routes.Reply.ok(data);
            } catch (Ledger.Refused refused) {
                return Routes.Reply.fail(refused.status, refused.getMessage());
            }
        }
        Multisigs.Payment p = ms.payments.get(request.number("msTxId"));
        if (p == null || p.ms != a || p.status != Multisigs.TX_SIGNED) {
            return Routes.Reply.fail(-1, "the payment is not signed by enough members");
        }
        if (!Chain.evm("0x" + to).equalsIgnoreCase(root.address)) {
            return Routes.Reply.fail(-1, "not a call of this multisig's contract");
        }
        BigInteger amount = Numeric.toBigInt(p.amountHex.isEmpty() ? "0x0" : p.amountHex);
        Ledger.EvmChain chain = server.ledger.evm.get(coin);
        synchronized (server.ledger) {
            BigInteger held = a.contract.isEmpty() ? chain.balance(root.address) : chain.token(a.contract, root.address);
            if (held.compareTo(amount) < 0) {
                return Routes.Reply.fail(-2, "insufficient funds in the multisig");
            }
        }
        note.remark = p.remark;
        note.receiveContactId = p.receiveContactId;
        try {
            Ledger.EvmTx tx = server.ledger.sendEvm(coin, hex, note);
            synchronized (server.ledger) {
                if (a.contract.isEmpty()) {
                    chain.add(root.address, amount.negate());
                    chain.add(p.destination, amount);
                } else {
                    chain.addToken(a.contract, root.address, amount.negate());
                    chain.addToken(a.contract, p.destination, amount);
                }
            }
            root.nonce++;
            p.txHash = tx.hash;
            p.status = Multisigs.TX_SENT;
            paymentChanged(p);
            JsonObject data = new JsonObject();
            data.addProperty("hash", tx.hash);
            return Routes.Reply.ok(data);
        } catch (Ledger.Refused refused) {
            return Routes.Reply.fail(refused.status, refused.getMessage());
        }
    }

    private Routes.Reply initiateSol(Wallets.Wallet w, Multisigs.Account a, Routes.Request request) {
        if (a.root().status != Multisigs.MS_READY) {
            return Routes.Reply.fail(-1, "the multisig is not deployed yet");
        }
        String refused = recordSol(request.text("hexTx"), "", BigInteger.ZERO);
        if (refused != null) {
            return Routes.Reply.fail(-1, refused);
        }
        Multisigs.Payment p = newPayment(w, a, request);
        p.destination = request.text("destination");
        p.amount = request.text("amount");
        p.tokenMint = request.text("tokenMint");
        p.transactionAccount = request.text("transactionAccount");
        p.txHash = solSignature(request.text("hexTx"));
        return settle(p);
    }

    /**
     * The deploy (sendType "ms": the multisig account and its PDA, which holds the funds, go in the
     * account's redeem script and address) or an approved proposal's execution (sendType "tx").
     */
    private Routes.Reply sendSol(Multisigs.Account a, Routes.Request request) {
        Multisigs.Account root = a.root();
        String signature = solSignature(request.text("hexTx"));
        if (signature.isEmpty()) {
            return Routes.Reply.fail(-1, "invalid transaction");
        }
        if ("ms".equals(request.text("sendType"))) {
            if (root.status != Multisigs.MS_TO_DEPLOY || request.text("multisigPda").isEmpty()) {
                return Routes.Reply.fail(-1, "not a deploy of this multisig");
            }
            String refused = recordSol(request.text("hexTx"), "", BigInteger.ZERO);
            if (refused != null) {
                return Routes.Reply.fail(-1, refused);
            }
            root.address = request.text("multisigPda");
            root.redeemScript = request.text("multisig") + ":" + root.address;
            root.txHash = signature;
            root.status = Multisigs.MS_READY;
            changed(root);
            return Routes.Reply.ok(new JsonObject());
        }
        Multisigs.Payment p = ms.payments.get(request.number("msTxId"));
        if (p == null || p.ms != a || p.status != Multisigs.TX_SIGNED) {
            return Routes.Reply.fail(-1, "the proposal is not approved by enough members");
        }
        // The program pays the proposal from the multisig's PDA (its token account for a mint).
        Accounts.AccountChain chain = server.ledger.account.get("SOL");
        BigInteger amount = new BigInteger(p.amount);
        synchronized (server.ledger) {
            BigInteger held = p.tokenMint.isEmpty() ? chain.balance(root.address) : chain.token(p.tokenMint, root.address);
            if (held.compareTo(amount) < 0) {
                return Routes.Reply.fail(-2, "insufficient funds in the multisig");
            }
        }
        String refused = recordSol(request.text("hexTx"), p.destination, amount);
        if (refused != null) {
            return Routes.Reply.fail(-1, refused);
        }
        synchronized (server.ledger) {
            if (p.tokenMint.isEmpty()) {
                chain.add(root.address, amount.negate());
                chain.add(p.destination, amount);
            } else {
                chain.addToken(p.tokenMint, root.address, amount.negate());
                chain.addToken(p.tokenMint, p.destination, amount);
            }
        }
        p.txHash = signature;
        p.status = Multisigs.TX_SENT;
        paymentChanged(p);
        return Routes.Reply.ok(Multisigs.bean(p));
    }

    /**
     * A multisig program transaction (the deploy, a proposal, an approval, an execution) on the SOL
     * chain: read as its node reads it (a recent block hash, its first key pays the fee), recorded
     * under its first signature with the payee and amount an execution pays (the program's own
     * accounts are not kept). Returns why it is refused, or null.
     */
    private String recordSol(String base64, String to, BigInteger amount) {
        Accounts.AccountChain chain = server.ledger.account.get("SOL");
        Accounts.Tx tx;
        try {
            synchronized (server.ledger) {
                tx = AccountTxs.sol(chain, Base64.getDecoder().decode(base64));
            }
        } catch (RuntimeException e) {
            return "transaction not taken: " + e.getMessage();
        }
        tx.effect = Accounts.Effect.APPLIED;
        tx.type = "multisig";
        tx.to = to;
        tx.amount = amount;
        tx.payload = base64;
        try {
            server.ledger.sendAccount("SOL", tx);
            return null;
        } catch (Ledger.Refused refused) {
            return refused.getMessage();
        }
    }

    /** A SOL transaction's id: its first signature (base58) of the base64 transaction; "" when none. */
    private static String solSignature(String base64) {
        try {
            byte[] tx = Base64.getDecoder().decode(base64);
            if (tx.length < 65 || tx[0] == 0) {
                return "";
            }
            byte[] sig = java.util.Arrays.copyOfRange(tx, 1, 65);
            BigInteger n = new BigInteger(1, sig);
            StringBuilder out = new StringBuilder();
            String b58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
            for (; n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
                out.insert(0, b58.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
            }
            for (int i = 0; i < sig.length && sig[i] == 0; i++) {
                out.insert(0, '1');
            }
            return out.toString();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** TRX: the account's permission update (its deploy), and payments the members sign. */
    private void trxRoutes(Routes routes) {
        String trx = "/brarenia/multiSig/trx";
        routes.post(trx + "/getAccountPermissionUpdate", request -> member(request, (w, a) -> permissionUpdate(a.root())));
        routes.post(trx + "/sendAccountPermissionUpdateTx", request -> member(request, (w, a) -> deployTrx(a.root(), request.text("tx"))));
        routes.post(trx + "/initiateMsTx", request -> member(request, (w, a) -> initiateTrx(w, a, request)));
        routes.post(trx + "/confirmMsTx", request -> payment(request, (w, p) -> {
            int answer = (int) request.number("confirm");
            if (answer == Multisigs.AGREED) {
                if (!TronMultisig.signer(p.tron.hash, request.text("sig")).equals(p.ms.root().owner(w.walletId).trxAddress)) {
                    return Routes.Reply.fail(-1, "not this member's signature");
                }
                p.sigs.put(w.walletId, List.of(request.text("sig")));
            }
            answer(w, p, answer);
            return Routes.Reply.ok(Multisigs.bean(p));
        }));
        routes.post(trx + "/getMsTxInfo", request -> payment(request, (w, p) -> Routes.Reply.ok(Multisigs.bean(p))));
        routes.post(trx + "/sameDestinationCountBeforeDate", request -> payment(request, (w, p) -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", ms.payments.values().stream().filter(o -> o.ms.root() == p.ms.root()
                    && o.msTxId < p.msTxId && o.destination.equals(p.destination)).count());
            return Routes.Reply.ok(data);
        }));
    }

    /** The account's TRX balance and address; while it waits for its deploy, its permission update to sign. */
    private Routes.Reply permissionUpdate(Multisigs.Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("address", a.address);
        synchronized (server.ledger) {
            data.addProperty("balance", server.ledger.account.get("TRX").balance(a.address).toString());
        }
        List<String> keys = new ArrayList<>();
        signers(a).forEach(o -> keys.add(o.trxAddress));
        data.addProperty("tx", a.status == Multisigs.MS_TO_DEPLOY && !a.address.isEmpty()
                ? TronMultisig.permissionUpdate(server, a.address, keys, a.requiredNum).toString() : "");
        data.addProperty("trxFeeValue", 0);
        data.addProperty("trxFeeForLeasing", 0);
        data.addProperty("trxPrepayValue", 0);
        return Routes.Reply.ok(data);
    }

    /**
     * The permission update signed by the account's own key goes on the TRX chain (the account pays
     * its fee); once in a block the multisig is ready.
     */
    private Routes.Reply deployTrx(Multisigs.Account a, String json) {
        Accounts.Tx tx = new Accounts.Tx();
        try {
            JsonObject signed = JsonParser.parseString(json).getAsJsonObject();
            JsonObject raw = signed.getAsJsonObject("raw_data");
            JsonObject contract = raw.getAsJsonArray("contract").get(0).getAsJsonObject();
            String owner = contract.getAsJsonObject("parameter").getAsJsonObject("value").get("owner_address").getAsString();
            tx.hash = Chain.HEX.formatHex(Chain.sha256(Chain.HEX.parseHex(signed.get("raw_data_hex").getAsString())));
            if (a.status != Multisigs.MS_TO_DEPLOY || !contract.get("type").getAsString().equals("AccountPermissionUpdateContract")
                    || !AccountTxs.tronAddress(owner).equals(a.address) || raw.get("expiration").getAsLong() < System.currentTimeMillis()
                    || !TronMultisig.signer(tx.hash, signed.getAsJsonArray("signature").get(0).getAsString()).equals(a.address)) {
                return Routes.Reply.fail(-1, "not a permission update of this multisig's account signed by its key");
            }
        } catch (RuntimeException e) {
            return Routes.Reply.fail(-1, "invalid transaction");
        }
        tx.from = a.address;
        tx.to = a.address;
        tx.fee = TronMultisig.DEPLOY_FEE;
        tx.type = "AccountPermissionUpdateContract";
        tx.effect = Accounts.Effect.APPLIED;
        tx.payload = json;
        try {
            server.ledger.sendAccount("TRX", tx);
        } catch (Ledger.Refused refused) {
            return Routes.Reply.fail(refused.status, refused.getMessage());
        }
        a.txHash = tx.hash;
        a.status = Multisigs.MS_DEPLOYING;
        changed(a);
        JsonObject data = new JsonObject();
        data.addProperty("hash", tx.hash);
        return Routes.Reply.ok(data);
    }

    /** A payment from the account, read as the chain reads it, with the initiator's signature of it. */
    private Routes.Reply initiateTrx(Wallets.Wallet w, Multisigs.Account a, Routes.Request request) {
        Multisigs.Account root = a.root();
        if (root.status != Multisigs.MS_READY) {
            return Routes.Reply.fail(-1, "the multisig is not deployed yet");
        }
        Accounts.Tx tx;
        try {
            synchronized (server.ledger) {
                tx = AccountTxs.tron(server, server.ledger.account.get("TRX"), request.text("jsonStr"));
            }
        } catch (RuntimeException e) {
            return Routes.Reply.fail(-1, "transaction not taken: " + e.getMessage());
        }
        if (!tx.from.equals(root.address) || !TronMultisig.signer(tx.hash, request.text("sig")).equals(root.owner(w.walletId).trxAddress)) {
            return Routes.Reply.fail(-1, "not a payment of this multisig signed by this member");
        }
        Multisigs.Payment p = newPayment(w, a, request);
        p.jsonStr = request.text("jsonStr");
        p.tron = tx;
        p.destination = tx.to;
        p.amount = tx.amount.toString();
        p.sigs.put(w.walletId, List.of(request.text("sig")));
        return settle(p);
    }

    /**
     * The agreeing members' signatures go in the payment's transaction (in their order) and the TRX
     * chain takes it: the account pays, as its active permission allows.
     */
    private void sendTrx(Multisigs.Payment p) {
        JsonObject signed = JsonParser.parseString(p.jsonStr).getAsJsonObject();
        JsonArray signatures = new JsonArray();
        signers(p.ms).stream().filter(o -> p.sigs.containsKey(o.walletId)).forEach(o -> signatures.add(p.sigs.get(o.walletId).get(0)));
        signed.add("signature", signatures);
        p.tron.payload = signed.toString();
        p.tron.note.remark = p.remark;
        p.tron.note.receiveContactId = p.receiveContactId;
        try {
            server.ledger.sendAccount("TRX", p.tron);
            p.txHash = p.tron.hash;
            p.status = Multisigs.TX_SENT;
        } catch (Ledger.Refused refused) {
            p.status = Multisigs.TX_FAILED;
        }
    }

    /** A deploy or payment of an account in a block: it is ready, or done; deposits: its members told. */
    private void recorded(String chain, Object tx, Set<String> addresses, boolean mined) {
        String hash = tx instanceof Ledger.UtxoTx ? ((Ledger.UtxoTx) tx).txid
                : tx instanceof Accounts.Tx ? ((Accounts.Tx) tx).hash : ((Ledger.EvmTx) tx).hash;
        long height = tx instanceof Ledger.UtxoTx ? ((Ledger.UtxoTx) tx).height
                : tx instanceof Accounts.Tx ? ((Accounts.Tx) tx).block : ((Ledger.EvmTx) tx).block;
        Ledger.EvmTx call = tx instanceof Ledger.EvmTx ? (Ledger.EvmTx) tx : null;
        synchronized (server) {
            for (Multisigs.Account a : ms.accounts.values()) {
                if (a.parent != null) {
                    continue;
                }
                // the contract's record of its owners' activity: all at its deploy, one at its keep-alive call
                long active = a.version >= 8 && call != null ? call.stamp / 1000 : height;
                if (mined && a.status == Multisigs.MS_DEPLOYING && a.txHash.equalsIgnoreCase(hash)) {
                    a.status = Multisigs.MS_READY;
                    a.owners.forEach(o -> o.active = active);
                    changed(a);
                } else if (mined && call != null && a.status == Multisigs.MS_READY && a.address.equalsIgnoreCase(call.to)
                        && call.input.startsWith(KEEP_ALIVE)) {
                    a.owners.stream().filter(o -> o.ethAddress.equalsIgnoreCase(call.from)).forEach(o -> o.active = active);
                    changed(a);
                } else if (!a.address.isEmpty() && addresses.stream().anyMatch(a.address::equalsIgnoreCase)) {
                    tell(a);
                }
            }
            for (Multisigs.Payment p : ms.payments.values()) {
                if (mined && p.status == Multisigs.TX_SENT && p.txHash.equalsIgnoreCase(hash)) {
                    p.status = Multisigs.TX_DONE;
                    p.height = height;
                    paymentChanged(p);
                }
            }
        }
    }

    // ---------------------------------------------------------------- requests

    private interface MemberCall {
        Routes.Reply handle(Wallets.Wallet w, Multisigs.Account a) throws Exception;
    }

    private interface PaymentCall {
        Routes.Reply handle(Wallets.Wallet w, Multisigs.Payment p) throws Exception;
    }

    private Wallets.Wallet wallet(Routes.Request request) {
        return server.wallets.byHash(request.text("extendedKeysHash"));
    }

    /** The call of a member of the account msId names. */
    private Routes.Reply member(Routes.Request request, MemberCall call) throws Exception {
        Wallets.Wallet w = wallet(request);
        Multisigs.Account a = ms.accounts.get(request.number("msId"));
        if (w == null || a == null || a.owner(w.walletId) == null) {
            return Routes.Reply.fail(-1, "no such multisig of this wallet");
        }
        return call.handle(w, a);
    }

    /** The call of a member about the payment msTxId names. */
    private Routes.Reply payment(Routes.Request request, PaymentCall call) throws Exception {
        return member(request, (w, a) -> {
            Multisigs.Payment p = ms.payments.get(request.number("msTxId"));
            if (p == null || p.ms != a) {
                return Routes.Reply.fail(-1, "no such transaction of this multisig");
            }
            return call.handle(w, p);
        });
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(s -> out.add(s.getAsString()));
        }
        return out;
    }
}
