package com.brarenia.www.ui.main.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.TestWallets;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsActivity;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;

import walletserver.Accounts;
import walletserver.EosNode;
import walletserver.WalletServer;

/**
 * EOS jobs from the program's start on the wallet server's stand-in, whose ledger gives the
 * wallet's EOS key an account with 10 EOS, with the EOS page signing and pushing to the stand-in's
 * EOS node: a transfer, a RAM purchase and an account made for another wallet, each checked here
 * apart from the page, executed on the ledger's EOS accounts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EosJobsTest {

    private static final String ACCOUNT = "savingsacct1";
    private static final String TO = "friendacct12";
    private static final String NEW = "newfriend123";
    private static final String NEW_KEY = "EOS62cPUiWnLqbUjiBMxbEU4pm4Hp5X3RGk4KMTadvZNygjX72yHW";
    private WalletServer server;
    private Activity home;

    @Before
    public void startServer() {
        server = StandIn.start("src/test/resources/ledger-coins.json");
    }

    @After
    public void tearDown() {
        Steps.endProcess();
        StandIn.stop(server);
    }

    @Test
    public void transfersEos() throws Exception {
        Wallet wallet = walletWithEos();
        Coin eos = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.EOS);
        // The receiver's account exists on the ledger (-1 from the server's check).
        SendActivity.start(Screens.caller(), null, null, eos, wallet);
        Activity send = Screens.next("eos-01-send", 5000);
        ((EditText) send.findViewById(R.id.et_send_address)).setText(TO);
        Screens.click(send, R.id.btn_next);
        // The one-time tip that an EOS account is not a wallet id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DialogFragment tip = Steps.dialog(send, "MessageConfirmDialog");
        Screens.save(tip, "eos-01-tip");
        tip.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity amount = Screens.next("eos-02-amount", 5000);
        ((EditText) amount.findViewById(R.id.et_send_amount)).setText("1.5");
        Screens.click(amount, R.id.btn_next);
        Activity confirm = Screens.next("eos-03-confirm", 5000);
        Screens.settle(500);
        Screens.click(confirm, R.id.btn_next);
        int before = node().pushed().size();
        Steps.password(confirm, TestWallets.PASSWORD);

        // eosio.token transfer of 1.5000 EOS from the wallet's account, signed by its EOS key.
        JSONObject action = pushedAndSigned(before);
        assertEquals("eosio.token", action.getString("account"));
        assertEquals("transfer", action.getString("name"));
        assertEquals(name(ACCOUNT) + name(TO) + "983a000000000000" + "04" + "454f5300000000" + "00", action.getString("hex_data"));
        assertEquals(SendSuccessActivity.class, Screens.next("eos-04-success", 20000).getClass());
        // Executed on the ledger: 1.5 EOS moved from the account to the receiver's.
        Accounts.AccountChain chain = server.ledger.account.get("EOS");
        assertEquals(BigInteger.valueOf(100000 - 15000), chain.balance(ACCOUNT));
        assertEquals(BigInteger.valueOf(10000 + 15000), chain.balance(TO));
    }

    @Test
    public void buysRam() throws Exception {
        Wallet wallet = walletWithEos();
        Coin eos = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.EOS);
        // The chain's RAM market: 1/16384 EOS a byte.
        EosResourceActivity.start(Screens.caller(), wallet, eos);
        Activity resources = Screens.next("ram-01-resources", 5000);
        Steps.await(() -> server.calls("POST /brarenia/eos/getEosParams") > 0);
        Screens.settle(300);
        Screens.save(resources, "ram-01-resources");
        Screens.click(resources, R.id.btn_next);
        // Operation: buy RAM, for 2 EOS, for the wallet's own account.
        DialogFragment operations = Steps.dialog(resources, "SelectGeneralIntLevelDailog");
        Screens.save(operations, "ram-02-operations");
        Steps.find(operations.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment buy = Steps.dialog(resources, "GeneralTwoInputsDialogFragment");
        ((EditTextWapper) buy.getDialog().findViewById(R.id.etw_input1)).setText("2");
        ((EditTextWapper) buy.getDialog().findViewById(R.id.etw_input2)).setText(ACCOUNT);
        Screens.save(buy, "ram-03-buy");
        buy.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(300);
        int before = node().pushed().size();
        Steps.password(resources, TestWallets.PASSWORD);

        // eosio buyrambytes: the account pays for 32768 bytes for itself.
        JSONObject action = pushedAndSigned(before);
        assertEquals("eosio", action.getString("account"));
        assertEquals("buyrambytes", action.getString("name"));
        assertEquals(name(ACCOUNT) + name(ACCOUNT) + "00800000", action.getString("hex_data"));
        // The node took it: the screen says it is done.
        Steps.await(() -> ((FragmentActivity) resources).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CompleteDialog));
        // The stand-in's event for the account has the home screen keep its new balance; when the
        // dialog has had its time the screen reads it again: 7.9999 EOS and 40 KiB of RAM.
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        long end = System.currentTimeMillis() + 30000;
        while (!coins.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), eos.getId()).getBalance().startsWith("79999_0|")) {
            assertTrue("the balance is kept", System.currentTimeMillis() < end);
            Screens.settle(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CompleteDialog.DELAY_MILLIS + 100));
        Screens.settle(300);
        Screens.save(resources, "ram-04-after");
        assertEquals("7.9999", ((TextView) resources.findViewById(R.id.tv_available)).getText().toString());
        assertTrue(((TextView) resources.findViewById(R.id.tv_resource_ram)).getText().toString().contains("/ 40.00 KB"));
        // The account's RAM grew by 32768 bytes, paid at the market's price (2.0001 EOS, rounded up).
        Accounts.AccountChain chain = server.ledger.account.get("EOS");
        assertEquals(BigInteger.valueOf(100000 - 20001), chain.balance(ACCOUNT));
        assertEquals(8192 + 32768, chain.account(ACCOUNT).get("ram").getAsLong());
    }

    @Test
    public void createsAnAccountForAnotherWalletAtTheCostShown() throws Exception {
        Wallet wallet = walletWithEos();
        // The home screen's scan reads the other wallet's new account code.
        Screens.click(home, R.id.tv_shortcut_scan);
        Steps.await(() -> {
            android.content.Intent next = shadowOf(Screens.app()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(Screens.app()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        Activity scanner = Screens.next("eosnew-01-scan", 1000);
        java.lang.reflect.Method scanned = QrCodeNewActivity.class.getDeclaredMethod("onScanQRCodeSuccess", String.class);
        scanned.setAccessible(true);
        scanned.invoke(scanner, "eos:new_eos_account-?accountName=" + NEW + "&activeKey=" + NEW_KEY + "&ownerKey=" + NEW_KEY);
        Activity pay = Screens.next("eosnew-02-pay", 5000);
        Steps.await(() -> server.calls("POST /brarenia/wallet/getBalance") > 0);
        Screens.settle(500);
        Screens.save(pay, "eosnew-02-pay");
        assertEquals("1.55", ((EditText) pay.findViewById(R.id.et_send_amount)).getText().toString());

        // The paying wallet, then the new account's CPU stake (1 EOS) and name, the password.
        Screens.click(pay, R.id.btn_next);
        DialogFragment wallets = Steps.dialog(pay, "SelectWalletDailog");
        Steps.find(wallets.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DialogFragment account = Steps.dialog(pay, "GeneralTwoInputsDialogFragment");
        Screens.save(account, "eosnew-03-account");
        account.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Steps.await(() -> server.calls("POST /brarenia/eos/accountExists") > 0);
        int before = node().pushed().size();
        Steps.password(pay, TestWallets.PASSWORD);

        // newaccount with the key, its 8 KiB of RAM and its NET and CPU stakes, paid by the wallet's
        // account: 1.55 EOS, the amount the screen showed.
        Steps.await(() -> node().pushed().size() == before + 1);
        org.json.JSONArray actions = new JSONObject(node().pushed().get(before).toString()).getJSONArray("actions");
        assertEquals("newaccount buyrambytes delegatebw", actions.getJSONObject(0).getString("name") + " "
                + actions.getJSONObject(1).getString("name") + " " + actions.getJSONObject(2).getString("name"));
        Accounts.AccountChain chain = server.ledger.account.get("EOS");
        assertEquals(NEW_KEY, chain.account(NEW).get("key").getAsString());
        assertEquals(8192, chain.account(NEW).get("ram").getAsLong());
        assertEquals(BigInteger.valueOf(100000 - 15500), chain.balance(ACCOUNT));
    }

    @Test
    public void aCpuStakeToAnInvalidReceiverSaysWhy() throws Exception {
        Wallet wallet = walletWithEos();
        Coin eos = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.EOS);
        EosResourceActivity.start(Screens.caller(), wallet, eos);
        Activity resources = Screens.next("cpu-01-resources", 5000);
        Steps.await(() -> server.calls("POST /brarenia/eos/getEosParams") > 0);
        Screens.settle(300);
        // Stake CPU, 1 EOS, to a name no EOS account can have.
        Screens.click(resources, R.id.btn_next);
        DialogFragment operations = Steps.dialog(resources, "SelectGeneralIntLevelDailog");
        Steps.find(operations.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DialogFragment stake = Steps.dialog(resources, "GeneralTwoInputsDialogFragment");
        ((EditTextWapper) stake.getDialog().findViewById(R.id.etw_input1)).setText("1");
        ((EditTextWapper) stake.getDialog().findViewById(R.id.etw_input2)).setText("Friend.Acct!");
        stake.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        Screens.settle(300);
        Screens.save(stake, "cpu-02-refused");
        TextView why = stake.getDialog().findViewById(R.id.tv_error_msg);
        assertTrue(why.isShown());
        assertEquals(resources.getString(R.string.not_a_valid_eos_account), why.getText().toString());
    }

    private EosNode node() {
        return (EosNode) server.nodes.get("eos");
    }

    /**
     * The one transaction pushed to the node after the given count: signed (SIG_K1) over the chain id, the packed
     * transaction and the empty context-free data by the wallet's EOS key (m/44'/194'/0'/0/0),
     * with one action authorized by the wallet's account; that action.
     */
    private JSONObject pushedAndSigned(int before) throws Exception {
        Steps.await(() -> node().pushed().size() == before + 1);
        JSONObject tx = new JSONObject(node().pushed().get(before).toString());
        byte[] packed = Numeric.hexStringToByteArray(tx.getString("packed_trx"));
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(concat(
                Numeric.hexStringToByteArray(EosNode.CHAIN_ID), packed, new byte[32]));
        String text = tx.getJSONArray("signatures").getString(0);
        assertTrue(text, text.startsWith("SIG_K1_"));
        byte[] raw = TestWallets.base58(text.substring(7));
        byte[] sig = Arrays.copyOf(raw, 65);
        RIPEMD160Digest check = new RIPEMD160Digest();
        check.update(sig, 0, 65);
        check.update("K1".getBytes(StandardCharsets.US_ASCII), 0, 2);
        byte[] sum = new byte[20];
        check.doFinal(sum, 0);
        assertArrayEquals(Arrays.copyOf(sum, 4), Arrays.copyOfRange(raw, 65, 69));
        BigInteger key = Sign.signedMessageHashToKey(digest, new Sign.SignatureData((byte) (sig[0] - 4),
                Arrays.copyOfRange(sig, 1, 33), Arrays.copyOfRange(sig, 33, 65)));
        assertEquals(TestWallets.key(194, 0).getPublicKey(), key);
        assertEquals(1, tx.getJSONArray("actions").length());
        JSONObject action = tx.getJSONArray("actions").getJSONObject(0);
        assertEquals("[{\"actor\":\"" + ACCOUNT + "\",\"permission\":\"active\"}]",
                action.getJSONArray("authorization").toString());
        return action;
    }

    /** An account name as EOS serializes it: 12 characters of 5 bits, little-endian, in hex. */
    private static String name(String account) {
        long value = 0;
        for (int i = 0; i < 12; i++) {
            int c = i < account.length() ? account.charAt(i) : 0;
            int symbol = c >= 'a' && c <= 'z' ? c - 'a' + 6 : c >= '1' && c <= '5' ? c - '1' + 1 : 0;
            value |= (long) (symbol & 0x1f) << (64 - 5 * (i + 1));
        }
        return Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(Long.reverseBytes(value)).and(
                BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE)), 16);
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    /**
     * A wallet that added EOS by searching it (key from the EOS page; the server answers the
     * account of the key, which its ledger made with 10 EOS, 8 KiB of RAM and some stake): the
     * balance the home screen stores once the server reports it.
     */
    private Wallet walletWithEos() throws Exception {
        Screens.launchApp();
        Wallet wallet = TestWallets.store("Savings");
        StandIn.register(wallet);
        MainActivity.start(Screens.caller());
        home = Screens.next("eos-00-home", 5000);
        Steps.await(() -> server.calls("POST /brarenia/bitcoin/wallet/getConfig2") > 0);
        Screens.settle(300);
        AddAssetsActivity.start(Screens.caller(), wallet, false, "WalletInfoActivity");
        Activity assets = Screens.next("eos-00-assets", 5000);
        Screens.click(assets, R.id.ll_search_box);
        Activity search = Screens.next("eos-00-search", 5000);
        EditText query = search.findViewById(R.id.searchView);
        query.setText("EOS");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(500);
        View row = Steps.row(search, R.id.tv_coin_symbol, "EOS");
        row.findViewById(R.id.iv_plus).performClick();
        Screens.settle(300);
        Steps.password(search, TestWallets.PASSWORD);
        // Added, the home screen refreshes and stores the account's balance: 10 EOS available, 0.1
        // EOS staked for NET and CPU each, RAM.
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        Coin eos = coins.getCoinRawByType(CoinType.EOS);
        Steps.await(() -> {
            CoinWallet account = coins.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), eos.getId());
            return account != null && account.getBalance() != null && account.getBalance().startsWith("100000_0|1000_1000|1000_1000|8192_");
        });
        assertEquals(ACCOUNT, coins.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), eos.getId()).getPubAddress());
        return BrareniaApp.get().getComponent().getWalletModel().getWalletRawById(wallet.getId());
    }
}
