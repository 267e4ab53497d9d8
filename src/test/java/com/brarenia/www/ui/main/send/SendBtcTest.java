package com.brarenia.www.ui.main.send;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Sending bitcoin as a person does: a wallet imported from a mnemonic (keys from the BTC script
 * page), its balance, address indexes and unspent outputs from the server, then the send screen,
 * address, amount, fee, password; the page signs, the raw transaction is broadcast, and the success
 * screen shows its hash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendBtcTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";
    private static final String PREV_TX = "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b";
    private static final String BROADCAST = "POST /brarenia/v2/bitcoin/wallet/sendTransaction";
    private static final HexFormat HEX = HexFormat.of();

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    private Wallet mWallet;
    private Coin mBtc;

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        server.shutdown();
    }

    @Before
    public void importWallet() throws Exception {
        routes.reset();
        Screens.launchApp();
        WalletModel walletModel = (WalletModel) field("mWalletModel");
        mBtc = ((CoinModel) field("mCoinModel")).getCoinRawByType(CoinType.BTC);
        // As GenerateWalletPresenter and InitWalletPresenter store an imported mnemonic: keys from
        // the BTC page, secrets encrypted with the password, the wallet with its BTC coin wallet.
        // (Their ETH step needs the ETH page, which is not in the tree.)
        String mnemonic = BrareniaApp.get().handleMnemonic(MNEMONIC);
        AtomicReference<JsResult> keys = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, 0, "", (f, r) -> keys.set(r));
        ServerRoutes.waitFor(() -> keys.get() != null);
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
        walletModel.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Collections.singletonList(mBtc)));
        BrareniaApp.get().setWallets(walletModel.getRawWallets());
        mWallet = walletModel.getWalletRawById(wallet.getId());
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void sendsBitcoinSignedByThePageAndBroadcastsIt() throws Exception {
        String from = mWallet.getLastAddress();
        // The server: the wallet's address indexes, its 0.05 BTC, one unspent output on its first
        // receive address, fee levels, and the broadcast.
        routes.on("POST /brarenia/wallet/getCacheVersion", json("{\"status\":0,\"data\":{\"coinMap\":"
                + "{\"BTC\":{\"indexNo\":0,\"changeIndexNo\":0,\"coinType\":\"BTC\"}}}}"));
        routes.on("POST /brarenia/wallet/getBalance", json("{\"status\":0,\"data\":{\"Savings\":"
                + "{\"BTC\":{\"balance\":\"5000000\",\"unconfirm\":\"0\"}}}}"));
        routes.on("POST /brarenia/v2/bitcoin/wallet/getTxElement", json("{\"status\":0,\"data\":{\"utxo\":[{"
                + "\"txid\":\"" + PREV_TX + "\",\"txHash\":\"" + PREV_TX + "\",\"vIndex\":1,\"address\":\"" + from
                + "\",\"addressTxt\":\"" + from + "\",\"addressIndex\":0,\"addressType\":0,\"amount\":5000000,"
                + "\"sumOutAmount\":5000000,\"scriptPubKeyHex\":\"" + HEX.formatHex(p2pkh(from)) + "\",\"blockHeight\":800000}],"
                + "\"fees\":[{\"fee\":20,\"time\":10,\"priority\":1,\"best\":true},{\"fee\":10,\"time\":60,\"priority\":2}],"
                + "\"blockHash\":\"00000000000000000002a7c4c1e48d76c5a37902165a270156b7a8d72728a054\",\"blockHeight\":800100}}"));
        routes.on(BROADCAST, json("{\"status\":0,\"data\":{}}"));

        MainActivity.start(Screens.caller());
        Activity home = Screens.next("sendbtc-01-home", 20000);
        // The home screen syncs the wallet's addresses (derived by the page) up to the server's
        // indexes, then asks for its history and its balance.
        await("POST /brarenia/wallet/getAllTxList");
        await("POST /brarenia/wallet/getBalance");
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        long end = System.currentTimeMillis() + 30000;
        while (!Long.valueOf(0).equals(walletModel.getWalletRawById(mWallet.getId()).getLastChangeAddressIndex())
                && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertEquals(Long.valueOf(0), walletModel.getWalletRawById(mWallet.getId()).getLastChangeAddressIndex());
        Screens.save(home, "sendbtc-01-home");
        mWallet = walletModel.getWalletRawById(mWallet.getId());

        SendActivity.start(home, null, null, mBtc, mWallet);
        Activity send = Screens.next("sendbtc-02-send", 20000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next("sendbtc-03-amount", 20000);
        Screens.save(amount, "sendbtc-03-amount");
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText("0.01");
        Screens.click(amount, R.id.btn_next);

        FragmentActivity confirm = Screens.next("sendbtc-04-confirm", 20000);
        TextView fee = confirm.findViewById(R.id.tv_fee_hint);
        await("POST /brarenia/v2/bitcoin/wallet/getTxElement");
        ServerRoutes.waitFor(() -> fee.getText().length() > 0);
        Screens.save(confirm, "sendbtc-04-confirm");
        assertTrue(fee.getText().toString(), fee.getText().toString().startsWith("0.0000454 BTC"));
        Screens.click(confirm, R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the dialog is posted
        DialogFragment pwd = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        save(pwd.getDialog(), "sendbtc-05-password");
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();

        await(BROADCAST);
        JSONObject broadcast = routes.body(BROADCAST);
        Activity success = Screens.next("sendbtc-06-success", 20000);
        Screens.settle(300);
        Screens.save(success, "sendbtc-06-success");

        byte[] raw = HEX.parseHex(broadcast.getString("hexTx"));
        byte[] txid = sha256(sha256(raw));
        reverse(txid);
        assertEquals(HEX.formatHex(txid), broadcast.getString("txHash"));
        assertEquals(TO, broadcast.getString("toAddress"));
        assertEquals(1000000L, broadcast.getLong("outAmount"));
        assertSignedPayment(raw, from);
        assertEquals(HEX.formatHex(txid),
                ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        assertEquals(success.getString(R.string.title_activity_send_success),
                ((TextView) success.findViewById(R.id.tv_hint_title)).getText().toString());
    }

    /**
     * Decodes the raw (legacy) transaction: it spends the server's output with a valid SIGHASH_ALL
     * signature by the key of the sending address, pays 0.01 BTC to TO, and the change, after the
     * 4540 satoshi fee, back to the wallet.
     */
    private static void assertSignedPayment(byte[] raw, String from) throws Exception {
        ByteBuffer tx = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        tx.getInt();
        assertEquals("one input", 1, tx.get());
        byte[] prevout = new byte[36];
        tx.get(prevout);
        byte[] prevHash = Arrays.copyOf(prevout, 32);
        reverse(prevHash);
        assertEquals(PREV_TX, HEX.formatHex(prevHash));
        int scriptSigAt = tx.position();
        byte[] scriptSig = new byte[tx.get()];
        tx.get(scriptSig);
        int afterScriptSig = tx.position();
        tx.getInt();
        assertEquals("two outputs", 2, tx.get());
        long paid = tx.getLong();
        byte[] payScript = new byte[tx.get()];
        tx.get(payScript);
        long change = tx.getLong();
        tx.position(tx.position() + 1 + tx.get(tx.position()));
        assertEquals(0, tx.getInt());
        assertEquals(raw.length, tx.position());
        assertEquals(1000000L, paid);
        assertArrayEquals(p2pkh(TO), payScript);
        assertEquals(5000000L - 1000000L - 4540L, change);

        // scriptSig: <DER signature + hash type> <public key>, the key of the spent output.
        byte[] sig = Arrays.copyOfRange(scriptSig, 1, 1 + scriptSig[0]);
        byte[] pub = Arrays.copyOfRange(scriptSig, 2 + scriptSig[0], scriptSig.length);
        assertEquals(1, sig[sig.length - 1]);
        assertArrayEquals(Arrays.copyOfRange(p2pkh(from), 3, 23), hash160(pub));
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        signed.write(raw, 0, scriptSigAt);
        signed.write(25);
        signed.write(p2pkh(from));
        signed.write(raw, afterScriptSig, raw.length - afterScriptSig);
        signed.write(new byte[] {1, 0, 0, 0});
        ASN1Sequence der = ASN1Sequence.getInstance(Arrays.copyOf(sig, sig.length - 1));
        X9ECParameters curve = SECNamedCurves.getByName("secp256k1");
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(pub),
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH())));
        assertTrue("signature", verifier.verifySignature(sha256(sha256(signed.toByteArray())),
                ((ASN1Integer) der.getObjectAt(0)).getValue(), ((ASN1Integer) der.getObjectAt(1)).getValue()));
    }

    /** Waits for the app's request on the route (the page's scripts run in an interpreter). */
    private static void await(String route) {
        long end = System.currentTimeMillis() + 30000;
        while (routes.count(route) == 0 && System.currentTimeMillis() < end) {
            // Lets the looper's clock move too, for work the app posts with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
        assertTrue("no request " + route, routes.count(route) > 0);
    }

    /** The P2PKH output script of a base58check "1" address. */
    private static byte[] p2pkh(String address) throws Exception {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        BigInteger n = BigInteger.ZERO;
        for (char c : address.toCharArray()) {
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(alphabet.indexOf(c)));
        }
        byte[] digits = n.toByteArray();
        byte[] payload = new byte[25];
        System.arraycopy(digits, Math.max(0, digits.length - 25), payload, Math.max(0, 25 - digits.length),
                Math.min(25, digits.length));
        assertEquals(0, payload[0]);
        assertArrayEquals(Arrays.copyOf(sha256(sha256(Arrays.copyOf(payload, 21))), 4), Arrays.copyOfRange(payload, 21, 25));
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        script.write(new byte[] {0x76, (byte) 0xa9, 0x14});
        script.write(payload, 1, 20);
        script.write(new byte[] {(byte) 0x88, (byte) 0xac});
        return script.toByteArray();
    }

    private static byte[] hash160(byte[] data) throws Exception {
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        byte[] sha = sha256(data);
        ripemd.update(sha, 0, sha.length);
        byte[] out = new byte[20];
        ripemd.doFinal(out, 0);
        return out;
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static void reverse(byte[] b) {
        for (int i = 0, j = b.length - 1; i < j; i++, j--) {
            byte t = b[i];
            b[i] = b[j];
            b[j] = t;
        }
    }

    /** A dialog's window as a PNG beside the screens' (Screens.save takes an activity's). */
    private static void save(Dialog dialog, String name) throws IOException {
        View root = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Object field(String name) throws Exception {
        Field field = BrareniaApp.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(BrareniaApp.get());
    }
}
