package com.brarenia.www.ui.main.send;

import static com.brarenia.www.ServerRoutes.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.ServerRoutes;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsResult;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;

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
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;

import java.io.IOException;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Pending payments and what follows a send, from the program's start: a pending BTC payment is
 * sped up and a pending ETH payment cancelled from the transaction's detail screen, the success
 * screen saves the payee as a contact, and an ERC20 approval revoke asks the nonce of its address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpeedUpCancelTest {

    private static final String MNEMONIC =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PASSWORD = "Passw0rd!";
    private static final String BTC_TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";
    private static final String ETH_TO = "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045";
    /** The second receive address (m/44'/0'/0'/0/1) of the mnemonic: the address sync stores it. */
    private static final String ADDRESS_1 = "1Ak8PffB2meyfYnbXZR9EGfLfFZVpzJvQP";
    private static final String PREV_TX = "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b";
    private static final String PENDING_TX = "9c2e4d8fe97d881430de4e754b4205b9c27ce96715231cffc4337340cb110280";
    private static final String GAS_PRICE = "POST /brarenia/v2/eth/wallet/getGasPrice";
    private static final String ETH_SEND = "POST /brarenia/v2/wallet/sendEthTransaction";
    private static final String BTC_SEND = "POST /brarenia/v2/bitcoin/wallet/sendTransaction";

    private static MockWebServer server;
    private static final ServerRoutes routes = new ServerRoutes();

    private Wallet mWallet;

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
    public void openApp() throws Exception {
        routes.reset();
        routes.on("POST /brarenia/wallet/getCacheVersion", json("{\"status\":0,\"data\":{\"coinMap\":"
                + "{\"BTC\":{\"indexNo\":1,\"changeIndexNo\":0,\"coinType\":\"BTC\"},"
                + "\"ETH\":{\"indexNo\":0,\"changeIndexNo\":0,\"coinType\":\"ETH\"}}}}"));
        Screens.launchApp();
        mWallet = storeWallet();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void aPendingBitcoinPaymentIsSpedUp() throws Exception {
        String from = ADDRESS_1;
        // Sent earlier and not mined: 0.01 BTC to BTC_TO, the change back, 4540 satoshi fee.
        routes.on("POST /brarenia/wallet/getAllTxList", json("{\"status\":0,\"data\":{\"BTC\":[{\"txHash\":\""
                + PENDING_TX + "\",\"createdTime\":\"1700000000\",\"timestamp\":1700000000,\"height\":0,\"txType\":0,"
                + "\"inputs\":[{\"address\":\"" + from + "\",\"value\":5000000,\"txHash\":\"" + PREV_TX + "\",\"vIndex\":1}],"
                + "\"outputs\":[{\"address\":\"" + BTC_TO + "\",\"value\":1000000},"
                + "{\"address\":\"" + from + "\",\"value\":3995460}]}]}}"));
        routes.on("POST /brarenia/v2/bitcoin/wallet/getTxElement", json("{\"status\":0,\"data\":{\"utxo\":[],"
                + "\"fees\":[{\"fee\":20,\"time\":10,\"priority\":1,\"best\":true}],\"blockHeight\":800100}}"));
        routes.on(BTC_SEND, json("{\"status\":0,\"data\":{}}"));

        Activity detail = pendingRecord("btc", "BTC", "-0.01 BTC");
        FragmentActivity speedUp = (FragmentActivity) choose(detail, R.string.tx_acceleration_title, "btc-05-speed-up");
        assertEquals(TxAccelerationActivity.class, speedUp.getClass());
        routes.take("POST /brarenia/v2/bitcoin/wallet/getTxElement");
        Screens.settle(500);
        Screens.save(speedUp, "btc-06-speed-up-fee");
        Screens.click(speedUp, R.id.btn_next);
        password(speedUp, "btc-07-password");

        until(() -> routes.count(BTC_SEND) > 0, 30000);
        JSONObject sent = routes.body(BTC_SEND);
        // The same input is spent again; the payee keeps its 0.01 BTC, and the change pays a fee
        // above the 4540 satoshi paid before.
        byte[] raw = java.util.HexFormat.of().parseHex(sent.getString("hexTx"));
        java.nio.ByteBuffer tx = java.nio.ByteBuffer.wrap(raw).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        tx.getInt();
        assertEquals("one input", 1, tx.get());
        byte[] prevout = new byte[32];
        tx.get(prevout);
        assertEquals(reversedHex(PREV_TX), java.util.HexFormat.of().formatHex(prevout));
        assertEquals(1, tx.getInt());
        tx.position(tx.position() + 1 + (tx.get(tx.position()) & 0xff) + 4);
        long paid = 0;
        List<Long> amounts = new ArrayList<>();
        for (int outputs = tx.get(); outputs > 0; outputs--) {
            long amount = tx.getLong();
            amounts.add(amount);
            paid += amount;
            tx.position(tx.position() + 1 + (tx.get(tx.position()) & 0xff));
        }
        assertTrue(amounts.toString(), amounts.contains(1000000L));
        assertTrue("fee " + (5000000 - paid), 5000000 - paid > 4540);
        Screens.settle(500);
        Screens.save(speedUp, "btc-08-sent");
    }

    @Test
    public void aPendingEtherPaymentIsCancelled() throws Exception {
        String address = mWallet.getEthAddress();
        // Sent earlier with nonce 5 at 10 gwei and not mined.
        routes.on("POST /brarenia/wallet/getAllTxList", json("{\"status\":0,\"data\":{\"ETH\":[{\"id\":1,\"txHash\":"
                + "\"0x" + PENDING_TX + "\",\"ethFrom\":\"" + address + "\",\"ethTo\":\"" + ETH_TO + "\",\"receive\":\""
                + ETH_TO + "\",\"amountValueHex\":\"0x2386f26fc10000\",\"gas\":\"21000\",\"gasPrice\":\"10000000000\","
                + "\"gasLimit\":\"21000\",\"nonce\":\"5\",\"blockNumberInt\":0,\"createdTime\":\"1700000000\","
                + "\"timestamp\":1700000000,\"inOut\":2}]}}"));
        routes.on(GAS_PRICE, json("{\"status\":0,\"data\":{\"nonce\":5,\"free\":["
                + "{\"fee\":20000000000,\"time\":3,\"priority\":1500000000,\"best\":true}]}}"));
        routes.on(ETH_SEND, json("{\"status\":0,\"message\":\"\",\"data\":null}"));

        Activity detail = pendingRecord("eth", "ETH", "-0.01 ETH");
        Activity cancel = choose(detail, R.string.btn_cancel_tx, "eth-05-cancel");
        assertEquals(TxETHAccelerationActivity.class, cancel.getClass());
        until(() -> routes.count(GAS_PRICE) > 0, 30000);
        assertEquals(address, routes.body(GAS_PRICE).getString("address"));
        Screens.settle(500);
        Screens.save(cancel, "eth-06-cancel-fee");
        Screens.click(cancel, R.id.btn_next);
        password((FragmentActivity) cancel, "eth-07-password");

        // The replacement: the same nonce, nothing paid, back to the wallet, at a higher gas price.
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(
                new JSONObject(routes.take(ETH_SEND).getBody().readUtf8()).getString("hexTx"));
        assertEquals(BigInteger.valueOf(5), tx.getNonce());
        assertEquals(BigInteger.ZERO, tx.getValue());
        assertEquals(address.toLowerCase(), tx.getTo().toLowerCase());
        assertEquals(address.toLowerCase(), tx.getFrom().toLowerCase());
    }

    @Test
    public void theSuccessScreenSavesThePayeeAsAContact() {
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);
        ArrayList<SendMultiItem> payees = new ArrayList<>();
        payees.add(new SendMultiItem("0.01", ETH_TO, null));
        // As the confirm screen opens it after a merchant fee payment.
        SendSuccessActivity.start(Screens.caller(), payees, "0x" + PENDING_TX, eth, null, false, false, null,
                false, true, 0, null);
        FragmentActivity success = Screens.next("success-01", 5000);
        Screens.settle(300);
        assertEquals(success.getString(R.string.title_activity_send_success) + "\n"
                        + success.getString(R.string.merchantfee_payment_note),
                ((TextView) success.findViewById(R.id.tv_hint_title)).getText().toString());
        Screens.click(success, R.id.btn_create_contact);
        DialogFragment add = (DialogFragment) success.getSupportFragmentManager().findFragmentByTag("AddContactDialog");
        assertNotNull("the add-contact dialog", add);
        ((EditTextWapper) add.getDialog().findViewById(R.id.etw_contact_name)).getEtText().setText("Vitalik");
        Screens.save(add, "success-02-add-contact");
        add.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (BrareniaApp.get().getDaoSession().getContactDao().count() == 0 && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        Screens.save(success, "success-03-added");
        List<Contact> contacts = BrareniaApp.get().getDaoSession().getContactDao().loadAll();
        assertEquals(1, contacts.size());
        assertEquals("Vitalik", contacts.get(0).getContactName());
        assertEquals(ETH_TO, contacts.get(0).getAddress());
        assertEquals("ETH", contacts.get(0).getWalletType());
        assertEquals(View.GONE, success.findViewById(R.id.ll_add_contact).getVisibility());
    }

    @Test
    public void anErc20RevokeAsksTheNonceOfItsAddress() throws Exception {
        routes.on("POST /brarenia/eth/checkAddressApprove", json("{\"status\":0,\"data\":{"
                + "\"0xdAC17F958D2ee523a2206206994597C13D831ec7_0x7a250d5630B4cF539739dF2C5dAcb4c659F2488D_x\":\"1000\"}}"));
        routes.on(GAS_PRICE, json("{\"status\":0,\"data\":{\"nonce\":11,\"free\":["
                + "{\"fee\":20000000000,\"time\":3,\"priority\":1500000000,\"best\":true}]}}"));
        routes.on(ETH_SEND, json("{\"status\":0,\"message\":\"\",\"data\":null}"));
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);

        // As the receive screen's approval warning opens it.
        ManageErc20ApproveActivity.start(Screens.caller(), mWallet, eth);
        FragmentActivity revoke = Screens.next("revoke-01", 5000);
        routes.take("POST /brarenia/eth/checkAddressApprove");
        Screens.settle(500);
        Screens.save(revoke, "revoke-01-approvals");
        Screens.click(revoke, R.id.btn_next);
        password(revoke, "revoke-02-password");

        assertEquals(mWallet.getEthAddress(), routes.body(GAS_PRICE).getString("address"));
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(
                new JSONObject(routes.take(ETH_SEND).getBody().readUtf8()).getString("hexTx"));
        assertEquals(BigInteger.valueOf(11), tx.getNonce());
        assertEquals("0xdac17f958d2ee523a2206206994597c13d831ec7", tx.getTo().toLowerCase());
    }

    // ---- helpers ----

    /** From the launcher to the home screen, the wallet, the coin and its pending record's detail. */
    private Activity pendingRecord(String shot, String coin, String row) {
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, shot + "-01-splash");
        Activity main = Screens.next(shot + "-01-home", 10000);
        assertEquals(MainActivity.class, main.getClass());
        until(() -> routes.count("POST /brarenia/wallet/getAllTxList") > 0, 20000);
        Screens.settle(1000);
        tapRow(main, "Savings");
        Activity info = Screens.next(shot + "-02-wallet", 5000);
        Screens.settle(300);
        tapRow(info, coin);
        Activity coinScreen = Screens.next(shot + "-03-coin", 5000);
        until(() -> find(coinScreen.getWindow().getDecorView(), row) != null, 10000);
        tapRow(coinScreen, row);
        Activity detail = Screens.next(shot + "-04-detail", 5000);
        Screens.settle(300);
        return detail;
    }

    /** The detail screen's "speed up or cancel", then the given choice. */
    private static Activity choose(Activity detail, int choice, String shot) {
        shadowOf(detail).clickMenuItem(1);
        Screens.settle(300);
        ListDialog<?, ?> menu = findListDialog(((FragmentActivity) detail).getSupportFragmentManager().getFragments());
        assertNotNull("no speed-up or cancel offered", menu);
        Screens.save(menu, shot + "-menu");
        View item = find(menu.getDialog().getWindow().getDecorView(), detail.getString(choice));
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return Screens.next(shot, 5000);
    }

    private static void password(FragmentActivity activity, String shot) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment pwd = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).getEtText().setText(PASSWORD);
        Screens.save(pwd, shot);
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
    }

    /** The wallet as an import stores it: BTC keys from the bitcoin page, ETH keys from the eth page. */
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
        wallet.setIsBackuped(true);
        wallet.setIsDefault(true);
        wallet.setLocked(false);
        WalletModel wallets = BrareniaApp.get().getComponent().getWalletModel();
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        long id = wallets.insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        wallet.setId(id);
        wallets.updateWalletCoinConfig(wallet, StringUtils.buildAllCoinConfig(Arrays.asList(
                coins.getCoinRawByType(CoinType.BTC), coins.getCoinRawByType(CoinType.ETH))));
        BrareniaApp.get().setWallets(wallets.getRawWallets());
        return wallets.getWalletRawById(id);
    }

    private static String reversedHex(String hex) {
        StringBuilder out = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            out.append(hex, i, i + 2);
        }
        return out.toString();
    }

    private static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
    }

    private static void tapRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(300);
    }

    private static ListDialog<?, ?> findListDialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ListDialog) {
                return (ListDialog<?, ?>) fragment;
            }
            ListDialog<?, ?> child = findListDialog(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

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
}
