/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: wallets and their addresses
 * (register, import, private-key import, id check and lookup, coins added, address indexes).
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class WalletSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        Wallets wallets = server.wallets;
        Routes.Handler create = request -> create(server, request);
        routes.post("/brarenia/wallet/create", create);
        routes.post("/brarenia/wallet/import", request -> {
            Routes.Reply reply = create.handle(request);
            Wallets.Wallet w = wallets.get(request.text("walletId"));
            JsonObject data = new JsonObject();
            data.add("coinMap", w == null ? new JsonObject() : coinMap(server, w, null));
            data.addProperty("walletType", w == null ? "cm" : w.type);
            data.addProperty("walletVersion", 0);
            return reply.body.contains("\"status\":0") ? Routes.Reply.ok(data) : reply;
        });
        // A wallet imported from a private key: known by the md5 of its BTC public key.
        routes.post("/brarenia/wallet/importPrikey", request -> {
            String walletId = request.text("walletId");
            String keyHash = Chain.md5(request.text("btcPublicKey"));
            Wallets.Wallet known = wallets.get(walletId);
            if (known != null) {
                return known == wallets.byHash(keyHash) ? Routes.Reply.fail(-40, "wallet id already registered")
                        : Routes.Reply.fail(-1, "wallet id exists");
            }
            Wallets.Wallet w = wallets.add(walletId, "", keyHash);
            w.clientId = request.text("clientId");
            w.registeredAt = height(server);
            w.ethAddress = Chain.evm(request.text("ethAddress"));
            if (!w.ethAddress.isEmpty()) {
                w.coin("ETH").addresses.add(w.ethAddress);
            }
            return Routes.Reply.ok(new JsonObject());
        });
        routes.post("/brarenia/wallet/importWatchNew", request -> {
            Wallets.Wallet w = wallets.byHash(request.text("extendedKeys"));
            if (w == null || !w.walletId.equals(request.text("walletId"))) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            return Routes.Reply.ok(new JsonObject());
        });
        routes.post("/brarenia/bitcoin/wallet/checkWalletId", request ->
                wallets.get(request.text("walletId")) != null ? Routes.Reply.fail(-1, "wallet id exists")
                        : Routes.Reply.ok(new JsonObject()));
        routes.post("/brarenia/v2/bitcoin/wallet/getWalletId", request -> {
            Wallets.Wallet w = wallets.byHash(request.text("extendedKeysHash"));
            if (w == null) {
                w = wallets.byHash(request.text("btcPublicKeyHash"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("walletId", w == null ? "" : w.walletId);
            data.addProperty("walletType", w == null ? "" : w.type);
            data.addProperty("blockHeight", w == null ? height(server) : w.registeredAt);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/v2/wallet/deleteWallet", request -> Routes.Reply.ok(new JsonObject()));
        Routes.Handler addCoin = request -> {
            Wallets.Wallet w = wallets.byHash(request.text("extendedKeysHash"));
            if (w == null) {
                w = wallets.byHash(request.text("btcPublicKeyHash"));
            }
            if (w == null || !w.walletId.equals(request.text("walletId"))) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            JsonObject data = new JsonObject();
            w.version++;
            for (JsonElement e : request.body.getAsJsonArray("coinList")) {
                JsonObject bean = e.getAsJsonObject();
                Wallets.Coin c = w.coin(bean.get("coinType").getAsString());
                String eosAccount = c.symbol.equals("EOS") && server.ledger.account.containsKey("EOS")
                        ? EosAccountSection.accountOfKey(server, text(bean, "coinPublicKey")) : null;
                if (eosAccount != null) {
                    // an EOS key's account, which the app takes as the coin's address
                    c.addresses.clear();
                    c.addresses.add(eosAccount);
                    JsonObject account = new JsonObject();
                    account.addProperty("coinAddress", eosAccount);
                    data.add("EOS", account);
                    continue;
                }
                String xpub = text(bean, "coinExtendedKeys");
                if (c.symbol.equals("XMR")) {
                    // a Monero coin: its view key, public spend key and address, no chain keys
                    c.viewKey = xpub;
                    c.publicKey = text(bean, "coinExtendedChangeKeys");
                    String address = text(bean, "coinAddress");
                    if (!address.isEmpty() && !c.addresses.contains(address)) {
                        c.addresses.add(address);
                    }
                } else if (!xpub.isEmpty()) {
                    Ledger.UtxoChain chain = server.ledger.utxo.get(c.symbol);
                    c.format = chain == null ? Chain.Format.BTC : chain.format;
                    c.xpub = xpub;
                    c.changeXpub = text(bean, "coinExtendedChangeKeys");
                    c.changeIndexNo = Math.max(c.changeIndexNo, Long.parseLong(orZero(text(bean, "changeIndexNo"))));
                } else {
                    c.publicKey = text(bean, "coinPublicKey");
                    String address = text(bean, "coinAddress");
                    if (!address.isEmpty() && c.addresses.stream().noneMatch(address::equalsIgnoreCase)) {
                        c.addresses.add(address.startsWith("0x") ? Chain.evm(address) : address);
                    }
                }
                c.indexNo = Math.max(c.indexNo, Long.parseLong(orZero(text(bean, "indexNo"))));
            }
            return Routes.Reply.ok(data);
        };
        routes.post("/brarenia/wallet/addCoin", addCoin);
        routes.post("/brarenia/wallet/addCoinPrikey", addCoin);
        routes.post("/brarenia/wallet/getCacheVersion", request -> {
            Wallets.Wallet w = wallet(server, request.body);
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            Set<String> coins = new HashSet<>();
            request.body.getAsJsonArray("coins").forEach(e -> coins.add(e.getAsString()));
            JsonObject data = new JsonObject();
            data.add("coinMap", coinMap(server, w, coins));
            data.addProperty("version", w.version);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/wallet/refreshAddress", request -> {
            Wallets.Wallet w = wallets.byHash(request.text("walletId"));
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            Set<String> coins = new HashSet<>();
            for (JsonElement e : request.body.getAsJsonArray("coinList")) {
                JsonObject bean = e.getAsJsonObject();
                Wallets.Coin c = w.coins.get(bean.get("coinType").getAsString());
                if (c == null) {
                    return Routes.Reply.fail(-1, "coin not added: " + bean.get("coinType").getAsString());
                }
                c.indexNo = Math.max(c.indexNo, Long.parseLong(orZero(text(bean, "indexNo"))));
                c.changeIndexNo = Math.max(c.changeIndexNo, Long.parseLong(orZero(text(bean, "changeIndexNo"))));
                coins.add(c.symbol);
            }
            w.version++;
            return Routes.Reply.ok(coinMap(server, w, coins));
        });
    }

    /** Registers a wallet (create, import, a merchant's): -40 its id registered before, -42 its keys another's. */
    static Routes.Reply create(WalletServer server, Routes.Request request) {
        Wallets wallets = server.wallets;
        String walletId = request.text("walletId");
        String xpub = request.text("extendedKeys");
        Wallets.Wallet known = wallets.get(walletId);
        Wallets.Wallet sameKeys = wallets.byHash(Chain.md5(xpub));
        if (known != null) {
            return known == sameKeys ? Routes.Reply.fail(-40, "wallet id already registered")
                    : Routes.Reply.fail(-1, "wallet id exists");
        }
        if (sameKeys != null) {
            return Routes.Reply.fail(-42, "mnemonic already belongs to wallet " + sameKeys.walletId);
        }
        Wallets.Wallet w = wallets.add(walletId, Chain.md5(xpub), "");
        w.clientId = request.text("clientId");
        w.registeredAt = height(server);
        if (!xpub.isEmpty()) {
            Wallets.Coin btc = w.coin("BTC");
            btc.xpub = xpub;
            btc.changeXpub = request.text("extendedChangeKeys");
        }
        w.ethAddress = Chain.evm(request.text("ethAddress"));
        if (!w.ethAddress.isEmpty()) {
            w.coin("ETH").addresses.add(w.ethAddress);
        }
        return Routes.Reply.ok(new JsonObject());
    }

    /** {"SYM": {indexNo, changeIndexNo, coinType}} of the wallet's coins (those asked, or all). */
    private static JsonObject coinMap(WalletServer server, Wallets.Wallet w, Set<String> asked) {
        JsonObject map = new JsonObject();
        for (Wallets.Coin c : w.coins.values()) {
            if (asked != null && !asked.contains(c.symbol)) {
                continue;
            }
            seen(server, c);
            JsonObject index = new JsonObject();
            index.addProperty("indexNo", c.indexNo);
            index.addProperty("changeIndexNo", c.changeIndexNo);
            index.addProperty("coinType", c.symbol);
            map.add(c.symbol, index);
        }
        return map;
    }

    /** Raises a UTXO coin's indexes to the highest of its addresses that the chain has paid. */
    static void seen(WalletServer server, Wallets.Coin c) {
        Ledger.UtxoChain chain = server.ledger.utxo.get(c.symbol);
        if (!c.utxo() || chain == null) {
            return;
        }
        Set<String> paid = new HashSet<>();
        synchronized (server.ledger) {
            chain.outputs.values().forEach(o -> paid.add(o.address));
        }
        for (boolean isChange : new boolean[] {false, true}) {
            for (int i = 0; i <= (isChange ? c.changeIndexNo : c.indexNo) + Wallets.GAP; i++) {
                if (paid.contains(c.address(isChange, i))) {
                    if (isChange) {
                        c.changeIndexNo = Math.max(c.changeIndexNo, i);
                    } else {
                        c.indexNo = Math.max(c.indexNo, i);
                    }
                }
            }
        }
    }

    /** The wallet a request names by key hash: a string or the first of an array. */
    static Wallets.Wallet wallet(WalletServer server, JsonObject body) {
        for (String field : new String[] {"extendedKeysHash", "btcPublicKeyHash"}) {
            JsonElement e = body.get(field);
            if (e == null || e.isJsonNull()) {
                continue;
            }
            JsonArray list = e.isJsonArray() ? e.getAsJsonArray() : null;
            String hash = list == null ? e.getAsString() : list.isEmpty() || list.get(0).isJsonNull() ? "" : list.get(0).getAsString();
            Wallets.Wallet w = server.wallets.byHash(hash);
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    private static long height(WalletServer server) {
        Ledger.UtxoChain btc = server.ledger.utxo.get("BTC");
        return btc == null ? 0 : btc.height;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String orZero(String number) {
        return number.isEmpty() ? "0" : number;
    }
}
