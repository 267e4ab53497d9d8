package com.brarenia.www.ui.main.send;

import static com.brarenia.www.ServerRoutes.json;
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
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigInteger;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Sending ether as a person does: a wallet stored from the BIP39 test mnemonic (keys from the BTC
 * and ETH script pages), its ETH balance from the server, then the send screen, address, amount,
 * the confirm screen (gas price and nonce from the server, fee, password), an EIP-1559 transaction
 * signed by the ethext page, posted to the server's send endpoint, and the success screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendEthTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String TO = "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045";
    private static final String GAS_PRICE = "POST /brarenia/v2/eth/wallet/getGasPrice";
    private static final String SEND = "POST /brarenia/v2/wallet/sendEthTransaction";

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
    public void sendsEtherSignedByTheExtPageAndPostsIt() throws Exception {
        routes.reset();
        Screens.launchApp();
        Wallet wallet = storeWallet();
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);

        // The home screen syncs the wallet's address indexes with the server (the first ETH
        // address) and then asks for its balances: 1 ETH.
        routes.on("POST /brarenia/wallet/getCacheVersion", json("{\"status\":0,\"data\":{\"coinMap\":"
                + "{\"ETH\":{\"indexNo\":0,\"changeIndexNo\":0,\"coinType\":\"ETH\"}}}}"));
        routes.on("POST /brarenia/wallet/getBalance", json("{\"status\":0,\"data\":{\"Savings\":{\"ETH\":"
                + "{\"balance\":\"1000000000000000000\"}}}}"));
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("sendeth-00-home", 5000);
        routes.take("POST /brarenia/wallet/getBalance");
        Screens.settle(500);
        Screens.save(home, "sendeth-00-home");

        // Gas levels in wei (20 gwei best, 1.5 gwei tip) and the address's next nonce: 7.
        routes.on(GAS_PRICE, json("{\"status\":0,\"data\":{\"nonce\":7,\"free\":["
                + "{\"fee\":30000000000,\"time\":1,\"priority\":2000000000,\"best\":false},"
                + "{\"fee\":20000000000,\"time\":3,\"priority\":1500000000,\"best\":true},"
                + "{\"fee\":10000000000,\"time\":10,\"priority\":1000000000,\"best\":false}]}}"));
        routes.on(SEND, json("{\"status\":0,\"message\":\"\",\"data\":null}"));

        SendActivity.start(Screens.caller(), null, null, eth, wallet);
        Activity send = Screens.next("sendeth-01-send", 5000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.save(send, "sendeth-01-send");
        Screens.click(send, R.id.btn_next);

        Activity amount = Screens.next("sendeth-02-amount", 5000);
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText("0.01");
        Screens.save(amount, "sendeth-02-amount");
        Screens.click(amount, R.id.btn_next);

        Activity confirm = Screens.next("sendeth-03-confirm", 5000);
        assertEquals(EthAccountSendConfirmActivity.class, confirm.getClass());
        routes.take(GAS_PRICE);
        Screens.settle(300);
        Screens.save(confirm, "sendeth-03-confirm");
        // The app's gas limit for ETH, 25600, at the best level's 20 gwei.
        String fee = ((TextView) confirm.findViewById(R.id.tv_fee_hint)).getText().toString();
        assertTrue(fee, fee.startsWith("0.000512 ETH (20 Gwei)"));

        Screens.click(confirm, R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment pwd = (DialogFragment) ((FragmentActivity) confirm).getSupportFragmentManager()
                .findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        Screens.save(pwd, "sendeth-04-password");
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();

        // The page signs and hands "hash:raw" back; the app posts both to the server.
        JSONObject posted = new JSONObject(routes.take(SEND).getBody().readUtf8());
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(posted.getString("hexTx"));
        Transaction1559 type2 = (Transaction1559) tx.getTransaction();
        assertEquals(TO.toLowerCase(), tx.getTo().toLowerCase());
        assertEquals(new BigInteger("10000000000000000"), tx.getValue());
        assertEquals(1L, type2.getChainId());
        assertEquals(BigInteger.valueOf(7), tx.getNonce());
        assertEquals(BigInteger.valueOf(25600), tx.getGasLimit());
        assertEquals(BigInteger.valueOf(20000000000L), type2.getMaxFeePerGas());
        assertEquals(BigInteger.valueOf(1500000000L), type2.getMaxPriorityFeePerGas());
        assertEquals(ethAddress(), tx.getFrom().toLowerCase());
        assertEquals(Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(posted.getString("hexTx")))),
                posted.getString("txHash"));

        Activity success = Screens.next("sendeth-05-success", 5000);
        assertEquals(SendSuccessActivity.class, success.getClass());
        assertEquals(success.getString(R.string.title_activity_send_success),
                ((TextView) success.findViewById(R.id.tv_hint_title)).getText().toString());
        assertEquals(posted.getString("txHash"), ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
    }

    /** The first ETH address of the mnemonic, m/44'/60'/0'/0/0, derived here apart from the pages. */
    private static String ethAddress() {
        int h = Bip32ECKeyPair.HARDENED_BIT;
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(
                MnemonicUtils.generateSeed(MNEMONIC, "")), new int[]{44 | h, 60 | h, h, 0, 0});
        return "0x" + Keys.getAddress(key.getPublicKey());
    }

    /**
     * As GenerateWalletPresenter and InitWalletPresenter store an imported mnemonic: BTC keys from
     * the BTC page, ETH keys from the ETH page, secrets encrypted with the password, the wallet
     * stored with its coins BTC and ETH.
     */
    private static Wallet storeWallet() throws Exception {
        AtomicReference<JsResult> btc = new AtomicReference<>();
        BrareniaApp.get().getComponent().getBtcModel()
                .validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(MNEMONIC, 0, "", (f, r) -> btc.set(r));
        ServerRoutes.waitFor(() -> btc.get() != null);
        String[] keys = btc.get().getData();
        AtomicReference<JsResult> eth = new AtomicReference<>();
        BrareniaApp.get().getComponent().getEthModel().seedHexToPubAddr(keys[1], 0L, (f, r) -> eth.set(r));
        ServerRoutes.waitFor(() -> eth.get() != null);
        Wallet wallet = new Wallet();
        wallet.setName("Savings");
        wallet.setWalletType("cm");
        wallet.setMnemonic(MNEMONIC);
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
        wallet.setIsDefault(true);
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
}
