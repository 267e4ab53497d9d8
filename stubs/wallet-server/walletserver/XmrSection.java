/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: Monero's sends: the wallet's outputs
 * (with the key images that may spend them), decoys for its rings, and the signed transaction
 * recorded on the ledger's Monero chain.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class XmrSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        Monero xmr = server.ledger.xmr;
        if (xmr == null) {
            return;
        }
        routes.post("/brarenia/xmr/getTxElement", request -> {
            Wallets.Wallet w = WalletSection.wallet(server, request.body);
            Wallets.Coin c = w == null ? null : w.coins.get("XMR");
            if (c == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            JsonArray outputs = new JsonArray();
            synchronized (server.ledger) {
                for (String address : c.addresses) {
                    for (Monero.Output o : xmr.of(address)) {
                        outputs.add(output(o));
                    }
                }
            }
            JsonObject utxo = new JsonObject();
            utxo.add("outputs", outputs);
            JsonObject data = new JsonObject();
            data.add("utxo", utxo);
            data.add("fees", server.config.getAsJsonObject("fees").get("XMR"));
            data.addProperty("blockHash", UtxoSendSection.blockHash(xmr.height));
            data.addProperty("blockHeight", xmr.height);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/xmr/getRandomOuts", request -> {
            JsonArray groups = new JsonArray();
            synchronized (server.ledger) {
                for (int i = 0; i < Math.max(1, request.number("groups")); i++) {
                    JsonObject group = new JsonObject();
                    group.add("outputs", xmr.decoys(i));
                    groups.add(group);
                }
            }
            JsonObject data = new JsonObject();
            data.add("amount_outs", groups);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/xmr/sendTransaction", request -> {
            Ledger.Note note = new Ledger.Note();
            note.remark = request.text("remark");
            note.sendContactId = request.text("sendContactId");
            note.receiveContactId = request.text("receiveContactId");
            try {
                Monero.Tx tx = server.ledger.sendXmr(request.text("hexTx"), note);
                JsonObject data = new JsonObject();
                data.addProperty("hash", tx.hash);
                return Routes.Reply.ok(data);
            } catch (Ledger.Refused refused) {
                return Routes.Reply.fail(refused.status, refused.getMessage());
            }
        });
    }

    /** An output as the app's XmrOutput reads it. */
    static JsonObject output(Monero.Output o) {
        JsonObject out = new JsonObject();
        out.addProperty("amount", o.amount.toString());
        out.addProperty("global_index", o.globalIndex);
        out.addProperty("public_key", o.publicKey);
        out.addProperty("rct", o.rct);
        out.addProperty("tx_hash", o.txHash);
        JsonArray images = new JsonArray();
        o.keyImages.forEach(images::add);
        out.add("spend_key_images", images);
        out.addProperty("height", o.height);
        out.addProperty("tx_pub_key", o.txPubKey);
        out.addProperty("tx_prefix_hash", o.txHash);
        out.addProperty("timestamp", o.stamp / 1000);
        out.addProperty("tx_id", o.globalIndex);
        out.addProperty("index", o.index);
        return out;
    }
}
