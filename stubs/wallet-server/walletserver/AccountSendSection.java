/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: sends of the account chains the
 * config names ("account": xrp, xlm, sol, ton, atom, trx, ada, fil, stx, waves; "node": a chain whose
 * page hands its transfers to its node, DOT, KSM, XTZ): what a send is signed on (fee, the account's
 * sequence, a recent block hash, the receiver's state, unspent outputs), and the signed transaction
 * read by its chain's rules (AccountTxs, CoinTxs), recorded under its chain's hash and applied to the
 * ledger (a node's transfer: recorded as the node took it);
 * TRX's earlier sends to a receiver and its allowances, and the EVM chains' allowances.
 */
package walletserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Map;

final class AccountSendSection implements Section {

    @Override
    public void register(Routes routes, WalletServer server) {
        Ledger ledger = server.ledger;
        for (Accounts.AccountChain chain : ledger.account.values()) {
            // a chain's own path (ZKETH: "zksync"); "" for an asset whose sends go to its chain's (GAS, ONG)
            String name = chain.spec.has("path") ? chain.spec.get("path").getAsString() : chain.symbol.toLowerCase(Locale.ROOT);
            if (name.isEmpty()) {
                continue;
            }
            String path = "/brarenia/" + name;
            switch (chain.kind()) {
                case "xrp":
                case "xlm":
                    routes.post(path + "/getAccountInfo", request -> {
                        JsonObject data = new JsonObject();
                        synchronized (ledger) {
                            data.add("address", xrpAccount(chain, request.text("address")));
                            data.add("to", xrpAccount(chain, request.text("to")));
                        }
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "atom":
                    routes.post(path + "/getAccountInfo", request -> {
                        String address = request.text("address");
                        JsonObject data = new JsonObject();
                        synchronized (ledger) {
                            JsonObject account = chain.account(address);
                            if (account == null) {
                                return Routes.Reply.fail(-1, "account " + address + " not found");
                            }
                            data.addProperty("account_number", account.get("number").getAsLong());
                            data.addProperty("sequence", chain.sequence(address));
                        }
                        data.addProperty("gas_price", chain.spec.get("gasPrice").getAsString());
                        data.addProperty("chain_id", chain.spec.get("network").getAsString());
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "sol":
                    routes.post(path + "/getAccountInfoForSend", request -> solInfo(server, chain, request));
                    break;
                case "ton":
                    routes.post(path + "/getAccountInfo", request -> {
                        JsonObject data = new JsonObject();
                        synchronized (ledger) {
                            String to = request.text("to");
                            JsonObject receiver = to.isEmpty() ? null : chain.account(to);
                            data.addProperty("nonce", chain.sequence(request.text("address")));
                            data.addProperty("is_wallet", receiver != null && receiver.has("deployed"));
                            data.addProperty("receiver_state", receiver == null ? 0 : receiver.has("deployed") ? 1 : 2);
                            String master = request.text("contractAddress");
                            data.addProperty("token_account", master.isEmpty() ? ""
                                    : AccountTxs.jettonWallet(chain, request.text("address"), master));
                        }
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "trx":
                    routes.post(path + "/getSameDestinationSentCount", request -> trxCount(server, chain, request));
                    routes.post(path + "/checkAddressPermission", request -> {
                        JsonObject data = new JsonObject();
                        synchronized (ledger) {
                            allowances(chain.allowances, chain.key(request.text("address")), data);
                        }
                        boolean approved = data.size() > 0;
                        data.addProperty("permissionChanged", false);
                        data.addProperty("hasApproval", approved);
                        data.addProperty("isBlackListedByTether", false);
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "ada":
                    routes.post(path + "/getUtxos", request -> {
                        com.google.gson.JsonArray utxo = new com.google.gson.JsonArray();
                        synchronized (ledger) {
                            for (Map.Entry<String, JsonObject> o : chain.accounts.entrySet()) {
                                JsonObject out = o.getValue();
                                if (o.getKey().contains("#") && !out.has("spent")
                                        && out.get("address").getAsString().equals(chain.key(request.text("address")))) {
                                    JsonObject u = new JsonObject();
                                    u.addProperty("address", out.get("address").getAsString());
                                    u.addProperty("txHash", o.getKey().substring(0, o.getKey().indexOf('#')));
                                    u.addProperty("outputIndex", Integer.parseInt(o.getKey().substring(o.getKey().indexOf('#') + 1)));
                                    u.addProperty("rawTx", "");
                                    u.addProperty("coins", out.get("coins").getAsLong());
                                    utxo.add(u);
                                }
                            }
                        }
                        JsonObject data = new JsonObject();
                        data.add("utxo", utxo);
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "fil":
                case "stx":
                    routes.post(path + (chain.kind().equals("fil") ? "/getNonce" : "/getAccountInfo"), request -> {
                        JsonObject data = new JsonObject();
                        synchronized (ledger) {
                            data.addProperty("nonce", chain.sequence(request.text("address")));
                        }
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "ont":
                    // ONG generated by the address's ONT, not yet withdrawn (its "unbound" stake)
                    routes.post(path + "/getClaimable", request -> {
                        JsonObject data = new JsonObject();
                        synchronized (ledger) {
                            String address = request.text("address");
                            data.addProperty("unbound", chain.staked(address, address, "unbound").toString());
                        }
                        data.addProperty("claimable", 0);
                        data.addProperty("grant", 0);
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "node":
                    if (chain.spec.get("node").getAsString().equals("neo")) {
                        // the GAS the address's spent NEO generated, as its node counts it (in 10^-8 GAS)
                        routes.post(path + "/getClaimable", request -> {
                            JsonObject result = nodeCall(server, "neo", "getclaimable", request.text("address"));
                            JsonObject data = new JsonObject();
                            data.addProperty("claimable", result.get("unclaimed").getAsBigDecimal().movePointRight(8).longValueExact());
                            data.addProperty("unbound", 0);
                            data.addProperty("grant", 0);
                            return Routes.Reply.ok(data);
                        });
                    }
                    if (chain.spec.get("node").getAsString().equals("zks")) {
                        // the operator's fee; the request names no receiver, so a transfer's is the one to a new account
                        routes.post(path + "/getTxFee", request -> {
                            String type = request.text("txType").toLowerCase(Locale.ROOT).contains("withdraw") ? "Withdraw" : "Transfer";
                            com.google.gson.JsonArray params = new com.google.gson.JsonArray();
                            params.add(type);
                            params.add("0x" + "0".repeat(40));
                            params.add("ETH");
                            JsonObject result = nodeCall(server, "zks", "get_tx_fee", params);
                            JsonObject data = new JsonObject();
                            data.addProperty("fee", result.get("totalFee").getAsString());
                            return Routes.Reply.ok(data);
                        });
                    }
                    if (chain.spec.get("node").getAsString().equals("xtz")) {
                        // a new account (nothing on the node yet) costs its burn: account_number < 0
                        routes.post(path + "/getAccountInfo", request -> {
                            TezosNode tezos = (TezosNode) server.nodes.get("xtz");
                            JsonObject data = new JsonObject();
                            data.addProperty("account_number", tezos.balance(request.text("address")) > 0 ? 1 : -1);
                            return Routes.Reply.ok(data);
                        });
                    }
                    break;
                default:
                    break;
            }
            if (!chain.kind().equals("eos")) {
                routes.post(path + "/sendTransaction", request -> send(server, chain, request));
            }
        }
        for (Map.Entry<String, Ledger.EvmChain> evm : ledger.evm.entrySet()) {
            if (evm.getKey().equals("ETH") || evm.getKey().equals("BSC")) {
                routes.post("/brarenia/" + evm.getKey().toLowerCase(Locale.ROOT) + "/checkAddressApprove", request -> {
                    JsonObject data = new JsonObject();
                    synchronized (ledger) {
                        allowances(evm.getValue().allowances, request.text("address").toLowerCase(Locale.ROOT), data);
                    }
                    boolean approved = data.size() > 0;
                    data.addProperty("hasApproval", approved);
                    return Routes.Reply.ok(data);
                });
            }
        }
    }

    /** A JSON-RPC call of a chain node the stand-in serves: its result. */
    private static JsonObject nodeCall(WalletServer server, String node, String method, Object param) {
        JsonObject call = new JsonObject();
        call.addProperty("id", 1);
        call.addProperty("jsonrpc", "2.0");
        call.addProperty("method", method);
        com.google.gson.JsonArray params;
        if (param instanceof com.google.gson.JsonArray) {
            params = (com.google.gson.JsonArray) param;
        } else {
            params = new com.google.gson.JsonArray();
            params.add((String) param);
        }
        call.add("params", params);
        ChainNode.Answer answer = server.nodes.get(node).handle("POST", "", call.toString());
        return com.google.gson.JsonParser.parseString(answer.json).getAsJsonObject().getAsJsonObject("result");
    }

    /** An XRP or XLM account as getAccountInfo reads it: accountType 1 when it exists, the fee, its sequence. */
    private static JsonObject xrpAccount(Accounts.AccountChain chain, String address) {
        JsonObject a = new JsonObject();
        boolean exists = !address.isEmpty() && chain.exists(address);
        a.addProperty("accountType", exists ? 1 : 0);
        a.addProperty("fee", String.valueOf(chain.setting("fee", 0)));
        long next = chain.sequence(address);
        // an XRP payment carries the account's sequence, a Stellar one the account's sequence + 1
        a.addProperty("sequence", String.valueOf(chain.kind().equals("xlm") ? Math.max(0, next - 1) : next));
        return a;
    }

    /** What a Solana send is signed on: the block hash, its last valid height, the fee, the sender's balance, the receiver's token account. */
    private static Routes.Reply solInfo(WalletServer server, Accounts.AccountChain chain, Routes.Request request) {
        String address = request.text("address");
        String mint = request.text("contractAddress");
        JsonObject data = new JsonObject();
        synchronized (server.ledger) {
            data.addProperty("blockHash", AccountTxs.solBlockhash(chain.height));
            data.addProperty("lastValidBlockHeight", chain.height + 150);
            data.addProperty("solFee", chain.setting("priorityFee", 0));
            data.addProperty("rentExemption800", chain.setting("rentExemption800", 6458880));
            data.addProperty("rentExemption400", chain.setting("rentExemption400", 3674880));
            // a multisig member's call names its sender in the remark (an execution's address is the payee)
            String sender = request.text("remark").isEmpty() ? address : request.text("remark");
            data.addProperty("msSendAddressBalance", chain.balance(sender).toString());
            String tokenAccount = "";
            if (!mint.isEmpty() && !address.isEmpty()) {
                String ata = AccountTxs.associatedAccount(address, mint);
                boolean held = chain.tokens.getOrDefault(mint, Map.of()).containsKey(address) || chain.accounts.containsKey(ata);
                tokenAccount = held ? ata : "";
            }
            data.addProperty("tokenAccount", tokenAccount);
            data.addProperty("tokenMint", mint);
        }
        return Routes.Reply.ok(data);
    }

    /** TRX: the sends from the address to the destination so far, and the fee; TransferDetail's USDT balance. */
    private static Routes.Reply trxCount(WalletServer server, Accounts.AccountChain chain, Routes.Request request) {
        String from = request.text("address");
        String to = request.text("destination");
        String contract = request.text("contractAddress");
        JsonObject data = new JsonObject();
        synchronized (server.ledger) {
            long count = chain.txs.stream().filter(t -> t.from.equals(from) && t.to.equals(to) && t.asset.equals(contract)).count();
            data.addProperty("count", count);
            String usdt = chain.spec.has("usdt") ? chain.spec.get("usdt").getAsString() : "";
            data.addProperty("usdtBalance", usdt.isEmpty() ? "0" : chain.token(usdt, from).toString());
        }
        data.addProperty("trxFeeValue", chain.setting(contract.isEmpty() ? "fee" : "contractFee", 0));
        data.addProperty("trxFeeForLeasing", 0);
        data.addProperty("trxLeasingAddr", "");
        data.addProperty("trxPrepayValue", 0);
        return Routes.Reply.ok(data);
    }

    /** Each allowance of the owner as "<token>_<spender>_<n>": its amount as 64 hex digits. */
    private static void allowances(Map<String, BigInteger> allowances, String owner, JsonObject data) {
        int n = 0;
        for (Map.Entry<String, BigInteger> a : allowances.entrySet()) {
            String[] parts = a.getKey().split("\\|");
            if (parts[0].equalsIgnoreCase(owner) && a.getValue().signum() > 0) {
                String hex = a.getValue().toString(16);
                data.addProperty(parts[1] + "_" + parts[2] + "_" + (++n), "0".repeat(Math.max(0, 64 - hex.length())) + hex);
            }
        }
    }

    private static Routes.Reply send(WalletServer server, Accounts.AccountChain chain, Routes.Request request) {
        Accounts.Tx tx;
        try {
            synchronized (server.ledger) {
                tx = AccountTxs.read(server, chain, request);
            }
        } catch (RuntimeException e) {
            return Routes.Reply.fail(-1, "transaction not taken: " + e.getMessage());
        }
        tx.note.remark = request.text("remark");
        tx.note.sendContactId = request.text("sendContactId");
        tx.note.receiveContactId = request.text("receiveContactId");
        try {
            server.ledger.sendAccount(chain.symbol, tx);
        } catch (Ledger.Refused refused) {
            return Routes.Reply.fail(refused.status, refused.getMessage());
        }
        JsonObject data = new JsonObject();
        data.addProperty("hash", tx.hash);
        return Routes.Reply.ok(data);
    }
}
