package com.brarenia.www.ui.main.send;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenia.www.AccountChains;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Sending the account coins as a person does, from the program's start: the wallet adds the coin,
 * the home screen shows the balance the server reports for its address, then the send screen,
 * address, amount (and memo), the confirm screen with the account data the server gives (fee,
 * sequence, blockhash...), the password, and the transaction the coin's page signs reaches the
 * server's send endpoint, where it is taken apart here and its signature verified for the sender's
 * key derived here from the mnemonic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendAccountCoinsTest {

    private static final String M = AccountChains.MNEMONIC;
    private static final String OK = "{\"status\":0,\"message\":\"\",\"data\":null}";
    private static final String SOL_BLOCKHASH = "EETubP5AKHgjPAhzPAFcb8BAY1hMH639CWCFTqi3hq1k";

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    @BeforeClass
    public static void startServer() throws IOException {
        server = routes.serveAsBaseUrl();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("brarenia.base_url");
        server.shutdown();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void sendsXrp() throws Exception {
        String to = "rPT1Sjq2YGrBMTttX4GZHjKu9dyfzbpAYe";
        routes.reset();
        routes.on("POST /brarenia/xrp/getAccountInfo", json("{\"status\":0,\"data\":{\"address\":{\"accountType\":1,"
                + "\"fee\":\"12\",\"sequence\":\"5\"},\"to\":{\"accountType\":1,\"fee\":\"12\",\"sequence\":\"1\"}}}"));
        JSONObject posted = send(CoinType.XRP, "{\"balance\":\"50000000\",\"unconfirm\":\"0\"}", to, "1.5", "12",
                "POST /brarenia/xrp/sendTransaction");
        Map<String, byte[]> tx = AccountChains.verifyXrp(posted.getString("hexTx"), AccountChains.secpPublicKey(M, 144));
        assertEquals("1500000 drops", 0x4000000000000000L | 1500000L, java.nio.ByteBuffer.wrap(tx.get("6.1")).getLong());
        assertEquals("fee", 0x4000000000000000L | 12L, java.nio.ByteBuffer.wrap(tx.get("6.8")).getLong());
        assertEquals("sequence", 5, java.nio.ByteBuffer.wrap(tx.get("2.4")).getInt());
        assertEquals("destination tag", 12, java.nio.ByteBuffer.wrap(tx.get("2.14")).getInt());
        assertEquals(to, posted.getString("to"));
    }

    @Test
    public void sendsXlm() throws Exception {
        String to = "GDRXE2BQUC3AZNPVFSCEZ76NJ3WWL25FYFK6RGZGIEKWE4SOOHSUJUJ6";
        routes.reset();
        routes.on("POST /brarenia/xlm/getAccountInfo", json("{\"status\":0,\"data\":{\"address\":{\"accountType\":1,"
                + "\"fee\":\"100\",\"sequence\":\"4294967296\"},\"to\":{\"accountType\":1,\"fee\":\"100\",\"sequence\":\"1\"}}}"));
        JSONObject posted = send(CoinType.XLM, "{\"balance\":\"500000000\",\"unconfirm\":\"0\"}", to, "2.5", "rent",
                "POST /brarenia/xlm/sendTransaction");
        byte[] tx = AccountChains.verifyStellar(posted.getString("hexTx"), AccountChains.ed25519PublicKey(M, 44, 148, 0));
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(tx);
        assertEquals("fee", 100, b.getInt(36));
        assertEquals("sequence: the account's next", 4294967297L, b.getLong(40));
        assertTrue("the memo", AccountChains.indexOf(tx, "rent".getBytes(StandardCharsets.US_ASCII)) > 0);
        assertEquals("2.5 XLM in stroops, the payment's last field", 25000000L, b.getLong(tx.length - 12));
    }

    @Test
    public void sendsSol() throws Exception {
        String to = "FDwkzWGxx6LfCfzcmVVLEk3QUMxNhuFuKEMRwzR4Dtys";
        routes.reset();
        routes.on("POST /brarenia/sol/getAccountInfoForSend", json("{\"status\":0,\"data\":{\"blockHash\":\"" + SOL_BLOCKHASH
                + "\",\"lastValidBlockHeight\":250000000,\"solFee\":0}}"));
        JSONObject posted = send(CoinType.SOL, "{\"balance\":\"2000000000\",\"unconfirm\":\"0\"}", to, "0.25", null,
                "POST /brarenia/sol/sendTransaction");
        List<byte[]> keys = AccountChains.verifySolana(posted.getString("hexTx"));
        assertArrayEquals("fee payer", AccountChains.ed25519PublicKey(M, 44, 501, 0, 0), keys.get(0));
        assertTrue(AccountChains.indexOf(java.util.Base64.getDecoder().decode(posted.getString("hexTx")),
                new byte[]{2, 0, 0, 0, (byte) 0x80, (byte) 0xb2, (byte) 0xe6, 0x0e, 0, 0, 0, 0}) > 0); // transfer 250000000
        assertEquals(to, posted.getString("to"));
    }

    @Test
    public void sendsAnSplToken() throws Exception {
        String usdc = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v";
        String to = "FDwkzWGxx6LfCfzcmVVLEk3QUMxNhuFuKEMRwzR4Dtys";
        routes.reset();
        routes.on("POST /brarenia/sol/getAccountInfoForSend", json("{\"status\":0,\"data\":{\"blockHash\":\"" + SOL_BLOCKHASH
                + "\",\"lastValidBlockHeight\":250000000,\"solFee\":1000,\"tokenMint\":\"" + usdc + "\",\"tokenAccount\":\"\"}}"));
        JSONObject posted = send(usdc, "{\"balance\":\"2000000000\",\"unconfirm\":\"0\",\"" + usdc + "\":\"9000000\"}", to, "2.5",
                null, "POST /brarenia/sol/sendTransaction");
        List<byte[]> keys = AccountChains.verifySolana(posted.getString("hexTx"));
        assertArrayEquals("fee payer", AccountChains.ed25519PublicKey(M, 44, 501, 0, 0), keys.get(0));
        byte[] tx = java.util.Base64.getDecoder().decode(posted.getString("hexTx"));
        assertTrue("transferChecked 2500000 at 6 decimals",
                AccountChains.indexOf(tx, new byte[]{12, (byte) 0xa0, 0x25, 0x26, 0, 0, 0, 0, 0, 6}) > 0);
        assertEquals(usdc, posted.getString("contractAddress"));
    }

    @Test
    public void sendsTon() throws Exception {
        String to = "EQCD39VS5jcptHL8vMjEXrzGaRcCVYto7HUn4bpAOg8xqB2N";
        routes.reset();
        routes.on("POST /brarenia/ton/getAccountInfo", json("{\"status\":0,\"data\":{\"nonce\":0,\"is_wallet\":true,"
                + "\"token_account\":\"\",\"receiver_state\":1}}"));
        JSONObject posted = send(CoinType.TON, "{\"balance\":\"3000000000\",\"unconfirm\":\"0\"}", to, "0.5", "thanks",
                "POST /brarenia/ton/sendTransaction");
        String hash = AccountChains.verifyTon(posted.getString("hexTx"), AccountChains.ed25519PublicKey(M, 44, 607, 0));
        assertEquals("the message hash", hash, posted.getString("txHash"));
    }

    @Test
    public void sendsAtom() throws Exception {
        String to = "cosmos1vqpjljwsynsn58dugz0w8ut7kun7t8ls2qkmsq";
        routes.reset();
        routes.on("POST /brarenia/atom/getAccountInfo", json("{\"status\":0,\"data\":{\"account_number\":12,\"sequence\":3,"
                + "\"gas_price\":\"0.025\",\"chain_id\":\"cosmoshub-4\"}}"));
        JSONObject posted = send(CoinType.ATOM, "{\"balance\":\"5000000\",\"unconfirm\":\"0\"}", to, "1.2", "hi",
                "POST /brarenia/atom/sendTransaction");
        byte[] body = AccountChains.verifyCosmos(posted.getString("hexTx"), AccountChains.secpPublicKey(M, 118), "cosmoshub-4", 12);
        assertTrue("MsgSend to the recipient", AccountChains.indexOf(body, to.getBytes(StandardCharsets.US_ASCII)) > 0);
        assertTrue("1.2 ATOM in uatom", AccountChains.indexOf(body, "1200000".getBytes(StandardCharsets.US_ASCII)) > 0);
    }

    /** The coin's type, or an SPL token's mint. */
    private static JSONObject send(Object coinOrMint, String balance, String to, String amount, String memo,
                                   String sendRoute) throws Exception {
        Screens.launchApp();
        Wallet wallet = AccountChains.storeWallet("Savings", M);
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        Coin sol = coins.getCoinRawByType(CoinType.SOL);
        Coin coin = coinOrMint instanceof CoinType ? coins.getCoinRawByType((CoinType) coinOrMint) : null;
        if (coin == null) {
            for (Coin c : coins.getCoinsRawByIndex()) if (coinOrMint.equals(c.getContractAddress())) coin = c;
        }
        assertNotNull(coin);
        String symbol = coin.getCoinType() == CoinType.SPL20 ? "SOL" : coin.getSymbol();
        String shot = "send" + coin.getSymbol().toLowerCase() + "-";

        // The wallet adds the coin (an SPL token: SOL, then the token).
        if (coin.getCoinType() == CoinType.ATOM) {
            BrareniaApp.get().getComponent().getWalletModel().updateWalletCoinConfig(wallet,
                    com.brarenia.www.common.utils.StringUtils.buildAllCoinConfig(java.util.Arrays.asList(
                            coins.getCoinRawByType(CoinType.BTC), coins.getCoinRawByType(CoinType.ETH), coin)));
            wallet = BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId());
        }
        AddAssetsFragment assets = AccountChains.openAddAssets(wallet, shot + "00-assets");
        AccountChains.addCoin(routes, assets, coin.getCoinType() == CoinType.SPL20 ? sol : coin);
        if (coin.getCoinType() == CoinType.SPL20) AccountChains.addToken(assets, coin);
        assets.getActivity().finish();
        wallet = BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId());

        // The home screen asks for the wallet's balances: the server funds the address.
        routes.on("POST /brarenia/wallet/getCacheVersion", json("{\"status\":0,\"data\":{\"coinMap\":{}}}"));
        routes.on("POST /brarenia/wallet/getBalance", json("{\"status\":0,\"data\":{\"Savings\":{\"" + symbol + "\":"
                + balance + "}}}"));
        routes.on(sendRoute, json(OK));
        MainActivity.start(Screens.caller());
        Activity home = Screens.next(shot + "01-home", 20000);
        AccountChains.await(routes, "POST /brarenia/wallet/getBalance");
        Screens.settle(500);
        Screens.save(home, shot + "01-home");

        SendActivity.start(Screens.caller(), null, null, coin, wallet);
        Activity send = Screens.next(shot + "02-send", 20000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(to);
        Screens.click(send, R.id.btn_next);
        Activity amountScreen = Screens.next(shot + "03-amount", 20000);
        ((EditText) amountScreen.findViewById(R.id.et_send_amount)).setText(amount);
        if (memo != null) ((EditText) amountScreen.findViewById(R.id.et_send_mark)).setText(memo);
        Screens.save(amountScreen, shot + "03-amount");
        Screens.click(amountScreen, R.id.btn_next);

        Activity confirm = Screens.next(shot + "04-confirm", 20000);
        assertEquals(XrpAccountSendConfirmActivity.class, confirm.getClass());
        Screens.settle(500);
        Screens.save(confirm, shot + "04-confirm");
        Screens.click(confirm, R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment pwd = (DialogFragment) ((FragmentActivity) confirm).getSupportFragmentManager()
                .findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(AccountChains.PASSWORD);
        Screens.save(pwd, shot + "05-password");
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // Asynchronous pages answer through the app's handlers, some 300 ms later.
        Screens.settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        JSONObject posted = AccountChains.awaitBody(routes, sendRoute);

        Activity success = Screens.next(shot + "06-success", 20000);
        assertEquals(SendSuccessActivity.class, success.getClass());
        assertEquals(posted.getString("txHash").equals("any") ? "any" : posted.getString("txHash"),
                ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        return posted;
    }

    static String hex(byte[] b) {
        return HexFormat.of().formatHex(b);
    }
}
