package com.brarenia.www.ui.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.model.app.AppModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * General settings: the switches store what the app reads, the currency row opens the currency
 * selector and stores the choice, the language row offers the languages and stores the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SystemSettingTest {

    private Activity mSettings;

    @Before
    public void openSettings() {
        Screens.launchApp();
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    private Activity open(String shot) {
        SystemSettingActivity.start(Screens.caller());
        return Screens.next(shot, 3000);
    }

    @Test
    public void switchesStoreThePreferencesTheAppReads() {
        mSettings = open("settings-01");
        AppModel prefs = BrareniaApp.get().getAppModel();
        assertTrue(BrareniaApp.get().isSoundEnable());
        assertTrue(prefs.isShortcutShown());

        Screens.click(mSettings, R.id.switch_sound);
        Screens.click(mSettings, R.id.switch_shortcut);
        Screens.save(mSettings, "settings-02-switched-off");
        assertFalse(BrareniaApp.get().isSoundEnable());
        assertFalse(prefs.isShortcutShown());

        // Opened again, the screen shows what is stored.
        Activity again = open("settings-03-reopened");
        assertFalse(((android.widget.CompoundButton) again.findViewById(R.id.switch_sound)).isChecked());
        Screens.click(again, R.id.switch_sound);
        assertTrue(BrareniaApp.get().isSoundEnable());
    }

    @Test
    public void currencyRowOpensTheSelectorAndStoresTheChoice() {
        mSettings = open("settings-04-currency");
        AppModel prefs = BrareniaApp.get().getAppModel();
        // No exchange rates yet: nothing to choose from.
        Screens.click(mSettings, R.id.ll_setting_currency);
        assertEquals(mSettings.getString(R.string.some_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());

        // The rates as the configuration from the server stores them.
        prefs.setFiatUSDRateNew("{\"USD\":1,\"EUR\":0.92,\"JPY\":151.3}");
        // The row takes no second tap within a second.
        Screens.settle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Screens.click(mSettings, R.id.ll_setting_currency);
        Activity select = Screens.next("settings-05-currency-select", 3000);
        assertEquals(CurrencySelectActivity.class, select.getClass());
        clickRow(select.getWindow().getDecorView(), "EUR");
        Screens.settle(300);
        assertTrue(select.isFinishing());
        shadowOf(mSettings).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        Screens.settle(100);
        Screens.save(mSettings, "settings-06-currency-chosen");
        assertEquals("EUR", prefs.getCurrencyType());
        assertEquals("0.92", prefs.getCurrencyValue());
        assertEquals("EUR", ((TextView) mSettings.findViewById(R.id.tv_setting_currency)).getText().toString());
    }

    @Test
    public void languageRowStoresThePickedLanguageAndRestartsTheApp() {
        mSettings = open("settings-07-language");
        Screens.click(mSettings, R.id.ll_setting_language);
        DialogFragment menu = dialog((FragmentActivity) mSettings);
        clickRow(menu.getDialog().getWindow().getDecorView(), Locale.GERMAN.getDisplayName(Locale.GERMAN));
        Screens.settle(200);
        assertEquals(Locale.GERMAN.getLanguage(), BrareniaApp.get().getAppModel().getSelectedLocale().getLanguage());
        // The app closes its screens and the launcher comes back a second later.
        AlarmManager alarms = (AlarmManager) Screens.app().getSystemService(Context.ALARM_SERVICE);
        PendingIntent restart = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertTrue(restart.isImmutable());
        assertEquals("com.brarenia.www.ui.splash.SplashActivity",
                shadowOf(restart).getSavedIntent().getComponent().getClassName());
        assertTrue(mSettings.isFinishing());
    }

    // ---- helpers ----

    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** Taps the list row showing the text. */
    private static void clickRow(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no row shows " + text);
        }
        View row = found;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
