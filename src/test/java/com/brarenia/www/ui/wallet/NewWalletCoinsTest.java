package com.brarenia.www.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.Flows;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.widget.dialog.pwd.ChangePwdDialogFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import walletserver.WalletServer;

/**
 * A wallet made through the creation screens from the program's start holds its coins: the wallet
 * screen lists them, receive shows the first BIP44 address, the key and xpub exports show what that
 * path gives, the address type and strategy screens name their options, a message signed with the
 * address verifies, a password change takes over the export, and with the server BTC and ETH are
 * switched on again. The wallet server's stand-in answers
 * the creation (id check, registration), the wallet screen and the coin switch; the jobs that need no
 * server (exports, signing, password change) run after it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewWalletCoinsTest {

    private static final String PASSWORD = "Correct-Horse7";
    private static final int H = Bip32ECKeyPair.HARDENED_BIT;
    private WalletServer server;

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
        noServer();
    }

    /** The server goes away: what follows needs none. */
    private void noServer() {
        if (server != null) {
            StandIn.stop(server);
            server = null;
        }
    }

    @Test
    public void theWalletScreenListsItsCoinsAndReceiveShowsTheFirstAddress() throws Exception {
        Activity main = createdWalletsHome("coins-01");
        assertNotNull("registered", server.wallets.get("carol01"));
        Flows.tapRow(main, "carol01");
        Activity info = Screens.next("coins-02-wallet", 5000);
        Screens.settle(300);
        Screens.save(info, "coins-02-wallet");
        assertTrue("BTC listed", Flows.shows(info, "BTC"));
        assertTrue("ETH listed", Flows.shows(info, "ETH"));

        Flows.tapRow(info, "BTC");
        Activity coin = Screens.next("coins-03-btc", 5000);
        Screens.click(coin, R.id.btn_receive);
        Activity receive = Screens.next("coins-04-receive", 5000);
        Screens.settle(500);
        Screens.save(receive, "coins-04-receive");
        String address = p2pkh(keyAt(0));
        assertEquals(address, ((TextView) receive.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(address, decodeQr(receive));
    }

    @Test
    public void exportPrivateKeyShowsTheFirstAddressesWif() throws Exception {
        Activity detail = walletDetail("export-01");
        noServer();
        Activity export = openExport(detail, R.id.wmiv_wallet_export_privatekey, "export-02-key");
        assertEquals(password(export, "Wrong-Horse7"), export.getString(R.string.msg_dialg_input_correct_pwd));
        password(export, PASSWORD);
        Screens.save(export, "export-03-key-shown");
        Bip32ECKeyPair key = keyAt(0);
        byte[] wif = new byte[34];
        wif[0] = (byte) 0x80;
        System.arraycopy(key.getPrivateKeyBytes33(), 1, wif, 1, 32);
        wif[33] = 1; // compressed
        assertEquals(base58Check(wif), ((TextView) export.findViewById(R.id.tv_privatekey)).getText().toString());
        assertTrue("the key of the first address", Flows.shows(export, shortAddress(p2pkh(key))));
    }

    @Test
    public void exportXpubShowsTheAccountXpub() throws Exception {
        Activity detail = walletDetail("xpub-01");
        noServer();
        Activity export = openExport(detail, R.id.wmiv_wallet_export_xpub, "xpub-02");
        password(export, PASSWORD);
        Screens.save(export, "xpub-03-shown");
        Bip32ECKeyPair account = Bip32ECKeyPair.deriveKeyPair(master(), new int[]{44 | H, H, H});
        ByteBuffer xpub = ByteBuffer.allocate(78).putInt(0x0488B21E).put((byte) account.getDepth())
                .putInt(account.getParentFingerprint()).putInt(account.getChildNumber())
                .put(account.getChainCode()).put(account.getPublicKeyPoint().getEncoded(true));
        assertEquals(base58Check(xpub.array()), ((TextView) export.findViewById(R.id.tv_export_xpub)).getText().toString());
    }

    @Test
    public void theAddressTypeAndStrategyScreensNameTheirOptions() {
        Activity detail = walletDetail("options-01");
        Screens.click(detail, R.id.wmiv_wallet_segwit_option);
        Activity segWit = Screens.next("options-02-segwit", 5000);
        assertOptions(segWit, R.string.segwit_option_1, R.string.segwit_option_2, R.string.segwit_option_3);
        Screens.click(detail, R.id.wmiv_wallet_address_strategy);
        Activity strategy = Screens.next("options-03-strategy", 5000);
        assertOptions(strategy, R.string.address_strategy_1, R.string.address_strategy_2, R.string.address_strategy_3);
    }

    @Test
    public void aMessageSignedWithTheBtcAddressVerifiesAndAChangedOneDoesNot() throws Exception {
        Activity main = createdWalletsHome("sign-01");
        noServer();
        Screens.click(main, R.id.action_more);
        DialogFragment menu = childDialog(main, "ListMenuDialog");
        Flows.tapRow(menu.getDialog().getWindow().getDecorView(), main.getString(R.string.tools));
        Activity tools = Screens.next("sign-02-tools", 5000);
        Flows.clickRow(tools, 0);
        DialogFragment pick = (DialogFragment) content(tools).getChildFragmentManager().getFragments().get(0);
        Flows.tapRow(pick.getDialog().getWindow().getDecorView(), "carol01");
        Activity sign = Screens.next("sign-03-sign", 5000);
        String address = p2pkh(keyAt(0));
        assertTrue("signs with the first address", Flows.shows(sign, shortAddress(address)));
        ((EditText) sign.findViewById(R.id.et_input_message)).setText("Pay Bob 3 apples");
        Screens.click(sign, R.id.btn_next);
        DialogFragment pwd = (DialogFragment) content(sign).getParentFragmentManager().findFragmentByTag("PwdDialogFragment");
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Flows.until(() -> ((TextView) sign.findViewById(R.id.tv_signature)).getText().length() > 0, 30000);
        Screens.save(sign, "sign-04-signed");
        String signature = ((TextView) sign.findViewById(R.id.tv_signature)).getText().toString();
        assertEquals(btcMessageSignature(keyAt(0), "Pay Bob 3 apples"), signature);

        sign.finish();
        Flows.clickRow(tools, 1);
        Activity verify = Screens.next("sign-05-verify", 5000);
        ((EditText) verify.findViewById(R.id.et_input_address)).setText(address);
        ((EditText) verify.findViewById(R.id.et_input_message)).setText("Pay Bob 3 apples");
        ((EditText) verify.findViewById(R.id.et_input_signature)).setText(signature);
        Screens.click(verify, R.id.btn_next);
        Flows.until(() -> content(verify).getChildFragmentManager().findFragmentByTag(CompleteDialog.TAG) != null, 30000);
        DialogFragment valid = (DialogFragment) content(verify).getChildFragmentManager().findFragmentByTag(CompleteDialog.TAG);
        Screens.save(valid, "sign-06-valid");
        assertTrue(Flows.shows(valid.getDialog().getWindow().getDecorView(), verify.getString(R.string.valid_signature)));
        valid.dismiss();
        Screens.settle(100);

        ((EditText) verify.findViewById(R.id.et_input_message)).setText("Pay Bob 30 apples");
        Screens.settle(1100); // past the double-click guard
        Screens.click(verify, R.id.btn_next);
        Flows.until(() -> verify.getString(R.string.invalid_signature).equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals(null, content(verify).getChildFragmentManager().findFragmentByTag(CompleteDialog.TAG));
    }

    @Test
    public void afterAPasswordChangeTheExportTakesTheNewPasswordOnly() throws Exception {
        Activity detail = walletDetail("pwd-01");
        noServer();
        org.robolectric.Shadows.shadowOf(detail).clickMenuItem(R.id.action_change_pwd); // in the overflow menu
        Screens.settle(200);
        DialogFragment change = Flows.dialog(detail, ChangePwdDialogFragment.TAG);
        ((EditTextWapper) change.getDialog().findViewById(R.id.etw_current_pwd)).setText(PASSWORD);
        ((EditTextWapper) change.getDialog().findViewById(R.id.etw_new_pwd)).setText("Battery-Staple9");
        ((EditTextWapper) change.getDialog().findViewById(R.id.etw_confirm_new_pwd)).setText("Battery-Staple9");
        Screens.save(change, "pwd-02-change");
        change.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(500);
        assertEquals(detail.getString(R.string.msg_update_success), ShadowToast.getTextOfLatestToast());

        Activity export = openExport(detail, R.id.wmiv_wallet_export_privatekey, "pwd-03-export");
        assertEquals(detail.getString(R.string.msg_dialg_input_correct_pwd), password(export, PASSWORD));
        assertEquals("", ((TextView) export.findViewById(R.id.tv_privatekey)).getText().toString());
        password(export, "Battery-Staple9");
        Screens.save(export, "pwd-04-export-new");
        assertTrue(((TextView) export.findViewById(R.id.tv_privatekey)).getText().toString().matches("[KL]\\w{51}"));
        Wallet stored = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("carol01");
        assertEquals(mnemonic(), WalletEncryptUtils.decryptByPwd(stored.getEncryptMnemonic(), "Battery-Staple9"));
    }

    @Test
    public void withTheServerBtcAndEthAreSwitchedOnAgain() throws Exception {
        Activity assets = Flows.createWallet("switch-01", "carol01", PASSWORD);
        Screens.settle(300);
        Screens.save(assets, "switch-02-add-assets");
        Switch btc = coinSwitch(assets, "Bitcoin");
        Switch eth = coinSwitch(assets, "Ethereum");
        assertTrue("BTC on", btc.isChecked());
        assertTrue("ETH on", eth.isChecked());

        // Switched off, then on: the coin is added with the server (which takes the first address)
        // and stored as shown again.
        btc.performClick();
        Screens.settle(200);
        assertFalse(coinSwitch(assets, "Bitcoin").isChecked());
        coinSwitch(assets, "Bitcoin").performClick();
        Flows.until(() -> shownCoins().contains(coinId(CoinType.BTC)), 30000);

        coinSwitch(assets, "Ethereum").performClick();
        Screens.settle(200);
        assertFalse(coinSwitch(assets, "Ethereum").isChecked());
        coinSwitch(assets, "Ethereum").performClick();
        Flows.until(() -> shownCoins().contains(coinId(CoinType.ETH)), 30000);
        assertTrue(coinSwitch(assets, "Bitcoin").isChecked() && coinSwitch(assets, "Ethereum").isChecked());
        int[] eth0 = {44 | H, 60 | H, H, 0, 0};
        assertEquals(Keys.toChecksumAddress(Keys.getAddress(Bip32ECKeyPair.deriveKeyPair(master(), eth0).getPublicKey())),
                Keys.toChecksumAddress(server.wallets.get("carol01").coin("ETH").addresses.get(0)));
        Screens.save(assets, "switch-03-switched-on");
        Screens.click(assets, R.id.action_complete);
        Screens.next("switch-04-created", 30000);
        assertEquals(Arrays.asList(coinId(CoinType.BTC), coinId(CoinType.ETH)), shownCoins());
    }

    /** The coins the stored wallet shows. */
    private static java.util.List<Long> shownCoins() {
        Wallet stored = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("carol01");
        return com.brarenia.www.common.utils.StringUtils.parseCoinConfigEnCoin(stored.getCoinConfig());
    }

    // ---------------------------------------------------------------------------------------------

    /** Creates "carol01" through the screens, leaves the coins as they are and backs up later. */
    private static Activity createdWalletsHome(String shot) {
        Activity assets = Flows.createWallet(shot, "carol01", PASSWORD);
        Screens.click(assets, R.id.action_complete);
        Activity success = Screens.next(shot + "-created", 30000);
        Screens.click(success, R.id.btn_bak_wallet_delay);
        Activity main = Screens.next(shot + "-home", 30000);
        Screens.settle(300);
        return main;
    }

    /** The new wallet's detail screen, as its wallet screen's menu opens it. */
    private static Activity walletDetail(String shot) {
        Activity main = createdWalletsHome(shot);
        Flows.tapRow(main, "carol01");
        Activity info = Screens.next(shot + "-wallet", 5000);
        Screens.click(info, R.id.action_wallet_manager);
        return Screens.next(shot + "-detail", 5000);
    }

    /** The screen's three option rows read as the options they choose, in order. */
    private static void assertOptions(Activity screen, int... options) {
        int[] rows = {R.id.rb_selector1, R.id.rb_selector2, R.id.rb_selector3};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screen.getString(options[i]), ((TextView) screen.findViewById(rows[i])).getText().toString());
        }
    }

    private static Activity openExport(Activity detail, int row, String shot) {
        Screens.click(detail, row);
        return Screens.next(shot, 5000);
    }

    /** Types the password into the export's password dialog and confirms; the error it shows. */
    private static String password(Activity export, String password) {
        DialogFragment dialog = Flows.dialog(export, "PwdDialogFragment");
        ((EditTextWapper) dialog.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(password);
        dialog.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(1500);
        TextView error = dialog.getDialog() == null ? null : dialog.getDialog().findViewById(R.id.tv_error_msg);
        return error == null || !dialog.isAdded() ? "" : error.getText().toString();
    }

    private static Switch coinSwitch(Activity assets, String name) {
        View row = Flows.find(assets.getWindow().getDecorView(), name);
        assertNotNull("no row " + name, row);
        while (row.findViewById(R.id.switch_right) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.switch_right);
    }

    private static Fragment content(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    private static DialogFragment childDialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) content(activity).getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    private static Long coinId(CoinType type) {
        return BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(type).getId();
    }

    /** The mnemonic the app made, as stored under the password. */
    private static String mnemonic() {
        Wallet stored = BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("carol01");
        String plain = WalletEncryptUtils.decryptByPwd(stored.getEncryptMnemonic(), PASSWORD);
        return plain != null ? plain : WalletEncryptUtils.decryptByPwd(stored.getEncryptMnemonic(), "Battery-Staple9");
    }

    private static Bip32ECKeyPair master() {
        return Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic(), ""));
    }

    /** The key of m/44'/0'/0'/0/index, derived here apart from the pages. */
    private static Bip32ECKeyPair keyAt(int index) {
        return Bip32ECKeyPair.deriveKeyPair(master(), new int[]{44 | H, H, H, 0, index});
    }

    private static String p2pkh(Bip32ECKeyPair key) {
        byte[] payload = new byte[21];
        System.arraycopy(hash160(key.getPublicKeyPoint().getEncoded(true)), 0, payload, 1, 20);
        return base58Check(payload);
    }

    private static String shortAddress(String address) {
        return com.brarenia.www.common.utils.StringUtils.shortAddress12(address);
    }

    private static byte[] hash160(byte[] data) {
        byte[] sha = Hash.sha256(data);
        byte[] out = new byte[20];
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        ripemd.update(sha, 0, sha.length);
        ripemd.doFinal(out, 0);
        return out;
    }

    private static String base58Check(byte[] payload) {
        byte[] data = Arrays.copyOf(payload, payload.length + 4);
        System.arraycopy(Hash.sha256(Hash.sha256(payload)), 0, data, payload.length, 4);
        String digits = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder out = new StringBuilder();
        for (BigInteger n = new BigInteger(1, data); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            out.insert(0, digits.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            out.insert(0, '1');
        }
        return out.toString();
    }

    /** A Bitcoin signed message (compressed key, RFC 6979 nonce) in base64. */
    private static String btcMessageSignature(Bip32ECKeyPair key, String message) {
        byte[] text = message.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(24);
        out.writeBytes("Bitcoin Signed Message:\n".getBytes(StandardCharsets.UTF_8));
        out.write(text.length);
        out.writeBytes(text);
        Sign.SignatureData sig = Sign.signMessage(Hash.sha256(Hash.sha256(out.toByteArray())), key, false);
        byte[] all = new byte[65];
        all[0] = (byte) (sig.getV()[0] + 4);
        System.arraycopy(sig.getR(), 0, all, 1, 32);
        System.arraycopy(sig.getS(), 0, all, 33, 32);
        return Base64.getEncoder().encodeToString(all);
    }

    private static String decodeQr(Activity activity) throws Exception {
        ImageView view = activity.findViewById(R.id.iv_qrcode);
        assertNotNull("no QR code shown", view.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
