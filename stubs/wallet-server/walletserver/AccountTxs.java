/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the account chains' signed transactions read as
 * their nodes read them (XRP's binary form, Stellar's XDR envelope, a Solana wire transaction, a
 * TON external message, a Cosmos TxRaw, a Tron transaction JSON; more in CoinTxs), each with the hash
 * its chain computes, and their addresses.
 */
package walletserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class AccountTxs {

    static final String XRP_ALPHABET = "rpshnaf39wBUDNEGHJKLM4PQRST7VWXYZ2bcdeCg65jkm8oFqi1tuvAxyz";
    static final String SYSTEM_PROGRAM = "11111111111111111111111111111111";
    static final String TOKEN_PROGRAM = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA";
    static final String ASSOCIATED_TOKEN_PROGRAM = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL";
    static final String MEMO_PROGRAM = "MemoSq4gqABAXKb96qnH9TuNzATMsTh3ojKAEFyqRkv";
    private static final String STELLAR_NETWORK = "Public Global Stellar Network ; September 2015";

    private AccountTxs() {
    }

    /** The transaction the app's sendTransaction request carries, read by its chain's rules. */
    static Accounts.Tx read(WalletServer server, Accounts.AccountChain chain, Routes.Request request) {
        String payload = request.text("hexTx");
        Accounts.Tx tx;
        switch (chain.kind()) {
            case "xrp":
                tx = xrp(Chain.HEX.parseHex(payload));
                break;
            case "xlm":
                tx = xlm(Base64.getDecoder().decode(payload));
                break;
            case "sol":
                tx = sol(chain, Base64.getDecoder().decode(payload));
                break;
            case "ton":
                tx = ton(chain, Chain.HEX.parseHex(payload));
                break;
            case "atom":
                tx = cosmos(chain, Base64.getDecoder().decode(payload));
                break;
            case "trx":
                tx = tron(server, chain, payload);
                break;
            case "ada":
                tx = CoinTxs.ada(chain, Chain.HEX.parseHex(payload));
                break;
            case "fil":
                tx = CoinTxs.fil(payload);
                break;
            case "stx":
                tx = CoinTxs.stx(Chain.HEX.parseHex(payload));
                break;
            case "waves":
                tx = CoinTxs.waves(chain, payload);
                break;
            case "node":
                tx = CoinTxs.reported(server, chain, request);
                break;
            case "xem":
                tx = CoinTxs.xem(payload);
                break;
            case "ont":
                tx = CoinTxs.ont(chain, Chain.HEX.parseHex(payload));
                break;
            default:
                throw new IllegalArgumentException("no sends on " + chain.symbol);
        }
        tx.payload = payload;
        return tx;
    }

    /** The hash of a payment of the ledger file (it has no signed form). */
    static String paymentHash(Accounts.AccountChain chain, long serial, String text) {
        String hex = Chain.HEX.formatHex(Chain.sha256((chain.symbol + ":" + serial + ":" + text).getBytes(StandardCharsets.UTF_8)));
        return chain.kind().equals("xrp") || chain.kind().equals("atom") ? hex.toUpperCase(Locale.ROOT) : hex;
    }

    // ---------------------------------------------------------------- XRP

    /** A signed XRP transaction blob: its fields by type and field code; the hash SHA-512Half("TXN\0" + blob). */
    static Accounts.Tx xrp(byte[] blob) {
        Accounts.Tx tx = new Accounts.Tx();
        int p = 0;
        while (p < blob.length) {
            int type = (blob[p] & 0xff) >> 4;
            int field = blob[p] & 0x0f;
            p++;
            if (type == 0) {
                type = blob[p++] & 0xff;
            }
            if (field == 0) {
                field = blob[p++] & 0xff;
            }
            int length;
            if (type == 1) {
                length = 2;
            } else if (type == 2) {
                length = 4;
            } else if (type == 3) {
                length = 8;
            } else if (type == 6) {
                length = (blob[p] & 0x80) == 0 ? 8 : 48;
            } else if (type == 5) {
                length = 32;
            } else if (type == 7 || type == 8) {
                int b1 = blob[p++] & 0xff;
                length = b1 <= 192 ? b1 : 193 + (b1 - 193) * 256 + (blob[p++] & 0xff);
            } else {
                throw new IllegalArgumentException("XRP field type " + type + " is not taken");
            }
            byte[] value = Arrays.copyOfRange(blob, p, p + length);
            p += length;
            ByteBuffer v = ByteBuffer.wrap(value);
            if (type == 8 && field == 1) {
                tx.from = xrpAddress(value);
            } else if (type == 8 && field == 3) {
                tx.to = xrpAddress(value);
            } else if (type == 6 && field == 1) {
                if (length != 8) {
                    throw new IllegalArgumentException("only XRP amounts are taken");
                }
                tx.amount = BigInteger.valueOf(v.getLong() & 0x3fffffffffffffffL);
            } else if (type == 6 && field == 8) {
                tx.fee = BigInteger.valueOf(v.getLong() & 0x3fffffffffffffffL);
            } else if (type == 2 && field == 4) {
                tx.sequence = v.getInt() & 0xffffffffL;
            } else if (type == 2 && field == 14) {
                tx.memo = String.valueOf(v.getInt() & 0xffffffffL);
            } else if (type == 1 && field == 2 && v.getShort() != 0) {
                throw new IllegalArgumentException("only payments are taken");
            }
        }
        tx.type = "payment";
        byte[] prefixed = Chain.concat(new byte[] {0x54, 0x58, 0x4e, 0}, blob);
        tx.hash = Chain.HEX.formatHex(Arrays.copyOf(digest("SHA-512", prefixed), 32)).toUpperCase(Locale.ROOT);
        return tx;
    }

    static String xrpAddress(byte[] accountId) {
        byte[] payload = Chain.concat(new byte[] {0}, accountId);
        return Chain.base58(Chain.concat(payload, Arrays.copyOf(Chain.sha256(Chain.sha256(payload)), 4)), XRP_ALPHABET);
    }

    // ---------------------------------------------------------------- Stellar

    /** A v1 transaction envelope (XDR): payments and account creations in XLM; its hash over the network id. */
    static Accounts.Tx xlm(byte[] envelope) {
        ByteBuffer b = ByteBuffer.wrap(envelope);
        if (b.getInt() != 2) {
            throw new IllegalArgumentException("not a v1 transaction envelope");
        }
        int start = b.position();
        Accounts.Tx tx = new Accounts.Tx();
        tx.from = stellarMuxed(b);
        tx.fee = BigInteger.valueOf(b.getInt() & 0xffffffffL);
        tx.sequence = b.getLong();
        int cond = b.getInt();
        if (cond == 1) {
            b.position(b.position() + 16);
        } else if (cond != 0) {
            throw new IllegalArgumentException("preconditions are not taken");
        }
        int memo = b.getInt();
        if (memo == 1) {
            byte[] text = new byte[b.getInt()];
            b.get(text);
            b.position(b.position() + (4 - text.length % 4) % 4);
            tx.memo = new String(text, StandardCharsets.UTF_8);
        } else if (memo == 2) {
            tx.memo = Long.toUnsignedString(b.getLong());
        } else if (memo == 3 || memo == 4) {
            b.position(b.position() + 32);
        }
        if (b.getInt() != 1) {
            throw new IllegalArgumentException("one operation a transaction is taken");
        }
        if (b.getInt() != 0) {
            stellarMuxed(b);
        }
        int op = b.getInt();
        if (op == 0) {
            b.getInt();
            byte[] key = new byte[32];
            b.get(key);
            tx.to = stellarAddress(key);
            tx.amount = BigInteger.valueOf(b.getLong());
            tx.type = "create_account";
        } else if (op == 1) {
            tx.to = stellarMuxed(b);
            if (b.getInt() != 0) {
                throw new IllegalArgumentException("only payments in XLM are taken");
            }
            tx.amount = BigInteger.valueOf(b.getLong());
            tx.type = "payment";
        } else {
            throw new IllegalArgumentException("operation " + op + " is not taken");
        }
        b.getInt();
        byte[] body = Arrays.copyOfRange(envelope, start, b.position());
        tx.hash = Chain.HEX.formatHex(Chain.sha256(Chain.concat(
                Chain.sha256(STELLAR_NETWORK.getBytes(StandardCharsets.US_ASCII)), new byte[] {0, 0, 0, 2}, body)));
        return tx;
    }

    private static String stellarMuxed(ByteBuffer b) {
        int type = b.getInt();
        if (type == 0x100) {
            b.getLong();
        } else if (type != 0) {
            throw new IllegalArgumentException("account type " + type + " is not taken");
        }
        byte[] key = new byte[32];
        b.get(key);
        return stellarAddress(key);
    }

    /** A Stellar account id (G...): base32 of version byte, key and CRC16-XModem. */
    static String stellarAddress(byte[] key) {
        byte[] data = Chain.concat(new byte[] {6 << 3}, key);
        int crc = crc16(data);
        byte[] all = Chain.concat(data, new byte[] {(byte) crc, (byte) (crc >> 8)});
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte x : all) {
            buffer = buffer << 8 | (x & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }

    static int crc16(byte[] data) {
        int crc = 0;
        for (byte x : data) {
            crc ^= (x & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    // ---------------------------------------------------------------- Solana

    /**
     * A legacy wire transaction: a transfer of SOL (system program) or of an SPL token
     * (transferChecked), with the associated token accounts it creates; the recent blockhash must
     * be one of the chain's last 150; its hash is the first signature.
     */
    static Accounts.Tx sol(Accounts.AccountChain chain, byte[] wire) {
        ByteBuffer b = ByteBuffer.wrap(wire).order(ByteOrder.LITTLE_ENDIAN);
        int signatures = compact(b);
        byte[] first = new byte[64];
        b.get(first);
        b.position(b.position() + 64 * (signatures - 1));
        if ((b.get(b.position()) & 0x80) != 0) {
            throw new IllegalArgumentException("versioned messages are not taken");
        }
        b.position(b.position() + 3);
        List<String> keys = new ArrayList<>();
        for (int i = 0, n = compact(b); i < n; i++) {
            byte[] key = new byte[32];
            b.get(key);
            keys.add(Chain.base58(key));
        }
        byte[] blockhash = new byte[32];
        b.get(blockhash);
        if (!recentSolBlock(chain, Chain.base58(blockhash))) {
            throw new IllegalArgumentException("Blockhash not found");
        }
        Accounts.Tx tx = new Accounts.Tx();
        tx.from = keys.get(0);
        tx.fee = BigInteger.valueOf(chain.setting("signatureFee", 5000) * signatures);
        tx.type = "transfer";
        for (int i = 0, n = compact(b); i < n; i++) {
            String program = keys.get(b.get() & 0xff);
            int[] accounts = new int[compact(b)];
            for (int k = 0; k < accounts.length; k++) {
                accounts[k] = b.get() & 0xff;
            }
            byte[] data = new byte[compact(b)];
            b.get(data);
            ByteBuffer d = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            if (program.equals(SYSTEM_PROGRAM) && data.length == 12 && d.getInt(0) == 2) {
                tx.from = keys.get(accounts[0]);
                tx.to = keys.get(accounts[1]);
                tx.amount = BigInteger.valueOf(d.getLong(4));
            } else if (program.equals(ASSOCIATED_TOKEN_PROGRAM)) {
                JsonObject account = new JsonObject();
                account.addProperty("owner", keys.get(accounts[2]));
                account.addProperty("mint", keys.get(accounts[3]));
                chain.accounts.putIfAbsent(keys.get(accounts[1]), account);
            } else if (program.equals(TOKEN_PROGRAM) && (data[0] == 12 || data[0] == 3)) {
                boolean checked = data[0] == 12;
                String source = keys.get(accounts[0]);
                String destination = keys.get(accounts[checked ? 2 : 1]);
                tx.from = keys.get(accounts[checked ? 3 : 2]);
                tx.to = tokenOwner(chain, destination);
                tx.asset = checked ? keys.get(accounts[1]) : tokenMint(chain, source);
                if (!tx.from.equals(tokenOwner(chain, source))) {
                    throw new IllegalArgumentException("owner does not match");
                }
                tx.amount = BigInteger.valueOf(d.getLong(1));
            } else if (program.equals(MEMO_PROGRAM)) {
                tx.memo = new String(data, StandardCharsets.UTF_8);
            }
        }
        tx.hash = Chain.base58(first);
        return tx;
    }

    private static int compact(ByteBuffer b) {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            int x = b.get() & 0xff;
            v |= (x & 0x7f) << shift;
            if (x < 0x80) {
                return v;
            }
        }
    }

    /** The stand-in's Solana block hash at a height. */
    static String solBlockhash(long height) {
        return Chain.base58(Chain.sha256(("solana block " + height).getBytes(StandardCharsets.US_ASCII)));
    }

    private static boolean recentSolBlock(Accounts.AccountChain chain, String blockhash) {
        for (long h = chain.height; h >= 0 && h > chain.height - 150; h--) {
            if (solBlockhash(h).equals(blockhash)) {
                return true;
            }
        }
        return false;
    }

    /** The owner of a token account: registered, or the holder whose associated account it is. */
    static String tokenOwner(Accounts.AccountChain chain, String tokenAccount) {
        JsonObject known = chain.accounts.get(tokenAccount);
        if (known != null && known.has("owner")) {
            return known.get("owner").getAsString();
        }
        for (String mint : chain.tokens.keySet()) {
            for (String holder : new ArrayList<>(chain.tokens.get(mint).keySet())) {
                if (associatedAccount(holder, mint).equals(tokenAccount)) {
                    JsonObject account = new JsonObject();
                    account.addProperty("owner", holder);
                    account.addProperty("mint", mint);
                    chain.accounts.put(tokenAccount, account);
                    return holder;
                }
            }
        }
        throw new IllegalArgumentException("invalid account data for instruction");
    }

    private static String tokenMint(Accounts.AccountChain chain, String tokenAccount) {
        tokenOwner(chain, tokenAccount);
        return chain.accounts.get(tokenAccount).get("mint").getAsString();
    }

    /** The associated token account of an owner for a mint (the program address of the ATA program). */
    static String associatedAccount(String owner, String mint) {
        byte[][] seeds = {Chain.base58(owner), Chain.base58(TOKEN_PROGRAM), Chain.base58(mint)};
        for (int bump = 255; bump >= 0; bump--) {
            byte[] hash = Chain.sha256(Chain.concat(seeds[0], seeds[1], seeds[2], new byte[] {(byte) bump},
                    Chain.base58(ASSOCIATED_TOKEN_PROGRAM), "ProgramDerivedAddress".getBytes(StandardCharsets.US_ASCII)));
            if (!onEd25519Curve(hash)) {
                return Chain.base58(hash);
            }
        }
        throw new IllegalStateException("no program address");
    }

    private static final BigInteger P = BigInteger.TWO.pow(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);

    /** Whether 32 bytes decompress to a point of ed25519. */
    static boolean onEd25519Curve(byte[] encoded) {
        byte[] be = Chain.reverse(encoded);
        BigInteger y = new BigInteger(1, be).clearBit(255);
        if (y.compareTo(P) >= 0) {
            return false;
        }
        BigInteger y2 = y.multiply(y).mod(P);
        BigInteger x2 = y2.subtract(BigInteger.ONE).multiply(D.multiply(y2).add(BigInteger.ONE).modInverse(P)).mod(P);
        BigInteger x = x2.modPow(P.add(BigInteger.valueOf(3)).shiftRight(3), P);
        BigInteger xx = x.multiply(x).mod(P);
        return xx.equals(x2) || xx.equals(P.subtract(x2).mod(P));
    }

    // ---------------------------------------------------------------- TON

    /**
     * An external message (BOC) to a v4 wallet carrying one internal message: TON to its
     * destination, or a jetton transfer to the sender's jetton wallet. Its hash is the message
     * cell's; the wallet's seqno is its sequence, and a message with a state init deploys it.
     */
    static Accounts.Tx ton(Accounts.AccountChain chain, byte[] boc) {
        Cell message = Cell.boc(boc);
        Accounts.Tx tx = new Accounts.Tx();
        Reader r = new Reader(message);
        if (r.bits(2) != 2 || r.bits(2) != 0) {
            throw new IllegalArgumentException("not an external message");
        }
        tx.from = r.address();
        r.coins();
        boolean deploys = false;
        if (r.bit()) {
            deploys = true;
            if (r.bit()) {
                r.ref();
            } else {
                if (r.bit()) {
                    r.bits(5);
                }
                if (r.bit()) {
                    r.bits(2);
                }
                for (int i = 0; i < 3; i++) {
                    if (r.bit()) {
                        r.ref();
                    }
                }
            }
        }
        Reader body = r.bit() ? new Reader(r.ref()) : r;
        body.bits(512);
        body.bits(32);
        body.bits(32);
        tx.sequence = body.bits(32);
        body.bits(8);
        body.bits(8);
        Reader inner = new Reader(body.ref());
        if (inner.bit()) {
            throw new IllegalArgumentException("not an internal message");
        }
        inner.bits(3);
        inner.address();
        String destination = inner.address();
        BigInteger value = inner.coins();
        inner.bit();
        inner.coins();
        inner.coins();
        inner.bits(64);
        inner.bits(32);
        if (inner.bit()) {
            throw new IllegalArgumentException("a state init to the destination is not taken");
        }
        Reader payload = inner.bit() ? new Reader(inner.ref()) : inner;
        JsonObject jettonWallet = chain.accounts.get(destination);
        if (jettonWallet != null && jettonWallet.has("master")) {
            if (payload.bits(32) != 0x0f8a7ea5L) {
                throw new IllegalArgumentException("not a jetton transfer");
            }
            payload.bits(64);
            tx.amount = payload.coins();
            tx.to = payload.address();
            tx.asset = jettonWallet.get("master").getAsString();
            tx.fee = value;
        } else {
            tx.to = destination;
            tx.amount = value;
            if (payload.left() >= 32 && payload.bits(32) == 0) {
                tx.memo = payload.text();
            }
        }
        tx.fee = tx.fee.add(BigInteger.valueOf(chain.setting("fee", 0)));
        tx.type = deploys ? "deploy" : "transfer";
        tx.hash = Chain.HEX.formatHex(message.hash());
        return tx;
    }

    /** The raw form ("0:hex") of a TON address, raw or user-friendly. */
    static String tonRaw(String address) {
        if (address.matches("-?\\d+:[0-9a-fA-F]{64}")) {
            return address.toLowerCase(Locale.ROOT);
        }
        try {
            byte[] data = Base64.getDecoder().decode(address.replace('-', '+').replace('_', '/'));
            if (data.length == 36) {
                return data[1] + ":" + Chain.HEX.formatHex(Arrays.copyOfRange(data, 2, 34));
            }
        } catch (IllegalArgumentException e) {
            // not base64: kept as it is
        }
        return address;
    }

    /** The user-friendly, URL-safe form of a raw TON address. */
    static String tonFriendly(String raw, boolean bounceable) {
        int colon = raw.indexOf(':');
        if (colon < 0) {
            return raw;
        }
        byte[] data = Chain.concat(new byte[] {(byte) (bounceable ? 0x11 : 0x51), (byte) Integer.parseInt(raw.substring(0, colon))},
                Chain.HEX.parseHex(raw.substring(colon + 1)));
        int crc = crc16(data);
        return Base64.getUrlEncoder().encodeToString(Chain.concat(data, new byte[] {(byte) (crc >> 8), (byte) crc}));
    }

    /** The jetton wallet of an owner for a master: the stand-in's own address for the pair. */
    static String jettonWallet(Accounts.AccountChain chain, String owner, String master) {
        String raw = "0:" + Chain.HEX.formatHex(Chain.sha256((tonRaw(master) + "/" + tonRaw(owner)).getBytes(StandardCharsets.US_ASCII)));
        JsonObject wallet = new JsonObject();
        wallet.addProperty("owner", tonRaw(owner));
        wallet.addProperty("master", master);
        chain.accounts.putIfAbsent(raw, wallet);
        return tonFriendly(raw, true);
    }

    /** A cell of TON's bag of cells: its bits and references, and its representation hash. */
    static final class Cell {
        final byte[] data;
        final int bits;
        final List<Cell> refs = new ArrayList<>();

        Cell(byte[] data, int bits) {
            this.data = data;
            this.bits = bits;
        }

        static Cell boc(byte[] b) {
            ByteBuffer in = ByteBuffer.wrap(b);
            if (in.getInt() != 0xb5ee9c72) {
                throw new IllegalArgumentException("not a bag of cells");
            }
            int flags = in.get() & 0xff;
            int refSize = flags & 7;
            int offSize = in.get() & 0xff;
            int count = (int) read(in, refSize);
            int roots = (int) read(in, refSize);
            read(in, refSize);
            read(in, offSize);
            int root = (int) read(in, refSize);
            for (int i = 1; i < roots; i++) {
                read(in, refSize);
            }
            if ((flags & 0x80) != 0) {
                for (int i = 0; i < count; i++) {
                    read(in, offSize);
                }
            }
            int[][] refs = new int[count][];
            List<Cell> cells = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int d1 = in.get() & 0xff;
                int d2 = in.get() & 0xff;
                byte[] data = new byte[(d2 + 1) / 2];
                in.get(data);
                int bits = data.length * 8;
                if ((d2 & 1) != 0) {
                    bits = data.length * 8 - 1;
                    while (((data[data.length - 1] >> (data.length * 8 - 1 - bits)) & 1) == 0) {
                        bits--;
                    }
                }
                refs[i] = new int[d1 & 7];
                for (int j = 0; j < refs[i].length; j++) {
                    refs[i][j] = (int) read(in, refSize);
                }
                cells.add(new Cell(data, bits));
            }
            for (int i = 0; i < count; i++) {
                for (int j : refs[i]) {
                    cells.get(i).refs.add(cells.get(j));
                }
            }
            return cells.get(root);
        }

        private static long read(ByteBuffer in, int size) {
            long v = 0;
            for (int i = 0; i < size; i++) {
                v = (v << 8) | (in.get() & 0xff);
            }
            return v;
        }

        boolean bit(int i) {
            return ((data[i / 8] >> (7 - i % 8)) & 1) != 0;
        }

        int depth() {
            int d = 0;
            for (Cell r : refs) {
                d = Math.max(d, r.depth() + 1);
            }
            return d;
        }

        byte[] hash() {
            ByteArrayOutputStream repr = new ByteArrayOutputStream();
            repr.write(refs.size());
            repr.write(bits / 8 + (bits + 7) / 8);
            byte[] padded = Arrays.copyOf(data, (bits + 7) / 8);
            if (bits % 8 != 0) {
                padded[bits / 8] &= (byte) (0xff << (8 - bits % 8));
                padded[bits / 8] |= (byte) (0x80 >> (bits % 8));
            }
            repr.writeBytes(padded);
            for (Cell r : refs) {
                int d = r.depth();
                repr.write(d >> 8);
                repr.write(d & 0xff);
            }
            for (Cell r : refs) {
                repr.writeBytes(r.hash());
            }
            return Chain.sha256(repr.toByteArray());
        }
    }

    /** Reads a cell's bits and references in order. */
    static final class Reader {
        private final Cell cell;
        private int at;
        private int ref;

        Reader(Cell cell) {
            this.cell = cell;
        }

        boolean bit() {
            if (at >= cell.bits) {
                throw new IllegalArgumentException("cell underflow");
            }
            return cell.bit(at++);
        }

        long bits(int n) {
            long v = 0;
            for (int i = 0; i < n; i++) {
                v = v << 1 | (bit() ? 1 : 0);
            }
            return v;
        }

        int left() {
            return cell.bits - at;
        }

        Cell ref() {
            return cell.refs.get(ref++);
        }

        BigInteger coins() {
            int length = (int) bits(4);
            BigInteger v = BigInteger.ZERO;
            for (int i = 0; i < length; i++) {
                v = v.shiftLeft(8).add(BigInteger.valueOf(bits(8)));
            }
            return v;
        }

        /** A MsgAddress: addr_none (""), or addr_std as "wc:hex". */
        String address() {
            long tag = bits(2);
            if (tag == 0) {
                return "";
            }
            if (tag != 2 || bit()) {
                throw new IllegalArgumentException("only standard addresses are taken");
            }
            byte wc = (byte) bits(8);
            byte[] hash = new byte[32];
            for (int i = 0; i < 32; i++) {
                hash[i] = (byte) bits(8);
            }
            return wc + ":" + Chain.HEX.formatHex(hash);
        }

        String text() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (left() >= 8) {
                out.write((int) bits(8));
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- Cosmos SDK

    /**
     * A TxRaw (protobuf): one MsgSend, MsgDelegate or MsgUndelegate, the signer's sequence and the
     * fee; its hash the upper-case SHA-256 of the bytes.
     */
    static Accounts.Tx cosmos(Accounts.AccountChain chain, byte[] raw) {
        List<Object[]> top = proto(raw);
        byte[] body = field(top, 1);
        byte[] authInfo = field(top, 2);
        List<Object[]> bodyFields = proto(body);
        Accounts.Tx tx = new Accounts.Tx();
        byte[] message = field(bodyFields, 1);
        byte[] memo = field(bodyFields, 2);
        tx.memo = memo == null ? "" : new String(memo, StandardCharsets.UTF_8);
        List<Object[]> any = proto(message);
        String typeUrl = new String(field(any, 1), StandardCharsets.UTF_8);
        List<Object[]> msg = proto(field(any, 2));
        String denom = chain.spec.get("denom").getAsString();
        tx.from = new String(field(msg, 1), StandardCharsets.UTF_8);
        tx.to = new String(field(msg, 2), StandardCharsets.UTF_8);
        List<Object[]> coin = proto(field(msg, 3));
        String asset = new String(field(coin, 1), StandardCharsets.UTF_8);
        tx.asset = asset.equals(denom) ? "" : asset;
        tx.amount = new BigInteger(new String(field(coin, 2), StandardCharsets.UTF_8));
        switch (typeUrl) {
            case "/cosmos.bank.v1beta1.MsgSend":
                tx.type = "cosmos-sdk/MsgSend";
                break;
            case "/cosmos.staking.v1beta1.MsgDelegate":
                tx.type = "cosmos-sdk/MsgDelegate";
                tx.effect = Accounts.Effect.STAKE;
                tx.detail = "delegation";
                break;
            case "/cosmos.staking.v1beta1.MsgUndelegate":
                tx.type = "cosmos-sdk/MsgUndelegate";
                tx.effect = Accounts.Effect.UNSTAKE;
                tx.detail = "delegation";
                break;
            default:
                throw new IllegalArgumentException("message " + typeUrl + " is not taken");
        }
        List<Object[]> auth = proto(authInfo);
        tx.sequence = number(proto(field(auth, 1)), 3);
        byte[] fee = field(proto(field(auth, 2)), 1);
        tx.fee = fee == null ? BigInteger.ZERO : new BigInteger(new String(field(proto(fee), 2), StandardCharsets.UTF_8));
        tx.hash = Chain.HEX.formatHex(Chain.sha256(raw)).toUpperCase(Locale.ROOT);
        return tx;
    }

    /** A protobuf message's fields in order: {number, byte[] or Long}. */
    static List<Object[]> proto(byte[] message) {
        List<Object[]> out = new ArrayList<>();
        ByteBuffer b = ByteBuffer.wrap(message);
        while (b.hasRemaining()) {
            long key = varint(b);
            int wire = (int) (key & 7);
            if (wire == 0) {
                out.add(new Object[] {(int) (key >>> 3), varint(b)});
            } else if (wire == 2) {
                byte[] value = new byte[(int) varint(b)];
                b.get(value);
                out.add(new Object[] {(int) (key >>> 3), value});
            } else {
                throw new IllegalArgumentException("wire type " + wire + " is not taken");
            }
        }
        return out;
    }

    static byte[] field(List<Object[]> fields, int number) {
        for (Object[] f : fields) {
            if ((int) f[0] == number && f[1] instanceof byte[]) {
                return (byte[]) f[1];
            }
        }
        return null;
    }

    static long number(List<Object[]> fields, int number) {
        for (Object[] f : fields) {
            if ((int) f[0] == number && f[1] instanceof Long) {
                return (Long) f[1];
            }
        }
        return 0;
    }

    private static long varint(ByteBuffer b) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            int x = b.get() & 0xff;
            v |= (long) (x & 0x7f) << shift;
            if (x < 0x80) {
                return v;
            }
        }
    }

    // ---------------------------------------------------------------- Tron

    /**
     * A signed transaction JSON: its txID the SHA-256 of raw_data_hex, its reference block one of
     * the Tron node's, not expired; a TRX transfer, a TRC20 transfer or approval, or a staking
     * contract (freeze, unfreeze, delegate, undelegate).
     */
    static Accounts.Tx tron(WalletServer server, Accounts.AccountChain chain, String json) {
        JsonObject signed = JsonParser.parseString(json).getAsJsonObject();
        String id = Chain.HEX.formatHex(Chain.sha256(Chain.HEX.parseHex(signed.get("raw_data_hex").getAsString())));
        if (!id.equalsIgnoreCase(signed.get("txID").getAsString())) {
            throw new IllegalArgumentException("txID does not match raw_data_hex");
        }
        JsonObject raw = signed.getAsJsonObject("raw_data");
        TronNode node = (TronNode) server.nodes.get("trx");
        if (node != null && node.referencedBlock(raw.get("ref_block_bytes").getAsString(), raw.get("ref_block_hash").getAsString()) < 0) {
            throw new IllegalArgumentException("TaPoS check failed");
        }
        if (raw.get("expiration").getAsLong() < System.currentTimeMillis()) {
            throw new IllegalArgumentException("transaction expired");
        }
        JsonObject contract = raw.getAsJsonArray("contract").get(0).getAsJsonObject();
        JsonObject value = contract.getAsJsonObject("parameter").getAsJsonObject("value");
        Accounts.Tx tx = new Accounts.Tx();
        tx.from = tronAddress(value.get("owner_address").getAsString());
        String type = contract.get("type").getAsString();
        tx.type = type;
        tx.fee = BigInteger.valueOf(chain.setting("fee", 0));
        switch (type) {
            case "TransferContract":
                tx.to = tronAddress(value.get("to_address").getAsString());
                tx.amount = value.get("amount").getAsBigInteger();
                break;
            case "TriggerSmartContract":
                tx.asset = tronAddress(value.get("contract_address").getAsString());
                String data = value.get("data").getAsString();
                tx.to = tronAddress("41" + data.substring(8 + 24, 8 + 64));
                tx.amount = new BigInteger(data.substring(8 + 64, 8 + 128), 16);
                tx.fee = BigInteger.valueOf(chain.setting("contractFee", 0));
                if (data.startsWith("095ea7b3")) {
                    tx.effect = Accounts.Effect.APPROVE;
                    tx.type = "approve";
                } else if (!data.startsWith("a9059cbb")) {
                    throw new IllegalArgumentException("only transfer and approve calls are taken");
                }
                break;
            case "FreezeBalanceV2Contract":
            case "UnfreezeBalanceV2Contract":
                tx.to = tx.from;
                tx.amount = value.get(type.startsWith("Freeze") ? "frozen_balance" : "unfreeze_balance").getAsBigInteger();
                tx.effect = type.startsWith("Freeze") ? Accounts.Effect.STAKE : Accounts.Effect.UNSTAKE;
                tx.detail = value.has("resource") ? value.get("resource").getAsString() : "BANDWIDTH";
                break;
            case "DelegateResourceContract":
            case "UnDelegateResourceContract":
                tx.to = tronAddress(value.get("receiver_address").getAsString());
                tx.amount = value.get("balance").getAsBigInteger();
                tx.source = value.has("resource") ? value.get("resource").getAsString() : "BANDWIDTH";
                tx.detail = "delegated " + tx.source;
                tx.effect = type.startsWith("Delegate") ? Accounts.Effect.STAKE : Accounts.Effect.UNSTAKE;
                break;
            case "WithdrawExpireUnfreezeContract":
                tx.to = tx.from;
                tx.effect = Accounts.Effect.APPLIED;
                break;
            default:
                throw new IllegalArgumentException("contract " + type + " is not taken");
        }
        tx.hash = id;
        return tx;
    }

    /** A Tron address in base58 (T...), from its hex form (41...) or as it is. */
    static String tronAddress(String address) {
        if (address.matches("41[0-9a-fA-F]{40}")) {
            return Chain.base58check(Chain.HEX.parseHex(address));
        }
        return address;
    }

    /** The hex form (41...) of a base58 Tron address. */
    static String tronHex(String address) {
        byte[] payload = Chain.base58check(address);
        return payload == null ? address : Chain.HEX.formatHex(payload);
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
