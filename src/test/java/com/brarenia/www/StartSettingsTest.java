package com.brarenia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.my.SystemSettingActivity;
import com.brarenia.www.ui.pin.PinActivity;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/**
 * The general settings from the program's start: the PIN lock, night mode, the first run's
 * language, a language chosen in the settings and the home screen's shortcut bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartSettingsTest {

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void aPinSetInTheSettingsIsAskedOnTheNextLaunch() {
        Activity home = open(launchWithAWallet("pin-01-splash"), "pin-02-home").get();
        Screens.click(home, R.id.tab_setting);
        tapRow(home, home.getString(R.string.setting_common));
        Activity settings = Screens.next("pin-03-settings", 3000);
        Screens.click(settings, R.id.switch_pin);
        Activity setPin = Screens.next("pin-04-set-pin", 3000);
        assertEquals(PinActivity.class, setPin.getClass());
        typePin(setPin, "2580");
        typePin(setPin, "2580");
        assertEquals(setPin.getString(R.string.set_pin_success), ShadowToast.getTextOfLatestToast());
        assertTrue(setPin.isFinishing());

        // The next launch asks for the PIN before the home screen.
        Intent next = launch("pin-05-splash");
        assertEquals(PinActivity.class.getName(), next.getComponent().getClassName());
        Activity lock = open(next, "pin-06-lock").get();
        typePin(lock, "1111");
        Screens.save(lock, "pin-07-wrong");
        assertEquals(lock.getString(R.string.pin_error_reinput),
                ((TextView) lock.findViewById(R.id.tv_prompt)).getText().toString());
        typePin(lock, "2580");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void nightModeChangesTheScreensColours() {
        ActivityController<MainActivity> home = open(launchWithAWallet("night-01-splash"), "night-02-home");
        MainActivity day = home.get();
        assertEquals(Screens.app().getColor(R.color.day_bg), background(day));
        Screens.click(day, R.id.tab_setting);
        // The Me tab's night mode row is its only one with a switch.
        shownSwitch(day.getWindow().getDecorView()).performClick();
        Screens.settle(300);

        MainActivity night = home.get();
        assertNotSame("the home screen is made anew", day, night);
        Screens.save(night, "night-03-home");
        assertEquals(Screens.app().getColor(R.color.night_bg), background(night));
        SystemSettingActivity.start(night);
        Activity settings = Screens.next("night-04-settings", 3000);
        assertEquals(Screens.app().getColor(R.color.night_bg), background(settings));
    }

    @Test
    @Config(qualifiers = "fr-rFR-w360dp-h640dp-xhdpi")
    public void aFirstRunOnAFrenchDeviceShowsFrenchAndMakesTheNotificationChannel() {
        Screens.launchApp();
        assertNotNull(Screens.app().getSystemService(NotificationManager.class)
                .getNotificationChannel(BrareniaApp.CHANNEL_ID));
        SystemSettingActivity.start(Screens.caller());
        Activity settings = Screens.next("fr-01-settings", 3000);
        assertEquals(Locale.FRANCE.getDisplayName(Locale.FRANCE),
                ((TextView) settings.findViewById(R.id.tv_setting_language)).getText().toString());
    }

    @Test
    public void aLanguageChosenInTheSettingsRestartsTheAppInIt() {
        Activity home = open(launchWithAWallet("lang-01-splash"), "lang-02-home").get();
        Activity settings = settingsFromTheMeTab(home, "General", "lang-03");
        // Each language's home tab, Me tab row and settings switch, then English again.
        Object[][] languages = {
                {Locale.GERMAN, "Vermögen", "Allgemein", "Ton"},
                {Locale.SIMPLIFIED_CHINESE, "资产", "通用", "声音"},
                {Locale.JAPANESE, "資産", "一般", "サウンド"},
                {Locale.ENGLISH, "Assets", "General", "Sound"}};
        for (Object[] language : languages) {
            Locale locale = (Locale) language[0];
            String shot = "lang-" + locale.getLanguage();
            home = chooseLanguage(settings, locale, shot);
            assertEquals(language[1], ((TextView) home.findViewById(R.id.tab_asset)).getText().toString());
            if (locale == Locale.GERMAN) {
                // The contacts tab's menu and the address strategy screen's options read in it too.
                Screens.click(home, R.id.tab_contact);
                Screens.save(home, shot + "-contacts");
                SetAddressStrategyActivity.start(home, BrareniaApp.get().getComponent().getWalletModel().getWalletRawByName("watch1"));
                Activity strategy = Screens.next(shot + "-strategy", 3000);
                assertEquals("Kontakt hinzufügen / Immer dieselbe Adresse",
                        ((TextView) home.findViewById(R.id.action_contact_add)).getText() + " / "
                                + ((TextView) strategy.findViewById(R.id.rb_selector1)).getText());
                strategy.finish();
            }
            settings = settingsFromTheMeTab(home, (String) language[2], shot);
            assertEquals(language[3], ((TextView) settings.findViewById(R.id.switch_sound)).getText().toString());
            assertEquals(locale.getDisplayName(locale),
                    ((TextView) settings.findViewById(R.id.tv_setting_language)).getText().toString());
        }
    }

    @Test
    public void theShortcutSwitchAddsAndRemovesTheShortcutBar() {
        ActivityController<MainActivity> home = open(launchWithAWallet("shortcut-01-splash"), "shortcut-02-home");
        assertTrue(shown(home.get(), R.id.tv_shortcut_scan));

        switchShortcutInTheSettings(home, "shortcut-03-off");
        assertFalse(shown(home.get(), R.id.tv_shortcut_scan));
        switchShortcutInTheSettings(home, "shortcut-04-on");
        assertTrue(shown(home.get(), R.id.tv_shortcut_tools));
    }

    // ---- helpers ----

    /** The Me tab's General row, the shortcut switch, and back to the assets tab. */
    private static void switchShortcutInTheSettings(ActivityController<MainActivity> home, String shot) {
        Screens.click(home.get(), R.id.tab_setting);
        tapRow(home.get(), home.get().getString(R.string.setting_common));
        home.pause().stop();
        Activity settings = Screens.next(shot + "-settings", 3000);
        Screens.click(settings, R.id.switch_shortcut);
        settings.finish();
        home.restart().start().resume();
        Screens.click(home.get(), R.id.tab_asset);
        Screens.settle(300);
        Screens.save(home.get(), shot);
    }

    /** The Me tab's General row (its text in the app's language): the settings screen. */
    private static Activity settingsFromTheMeTab(Activity home, String general, String shot) {
        Screens.click(home, R.id.tab_setting);
        Screens.save(home, shot + "-me");
        tapRow(home, general);
        return Screens.next(shot + "-settings", 3000);
    }

    /** Picks the language in the settings' list; the app closes and its alarm starts it anew. */
    private static Activity chooseLanguage(Activity settings, Locale locale, String shot) {
        Screens.click(settings, R.id.ll_setting_language);
        DialogFragment list = null;
        for (Fragment fragment : ((FragmentActivity) settings).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                list = (DialogFragment) fragment;
            }
        }
        assertNotNull("no language list", list);
        tapRow(list.getDialog().getWindow().getDecorView(), locale.getDisplayName(locale));
        assertTrue(settings.isFinishing());
        ShadowAlarmManager alarms = shadowOf(Screens.app().getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Screens.next(shot + "-splash", 3000);
        return open(nextIntent(), shot + "-home").get();
    }

    /**
     * The first start (which seeds the coin table), a watch wallet stored as a scan stores it,
     * and the launcher again: the screen it hands on to.
     */
    private static Intent launchWithAWallet(String shot) {
        Screens.launchApp();
        Wallet wallet = new Wallet();
        wallet.setWalletId("watch1");
        wallet.setExtentedPublicKey("xpub6CUGRUonZSQ4TWtTMmzXdrXDtypWKiKrhko4egpiMZbpiaQL2jkwSB1icqYh2cfDfVxdx4df189oLKnC5fSwqPfgyP3hooxujYzAu3fDVmz");
        wallet.setLastAddress("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA");
        wallet.setIsBackuped(true);
        wallet.setWalletType("cm");
        BrareniaApp.get().getComponent().getWalletModel().insertCmWalletAndInitMainnetCoin(wallet).blockingFirst();
        return launch(shot);
    }

    private static Intent launch(String shot) {
        Screens.start(Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()), shot);
        return nextIntent();
    }

    private static Intent nextIntent() {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(Screens.app()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertTrue("no screen was started", next != null);
        return next;
    }

    /** Starts the screen of the intent and keeps its controller, to take it through its life. */
    private static <T extends Activity> ActivityController<T> open(Intent intent, String shot) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            Screens.settle(300);
            Screens.save(controller.get(), shot);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the keys of the PIN pad: 1-9 are its first nine keys, 0 the eleventh. */
    private static void typePin(Activity pinScreen, String pin) {
        RecyclerView pad = pinScreen.findViewById(R.id.pin_lock_view);
        for (char digit : pin.toCharArray()) {
            int key = digit == '0' ? 10 : digit - '1';
            pad.findViewHolderForAdapterPosition(key).itemView.performClick();
        }
        Screens.settle(100);
    }

    private static int background(Activity activity) {
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    private static View shownSwitch(View view) {
        if (view.getId() == R.id.switch_right && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Taps the shown list row with the text. */
    private static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    private static void tapRow(View root, String text) {
        View row = find(root, text);
        assertTrue("no row shows " + text, row != null);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(200);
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
