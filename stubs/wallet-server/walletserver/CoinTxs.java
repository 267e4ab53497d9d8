/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: more account coins' signed transactions read as
 * their nodes read them (a Cardano transaction's CBOR, a Filecoin signed message, a Stacks
 * transaction, a Waves transaction JSON, a NEM transfer, an Ontology invocation), each with the id its
 * chain computes; and the transfers the DOT, KSM, XTZ, ZIL, VET, NEO and ZKS pages hand their nodes
 * themselves, which the app reports by hash.
 */
package walletserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.digests.KeccakDigest;
import org.bouncycastle.crypto.digests.SHA512tDigest;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CoinTxs {

    private static final String BASE32 = "abcdefghijklmnopqrstuvwxyz234567";
    private static final String C32 = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";
    /** The Stacks address version of a mainnet single-signature account. */
    private static final int STX_SINGLE_SIG = 22;

    private CoinTxs() {
    }

    // ---------------------------------------------------------------- Cardano

    /** A signed transaction [body, witnesses, valid, data]: its inputs and outputs; its id the blake2b-256 of the body. */
    static Accounts.Tx ada(Accounts.AccountChain chain, byte[] raw) {
        Cbor c = new Cbor(raw);
        if (c.head(4) < 3) {
            throw new IllegalArgumentException("not a signed transaction");
        }
        int start = c.at;
        @SuppressWarnings("unchecked") Map<Object, Object> body = (Map<Object, Object>) c.read();
        Accounts.Tx tx = new Accounts.Tx();
        tx.hash = Chain.HEX.formatHex(blake2b(Arrays.copyOfRange(raw, start, c.at), 32));
        tx.effect = Accounts.Effect.UTXO;
        tx.fee = BigInteger.valueOf((Long) body.get(2L));
        for (Object i : (List<?>) body.get(0L)) {
            String key = Chain.HEX.formatHex((byte[]) ((List<?>) i).get(0)) + "#" + ((List<?>) i).get(1);
            JsonObject spent = chain.accounts.get(key);
            if (spent != null && tx.from.isEmpty()) {
                tx.from = spent.get("address").getAsString();
            }
            JsonObject part = new JsonObject();
            part.addProperty("in", key);
            tx.parts.add(part);
        }
        for (Object o : (List<?>) body.get(1L)) {
            List<?> output = (List<?>) o;
            byte[] address = (byte[]) output.get(0);
            String text = Chain.bech32("addr", address);
            BigInteger coins = BigInteger.valueOf(output.get(1) instanceof List ? (Long) ((List<?>) output.get(1)).get(0) : (Long) output.get(1));
            JsonObject part = new JsonObject();
            part.addProperty("out", text);
            part.addProperty("coins", coins);
            tx.parts.add(part);
            if (tx.to.isEmpty() && !text.equals(tx.from)) {
                tx.to = text;
                tx.amount = coins;
            }
        }
        tx.type = "transfer";
        return tx;
    }

    /** A minimal CBOR reader: unsigned and negative integers, bytes, text, arrays, maps, tags, simple values. */
    static final class Cbor {
        private final byte[] data;
        int at;

        Cbor(byte[] data) {
            this.data = data;
        }

        /** The length of an array head (major type 4). */
        int head(int major) {
            int first = data[at] & 0xff;
            if (first >> 5 != major) {
                throw new IllegalArgumentException("CBOR: major type " + (first >> 5));
            }
            at++;
            return (int) length(first & 31);
        }

        private long length(int info) {
            if (info < 24) {
                return info;
            }
            int bytes = 1 << (info - 24);
            long v = 0;
            for (int i = 0; i < bytes; i++) {
                v = v << 8 | (data[at++] & 0xff);
            }
            return v;
        }

        Object read() {
            int first = data[at++] & 0xff;
            int major = first >> 5;
            long n = length(first & 31);
            switch (major) {
                case 0:
                    return n;
                case 1:
                    return -1 - n;
                case 2:
                case 3:
                    byte[] bytes = Arrays.copyOfRange(data, at, at + (int) n);
                    at += (int) n;
                    return major == 2 ? bytes : new String(bytes, StandardCharsets.UTF_8);
                case 4:
                    List<Object> list = new ArrayList<>();
                    for (long i = 0; i < n; i++) {
                        list.add(read());
                    }
                    return list;
                case 5:
                    Map<Object, Object> map = new LinkedHashMap<>();
                    for (long i = 0; i < n; i++) {
                        map.put(read(), read());
                    }
                    return map;
                case 6:
                    return read();
                default:
                    return (first & 31) == 21 ? Boolean.TRUE : (first & 31) == 20 ? Boolean.FALSE : null;
            }
        }
    }

    // ---------------------------------------------------------------- Filecoin

    /** A signed message JSON (secp256k1): its nonce and value; its id the CID of the signed message. */
    static Accounts.Tx fil(String json) {
        JsonObject signed = JsonParser.parseString(json).getAsJsonObject();
        JsonObject m = signed.getAsJsonObject("Message");
        Accounts.Tx tx = new Accounts.Tx();
        tx.from = m.get("From").getAsString();
        tx.to = m.get("To").getAsString();
        tx.sequence = m.get("Nonce").getAsLong();
        tx.amount = new BigInteger(m.get("Value").getAsString());
        tx.fee = BigInteger.valueOf(m.get("GasLimit").getAsLong()).multiply(new BigInteger(m.get("GasFeeCap").getAsString()));
        JsonObject sig = signed.getAsJsonObject("Signature");
        List<Object> message = List.of(0L, filAddress(tx.to), filAddress(tx.from), tx.sequence, filBig(tx.amount),
                m.get("GasLimit").getAsLong(), filBig(new BigInteger(m.get("GasFeeCap").getAsString())),
                filBig(new BigInteger(m.get("GasPremium").getAsString())), (long) m.get("Method").getAsInt(), new byte[0]);
        byte[] signature = Chain.concat(new byte[] {(byte) sig.get("Type").getAsInt()}, Base64.getDecoder().decode(sig.get("Data").getAsString()));
        byte[] cid = Chain.concat(new byte[] {1, 0x71, (byte) 0xa0, (byte) 0xe4, 2, 0x20}, blake2b(cbor(List.of(message, signature)), 32));
        tx.hash = "b" + base32(cid);
        tx.type = "transfer";
        return tx;
    }

    /** The bytes of a secp256k1 address (f1...): protocol 1 and the key's blake2b-160. */
    private static byte[] filAddress(String address) {
        if (!address.startsWith("f1")) {
            throw new IllegalArgumentException("only f1 addresses are taken");
        }
        return Chain.concat(new byte[] {1}, Arrays.copyOf(base32(address.substring(2)), 20));
    }

    private static byte[] filBig(BigInteger n) {
        if (n.signum() == 0) {
            return new byte[0];
        }
        byte[] mag = n.toByteArray();
        return Chain.concat(new byte[] {0}, mag[0] == 0 ? Arrays.copyOfRange(mag, 1, mag.length) : mag);
    }

    private static byte[] cbor(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cbor(out, value);
        return out.toByteArray();
    }

    private static void cbor(ByteArrayOutputStream out, Object value) {
        if (value instanceof Long) {
            head(out, 0, (Long) value);
        } else if (value instanceof byte[]) {
            head(out, 2, ((byte[]) value).length);
            out.writeBytes((byte[]) value);
        } else {
            List<?> list = (List<?>) value;
            head(out, 4, list.size());
            list.forEach(v -> cbor(out, v));
        }
    }

    private static void head(ByteArrayOutputStream out, int major, long n) {
        if (n < 24) {
            out.write(major << 5 | (int) n);
        } else {
            int bytes = n < 0x100 ? 1 : n < 0x10000 ? 2 : n < 0x100000000L ? 4 : 8;
            out.write(major << 5 | (24 + Integer.numberOfTrailingZeros(bytes)));
            for (int i = bytes - 1; i >= 0; i--) {
                out.write((int) (n >>> (8 * i)));
            }
        }
    }

    private static String base32(byte[] data) {
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer = buffer << 8 | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }

    private static byte[] base32(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char ch : text.toLowerCase(Locale.ROOT).toCharArray()) {
            buffer = buffer << 5 | BASE32.indexOf(ch);
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- Stacks

    /** A serialized token transfer (standard, single signature): nonce, fee, recipient; its id the SHA-512/256 of the bytes. */
    static Accounts.Tx stx(byte[] raw) {
        ByteBuffer b = ByteBuffer.wrap(raw);
        if (raw[5] != 0x04) {
            throw new IllegalArgumentException("only standard single-signature transactions are taken");
        }
        Accounts.Tx tx = new Accounts.Tx();
        tx.from = c32address(STX_SINGLE_SIG, Arrays.copyOfRange(raw, 7, 27));
        tx.sequence = b.getLong(27);
        tx.fee = BigInteger.valueOf(b.getLong(35));
        int payload = 109 + 6;
        if (raw[payload] != 0 || raw[payload + 1] != 5) {
            throw new IllegalArgumentException("only token transfers are taken");
        }
        tx.to = c32address(raw[payload + 2], Arrays.copyOfRange(raw, payload + 3, payload + 23));
        tx.amount = BigInteger.valueOf(b.getLong(payload + 23));
        tx.memo = new String(Arrays.copyOfRange(raw, payload + 31, Math.min(raw.length, payload + 65)), StandardCharsets.UTF_8)
                .replace("\0", "");
        SHA512tDigest d = new SHA512tDigest(256);
        d.update(raw, 0, raw.length);
        byte[] id = new byte[32];
        d.doFinal(id, 0);
        tx.hash = "0x" + Chain.HEX.formatHex(id);
        tx.type = "token_transfer";
        return tx;
    }

    /** A Stacks address: c32check of the version and the hash160. */
    static String c32address(int version, byte[] hash) {
        byte[] check = Arrays.copyOf(Chain.sha256(Chain.sha256(Chain.concat(new byte[] {(byte) version}, hash))), 4);
        byte[] data = Chain.concat(hash, check);
        StringBuilder out = new StringBuilder();
        for (BigInteger n = new BigInteger(1, data); n.signum() > 0; n = n.shiftRight(5)) {
            out.insert(0, C32.charAt(n.intValue() & 31));
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            out.insert(0, '0');
        }
        return "S" + C32.charAt(version) + out;
    }

    // ---------------------------------------------------------------- Waves

    /** A signed transaction JSON (version 2 transfer, lease or lease cancel): its id the blake2b-256 of its body. */
    static Accounts.Tx waves(Accounts.AccountChain chain, String json) {
        JsonObject t = JsonParser.parseString(json).getAsJsonObject();
        byte[] pub = Chain.base58(t.get("senderPublicKey").getAsString());
        int type = t.get("type").getAsInt();
        Accounts.Tx tx = new Accounts.Tx();
        tx.from = wavesAddress(pub);
        tx.fee = BigInteger.valueOf(t.get("fee").getAsLong());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ByteBuffer longs = ByteBuffer.allocate(8);
        if (type == 4) {
            byte[] attachment = t.has("attachment") && !t.get("attachment").isJsonNull()
                    ? Chain.base58(t.get("attachment").getAsString()) : new byte[0];
            body.writeBytes(new byte[] {4, 2});
            body.writeBytes(pub);
            body.writeBytes(new byte[] {0, 0});
            body.writeBytes(longs.putLong(0, t.get("timestamp").getAsLong()).array());
            body.writeBytes(longs.putLong(0, t.get("amount").getAsLong()).array());
            body.writeBytes(longs.putLong(0, t.get("fee").getAsLong()).array());
            body.writeBytes(Chain.base58(t.get("recipient").getAsString()));
            body.write(attachment.length >> 8);
            body.write(attachment.length);
            body.writeBytes(attachment);
            tx.to = t.get("recipient").getAsString();
            tx.amount = BigInteger.valueOf(t.get("amount").getAsLong());
            tx.type = "transfer";
        } else if (type == 8) {
            body.writeBytes(new byte[] {8, 2, 0});
            body.writeBytes(pub);
            body.writeBytes(Chain.base58(t.get("recipient").getAsString()));
            body.writeBytes(longs.putLong(0, t.get("amount").getAsLong()).array());
            body.writeBytes(longs.putLong(0, t.get("fee").getAsLong()).array());
            body.writeBytes(longs.putLong(0, t.get("timestamp").getAsLong()).array());
            tx.to = t.get("recipient").getAsString();
            tx.amount = BigInteger.valueOf(t.get("amount").getAsLong());
            tx.effect = Accounts.Effect.STAKE;
            tx.type = "lease";
        } else if (type == 9) {
            String leaseId = t.get("leaseId").getAsString();
            body.writeBytes(new byte[] {9, 2, 'W'});
            body.writeBytes(pub);
            body.writeBytes(longs.putLong(0, t.get("fee").getAsLong()).array());
            body.writeBytes(longs.putLong(0, t.get("timestamp").getAsLong()).array());
            body.writeBytes(Chain.base58(leaseId));
            Accounts.Tx lease = chain.txs.stream().filter(l -> l.hash.equals(leaseId) && l.type.equals("lease")).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no such lease"));
            tx.to = lease.to;
            tx.amount = lease.amount;
            tx.effect = Accounts.Effect.UNSTAKE;
            tx.type = "cancellease";
            tx.memo = leaseId;
        } else {
            throw new IllegalArgumentException("transaction type " + type + " is not taken");
        }
        tx.detail = "lease";
        tx.hash = Chain.base58(blake2b(body.toByteArray(), 32));
        if (t.has("id") && !t.get("id").getAsString().equals(tx.hash)) {
            throw new IllegalArgumentException("the id is not the body's hash");
        }
        return tx;
    }

    /** A mainnet Waves address of a public key: version, chain 'W', the key's hash, a checksum. */
    static String wavesAddress(byte[] publicKey) {
        byte[] head = Chain.concat(new byte[] {1, 'W'}, Arrays.copyOf(keccak(blake2b(publicKey, 32)), 20));
        return Chain.base58(Chain.concat(head, Arrays.copyOf(keccak(blake2b(head, 32)), 4)));
    }

    // ---------------------------------------------------------------- DOT, KSM, XTZ: what their nodes took

    /**
     * A transfer the coin's page handed its node, which the app reports by hash: the node's record
     * of it (refused when the node has none).
     */
    static Accounts.Tx reported(WalletServer server, Accounts.AccountChain chain, Routes.Request request) {
        String hash = request.text("txHash");
        ChainNode node = server.nodes.get(chain.spec.get("node").getAsString());
        Accounts.Tx tx = new Accounts.Tx();
        tx.hash = hash;
        tx.from = request.text("address");
        tx.to = request.text("to");
        tx.effect = Accounts.Effect.APPLIED;
        if (node instanceof SubstrateNode) {
            SubstrateNode.Transfer t = ((SubstrateNode) node).transfers().stream().filter(x -> x.hash.equalsIgnoreCase(hash))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("the node has no transaction " + hash));
            tx.amount = t.amount;
            tx.sequence = -1;
        } else if (node instanceof TezosNode) {
            TezosNode.Operation op = ((TezosNode) node).operations().stream().filter(x -> x.hash.equals(hash))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("the node has no operation " + hash));
            for (TezosNode.Content c : op.contents) {
                if ("transaction".equals(c.kind)) {
                    tx.amount = BigInteger.valueOf(c.amount);
                    tx.to = c.destination;
                    tx.fee = tx.fee.add(BigInteger.valueOf(c.fee));
                } else if ("delegation".equals(c.kind)) {
                    tx.type = "delegation";
                    tx.to = c.delegate == null ? "" : c.delegate;
                }
            }
        } else if (node instanceof ZilNode) {
            JsonObject t = taken(((ZilNode) node).transactions, "TranID", hash);
            tx.amount = t.get("amount").getAsBigInteger();
        } else if (node instanceof VetNode) {
            VetNode.Tx t = ((VetNode) node).transactions.stream().filter(x -> same(x.id, hash)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("the node has no transaction " + hash));
            tx.amount = t.value;
        } else if (node instanceof NeoNode) {
            ((NeoNode) node).transactions.stream().filter(x -> same(x.txid, hash)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("the node has no transaction " + hash));
            String amount = request.text("amount");
            tx.amount = amount.matches("[0-9]+") ? new BigInteger(amount) : BigInteger.ZERO;
        } else if (node instanceof ZksNode) {
            JsonObject t = taken(((ZksNode) node).transactions, "hash", hash);
            tx.amount = t.has("amount") ? t.get("amount").getAsBigInteger() : BigInteger.ZERO;
        } else {
            throw new IllegalArgumentException("no node for " + chain.symbol);
        }
        tx.fee = BigInteger.ZERO;
        return tx;
    }

    private static boolean same(String a, String b) {
        return a != null && a.replaceFirst("^0x", "").equalsIgnoreCase(b.replaceFirst("^0x", ""));
    }

    private static JsonObject taken(List<JsonObject> txs, String field, String hash) {
        return txs.stream().filter(x -> same(x.get(field).getAsString(), hash)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("the node has no transaction " + hash));
    }

    // ---------------------------------------------------------------- XEM

    /**
     * A NEM transfer as NIS announces it ({"data": hex, "signature": hex}): type 0x101 on the main
     * network, signer, fee, recipient, amount (micro-XEM) and a plain message; id Keccak-256 of data.
     */
    static Accounts.Tx xem(String payload) {
        JsonObject signed = JsonParser.parseString(payload).getAsJsonObject();
        byte[] data = Chain.HEX.parseHex(signed.get("data").getAsString());
        ByteBuffer b = ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (b.getInt(0) != 0x101 || (b.getInt(4) >>> 24) != 0x68) {
            throw new IllegalArgumentException("only main network transfers are taken");
        }
        Accounts.Tx tx = new Accounts.Tx();
        tx.from = xemAddress(Arrays.copyOfRange(data, 16, 48));
        tx.fee = BigInteger.valueOf(b.getLong(48));
        tx.to = new String(data, 64, b.getInt(60), StandardCharsets.US_ASCII);
        tx.amount = BigInteger.valueOf(b.getLong(104));
        if (b.getInt(112) > 0) {
            tx.memo = new String(data, 124, b.getInt(120), StandardCharsets.UTF_8);
        }
        tx.hash = Chain.HEX.formatHex(keccak(data));
        return tx;
    }

    /** A NEM main network address: base32 of 0x68, RIPEMD-160 of Keccak-256 of the key, 4 bytes of checksum. */
    private static String xemAddress(byte[] publicKey) {
        org.bouncycastle.crypto.digests.RIPEMD160Digest ripemd = new org.bouncycastle.crypto.digests.RIPEMD160Digest();
        byte[] k = keccak(publicKey);
        ripemd.update(k, 0, k.length);
        byte[] body = new byte[21];
        body[0] = 0x68;
        ripemd.doFinal(body, 1);
        byte[] full = Arrays.copyOf(body, 25);
        System.arraycopy(keccak(body), 0, full, 21, 4);
        return com.google.common.io.BaseEncoding.base32().encode(full);
    }

    // ---------------------------------------------------------------- ONT

    private static final byte[] ONT_CONTRACT = Chain.HEX.parseHex("0000000000000000000000000000000000000001");
    private static final byte[] ONG_CONTRACT = Chain.HEX.parseHex("0000000000000000000000000000000000000002");

    /**
     * An Ontology invocation of the native ONT or ONG contract: transfer (ONT, or ONG as the
     * chain's "ONG" token) or the ONG contract's transferFrom(self, ONT contract, self, amount),
     * which withdraws ONG the address's ONT generated (its "unbound" stake). Its payer must sign
     * (SHA256withECDSA, P-256); it pays gas price times gas limit in ONG. Id: SHA-256d of the
     * unsigned part, reversed. Applied here, under the ledger's lock, beyond the transfer itself.
     */
    static Accounts.Tx ont(Accounts.AccountChain chain, byte[] raw) {
        if ((raw[1] & 0xff) != 0xd1) {
            throw new IllegalArgumentException("only invocations are taken");
        }
        ByteBuffer b = ByteBuffer.wrap(raw).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        BigInteger gas = BigInteger.valueOf(b.getLong(6)).multiply(BigInteger.valueOf(b.getLong(14)));
        byte[] payer = Arrays.copyOfRange(raw, 22, 42);
        int codeLength = raw[42] & 0xff;
        int at = 43;
        if (codeLength == 0xfd) {
            codeLength = b.getShort(43) & 0xffff;
            at = 45;
        }
        byte[] code = Arrays.copyOfRange(raw, at, at + codeLength);
        int end = at + codeLength + 1;
        byte[] unsigned = Arrays.copyOf(raw, end);
        byte[] id = Chain.sha256(Chain.sha256(unsigned));
        // one signature: [1] [len] [0x41] [scheme 1] r||s, then the verification script 0x21 key 0xac
        byte[] verification = Arrays.copyOfRange(raw, raw.length - 35, raw.length);
        if (raw[end] != 1 || raw[end + 3] != 1 || !Arrays.equals(Chain.hash160(verification), payer)) {
            throw new IllegalArgumentException("the payer's signature is missing");
        }
        org.bouncycastle.asn1.x9.X9ECParameters p256 = org.bouncycastle.asn1.sec.SECNamedCurves.getByName("secp256r1");
        org.bouncycastle.crypto.signers.ECDSASigner verifier = new org.bouncycastle.crypto.signers.ECDSASigner();
        verifier.init(false, new org.bouncycastle.crypto.params.ECPublicKeyParameters(
                p256.getCurve().decodePoint(Arrays.copyOfRange(verification, 1, 34)),
                new org.bouncycastle.crypto.params.ECDomainParameters(p256.getCurve(), p256.getG(), p256.getN(), p256.getH())));
        if (!verifier.verifySignature(Chain.sha256(id), new BigInteger(1, Arrays.copyOfRange(raw, end + 4, end + 36)),
                new BigInteger(1, Arrays.copyOfRange(raw, end + 36, end + 68)))) {
            throw new IllegalArgumentException("bad signature");
        }
        List<byte[]> pushes = new ArrayList<>();
        for (int i = 0; i < code.length; ) {
            int op = code[i++] & 0xff;
            if (op == 0) {
                pushes.add(new byte[0]);
            } else if (op <= 0x4b) {
                pushes.add(Arrays.copyOfRange(code, i, i + op));
                i += op;
            } else if (op == 0x4c) {
                int n = code[i] & 0xff;
                pushes.add(Arrays.copyOfRange(code, i + 1, i + 1 + n));
                i += 1 + n;
            } else if (op >= 0x51 && op <= 0x60) {
                pushes.add(new byte[] {(byte) (op - 0x50)});
            } else if (op == 0x68) {
                i += 1 + (code[i] & 0xff);
            }
        }
        int method = -1;
        for (int i = 0; i < pushes.size(); i++) {
            String name = new String(pushes.get(i), StandardCharsets.US_ASCII);
            if (name.equals("transfer") || name.equals("transferFrom")) {
                method = i;
            }
        }
        if (method < 0 || method + 1 >= pushes.size()) {
            throw new IllegalArgumentException("only transfer and transferFrom are taken");
        }
        boolean from = new String(pushes.get(method), StandardCharsets.US_ASCII).equals("transferFrom");
        byte[] contract = pushes.get(method + 1);
        List<byte[]> args = pushes.subList(1, from ? 5 : 4);
        Accounts.Tx tx = new Accounts.Tx();
        tx.hash = Chain.HEX.formatHex(Chain.reverse(id));
        tx.from = ontAddress(args.get(0));
        tx.to = ontAddress(args.get(from ? 2 : 1));
        tx.amount = new BigInteger(1, Chain.reverse(args.get(from ? 3 : 2)));
        if (!Arrays.equals(args.get(0), payer)) {
            throw new IllegalArgumentException("the sender is not the payer");
        }
        BigInteger ong = chain.token("ONG", tx.from);
        if (from) {
            if (!Arrays.equals(contract, ONG_CONTRACT) || !Arrays.equals(args.get(1), ONT_CONTRACT) || !tx.from.equals(tx.to)) {
                throw new IllegalArgumentException("only withdrawals of generated ONG are taken");
            }
            if (chain.staked(tx.from, tx.from, "unbound").compareTo(tx.amount) < 0 || ong.add(tx.amount).compareTo(gas) < 0) {
                throw new IllegalArgumentException("insufficient unbound ONG");
            }
            chain.stakes.merge(tx.from + "|" + tx.from + "|unbound", tx.amount.negate(), BigInteger::add);
            chain.addToken("ONG", tx.from, tx.amount.subtract(gas));
            tx.type = "withdraw";
            tx.asset = "ONG";
            tx.effect = Accounts.Effect.APPLIED;
        } else {
            tx.asset = Arrays.equals(contract, ONG_CONTRACT) ? "ONG" : "";
            if (!tx.asset.isEmpty() ? ong.compareTo(tx.amount.add(gas)) < 0
                    : ong.compareTo(gas) < 0 || chain.balance(tx.from).compareTo(tx.amount) < 0) {
                throw new IllegalArgumentException("insufficient funds");
            }
            chain.addToken("ONG", tx.from, gas.negate());
        }
        return tx;
    }

    private static String ontAddress(byte[] hash) {
        byte[] payload = new byte[21];
        payload[0] = 0x17;
        System.arraycopy(hash, 0, payload, 1, 20);
        return Chain.base58check(payload);
    }

    // ---------------------------------------------------------------- hashes

    static byte[] blake2b(byte[] data, int length) {
        Blake2bDigest d = new Blake2bDigest(length * 8);
        d.update(data, 0, data.length);
        byte[] out = new byte[length];
        d.doFinal(out, 0);
        return out;
    }

    private static byte[] keccak(byte[] data) {
        KeccakDigest d = new KeccakDigest(256);
        d.update(data, 0, data.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }
}
