package com.brarenia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.common.widget.EditTextWapper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a person does on the app's screens, shared by the wallet tests: the first run's wallet
 * creation from the launcher, typing, tapping rows, finding texts and dialogs.
 */
public final class Flows {

    private Flows() {
    }

    public static Intent launcher() {
        return Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
    }

    /**
     * Waits for the next activity the app starts and starts it from its intent marshalled through a
     * Parcel, as a device hands it on (extras are copied, not shared).
     */
    public static <T extends Activity> T next(String shot, long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        while ((intent = shadowOf(Screens.app()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertNotNull("no screen was started", intent);
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Screens.start(Intent.CREATOR.createFromParcel(parcel), shot);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * From the launcher on a first run: guide, create, personal hot wallet, English 12 words, the
     * name and the password; returns the creation flow's add-assets screen.
     */
    public static Activity createWallet(String shot, String name, String password) {
        Screens.start(launcher(), shot + "-splash");
        Activity guide = next(shot + "-guide", 30000);
        Screens.click(guide, R.id.btn_create_wallet);
        clickRow(next(shot + "-create-or-import", 5000), 0);
        clickRow(next(shot + "-wallet-type", 5000), 0);
        Screens.click(next(shot + "-mnemonic-option", 30000), R.id.btn_next);
        Activity id = next(shot + "-wallet-id", 5000);
        type(id, R.id.etw_wallet_name, name);
        Screens.click(id, R.id.btn_next);
        return setPassword(shot, password);
    }

    /** The password screen that follows the wallet id: types it twice and starts; the next screen. */
    public static Activity setPassword(String shot, String password) {
        Activity pwd = next(shot + "-password", 5000);
        assertEquals("com.brarenia.www.ui.wallet.init.InitWalletActivity", pwd.getClass().getName());
        type(pwd, R.id.etw_trade_pwd, password);
        type(pwd, R.id.etw_trade_pwd_confirm, password);
        Screens.click(pwd, R.id.btn_start);
        return next(shot + "-after-password", 90000);
    }

    /**
     * "Set as cold wallet" on the wallet's detail screen: past its guide, a cold-wallet password,
     * its rules, the wallet's password.
     */
    public static void setCold(Activity detail, String shot, String password) {
        Screens.click(detail, R.id.wmiv_wallet_encrypt);
        Activity setCold = next(shot, 5000);
        shownDialog(setCold).getDialog().findViewById(R.id.btn_start).performClick();
        type(setCold, R.id.etw_trade_pwd, "Cold-Horse9!");
        type(setCold, R.id.etw_trade_pwd_confirm, "Cold-Horse9!");
        Screens.click(setCold, R.id.btn_start);
        DialogFragment rules = dialog(setCold, "RuleDialog");
        RecyclerView list = rules.getDialog().findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rb_selector).performClick();
        }
        rules.getDialog().findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Steps.password(setCold, password);
    }

    /** Types into a form field of the screen as a person does. */
    public static void type(Activity activity, int field, String text) {
        ((EditTextWapper) activity.findViewById(field)).getEtText().setText(text);
        Screens.settle(50);
    }

    /** Clicks the given row of the screen's list (R.id.list) as a person taps it. */
    public static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Screens.settle(200);
    }

    /** Taps the list row that shows the text, as a person does. */
    public static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row under the view tree (a screen's or a dialog's) that shows the text. */
    public static void tapRow(View root, String text) {
        View row = find(root, text);
        assertNotNull("no row shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(200);
    }

    /** Runs the app until the condition holds, failing after the given time. */
    public static void until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not shown in time", System.currentTimeMillis() < end);
            Screens.settle(50);
        }
    }

    /** The dialog the screen (or one of its fragments) shows now, whatever its tag. */
    public static DialogFragment shownDialog(Activity activity) {
        DialogFragment dialog = shownDialogOrNull(activity);
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    public static DialogFragment shownDialogOrNull(Activity activity) {
        return shownDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }

    private static DialogFragment shownDialog(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
            DialogFragment child = fragment.isAdded() ? shownDialog(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static DialogFragment dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    /** Whether a shown text view of the tree has exactly this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown text view of the tree with exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
