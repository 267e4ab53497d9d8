/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "Stand-in chain nodes"),
 * written from the pages' calls: not a real node. This file: the Tezos node that the app's config
 * names (tezosProvider), for the XTZ page, which forges, signs and injects its operations itself. It
 * keeps a chain head, the accounts it was given (balance, counter, revealed key, delegate), and
 * answers the few RPCs the page makes from that state: the head's header, an account's counter and
 * manager key, and the injection of a signed operation group (reveal, transaction, delegation),
 * which it decodes, checks (branch, counters, keys, balance, the Ed25519 signature) and applies in a
 * new block, keeping it for reading.
 */
package walletserver;

import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.math.ec.rfc8032.Ed25519;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

public final class TezosNode implements ChainNode {

    private static final byte[] TZ1 = {6, (byte) 161, (byte) 159};
    private static final byte[] KT1 = {2, 90, 121};
    private static final byte[] EDPK = {13, 15, 37, (byte) 217};
    private static final byte[] BLOCK = {1, 52};
    private static final byte[] OPERATION = {5, 116};
    private static final String PREFIX = "/chains/main/blocks/head";

    /** An operation of an injected group, as the node read it. */
    public static final class Content {
        public String kind;
        public String source;
        public long fee;
        public BigInteger counter;
        public long amount;
        public String destination;
        public String delegate;
        public String publicKey;
    }

    /** An injected operation group: its hash, signed bytes and contents. */
    public static final class Operation {
        public String hash;
        public byte[] signed;
        public final List<Content> contents = new ArrayList<>();
    }

    private static final class Account {
        long balance;
        BigInteger counter = BigInteger.ZERO;
        String managerKey;
        String delegate;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<String> blocks = new ArrayList<>();
    private final List<Operation> operations = new ArrayList<>();

    public TezosNode() {
        newBlock("genesis".getBytes(StandardCharsets.UTF_8));
    }

    /** Credits mutez to an address. */
    public synchronized void fund(String address, long mutez) {
        account(address).balance += mutez;
    }

    public synchronized long balance(String address) {
        return account(address).balance;
    }

    public synchronized String delegate(String address) {
        return account(address).delegate;
    }

    public synchronized List<Operation> operations() {
        return Collections.unmodifiableList(new ArrayList<>(operations));
    }

    /** The node's answer to a request under the provider URL (path without it). */
    @Override
    public synchronized Answer handle(String method, String path, String body) {
        String p = path.replaceAll("\\?.*$", "");
        try {
            if ("GET".equals(method) && p.equals(PREFIX + "/header")) {
                String head = blocks.get(blocks.size() - 1);
                return json("{\"hash\":\"" + head + "\",\"level\":" + (blocks.size() - 1) + ",\"predecessor\":\""
                        + blocks.get(Math.max(0, blocks.size() - 2)) + "\"}");
            }
            if ("GET".equals(method) && p.startsWith(PREFIX + "/context/contracts/")) {
                String[] parts = p.substring((PREFIX + "/context/contracts/").length()).split("/");
                Account a = account(parts[0]);
                if (parts.length == 2 && parts[1].equals("counter")) {
                    return json("\"" + a.counter + "\"");
                }
                if (parts.length == 2 && parts[1].equals("manager_key")) {
                    return json(a.managerKey == null ? "null" : "\"" + a.managerKey + "\"");
                }
                if (parts.length == 2 && parts[1].equals("balance")) {
                    return json("\"" + a.balance + "\"");
                }
            }
            if ("POST".equals(method) && p.equals("/injection/operation")) {
                String hex = body.trim().replaceAll("^\"|\"$", "");
                return json("\"" + inject(HexFormat.of().parseHex(hex)) + "\"");
            }
        } catch (RuntimeException e) {
            return new Answer(500, "[{\"kind\":\"permanent\",\"id\":\"failure\",\"msg\":\""
                    + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}]");
        }
        return new Answer(404, "[{\"kind\":\"permanent\",\"id\":\"failure\",\"msg\":\"no such call: " + p + "\"}]");
    }

    private String inject(byte[] signed) {
        if (signed.length < 32 + 64 + 1) {
            throw new IllegalArgumentException("operation too short");
        }
        byte[] forged = Arrays.copyOf(signed, signed.length - 64);
        byte[] signature = Arrays.copyOfRange(signed, signed.length - 64, signed.length);
        String branch = Base58.encodeCheck(BLOCK, Arrays.copyOf(forged, 32));
        if (!blocks.contains(branch)) {
            throw new IllegalArgumentException("unknown branch " + branch);
        }
        Operation op = new Operation();
        Reader r = new Reader(forged, 32);
        while (r.at < forged.length) {
            op.contents.add(content(r));
        }
        // checks, against a copy of the state
        Map<String, BigInteger> counters = new HashMap<>();
        Map<String, String> keys = new HashMap<>();
        Map<String, Long> spent = new HashMap<>();
        String signer = null;
        for (Content c : op.contents) {
            Account a = account(c.source);
            BigInteger expected = counters.getOrDefault(c.source, a.counter).add(BigInteger.ONE);
            if (!c.counter.equals(expected)) {
                throw new IllegalArgumentException("counter " + c.counter + " of " + c.source + ", expected " + expected);
            }
            counters.put(c.source, c.counter);
            String key = keys.getOrDefault(c.source, a.managerKey);
            if (c.kind.equals("reveal")) {
                if (key != null) {
                    throw new IllegalArgumentException("key of " + c.source + " already revealed");
                }
                byte[] pub = Base58.decodeCheck(EDPK, c.publicKey, 32);
                if (!Base58.encodeCheck(TZ1, blake2b(pub, 20)).equals(c.source)) {
                    throw new IllegalArgumentException("the key is not the one of " + c.source);
                }
                keys.put(c.source, c.publicKey);
                key = c.publicKey;
            } else if (key == null) {
                throw new IllegalArgumentException("unrevealed key of " + c.source);
            }
            long cost = spent.getOrDefault(c.source, 0L) + c.fee + c.amount;
            if (cost > a.balance) {
                throw new IllegalArgumentException("balance too low of " + c.source);
            }
            spent.put(c.source, cost);
            if (signer != null && !signer.equals(key)) {
                throw new IllegalArgumentException("operations of several sources");
            }
            signer = key;
        }
        byte[] digest = blake2b(Base58.concat(new byte[] {3}, forged), 32);
        byte[] pub = Base58.decodeCheck(EDPK, signer, 32);
        if (!Ed25519.verify(signature, 0, pub, 0, digest, 0, digest.length)) {
            throw new IllegalArgumentException("invalid signature");
        }
        for (Content c : op.contents) {
            Account a = account(c.source);
            a.counter = c.counter;
            a.balance -= c.fee + c.amount;
            if (c.kind.equals("reveal")) {
                a.managerKey = c.publicKey;
            } else if (c.kind.equals("transaction")) {
                account(c.destination).balance += c.amount;
            } else if (c.kind.equals("delegation")) {
                a.delegate = c.delegate;
            }
        }
        op.signed = signed;
        op.hash = Base58.encodeCheck(OPERATION, blake2b(signed, 32));
        operations.add(op);
        newBlock(signed);
        return op.hash;
    }

    private static Content content(Reader r) {
        Content c = new Content();
        int tag = r.u8();
        c.kind = tag == 0x6b ? "reveal" : tag == 0x6c ? "transaction" : tag == 0x6e ? "delegation" : null;
        if (c.kind == null) {
            throw new IllegalArgumentException("unsupported operation tag " + tag);
        }
        c.source = implicit(r);
        c.fee = r.zarith().longValueExact();
        c.counter = r.zarith();
        r.zarith(); // gas limit
        r.zarith(); // storage limit
        if (c.kind.equals("reveal")) {
            if (r.u8() != 0) {
                throw new IllegalArgumentException("only Ed25519 keys");
            }
            c.publicKey = Base58.encodeCheck(EDPK, r.bytes(32));
            if (r.u8() != 0) {
                throw new IllegalArgumentException("no proof expected for an Ed25519 key");
            }
        } else if (c.kind.equals("transaction")) {
            c.amount = r.zarith().longValueExact();
            int kind = r.u8();
            if (kind == 0) {
                c.destination = implicit(r);
            } else if (kind == 1) {
                c.destination = Base58.encodeCheck(KT1, r.bytes(20));
                r.u8();
            } else {
                throw new IllegalArgumentException("unknown destination kind");
            }
            if (r.u8() != 0) {
                throw new IllegalArgumentException("contract calls are not supported");
            }
        } else {
            c.delegate = r.u8() == 0 ? null : implicit(r);
        }
        return c;
    }

    private static String implicit(Reader r) {
        int curve = r.u8();
        if (curve != 0) {
            throw new IllegalArgumentException("only tz1 accounts");
        }
        return Base58.encodeCheck(TZ1, r.bytes(20));
    }

    private Account account(String address) {
        return accounts.computeIfAbsent(address.trim(), a -> new Account());
    }

    private void newBlock(byte[] seed) {
        byte[] previous = blocks.isEmpty() ? new byte[0] : Base58.decodeCheck(BLOCK, blocks.get(blocks.size() - 1), 32);
        blocks.add(Base58.encodeCheck(BLOCK, blake2b(Base58.concat(previous, seed), 32)));
    }

    private static Answer json(String body) {
        return new Answer(200, body);
    }

    static byte[] blake2b(byte[] data, int length) {
        Blake2bDigest d = new Blake2bDigest(length * 8);
        d.update(data, 0, data.length);
        byte[] out = new byte[length];
        d.doFinal(out, 0);
        return out;
    }

    private static final class Reader {
        final byte[] b;
        int at;

        Reader(byte[] b, int at) {
            this.b = b;
            this.at = at;
        }

        int u8() {
            return b[at++] & 0xff;
        }

        byte[] bytes(int n) {
            byte[] out = Arrays.copyOfRange(b, at, at + n);
            at += n;
            return out;
        }

        BigInteger zarith() {
            BigInteger v = BigInteger.ZERO;
            int shift = 0;
            int x;
            do {
                x = u8();
                v = v.or(BigInteger.valueOf(x & 0x7f).shiftLeft(shift));
                shift += 7;
            } while ((x & 0x80) != 0);
            return v;
        }
    }
}
