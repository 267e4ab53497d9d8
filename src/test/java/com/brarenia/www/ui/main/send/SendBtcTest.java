package com.brarenia.www.ui.main.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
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
import org.junit.After;
import org.junit.AfterClass;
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
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.HexFormat;

import walletserver.Ledger;
import walletserver.WalletServer;

/**
 * Sending bitcoin as a person does, on the wallet server's stand-in: the test mnemonic's wallet,
 * whose receive address 1 the ledger pays 0.05 BTC; the home screen syncs its addresses; then the
 * send screen, address, amount, fee, password; the page signs, the raw transaction is broadcast and
 * the success screen shows its hash; back home, the history lists the send and the balance drops;
 * a second send spends the first one's change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendBtcTest {

    private static final String PASSWORD = "Passw0rd!";
    private static final String TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";
    /** Receive address 1 of the test mnemonic, which the ledger pays. */
    private static final String FROM = "1Ak8PffB2meyfYnbXZR9EGfLfFZVpzJvQP";
    private static final HexFormat HEX = HexFormat.of();

    private static WalletServer server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop(server);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void sendsBitcoinSignedByThePageAndTheHistoryAndBalanceShowIt() throws Exception {
        Screens.launchApp();
        Wallet wallet = StandIn.importedWallet("Savings", PASSWORD);
        Coin btc = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.BTC);
        String prevTx = server.ledger.utxo.get("BTC").txs.get(0).txid;

        MainActivity.start(Screens.caller());
        Activity home = Screens.next("sendbtc-01-home", 20000);
        // The home screen syncs the wallet's addresses (derived by the page) up to the server's
        // indexes: receive 1, change 0.
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        until(() -> Long.valueOf(0).equals(walletModel.getWalletRawById(wallet.getId()).getLastChangeAddressIndex())
                && "0.05".contentEquals(((TextView) home.findViewById(R.id.tv_coin_amount)).getText()), 30000);
        Screens.save(home, "sendbtc-01-home");

        SendActivity.start(home, null, null, btc, walletModel.getWalletRawById(wallet.getId()));
        Activity send = Screens.next("sendbtc-02-send", 20000);
        // The BTC send screen offers sending to many, which opens its screen, and no zero-one entry.
        assertNull(find(send.getWindow().getDecorView(), send.getString(R.string.title_zero_one)));
        find(send.getWindow().getDecorView(), send.getString(R.string.title_send_multi)).performClick();
        assertEquals(SendMultiActivity.class, Screens.next("sendbtc-02-multi", 20000).getClass());
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.click(send, R.id.btn_next);
        Activity amount = Screens.next("sendbtc-03-amount", 20000);
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText("0.01");
        Screens.save(amount, "sendbtc-03-amount");
        Screens.click(amount, R.id.btn_next);

        FragmentActivity confirm = Screens.next("sendbtc-04-confirm", 20000);
        TextView fee = confirm.findViewById(R.id.tv_fee_hint);
        until(() -> fee.getText().length() > 0, 30000);
        Screens.save(confirm, "sendbtc-04-confirm");
        // 227 bytes at the best level, 20 satoshi a byte.
        assertTrue(fee.getText().toString(), fee.getText().toString().startsWith("0.0000454 BTC"));
        Screens.click(confirm, R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the dialog is posted
        DialogFragment pwd = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        save(pwd.getDialog(), "sendbtc-05-password");
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();

        Activity success = Screens.next("sendbtc-06-success", 30000);
        Screens.settle(300);
        Screens.save(success, "sendbtc-06-success");
        assertEquals(success.getString(R.string.title_activity_send_success),
                ((TextView) success.findViewById(R.id.tv_hint_title)).getText().toString());
        // The ledger holds the broadcast under the txid the chain computes; the screen shows it.
        Ledger.UtxoTx sent = server.ledger.utxo.get("BTC").txs.get(1);
        assertEquals(sent.txid, ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        assertSignedPayment(HEX.parseHex(sent.hex), prevTx, FROM);

        // Home again: the server's event brings the send into the history, and the balance drops
        // by the amount and the fee: 0.0399546 BTC left, shown to four places, $5,397.27 with the ETH.
        until(() -> "5,397.27".contentEquals(((TextView) home.findViewById(R.id.tv_total_asset)).getText())
                && find(home.getWindow().getDecorView(), "-0.01 BTC") != null, 30000);
        assertEquals("0.0399", ((TextView) home.findViewById(R.id.tv_coin_amount)).getText().toString());
        Screens.save(home, "sendbtc-07-home-after");
        assertEquals(3995460L, (long) walletModel.getWalletRawById(wallet.getId()).getBalance()
                + walletModel.getWalletRawById(wallet.getId()).getUnconfirm());

        // Once mined, a second send of 0.02 BTC spends the first one's change, listed at its own value.
        until(() -> Long.valueOf(3995460L).equals(walletModel.getWalletRawById(wallet.getId()).getBalance()), 30000);
        SendActivity.start(home, null, null, btc, walletModel.getWalletRawById(wallet.getId()));
        Activity send2 = Screens.next("sendbtc-08-send", 20000);
        ((EditText) send2.findViewById(R.id.et_send_address)).setText(TO);
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(send2, R.id.btn_next);
        Activity amount2 = Screens.next("sendbtc-09-amount", 20000);
        ((EditText) amount2.findViewById(R.id.et_send_amount)).setText("0.02");
        Screens.click(amount2, R.id.btn_next);
        FragmentActivity confirm2 = Screens.next("sendbtc-10-confirm", 20000);
        until(() -> ((TextView) confirm2.findViewById(R.id.tv_fee_hint)).getText().length() > 0, 30000);
        Screens.click(confirm2, R.id.btn_next);
        Steps.password(confirm2, PASSWORD);
        Screens.save(Screens.next("sendbtc-11-success", 30000), "sendbtc-11-success");
        Ledger.UtxoTx second = server.ledger.utxo.get("BTC").txs.get(2);
        assertEquals(sent.txid, second.inputs.get(0).getAsJsonObject().get("txHash").getAsString());
        assertEquals(2000000L, second.outputs.get(0).getAsJsonObject().get("value").getAsLong());
    }

    /**
     * Decodes the raw (legacy) transaction: it spends the server's output with a valid SIGHASH_ALL
     * signature by the key of the sending address, pays 0.01 BTC to TO, and the change, after the
     * 4540 satoshi fee, back to the wallet.
     */
    private static void assertSignedPayment(byte[] raw, String prevTx, String from) throws Exception {
        ByteBuffer tx = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        tx.getInt();
        assertEquals("one input", 1, tx.get());
        byte[] prevout = new byte[36];
        tx.get(prevout);
        byte[] prevHash = Arrays.copyOf(prevout, 32);
        reverse(prevHash);
        assertEquals(prevTx, HEX.formatHex(prevHash));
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

    /** Runs the app until the condition holds, failing after the given time. */
    private static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not shown in time", System.currentTimeMillis() < end);
            // Lets the looper's clock move too, for work the app posts with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
    }

    /** The shown text view with exactly this text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
}
