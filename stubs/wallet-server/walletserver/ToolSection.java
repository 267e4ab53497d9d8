/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: tools: a coin's price over a span
 * (the stand-in's prices, from config.json, do not move), a UTXO chain's mempool and last block, an
 * EOS key an ETH address registered, and
 * the ETH chain as a DApp's provider asks it (balances, block, calls of token contracts, estimates,
 * transactions and receipts), all from the ledger. (Well-known names are ScannedCodeSection's.)
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

final class ToolSection implements Section {

    /** The span of each chart mask, in days. */
    private static final Map<String, Integer> MASKS = Map.of("MASK_1D", 1, "MASK_1W", 7, "MASK_1M", 30, "MASK_6M", 182,
            "MASK_1Y", 365, "MASK_2Y", 730, "MASK_5Y", 1826, "MASK_10Y", 3652);
    /** The EOS token sale's register(string) call, by which an ETH address names its EOS key. */
    private static final String REGISTER = "f2c298be";

    @Override
    public void register(Routes routes, WalletServer server) {
        routes.post("/brarenia/v2/tool/market/getMarket", request -> {
            JsonObject prices = server.config.getAsJsonObject("prices");
            JsonElement usd = prices.get(request.text("symbol").toUpperCase(Locale.ROOT));
            Integer days = MASKS.get(request.text("maskType"));
            if (usd == null || days == null) {
                return Routes.Reply.fail(-1, "no market for " + request.text("symbol"));
            }
            long now = System.currentTimeMillis();
            long step = days * 86400000L / 24;
            JsonArray items = new JsonArray();
            for (int i = 24; i >= 0; i--) {
                JsonObject item = new JsonObject();
                item.addProperty("createdTime", now - i * step);
                item.addProperty("priceUsd", usd.getAsDouble());
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("curPriceUsd", usd.getAsString());
            data.addProperty("curBtcUsd", prices.has("BTC") ? prices.get("BTC").getAsString() : "0");
            data.addProperty("startPriceUsd", usd.getAsString());
            data.add("toolCoinMarketItems", items);
            return Routes.Reply.ok(data);
        });
        routes.post("/brarenia/node/mempoolInfo", request -> {
            String coin = request.text("coinType");
            Ledger.UtxoChain chain = server.ledger.utxo.get(coin);
            if (chain == null) {
                return Routes.Reply.fail(-1, "no chain " + coin);
            }
            JsonObject data = new JsonObject();
            synchronized (server.ledger) {
                long pending = chain.txs.stream().filter(t -> t.height == 0).count();
                long lastTime = chain.txs.stream().filter(t -> t.height == chain.height).mapToLong(t -> t.stamp).max().orElse(0);
                data.addProperty("pendingTxCount", pending);
                data.addProperty("lastBlockHeight", chain.height);
                data.addProperty("lastBlockTime", lastTime);
                data.addProperty("lastBlockHash", UtxoSendSection.blockHash(chain.height));
            }
            JsonElement fees = server.config.getAsJsonObject("fees").get(coin);
            long best = 0;
            if (fees != null) {
                for (JsonElement level : fees.getAsJsonArray()) {
                    best = level.getAsJsonObject().get("best").getAsBoolean() ? level.getAsJsonObject().get("fee").getAsLong() : best;
                }
            }
            data.addProperty("averageFee", best);
            data.addProperty("hashrate", "0");
            return Routes.Reply.ok(data);
        });
        Ledger.EvmChain eth = server.ledger.evm.get("ETH");
        if (eth == null) {
            return;
        }
        routes.post("/brarenia/eth/getSafeWithdrawAmount", request -> {
            JsonObject data = new JsonObject();
            synchronized (server.ledger) {
                data.addProperty("cToken", eth.token(request.text("tokenAddress"), request.text("address")).toString());
            }
            return Routes.Reply.ok(data);
        });
        routes.on("GET /brarenia/eth/symbol/eos/mapping", request -> {
            String address = request.query.getOrDefault("ethAddress", "");
            synchronized (server.ledger) {
                for (int i = eth.txs.size() - 1; i >= 0; i--) {
                    Ledger.EvmTx tx = eth.txs.get(i);
                    if (tx.from.equalsIgnoreCase(address) && tx.input.startsWith(REGISTER)) {
                        byte[] data = Chain.HEX.parseHex(tx.input.substring(8));
                        int length = new BigInteger(1, java.util.Arrays.copyOfRange(data, 32, 64)).intValueExact();
                        return Routes.Reply.ok(new String(data, 64, length, StandardCharsets.UTF_8));
                    }
                }
            }
            return Routes.Reply.fail(-1, "not mapped");
        });
        routes.post("/brarenia/eth/getEthCall", request -> result(call(server, eth, request.text("to"), request.text("data"))));
        routes.post("/brarenia/eth/estimateGasForDApp", request ->
                result(Numeric.toHexStringWithPrefix(BigInteger.valueOf(Numeric.cleanHexPrefix(request.text("data")).isEmpty() ? 21000 : 100000))));
        routes.post("/brarenia/eth/getBalanceForDApp", request -> {
            synchronized (server.ledger) {
                return result(Numeric.toHexStringWithPrefix(eth.balance(request.text("address"))));
            }
        });
        routes.on("GET /brarenia/eth/getEthBlockForDApp", request -> {
            synchronized (server.ledger) {
                return result(Numeric.toHexStringWithPrefix(BigInteger.valueOf(eth.height)));
            }
        });
        routes.post("/brarenia/eth/getTransactionByTxHashForDApp", request -> {
            Ledger.EvmTx tx = find(server, eth, request.text("txHash"));
            if (tx == null) {
                return resultObject(null);
            }
            JsonObject t = new JsonObject();
            t.addProperty("hash", tx.hash);
            t.addProperty("from", tx.from);
            t.addProperty("to", tx.to);
            t.addProperty("value", Numeric.toHexStringWithPrefix(tx.contract.isEmpty() ? tx.value : BigInteger.ZERO));
            t.addProperty("gas", Numeric.toHexStringWithPrefix(tx.gasLimit));
            t.addProperty("gasPrice", Numeric.toHexStringWithPrefix(tx.gasPrice));
            t.addProperty("nonce", Numeric.toHexStringWithPrefix(tx.nonce));
            t.addProperty("input", "0x" + tx.input);
            t.addProperty("blockNumber", tx.block == 0 ? null : Numeric.toHexStringWithPrefix(BigInteger.valueOf(tx.block)));
            return resultObject(t);
        });
        routes.post("/brarenia/eth/getTransactionReceiptForDApp", request -> {
            Ledger.EvmTx tx = find(server, eth, request.text("txHash"));
            if (tx == null || tx.block == 0) {
                return resultObject(null);
            }
            JsonObject r = new JsonObject();
            r.addProperty("transactionHash", tx.hash);
            r.addProperty("from", tx.from);
            r.addProperty("to", tx.to);
            r.addProperty("status", "0x1");
            r.addProperty("blockNumber", Numeric.toHexStringWithPrefix(BigInteger.valueOf(tx.block)));
            r.addProperty("gasUsed", Numeric.toHexStringWithPrefix(tx.gasUsed));
            r.add("logs", new JsonArray());
            return resultObject(r);
        });
    }

    /** An eth_call of a token contract on the ledger: balanceOf, allowance, decimals; "0x" for any other. */
    private static String call(WalletServer server, Ledger.EvmChain eth, String to, String data) {
        String d = Numeric.cleanHexPrefix(data);
        synchronized (server.ledger) {
            if (d.startsWith("70a08231") && d.length() >= 8 + 64) {
                return word(eth.token(to, "0x" + d.substring(8 + 24, 8 + 64)));
            }
            if (d.startsWith("dd62ed3e") && d.length() >= 8 + 128) {
                String key = ("0x" + d.substring(8 + 24, 8 + 64) + "|" + to + "|0x" + d.substring(8 + 88, 8 + 128)).toLowerCase(Locale.ROOT);
                return word(eth.allowances.getOrDefault(key, BigInteger.ZERO));
            }
        }
        if (d.startsWith("313ce567")) {
            JsonArray tokens = server.config.getAsJsonArray("tokens");
            for (JsonElement t : tokens == null ? new JsonArray() : tokens) {
                if (t.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(to)) {
                    return word(BigInteger.valueOf(t.getAsJsonObject().get("decimals").getAsInt()));
                }
            }
        }
        return "0x";
    }

    private static String word(BigInteger value) {
        return "0x" + Numeric.toHexStringNoPrefixZeroPadded(value, 64);
    }

    private static Ledger.EvmTx find(WalletServer server, Ledger.EvmChain eth, String hash) {
        synchronized (server.ledger) {
            return eth.txs.stream().filter(t -> t.hash.equalsIgnoreCase(hash)).findFirst().orElse(null);
        }
    }

    private static Routes.Reply result(String value) {
        JsonObject data = new JsonObject();
        data.addProperty("result", value);
        return Routes.Reply.ok(data);
    }

    private static Routes.Reply resultObject(JsonObject value) {
        JsonObject data = new JsonObject();
        data.add("result", value == null ? com.google.gson.JsonNull.INSTANCE : value);
        return Routes.Reply.ok(data);
    }
}
