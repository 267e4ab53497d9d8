package com.brarenia.www.ui.main.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.AccountChains;
import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.Steps;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.CoinDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import walletserver.WalletServer;

/**
 * The home screen shows the wallet's balances and value, from the program's start on the wallet
 * server's stand-in, whose ledger pays the test mnemonic's wallet 0.05 BTC (to its receive address 1,
 * which the app's address sync derives) and 1 ETH: the history, balances, fiat rates (config) and
 * prices (the price timer) come from the stand-in; then the coin's screen lists the payment. A
 * ledger of its own pays the wallet's ETH address 180 USDT, which home's coin strip shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsTest {

    private WalletServer server;

    @After
    public void tearDown() {
        Screens.endProcess();
        StandIn.stop(server);
        System.clearProperty("brarenia.ledger");
    }

    @Test
    public void homeShowsTheLedgersBalancesAndValueAndTheCoinListsItsRecord() throws Exception {
        server = StandIn.start();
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

    @Test
    public void homesCoinStripShowsTheErc20UsdtTheLedgerPaysAndTheBep20UsdtAdded() throws Exception {
        Path ledger = Files.createTempFile("ledger-usdt", ".json");
        Files.writeString(ledger, "{\"payments\": ["
                + "{\"coin\": \"ETH\", \"to\": \"0x9858EfFD232B4033E47d90003D41EC34EcaEda94\", \"amount\": \"180000000\","
                + " \"token\": \"0xdAC17F958D2ee523a2206206994597C13D831ec7\"},"
                + "{\"coin\": \"BSC\", \"to\": \"0x9858EfFD232B4033E47d90003D41EC34EcaEda94\", \"amount\": \"25000000000000000000\","
                + " \"token\": \"0x55d398326f99059fF775485246999027B3197955\"}]}");
        server = StandIn.start(ledger.toString());
        Files.delete(ledger);
        Screens.launchApp();
        StandIn.importedWallet("Savings", "Passw0rd!");
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "assets-usdt-01-splash");
        Activity main = Screens.next("assets-usdt-02-home", 10000);
        // The balance refresh finds the ERC20 USDT and adds it to the wallet's coins.
        until(() -> strip(main).contains("USDT 180"), 30000);
        Screens.save(main, "assets-usdt-03-home-erc20");

        // The wallet, its add-assets screen: BSC and its USDT added; both USDT show their amounts.
        Steps.row(main, R.id.tv_wallet_name, "Savings").performClick();
        Activity info = Screens.next("assets-usdt-04-wallet", 5000);
        Screens.click(info, R.id.fab_add);
        FragmentActivity screen = Screens.next("assets-usdt-05-add-assets", 20000);
        AddAssetsFragment assets = (AddAssetsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        AccountChains.addToken(assets, coins.getCoinRawByType(CoinType.BSC));
        AccountChains.addToken(assets, coins.getCoinRawByContractAddress(CoinType.BSC20, "0x55d398326f99059ff775485246999027b3197955"));
        screen.finish();
        info.finish();
        until(() -> strip(main).contains("USDT 180") && strip(main).contains("USDT 25"), 30000);
        Screens.save(main, "assets-usdt-06-home-both");
    }

    @Test
    public void theCoinsRecordsPageOnWhenAScrollPassesThePagesLastRow() throws Exception {
        // A ledger of 35 payments to the wallet's ETH address: more than one page of the coin's
        // screen (20) and of its store reads (30).
        StringBuilder payments = new StringBuilder();
        for (int i = 1; i <= 35; i++) {
            payments.append(i > 1 ? "," : "").append("{\"coin\": \"ETH\", \"to\": \"0x9858EfFD232B4033E47d90003D41EC34EcaEda94\",")
                    .append(" \"amount\": \"").append(i).append("000000000000000\"}");
        }
        Path ledger = Files.createTempFile("ledger-eth-payments", ".json");
        Files.writeString(ledger, "{\"payments\": [" + payments + "]}");
        server = StandIn.start(ledger.toString());
        Files.delete(ledger);
        Screens.launchApp();
        Wallet wallet = StandIn.importedWallet("Savings", "Passw0rd!");
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "records-01-splash");
        Activity main = Screens.next("records-02-home", 10000);
        until(() -> BrareniaApp.get().getDaoSession().getETHTransactionDao().count() == 35, 30000);

        Steps.row(main, R.id.tv_wallet_name, "Savings").performClick();
        Activity info = Screens.next("records-03-wallet", 5000);
        Steps.row(info, R.id.tv_coin_symbol, "ETH").performClick();
        FragmentActivity coin = Screens.next("records-04-eth", 5000);
        RecyclerView list = ((CoinDetailFragment) coin.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CoinDetailFragment).findFirst().get()).getRecyclerView();
        // The first page: a date row and 20 records. One quick scroll goes from its top to its end,
        // past the page's 20th row: the rest load.
        until(() -> list.getAdapter().getItemCount() == 21, 10000);
        list.scrollBy(0, 20000);
        until(() -> list.getAdapter().getItemCount() == 36, 10000);
        Screens.save(coin, "records-05-all");
    }

    /** The items of home's coin strip, each as its symbol and amount, scrolled into view in turn. */
    private static List<String> strip(Activity main) {
        AssetsCoinsLayout layout = main.findViewById(R.id.fl_assets_coins);
        List<String> items = new ArrayList<>();
        if (layout == null) {
            return items;
        }
        RecyclerView list = layout.getRecyclerView();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(20);
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(i);
            if (item != null) {
                items.add(((TextView) item.itemView.findViewById(R.id.tv_coin_symbol)).getText() + " "
                        + ((TextView) item.itemView.findViewById(R.id.tv_coin_amount)).getText());
            }
        }
        return items;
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
