package com.brarenia.www.ui.main.send;

import static com.brarenia.www.Steps.find;
import static com.brarenia.www.Steps.rowShowing;
import static com.brarenia.www.Steps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.receive.ReceiveActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.digests.KeccakDigest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import walletserver.Blake256;
import walletserver.Ledger;
import walletserver.Monero;
import walletserver.WalletServer;
import walletserver.Wallets;

/**
 * ZEC, DCR and XMR as a person uses them, their script pages running in the tests' script engine
 * (XMR's transaction builder as WebAssembly), the server the wallet server's stand-in, whose ledger
 * funds the addresses the mnemonic derives: a wallet imported from a mnemonic adds the three coins
 * (password, keys from each page, the server told) and shows each receive address; it sends ZEC and
 * DCR from the funded addresses, the broadcast transactions checked here in Java (signature digests,
 * signatures, transaction ids, the server recording each under the same id); and it builds an XMR
 * transfer from the output and decoys the server gives, which the server records.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZecDcrXmrTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String ADD_COIN = "POST /brarenia/wallet/addCoin";
    // m/44'/133'/0'/0/0, m/44'/42'/0'/0/0 and the XMR address of m/44'/128'/0'/0/0 of MNEMONIC
    private static final String ZEC_RECEIVE = "t1XVXWCvpMgBvUaed4XDqWtgQgJSu1Ghz7F";
    private static final String DCR_RECEIVE = "Dso5BhFYjnymYwAzsCDEUENmmh7Y9TA4FM7";
    private static final String XMR_RECEIVE =
            "43SMrTtLZsyZL81653f6b3BWpU5u6XZ2SRdAaM1MxLCGDcTq6mKi9D11ZgN2hbmCdS9j66xu8Wz3J9wgiwkYssLnEK44756";
    private static final String ZEC_TO = "t1KRqwQhktLV4BjbNLiuH6pb3AMoszZKcQB";
    private static final String DCR_TO = "DsU5PMaVftfyDEDieCq3WTbsbL9AQBoTu8J";
    private static final String XMR_TO =
            "4AdUndXHHZ6cfufTMvppY6JwXNouMBzSkbLYfpAV5Usx3skxNgYeYTRj5UzqtReoS44qo9mtmXCqY45DJ852K5Jv2684Rge";
    // the consensus branch id of NU6.1, in which the stand-in's ZEC chain height lies
    private static final int NU6_1 = 0x4dec4df0;
    private static final HexFormat HEX = HexFormat.of();

    private WalletServer server;

    private Wallet mWallet;

    @Before
    public void startApp() throws Exception {
        server = StandIn.start("src/test/resources/ledger-coins.json");
        Screens.launchApp();
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        Coin btc = coin(CoinType.BTC);
        // As GenerateWalletPresenter and InitWalletPresenter store an imported mnemonic: keys from
        // the BTC page, secrets encrypted with the password, the wallet with its BTC coin wallet and
        // the row of receive address 0.
        String mnemonic = BrareniaApp.get().handleMnemonic(MNEMONIC);
        AtomicReference<JsResult> keys = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, 0, "", (f, r) -> keys.set(r));
        until(() -> keys.get() != null, 30000);
        String[] data = keys.get().getData();
        Wallet wallet = new Wallet();
        wallet.setName("Savings");
        wallet.setWalletType("cm");
        wallet.setMnemonic(mnemonic);
        wallet.setSeedHex(data[1]);
        wallet.setExtentedPublicKey(data[2]);
        wallet.setInternalPublicKey(data[3]);
        wallet.setLastAddress(data[4]);
        wallet.setLastAddressIndex(0L);
        assertTrue(WalletEncryptUtils.encryptWallet(PASSWORD, wallet));
        wallet.setCreatedAt(System.currentTimeMillis());
        wallet.setUpdatedAt(wallet.getCreatedAt());
        wallet.setIsBackuped(true);
        wallet.setIsDefault(true);
        wallet.setLocked(false);
        wallet.setId(walletModel.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst());
        // The asset list offers DCR and XMR only to a wallet whose coin list holds them already (as
        // one from an earlier version does, before their keys are made): this one's does.
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(
                Arrays.asList(btc, coin(CoinType.DCR), coin(CoinType.XMR))));
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        mWallet = walletModel.getWalletRawById(wallet.getId());
        StandIn.register(mWallet);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
        StandIn.stop(server);
    }

    @Test
    public void addsZecDcrAndXmrAndShowsTheirReceiveAddresses() throws Exception {
        addCoins("zdx-01-add", CoinType.ZEC, CoinType.DCR, CoinType.XMR);
        assertReceiveAddress(CoinType.ZEC, ZEC_RECEIVE);
        assertReceiveAddress(CoinType.DCR, DCR_RECEIVE);
        assertReceiveAddress(CoinType.XMR, XMR_RECEIVE);
    }

    @Test
    public void sendsZecAndDcrSignedByTheirPages() throws Exception {
        addCoins("zdx-03-add", CoinType.ZEC, CoinType.DCR);
        // The home screen syncs the coins' addresses (derived by the pages) up to the server's
        // indexes, which the ledger's payments raised: receive and change address 0.
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("zdx-04-home", 20000);
        Coin zec = coin(CoinType.ZEC);
        Coin dcr = coin(CoinType.DCR);
        until(() -> address(zec, 0L, true) != null && address(dcr, 0L, true) != null, 60000);
        mWallet = ((WalletModel) field("mWalletModel")).getWalletRawById(mWallet.getId());
        Screens.save(home, "zdx-04-home");

        // ZEC: the ledger's outputs at receive address 0 and change address 0, 2 ZEC paid to ZEC_TO,
        // signed for the upgrade of the chain's next block.
        String zecChange = address(zec, 0L, true);
        long height = server.ledger.utxo.get("ZEC").height;
        Ledger.UtxoTx sent = send(home, zec, "zec", ZEC_TO, "2");
        ZecTx zecTx = ZecTx.parse(HEX.parseHex(sent.hex));
        assertEquals(NU6_1, zecTx.branch);
        assertEquals(height + 1 + 40, zecTx.expiry);
        assertEquals(zecTx.txid(), sent.txid);
        zecTx.assertSpends(new Spent(funding("ZEC", ZEC_RECEIVE), 0, p2pkh(ZEC_RECEIVE, 2), 100000000L),
                new Spent(funding("ZEC", zecChange), 0, p2pkh(zecChange, 2), 200000000L));
        assertEquals(200000000L, zecTx.amounts.get(0).longValue());
        assertArrayEquals(p2pkh(ZEC_TO, 2), zecTx.scripts.get(0));
        assertChange("ZEC", zecTx.scripts.get(1));

        // DCR: the ledger's output at receive address 0, 0.5 DCR paid to DCR_TO.
        sent = send(home, dcr, "dcr", DCR_TO, "0.5");
        DcrTx dcrTx = DcrTx.parse(HEX.parseHex(sent.hex));
        assertEquals(dcrTx.txid(), sent.txid);
        dcrTx.assertSpends(new Spent(funding("DCR", DCR_RECEIVE), 0, p2pkh(DCR_RECEIVE, 2), 200000000L));
        assertEquals(50000000L, dcrTx.amounts.get(0).longValue());
        assertArrayEquals(p2pkh(DCR_TO, 2), dcrTx.scripts.get(0));
        assertChange("DCR", dcrTx.scripts.get(1));
    }

    @Test
    public void xmrBuildsATransferFromTheServersOutputs() throws Exception {
        addCoins("zdx-10-add", CoinType.XMR);
        Coin xmr = coin(CoinType.XMR);
        // The server's view of the wallet: 3 XMR received in one output to its address (the
        // ledger's payment), and decoys for the ring.
        Monero.Output output = server.ledger.xmr.of(XMR_RECEIVE).get(0);
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("zdx-11-home", 20000);
        until(() -> server.calls("POST /brarenia/wallet/getBalance") > 0, 60000);
        Screens.settle(500);
        mWallet = ((WalletModel) field("mWalletModel")).getWalletRawById(mWallet.getId());
        List<Monero.Tx> txs = server.ledger.xmr.txs;
        sendScreens(home, xmr, "xmr", XMR_TO, "1", "POST /brarenia/xmr/sendTransaction");
        until(() -> txs.size() == 1, 10000);

        // The server recorded it under the hash computed here; its key image is listed with the output.
        XmrTx tx = XmrTx.parse(HEX.parseHex(txs.get(0).hex));
        assertEquals(tx.hash(), txs.get(0).hash);
        assertEquals(txs.get(0).keyImages, List.copyOf(output.keyImages));
        // one input whose ring holds the wallet's output and 15 of the server's decoys
        assertEquals(1, tx.rings.size());
        List<Long> ring = tx.rings.get(0);
        assertEquals(16, ring.size());
        assertTrue(ring.contains(output.globalIndex));
        for (long index : ring) assertTrue(index == output.globalIndex || (index - 80000000L) % 1000 == 0);
        assertEquals(2, tx.outputs);
        assertEquals("RingCT with Bulletproofs+", 6, tx.rctType);
        assertTrue(tx.fee > 0);
    }

    /**
     * Sends the amount to the address on the coin's send screens, the server listing the outputs its
     * ledger holds for the wallet; the transaction the server recorded, whose id the success screen shows.
     */
    private Ledger.UtxoTx send(Activity home, Coin coin, String sym, String to, String amount) throws Exception {
        List<Ledger.UtxoTx> txs = server.ledger.utxo.get(sym.toUpperCase()).txs;
        int before = txs.size();
        sendScreens(home, coin, sym, to, amount, "POST /brarenia/" + sym + "/sendTransaction");
        assertEquals("the server took it", before + 1, txs.size());
        return txs.get(before);
    }

    /** The send screens, the password, the broadcast; the success screen shows the server's id of it. */
    private void sendScreens(Activity home, Coin coin, String sym, String to, String amount, String broadcast) {
        SendActivity.start(home, null, null, coin, mWallet);
        Activity send = Screens.next("zdx-05-send-" + sym, 20000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(to);
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(send, R.id.btn_next);
        Activity amountScreen = Screens.next("zdx-06-amount-" + sym, 20000);
        ((EditText) amountScreen.findViewById(R.id.et_send_amount)).setText(amount);
        Screens.click(amountScreen, R.id.btn_next);
        FragmentActivity confirm = Screens.next("zdx-07-confirm-" + sym, 20000);
        TextView fee = confirm.findViewById(R.id.tv_fee_hint);
        until(() -> fee.getText().length() > 0, 30000);
        Screens.save(confirm, "zdx-07-confirm-" + sym);
        Screens.click(confirm, R.id.btn_next);
        password(confirm, "zdx-08-password-" + sym);
        until(() -> server.calls(broadcast) > 0, 180000);
        Activity success = Screens.next("zdx-09-sent-" + sym, 20000);
        Screens.settle(300);
        Screens.save(success, "zdx-09-sent-" + sym);
        String shown = ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString();
        if (server.ledger.utxo.containsKey(sym.toUpperCase())) {
            List<Ledger.UtxoTx> txs = server.ledger.utxo.get(sym.toUpperCase()).txs;
            assertEquals(txs.get(txs.size() - 1).txid, shown);
        }
        success.finish();
        Screens.settle(100);
    }

    /** The ledger's payment to the address on the chain: its txid (the output is its first). */
    private String funding(String chain, String address) {
        for (Ledger.UtxoTx tx : server.ledger.utxo.get(chain).txs) {
            if (tx.outputs.get(0).getAsJsonObject().get("address").getAsString().equals(address)) {
                return tx.txid;
            }
        }
        throw new AssertionError("the ledger pays no " + chain + " to " + address);
    }

    /** The output script pays a change address of the wallet (the server derives them from the chain's xpub). */
    private void assertChange(String chain, byte[] script) {
        Wallets.Place change = server.wallets.find(chain, server.ledger.utxo.get(chain).format.address(script));
        assertTrue(change != null && change.isChange && change.wallet.walletId.equals("Savings"));
    }

    /** Answers the password dialog the screen shows. */
    private static void password(FragmentActivity screen, String shot) {
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment") != null, 10000);
        DialogFragment pwd = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        Screens.save(pwd, shot);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
    }

    /** The address the app stored for the coin's chain at the index. */
    private String address(Coin coin, long index, boolean change) {
        Address row = BrareniaApp.get().getComponent().getBtcModel()
                .getAddressRawByWalletIdCoinIdAndIndex(mWallet.getId(), coin.getId(), index, change);
        return row == null ? null : row.getName();
    }

    /** Switches each coin on in the wallet's asset list, confirming with the password each time. */
    private void addCoins(String shot, CoinType... types) throws Exception {
        AddAssetsActivity.start(Screens.caller(), mWallet, false, "WalletInfoActivity");
        FragmentActivity assets = Screens.next(shot, 20000);
        Screens.settle(300);
        AddAssetsFragment list = null;
        for (Fragment f : assets.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddAssetsFragment) list = (AddAssetsFragment) f;
        }
        assertNotNull(list);
        int asked = 0;
        for (CoinType type : types) {
            int position = -1;
            for (int i = 0; i < list.getDatas().size(); i++) {
                if (list.getDatas().get(i).getCoinType() == type) position = i;
            }
            assertTrue("no row for " + type, position >= 0);
            RecyclerView recycler = find(assets.getWindow().getDecorView(), RecyclerView.class);
            recycler.scrollToPosition(position);
            Screens.settle(200);
            Switch toggle = rowShowing(recycler, type.getSymbol()).findViewById(R.id.switch_right);
            if (toggle.isChecked()) {
                // listed but without keys: switched off, and on again at once
                toggle.performClick();
            }
            toggle.performClick();
            AddAssetsFragment asking = list;
            until(() -> asking.getChildFragmentManager().findFragmentByTag("PwdDialogFragment") != null, 10000);
            DialogFragment pwd = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("PwdDialogFragment");
            ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
            Screens.save(pwd, shot + "-password-" + type.getSymbol().toLowerCase());
            pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
            int expected = ++asked;
            until(() -> server.calls(ADD_COIN) >= expected, 60000);
            AddAssetsFragment shown = list;
            until(() -> shownIn(shown, type), 10000);
            Screens.settle(300);
        }
        Screens.save(assets, shot);
        assets.finish();
        Screens.settle(100);
    }

    private void assertReceiveAddress(CoinType type, String address) throws Exception {
        ReceiveActivity.start(Screens.caller(), coin(type), mWallet);
        Activity receive = Screens.next("zdx-02-receive-" + type.getSymbol().toLowerCase(), 10000);
        TextView shown = receive.findViewById(R.id.tv_address);
        until(() -> address.contentEquals(shown.getText()), 20000);
        Screens.save(receive, "zdx-02-receive-" + type.getSymbol().toLowerCase());
        receive.finish();
        Screens.settle(100);
    }

    private static boolean shownIn(AddAssetsFragment list, CoinType type) {
        for (Coin c : list.getDatas()) {
            if (c.getCoinType() == type) return !c.getIsHidden();
        }
        return false;
    }

    private static Coin coin(CoinType type) throws Exception {
        return ((CoinModel) field("mCoinModel")).getCoinRawByType(type);
    }

    /** The P2PKH output script of a base58 address with a prefix of the given length. */
    static byte[] p2pkh(String address, int prefix) {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        BigInteger n = BigInteger.ZERO;
        for (char c : address.toCharArray()) {
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(alphabet.indexOf(c)));
        }
        byte[] digits = n.toByteArray();
        int length = prefix + 24;
        byte[] payload = new byte[length];
        System.arraycopy(digits, Math.max(0, digits.length - length), payload, Math.max(0, length - digits.length),
                Math.min(length, digits.length));
        byte[] script = new byte[25];
        script[0] = 0x76;
        script[1] = (byte) 0xa9;
        script[2] = 0x14;
        System.arraycopy(payload, prefix, script, 3, 20);
        script[23] = (byte) 0x88;
        script[24] = (byte) 0xac;
        return script;
    }

    /** Little-endian reader of a raw transaction. */
    static final class Reader {
        final ByteBuffer b;

        Reader(byte[] raw) {
            b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        }

        byte[] bytes(int n) {
            byte[] out = new byte[n];
            b.get(out);
            return out;
        }

        int varint() {
            int n = b.get() & 0xff;
            return n < 0xfd ? n : n == 0xfd ? b.getShort() & 0xffff : b.getInt();
        }

        byte[] script() {
            return bytes(varint());
        }
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static byte[] le32(long v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) v).array();
    }

    static byte[] le64(long v) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v).array();
    }

    static byte[] withLength(byte[] script) {
        return concat(new byte[] {(byte) script.length}, script);
    }

    static byte[] outpoint(String txid, int vout) {
        byte[] hash = HEX.parseHex(txid);
        reverse(hash);
        return concat(hash, le32(vout));
    }

    static void reverse(byte[] b) {
        for (int i = 0, j = b.length - 1; i < j; i++, j--) {
            byte t = b[i];
            b[i] = b[j];
            b[j] = t;
        }
    }

    /** The script signature's DER signature (SIGHASH_ALL) by its key over the digest, and that key's hash. */
    static byte[] assertSigned(byte[] scriptSig, byte[] digest) {
        byte[] sig = Arrays.copyOfRange(scriptSig, 1, 1 + scriptSig[0]);
        byte[] pub = Arrays.copyOfRange(scriptSig, 2 + scriptSig[0], scriptSig.length);
        assertEquals("SIGHASH_ALL", 1, sig[sig.length - 1]);
        ASN1Sequence der = ASN1Sequence.getInstance(Arrays.copyOf(sig, sig.length - 1));
        X9ECParameters curve = SECNamedCurves.getByName("secp256k1");
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(pub),
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH())));
        assertTrue("signature", verifier.verifySignature(digest, ((ASN1Integer) der.getObjectAt(0)).getValue(),
                ((ASN1Integer) der.getObjectAt(1)).getValue()));
        return pub;
    }

    static byte[] ripemd160(byte[] data) {
        RIPEMD160Digest d = new RIPEMD160Digest();
        d.update(data, 0, data.length);
        byte[] out = new byte[20];
        d.doFinal(out, 0);
        return out;
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /** BLAKE2b-256 with a personalization of 16 bytes. */
    static byte[] blake2b(byte[] personal, byte[]... data) {
        Blake2bDigest d = new Blake2bDigest(null, 32, null, personal);
        for (byte[] p : data) d.update(p, 0, p.length);
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    static byte[] personal(String ascii) {
        return ascii.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * A v5 transparent Zcash transaction, read for the checks: its txid and each input's signature
     * over its ZIP-244 signature digest.
     */
    static final class ZecTx {
        byte[] header;
        int branch;
        int locktime;
        int expiry;
        final List<byte[]> prevouts = new ArrayList<>();
        final List<byte[]> scriptSigs = new ArrayList<>();
        final List<byte[]> sequences = new ArrayList<>();
        final List<Long> amounts = new ArrayList<>();
        final List<byte[]> scripts = new ArrayList<>();
        final ByteArrayOutputStream outputs = new ByteArrayOutputStream();

        static ZecTx parse(byte[] raw) {
            ZecTx tx = new ZecTx();
            Reader r = new Reader(raw);
            tx.header = r.bytes(12);
            assertEquals("v5, overwintered", 0x80000005, ByteBuffer.wrap(tx.header).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
            assertEquals("v5 version group", 0x26a7270a, ByteBuffer.wrap(tx.header).order(ByteOrder.LITTLE_ENDIAN).getInt(4));
            tx.branch = ByteBuffer.wrap(tx.header).order(ByteOrder.LITTLE_ENDIAN).getInt(8);
            tx.locktime = r.b.getInt();
            tx.expiry = r.b.getInt();
            for (int i = 0, n = r.varint(); i < n; i++) {
                tx.prevouts.add(r.bytes(36));
                tx.scriptSigs.add(r.script());
                tx.sequences.add(r.bytes(4));
            }
            for (int i = 0, n = r.varint(); i < n; i++) {
                long amount = r.b.getLong();
                byte[] script = r.script();
                tx.amounts.add(amount);
                tx.scripts.add(script);
                tx.outputs.writeBytes(concat(le64(amount), withLength(script)));
            }
            assertEquals("no Sapling spends, Sapling outputs or Orchard actions", "000000", HEX.formatHex(r.bytes(3)));
            assertEquals("the whole transaction is read", raw.length, r.b.position());
            return tx;
        }

        byte[] headerDigest() {
            return blake2b(personal("ZTxIdHeadersHash"), header, le32(locktime), le32(expiry));
        }

        byte[] prevoutsDigest() {
            return blake2b(personal("ZTxIdPrevoutHash"), concat(prevouts.toArray(new byte[0][])));
        }

        byte[] sequenceDigest() {
            return blake2b(personal("ZTxIdSequencHash"), concat(sequences.toArray(new byte[0][])));
        }

        byte[] outputsDigest() {
            return blake2b(personal("ZTxIdOutputsHash"), outputs.toByteArray());
        }

        byte[] txPersonal() {
            return concat(personal("ZcashTxHash_"), le32(branch));
        }

        String txid() {
            byte[] id = blake2b(txPersonal(), headerDigest(),
                    blake2b(personal("ZTxIdTranspaHash"), prevoutsDigest(), sequenceDigest(), outputsDigest()),
                    blake2b(personal("ZTxIdSaplingHash")), blake2b(personal("ZTxIdOrchardHash")));
            reverse(id);
            return HEX.formatHex(id);
        }

        /**
         * Each input spends one of the outputs (in any order) and is signed by the key of its
         * script over its ZIP-244 digest, which covers every spent output's value and script.
         */
        void assertSpends(Spent... spent) {
            assertEquals(spent.length, prevouts.size());
            Spent[] byInput = new Spent[spent.length];
            ByteArrayOutputStream amountsOut = new ByteArrayOutputStream();
            ByteArrayOutputStream scriptsOut = new ByteArrayOutputStream();
            for (int i = 0; i < prevouts.size(); i++) {
                for (Spent o : spent) if (Arrays.equals(o.outpoint, prevouts.get(i))) byInput[i] = o;
                assertNotNull("input " + i + " spends a listed output", byInput[i]);
                amountsOut.writeBytes(le64(byInput[i].amount));
                scriptsOut.writeBytes(withLength(byInput[i].script));
            }
            byte[] amountsDigest = blake2b(personal("ZTxTrAmountsHash"), amountsOut.toByteArray());
            byte[] scriptsDigest = blake2b(personal("ZTxTrScriptsHash"), scriptsOut.toByteArray());
            for (int n = 0; n < prevouts.size(); n++) {
                Spent o = byInput[n];
                byte[] txin = blake2b(personal("Zcash___TxInHash"), prevouts.get(n), le64(o.amount), withLength(o.script),
                        sequences.get(n));
                byte[] transparent = blake2b(personal("ZTxIdTranspaHash"), new byte[] {1}, prevoutsDigest(),
                        amountsDigest, scriptsDigest, sequenceDigest(), outputsDigest(), txin);
                byte[] digest = blake2b(txPersonal(), headerDigest(), transparent, blake2b(personal("ZTxIdSaplingHash")),
                        blake2b(personal("ZTxIdOrchardHash")));
                byte[] pub = assertSigned(scriptSigs.get(n), digest);
                assertArrayEquals("key of input " + n, Arrays.copyOfRange(o.script, 3, 23), ripemd160(sha256(pub)));
            }
        }
    }

    /** An output spent: its outpoint, script and value. */
    static final class Spent {
        final byte[] outpoint;
        final byte[] script;
        final long amount;

        Spent(String txid, int vout, byte[] script, long amount) {
            this.outpoint = outpoint(txid, vout);
            this.script = script;
            this.amount = amount;
        }
    }

    /**
     * A Decred transaction (full serialization), read for the checks: its hash (BLAKE-256 of the
     * prefix) and each input's signature over Decred's SIGHASH_ALL hash.
     */
    static final class DcrTx {
        byte[] prefix;
        final List<byte[]> outpoints = new ArrayList<>();
        final List<byte[]> sigScripts = new ArrayList<>();
        final List<Long> valuesIn = new ArrayList<>();
        final List<Long> amounts = new ArrayList<>();
        final List<byte[]> scripts = new ArrayList<>();

        static DcrTx parse(byte[] raw) {
            DcrTx tx = new DcrTx();
            Reader r = new Reader(raw);
            assertEquals("version 1, full serialization", 1, r.b.getInt());
            int inputs = r.varint();
            for (int i = 0; i < inputs; i++) {
                tx.outpoints.add(r.bytes(36));
                assertEquals("regular tree", 0, r.b.get());
                r.bytes(4);
            }
            for (int i = 0, n = r.varint(); i < n; i++) {
                tx.amounts.add(r.b.getLong());
                assertEquals("script version 0", 0, r.b.getShort());
                tx.scripts.add(r.script());
            }
            r.bytes(8); // lock time, expiry
            tx.prefix = Arrays.copyOfRange(raw, 4, r.b.position());
            assertEquals(inputs, r.varint());
            for (int i = 0; i < inputs; i++) {
                tx.valuesIn.add(r.b.getLong());
                r.bytes(8); // block height, block index
                tx.sigScripts.add(r.script());
            }
            assertEquals("the whole transaction is read", raw.length, r.b.position());
            return tx;
        }

        byte[] prefixHash() {
            return Blake256.hash(concat(le32(1 | (1 << 16)), prefix));
        }

        String txid() {
            byte[] id = prefixHash();
            reverse(id);
            return HEX.formatHex(id);
        }

        /** Each input spends its output (in order) with its value, signed by the key of its script. */
        void assertSpends(Spent... spent) {
            assertEquals(spent.length, outpoints.size());
            for (int n = 0; n < spent.length; n++) {
                assertArrayEquals(spent[n].outpoint, outpoints.get(n));
                assertEquals(spent[n].amount, valuesIn.get(n).longValue());
                ByteArrayOutputStream witness = new ByteArrayOutputStream();
                witness.writeBytes(le32(1 | (3 << 16)));
                witness.write(outpoints.size());
                for (int i = 0; i < outpoints.size(); i++) {
                    witness.writeBytes(withLength(i == n ? spent[n].script : new byte[0]));
                }
                byte[] digest = Blake256.hash(concat(le32(1), prefixHash(), Blake256.hash(witness.toByteArray())));
                byte[] pub = assertSigned(sigScripts.get(n), digest);
                assertArrayEquals("key of input " + n, Arrays.copyOfRange(spent[n].script, 3, 23),
                        ripemd160(Blake256.hash(pub)));
            }
        }
    }

    /**
     * A Monero transaction (version 2, RingCT), read for the checks: its rings' global output
     * indexes, its outputs, RingCT type and fee, and its hash (Keccak of the prefix's, the RingCT
     * base's and the prunable part's hashes).
     */
    static final class XmrTx {
        byte[] prefix;
        byte[] base;
        byte[] prunable;
        final List<List<Long>> rings = new ArrayList<>();
        int outputs;
        int rctType;
        long fee;

        static XmrTx parse(byte[] raw) {
            XmrTx tx = new XmrTx();
            int[] at = {0};
            assertEquals("version 2", 2, varint(raw, at));
            assertEquals("unlocked", 0, varint(raw, at));
            for (long i = 0, n = varint(raw, at); i < n; i++) {
                assertEquals("input to a key", 2, raw[at[0]++]);
                assertEquals("RingCT amount", 0, varint(raw, at));
                List<Long> ring = new ArrayList<>();
                long index = 0;
                for (long k = 0, m = varint(raw, at); k < m; k++) ring.add(index += varint(raw, at));
                at[0] += 32; // key image
                tx.rings.add(ring);
            }
            tx.outputs = (int) varint(raw, at);
            for (int i = 0; i < tx.outputs; i++) {
                assertEquals("RingCT amount", 0, varint(raw, at));
                assertEquals("output to a key with a view tag", 3, raw[at[0]++]);
                at[0] += 33;
            }
            int extra = (int) varint(raw, at);
            at[0] += extra;
            tx.prefix = Arrays.copyOf(raw, at[0]);
            int baseStart = at[0];
            tx.rctType = raw[at[0]++];
            tx.fee = varint(raw, at);
            at[0] += tx.outputs * (8 + 32); // encrypted amounts, output commitments
            tx.base = Arrays.copyOfRange(raw, baseStart, at[0]);
            tx.prunable = Arrays.copyOfRange(raw, at[0], raw.length);
            return tx;
        }

        String hash() {
            return HEX.formatHex(Ed25519.keccak(concat(Ed25519.keccak(prefix), Ed25519.keccak(base), Ed25519.keccak(prunable))));
        }

        private static long varint(byte[] raw, int[] at) {
            long v = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = raw[at[0]++];
                v |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return v;
            }
        }
    }

    /** Monero's Keccak hash. */
    static final class Ed25519 {
        static byte[] keccak(byte[] data) {
            KeccakDigest d = new KeccakDigest(256);
            d.update(data, 0, data.length);
            byte[] out = new byte[32];
            d.doFinal(out, 0);
            return out;
        }
    }

    private static Object field(String name) throws Exception {
        Field field = BrareniaApp.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(BrareniaApp.get());
    }
}
