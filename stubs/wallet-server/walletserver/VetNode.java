/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "The coins' script
 * pages" and "The wallet server's stand-in"), written from the pages' calls: not a real node.
 * This file: a VeChain (Thor) node.
 */
package walletserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Thor's REST calls as the VET page makes them: GET /blocks/0 (the genesis block, whose id's last
 * byte is the chain tag), GET /blocks/best (a block every ten seconds of the clock from the node's
 * start, its id the number in the first four bytes, then the hash of its parent and time), and
 * POST /transactions, which decodes the signed RLP body, recovers its signer, checks chain tag,
 * reference block and expiry, and applies its clause (a VET value, or a VTHO transfer to the energy
 * contract) and the intrinsic gas, in VTHO, to the accounts; it records the transaction under its id
 * (BLAKE2b-256 of the signing hash and the signer) and answers that id.
 */
public final class VetNode implements ChainNode, Section {

    private static final HexFormat HEX = HexFormat.of();
    /** The main network's genesis block id (chain tag 0x4a). */
    public static final String GENESIS = "00000000851caf3cfdb6e899cf5958bfb1ac3413d346d43539627e6be7ec1b4a";
    public static final String ENERGY = "0000000000000000000000000000456e65726779";
    private static final long BLOCK_MILLIS = 10000;
    private static final long FIRST_NUMBER = 20000000;
    private static final BigInteger BASE_GAS_PRICE = BigInteger.TEN.pow(15);

    /** A recorded transaction: its id, signer, clause and the gas it paid. */
    public static final class Tx {
        public String id;
        public String origin;
        public String to;
        public BigInteger value;
        public byte[] data;
        public String raw;
    }

    private final long start = System.currentTimeMillis();
    private final List<byte[]> ids = new ArrayList<>();
    private final Map<String, BigInteger> vet = new ConcurrentHashMap<>();
    private final Map<String, BigInteger> vtho = new ConcurrentHashMap<>();
    public final List<Tx> transactions = new CopyOnWriteArrayList<>();

    /** Pays wei of VET and of VTHO to an address (40 hex digits), as a ledger's payment does. */
    public synchronized void fund(String address, BigInteger vetWei, BigInteger vthoWei) {
        vet.merge(key(address), vetWei, BigInteger::add);
        vtho.merge(key(address), vthoWei, BigInteger::add);
    }

    public synchronized BigInteger vet(String address) {
        return vet.getOrDefault(key(address), BigInteger.ZERO);
    }

    public synchronized BigInteger vtho(String address) {
        return vtho.getOrDefault(key(address), BigInteger.ZERO);
    }

    /** The node's calls under /node/vet of the stand-in, the path the pages' node URL is pointed at. */
    @Override
    public void register(Routes routes, WalletServer server) {
        routes.under("/node/vet", r -> {
            Answer answer = handle(r.method, r.path.substring("/node/vet".length()), r.body.toString());
            return Routes.Reply.json(answer.code, answer.json);
        });
    }

    @Override
    public synchronized Answer handle(String method, String path, String body) {
        if (method.equals("GET") && path.equals("/blocks/0")) {
            JsonObject block = new JsonObject();
            block.addProperty("number", 0);
            block.addProperty("id", "0x" + GENESIS);
            return new Answer(200, block.toString());
        }
        if (method.equals("GET") && path.equals("/blocks/best")) {
            int head = head();
            JsonObject block = new JsonObject();
            block.addProperty("number", FIRST_NUMBER + head);
            block.addProperty("id", "0x" + HEX.formatHex(ids.get(head)));
            block.addProperty("parentID", "0x" + HEX.formatHex(head == 0 ? new byte[32] : ids.get(head - 1)));
            block.addProperty("timestamp", (start + head * BLOCK_MILLIS) / 1000);
            return new Answer(200, block.toString());
        }
        if (method.equals("POST") && path.equals("/transactions")) {
            try {
                return new Answer(200, "{\"id\":\"0x" + accept(JsonParser.parseString(body).getAsJsonObject()
                        .get("raw").getAsString().replaceFirst("^0x", "")) + "\"}");
            } catch (IllegalArgumentException e) {
                return new Answer(400, "bad tx: " + e.getMessage());
            }
        }
        return new Answer(404, "not found: " + path);
    }

    private String accept(String rawHex) {
        List<RlpType> fields = ((RlpList) RlpDecoder.decode(HEX.parseHex(rawHex)).getValues().get(0)).getValues();
        if (fields.size() != 10) {
            throw new IllegalArgumentException("not a signed transaction");
        }
        byte[] chainTag = bytes(fields.get(0));
        if (chainTag.length != 1 || chainTag[0] != HEX.parseHex(GENESIS)[31]) {
            throw new IllegalArgumentException("chain tag mismatch");
        }
        byte[] blockRef = ByteBuffer.allocate(8).put(new byte[8 - bytes(fields.get(1)).length]).put(bytes(fields.get(1))).array();
        int head = head();
        long refNumber = ByteBuffer.wrap(blockRef).getInt() & 0xffffffffL;
        int refIndex = (int) (refNumber - FIRST_NUMBER);
        if (refIndex < 0 || refIndex > head || !Arrays.equals(blockRef, Arrays.copyOf(ids.get(refIndex), 8))) {
            throw new IllegalArgumentException("unknown block ref");
        }
        if (refNumber + number(fields.get(2)).longValue() < FIRST_NUMBER + head) {
            throw new IllegalArgumentException("expired");
        }
        byte[] signature = bytes(fields.get(9));
        byte[] hash = blake256(RlpEncoder.encode(new RlpList(fields.subList(0, 9))));
        BigInteger pub = Sign.recoverFromSignature(signature[64], new ECDSASignature(
                new BigInteger(1, Arrays.copyOfRange(signature, 0, 32)), new BigInteger(1, Arrays.copyOfRange(signature, 32, 64))), hash);
        if (pub == null) {
            throw new IllegalArgumentException("bad signature");
        }
        String origin = Keys.getAddress(pub);
        List<RlpType> clauses = ((RlpList) fields.get(3)).getValues();
        if (clauses.size() != 1) {
            throw new IllegalArgumentException("one clause expected");
        }
        List<RlpType> clause = ((RlpList) clauses.get(0)).getValues();
        Tx tx = new Tx();
        tx.origin = origin;
        tx.to = HEX.formatHex(bytes(clause.get(0)));
        tx.value = number(clause.get(1));
        tx.data = bytes(clause.get(2));
        tx.raw = rawHex;
        long gas = 5000 + 16000;
        for (byte b : tx.data) {
            gas += b == 0 ? 4 : 68;
        }
        if (gas > number(fields.get(5)).longValue()) {
            throw new IllegalArgumentException("intrinsic gas exceeds provided gas");
        }
        BigInteger fee = BASE_GAS_PRICE.multiply(BigInteger.valueOf(gas));
        BigInteger energy = fee;
        String energyTo = null;
        BigInteger energyAmount = BigInteger.ZERO;
        if (tx.to.equals(ENERGY) && tx.data.length == 68 && HEX.formatHex(tx.data, 0, 4).equals("a9059cbb")) {
            energyTo = HEX.formatHex(tx.data, 16, 36);
            energyAmount = new BigInteger(1, Arrays.copyOfRange(tx.data, 36, 68));
            energy = energy.add(energyAmount);
        }
        if (vet(origin).compareTo(tx.value) < 0 || vtho(origin).compareTo(energy) < 0) {
            throw new IllegalArgumentException("insufficient energy or balance");
        }
        vet.merge(origin, tx.value.negate(), BigInteger::add);
        vet.merge(key(tx.to), tx.value, BigInteger::add);
        vtho.merge(origin, energy.negate(), BigInteger::add);
        if (energyTo != null) {
            vtho.merge(energyTo, energyAmount, BigInteger::add);
        }
        byte[] id = blake256(ByteBuffer.allocate(52).put(hash).put(HEX.parseHex(origin)).array());
        tx.id = "0x" + HEX.formatHex(id);
        transactions.add(tx);
        return HEX.formatHex(id);
    }

    /** The index of the head block, the chain grown up to the clock. */
    private int head() {
        int head = (int) ((System.currentTimeMillis() - start) / BLOCK_MILLIS);
        while (ids.size() <= head) {
            int i = ids.size();
            byte[] parent = i == 0 ? HEX.parseHex(GENESIS) : ids.get(i - 1);
            byte[] hash = ZilNode.sha256(ByteBuffer.allocate(40).put(parent).putLong(start + i * BLOCK_MILLIS).array());
            ids.add(ByteBuffer.allocate(32).putInt((int) (FIRST_NUMBER + i)).put(hash, 4, 28).array());
        }
        return head;
    }

    private static String key(String address) {
        return address.toLowerCase().replaceFirst("^0x", "");
    }

    private static byte[] bytes(RlpType t) {
        return ((RlpString) t).getBytes();
    }

    private static BigInteger number(RlpType t) {
        return new BigInteger(1, bytes(t));
    }

    static byte[] blake256(byte[] data) {
        Blake2bDigest d = new Blake2bDigest(256);
        d.update(data, 0, data.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }
}
