/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: section 10, merchants and donations: a merchant
 * wallet, its settings and the payments it has taken (from the ledger); each device's invite code
 * and who used it; what a donation of a level costs another payer. (The membership transfer, D7, is
 * ScannedCodeSection's; nothing here makes a membership.)
 */
package walletserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class MerchantSection implements Section {

    /** The literal the app's membership requests end their hashes with. */
    private static final String SIGN_SUFFIX = "_SIGN_SALT_PLACEHOLDER";

    @Override
    public void register(Routes routes, WalletServer server) {
        routes.post("/brarenia/merchant/wallet/createWallet", request -> {
            Routes.Reply reply = WalletSection.create(server, request);
            Wallets.Wallet w = server.wallets.get(request.text("walletId"));
            if (w != null && reply.body.contains("\"status\":0")) {
                w.type = "pm";
            }
            return reply;
        });
        routes.post("/brarenia/merchant/getMerchantInfo", request -> {
            Wallets.Wallet w = merchant(server, request);
            if (w == null) {
                return Routes.Reply.fail(-1, "merchant wallet not found");
            }
            JsonObject data = new JsonObject();
            for (String field : new String[] {"merchantName", "merchantWebsite", "callbackUrl"}) {
                data.addProperty(field, w.merchant.has(field) ? w.merchant.get(field).getAsString() : "");
            }
            long volume = 0;
            int count = 0;
            Wallets.Coin btc = w.coins.get("BTC");
            Ledger.UtxoChain chain = server.ledger.utxo.get("BTC");
            if (btc != null && chain != null) {
                synchronized (server.ledger) {
                    Set<String> mine = new HashSet<>(Wallets.addresses(btc));
                    for (Ledger.UtxoTx tx : chain.txs) {
                        boolean own = false;
                        for (JsonElement i : tx.inputs) {
                            own |= mine.contains(i.getAsJsonObject().get("address").getAsString());
                        }
                        long received = 0;
                        for (JsonElement o : tx.outputs) {
                            JsonObject out = o.getAsJsonObject();
                            received += mine.contains(out.get("address").getAsString()) ? out.get("value").getAsLong() : 0;
                        }
                        if (!own && received > 0) {
                            volume += received;
                            count++;
                        }
                    }
                }
            }
            BigDecimal rate = server.config.has("merchantFeeRate") ? server.config.get("merchantFeeRate").getAsBigDecimal() : BigDecimal.ZERO;
            long fees = rate.multiply(BigDecimal.valueOf(volume)).setScale(0, RoundingMode.DOWN).longValue();
            data.addProperty("totalVolume", String.valueOf(volume));
            data.addProperty("feeTotal", String.valueOf(fees));
            data.addProperty("feeLeft", String.valueOf(fees));
            data.addProperty("processedCount", count);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/merchant/setMerchantInfo", request -> {
            Wallets.Wallet w = merchant(server, request);
            if (w == null) {
                return Routes.Reply.fail(-1, "merchant wallet not found");
            }
            for (String field : new String[] {"merchantName", "merchantWebsite", "callbackUrl"}) {
                w.merchant.addProperty(field, request.text(field));
            }
            return Routes.Reply.ok(new JsonObject());
        });
        routes.post("/brarenia/bitcoin/wallet/checkInviteCode", request -> {
            String code = request.text("inviteCode");
            JsonObject data = new JsonObject();
            data.addProperty("exists", inviter(server, code) != null ? "yes" : "no");
            data.addProperty("inviteCode", code);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/bitcoin/wallet/payInviteCode", request -> {
            String device = request.text("equipment");
            String code = request.text("inviteCode");
            String signed = device + ":" + code + ":" + request.text("level") + ":" + request.text("membershipEndsBlock") + SIGN_SUFFIX;
            if (!Chain.sha256(signed).equalsIgnoreCase(request.text("hash"))) {
                return Routes.Reply.fail(-1, "bad signature");
            }
            JsonObject inviter = inviter(server, code);
            JsonObject payer = member(server, device);
            if (inviter == null || inviter == payer) {
                return Routes.Reply.fail(-1, "invite code not found");
            }
            if (!payer.has("invitedBy")) {
                payer.addProperty("invitedBy", code);
                inviter.addProperty("invitedCount", inviter.get("invitedCount").getAsInt() + 1);
            }
            return Routes.Reply.ok(new JsonObject());
        });
        routes.post("/brarenia/bitcoin/wallet/getPayByOthers", request -> {
            JsonObject membership = server.config.getAsJsonObject("membership");
            String coin = membership.get("coin").getAsString();
            // level 1 costs what the config reply's level1Price says, when it says it
            JsonElement usd = request.text("level").equals("1") && !server.setting("level1Price").isEmpty()
                    ? new com.google.gson.JsonPrimitive(server.setting("level1Price"))
                    : membership.getAsJsonObject("usd").get(request.text("level"));
            JsonElement price = server.config.getAsJsonObject("prices").get(coin);
            if (usd == null || price == null) {
                return Routes.Reply.fail(-1, "no such level");
            }
            JsonObject data = new JsonObject();
            data.addProperty("coinType", coin);
            data.addProperty("address", membership.getAsJsonObject("address").get(coin).getAsString());
            data.addProperty("amount", usd.getAsBigDecimal().divide(price.getAsBigDecimal(), 8, RoundingMode.UP).toPlainString());
            return Routes.Reply.ok(data);
        });
    }

    /** A device's invite code (made from its id) and how many devices used it. */
    static JsonObject member(WalletServer server, String device) {
        return server.members.computeIfAbsent(device, d -> {
            JsonObject m = new JsonObject();
            m.addProperty("inviteCode", Chain.sha256("invite:" + d).substring(0, 8).toUpperCase(Locale.ROOT));
            m.addProperty("invitedCount", 0);
            return m;
        });
    }

    private static JsonObject inviter(WalletServer server, String code) {
        for (JsonObject m : server.members.values()) {
            if (!code.isEmpty() && m.get("inviteCode").getAsString().equalsIgnoreCase(code)) {
                return m;
            }
        }
        return null;
    }

    private static Wallets.Wallet merchant(WalletServer server, Routes.Request request) {
        Wallets.Wallet w = server.wallets.get(request.text("walletId"));
        return w != null && w.keysHash.equalsIgnoreCase(request.text("extendedKeysHash")) ? w : null;
    }
}
