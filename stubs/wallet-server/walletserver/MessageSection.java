/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: messages (the config's notices to
 * all, and to each wallet a message per transaction of its, pending then in a block) and feedback.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class MessageSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        routes.post("/brarenia/v2/message/getNewMsgs", request -> {
            long since = request.number("lastMsgTimestamp");
            JsonObject vos = new JsonObject();
            vos.add("sys", newer(server.config.getAsJsonArray("messages"), since));
            for (String field : new String[] {"extendedKeysHash", "btcPublicKeyHash"}) {
                for (String hash : request.text(field).split("\\|")) {
                    Wallets.Wallet w = server.wallets.byHash(hash);
                    List<JsonObject> own = w == null ? null : server.messages.get(w.walletId);
                    if (own != null && !vos.has(w.walletId)) {
                        JsonArray all = new JsonArray();
                        own.forEach(all::add);
                        vos.add(w.walletId, newer(all, since));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("msgRecordVos", vos);
            data.addProperty("serverTimestamp", server.ledger.stamp());
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/bitcoin/feed_back", request -> {
            if (request.text("content").isBlank()) {
                return Routes.Reply.fail(-1, "no content");
            }
            server.feedback.add(request.body);
            return Routes.Reply.ok(new JsonObject());
        });
    }

    private static JsonArray newer(JsonArray messages, long since) {
        JsonArray out = new JsonArray();
        if (messages != null) {
            for (JsonElement m : messages) {
                if (m.getAsJsonObject().get("timestamp").getAsLong() >= since) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** A TX message to a wallet for a transaction of its own coin (not for token transfers). */
    static void txMessage(WalletServer server, String walletId, String chain, Object tx, String side, boolean mined) {
        String hash;
        BigInteger amount = BigInteger.ZERO;
        int decimals;
        if (tx instanceof Ledger.UtxoTx) {
            Ledger.UtxoTx t = (Ledger.UtxoTx) tx;
            hash = t.txid;
            decimals = 8;
            for (JsonElement o : t.outputs) {
                String address = o.getAsJsonObject().get("address").getAsString();
                Wallets.Place place = server.wallets.find(chain, address);
                boolean mine = place != null && place.wallet.walletId.equals(walletId);
                if (mine == side.equals("RECEIVE")) {
                    amount = amount.add(BigInteger.valueOf(o.getAsJsonObject().get("value").getAsLong()));
                }
            }
        } else if (tx instanceof Accounts.Tx) {
            Accounts.Tx t = (Accounts.Tx) tx;
            if (!t.asset.isEmpty()) {
                return;
            }
            hash = t.hash;
            decimals = server.ledger.account.get(chain).decimals();
            amount = t.amount;
        } else {
            Ledger.EvmTx t = (Ledger.EvmTx) tx;
            if (!t.contract.isEmpty()) {
                return;
            }
            hash = t.hash;
            decimals = 18;
            amount = t.value;
        }
        JsonObject content = new JsonObject();
        content.addProperty("symbol", chain);
        content.addProperty("amount", new BigDecimal(amount, decimals).stripTrailingZeros().toPlainString());
        content.addProperty("messageSymbol", chain);
        content.addProperty("type", side);
        content.addProperty("txHash", hash);
        content.addProperty("push", mined ? "blockS" : "pend");
        content.addProperty("showMode", 0);
        content.addProperty("validUntil", "0");
        JsonObject message = new JsonObject();
        long stamp = server.ledger.stamp();
        message.addProperty("id", stamp);
        message.addProperty("important", false);
        message.addProperty("modifyDate", String.valueOf(stamp));
        message.addProperty("timestamp", stamp);
        message.addProperty("type", "TX");
        message.add("content", content);
        server.messages.computeIfAbsent(walletId, k -> new CopyOnWriteArrayList<>()).add(message);
    }
}
