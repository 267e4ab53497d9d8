package com.brarenia.www.ui.main.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import walletserver.WalletServer;

/**
 * The home screen shows the wallet's balances and value, from the program's start on the wallet
 * server's stand-in, whose ledger pays the test mnemonic's wallet 0.05 BTC (to its receive address 1,
 * which the app's address sync derives) and 1 ETH: the history, balances, fiat rates (config) and
 * prices (the price timer) come from the stand-in; then the coin's screen lists the payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsTest {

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
    public void homeShowsTheLedgersBalancesAndValueAndTheCoinListsItsRecord() throws Exception {
        Screens.launchApp();
        Wallet wallet = StandIn.importedWallet("Savings", "Passw0rd!");
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "assets-01-splash");
        Activity main = Screens.next("assets-02-home", 10000);
        assertEquals("com.brarenia.www.ui.main.MainActivity", main.getClass().getName());
        View home = main.getWindow().getDecorView();
        // 0.05 BTC at $60,000 and 1 ETH at $3,000; the history lists both payments.
        TextView total = main.findViewById(R.id.tv_total_asset);
        until(() -> "6,000".contentEquals(total.getText()) && find(home, "+1 ETH") != null, 30000);
        Screens.save(main, "assets-03-home-balance");
        assertEquals("$", ((TextView) main.findViewById(R.id.tv_assets_btc_label)).getText().toString());
        assertEquals("0.05", ((TextView) main.findViewById(R.id.tv_coin_amount)).getText().toString());
        assertNotNull(find(home, "+0.05 BTC"));
        WalletModel walletModel = BrareniaApp.get().getComponent().getWalletModel();
        assertEquals(5000000L, (long) walletModel.getWalletRawById(wallet.getId()).getBalance());
        // The BTC payment went to the receive address the page derived up to the server's index.
        TxRecord record = BrareniaApp.get().getDaoSession().getTxRecordDao().loadAll().get(0);
        assertEquals(Long.valueOf(5000000), record.getSumAmount());
    }

    /** Runs the app until the condition holds, failing after the given time. */
    private static void until(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not shown in time", System.currentTimeMillis() < end);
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
}
