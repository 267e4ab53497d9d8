/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the app's config and prices
 * (getConfig2 from config.json, the BTC block height from the ledger, the device's membership
 * from ScannedCodeSection and its invite code from MerchantSection; query_price from the price list
 * of config.json, which the speed race asks on the same path, and its lending interest), and the help
 * pages the app opens.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashSet;
import java.util.Set;

final class ConfigSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        routes.post("/brarenia/bitcoin/wallet/getConfig2", request -> {
            JsonObject data = server.config.getAsJsonObject("config").deepCopy();
            Ledger.UtxoChain btc = server.ledger.utxo.get("BTC");
            if (btc != null) {
                data.addProperty("currentBTCBlock", btc.height);
            }
            if (!request.text("equipment").isEmpty()) {
                // the device's own invite code and the devices that used it (section 10)
                JsonObject member = MerchantSection.member(server, request.text("equipment"));
                data.add("inviteCode", member.get("inviteCode"));
                data.add("invitedCount", member.get("invitedCount"));
            }
            String membership = ScannedCodeSection.membershipInfo(server, request.text("equipment"));
            if (!membership.isEmpty()) {
                data.addProperty("membershipInfo", membership);
            }
            return Routes.Reply.ok(data);
        });
        // the app's update package (apkUrl_https), from the folder the setting brarenia.server_downloads names
        routes.under("/download/", request -> {
            String folder = System.getProperty("brarenia.server_downloads", "");
            java.nio.file.Path file = java.nio.file.Path.of(folder.isEmpty() ? "." : folder, request.path.substring("/download/".length()));
            if (folder.isEmpty() || request.path.contains("..") || !java.nio.file.Files.isRegularFile(file)) {
                return Routes.Reply.json(404, "{\"status\":404,\"message\":\"no such file\"}");
            }
            return Routes.Reply.file(java.nio.file.Files.readAllBytes(file), "application/vnd.android.package-archive");
        });
        // the help pages Docs and help opens (the app's setting brarenia.help_base), plain pages from stubs/wallet-server/help
        routes.under("/h5/app/help/", request -> {
            java.nio.file.Path file = java.nio.file.Path.of("stubs/wallet-server/help", request.path.substring("/h5/app/help/".length()));
            if (request.path.contains("..") || !java.nio.file.Files.isRegularFile(file)) {
                return Routes.Reply.json(404, "{\"status\":404,\"message\":\"no such page\"}");
            }
            return Routes.Reply.file(java.nio.file.Files.readAllBytes(file), "text/html; charset=utf-8");
        });
        routes.post("/brarenia/eth/rate/query_price", request -> {
            JsonObject prices = server.config.getAsJsonObject("prices");
            Set<String> symbols = new LinkedHashSet<>();
            JsonElement asked = request.body.get("symbols");
            if (asked != null && asked.isJsonArray()) {
                for (JsonElement e : asked.getAsJsonArray()) {
                    for (String s : e.getAsString().split("\\|")) {
                        symbols.add(s);
                    }
                }
            }
            BigDecimal btcUsd = prices.has("BTC") ? prices.get("BTC").getAsBigDecimal() : null;
            JsonArray list = new JsonArray();
            for (String symbol : symbols) {
                String bare = symbol.startsWith("TRC-") || symbol.startsWith("EOS-") ? symbol.substring(4) : symbol;
                JsonElement usd = prices.has(symbol) ? prices.get(symbol) : prices.get(bare);
                if (usd == null) {
                    continue;
                }
                JsonObject price = new JsonObject();
                price.addProperty("symbol", symbol);
                price.addProperty("usd", usd.getAsString());
                price.addProperty("value", btcUsd == null ? "0"
                        : usd.getAsBigDecimal().divide(btcUsd, 8, RoundingMode.HALF_UP).toPlainString());
                list.add(price);
            }
            if (server.config.has("compoundInterest")) {
                // the lending markets' interest, which the app keeps from any price reply
                JsonObject interest = new JsonObject();
                interest.addProperty("symbol", "_COMPOUND_INTEREST");
                interest.addProperty("value", server.config.get("compoundInterest").getAsString());
                list.add(interest);
            }
            JsonObject data = new JsonObject();
            data.add("priceList", list);
            return Routes.Reply.ok(data);
        });
    }
}
