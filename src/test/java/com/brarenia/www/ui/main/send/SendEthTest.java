package com.brarenia.www.ui.main.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import walletserver.Ledger;
import walletserver.WalletServer;

/**
 * Ether on the wallet server's stand-in, whose ledger pays the test mnemonic's first ETH address
 * 1 ETH. Sending as a person does: the send screen, address, amount, the confirm screen (gas price
 * and nonce from the server, fee, password), an EIP-1559 transaction signed by the ethext page and
 * posted to the server, the success screen; back home the history lists it and the balance drops.
 * Receiving: another device pays the wallet, and the server's socket event brings it home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendEthTest {

    private static final String PASSWORD = "Passw0rd!";
    private static final String TO = "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045";
    private static final String USDT = "0xdac17f958d2ee523a2206206994597c13d831ec7";
    /** The other device's key, whose address the ledger pays 2 ETH. */
    private static final String OTHER_KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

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
    public void sendsEtherSignedByTheExtPageAndTheHistoryAndBalanceShowIt() throws Exception {
        Screens.launchApp();
        Wallet wallet = StandIn.importedWallet("Savings", PASSWORD);
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);
        BigInteger before = server.ledger.evm.get("ETH").balance(ethAddress());

        MainActivity.start(Screens.caller());
        Activity home = Screens.next("sendeth-00-home", 5000);
        until(() -> find(home, "+1 ETH") != null, 30000);
        Screens.save(home, "sendeth-00-home");

        // The USDT (ERC20) send screen offers neither sending to many nor a zero-one entry.
        SendActivity.start(Screens.caller(), null, null, BrareniaApp.get().getComponent().getCoinModel()
                .getCoinRawByContractAddress(CoinType.ERC20, USDT), wallet);
        Activity usdtSend = Screens.next("sendeth-01-send-usdt", 5000);
        assertNull(find(usdtSend, usdtSend.getString(R.string.title_send_multi)));
        assertNull(find(usdtSend, usdtSend.getString(R.string.title_zero_one)));
        usdtSend.finish();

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
        TextView feeHint = confirm.findViewById(R.id.tv_fee_hint);
        until(() -> feeHint.getText().toString().contains("Gwei"), 10000);
        Screens.save(confirm, "sendeth-03-confirm");
        // The app's gas limit for ETH, 25600, at the best level's 20 gwei.
        assertTrue(feeHint.getText().toString(), feeHint.getText().toString().startsWith("0.000512 ETH (20 Gwei)"));

        Screens.click(confirm, R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment pwd = (DialogFragment) ((FragmentActivity) confirm).getSupportFragmentManager()
                .findFragmentByTag("PwdDialogFragment");
        assertNotNull("the password dialog", pwd);
        ((EditTextWapper) pwd.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(PASSWORD);
        Screens.save(pwd, "sendeth-04-password");
        pwd.getDialog().findViewById(R.id.dialog_btn_positive).performClick();

        Activity success = Screens.next("sendeth-05-success", 30000);
        assertEquals(SendSuccessActivity.class, success.getClass());
        assertEquals(success.getString(R.string.title_activity_send_success),
                ((TextView) success.findViewById(R.id.tv_hint_title)).getText().toString());
        // The ledger holds the page's signed transaction under its keccak hash.
        List<Ledger.EvmTx> txs = server.ledger.evm.get("ETH").txs;
        Ledger.EvmTx sent = txs.get(txs.size() - 1);
        assertEquals(sent.hash, ((TextView) success.findViewById(R.id.tv_txhash)).getText().toString());
        assertEquals(ethAddress(), sent.from.toLowerCase());
        assertEquals(TO.toLowerCase(), sent.receive.toLowerCase());
        assertEquals(new BigInteger("10000000000000000"), sent.value);

        // Home again: the send is listed and the balance dropped by 0.01 ETH and 21000 gas at 20 gwei.
        until(() -> find(home, "-0.01 ETH") != null, 30000);
        Screens.save(home, "sendeth-06-home-after");
        BigInteger left = before.subtract(new BigInteger("10420000000000000"));
        assertEquals(left, server.ledger.evm.get("ETH").balance(ethAddress()));
        until(() -> left.toString().equals(BrareniaApp.get().getComponent().getEthModel()
                .getEthWalletRawByWalletId(wallet.getId()).getWei()), 10000);
    }

    @Test
    public void aPaymentFromAnotherDeviceArrivesThroughTheSocket() throws Exception {
        Screens.launchApp();
        Wallet wallet = StandIn.importedWallet("Savings", PASSWORD);
        MainActivity.start(Screens.caller());
        Activity home = Screens.next("sendeth-10-home", 5000);
        until(() -> find(home, "+1 ETH") != null, 30000);
        BigInteger before = server.ledger.evm.get("ETH").balance(ethAddress());

        // The other device signs 0.5 ETH to this wallet and its app posts it to the server.
        Credentials other = Credentials.create(OTHER_KEY);
        RawTransaction payment = RawTransaction.createEtherTransaction(BigInteger.ZERO,
                BigInteger.valueOf(20000000000L), BigInteger.valueOf(21000), ethAddress(), new BigInteger("500000000000000000"));
        String hex = Numeric.toHexString(TransactionEncoder.signMessage(payment, 1L, other));
        String body = "{\"address\":\"" + other.getAddress() + "\",\"to\":\"" + ethAddress() + "\",\"hexTx\":\"" + hex + "\"}";
        try (Response posted = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/brarenia/v2/wallet/sendEthTransaction")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute()) {
            assertTrue(posted.body().string().contains("\"status\":0"));
        }

        // No one touches this device: the server's event makes it refresh, and the payment shows.
        until(() -> find(home, "+0.5 ETH") != null, 30000);
        Screens.save(home, "sendeth-11-home-received");
        String wei = before.add(new BigInteger("500000000000000000")).toString();
        until(() -> wei.equals(BrareniaApp.get().getComponent().getEthModel()
                .getEthWalletRawByWalletId(wallet.getId()).getWei()), 10000);
    }

    /** Runs the app until the condition holds, failing after the given time. */
    private static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not shown in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
    }

    /** The shown text view of the screen with exactly this text. */
    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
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

    /** The first ETH address of the mnemonic, m/44'/60'/0'/0/0, derived here apart from the pages. */
    private static String ethAddress() {
        int h = Bip32ECKeyPair.HARDENED_BIT;
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(
                MnemonicUtils.generateSeed(StandIn.MNEMONIC, "")), new int[]{44 | h, 60 | h, h, 0, 0});
        return "0x" + Keys.getAddress(key.getPublicKey());
    }
}
