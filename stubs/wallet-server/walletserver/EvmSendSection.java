/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: sends of the EVM chains the config
 * names (fee levels and the address's mined nonce; the signed raw transaction applied to the ledger, a
 * pending one at its nonce replaced by one paying more).
 */
package walletserver;

import com.google.gson.JsonObject;

import java.util.Locale;

final class EvmSendSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        for (String coin : server.ledger.evm.keySet()) {
            String chain = coin.toLowerCase(Locale.ROOT);
            routes.post(coin.equals("ETH") ? "/brarenia/v2/eth/wallet/getGasPrice" : "/brarenia/" + chain + "/getGasPrice",
                    request -> {
                        JsonObject data = new JsonObject();
                        data.add("free", server.config.getAsJsonObject("fees").get(coin));
                        String address = request.text("address");
                        address = address.matches("0x[0-9a-fA-F]{40}") ? address : "";
                        // the mined nonce: the app offers a speed-up or cancel while its transaction's nonce is not past it
                        synchronized (server.ledger) {
                            data.addProperty("nonce", address.isEmpty() ? 0 : server.ledger.evm.get(coin).minedNonce(address).longValue());
                        }
                        return Routes.Reply.ok(data);
                    });
            routes.post(coin.equals("ETH") ? "/brarenia/v2/wallet/sendEthTransaction" : "/brarenia/" + chain + "/sendTransaction",
                    request -> {
                        Ledger.Note note = new Ledger.Note();
                        note.remark = request.text("remark");
                        note.sendContactId = request.text("sendContactId");
                        note.receiveContactId = request.text("receiveContactId");
                        try {
                            Ledger.EvmTx tx = server.ledger.sendEvm(coin, request.text("hexTx"), note);
                            JsonObject data = new JsonObject();
                            data.addProperty("hash", tx.hash);
                            return Routes.Reply.ok(data);
                        } catch (Ledger.Refused refused) {
                            return Routes.Reply.fail(refused.status, refused.getMessage());
                        }
                    });
        }
    }
}
