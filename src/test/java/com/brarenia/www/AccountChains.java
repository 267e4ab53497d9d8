package com.brarenia.www;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.WalletInfoActivity;

import walletserver.WalletServer;
import walletserver.Wallets;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account coins' keys and signed transactions as the tests check them, apart from the script
 * pages: public keys derived here from the mnemonic (BIP32 secp256k1, SLIP-0010 ed25519), and each
 * chain's signed transaction taken apart and its signature verified for the sender's key.
 */
public final class AccountChains {

    public static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    public static final String PASSWORD = "Passw0rd!";

    private static final int H = Bip32ECKeyPair.HARDENED_BIT;
    private static final String ADD_COIN = "POST /brarenia/wallet/addCoin";

    private AccountChains() {
    }

    public static byte[] seed(String mnemonic) {
        return MnemonicUtils.generateSeed(mnemonic, "");
    }

    /**
     * As GenerateWalletPresenter and InitWalletPresenter store an imported mnemonic: BTC keys from
     * the BTC page, ETH keys from the ETH page, secrets encrypted with PASSWORD, the wallet stored
     * with its coins BTC and ETH.
     */
    public static Wallet storeWallet(String name, String mnemonic) throws Exception {
        AtomicReference<JsResult> btc = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, 0, "", (f, r) -> btc.set(r));
        waitLong(() -> btc.get() != null);
        String[] keys = btc.get().getData();
        AtomicReference<JsResult> eth = new AtomicReference<>();
        BrareniaApp.get().getComponent().getEthModel().seedHexToPubAddr(keys[1], 0L, (f, r) -> eth.set(r));
        waitLong(() -> eth.get() != null);
        Wallet wallet = new Wallet();
        wallet.setName(name);
        wallet.setWalletType("cm");
        wallet.setMnemonic(mnemonic);
        wallet.setSeedHex(keys[1]);
        wallet.setExtentedPublicKey(keys[2]);
        wallet.setInternalPublicKey(keys[3]);
        wallet.setLastAddress(keys[4]);
        wallet.setLastAddressIndex(0L);
        wallet.setEthExtPubKey(eth.get().getData()[0]);
        wallet.setEthPublicKey(eth.get().getData()[1]);
        wallet.setEthAddress(eth.get().getData()[2]);
        assertTrue(WalletEncryptUtils.encryptWallet(PASSWORD, wallet));
        wallet.setCreatedAt(System.currentTimeMillis());
        wallet.setUpdatedAt(wallet.getCreatedAt());
        wallet.setIsBackuped(true);
        wallet.setIsDefault(BrareniaApp.get().getComponent().getWalletModel().getRawWallets().isEmpty());
        wallet.setLocked(false);
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        CoinModel coinModel = BrareniaApp.get().getComponent().getCoinModel();
        long id = walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        wallet.setId(id);
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Arrays.asList(
                coinModel.getCoinRawByType(CoinType.BTC), coinModel.getCoinRawByType(CoinType.ETH))));
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        return walletModel.getWalletRawById(id);
    }

    /** Opens the wallet's add-assets screen (from the wallet's info screen, as the app does). */
    public static AddAssetsFragment openAddAssets(Wallet wallet, String shot) {
        AddAssetsActivity.start(Screens.caller(), wallet, false, WalletInfoActivity.TAG);
        Activity screen = Screens.next(shot, 20000);
        return (AddAssetsFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Adds the coin on the add-assets screen (its switch, the password, the address from the coin's
     * page registered with the wallet server's stand-in): returns the coin as the server keeps it
     * once the screen shows the coin.
     */
    public static Wallets.Coin addCoin(WalletServer server, Wallet wallet, AddAssetsFragment fragment, Coin coin) {
        int before = server.calls(ADD_COIN);
        switchOn(fragment, coin);
        waitLong(() -> server.calls(ADD_COIN) > before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitLong(() -> !listed(fragment, coin.getCoinType()).getIsHidden());
        return server.wallets.get(wallet.getName()).coins.get(coin.getSymbol());
    }

    /** The coin's switch and the password; the screen derives the address 100 ms after the password, TON's page answers 300 ms later. */
    private static void switchOn(AddAssetsFragment fragment, Coin coin) {
        RecyclerView list = fragment.getRecyclerView();
        int position = fragment.getDatas().indexOf(listed(fragment, coin.getCoinType()));
        list.scrollToPosition(position);
        Screens.settle(200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("the row of " + coin.getSymbol(), row);
        Switch toggle = row.itemView.findViewById(R.id.switch_right);
        assertTrue(coin.getSymbol() + " can be added", toggle.isEnabled());
        if (toggle.isChecked()) {
            toggle.performClick();
            Screens.settle(300);
        }
        toggle.performClick();
        Screens.settle(300);
        DialogFragment pwd = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog for " + coin.getSymbol(), pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Screens.settle(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Runs the main looper until the condition holds, for up to 30 s (the pages' interpreter is slow). */
    public static void waitLong(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Screens.settle(20);
        }
    }

    /** Adds a token whose coin the wallet has, with its switch on the add-assets screen. */
    public static void addToken(AddAssetsFragment fragment, Coin token) {
        int position = -1;
        for (int i = 0; i < fragment.getDatas().size(); i++) {
            if (fragment.getDatas().get(i).getId().equals(token.getId())) position = i;
        }
        assertTrue("no " + token.getSymbol() + " on the add-assets screen", position >= 0);
        RecyclerView list = fragment.getRecyclerView();
        list.scrollToPosition(position);
        Screens.settle(200);
        Switch toggle = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switch_right);
        toggle.performClick();
        Coin row = fragment.getDatas().get(position);
        waitLong(() -> !row.getIsHidden());
        Screens.settle(300);
    }

    private static Coin listed(AddAssetsFragment fragment, CoinType type) {
        for (Object c : fragment.getDatas()) if (((Coin) c).getCoinType() == type) return (Coin) c;
        throw new AssertionError("no " + type + " on the add-assets screen");
    }

    /** Compressed secp256k1 public key at m/44'/coin'/0'/0/0. */
    public static byte[] secpPublicKey(String mnemonic, int coin) {
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed(mnemonic)),
                new int[]{44 | H, coin | H, H, 0, 0});
        return Sign.publicPointFromPrivate(key.getPrivateKey()).getEncoded(true);
    }

    /** ed25519 public key at a SLIP-0010 path of hardened indexes. */
    public static byte[] ed25519PublicKey(String mnemonic, int... path) {
        try {
            byte[] i = hmac("ed25519 seed".getBytes(StandardCharsets.US_ASCII), seed(mnemonic));
            for (int index : path) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(0);
                data.write(i, 0, 32);
                data.write(ByteBuffer.allocate(4).putInt(index | H).array());
                i = hmac(Arrays.copyOfRange(i, 32, 64), data.toByteArray());
            }
            return new Ed25519PrivateKeyParameters(i, 0).generatePublicKey().getEncoded();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- XRP
    /** An XRP signed blob (hex): its signature over the other fields verifies for the key; the fields by "type.field". */
    public static java.util.Map<String, byte[]> verifyXrp(String blobHex, byte[] publicKey) {
        byte[] blob = HexFormat.of().parseHex(blobHex);
        java.util.Map<String, byte[]> fields = new java.util.LinkedHashMap<>();
        ByteArrayOutputStream signing = new ByteArrayOutputStream();
        signing.writeBytes(new byte[]{0x53, 0x54, 0x58, 0});
        int p = 0;
        while (p < blob.length) {
            int start = p;
            int type = (blob[p] & 0xff) >> 4;
            int field = blob[p] & 0x0f;
            p++;
            if (type == 0) type = blob[p++] & 0xff;
            if (field == 0) field = blob[p++] & 0xff;
            int length;
            if (type == 1) length = 2;
            else if (type == 2) length = 4;
            else if (type == 6) length = 8;
            else if (type == 7 || type == 8) length = blob[p++] & 0xff;
            else throw new AssertionError("unexpected XRP field type " + type);
            byte[] value = Arrays.copyOfRange(blob, p, p + length);
            p += length;
            fields.put(type + "." + field, value);
            if (!(type == 7 && field == 4)) signing.write(blob, start, p - start);
        }
        assertArrayEquals("signing public key", publicKey, fields.get("7.3"));
        byte[] hash = Arrays.copyOf(sha("SHA-512", signing.toByteArray()), 32);
        ASN1Sequence der = ASN1Sequence.getInstance(fields.get("7.4"));
        assertTrue("XRP signature", secpVerify(hash, publicKey, ((ASN1Integer) der.getObjectAt(0)).getValue(),
                ((ASN1Integer) der.getObjectAt(1)).getValue()));
        return fields;
    }

    // ---------------------------------------------------------------- Stellar
    /** A public-network transaction envelope (base64, one signature) signed by the key; returns the transaction's XDR. */
    public static byte[] verifyStellar(String envelopeBase64, byte[] publicKey) {
        byte[] env = Base64.getDecoder().decode(envelopeBase64);
        assertEquals("envelope type v1", 2, ByteBuffer.wrap(env).getInt(0));
        byte[] tx = Arrays.copyOfRange(env, 4, env.length - 76);
        ByteBuffer sigs = ByteBuffer.wrap(env, env.length - 76, 76);
        assertEquals(1, sigs.getInt());
        byte[] hint = new byte[4];
        sigs.get(hint);
        assertEquals(64, sigs.getInt());
        byte[] signature = new byte[64];
        sigs.get(signature);
        assertArrayEquals("source account", publicKey, Arrays.copyOfRange(tx, 4, 36));
        assertArrayEquals("signature hint", Arrays.copyOfRange(publicKey, 28, 32), hint);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.writeBytes(sha("SHA-256", "Public Global Stellar Network ; September 2015".getBytes(StandardCharsets.US_ASCII)));
        payload.writeBytes(new byte[]{0, 0, 0, 2});
        payload.writeBytes(tx);
        assertTrue("Stellar signature", edVerify(sha("SHA-256", payload.toByteArray()), publicKey, signature));
        return tx;
    }

    // ---------------------------------------------------------------- Solana
    /** A signed transaction (base64) whose every signature verifies; returns its account keys (fee payer first). */
    public static List<byte[]> verifySolana(String txBase64) {
        ByteBuffer tx = ByteBuffer.wrap(Base64.getDecoder().decode(txBase64));
        int count = tx.get() & 0xff;
        byte[][] signatures = new byte[count][64];
        for (byte[] s : signatures) tx.get(s);
        byte[] message = new byte[tx.remaining()];
        tx.get(message);
        assertEquals("required signatures", count, message[0] & 0xff);
        int keys = message[3] & 0xff;
        List<byte[]> accounts = new ArrayList<>();
        for (int k = 0; k < keys; k++) accounts.add(Arrays.copyOfRange(message, 4 + 32 * k, 36 + 32 * k));
        for (int k = 0; k < count; k++) {
            assertTrue("Solana signature " + k, edVerify(message, accounts.get(k), signatures[k]));
        }
        return accounts;
    }

    // ---------------------------------------------------------------- TON
    /**
     * An external message (BOC hex) to a v4 wallet whose body's signature verifies for the key over
     * the hash of the rest of the body; returns the message hash (hex).
     */
    public static String verifyTon(String bocHex, byte[] publicKey) {
        Boc boc = new Boc(HexFormat.of().parseHex(bocHex));
        Boc.Cell message = boc.root();
        // ext_in_msg_info$10, src addr_none$00, dest addr_std$10 (no anycast, workchain, 256 bits), import_fee 0
        int p = 2 + 2 + 3 + 8 + 256 + 4;
        Boc.Cell body;
        int r = 0;
        if (message.bit(p++)) {
            if (message.bit(p++)) {
                r++;
            } else {
                // StateInit: split_depth, special, code, data, library, each a Maybe
                if (message.bit(p++)) p += 5;
                if (message.bit(p++)) p += 2;
                for (int i = 0; i < 3; i++) if (message.bit(p++)) r++;
            }
        }
        body = message.bit(p++) ? message.refs.get(r).slice(0, 0) : message.slice(p, r);
        byte[] signature = body.bytes(0, 64);
        Boc.Cell signed = body.slice(512, 0);
        assertTrue("TON signature", edVerify(signed.hash(), publicKey, signature));
        return HexFormat.of().formatHex(message.hash());
    }

    // ---------------------------------------------------------------- Cosmos SDK
    /** A TxRaw (base64) signed in SIGN_MODE_DIRECT for the chain and account number by the key; returns its body bytes. */
    public static byte[] verifyCosmos(String txBase64, byte[] publicKey, String chainId, long accountNumber) {
        List<byte[]> fields = protoBytes(Base64.getDecoder().decode(txBase64));
        byte[] body = fields.get(0);
        byte[] authInfo = fields.get(1);
        byte[] signature = fields.get(2);
        ByteArrayOutputStream doc = new ByteArrayOutputStream();
        protoField(doc, 1, body);
        protoField(doc, 2, authInfo);
        protoField(doc, 3, chainId.getBytes(StandardCharsets.UTF_8));
        doc.write(4 << 3);
        for (long v = accountNumber; ; v >>>= 7) {
            if (v < 0x80) {
                doc.write((int) v);
                break;
            }
            doc.write((int) (v & 0x7f) | 0x80);
        }
        assertTrue("the signer's public key in the auth info", indexOf(authInfo, publicKey) >= 0);
        assertTrue("Cosmos signature", secpVerify(sha("SHA-256", doc.toByteArray()), publicKey,
                new BigInteger(1, Arrays.copyOf(signature, 32)), new BigInteger(1, Arrays.copyOfRange(signature, 32, 64))));
        return body;
    }

    public static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- primitives
    private static List<byte[]> protoBytes(byte[] message) {
        List<byte[]> out = new ArrayList<>();
        int p = 0;
        while (p < message.length) {
            int key = message[p++] & 0xff;
            if ((key & 7) != 2) throw new AssertionError("unexpected wire type");
            int length = 0;
            for (int shift = 0; ; shift += 7) {
                int b = message[p++] & 0xff;
                length |= (b & 0x7f) << shift;
                if (b < 0x80) break;
            }
            out.add(Arrays.copyOfRange(message, p, p + length));
            p += length;
        }
        return out;
    }

    private static void protoField(ByteArrayOutputStream out, int field, byte[] value) {
        out.write((field << 3) | 2);
        for (int v = value.length; ; v >>>= 7) {
            if (v < 0x80) {
                out.write(v);
                break;
            }
            out.write((v & 0x7f) | 0x80);
        }
        out.writeBytes(value);
    }

    static byte[] sha(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(key, "HmacSHA512"));
        return mac.doFinal(data);
    }

    private static boolean edVerify(byte[] message, byte[] publicKey, byte[] signature) {
        Ed25519Signer verifier = new Ed25519Signer();
        verifier.init(false, new Ed25519PublicKeyParameters(publicKey, 0));
        verifier.update(message, 0, message.length);
        return verifier.verifySignature(signature);
    }

    private static boolean secpVerify(byte[] hash, byte[] publicKey, BigInteger r, BigInteger s) {
        ECDSASigner verifier = new ECDSASigner();
        ECDomainParameters curve = new ECDomainParameters(Sign.CURVE_PARAMS.getCurve(), Sign.CURVE_PARAMS.getG(),
                Sign.CURVE_PARAMS.getN(), Sign.CURVE_PARAMS.getH());
        verifier.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(publicKey), curve));
        return verifier.verifySignature(hash, r, s);
    }

    /** A bag of cells (TON's serialization): cells with their bits and references, and their hashes. */
    static final class Boc {
        final List<Cell> cells = new ArrayList<>();
        private final int root;

        Boc(byte[] b) {
            ByteBuffer in = ByteBuffer.wrap(b);
            assertEquals("BOC magic", 0xb5ee9c72, in.getInt());
            int flags = in.get() & 0xff;
            int refSize = flags & 7;
            int offSize = in.get() & 0xff;
            int count = (int) read(in, refSize);
            int roots = (int) read(in, refSize);
            read(in, refSize); // absent
            read(in, offSize); // total size
            root = (int) read(in, refSize);
            for (int i = 1; i < roots; i++) read(in, refSize);
            if ((flags & 0x80) != 0) for (int i = 0; i < count; i++) read(in, offSize);
            int[][] refs = new int[count][];
            for (int i = 0; i < count; i++) {
                int d1 = in.get() & 0xff;
                int d2 = in.get() & 0xff;
                byte[] data = new byte[(d2 + 1) / 2];
                in.get(data);
                int bits = data.length * 8;
                if ((d2 & 1) != 0) {
                    // the data is padded with a 1 and zeros
                    bits = data.length * 8 - 1;
                    while (((data[data.length - 1] >> (data.length * 8 - 1 - bits)) & 1) == 0) bits--;
                }
                refs[i] = new int[d1 & 7];
                for (int j = 0; j < refs[i].length; j++) refs[i][j] = (int) read(in, refSize);
                cells.add(new Cell(data, bits));
            }
            for (int i = 0; i < count; i++) for (int j : refs[i]) cells.get(i).refs.add(cells.get(j));
        }

        Cell root() {
            return cells.get(root);
        }

        private static long read(ByteBuffer in, int size) {
            long v = 0;
            for (int i = 0; i < size; i++) v = (v << 8) | (in.get() & 0xff);
            return v;
        }

        static final class Cell {
            final byte[] data;
            final int bits;
            final List<Cell> refs = new ArrayList<>();

            Cell(byte[] data, int bits) {
                this.data = data;
                this.bits = bits;
            }

            boolean bit(int i) {
                return ((data[i / 8] >> (7 - i % 8)) & 1) != 0;
            }

            byte[] bytes(int from, int length) {
                return Arrays.copyOfRange(data, from, from + length);
            }

            /** The bits and the references from the given ones on. */
            Cell slice(int from, int fromRef) {
                int n = bits - from;
                byte[] out = new byte[(n + 7) / 8];
                for (int i = 0; i < n; i++) if (bit(from + i)) out[i / 8] |= (byte) (0x80 >> (i % 8));
                Cell c = new Cell(out, n);
                c.refs.addAll(refs.subList(fromRef, refs.size()));
                return c;
            }

            int depth() {
                int d = 0;
                for (Cell r : refs) d = Math.max(d, r.depth() + 1);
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
                for (Cell r : refs) repr.writeBytes(r.hash());
                return sha("SHA-256", repr.toByteArray());
            }
        }
    }
}
