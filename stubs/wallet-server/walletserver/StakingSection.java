/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: staking and chain resources, read
 * from the ledger's account chains: an ATOM account's delegations, a TRX account's frozen balances,
 * delegated resources and the unsigned staking transactions it signs (built on the Tron node's
 * latest block), a WAVES account's leases, an XTZ account's baker (on its node), the EOS chain's RAM
 * price.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class StakingSection implements Section {

    /** The Tron contracts of the staking operations the app names: type number and protocol name. */
    private static final Map<String, Object[]> TRON_CONTRACTS = Map.of(
            "freezebalancev2", new Object[] {54, "FreezeBalanceV2Contract"},
            "unfreezebalancev2", new Object[] {55, "UnfreezeBalanceV2Contract"},
            "withdrawexpireunfreeze", new Object[] {56, "WithdrawExpireUnfreezeContract"},
            "delegateresource", new Object[] {57, "DelegateResourceContract"},
            "undelegateresource", new Object[] {58, "UnDelegateResourceContract"});

    /** The energy-leasing prepay address: TRX a wallet pays here is its prepaid balance. */
    private static final String TRX_PREPAY = "TNCF6bYs2RciHCAmMtytnMGb4ddK3mNzMo";

    @Override
    public void register(Routes routes, WalletServer server) {
        for (Accounts.AccountChain chain : server.ledger.account.values()) {
            String path = "/brarenia/" + chain.symbol.toLowerCase(Locale.ROOT);
            switch (chain.kind()) {
                case "atom":
                    routes.post(path + "/getDelegations", request -> {
                        synchronized (server.ledger) {
                            return Routes.Reply.ok(delegations(chain, request.text("address")));
                        }
                    });
                    break;
                case "trx":
                    routes.post(path + "/getStakingV20Info", request -> {
                        synchronized (server.ledger) {
                            return Routes.Reply.ok(tronResources(server, chain, request.text("address")));
                        }
                    });
                    routes.post(path + "/getTxJsonForStakingV20", request -> {
                        Object[] contract = TRON_CONTRACTS.get(request.text("operation").toLowerCase(Locale.ROOT));
                        if (contract == null) {
                            return Routes.Reply.fail(-1, "no such operation: " + request.text("operation"));
                        }
                        JsonObject data = new JsonObject();
                        data.addProperty("txJson", tronTx(server, request, (int) contract[0], (String) contract[1]).toString());
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "waves":
                    routes.post(path + "/getLeasing", request -> {
                        JsonObject node = chain.spec.getAsJsonObject("leaseNode");
                        JsonObject data = new JsonObject();
                        data.addProperty("defaultLeaseNodeName", node.get("name").getAsString());
                        data.addProperty("defaultLeaseNodeAddress", node.get("address").getAsString());
                        JsonArray leasing = new JsonArray();
                        synchronized (server.ledger) {
                            for (Accounts.Tx lease : chain.txs) {
                                boolean cancelled = chain.txs.stream().anyMatch(t -> t.type.equals("cancellease") && t.memo.equals(lease.hash));
                                if (lease.type.equals("lease") && lease.from.equals(request.text("address")) && !cancelled) {
                                    JsonObject l = new JsonObject();
                                    l.addProperty("leaseId", lease.hash);
                                    l.addProperty("leaseAmount", lease.amount.toString());
                                    leasing.add(l);
                                }
                            }
                        }
                        data.add("leasing", leasing);
                        return Routes.Reply.ok(data);
                    });
                    break;
                case "node":
                    if (chain.spec.has("validator")) {
                        // XTZ: the account's baker on the node, and the chain's default one
                        routes.post(path + "/getDelegations", request -> {
                            TezosNode tezos = (TezosNode) server.nodes.get(chain.spec.get("node").getAsString());
                            JsonObject validator = chain.spec.getAsJsonObject("validator");
                            String delegate = tezos.delegate(request.text("address"));
                            JsonObject data = new JsonObject();
                            data.addProperty("defaultValidatorName", validator.get("name").getAsString());
                            data.addProperty("defaultValidatorAddress", validator.get("address").getAsString());
                            data.addProperty("balance", String.valueOf(tezos.balance(request.text("address"))));
                            data.addProperty("delegation", delegate == null ? "" : delegate);
                            data.addProperty("undelegating", "0");
                            data.addProperty("rewards", "0");
                            data.add("delegations", new JsonArray());
                            return Routes.Reply.ok(data);
                        });
                    }
                    break;
                case "eos":
                    routes.post(path + "/getEosParams", request -> {
                        JsonObject data = new JsonObject();
                        synchronized (server.ledger) {
                            data.addProperty("ramPrice", EosAccountSection.ramPrice(chain).toPlainString());
                        }
                        data.addProperty("cpuPerEOS", chain.setting("cpuPerStake", 1) * 10000);
                        return Routes.Reply.ok(data);
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /** An ATOM account's delegations: to each validator, and in all; the chain's default validator. */
    private static JsonObject delegations(Accounts.AccountChain chain, String address) {
        JsonObject validator = chain.spec.getAsJsonObject("validator");
        JsonObject data = new JsonObject();
        data.addProperty("defaultValidatorName", validator.get("name").getAsString());
        data.addProperty("defaultValidatorAddress", validator.get("address").getAsString());
        data.addProperty("balance", chain.balance(address).toString());
        JsonArray list = new JsonArray();
        BigInteger total = BigInteger.ZERO;
        for (Map.Entry<String, BigInteger> s : chain.stakes.entrySet()) {
            String[] parts = s.getKey().split("\\|");
            if (parts[0].equals(chain.key(address)) && s.getValue().signum() > 0) {
                JsonObject d = new JsonObject();
                d.addProperty("balance", s.getValue().toString());
                d.addProperty("validator_address", parts[1]);
                list.add(d);
                total = total.add(s.getValue());
            }
        }
        data.addProperty("delegation", total.toString());
        data.addProperty("undelegating", "0");
        data.addProperty("rewards", "0");
        data.add("delegations", list);
        return data;
    }

    /**
     * A TRX account's staking (Stake 2.0): its coin, what it froze for energy and bandwidth, what it
     * delegated to whom, and the resources its stakes and the delegations to it give. An account
     * named by a key hash (the app's prepaid-fee account) has only what its wallet paid to TRX_PREPAY.
     */
    private static JsonObject tronResources(WalletServer server, Accounts.AccountChain chain, String address) {
        boolean account = address.startsWith("T");
        BigInteger energy = account ? chain.staked(address, address, "ENERGY") : BigInteger.ZERO;
        BigInteger bandwidth = account ? chain.staked(address, address, "BANDWIDTH") : BigInteger.ZERO;
        BigInteger energyIn = energy;
        BigInteger bandwidthIn = bandwidth;
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (Map.Entry<String, BigInteger> s : chain.stakes.entrySet()) {
            String[] parts = s.getKey().split("\\|");
            if (!account || !parts[2].startsWith("delegated ")) {
                continue;
            }
            boolean forEnergy = parts[2].endsWith("ENERGY");
            if (parts[0].equals(address)) {
                JsonObject d = out.computeIfAbsent(parts[1], to -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("to", to);
                    o.addProperty("delegatedForEnergy", 0);
                    o.addProperty("delegatedForBandwidth", 0);
                    return o;
                });
                String field = forEnergy ? "delegatedForEnergy" : "delegatedForBandwidth";
                d.addProperty(field, d.get(field).getAsLong() + s.getValue().longValue());
            }
            if (parts[1].equals(address)) {
                energyIn = forEnergy ? energyIn.add(s.getValue()) : energyIn;
                bandwidthIn = forEnergy ? bandwidthIn : bandwidthIn.add(s.getValue());
            }
        }
        JsonObject data = new JsonObject();
        long available = account ? chain.balance(address).longValue() : 0;
        data.addProperty("trxValue", account ? available : prepaid(server, chain, server.wallets.byHash(address)));
        data.addProperty("available", available);
        data.addProperty("frozenForEnergy", energy.longValue());
        data.addProperty("frozenForBandwidth", bandwidth.longValue());
        data.addProperty("unfrozenForAll", 0);
        data.addProperty("canWithdraw", 0);
        data.addProperty("rentCount", 0);
        data.addProperty("trxForOneFreeEnergy", chain.setting("trxForOneFreeEnergy", 1));
        data.addProperty("trxForOneFreeBandwidth", chain.setting("trxForOneFreeBandwidth", 1));
        data.addProperty("trxPerTx", String.valueOf(chain.setting("trxPerTx", 1)));
        data.addProperty("trxPrepayAddr", TRX_PREPAY);
        JsonArray delegations = new JsonArray();
        out.values().forEach(delegations::add);
        data.add("delegations", delegations);
        long net = chain.setting("freeBandwidth", 600) + bandwidthIn.longValue() / 1000000 * chain.setting("bandwidthPerTrx", 1);
        long energyTotal = energyIn.longValue() / 1000000 * chain.setting("energyPerTrx", 1);
        data.addProperty("netTotal", net);
        data.addProperty("netAvailable", net);
        data.addProperty("energyTotal", energyTotal);
        data.addProperty("energyAvailable", energyTotal);
        return data;
    }

    /** The TRX the wallet's addresses paid to the prepay address. */
    private static long prepaid(WalletServer server, Accounts.AccountChain chain, Wallets.Wallet w) {
        long paid = 0;
        for (Accounts.Tx tx : chain.txs) {
            Wallets.Place from = tx.to.equals(TRX_PREPAY) && tx.asset.isEmpty() ? server.wallets.find(chain.symbol, tx.from) : null;
            paid += w != null && from != null && from.wallet == w ? tx.amount.longValue() : 0;
        }
        return paid;
    }

    /** An unsigned Tron transaction of the staking contract, on the node's latest block, as JSON with its raw_data_hex and txID. */
    private static JsonObject tronTx(WalletServer server, Routes.Request request, int type, String name) {
        JsonObject head = JsonParser.parseString(server.nodes.get("trx").handle("POST", "/wallet/getnowblock", "").json).getAsJsonObject();
        String blockId = head.get("blockID").getAsString();
        long time = head.getAsJsonObject("block_header").getAsJsonObject("raw_data").get("timestamp").getAsLong();
        String owner = AccountTxs.tronHex(request.text("address"));
        boolean energy = "true".equals(request.text("forEnergy"));
        JsonObject value = new JsonObject();
        ByteArrayOutputStream contract = new ByteArrayOutputStream();
        bytes(contract, 1, Chain.HEX.parseHex(owner));
        value.addProperty("owner_address", owner);
        long amount = request.text("amount").isEmpty() ? 0 : new java.math.BigDecimal(request.text("amount")).longValue();
        switch (type) {
            case 54:
            case 55:
                number(contract, 2, amount);
                value.addProperty(type == 54 ? "frozen_balance" : "unfreeze_balance", amount);
                if (energy) {
                    number(contract, 3, 1);
                }
                break;
            case 57:
            case 58:
                String receiver = AccountTxs.tronHex(request.text("to"));
                if (energy) {
                    number(contract, 2, 1);
                }
                number(contract, 3, amount);
                bytes(contract, 4, Chain.HEX.parseHex(receiver));
                value.addProperty("balance", amount);
                value.addProperty("receiver_address", receiver);
                break;
            default:
                break;
        }
        value.addProperty("resource", energy ? "ENERGY" : "BANDWIDTH");
        return tronTx(name, type, contract, value, blockId, time, 60000);
    }

    /**
     * An unsigned Tron transaction of one contract (its protobuf and its JSON value) on the block,
     * valid for the given time, as JSON with its raw_data_hex and txID.
     */
    static JsonObject tronTx(String name, int type, ByteArrayOutputStream contract, JsonObject value, String blockId,
                             long time, long valid) {
        String typeUrl = "type.googleapis.com/protocol." + name;
        ByteArrayOutputStream any = new ByteArrayOutputStream();
        bytes(any, 1, typeUrl.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        bytes(any, 2, contract.toByteArray());
        ByteArrayOutputStream call = new ByteArrayOutputStream();
        number(call, 1, type);
        bytes(call, 2, any.toByteArray());
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        bytes(raw, 1, Chain.HEX.parseHex(blockId.substring(12, 16)));
        bytes(raw, 4, Chain.HEX.parseHex(blockId.substring(16, 32)));
        number(raw, 8, time + valid);
        bytes(raw, 11, call.toByteArray());
        number(raw, 14, time);
        JsonObject parameter = new JsonObject();
        parameter.add("value", value);
        parameter.addProperty("type_url", typeUrl);
        JsonObject c = new JsonObject();
        c.add("parameter", parameter);
        c.addProperty("type", name);
        JsonArray contracts = new JsonArray();
        contracts.add(c);
        JsonObject rawData = new JsonObject();
        rawData.add("contract", contracts);
        rawData.addProperty("ref_block_bytes", blockId.substring(12, 16));
        rawData.addProperty("ref_block_hash", blockId.substring(16, 32));
        rawData.addProperty("expiration", time + valid);
        rawData.addProperty("timestamp", time);
        JsonObject tx = new JsonObject();
        tx.addProperty("visible", false);
        tx.addProperty("txID", Chain.HEX.formatHex(Chain.sha256(raw.toByteArray())));
        tx.add("raw_data", rawData);
        tx.addProperty("raw_data_hex", Chain.HEX.formatHex(raw.toByteArray()));
        return tx;
    }

    static void number(ByteArrayOutputStream out, int field, long value) {
        varint(out, field << 3);
        varint(out, value);
    }

    static void bytes(ByteArrayOutputStream out, int field, byte[] value) {
        varint(out, field << 3 | 2);
        varint(out, value.length);
        out.writeBytes(value);
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7fL) != 0) {
            out.write((int) (v & 0x7f) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }
}
