/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: contacts (a wallet found by its id,
 * its newest receive address with the hash the app checks, contact backups under a key).
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ContactSection implements Section {

    /** Suffix of the hash the app checks on a getLastAddress reply (SendPresenter's literal). */
    private static final String LAST_ADDRESS_SUFFIX = "HASH_SALT_PLACEHOLDER";

    private final Map<String, JsonArray> backups = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, WalletServer server) {
        routes.post("/brarenia/bitcoin/wallet/searchWalletId", request -> {
            Wallets.Wallet w = server.wallets.get(request.text("walletId"));
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet id not found");
            }
            JsonObject result = new JsonObject();
            result.addProperty("walletId", w.walletId);
            result.addProperty("ethAddress", w.ethAddress);
            result.addProperty("walletType", w.type);
            JsonObject data = new JsonObject();
            data.add("result", result);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/bitcoin/wallet/getLastAddress", request -> {
            Wallets.Wallet w = server.wallets.get(request.text("walletId"));
            Wallets.Coin c = w == null ? null : w.coins.get(request.text("coinType"));
            if (c == null) {
                return Routes.Reply.fail(-1, "no address of this coin for the wallet id");
            }
            WalletSection.seen(server, c);
            String address = c.utxo() ? c.address(false, (int) c.indexNo) : c.addresses.isEmpty() ? "" : c.addresses.get(0);
            JsonObject data = new JsonObject();
            data.addProperty("walletId", w.walletId);
            data.addProperty("address", address);
            data.addProperty("hash", Chain.sha256(w.walletId + ":" + address + LAST_ADDRESS_SUFFIX));
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/bitcoin/wallet/addContacts", request -> {
            String key = request.text("contactKey");
            JsonElement contacts = request.body.get("contacts");
            if (key.isEmpty() || contacts == null || !contacts.isJsonArray()) {
                return Routes.Reply.fail(-1, "no contact key or contacts");
            }
            backups.put(key, contacts.getAsJsonArray());
            return Routes.Reply.ok(new JsonObject());
        });
        routes.post("/brarenia/bitcoin/wallet/recoverContacts", request -> {
            JsonArray contacts = backups.get(request.text("contactKey"));
            if (contacts == null) {
                return Routes.Reply.fail(-1, "no contacts under this key");
            }
            JsonObject data = new JsonObject();
            data.add("contacts", contacts);
            return Routes.Reply.ok(data);
        });
    }
}
