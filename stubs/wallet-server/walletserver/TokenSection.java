/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: tokens: one looked up by its contract
 * (mint, asset id) on its chain, a search by text or by contracts, from the token list of config.json
 * ("tokens": [{coinType, id, symbol, name, decimals, ercType, isToken2022}]); a token taken off a wallet.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TokenSection implements Section {

    /** The field of a token's bean that holds its id, by chain. */
    private static final Map<String, String> ID_FIELDS = Map.ofEntries(
            Map.entry("ETH", "contractAddress"), Map.entry("BSC", "bscContractAddress"), Map.entry("ARB", "arbContractAddress"),
            Map.entry("OP", "opContractAddress"), Map.entry("BASE", "baseContractAddress"), Map.entry("MATIC", "avaxContractAddress"),
            Map.entry("BNB", "assetId"), Map.entry("TRX", "trcAssetId"), Map.entry("ZKETH", "oktAssetId"),
            Map.entry("SOL", "solMintPub"), Map.entry("TON", "tonJottenMaster"), Map.entry("LUNA", "lunaToken"),
            Map.entry("EOS", "accountId"));

    @Override
    public void register(Routes routes, WalletServer server) {
        routes.post("/brarenia/eth/symbol/query_symbol12", request -> {
            String id = request.text("symbol");
            String chain = request.text("coinType");
            for (JsonElement e : tokens(server)) {
                JsonObject token = e.getAsJsonObject();
                if (token.get("coinType").getAsString().equals(chain) && token.get("id").getAsString().equalsIgnoreCase(id)) {
                    return Routes.Reply.ok(bean(server, token));
                }
            }
            return Routes.Reply.fail(-1, "unknown token");
        });
        routes.post("/brarenia/eth/symbol/search_symbol12", request -> {
            String text = request.text("symbol").trim();
            String chain = request.text("coinType");
            List<String> ids = Arrays.asList(text.toLowerCase(Locale.ROOT).split("\\|"));
            JsonArray list = new JsonArray();
            for (JsonElement e : tokens(server)) {
                JsonObject token = e.getAsJsonObject();
                if (!chain.equals("all") && !token.get("coinType").getAsString().equals(chain)) {
                    continue;
                }
                String symbol = token.get("symbol").getAsString().toLowerCase(Locale.ROOT);
                String name = token.get("name").getAsString().toLowerCase(Locale.ROOT);
                String query = text.toLowerCase(Locale.ROOT);
                if (ids.contains(token.get("id").getAsString().toLowerCase(Locale.ROOT))
                        || !query.isEmpty() && !text.contains("|") && (symbol.contains(query) || name.contains(query))) {
                    list.add(bean(server, token));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/wallet/deleteToken", request -> {
            Wallets.Wallet w = server.wallets.get(request.text("walletId"));
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            w.deletedTokens.add(request.text("coinFamily") + ":" + request.text("contractAddress"));
            w.version++;
            return Routes.Reply.ok(new JsonObject());
        });
    }

    static JsonArray tokens(WalletServer server) {
        JsonArray tokens = server.config.getAsJsonArray("tokens");
        return tokens == null ? new JsonArray() : tokens;
    }

    /** A token as QuerySymbolResponse reads it: its id in its chain's field, names, decimals, kind. */
    private static JsonObject bean(WalletServer server, JsonObject token) {
        String chain = token.get("coinType").getAsString();
        String symbol = token.get("symbol").getAsString();
        String name = token.get("name").getAsString();
        JsonObject bean = new JsonObject();
        bean.addProperty(ID_FIELDS.getOrDefault(chain, "contractAddress"), token.get("id").getAsString());
        bean.addProperty("symbol", symbol);
        bean.addProperty("id", name);
        for (String field : new String[] {"enName", "cnName", "cnftName", "ruName", "jaName", "koName"}) {
            bean.addProperty(field, name);
        }
        bean.addProperty("tokenDecimals", token.get("decimals").getAsInt());
        bean.addProperty("icon", server.setting("iconURLPrefix") + symbol.toUpperCase(Locale.ROOT) + ".png");
        bean.addProperty("ercType", token.has("ercType") ? token.get("ercType").getAsInt() : 0);
        bean.addProperty("ercDescription", "");
        bean.addProperty("trcAssetType", token.has("trcAssetType") ? token.get("trcAssetType").getAsInt() : 0);
        bean.addProperty("oktAssetType", 0);
        bean.addProperty("isToken2022", token.has("isToken2022") && token.get("isToken2022").getAsBoolean());
        return bean;
    }
}
