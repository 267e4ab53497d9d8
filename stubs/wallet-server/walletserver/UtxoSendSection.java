/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: sends of the UTXO chains the config
 * names (unspent outputs and fee levels; the signed raw transaction broadcast to the ledger).
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.util.Locale;

final class UtxoSendSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        for (String coin : server.ledger.utxo.keySet()) {
            String path = coin.equals("BTC") ? "/brarenia/v2/bitcoin/wallet" : "/brarenia/" + coin.toLowerCase(Locale.ROOT);
            routes.post(path + "/getTxElement", request -> utxos(server, coin, request));
            routes.post(path + "/sendTransaction", request -> send(server, coin, request));
        }
    }

    /** The wallet's unspent outputs (confirmed, and pending ones when asked), fee levels, the tip. */
    private static Routes.Reply utxos(WalletServer server, String coin, Routes.Request request) {
        Wallets.Wallet w = WalletSection.wallet(server, request.body);
        Wallets.Coin c = w == null ? null : w.coins.get(coin);
        if (c == null) {
            return Routes.Reply.fail(-1, "wallet not found");
        }
        boolean pending = "true".equals(request.text("withUnconfirmUtxo"));
        // With its inheritance account on, a BTC wallet spends the account's outputs.
        String ca = coin.equals("BTC") && request.number("caStatus") > 0 ? CaSection.btcAddress(server, w) : null;
        WalletSection.seen(server, c);
        JsonArray utxo = new JsonArray();
        Ledger.UtxoChain chain = server.ledger.utxo.get(coin);
        synchronized (server.ledger) {
            for (Ledger.Output o : chain.outputs.values()) {
                if (o.spentBy != null || (o.tx.height == 0 && !pending)) {
                    continue;
                }
                Wallets.Place place = server.wallets.find(coin, o.address);
                if (ca != null ? !o.address.equals(ca) : place == null || place.wallet != w) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("txid", o.txid);
                bean.addProperty("txHash", o.txid);
                bean.addProperty("vIndex", o.vout);
                bean.addProperty("address", o.address);
                bean.addProperty("addressTxt", o.address);
                bean.addProperty("addressIndex", place == null ? 0 : place.index);
                bean.addProperty("addressType", place != null && place.isChange ? 1 : 0);
                bean.addProperty("amount", o.value);
                bean.addProperty("sumOutAmount", o.value);
                bean.addProperty("scriptPubKeyHex", o.script);
                bean.addProperty("txHex", o.tx.hex);
                bean.addProperty("blockHeight", o.tx.height);
                utxo.add(bean);
            }
        }
        JsonObject data = new JsonObject();
        data.add("utxo", utxo);
        data.add("fees", server.config.getAsJsonObject("fees").get(coin));
        data.addProperty("blockHash", blockHash(chain.height));
        data.addProperty("blockHeight", chain.height);
        return Routes.Reply.ok(data);
    }

    /** The stand-in's block hash at a height (its blocks hold no header). */
    static String blockHash(long height) {
        return Chain.txid(ByteBuffer.allocate(8).putLong(height).array());
    }

    private static Routes.Reply send(WalletServer server, String coin, Routes.Request request) {
        Ledger.Note note = new Ledger.Note();
        note.remark = request.text("remark");
        note.sendContactId = request.text("sendContactId");
        note.receiveContactId = request.text("receiveContactId");
        try {
            Ledger.UtxoTx tx = server.ledger.sendUtxo(coin, request.text("hexTx"), note);
            JsonObject data = new JsonObject();
            data.addProperty("hash", tx.txid);
            return Routes.Reply.ok(data);
        } catch (Ledger.Refused refused) {
            return Routes.Reply.fail(refused.status, refused.getMessage());
        }
    }
}
