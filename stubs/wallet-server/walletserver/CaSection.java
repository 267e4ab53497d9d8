/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: inheritance contract accounts (CA).
 * An owner wallet names an inheritor wallet on a chain; the inheritor accepts; the account gets its
 * address: on BTC at once (a P2WSH script that the owner's keys 0 and 1 spend, or the inheritor's
 * keys 0 and 1913907875 once it took control), on the EVM chains when the owner's deploy is in a
 * block. The owner keeps it active; when it is inactive the inheritor may take control. Its sends
 * are recorded on the chains of the ledger.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.web3j.crypto.ContractUtils;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CaSection implements Section {

    /** The suffix of the address hash CaDetailPresenter checks (the literal it holds). */
    private static final String HASH_SALT = "YOUR_CA_HASH_SALT";
    /** The days without activity after which the inheritor may take control (CaDetailActivity's). */
    private static final long MAX_INACTIVE_SECONDS = 416L * 24 * 3600;
    /** The key index the inheritor signs with beside its key 0 (UtxoSendConfirmPresenter's). */
    private static final int HEIR_KEY = 1913907875;
    /** Statuses: to accept, to deploy, deploying, address generated. */
    private static final int TO_ACCEPT = 0, TO_DEPLOY = 1, DEPLOYING = 2, READY = 3;

    private static final class Ca {
        long eccID;
        String chain;
        String owner;
        String heir = "";
        int status = TO_ACCEPT;
        String address = "";
        String pubOrAddr = "";
        String redeemScript = "";
        String txHash = "";
        long lastActive;
        boolean heirInControl;
    }

    /** Each running server's accounts (the BTC send section asks for a wallet's). */
    private static final Map<WalletServer, CaSection> BY_SERVER = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private WalletServer server;
    private final Map<Long, Ca> accounts = new LinkedHashMap<>();
    private long nextId = 700;

    @Override
    public void register(Routes routes, WalletServer server) {
        CaSection s = new CaSection();
        s.server = server;
        BY_SERVER.put(server, s);
        for (String chain : List.of("ETH", "BSC", "TRX", "BTC")) {
            String path = "/brarenia/" + chain.toLowerCase() + "/";
            routes.post(path + "getInheritanceContractAccount", request -> s.get(chain, request));
            routes.post(path + "setInheritanceContractAccount", request -> s.set(chain, request));
            routes.post(path + "updateInheritanceContractAccount", request -> s.update(chain, request));
            routes.post(path + "sendInheritanceContractAccountTx", request -> s.send(chain, request));
        }
        server.ledger.listen(s::recorded);
    }

    /** The account the wallet owns or inherits on the chain, or null. */
    private Ca of(String chain, String walletId) {
        for (Ca ca : accounts.values()) {
            if (ca.chain.equals(chain) && (ca.owner.equals(walletId) || ca.heir.equals(walletId))) {
                return ca;
            }
        }
        return null;
    }

    private Routes.Reply get(String chain, Routes.Request request) {
        Wallets.Wallet w = server.wallets.byHash(request.text("extendedKeysHash"));
        if (w == null) {
            return Routes.Reply.fail(-1, "wallet not found");
        }
        Ca ca = of(chain, w.walletId);
        JsonObject data = new JsonObject();
        data.addProperty("eccID", ca == null ? 0 : ca.eccID);
        data.addProperty("walletId", ca == null ? w.walletId : ca.owner);
        data.addProperty("otherWalletId", ca == null ? "" : ca.heir);
        data.addProperty("status", ca == null ? TO_ACCEPT : ca.status);
        data.addProperty("address", ca == null ? "" : ca.address);
        data.addProperty("pubOrAddr", ca == null ? "" : ca.pubOrAddr);
        data.addProperty("caAddressHash", ca == null || ca.address.isEmpty() ? ""
                : Chain.sha256(ca.address + ":" + ca.pubOrAddr + HASH_SALT));
        data.addProperty("redeemScript", ca == null ? "" : ca.redeemScript);
        data.addProperty("lastActiveTime", ca == null ? 0 : ca.lastActive);
        return Routes.Reply.ok(data);
    }

    private Routes.Reply set(String chain, Routes.Request request) {
        Wallets.Wallet w = server.wallets.byHash(request.text("extendedKeysHash"));
        String heir = request.text("otherWalletId");
        if (w == null) {
            return Routes.Reply.fail(-1, "wallet not found");
        }
        if (heir.equals(w.walletId) || server.wallets.get(heir) == null) {
            return Routes.Reply.fail(-1, "no wallet " + heir + " to inherit");
        }
        if (of(chain, w.walletId) != null) {
            return Routes.Reply.fail(-1, "this wallet has an inheritance account already");
        }
        Ca ca = new Ca();
        ca.eccID = nextId++;
        ca.chain = chain;
        ca.owner = w.walletId;
        ca.heir = heir;
        ca.lastActive = System.currentTimeMillis() / 1000;
        accounts.put(ca.eccID, ca);
        tell(ca);
        return Routes.Reply.ok(new JsonObject());
    }

    private Routes.Reply update(String chain, Routes.Request request) {
        Wallets.Wallet w = server.wallets.byHash(request.text("extendedKeysHash"));
        Ca ca = accounts.get(request.number("eccID"));
        if (w == null || ca == null || !ca.chain.equals(chain)) {
            return Routes.Reply.fail(-1, "no such inheritance account");
        }
        boolean owner = ca.owner.equals(w.walletId);
        boolean heir = ca.heir.equals(w.walletId);
        long now = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        String action = request.text("action");
        switch (owner ? "owner:" + action : heir ? "heir:" + action : action) {
            case "heir:accept":
                if (ca.status == TO_ACCEPT) {
                    if (chain.equals("BTC")) {
                        generateBtc(ca);
                    } else {
                        // The deploy's constructor arguments: the holder (the owner's address 0, which
                        // signs its sends) and the inheritor.
                        ca.pubOrAddr = server.wallets.get(ca.owner).ethAddress + ":" + server.wallets.get(ca.heir).ethAddress;
                        ca.status = TO_DEPLOY;
                    }
                }
                break;
            case "heir:reject":
            case "owner:delete":
                accounts.remove(ca.eccID);
                break;
            case "owner:active":
                ca.lastActive = now;
                break;
            case "owner:inactive":
                ca.lastActive = 0;
                break;
            case "heir:takecontrol":
                boolean inactive = ca.status == READY && now > ca.lastActive + MAX_INACTIVE_SECONDS;
                ca.heirInControl |= inactive;
                data.addProperty("result", inactive ? "success" : "fail");
                break;
            default:
                return Routes.Reply.fail(-1, "the action " + action + " is not this wallet's");
        }
        tell(ca);
        return Routes.Reply.ok(data);
    }

    /**
     * The BTC account: both members' keys from the xpubs they registered, the redeem script
     * OP_IF 2 owner0 owner1 2 CHECKMULTISIG OP_ELSE 2 heir0 heirX 2 CHECKMULTISIG OP_ENDIF, its
     * P2WSH address.
     */
    private void generateBtc(Ca ca) {
        Wallets.Coin owner = server.wallets.get(ca.owner).coins.get("BTC");
        Wallets.Coin heir = server.wallets.get(ca.heir).coins.get("BTC");
        if (owner == null || heir == null || !owner.utxo() || !heir.utxo()) {
            return;
        }
        byte[] o0 = Chain.childKey(owner.xpub, 0);
        byte[] o1 = Chain.childKey(owner.xpub, 1);
        byte[] h0 = Chain.childKey(heir.xpub, 0);
        byte[] hx = Chain.childKey(heir.xpub, HEIR_KEY);
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        script.write(0x63);
        twoOfTwo(script, o0, o1);
        script.write(0x67);
        twoOfTwo(script, h0, hx);
        script.write(0x68);
        byte[] redeem = script.toByteArray();
        ca.redeemScript = Chain.HEX.formatHex(redeem);
        ca.address = Chain.Format.BTC.address(Chain.concat(new byte[] {0x00, 0x20}, Chain.sha256(redeem)));
        ca.pubOrAddr = Chain.HEX.formatHex(o0) + ":" + Chain.HEX.formatHex(h0);
        ca.status = READY;
    }

    private static void twoOfTwo(ByteArrayOutputStream script, byte[] a, byte[] b) {
        script.write(0x52);
        script.write(a.length);
        script.writeBytes(a);
        script.write(b.length);
        script.writeBytes(b);
        script.write(0x52);
        script.write(0xae);
    }

    /**
     * A send of the account. BTC: the outputs and the two signature sets of each input (key 0's,
     * then the other key's), put in the witness of the branch of who signs and sent. EVM: the
     * owner's deploy (its contract address becomes the account's) or a call, sent as is.
     */
    private Routes.Reply send(String chain, Routes.Request request) throws Exception {
        Wallets.Wallet w = server.wallets.byHash(request.text("extendedKeysHash"));
        Ca ca = accounts.get(request.number(chain.equals("BTC") ? "msId" : "eccID"));
        if (w == null || ca == null || !ca.chain.equals(chain)) {
            return Routes.Reply.fail(-1, "no such inheritance account");
        }
        Ledger.Note note = new Ledger.Note();
        note.remark = request.text("remark");
        note.receiveContactId = request.text("receiveContactId");
        if (chain.equals("BTC")) {
            boolean heir = ca.heir.equals(w.walletId);
            if (ca.status != READY || (heir && !ca.heirInControl)) {
                return Routes.Reply.fail(-1, "the account is not this wallet's to spend");
            }
            try {
                Ledger.UtxoTx tx = server.ledger.sendUtxo("BTC", signedBtc(ca, request, !heir), note);
                JsonObject data = new JsonObject();
                data.addProperty("txHash", tx.txid);
                return Routes.Reply.ok(data);
            } catch (Ledger.Refused refused) {
                return Routes.Reply.fail(refused.status, refused.getMessage());
            }
        }
        if (!server.ledger.evm.containsKey(chain)) {
            return Routes.Reply.fail(-1, "no " + chain + " chain here");
        }
        try {
            Ledger.EvmTx tx = server.ledger.sendEvm(chain, request.text("hexTx"), note);
            if (ca.status == TO_DEPLOY && (tx.to.isEmpty() || tx.to.equals("0x")) && ca.owner.equals(w.walletId)) {
                ca.address = Chain.evm(Numeric.toHexString(ContractUtils.generateContractAddress(
                        Numeric.hexStringToByteArray(tx.from), tx.nonce)));
                ca.txHash = tx.hash;
                ca.status = DEPLOYING;
                tell(ca);
            }
            JsonObject data = new JsonObject();
            data.addProperty("hash", tx.hash);
            return Routes.Reply.ok(data);
        } catch (Ledger.Refused refused) {
            return Routes.Reply.fail(refused.status, refused.getMessage());
        }
    }

    /** The spend of the account's outputs with the witness [empty, sig0, sig1, branch, script]. */
    private static String signedBtc(Ca ca, Routes.Request request, boolean ownerBranch) {
        JsonArray inputs = request.body.getAsJsonArray("inputs");
        JsonArray outputs = request.body.getAsJsonArray("outputs");
        JsonArray sigs = request.body.getAsJsonArray("sigList");
        int n = inputs.size();
        if (sigs == null || sigs.size() != 2 * n) {
            throw new IllegalArgumentException("two signatures of each input needed");
        }
        byte[] redeem = Chain.HEX.parseHex(ca.redeemScript);
        ByteArrayOutputStream tx = new ByteArrayOutputStream();
        tx.writeBytes(new byte[] {2, 0, 0, 0, 0, 1});
        tx.write(n);
        for (JsonElement e : inputs) {
            JsonObject i = e.getAsJsonObject();
            tx.writeBytes(Chain.reverse(Chain.HEX.parseHex(i.get("txHash").getAsString())));
            tx.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) i.get("index").getAsLong()).array());
            tx.write(0);
            tx.writeBytes(new byte[] {-1, -1, -1, -1});
        }
        tx.write(outputs.size());
        for (JsonElement e : outputs) {
            JsonObject o = e.getAsJsonObject();
            tx.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(o.get("amount").getAsLong()).array());
            byte[] script = Chain.Format.BTC.script(o.get("address").getAsString());
            tx.write(script.length);
            tx.writeBytes(script);
        }
        for (int i = 0; i < n; i++) {
            tx.write(5);
            tx.write(0);
            for (String sig : new String[] {sigs.get(i).getAsString(), sigs.get(n + i).getAsString()}) {
                byte[] bytes = Chain.HEX.parseHex(sig);
                tx.write(bytes.length);
                tx.writeBytes(bytes);
            }
            if (ownerBranch) {
                tx.write(1);
                tx.write(1);
            } else {
                tx.write(0);
            }
            tx.write(redeem.length);
            tx.writeBytes(redeem);
        }
        tx.writeBytes(new byte[4]);
        return Chain.HEX.formatHex(tx.toByteArray());
    }

    /** An EVM deploy in a block: the account's address is generated. */
    private void recorded(String chain, Object tx, Set<String> addresses, boolean mined) {
        if (!mined || !(tx instanceof Ledger.EvmTx)) {
            return;
        }
        synchronized (server) {
            for (Ca ca : accounts.values()) {
                if (ca.status == DEPLOYING && ca.txHash.equalsIgnoreCase(((Ledger.EvmTx) tx).hash)) {
                    ca.status = READY;
                    tell(ca);
                }
            }
        }
    }

    private void tell(Ca ca) {
        server.devices.push(ca.owner, "multiSign", ca.chain);
        if (!ca.heir.isEmpty()) {
            server.devices.push(ca.heir, "multiSign", ca.chain);
        }
    }

    /**
     * The BTC account address a wallet spends from when it sends with its CA on (getTxElement's
     * caStatus above 0): the owner's, or the inheritor's once it took control; null when none.
     */
    static String btcAddress(WalletServer server, Wallets.Wallet w) {
        CaSection s = BY_SERVER.get(server);
        if (s == null || w == null) {
            return null;
        }
        for (Ca ca : s.accounts.values()) {
            if (ca.chain.equals("BTC") && ca.status == READY
                    && (ca.heirInControl ? ca.heir : ca.owner).equals(w.walletId)) {
                return ca.address;
            }
        }
        return null;
    }
}
