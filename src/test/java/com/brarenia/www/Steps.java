package com.brarenia.www;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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

/** Steps a person takes on the app's screens that several tests share. */
public final class Steps {

    private Steps() {
    }

    /**
     * Ends the app's process as Screens.endProcess does, and again once the threads the app leaves
     * sleeping (BalancePresenter's balance-event worker posts 600 ms after a balance arrives) have
     * run, as the end of a process would stop them before the next test's app is made.
     */
    public static void endProcess() {
        Screens.endProcess();
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Screens.endProcess();
    }

    /**
     * Runs the app (its threads, and the main looper with its clock going on as time passes) until
     * the condition holds, up to 30 s: the app's chains of requests and the pages' work in the
     * interpreter take their time on a loaded machine.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Screens.settle(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Gives the wallet's password to the password dialog the screen (or one of its parts) shows. */
    public static void password(Activity screen, String password) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // the screen may ask for it only once its own work is done (a loaded machine takes longer)
        await(() -> dialog(((FragmentActivity) screen).getSupportFragmentManager(), "PwdDialogFragment") != null);
        DialogFragment dialog = dialog(screen, "PwdDialogFragment");
        Screens.save(dialog, screen.getClass().getSimpleName() + "-password");
        ((EditTextWapper) dialog.getDialog().findViewById(R.id.etw_confirm_pwd)).setText(password);
        dialog.getDialog().findViewById(R.id.dialog_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.settle(300);
    }

    /** The dialog with the tag that the screen or one of its parts shows. */
    public static DialogFragment dialog(Activity screen, String tag) {
        DialogFragment dialog = dialog(((FragmentActivity) screen).getSupportFragmentManager(), tag);
        assertNotNull("the dialog " + tag, dialog);
        return dialog;
    }

    private static DialogFragment dialog(FragmentManager fragments, String tag) {
        Fragment found = fragments.findFragmentByTag(tag);
        if (found instanceof DialogFragment) {
            return (DialogFragment) found;
        }
        for (Fragment f : fragments.getFragments()) {
            DialogFragment inner = dialog(f.getChildFragmentManager(), tag);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row of the screen's list whose text view (by id) shows the text, scrolled into view. */
    public static View row(Activity screen, int textId, String text) {
        return row(screen.getWindow().getDecorView(), textId, text);
    }

    /** The row of the list under the view (a dialog's, say) whose text view shows the text. */
    public static View row(View root, int textId, String text) {
        RecyclerView list = find(root, RecyclerView.class);
        assertNotNull("a list", list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(20);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView label = row == null ? null : row.itemView.findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) {
                return row.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the app until the condition holds, failing after the given time. */
    public static void until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not done in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.settle(50);
        }
    }

    /** The list row whose symbol text is the given one. */
    public static View rowShowing(RecyclerView recycler, String symbol) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(R.id.tv_coin_symbol);
            if (text != null && symbol.contentEquals(text.getText())) return recycler.getChildAt(i);
        }
        throw new AssertionError("no row shows " + symbol);
    }
}
