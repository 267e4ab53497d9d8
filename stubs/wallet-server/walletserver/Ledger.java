/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the chains' state. Payments the ledger file
 * gives at start, then every transaction the apps send, recorded under the txid the chain computes
 * from the raw transaction and applied: UTXO chains spend inputs and add outputs, account chains
 * move balances and nonces. A block is mined a moment after a transaction arrives.
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Ledger {

    /** A transaction a chain refused, with the node's words (the app shows the message). */
    public static final class Refused extends Exception {
        public final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Told of each transaction recorded (pending) and mined, with the addresses it touches. */
    public interface Listener {
        void recorded(String chain, Object tx, Set<String> addresses, boolean mined);
    }

    /** What the app sent beside the raw transaction, kept with it for the history. */
    public static final class Note {
        public String remark = "";
        public String sendContactId = "";
        public String receiveContactId = "";
    }

    // ---------------------------------------------------------------- UTXO chains

    public static final class Output {
        public final String txid;
        public final int vout;
        public final String address;
        public final long value;
        public final String script;
        public final UtxoTx tx;
        public String spentBy;

        Output(UtxoTx tx, int vout, String address, long value, String script) {
            this.txid = tx.txid;
            this.vout = vout;
            this.address = address;
            this.value = value;
            this.script = script;
            this.tx = tx;
        }
    }

    public static final class UtxoTx {
        public final String txid;
        public final String hex;
        /** {address, value, txHash, vIndex} of each input, {address, value} of each output. */
        public final JsonArray inputs = new JsonArray();
        public final JsonArray outputs = new JsonArray();
        public long height;
        public long created;
        public long stamp;
        public int size;
        public int vsize;
        public Note note = new Note();

        UtxoTx(String txid, String hex) {
            this.txid = txid;
            this.hex = hex;
        }
    }

    public static final class UtxoChain {
        public final Map<String, Output> outputs = new LinkedHashMap<>();
        public final List<UtxoTx> txs = new ArrayList<>();
        public long height;
        /** Its addresses, and its serialization ("", "zec", "dcr"). */
        public final Chain.Format format;
        final String serialization;

        UtxoChain(JsonObject spec) {
            format = Chain.Format.of(spec);
            serialization = spec.has("format") ? spec.get("format").getAsString() : "";
        }
    }

    // ---------------------------------------------------------------- account (EVM) chains

    public static final class EvmTx {
        public String hash;
        /** The signed transaction as sent. */
        public String hex;
        public String from;
        /** The payee: the recipient of the coin, or of the token for a token transfer. */
        public String receive;
        /** The transaction's "to": the payee, or the token contract. */
        public String to;
        public String contract = "";
        /** The NFT it moves ("" for none). */
        public String tokenId = "";
        public BigInteger value = BigInteger.ZERO;
        public BigInteger gasUsed = BigInteger.ZERO;
        public BigInteger gasPrice = BigInteger.ZERO;
        public BigInteger gasLimit = BigInteger.ZERO;
        public BigInteger nonce = BigInteger.ZERO;
        public boolean hasInput;
        /** The call data (hex, no 0x). */
        public String input = "";
        /** The signed transaction as the app sent it ("" for a ledger payment). */
        public String raw = "";
        public long block;
        public long created;
        public long stamp;
        public long id;
        public Note note = new Note();
        /** What it did to the chain, for a replacement at its nonce to take back (sendEvm). */
        BigInteger paid = BigInteger.ZERO;
        BigInteger coin = BigInteger.ZERO;
        BigInteger tokens = BigInteger.ZERO;
        String nft = "";
        String allowanceKey = "";
        BigInteger allowance;
        BigInteger priorAllowance;
    }

    public static final class EvmChain {
        public final long chainId;
        public final Map<String, BigInteger> balances = new LinkedHashMap<>();
        /** token contract (lower case) to holder (lower case) to amount. */
        public final Map<String, Map<String, BigInteger>> tokens = new LinkedHashMap<>();
        public final Map<String, BigInteger> nonces = new LinkedHashMap<>();
        /** "contract_tokenId" (lower case) of each NFT to its owner. */
        public final Map<String, String> nfts = new LinkedHashMap<>();
        /** "owner|contract|spender" (lower case) to the amount the spender may move. */
        public final Map<String, BigInteger> allowances = new LinkedHashMap<>();
        public final List<EvmTx> txs = new ArrayList<>();
        public long height;

        EvmChain(long chainId) {
            this.chainId = chainId;
        }

        public BigInteger balance(String address) {
            return balances.getOrDefault(address.toLowerCase(Locale.ROOT), BigInteger.ZERO);
        }

        public BigInteger token(String contract, String address) {
            return tokens.getOrDefault(contract.toLowerCase(Locale.ROOT), Map.of())
                    .getOrDefault(address.toLowerCase(Locale.ROOT), BigInteger.ZERO);
        }

        public BigInteger nonce(String address) {
            return nonces.getOrDefault(address.toLowerCase(Locale.ROOT), BigInteger.ZERO);
        }

        /** The address's nonce in the mined blocks: its transactions still pending not counted. */
        public BigInteger minedNonce(String address) {
            return nonce(address).subtract(BigInteger.valueOf(txs.stream()
                    .filter(t -> t.block == 0 && t.from.equalsIgnoreCase(address)).count()));
        }

        void add(String address, BigInteger amount) {
            balances.merge(address.toLowerCase(Locale.ROOT), amount, BigInteger::add);
        }

        void addToken(String contract, String address, BigInteger amount) {
            tokens.computeIfAbsent(contract.toLowerCase(Locale.ROOT), k -> new LinkedHashMap<>())
                    .merge(address.toLowerCase(Locale.ROOT), amount, BigInteger::add);
        }
    }

    /** The ERC20 transfer(address,uint256) and approve(address,uint256) calls, and transferFrom(address,address,uint256). */
    private static final String TRANSFER = "a9059cbb";
    private static final String TRANSFER_FROM = "23b872dd";
    private static final String APPROVE = "095ea7b3";
    private static final BigInteger PLAIN_GAS = BigInteger.valueOf(21000);

    public final Map<String, UtxoChain> utxo = new LinkedHashMap<>();
    public final Map<String, EvmChain> evm = new LinkedHashMap<>();
    public final Map<String, Accounts.AccountChain> account = new LinkedHashMap<>();
    /** The Monero chain, when the config names one ("XMR": {"monero": true}). */
    public Monero xmr;
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService miner = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in miner");
        t.setDaemon(true);
        return t;
    });
    private final long blockMillis;
    private long lastStamp;
    private long serial;

    /** The chains a config names ({"BTC": {"height": n}, "ETH": {"height": n, "chainId": 1}}). */
    Ledger(JsonObject chains, long blockMillis) {
        this.blockMillis = blockMillis;
        for (Map.Entry<String, JsonElement> e : chains.entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (c.has("monero")) {
                xmr = new Monero(c);
            } else if (c.has("account")) {
                account.put(e.getKey(), new Accounts.AccountChain(e.getKey(), c));
            } else if (c.has("chainId")) {
                EvmChain chain = new EvmChain(c.get("chainId").getAsLong());
                chain.height = c.get("height").getAsLong();
                evm.put(e.getKey(), chain);
            } else {
                UtxoChain chain = new UtxoChain(c);
                chain.height = c.get("height").getAsLong();
                utxo.put(e.getKey(), chain);
            }
        }
    }

    void listen(Listener listener) {
        listeners.add(listener);
    }

    void stop() {
        miner.shutdownNow();
    }

    synchronized long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    /**
     * The payments of a ledger file, each mined at the chain's start height:
     * {"payments": [{"coin": "BTC", "to": address, "amount": "satoshi"},
     * {"coin": "ETH", "to": address, "amount": "wei", "token": contract (optional), "from": address (optional)}]}.
     * An account chain's payment may name the account's key ("key": an EOS account made for it), or
     * be an allowance ({"coin": "TRX", "from": owner, "approve": spender, "token": contract, "amount": n}; an EVM one too)
     * or an account's stake for itself ({"coin": "EOS", "to": account, "stake": "net", "amount": n}).
     * An EVM payment may be an NFT ("token": contract, "tokenId": id).
     */
    synchronized void load(Path file) throws Exception {
        JsonObject doc = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : doc.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            String coin = p.get("coin").getAsString();
            String to = p.has("to") ? p.get("to").getAsString() : "";
            BigInteger amount = new BigInteger(p.get("amount").getAsString());
            String from = p.has("from") ? p.get("from").getAsString() : "";
            serial++;
            if (utxo.containsKey(coin)) {
                UtxoChain chain = utxo.get(coin);
                String hex = RawBtcTx.payment((int) serial, amount.longValueExact(), chain.format.script(to));
                RawBtcTx raw = RawBtcTx.parse(hex);
                UtxoTx tx = new UtxoTx(raw.txid, hex);
                JsonObject in = new JsonObject();
                in.addProperty("address", from);
                in.addProperty("value", amount.longValueExact());
                in.addProperty("txHash", "0000000000000000000000000000000000000000000000000000000000000000");
                in.addProperty("vIndex", -1);
                tx.inputs.add(in);
                addOutputs(chain, tx, raw);
                tx.size = raw.size;
                tx.vsize = raw.vsize;
                tx.height = chain.height;
                tx.created = tx.stamp = stamp();
                chain.txs.add(tx);
            } else if (evm.containsKey(coin)) {
                EvmChain chain = evm.get(coin);
                EvmTx tx = new EvmTx();
                String token = p.has("token") ? Chain.evm(p.get("token").getAsString()) : "";
                tx.from = from.isEmpty() ? Chain.evm("0x" + "0".repeat(40)) : Chain.evm(from);
                tx.receive = Chain.evm(p.has("approve") ? p.get("approve").getAsString() : to);
                tx.to = token.isEmpty() ? tx.receive : token;
                tx.contract = token;
                tx.value = p.has("approve") ? BigInteger.ZERO : amount;
                tx.nonce = BigInteger.valueOf(serial);
                tx.gasLimit = tx.gasUsed = PLAIN_GAS;
                RawTransaction unsigned = token.isEmpty()
                        ? RawTransaction.createEtherTransaction(tx.nonce, BigInteger.ZERO, PLAIN_GAS, tx.to, amount)
                        : RawTransaction.createTransaction(tx.nonce, BigInteger.ZERO, PLAIN_GAS, token, transferData(tx.receive, amount));
                tx.hash = Numeric.toHexString(Hash.sha3(TransactionEncoder.encode(unsigned)));
                if (p.has("tokenId")) {
                    tx.tokenId = p.get("tokenId").getAsString();
                    chain.nfts.put((token + "_" + tx.tokenId).toLowerCase(Locale.ROOT), tx.receive);
                } else if (p.has("approve")) {
                    chain.allowances.put((tx.from + "|" + token + "|" + tx.receive).toLowerCase(Locale.ROOT), amount);
                } else if (token.isEmpty()) {
                    chain.add(tx.receive, amount);
                } else {
                    chain.addToken(token, tx.receive, amount);
                }
                tx.block = chain.height;
                tx.created = tx.stamp = stamp();
                tx.id = tx.stamp;
                chain.txs.add(tx);
            } else if (coin.equals("XMR") && xmr != null) {
                xmr.pay(to, amount, serial, stamp());
            } else if (account.containsKey(coin)) {
                Accounts.AccountChain chain = account.get(coin);
                Accounts.Tx tx = new Accounts.Tx();
                tx.from = from;
                tx.to = to;
                tx.amount = amount;
                tx.asset = p.has("token") ? p.get("token").getAsString() : "";
                tx.hash = AccountTxs.paymentHash(chain, serial, p.toString());
                if (p.has("key")) {
                    chain.open(to).addProperty("key", p.get("key").getAsString());
                }
                if (p.has("stake")) {
                    tx.type = "stake";
                    chain.open(to);
                    chain.stakes.merge(chain.key(to) + "|" + chain.key(to) + "|" + p.get("stake").getAsString(), amount, BigInteger::add);
                } else if (p.has("approve")) {
                    tx.to = p.get("approve").getAsString();
                    tx.type = "approve";
                    chain.open(from);
                    chain.allowances.put(chain.key(from) + "|" + tx.asset + "|" + chain.key(tx.to), amount);
                } else if (chain.kind().equals("ada")) {
                    chain.output(tx.hash, 0, to, amount);
                } else if (tx.asset.isEmpty()) {
                    chain.add(to, amount);
                } else {
                    chain.addToken(tx.asset, to, amount);
                }
                tx.block = chain.height;
                tx.created = tx.stamp = stamp();
                chain.txs.add(tx);
            } else {
                throw new IllegalArgumentException("ledger: no chain " + coin);
            }
        }
    }

    /**
     * A signed transaction of an account chain, read by its decoder: checked (a hash not seen,
     * the sender's sequence and funds) and applied, then recorded.
     */
    public Accounts.Tx sendAccount(String coin, Accounts.Tx tx) throws Refused {
        synchronized (this) {
            Accounts.AccountChain chain = account.get(coin);
            for (Accounts.Tx known : chain.txs) {
                if (known.hash.equalsIgnoreCase(tx.hash)) {
                    throw new Refused(-1, "transaction already known");
                }
            }
            chain.apply(tx);
            tx.created = tx.stamp = stamp();
            chain.txs.add(tx);
        }
        announce(coin, tx, new LinkedHashSet<>(List.of(tx.from, tx.to)), false);
        miner.schedule(() -> mine(coin), blockMillis, TimeUnit.MILLISECONDS);
        return tx;
    }

    private static String transferData(String to, BigInteger amount) {
        return "0x" + TRANSFER + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(to), 64)
                + Numeric.toHexStringNoPrefixZeroPadded(amount, 64);
    }

    private static void addOutputs(UtxoChain chain, UtxoTx tx, RawBtcTx raw) {
        for (int i = 0; i < raw.outputs.size(); i++) {
            RawBtcTx.Out o = raw.outputs.get(i);
            String address = chain.format.address(o.script);
            chain.outputs.put(tx.txid + ":" + i, new Output(tx, i, address, o.value, Chain.HEX.formatHex(o.script)));
            JsonObject out = new JsonObject();
            out.addProperty("address", address);
            out.addProperty("value", o.value);
            tx.outputs.add(out);
        }
    }

    /** A signed raw transaction of a UTXO chain, checked as a node checks it, then recorded. */
    public UtxoTx sendUtxo(String coin, String hex, Note note) throws Refused {
        UtxoTx tx;
        Set<String> touched = new LinkedHashSet<>();
        synchronized (this) {
            UtxoChain chain = utxo.get(coin);
            RawBtcTx raw;
            try {
                raw = RawBtcTx.parse(chain.serialization, hex);
            } catch (IllegalArgumentException e) {
                throw new Refused(-26, "TX decode failed");
            }
            for (UtxoTx known : chain.txs) {
                if (known.txid.equals(raw.txid)) {
                    throw new Refused(-27, "transaction already in block chain");
                }
            }
            long in = 0;
            List<Output> spent = new ArrayList<>();
            // pending transactions spending the same outputs, which this one replaces when it pays more
            List<UtxoTx> replaced = new ArrayList<>();
            for (RawBtcTx.In i : raw.inputs) {
                Output o = chain.outputs.get(i.prevTxid + ":" + i.prevIndex);
                if (o == null) {
                    throw new Refused(-25, "bad-txns-inputs-missingorspent");
                }
                if (o.spentBy != null) {
                    UtxoTx old = chain.txs.stream().filter(t -> t.txid.equals(o.spentBy) && t.height == 0).findFirst().orElse(null);
                    if (old == null || chain.outputs.values().stream().anyMatch(x -> x.txid.equals(old.txid) && x.spentBy != null)) {
                        throw new Refused(-26, "txn-mempool-conflict");
                    }
                    if (!replaced.contains(old)) {
                        replaced.add(old);
                    }
                }
                spent.add(o);
                in += o.value;
            }
            long out = raw.outputs.stream().mapToLong(o -> o.value).sum();
            if (out > in) {
                throw new Refused(-26, "bad-txns-in-belowout");
            }
            long oldFee = 0;
            for (UtxoTx old : replaced) {
                for (JsonElement e : old.inputs) {
                    oldFee += e.getAsJsonObject().get("value").getAsLong();
                }
                for (JsonElement e : old.outputs) {
                    oldFee -= e.getAsJsonObject().get("value").getAsLong();
                }
            }
            if (!replaced.isEmpty() && in - out <= oldFee) {
                throw new Refused(-26, "insufficient fee");
            }
            for (UtxoTx old : replaced) {
                for (JsonElement e : old.inputs) {
                    JsonObject i = e.getAsJsonObject();
                    chain.outputs.get(i.get("txHash").getAsString() + ":" + i.get("vIndex").getAsInt()).spentBy = null;
                }
                chain.outputs.values().removeIf(o -> o.txid.equals(old.txid));
                chain.txs.remove(old);
            }
            tx = new UtxoTx(raw.txid, hex.trim());
            for (Output o : spent) {
                o.spentBy = tx.txid;
                JsonObject i = new JsonObject();
                i.addProperty("address", o.address);
                i.addProperty("value", o.value);
                i.addProperty("txHash", o.txid);
                i.addProperty("vIndex", o.vout);
                tx.inputs.add(i);
                touched.add(o.address);
            }
            addOutputs(chain, tx, raw);
            tx.outputs.forEach(o -> touched.add(o.getAsJsonObject().get("address").getAsString()));
            tx.size = raw.size;
            tx.vsize = raw.vsize;
            tx.created = tx.stamp = stamp();
            tx.note = note;
            chain.txs.add(tx);
        }
        announce(coin, tx, touched, false);
        miner.schedule(() -> mine(coin), blockMillis, TimeUnit.MILLISECONDS);
        return tx;
    }

    /** A signed raw transaction of an EVM chain: signer, nonce and balance checked, then applied. */
    public EvmTx sendEvm(String coin, String hex, Note note) throws Refused {
        EvmTx tx = new EvmTx();
        synchronized (this) {
            EvmChain chain = evm.get(coin);
            SignedRawTransaction signed;
            try {
                signed = (SignedRawTransaction) TransactionDecoder.decode(hex);
                tx.from = Chain.evm(signed.getFrom());
            } catch (RuntimeException | SignatureException e) {
                throw new Refused(-1, "rlp: invalid transaction");
            }
            Long txChain = signed.getChainId();
            if (txChain != null && txChain != chain.chainId) {
                throw new Refused(-1, "invalid chain id for signer");
            }
            tx.hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(hex)));
            tx.hex = hex;
            for (EvmTx known : chain.txs) {
                if (known.hash.equalsIgnoreCase(tx.hash)) {
                    throw new Refused(-1, "already known");
                }
            }
            tx.nonce = signed.getNonce();
            // a pending transaction at the same nonce is replaced by one paying a higher gas price
            EvmTx replaced = null;
            for (EvmTx known : chain.txs) {
                if (known.block == 0 && known.from.equalsIgnoreCase(tx.from) && known.nonce.equals(tx.nonce)) {
                    replaced = known;
                }
            }
            if (replaced == null && tx.nonce.compareTo(chain.nonce(tx.from)) < 0) {
                throw new Refused(-1, "nonce too low");
            }
            tx.to = Chain.evm(signed.getTo());
            tx.value = signed.getValue();
            tx.gasLimit = signed.getGasLimit();
            tx.gasPrice = signed.getTransaction() instanceof Transaction1559
                    ? ((Transaction1559) signed.getTransaction()).getMaxFeePerGas() : signed.getGasPrice();
            String data = Numeric.cleanHexPrefix(signed.getData() == null ? "" : signed.getData());
            tx.hasInput = !data.isEmpty();
            tx.input = data;
            tx.raw = hex;
            tx.gasUsed = tx.hasInput ? tx.gasLimit : PLAIN_GAS.min(tx.gasLimit);
            if (replaced != null) {
                if (tx.gasPrice.compareTo(replaced.gasPrice) <= 0) {
                    throw new Refused(-1, "replacement transaction underpriced");
                }
                effects(chain, replaced, true);
            }
            try {
                check(chain, tx, data);
            } catch (Refused refused) {
                if (replaced != null) {
                    effects(chain, replaced, false);
                }
                throw refused;
            }
            chain.txs.remove(replaced);
            tx.coin = tx.value;
            tx.paid = tx.value.add(tx.gasUsed.multiply(tx.gasPrice));
            tx.priorAllowance = tx.allowanceKey.isEmpty() ? null : chain.allowances.get(tx.allowanceKey);
            effects(chain, tx, false);
            if (!tx.tokenId.isEmpty()) {
                tx.value = BigInteger.ONE;
            } else if (!tx.contract.isEmpty()) {
                tx.value = tx.tokens;
            }
            chain.nonces.merge(tx.from.toLowerCase(Locale.ROOT), tx.nonce.add(BigInteger.ONE), BigInteger::max);
            tx.created = tx.stamp = stamp();
            tx.id = tx.stamp;
            tx.note = note;
            chain.txs.add(tx);
        }
        announce(coin, tx, new LinkedHashSet<>(List.of(tx.from, tx.receive)), false);
        miner.schedule(() -> mine(coin), blockMillis, TimeUnit.MILLISECONDS);
        return tx;
    }

    /** Reads what an EVM transaction moves (payee, tokens, NFT, allowance) and checks that its sender can. */
    private static void check(EvmChain chain, EvmTx tx, String data) throws Refused {
        BigInteger cost = tx.value.add(tx.gasLimit.multiply(tx.gasPrice));
        if (chain.balance(tx.from).compareTo(cost) < 0) {
            throw new Refused(-2, "insufficient funds for gas * price + value");
        }
        tx.receive = tx.to;
        if (data.startsWith(TRANSFER) && data.length() >= 8 + 128) {
            tx.contract = tx.to;
            tx.receive = Chain.evm("0x" + data.substring(8 + 24, 8 + 64));
            tx.tokens = new BigInteger(data.substring(8 + 64, 8 + 128), 16);
            if (chain.token(tx.contract, tx.from).compareTo(tx.tokens) < 0) {
                throw new Refused(-2, "transfer amount exceeds balance");
            }
        }
        String nft = data.startsWith(TRANSFER_FROM) && data.length() >= 8 + 192
                ? (tx.to + "_" + new BigInteger(data.substring(8 + 128, 8 + 192), 16)).toLowerCase(Locale.ROOT) : "";
        if (chain.nfts.containsKey(nft)) {
            if (!chain.nfts.get(nft).equalsIgnoreCase(tx.from)
                    || !Chain.evm("0x" + data.substring(8 + 24, 8 + 64)).equalsIgnoreCase(tx.from)) {
                throw new Refused(-1, "transfer caller is not owner");
            }
            tx.contract = tx.to;
            tx.receive = Chain.evm("0x" + data.substring(8 + 88, 8 + 128));
            tx.tokenId = new BigInteger(data.substring(8 + 128, 8 + 192), 16).toString();
            tx.nft = nft;
        }
        if (data.startsWith(APPROVE) && data.length() >= 8 + 128) {
            tx.allowanceKey = (tx.from + "|" + tx.to + "|" + Chain.evm("0x" + data.substring(8 + 24, 8 + 64))).toLowerCase(Locale.ROOT);
            tx.allowance = new BigInteger(data.substring(8 + 64, 8 + 128), 16);
        }
    }

    /** Applies an EVM transaction's moves to the chain, or takes them back (a replacement at its nonce). */
    private static void effects(EvmChain chain, EvmTx tx, boolean undo) {
        BigInteger sign = undo ? BigInteger.ONE.negate() : BigInteger.ONE;
        chain.add(tx.from, tx.paid.multiply(sign).negate());
        chain.add(tx.to, tx.coin.multiply(sign));
        if (!tx.tokenId.isEmpty()) {
            chain.nfts.put(tx.nft, undo ? tx.from : tx.receive);
        } else if (!tx.contract.isEmpty()) {
            chain.addToken(tx.contract, tx.from, tx.tokens.multiply(sign).negate());
            chain.addToken(tx.contract, tx.receive, tx.tokens.multiply(sign));
        }
        if (!tx.allowanceKey.isEmpty()) {
            BigInteger allowed = undo ? tx.priorAllowance : tx.allowance;
            if (allowed == null || allowed.signum() == 0) {
                chain.allowances.remove(tx.allowanceKey);
            } else {
                chain.allowances.put(tx.allowanceKey, allowed);
            }
        }
    }

    /** A signed Monero transaction: recorded (its key images unspent before), then mined. */
    public Monero.Tx sendXmr(String hex, Note note) throws Refused {
        Monero.Tx tx;
        synchronized (this) {
            tx = xmr.send(hex);
            tx.stamp = stamp();
            tx.note = note;
        }
        miner.schedule(() -> {
            synchronized (this) {
                xmr.height++;
                tx.height = xmr.height;
                tx.stamp = stamp();
            }
        }, blockMillis, TimeUnit.MILLISECONDS);
        return tx;
    }

    /**
     * Puts the chain's pending transactions in a new block (the miner does, brarenia.block_millis
     * after each send; a test that holds blocks back with a long one mines when it chooses).
     */
    public void mine(String coin) {
        Map<Object, Set<String>> mined = new LinkedHashMap<>();
        synchronized (this) {
            if (utxo.containsKey(coin)) {
                UtxoChain chain = utxo.get(coin);
                long height = chain.height + 1;
                for (UtxoTx tx : chain.txs) {
                    if (tx.height == 0) {
                        tx.height = height;
                        tx.stamp = stamp();
                        Set<String> touched = new LinkedHashSet<>();
                        tx.inputs.forEach(i -> touched.add(i.getAsJsonObject().get("address").getAsString()));
                        tx.outputs.forEach(o -> touched.add(o.getAsJsonObject().get("address").getAsString()));
                        mined.put(tx, touched);
                    }
                }
                if (!mined.isEmpty()) {
                    chain.height = height;
                }
            } else if (account.containsKey(coin)) {
                Accounts.AccountChain chain = account.get(coin);
                long height = chain.height + 1;
                for (Accounts.Tx tx : chain.txs) {
                    if (tx.block == 0) {
                        tx.block = height;
                        tx.stamp = stamp();
                        mined.put(tx, new LinkedHashSet<>(List.of(tx.from, tx.to)));
                    }
                }
                if (!mined.isEmpty()) {
                    chain.height = height;
                }
            } else {
                EvmChain chain = evm.get(coin);
                long height = chain.height + 1;
                for (EvmTx tx : chain.txs) {
                    if (tx.block == 0) {
                        tx.block = height;
                        tx.stamp = stamp();
                        mined.put(tx, new LinkedHashSet<>(List.of(tx.from, tx.receive)));
                    }
                }
                if (!mined.isEmpty()) {
                    chain.height = height;
                }
            }
        }
        mined.forEach((tx, touched) -> announce(coin, tx, touched, true));
    }

    private void announce(String coin, Object tx, Set<String> touched, boolean mined) {
        for (Listener l : listeners) {
            try {
                l.recorded(coin, tx, touched, mined);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
