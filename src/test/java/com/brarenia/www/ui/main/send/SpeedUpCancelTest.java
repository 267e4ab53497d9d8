package com.brarenia.www.ui.main.send;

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
import com.brarenia.www.StandIn;
import com.brarenia.www.TestWallets;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import walletserver.Ledger;
import walletserver.WalletServer;

/**
 * Pending payments and what follows a send, from the program's start: a pending BTC payment is
 * sped up and a pending ETH payment cancelled from the transaction's detail screen, the success
 * screen saves the payee as a contact (and after a multi-send that stopped shows only what went
 * out), and an ERC20 approval revoke asks the nonce of its address.
 * On the wallet server's stand-in, whose blocks this class holds back (mined only when a test says),
 * so that the earlier payments stay pending.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpeedUpCancelTest {

    private static final String PASSWORD = "Passw0rd!";
    private static final String BTC_TO = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";
    private static final String ETH_TO = "0xd8dA6BF26964aF9D7eEd9e03E53415D37aA96045";
    /** The second receive address (m/44'/0'/0'/0/1) of the mnemonic, which the ledger pays 0.05 BTC. */
    private static final String ADDRESS_1 = "1Ak8PffB2meyfYnbXZR9EGfLfFZVpzJvQP";
    private static final String USDT = "0xdAC17F958D2ee523a2206206994597C13D831ec7";
    private static final String ROUTER = "0x7a250d5630B4cF539739dF2C5dAcb4c659F2488D";
    private static final String SENT_TX = "0x9c2e4d8fe97d881430de4e754b4205b9c27ce96715231cffc4337340cb110280";
    private static final HexFormat HEX = HexFormat.of();

    private static WalletServer server;

    private Wallet mWallet;

    @BeforeClass
    public static void startServer() {
        System.setProperty("brarenia.block_millis", "3600000");
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop(server);
        System.clearProperty("brarenia.block_millis");
    }

    @Before
    public void openApp() {
        Screens.launchApp();
        mWallet = StandIn.importedWallet("Savings", PASSWORD);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void aPendingBitcoinPaymentIsSpedUp() throws Exception {
        // Sent earlier and not mined: 0.01 BTC to BTC_TO, the change back, 4540 satoshi fee.
        Ledger.UtxoChain chain = server.ledger.utxo.get("BTC");
        String prevTx = chain.txs.get(0).txid;
        String pending = server.ledger.sendUtxo("BTC", pendingBtc(prevTx), new Ledger.Note()).txid;

        Activity detail = pendingRecord("btc", "-0.01 BTC");
        FragmentActivity speedUp = (FragmentActivity) choose(detail, R.string.tx_acceleration_title, "btc-05-speed-up");
        assertEquals(TxAccelerationActivity.class, speedUp.getClass());
        until(() -> server.calls("POST /brarenia/v2/bitcoin/wallet/getTxElement") > 0, 30000);
        Screens.settle(500);
        Screens.save(speedUp, "btc-06-speed-up-fee");
        Screens.click(speedUp, R.id.btn_next);
        password(speedUp, "btc-07-password");

        // The replacement takes the pending one's place: the same input spent again, the payee
        // keeps its 0.01 BTC, and the change pays a fee above the 4540 satoshi paid before.
        until(() -> chain.txs.stream().noneMatch(tx -> tx.txid.equals(pending)), 30000);
        Ledger.UtxoTx sent = chain.txs.get(chain.txs.size() - 1);
        assertEquals(0, sent.height);
        assertEquals(1, sent.inputs.size());
        assertEquals(prevTx, sent.inputs.get(0).getAsJsonObject().get("txHash").getAsString());
        long paid = 0;
        List<Long> amounts = new ArrayList<>();
        for (int i = 0; i < sent.outputs.size(); i++) {
            amounts.add(sent.outputs.get(i).getAsJsonObject().get("value").getAsLong());
            paid += amounts.get(i);
        }
        assertTrue(amounts.toString(), amounts.contains(1000000L));
        assertTrue("fee " + (5000000 - paid), 5000000 - paid > 4540);
        Screens.settle(500);
        Screens.save(speedUp, "btc-08-sent");
    }

    @Test
    public void aPendingEtherPaymentIsCancelled() throws Exception {
        String address = mWallet.getEthAddress();
        // Sent earlier at 10 gwei and not mined (what the other tests sent is).
        server.ledger.mine("ETH");
        BigInteger nonce = server.ledger.evm.get("ETH").nonce(address);
        String pending = server.ledger.sendEvm("ETH", signed(RawTransaction.createEtherTransaction(nonce,
                BigInteger.valueOf(10000000000L), BigInteger.valueOf(21000), ETH_TO,
                BigInteger.TEN.pow(16))), new Ledger.Note()).hash;

        Activity detail = pendingRecord("eth", "-0.01 ETH");
        Activity cancel = choose(detail, R.string.btn_cancel_tx, "eth-05-cancel");
        assertEquals(TxETHAccelerationActivity.class, cancel.getClass());
        until(() -> cancel.findViewById(R.id.btn_next).isEnabled(), 30000);
        Screens.settle(500);
        Screens.save(cancel, "eth-06-cancel-fee");
        Screens.click(cancel, R.id.btn_next);
        password((FragmentActivity) cancel, "eth-07-password");

        // The replacement: the same nonce, nothing paid, back to the wallet, at a higher gas price.
        List<Ledger.EvmTx> txs = server.ledger.evm.get("ETH").txs;
        until(() -> txs.stream().noneMatch(tx -> tx.hash.equals(pending)), 30000);
        Ledger.EvmTx sent = txs.get(txs.size() - 1);
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(sent.raw);
        assertEquals(nonce, tx.getNonce());
        assertEquals(BigInteger.ZERO, tx.getValue());
        assertTrue(sent.gasPrice.toString(), sent.gasPrice.longValue() > 12000000000L);
        assertEquals(address.toLowerCase(), tx.getTo().toLowerCase());
        assertEquals(address.toLowerCase(), tx.getFrom().toLowerCase());
    }

    @Test
    public void theSuccessScreenSavesThePayeeAsAContact() {
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);
        ArrayList<SendMultiItem> payees = new ArrayList<>();
        payees.add(new SendMultiItem("0.01", ETH_TO, null));
        // As the confirm screen opens it after a merchant fee payment.
        SendSuccessActivity.start(Screens.caller(), payees, SENT_TX, eth, null, false, false, null,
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
    public void theSuccessScreenOfAStoppedMultiSendShowsWhatWentOut() {
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);
        ArrayList<SendMultiItem> payees = new ArrayList<>();
        payees.add(new SendMultiItem("0.01", ETH_TO, null));
        payees.add(new SendMultiItem("0.02", ETH_TO, null));
        payees.add(new SendMultiItem("0.04", ETH_TO, null));
        // As the confirm screen opens it when the second of three payments fails: one went out.
        SendSuccessActivity.start(Screens.caller(), payees, null, eth, null, false, false, null,
                false, false, 1, "insufficient funds");
        FragmentActivity success = Screens.next("success-04-multi-stopped", 5000);
        Screens.settle(300);
        assertEquals("0.01 ETH", ((TextView) success.findViewById(R.id.et_send_amount)).getText().toString());
    }

    @Test
    public void anErc20RevokeAsksTheNonceOfItsAddress() throws Exception {
        // An approval given earlier and mined: the address's nonce is past 0.
        String address = mWallet.getEthAddress();
        Ledger.EvmChain chain = server.ledger.evm.get("ETH");
        server.ledger.sendEvm("ETH", signed(RawTransaction.createTransaction(chain.nonce(address),
                BigInteger.valueOf(10000000000L), BigInteger.valueOf(60000), USDT, "0x095ea7b3"
                        + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(ROUTER), 64)
                        + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(1000), 64))), new Ledger.Note());
        server.ledger.mine("ETH");
        BigInteger nonce = chain.nonce(address);
        Coin eth = BrareniaApp.get().getComponent().getCoinModel().getCoinRawByType(CoinType.ETH);

        // As the receive screen's approval warning opens it.
        ManageErc20ApproveActivity.start(Screens.caller(), mWallet, eth);
        FragmentActivity revoke = Screens.next("revoke-01", 5000);
        until(() -> server.calls("POST /brarenia/eth/checkAddressApprove") > 0, 20000);
        Screens.settle(500);
        Screens.save(revoke, "revoke-01-approvals");
        Screens.click(revoke, R.id.btn_next);
        password(revoke, "revoke-02-password");

        until(() -> chain.txs.get(chain.txs.size() - 1).block == 0, 30000);
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(chain.txs.get(chain.txs.size() - 1).raw);
        assertEquals(nonce, tx.getNonce());
        assertEquals(USDT.toLowerCase(), tx.getTo().toLowerCase());
        assertTrue("the allowance is revoked", chain.allowances.isEmpty());
    }

    // ---- helpers ----

    /** From the launcher to the home screen and its pending record's detail. */
    private Activity pendingRecord(String shot, String row) {
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, shot + "-01-splash");
        Activity main = Screens.next(shot + "-01-home", 10000);
        assertEquals(MainActivity.class, main.getClass());
        until(() -> find(main.getWindow().getDecorView(), row) != null, 20000);
        Screens.save(main, shot + "-02-home");
        tapRow(main, row);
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

    /** A transaction signed by the wallet's ETH key (m/44'/60'/0'/0/0), as its page signs. */
    private static String signed(RawTransaction tx) {
        return Numeric.toHexString(TransactionEncoder.signMessage(tx, 1L, Credentials.create(TestWallets.key(60, 0))));
    }

    /**
     * A payment from address 1: 0.01 BTC to BTC_TO and 3995460 satoshi change back, spending the
     * ledger's output. The stand-in checks no scripts, so it is written here unsigned.
     */
    private static String pendingBtc(String prevTx) {
        ByteBuffer tx = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        tx.putInt(1).put((byte) 1).put(HEX.parseHex(reversedHex(prevTx))).putInt(0).put((byte) 0).putInt(-3).put((byte) 2);
        for (Object[] out : new Object[][] {{BTC_TO, 1000000L}, {ADDRESS_1, 3995460L}}) {
            tx.putLong((Long) out[1]).put(new byte[] {25, 0x76, (byte) 0xa9, 0x14}).put(TestWallets.base58((String) out[0]), 1, 20)
                    .put(new byte[] {(byte) 0x88, (byte) 0xac});
        }
        return HEX.formatHex(tx.putInt(0).array(), 0, tx.position());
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
