/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: balances and history, read from the
 * ledger for the addresses of the wallet's coins (UTXO, EVM and account chains).
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BalanceSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        routes.post("/brarenia/wallet/getBalance", request -> {
            JsonObject data = new JsonObject();
            for (String field : new String[] {"extendedKeysHash", "btcPublicKeyHash"}) {
                JsonElement hashes = request.body.get(field);
                if (hashes == null || !hashes.isJsonArray()) {
                    continue;
                }
                for (JsonElement hash : hashes.getAsJsonArray()) {
                    Wallets.Wallet w = hash.isJsonNull() ? null : server.wallets.byHash(hash.getAsString());
                    if (w != null && !data.has(w.walletId)) {
                        data.add(w.walletId, balances(server, w, request.body));
                    }
                }
            }
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/wallet/getEthBalances", request -> {
            Wallets.Wallet w = WalletSection.wallet(server, request.body);
            if (w == null) {
                return Routes.Reply.fail(-1, "wallet not found");
            }
            JsonObject coins = new JsonObject();
            for (JsonElement e : request.body.getAsJsonArray("coins")) {
                String symbol = e.getAsString();
                Ledger.EvmChain chain = server.ledger.evm.get(symbol);
                Wallets.Coin c = w.coins.get(symbol);
                if (chain == null || c == null) {
                    continue;
                }
                JsonObject perAddress = new JsonObject();
                synchronized (server.ledger) {
                    for (int i = 0; i < c.addresses.size(); i++) {
                        String address = c.addresses.get(i);
                        String token = tokens(request.body).stream()
                                .filter(t -> t.startsWith("0x") && !t.matches("0x0+")).findFirst().orElse("");
                        BigInteger total = token.isEmpty() ? chain.balance(address) : chain.token(token, address);
                        perAddress.addProperty(address + "_" + i, total.toString());
                    }
                }
                coins.add(symbol, perAddress);
            }
            JsonObject data = new JsonObject();
            data.add(w.walletId, coins);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/wallet/getAllTxList", request -> {
            Wallets.Wallet w = WalletSection.wallet(server, request.body);
            JsonObject data = new JsonObject();
            if (w == null) {
                return Routes.Reply.ok(data);
            }
            for (JsonElement e : request.body.getAsJsonArray("coins")) {
                String key = e.getAsString();
                int cut = key.lastIndexOf('_');
                String symbol = cut < 0 ? key : key.substring(0, cut);
                long since = cut < 0 ? 0 : Long.parseLong(key.substring(cut + 1));
                Wallets.Coin c = coin(server, w, symbol);
                if (c == null) {
                    continue;
                }
                synchronized (server.ledger) {
                    if (server.ledger.utxo.containsKey(symbol)) {
                        data.add(symbol, utxoHistory(server, c, server.ledger.utxo.get(symbol), since));
                    } else if (server.ledger.evm.containsKey(symbol)) {
                        data.add(symbol, evmHistory(server, c, server.ledger.evm.get(symbol), since));
                    } else if (server.ledger.account.containsKey(symbol)) {
                        data.add(symbol, accountHistory(server, c, server.ledger.account.get(symbol), since));
                    } else if (symbol.equals("XMR") && server.ledger.xmr != null) {
                        data.add(symbol, xmrHistory(server.ledger.xmr, c, since));
                    }
                }
            }
            return Routes.Reply.ok(data);
        });
    }

    /** {"BTC": {balance, unconfirm}, "ETH": {balance, "<contract>": amount}} of the coins asked. */
    private static JsonObject balances(WalletServer server, Wallets.Wallet w, JsonObject body) {
        JsonObject out = new JsonObject();
        for (JsonElement e : body.getAsJsonArray("coins")) {
            String symbol = e.getAsString();
            Wallets.Coin c = coin(server, w, symbol);
            if (c == null) {
                continue;
            }
            JsonObject coin = new JsonObject();
            synchronized (server.ledger) {
                if (server.ledger.utxo.containsKey(symbol)) {
                    WalletSection.seen(server, c);
                    Set<String> mine = new HashSet<>(Wallets.addresses(c));
                    long confirmed = 0;
                    long pending = 0;
                    for (Ledger.Output o : server.ledger.utxo.get(symbol).outputs.values()) {
                        if (o.spentBy == null && mine.contains(o.address)) {
                            if (o.tx.height > 0) {
                                confirmed += o.value;
                            } else {
                                pending += o.value;
                            }
                        }
                    }
                    coin.addProperty("balance", String.valueOf(confirmed));
                    coin.addProperty("unconfirm", String.valueOf(pending));
                } else if (server.ledger.evm.containsKey(symbol) && !c.addresses.isEmpty()) {
                    Ledger.EvmChain chain = server.ledger.evm.get(symbol);
                    String address = c.addresses.get(0);
                    coin.addProperty("balance", chain.balance(address).toString());
                    // ETH's tokens bare, another chain's under its prefix ("bsc_0x...")
                    String prefix = symbol.equals("ETH") ? "" : symbol.toLowerCase(Locale.ROOT) + "_";
                    for (String asked : tokens(body)) {
                        String token = asked.startsWith(prefix) ? asked.substring(prefix.length()) : "";
                        String nftOwner = chain.nfts.get(token.toLowerCase(Locale.ROOT));
                        if (nftOwner != null) {
                            coin.addProperty(token, nftOwner.equalsIgnoreCase(address) ? "1" : "0");
                        } else if (token.startsWith("0x") && !token.substring(2).matches("(.)\\1*")) {
                            coin.addProperty(token, chain.token(token, address).toString());
                        }
                    }
                } else if (server.ledger.account.containsKey(symbol) && !c.addresses.isEmpty()) {
                    accountBalance(server, server.ledger.account.get(symbol), w, c.addresses.get(0), coin);
                } else if (symbol.equals("XMR") && server.ledger.xmr != null) {
                    xmrTotals(server.ledger.xmr, c, coin);
                } else {
                    continue;
                }
            }
            out.add(symbol, coin);
        }
        for (Accounts.AccountChain second : server.ledger.account.values()) {
            String of = second.spec.has("of") ? second.spec.get("of").getAsString() : "";
            if (out.has(of) && !out.has(second.symbol)) {
                // the second asset of a chain asked (VTHO of VET, GAS of NEO, ONG of ONT), in which its fees are paid
                JsonObject coin = new JsonObject();
                synchronized (server.ledger) {
                    accountBalance(server, second, w, w.coins.get(of).addresses.get(0), coin);
                }
                out.add(second.symbol, coin);
            }
        }
        return out;
    }

    /**
     * The wallet's coin of a chain; on an EVM chain the wallet's ETH address stands for it when the
     * app added no coin of its own (one key, one address on every EVM chain).
     */
    private static Wallets.Coin coin(WalletServer server, Wallets.Wallet w, String symbol) {
        Wallets.Coin c = w.coins.get(symbol);
        if (c == null && server.ledger.evm.containsKey(symbol) && !w.ethAddress.isEmpty()) {
            c = w.coin(symbol);
            c.addresses.add(w.ethAddress);
        }
        Accounts.AccountChain chain = server.ledger.account.get(symbol);
        if (c == null && chain != null && chain.spec.has("of")) {
            // a second asset of a chain (VTHO, GAS, ONG), held at the address of its chain's coin
            c = w.coins.get(chain.spec.get("of").getAsString());
        }
        return c;
    }

    /**
     * An account chain's balance as the app reads it: {balance, unconfirm, "<token>": amount} of the
     * tokens it holds, less those the app took off the wallet (ATOM adds its stakes, EOS its
     * resources and account name).
     */
    private static void accountBalance(WalletServer server, Accounts.AccountChain chain, Wallets.Wallet w, String address,
                                       JsonObject coin) {
        if (chain.kind().equals("node")) {
            // a chain whose state is its node's (DOT, KSM, XTZ, ZIL, VET and VTHO, NEO and GAS, ZKS)
            coin.addProperty("balance", nodeBalance(server.nodes.get(chain.spec.get("node").getAsString()), chain, address).toString());
            coin.addProperty("unconfirm", "0");
            return;
        }
        if (chain.spec.has("of")) {
            // a token of another account chain that the app shows as a coin (ONG of ONT)
            coin.addProperty("balance", server.ledger.account.get(chain.spec.get("of").getAsString()).token(chain.symbol, address).toString());
            coin.addProperty("unconfirm", "0");
            return;
        }
        if (chain.kind().equals("eos")) {
            coin.addProperty("balance", EosAccountSection.balance(chain, address));
            coin.addProperty("_account", address);
        } else {
            coin.addProperty("balance", chain.balance(address).toString());
            coin.addProperty("unconfirm", "0");
        }
        if (chain.kind().equals("atom")) {
            BigInteger delegated = BigInteger.ZERO;
            for (Map.Entry<String, BigInteger> s : chain.stakes.entrySet()) {
                delegated = s.getKey().startsWith(chain.key(address) + "|") ? delegated.add(s.getValue()) : delegated;
            }
            coin.addProperty("delegation", delegated.toString());
            coin.addProperty("undelegating", "0");
            coin.addProperty("rewards", "0");
        }
        for (Map.Entry<String, Map<String, BigInteger>> token : chain.tokens.entrySet()) {
            BigInteger held = token.getValue().get(chain.key(address));
            if (held != null && !w.deletedTokens.contains(chain.symbol + ":" + token.getKey())) {
                coin.addProperty(token.getKey(), held.toString());
            }
        }
    }

    /** The address's balance on a chain node, in the units the app reads (config: "asset", "scale" digits dropped). */
    private static BigInteger nodeBalance(ChainNode node, Accounts.AccountChain chain, String address) {
        boolean second = chain.spec.has("asset");
        if (node instanceof TezosNode) {
            return BigInteger.valueOf(((TezosNode) node).balance(address));
        } else if (node instanceof SubstrateNode) {
            return ((SubstrateNode) node).balance(address);
        } else if (node instanceof ZilNode) {
            String hex = address.startsWith("zil1") ? Chain.HEX.formatHex(Chain.bech32(address)) : address.replaceFirst("^0x", "");
            return ((ZilNode) node).balance(hex.toLowerCase(Locale.ROOT));
        } else if (node instanceof VetNode) {
            return second ? ((VetNode) node).vtho(address) : ((VetNode) node).vet(address);
        } else if (node instanceof NeoNode) {
            long units = ((NeoNode) node).balance(address, second ? NeoNode.GAS : NeoNode.NEO);
            return BigInteger.valueOf(units).divide(BigInteger.TEN.pow((int) chain.setting("scale", 0)));
        } else if (node instanceof ZksNode) {
            return ((ZksNode) node).balance(address);
        }
        return BigInteger.ZERO;
    }

    /**
     * A Monero wallet's totals as a light wallet's server gives them: what its outputs received, and
     * each output a sent transaction's ring holds with that input's key image (the app checks
     * which are its own spends).
     */
    private static void xmrTotals(Monero xmr, Wallets.Coin c, JsonObject coin) {
        BigInteger received = BigInteger.ZERO;
        BigInteger sent = BigInteger.ZERO;
        JsonArray spent = new JsonArray();
        for (String address : c.addresses) {
            for (Monero.Output o : xmr.of(address)) {
                received = received.add(o.amount);
                for (String image : o.keyImages) {
                    sent = sent.add(o.amount);
                    spent.add(spentOutput(o, image));
                }
            }
        }
        coin.addProperty("total_received", received.toString());
        coin.addProperty("total_sent", sent.toString());
        coin.add("spent_outputs", spent);
    }

    private static JsonObject spentOutput(Monero.Output o, String image) {
        JsonObject s = new JsonObject();
        s.addProperty("amount", o.amount.toString());
        s.addProperty("tx_pub_key", o.txPubKey);
        s.addProperty("out_index", o.index);
        s.addProperty("key_image", image);
        s.addProperty("mixin", 15);
        return s;
    }

    /** A Monero wallet's history (TxXmr): its outputs received, and the sent transactions whose rings hold them. */
    private static JsonArray xmrHistory(Monero xmr, Wallets.Coin c, long since) {
        JsonArray out = new JsonArray();
        for (String address : c.addresses) {
            for (Monero.Output o : xmr.of(address)) {
                if (inPage(o.stamp, since)) {
                    JsonObject t = new JsonObject();
                    t.addProperty("hash", o.txHash);
                    t.addProperty("height", o.height);
                    t.addProperty("total_received", o.amount.toString());
                    t.addProperty("total_sent", "0");
                    t.add("spent_outputs", new JsonArray());
                    t.addProperty("payment_id", "");
                    t.addProperty("mempool", false);
                    t.addProperty("timestamp", o.stamp);
                    out.add(t);
                }
            }
            for (Monero.Tx tx : xmr.txs) {
                JsonArray spent = new JsonArray();
                BigInteger total = BigInteger.ZERO;
                for (Monero.Output o : xmr.of(address)) {
                    for (String image : o.keyImages) {
                        if (tx.keyImages.contains(image)) {
                            spent.add(spentOutput(o, image));
                            total = total.add(o.amount);
                        }
                    }
                }
                if (spent.size() > 0 && inPage(tx.stamp, since)) {
                    JsonObject t = new JsonObject();
                    t.addProperty("hash", tx.hash);
                    t.addProperty("height", tx.height);
                    t.addProperty("total_received", "0");
                    t.addProperty("total_sent", total.toString());
                    t.add("spent_outputs", spent);
                    t.addProperty("payment_id", "");
                    t.addProperty("mempool", tx.height == 0);
                    t.addProperty("timestamp", tx.stamp);
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** An account chain's transactions of the coin's address: XrpTxBean (XRP, XLM) or AtomTxBean. */
    private static JsonArray accountHistory(WalletServer server, Wallets.Coin c, Accounts.AccountChain chain, long since) {
        String mine = c.addresses.isEmpty() ? "" : c.addresses.get(0);
        List<Accounts.Tx> txs = new ArrayList<>();
        for (Accounts.Tx tx : chain.txs) {
            if ((Wallets.same(chain.symbol, tx.from, mine) || Wallets.same(chain.symbol, tx.to, mine)) && inPage(tx.stamp, since)) {
                txs.add(tx);
            }
        }
        txs.sort(Comparator.comparingLong((Accounts.Tx t) -> t.stamp).reversed());
        boolean xrpLike = chain.kind().equals("xrp") || chain.kind().equals("xlm");
        // the chain's coin as the app names it in a transaction: EOS by its token contract
        String coinAsset = chain.kind().equals("eos") ? "eosio.token" : c.symbol;
        JsonArray out = new JsonArray();
        for (Accounts.Tx tx : txs.subList(0, Math.min(1024, txs.size()))) {
            JsonObject t = new JsonObject();
            t.addProperty("txHash", tx.hash);
            t.addProperty("fromAccount", Wallets.same(chain.symbol, tx.from, mine) ? mine : tx.from);
            t.addProperty("toAccount", Wallets.same(chain.symbol, tx.to, mine) ? mine : tx.to);
            // an approval moves no coin
            t.addProperty("amount", tx.effect == Accounts.Effect.APPROVE || tx.type.equals("approve") ? "0" : tx.amount.toString());
            t.addProperty("memo", tx.memo);
            t.addProperty("fee", tx.fee.toString());
            t.addProperty("sequence", String.valueOf(Math.max(0, tx.sequence)));
            t.addProperty("txType", 0);
            t.addProperty("createdTime", String.valueOf(tx.created));
            t.addProperty("timestamp", tx.stamp);
            t.addProperty("sendContactId", tx.note.sendContactId);
            t.addProperty("receiveContactId", tx.note.receiveContactId);
            t.addProperty("priceUsd", price(server, tx.asset.isEmpty() ? c.symbol : ""));
            t.addProperty("errorReason", "");
            if (xrpLike) {
                t.addProperty("assetType", tx.asset.isEmpty() ? c.symbol : tx.asset);
                t.addProperty("operationType", tx.type);
                t.addProperty("ledger", tx.block);
                t.addProperty("destinationTag", tx.memo);
            } else {
                t.addProperty("asset", tx.asset.isEmpty() ? coinAsset : tx.asset);
                t.addProperty("msgType", tx.type);
                t.addProperty("block", tx.block);
                t.addProperty("inOut", 0);
            }
            out.add(t);
        }
        return out;
    }

    private static List<String> tokens(JsonObject body) {
        List<String> out = new ArrayList<>();
        JsonElement list = body.get("erc20Tokens");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(t -> out.add(t.getAsString()));
        }
        return out;
    }

    /** Newer than since (a stamp), or older than -since: newest first, a page at most. */
    private static boolean inPage(long stamp, long since) {
        return since >= 0 ? stamp > since : stamp < -since;
    }

    private static JsonArray utxoHistory(WalletServer server, Wallets.Coin c, Ledger.UtxoChain chain, long since) {
        WalletSection.seen(server, c);
        Set<String> mine = new HashSet<>(Wallets.addresses(c));
        List<Ledger.UtxoTx> txs = new ArrayList<>();
        for (Ledger.UtxoTx tx : chain.txs) {
            boolean touches = false;
            for (JsonArray side : new JsonArray[] {tx.inputs, tx.outputs}) {
                for (JsonElement e : side) {
                    touches |= mine.contains(e.getAsJsonObject().get("address").getAsString());
                }
            }
            if (touches && inPage(tx.stamp, since)) {
                txs.add(tx);
            }
        }
        txs.sort(Comparator.comparingLong((Ledger.UtxoTx t) -> t.stamp).reversed());
        JsonArray out = new JsonArray();
        for (Ledger.UtxoTx tx : txs.subList(0, Math.min(512, txs.size()))) {
            JsonObject t = new JsonObject();
            t.addProperty("id", tx.created);
            t.addProperty("txHash", tx.txid);
            t.addProperty("height", tx.height);
            t.addProperty("createdTime", String.valueOf(tx.created));
            t.addProperty("timestamp", tx.stamp);
            t.add("inputs", tx.inputs);
            t.add("outputs", tx.outputs);
            t.addProperty("remark", tx.note.remark);
            t.addProperty("sendContactId", tx.note.sendContactId);
            t.addProperty("receiveContactId", tx.note.receiveContactId);
            t.addProperty("txType", 0);
            t.addProperty("priceUsd", price(server, c.symbol));
            t.addProperty("txSize", tx.size);
            t.addProperty("txVsize", tx.vsize);
            out.add(t);
        }
        return out;
    }

    private static JsonArray evmHistory(WalletServer server, Wallets.Coin c, Ledger.EvmChain chain, long since) {
        List<Ledger.EvmTx> txs = new ArrayList<>();
        for (Ledger.EvmTx tx : chain.txs) {
            boolean touches = c.addresses.stream().anyMatch(a -> a.equalsIgnoreCase(tx.from) || a.equalsIgnoreCase(tx.receive));
            if (touches && inPage(tx.stamp, since)) {
                txs.add(tx);
            }
        }
        txs.sort(Comparator.comparingLong((Ledger.EvmTx t) -> t.stamp).reversed());
        JsonArray out = new JsonArray();
        for (Ledger.EvmTx tx : txs.subList(0, Math.min(1024, txs.size()))) {
            JsonObject t = new JsonObject();
            t.addProperty("id", tx.id);
            t.addProperty("txHash", tx.hash);
            t.addProperty("ethFrom", tx.from);
            t.addProperty("ethTo", tx.to);
            t.addProperty("receive", tx.receive);
            t.addProperty("amountValueHex", "0x" + tx.value.toString(16));
            t.addProperty("gas", tx.gasUsed.toString());
            t.addProperty("gasPrice", tx.gasPrice.toString());
            t.addProperty("gasLimit", tx.gasLimit.toString());
            t.addProperty("nonce", tx.nonce.toString());
            t.addProperty("blockNumberInt", tx.block);
            t.addProperty("blockTime", String.valueOf(tx.block > 0 ? tx.stamp : 0));
            t.addProperty("createdTime", String.valueOf(tx.created));
            t.addProperty("updateTime", String.valueOf(tx.stamp));
            t.addProperty("timestamp", tx.stamp);
            t.addProperty("remark", tx.note.remark);
            t.addProperty("sendContactId", tx.note.sendContactId);
            t.addProperty("receiveContactId", tx.note.receiveContactId);
            t.addProperty("priceUsd", price(server, tx.contract.isEmpty() ? c.symbol : ""));
            t.addProperty("inOut", 0);
            t.addProperty("errorReason", "");
            t.addProperty("hasInput", tx.hasInput);
            t.addProperty("tokenId", tx.tokenId);
            out.add(t);
        }
        return out;
    }

    private static double price(WalletServer server, String symbol) {
        JsonElement usd = server.config.getAsJsonObject("prices").get(symbol.toUpperCase(Locale.ROOT));
        return usd == null ? 0 : usd.getAsDouble();
    }
}
