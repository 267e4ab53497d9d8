package com.brarenia.www.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.TestWallets;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import walletserver.Ledger;
import walletserver.ScannedCodeSection;
import walletserver.WalletServer;
import wcrelay.WcDapp;
import wcrelay.WcRelay;

/**
 * The codes scanned on the home screen, from the program's start with the stand-in servers: the
 * scanner leaves each code for the home screen, which takes it when it comes back to the front. A
 * second device's membership code moves this device's membership there; a Digi-ID code is signed
 * for the site's callback; a web wallet's login code logs it in, and a QR code id it shows brings
 * its content; a WalletConnect code opens a session with a dApp (the example beside the relay's
 * stand-in), whose transaction request is signed on the sign page and answered, and whose hex
 * message is shown as its text and signed as its bytes. A scanned word that is no address is
 * reported invalid. With the camera's use allowed, the scanner opens the back camera. A code it
 * cannot read is told as such, and the scanner stays open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScannedCodesTest {

    private static final String PASSWORD = "Passw0rd!";
    /** The device hash the second device's membership screen shows. */
    private static final String OTHER_DEVICE = "5E884898DA28047151D0E56F8DC6292773603D0D6AABBDD62A11EF721D1542D8";
    private static final String TO = "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045";

    private static WalletServer server;
    private static WcRelay relay;

    @BeforeClass
    public static void startServers() throws Exception {
        server = StandIn.start();
        relay = WcRelay.start(InetAddress.getLoopbackAddress(), 0);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        relay.stop();
        StandIn.stop(server);
    }

    @After
    public void tearDown() {
        MainActivity.closeWalletConnect();
        Screens.endProcess();
    }

    @Test
    public void aMembershipCodeOfASecondDeviceMovesTheMembershipThere() throws Exception {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        long endsBlock = server.ledger.utxo.get("BTC").height + 52560;
        ScannedCodeSection.grantMembership(server, StringUtils.deviceSaltedHash(), endsBlock, 2);
        ActivityController<MainActivity> home = home("codes-member-01-home");
        Steps.await(DonationActivity::isMember);

        scan(home, "bb_member:" + OTHER_DEVICE, "codes-member-02-scan");
        Steps.await(() -> !DonationActivity.isMember());
        DialogFragment done = Steps.dialog(home.get(), "MessageConfirmDialog");
        Screens.save(done, "codes-member-03-moved");
        assertEquals(home.get().getString(R.string.transfer_membership_success),
                ((TextView) done.getDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(endsBlock + ":2", config(OTHER_DEVICE).get("membershipInfo").getAsString());
        assertEquals("", config(StringUtils.deviceSaltedHash()).get("membershipInfo").getAsString());
    }

    @Test
    public void aDigiIdCodeIsSignedWithTheWalletsKeyForTheSite() throws Exception {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        ActivityController<MainActivity> home = home("codes-digiid-01-home");
        JsonObject login = get("/digiid/login");
        String uri = login.get("uri").getAsString();

        scan(home, uri, "codes-digiid-02-scan");
        Steps.password(home.get(), PASSWORD);
        String nonce = login.get("x").getAsString();
        Steps.await(() -> !get("/digiid/login?x=" + nonce).get("address").getAsString().isEmpty());
        Steps.await(() -> home.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getChildFragmentManager().findFragmentByTag("CompleteDialog") != null));
        Screens.save(Steps.dialog(home.get(), "CompleteDialog"), "codes-digiid-03-signed-in");

        // The site's callback took the signature as the address's: the key of the wallet at the
        // site's Digi-ID path, m/13'/a'/b'/c'/d' from sha256(index 0, callback URL), derived here.
        String callback = "http://" + uri.substring("digiid://".length(), uri.indexOf('?'));
        ByteBuffer words = ByteBuffer.wrap(Hash.sha256(concat(new byte[4], callback.getBytes(StandardCharsets.UTF_8))))
                .order(ByteOrder.LITTLE_ENDIAN);
        int h = Bip32ECKeyPair.HARDENED_BIT;
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(
                MnemonicUtils.generateSeed(StandIn.MNEMONIC, "")),
                new int[]{13 | h, words.getInt(0) | h, words.getInt(4) | h, words.getInt(8) | h, words.getInt(12) | h});
        byte[] address = TestWallets.base58(get("/digiid/login?x=" + nonce).get("address").getAsString());
        assertEquals(0x1e, address[0]);
        assertArrayEquals(hash160(key.getPublicKeyPoint().getEncoded(true)), Arrays.copyOfRange(address, 1, 21));

        // Once that note has closed itself, the same code again: the site refuses the used sign-in
        // with an error status and no message, and the app says so.
        Steps.await(() -> home.get().getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f.getChildFragmentManager().findFragmentByTag("CompleteDialog") != null));
        scan(home, uri, "codes-digiid-04-scan-again");
        Steps.password(home.get(), PASSWORD);
        Steps.await(() -> home.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getChildFragmentManager().findFragmentByTag("MessageConfirmDialog") != null));
        DialogFragment refused = Steps.dialog(home.get(), "MessageConfirmDialog");
        Screens.save(refused, "codes-digiid-05-refused");
        assertEquals(home.get().getString(R.string.error_api_server),
                ((TextView) refused.getDialog().findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void aWebLoginCodeLogsTheWebWalletInAndItsQrCodeIdBringsTheCode() throws Exception {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        ActivityController<MainActivity> home = home("codes-web-01-home");
        String session = post("/brarenia/web/wallet/openSession", new JsonObject()).get("sessionId").getAsString();

        // The scanner leaves a web-login code in the home screen's field (its prefix is the code's own).
        left(home, () -> MainActivity.ownbitWebLoginUri = "weblogin:" + session);
        JsonObject state = new JsonObject();
        state.addProperty("sessionId", session);
        Steps.await(() -> "Savings".equals(post("/brarenia/web/wallet/sessionState", state).get("walletId").getAsString()));
        Steps.await(() -> home.get().getSupportFragmentManager().findFragmentByTag("CompleteDialog") != null);
        Screens.save(Steps.dialog(home.get(), "CompleteDialog"), "codes-web-03-logged-in");

        // The logged-in web page shows a long code behind an id; its content reaches the text input.
        JsonObject put = new JsonObject();
        put.addProperty("sessionId", session);
        put.addProperty("qrcodeCont", "bb_sign:{\"coin\":\"BTC\"}");
        String id = post("/brarenia/web/wallet/putQrcodeCont", put).get("qrcodeId").getAsString();
        left(home, () -> MainActivity.ownbitQrcodeIdUri = "qrcodeid:" + id);
        Activity input = next("codes-web-05-text-input");
        assertEquals(QRCodeTextInputActivity.class, input.getClass());
        assertEquals("bb_sign:{\"coin\":\"BTC\"}", ((EditText) input.findViewById(R.id.et_input_text)).getText().toString());
    }

    @Test
    public void aWalletConnectSessionIsApprovedAndADappsTransactionSignedAndAnswered() throws Exception {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        ActivityController<MainActivity> home = home("codes-wc-01-home");
        WcDapp dapp = new WcDapp(relay.url(), "Example DApp", "https://dapp.example");
        String account = connect(home, dapp, "codes-wc");
        View bar = home.get().findViewById(R.id.wc_hint);
        Screens.save(home.get(), "codes-wc-04-session-bar");

        JsonObject tx = new JsonObject();
        tx.addProperty("from", account);
        tx.addProperty("to", TO);
        tx.addProperty("value", "0x2386f26fc10000");
        tx.addProperty("gas", "0x5208");
        JsonArray params = new JsonArray();
        params.add(tx);
        long call = dapp.call("eth_sendTransaction", params);
        Activity sign = next("codes-wc-05-sign");
        assertEquals(TxETHAccelerationActivity.class, sign.getClass());
        // The page names the payee (the server knows the address) and shows the fee at the server's gas price.
        Steps.await(() -> sign.findViewById(R.id.iv_sign_tx_detail).isShown());
        Screens.save(sign, "codes-wc-05-sign");
        assertEquals("vitalik.eth", ((TextView) sign.findViewById(R.id.tv_to_name)).getText().toString());
        Screens.click(sign, R.id.btn_next);
        Steps.password(sign, PASSWORD);

        Steps.await(() -> dapp.answer(call) != null);
        String hash = dapp.answer(call).get("result").getAsString();
        List<Ledger.EvmTx> txs = server.ledger.evm.get("ETH").txs;
        Ledger.EvmTx sent = txs.get(txs.size() - 1);
        assertEquals(sent.hash, hash);
        assertEquals(ethAddress(), sent.from.toLowerCase());
        assertEquals(TO.toLowerCase(), sent.receive.toLowerCase());
        assertEquals(new BigInteger("10000000000000000"), sent.value);
        // The dApp's gas limit, at the best level's 20 gwei raised by the page's 1.15.
        assertEquals(BigInteger.valueOf(21000), sent.gasLimit);
        assertEquals(BigInteger.valueOf(23000000000L), sent.gasPrice);

        // The session bar opens the session's page, whose Disconnect ends it on both sides.
        bar.performClick();
        home.pause().stop();
        Activity info = next("codes-wc-06-session");
        Screens.click(info, R.id.btn_next);
        Steps.await(dapp::endedByWallet);
        home.restart().start().resume();
        Steps.await(() -> !bar.isShown());
        dapp.close();
    }

    @Test
    public void aDappsHexMessageIsShownAsItsTextAndSignedAsItsBytes() throws Exception {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        ActivityController<MainActivity> home = home("codes-wcmsg-01-home");
        WcDapp dapp = new WcDapp(relay.url(), "Example DApp", "https://dapp.example");
        String account = connect(home, dapp, "codes-wcmsg");
        byte[] text = "Sign in to Example DApp".getBytes(StandardCharsets.UTF_8);
        for (String method : new String[]{"personal_sign", "eth_sign"}) {
            // personal_sign gives the message first, eth_sign the address first
            JsonArray params = new JsonArray();
            params.add(method.equals("eth_sign") ? account : Numeric.toHexString(text));
            params.add(method.equals("eth_sign") ? Numeric.toHexString(text) : account);
            long call = dapp.call(method, params);
            Activity sign = next("codes-wcmsg-05-" + method);
            Steps.await(() -> sign.findViewById(R.id.tv_message).isShown());
            Screens.save(sign, "codes-wcmsg-05-" + method);
            assertEquals(new String(text, StandardCharsets.UTF_8), ((TextView) sign.findViewById(R.id.tv_message)).getText().toString());
            Screens.click(sign, R.id.btn_next);
            Steps.password(sign, PASSWORD);
            Steps.await(() -> dapp.answer(call) != null);
            byte[] signature = Numeric.hexStringToByteArray(dapp.answer(call).get("result").getAsString());
            BigInteger key = Sign.signedPrefixedMessageToKey(text, new Sign.SignatureData(signature[64],
                    Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64)));
            assertEquals(ethAddress(), "0x" + Keys.getAddress(key));
        }
        dapp.close();
    }

    @Test
    public void aScannedWordThatIsNoAddressIsReportedInvalid() throws Exception {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        ActivityController<MainActivity> home = home("codes-word-01-home");
        home.get().findViewById(R.id.tv_shortcut_scan).performClick();
        home.pause().stop();
        Activity scanner = next("codes-word-02-scan");
        Method scanned = QrCodeNewActivity.class.getDeclaredMethod("onScanQRCodeSuccess", String.class);
        scanned.setAccessible(true);
        // A capital that no other chain's addresses start with is tried as Kusama, and fails there.
        scanned.invoke(scanner, "Hello");
        Steps.await(() -> ((FragmentActivity) scanner).getSupportFragmentManager()
                .findFragmentByTag("MessageConfirmDialog") != null);
        DialogFragment invalid = Steps.dialog(scanner, "MessageConfirmDialog");
        Screens.save(invalid, "codes-word-03-invalid");
        assertEquals(String.format(scanner.getString(R.string.error_invalid_address), "Hello"),
                ((TextView) invalid.getDialog().findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void theScannerOpensTheBackCameraOnceItsUseIsAllowed() {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        // A device with a back camera, whose use the person has allowed (Robolectric gives no frames).
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) Screens.app().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> home = home("codes-camera-01-home");
        home.get().findViewById(R.id.tv_shortcut_scan).performClick();
        ActivityController<QrCodeNewActivity> scanner = Robolectric.buildActivity(QrCodeNewActivity.class,
                shadowOf(Screens.app()).getNextStartedActivity()).setup();
        Screens.settle(3000);
        Screens.save(scanner.get(), "codes-camera-02-scanner");
        assertTrue(scanner.get().findViewById(R.id.cameraPreviewView).isShown());
        scanner.pause().stop().destroy();
    }

    @Test
    public void aCodeTheScannerCannotReadShowsWhyAndTheScannerStaysOpen() throws Exception {
        Screens.launchApp();
        StandIn.importedWallet("Savings", PASSWORD);
        ActivityController<MainActivity> home = home("codes-unread-01-home");
        home.get().findViewById(R.id.tv_shortcut_scan).performClick();
        home.pause().stop();
        Activity scanner = next("codes-unread-02-scan");
        Method scanned = QrCodeNewActivity.class.getDeclaredMethod("onScanQRCodeSuccess", String.class);
        scanned.setAccessible(true);

        // A sign code cut short: its Base64 lost the last three characters.
        String sign = Base64.encodeToString(StringUtils.zlibCompress(
                "{\"sID\":\"Savings\"}".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        scanned.invoke(scanner, "bb_sign:" + sign.substring(0, sign.length() - 3));
        assertEquals(scanner.getString(R.string.qrcode_format_error), told(scanner, "codes-unread-03-sign-cut"));
        // A payment request whose amount is written with a decimal comma.
        String request = "ethereum:" + TO + "?amount=0,01";
        scanned.invoke(scanner, request);
        assertEquals(String.format(scanner.getString(R.string.error_invalid_address), request),
                told(scanner, "codes-unread-04-amount"));
        assertFalse("the scanner stays open for another code", scanner.isFinishing());
    }

    // ---- helpers ----

    /** The dApp's session request scanned and approved; the session bar shows. Gives the account approved. */
    private static String connect(ActivityController<MainActivity> home, WcDapp dapp, String shot) throws Exception {
        long request = dapp.requestSession();
        scan(home, dapp.uri(), shot + "-02-scan");
        Steps.await(() -> home.get().getSupportFragmentManager().findFragmentByTag("MessageConfirmDialog") != null);
        DialogFragment approval = Steps.dialog(home.get(), "MessageConfirmDialog");
        Screens.save(approval, shot + "-03-approval");
        approval.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> dapp.answer(request) != null);
        JsonObject approved = dapp.answer(request).getAsJsonObject("result");
        assertTrue(approved.get("approved").getAsBoolean());
        String account = approved.getAsJsonArray("accounts").get(0).getAsString();
        assertEquals(ethAddress(), account.toLowerCase());
        Steps.await(home.get().findViewById(R.id.wc_hint)::isShown);
        Screens.save(Steps.dialog(home.get(), "CompleteDialog"), shot + "-04-approved");
        return account;
    }


    /** The message the scanner's error dialog tells, closed again with its button. */
    private static String told(Activity scanner, String shot) {
        Steps.await(() -> ((FragmentActivity) scanner).getSupportFragmentManager().findFragmentByTag("MessageConfirmDialog") != null);
        DialogFragment dialog = Steps.dialog(scanner, "MessageConfirmDialog");
        Screens.save(dialog, shot);
        String message = ((TextView) dialog.getDialog().findViewById(R.id.dialog_message)).getText().toString();
        dialog.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> ((FragmentActivity) scanner).getSupportFragmentManager().findFragmentByTag("MessageConfirmDialog") == null);
        return message;
    }

    /** The home screen as the app opens it, kept with its controller to take it through its life. */
    private static ActivityController<MainActivity> home(String shot) {
        MainActivity.start(Screens.caller());
        Intent intent = shadowOf(Screens.app()).getNextStartedActivity();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Screens.settle(300);
        Steps.await(() -> home.get().findViewById(R.id.tv_shortcut_scan) != null);
        Screens.save(home.get(), shot);
        return home;
    }

    /**
     * The assets page's scan: the scanner reads the code (handed the decoded text, as Robolectric
     * gives no camera frames) and closes, and the home screen comes back to the front.
     */
    /** What the scanner leaves in the home screen's static fields, taken when the home screen is back. */
    private static void left(ActivityController<MainActivity> home, Runnable scanned) {
        home.pause().stop();
        scanned.run();
        home.restart().start().resume();
        Screens.settle(300);
    }

    private static void scan(ActivityController<MainActivity> home, String code, String shot) throws Exception {
        home.get().findViewById(R.id.tv_shortcut_scan).performClick();
        home.pause().stop();
        Activity scanner = next(shot);
        Method scanned = QrCodeNewActivity.class.getDeclaredMethod("onScanQRCodeSuccess", String.class);
        scanned.setAccessible(true);
        scanned.invoke(scanner, code);
        assertTrue("the scanner closes", scanner.isFinishing());
        home.restart().start().resume();
        Screens.settle(300);
    }

    /**
     * The next screen the app starts, past the scanner's camera permission request (which goes to
     * the system, not to a screen of the app).
     */
    private static Activity next(String shot) {
        Steps.await(() -> {
            Intent intent = shadowOf(Screens.app()).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                shadowOf(Screens.app()).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        return Screens.next(shot, 1000);
    }

    /** getConfig2's reply as the device gets it. */
    private static JsonObject config(String device) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("equipment", device);
        return post("/brarenia/bitcoin/wallet/getConfig2", request);
    }

    /** The data of a stand-in call (its envelope's status 0). */
    private static JsonObject post(String path, JsonObject body) {
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build()).execute()) {
            JsonObject envelope = JsonParser.parseString(reply.body().string()).getAsJsonObject();
            assertEquals(envelope.toString(), 0, envelope.get("status").getAsInt());
            return envelope.getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The Digi-ID site's plain JSON reply. */
    private static JsonObject get(String path) {
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).build()).execute()) {
            return JsonParser.parseString(reply.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] hash160(byte[] data) {
        byte[] sha = Hash.sha256(data);
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        ripemd.update(sha, 0, sha.length);
        byte[] out = new byte[20];
        ripemd.doFinal(out, 0);
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The first ETH address of the mnemonic, m/44'/60'/0'/0/0, derived here apart from the pages. */
    private static String ethAddress() {
        return "0x" + org.web3j.crypto.Keys.getAddress(TestWallets.key(60, 0).getPublicKey());
    }
}
