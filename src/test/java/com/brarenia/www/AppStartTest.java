package com.brarenia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the manifest's launcher activity through the real BrareniaApp, on a first
 * run, and on as the app directs until the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    private static Intent launcher() {
        return Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Whether a shown text view of the tree has exactly this text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the given row of the screen's list as a person taps it. */
    private static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Screens.settle(200);
    }

    @Test
    public void firstRunGoesThroughGuideAndWalletTypeToMnemonicOptions() {
        Activity splash = Screens.start(launcher(), "01-splash");
        assertEquals("com.brarenia.www.ui.splash.SplashActivity", splash.getClass().getName());

        Activity guide = Screens.next("02-guide", 10000);
        assertEquals("com.brarenia.www.ui.guide.GuideActivity", guide.getClass().getName());

        Screens.click(guide, R.id.btn_create_wallet);
        Activity choice = Screens.next("03-create-or-import", 5000);
        assertEquals("com.brarenia.www.ui.wallet.init.CreateOrImportOrScanActivity", choice.getClass().getName());
        assertTrue(shows(choice.getWindow().getDecorView(), choice.getString(R.string.create_or_import)));

        clickRow(choice, 0);
        Activity type = Screens.next("04-personal-wallet-type", 5000);
        assertEquals("com.brarenia.www.ui.wallet.init.PersonalWalletTypeActivity", type.getClass().getName());

        // Online, the hot wallet row first checks the coin scripts with a fixed address; the
        // bitcoin page answers, and the mnemonic options come next.
        clickRow(type, 0);
        Activity options = Screens.next("05-mnemonic-option", 10000);
        assertEquals("com.brarenia.www.ui.wallet.init.MnemonicOptionActivity", options.getClass().getName());
    }

    @Test
    public void laterStartWithAStoredWalletOpensTheHomeScreenWithItsTabs() {
        // The first start seeds the coin table and finds no wallet.
        Screens.launchApp();

        // A watch wallet as the scan of a cold wallet's QR code stores it: public keys only.
        Wallet wallet = new Wallet();
        wallet.setWalletId("watch1");
        wallet.setExtentedPublicKey("xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        wallet.setInternalPublicKey("xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        wallet.setLastAddress("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA");
        wallet.setIsBackuped(true);
        wallet.setWalletType("cm");
        Long id = BrareniaApp.get().getComponent().getWalletModel()
                .insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        assertTrue(id > 0);

        Activity splash = Screens.start(launcher(), "10-later-start-splash");
        assertEquals("com.brarenia.www.ui.splash.SplashActivity", splash.getClass().getName());
        Activity main = Screens.next("11-home-asset", 10000);
        assertEquals("com.brarenia.www.ui.main.MainActivity", main.getClass().getName());

        ViewPager pages = main.findViewById(R.id.viewPager);
        assertTrue(shows(main.getWindow().getDecorView(), "watch1"));
        assertTrue("the assets page's menu is in the bar", shown(main, R.id.action_assets_scan));

        Screens.click(main, R.id.tab_contact);
        Screens.save(main, "12-home-contact");
        assertEquals(1, pages.getCurrentItem());
        assertTrue("the contacts page's add is in the bar", shown(main, R.id.action_contact_add));
        Screens.click(main, R.id.tab_setting);
        Screens.save(main, "13-home-my");
        assertEquals(2, pages.getCurrentItem());
        Screens.click(main, R.id.tab_asset);
        Screens.save(main, "14-home-asset-again");
        assertEquals(0, pages.getCurrentItem());
        assertFalse(main.isFinishing());
    }
}
