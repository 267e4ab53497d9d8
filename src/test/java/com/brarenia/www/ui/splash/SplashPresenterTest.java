package com.brarenia.www.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.guide.GuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash's coin list: config/coins.json seeds the coin table on the first start, and a later
 * start adds nothing twice.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {

    @After
    public void dropEventBus() {
        Screens.dropEventBus();
    }

    private static void startSplash() {
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.start(launch, "splash-coins");
        // Seeding succeeded: the splash goes on to the wallets (none yet: the guide) without the
        // "coins not updated" message.
        assertEquals(GuideActivity.class.getName(), Screens.next("splash-guide", 10000).getClass().getName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStartStoresEveryCoinOfTheConfig() throws Exception {
        startSplash();

        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        int mainCoins = 0;
        for (CoinType type : CoinType.values()) {
            if (type.name().endsWith("20")) {
                continue; // tokens: no row of their own in the config
            }
            Coin coin = coins.getCoinRawByType(type);
            assertNotNull(type + " is stored", coin);
            assertEquals(type.getSymbol(), coin.getSymbol());
            // Its icon is an asset that opens.
            Screens.app().getAssets().open(coin.getIcon().replace("file:///android_asset/", "")).close();
            mainCoins++;
        }
        assertEquals(8, (int) coins.getCoinRawByType(CoinType.BTC).getDecimals());
        assertEquals(1d, coins.getCoinRawByType(CoinType.BTC).getBtcRate(), 0);
        assertEquals(10, (int) coins.getCoinRawByType(CoinType.DOT).getDecimals());
        // The fixed tokens join the coins of the config.
        Coin usdt = coins.getCoinRawByContractAddress(CoinType.ERC20, "0xdac17f958d2ee523a2206206994597c13d831ec7");
        assertEquals("USDT", usdt.getSymbol());
        assertEquals(6, (int) usdt.getDecimals());
        assertNotNull(coins.getCoinRawByContractAddress(CoinType.TRC20, "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"));
        assertEquals(mainCoins + 17, coins.getCoinCount());
    }

    /**
     * On a later start only coins new to the config are added (here one the table lacks), nothing
     * twice, and a Polkadot row stored with the old 12 decimals is set to 10.
     */
    @Test
    public void laterStartAddsOnlyMissingCoinsAndRepairsDot() {
        startSplash();
        CoinModel coins = BrareniaApp.get().getComponent().getCoinModel();
        long count = coins.getCoinCount();
        BrareniaApp.get().getDaoSession().getCoinDao().delete(coins.getCoinRawByType(CoinType.STX));
        Coin dot = coins.getCoinRawByType(CoinType.DOT);
        dot.setDecimals(12);
        coins.updateCoinRaw(dot);

        startSplash();
        assertEquals(count, coins.getCoinCount());
        assertNotNull(coins.getCoinRawByType(CoinType.STX));
        BrareniaApp.get().getDaoSession().clear();
        assertEquals(10, (int) coins.getCoinRawByType(CoinType.DOT).getDecimals());
    }
}
