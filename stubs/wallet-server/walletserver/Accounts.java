/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the account chains' state (XRP, XLM, SOL, TON,
 * ATOM, TRX, EOS...): balances and tokens by address, the sequence each account's next transaction
 * carries, allowances and stakes, and the transactions, each as its decoder read it from the signed
 * payload the app sent (AccountTxs), recorded under the hash its chain computes.
 */
package walletserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {

    private Accounts() {
    }

    /** What a transaction does to the ledger. */
    public enum Effect {
        /** amount of the asset from "from" to "to". */
        TRANSFER,
        /** "to" may spend amount of the asset of "from". */
        APPROVE,
        /** amount of the coin of "from" staked with "to" for detail (a validator, a resource). */
        STAKE,
        /** amount staked by "from" with "to" for detail comes back to "from". */
        UNSTAKE,
        /** its section applied it itself (an EOS action); only recorded. */
        APPLIED,
        /** a UTXO-style transaction of an account coin (ADA): its parts' inputs spent, outputs added. */
        UTXO
    }

    /** A transaction of an account chain, as its decoder read it from the signed payload. */
    public static final class Tx {
        public String hash = "";
        public String from = "";
        public String to = "";
        public BigInteger amount = BigInteger.ZERO;
        /** "" for the chain's coin, else the token (contract, mint, denom). */
        public String asset = "";
        public BigInteger fee = BigInteger.ZERO;
        public String memo = "";
        /** The sequence (nonce, seqno) the sender's account carried, -1 when the chain has none. */
        public long sequence = -1;
        /** The operation as the chain names it (the history's message type). */
        public String type = "transfer";
        public Effect effect = Effect.TRANSFER;
        public String detail = "";
        /** A stake staked or unstaked comes from (goes back to) the sender's own stake of this detail, not its coin. */
        public String source = "";
        /** The signed payload as the app sent it. */
        public String payload = "";
        /** A UTXO-style transaction's inputs ({"in": "hash#index"}) and outputs ({"out": address, "coins": n}). */
        public final List<JsonObject> parts = new ArrayList<>();
        public long block;
        public long created;
        public long stamp;
        public Ledger.Note note = new Ledger.Note();
    }

    /** One account chain: config.json's "chains" entry with "account": its decoder's name. */
    public static final class AccountChain {
        public final String symbol;
        /** Its entry in config.json (kind, decimals, fee, network...). */
        public final JsonObject spec;
        public final Map<String, BigInteger> balances = new LinkedHashMap<>();
        /** token to holder to amount. */
        public final Map<String, Map<String, BigInteger>> tokens = new LinkedHashMap<>();
        /** The sequence each account's next transaction must carry. */
        public final Map<String, Long> sequences = new LinkedHashMap<>();
        /** "owner|token|spender" to the amount allowed. */
        public final Map<String, BigInteger> allowances = new LinkedHashMap<>();
        /** "holder|target|detail" to the amount staked. */
        public final Map<String, BigInteger> stakes = new LinkedHashMap<>();
        /** Facts of an account other than its coins (an EOS account's key and RAM, a TON wallet deployed). */
        public final Map<String, JsonObject> accounts = new LinkedHashMap<>();
        public final List<Tx> txs = new ArrayList<>();
        public long height;
        private long numbers;

        AccountChain(String symbol, JsonObject spec) {
            this.symbol = symbol;
            this.spec = spec;
            this.height = spec.get("height").getAsLong();
        }

        public String kind() {
            return spec.get("account").getAsString();
        }

        public int decimals() {
            return spec.has("decimals") ? spec.get("decimals").getAsInt() : 0;
        }

        /** A number of the chain's config entry, or the default. */
        public long setting(String name, long otherwise) {
            return spec.has(name) ? spec.get(name).getAsLong() : otherwise;
        }

        /**
         * The key an address is kept under (TON's user-friendly forms all name one raw address; the
         * app writes an ADA address with its key after a colon).
         */
        public String key(String address) {
            return kind().equals("ton") ? AccountTxs.tonRaw(address) : kind().equals("ada") ? address.split(":")[0] : address;
        }

        public boolean exists(String address) {
            return account(address) != null;
        }

        /** The account's facts, null while nothing has paid it. */
        public JsonObject account(String address) {
            return accounts.get(key(address));
        }

        /** The account's facts, made when it is first paid (its number and first sequence). */
        JsonObject open(String address) {
            return accounts.computeIfAbsent(key(address), k -> {
                JsonObject a = new JsonObject();
                a.addProperty("number", ++numbers);
                String kind = kind();
                sequences.putIfAbsent(k, kind.equals("xlm") ? (height << 32) + 1 : kind.equals("xrp") ? 1 : 0);
                return a;
            });
        }

        public BigInteger balance(String address) {
            return balances.getOrDefault(key(address), BigInteger.ZERO);
        }

        public BigInteger token(String token, String address) {
            return tokens.getOrDefault(token, Map.of()).getOrDefault(key(address), BigInteger.ZERO);
        }

        public long sequence(String address) {
            return sequences.getOrDefault(key(address), 0L);
        }

        public BigInteger staked(String holder, String target, String detail) {
            return stakes.getOrDefault(key(holder) + "|" + key(target) + "|" + detail, BigInteger.ZERO);
        }

        void add(String address, BigInteger amount) {
            open(address);
            balances.merge(key(address), amount, BigInteger::add);
        }

        void addToken(String token, String address, BigInteger amount) {
            open(address);
            tokens.computeIfAbsent(token, k -> new LinkedHashMap<>()).merge(key(address), amount, BigInteger::add);
        }

        /** An unspent output of a UTXO-style account coin, kept under "hash#index". */
        void output(String hash, int index, String address, BigInteger coins) {
            JsonObject o = new JsonObject();
            o.addProperty("address", address);
            o.addProperty("coins", coins);
            accounts.put(hash + "#" + index, o);
            add(address, coins);
        }

        /** Checks a transaction as the chain would (sequence, funds) and applies it. */
        void apply(Tx tx) throws Ledger.Refused {
            if (tx.effect == Effect.UTXO) {
                spend(tx);
                return;
            }
            if (tx.sequence >= 0) {
                long next = sequence(tx.from);
                if (tx.sequence != next) {
                    throw new Ledger.Refused(-1, tx.sequence < next ? "sequence too low" : "sequence too high");
                }
            }
            boolean spendsCoin = tx.asset.isEmpty()
                    && (tx.effect == Effect.TRANSFER || tx.effect == Effect.STAKE && tx.source.isEmpty());
            BigInteger coinCost = tx.fee.add(spendsCoin ? tx.amount : BigInteger.ZERO);
            if (balance(tx.from).compareTo(coinCost) < 0) {
                throw new Ledger.Refused(-2, "insufficient funds");
            }
            String stake = key(tx.from) + "|" + key(tx.to) + "|" + tx.detail;
            String own = key(tx.from) + "|" + key(tx.from) + "|" + tx.source;
            switch (tx.effect) {
                case TRANSFER:
                    if (!tx.asset.isEmpty()) {
                        if (token(tx.asset, tx.from).compareTo(tx.amount) < 0) {
                            throw new Ledger.Refused(-2, "transfer amount exceeds balance");
                        }
                        addToken(tx.asset, tx.from, tx.amount.negate());
                        addToken(tx.asset, tx.to, tx.amount);
                    } else {
                        add(tx.to, tx.amount);
                    }
                    break;
                case APPROVE:
                    if (tx.amount.signum() == 0) {
                        allowances.remove(key(tx.from) + "|" + tx.asset + "|" + key(tx.to));
                    } else {
                        allowances.put(key(tx.from) + "|" + tx.asset + "|" + key(tx.to), tx.amount);
                    }
                    break;
                case STAKE:
                    if (!tx.source.isEmpty()) {
                        if (stakes.getOrDefault(own, BigInteger.ZERO).compareTo(tx.amount) < 0) {
                            throw new Ledger.Refused(-2, "more than is staked");
                        }
                        stakes.merge(own, tx.amount.negate(), BigInteger::add);
                    }
                    stakes.merge(stake, tx.amount, BigInteger::add);
                    break;
                case UNSTAKE:
                    if (stakes.getOrDefault(stake, BigInteger.ZERO).compareTo(tx.amount) < 0) {
                        throw new Ledger.Refused(-2, "more than is staked");
                    }
                    stakes.merge(stake, tx.amount.negate(), BigInteger::add);
                    if (tx.source.isEmpty()) {
                        add(tx.from, tx.amount);
                    } else {
                        stakes.merge(own, tx.amount, BigInteger::add);
                    }
                    break;
                default:
                    break;
            }
            add(tx.from, coinCost.negate());
            if (tx.type.equals("deploy")) {
                open(tx.from).addProperty("deployed", true);
            }
            if (tx.sequence >= 0) {
                sequences.put(key(tx.from), tx.sequence + 1);
            }
        }

        /** Spends a UTXO-style transaction's inputs (each unspent) and adds its outputs: no more out than in. */
        private void spend(Tx tx) throws Ledger.Refused {
            BigInteger in = BigInteger.ZERO;
            BigInteger out = tx.fee;
            for (JsonObject part : tx.parts) {
                if (part.has("in")) {
                    JsonObject o = accounts.get(part.get("in").getAsString());
                    if (o == null || o.has("spent")) {
                        throw new Ledger.Refused(-1, "input missing or spent: " + part.get("in").getAsString());
                    }
                    in = in.add(o.get("coins").getAsBigInteger());
                } else {
                    out = out.add(part.get("coins").getAsBigInteger());
                }
            }
            if (out.compareTo(in) != 0) {
                throw new Ledger.Refused(-1, "value not preserved");
            }
            int index = 0;
            for (JsonObject part : tx.parts) {
                if (part.has("in")) {
                    JsonObject o = accounts.get(part.get("in").getAsString());
                    o.addProperty("spent", tx.hash);
                    add(o.get("address").getAsString(), o.get("coins").getAsBigInteger().negate());
                } else {
                    output(tx.hash, index++, part.get("out").getAsString(), part.get("coins").getAsBigInteger());
                }
            }
        }
    }
}
