/*
 * Builds a confirmation dialog that cannot be cancelled and shows its message in its own layout.
 * Each newInstance overload packs a different mix of title, message, button texts, button colour
 * and the positive-only flag into the arguments bundle. onBeforeSetContentLayout then reads the
 * message back out, and initData puts it into the bound dialogMessage view. Callers create the
 * dialog with a newInstance overload and show it with show(manager), which uses TAG.
 */
package com.brarenia.www.common.widget.dialog.confirm;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;

/**
 * 确认弹窗
 */
public class LeftMessageConfirmDialog extends BaseConfirmDialog {

    /**
     * Bundle key for the message; the factories below write their other keys as string literals.
     */
    private static final String CONFIRM_MESSAGE = "confirm_msg";
    /**
     * LeftMessageConfirmDialog_ViewBinding fills this from R.id.dialog_message in the layout named
     * by getLayoutId, and clears it again on unbind.
     */
    @BindView(R.id.dialog_message)
    TextView dialogMessage;

    /**
     * Message copied out of the arguments; it stays null if the factory was given null.
     */
    private String msg;

    /**
     * Fragment tag that show(FragmentManager) passes, so callers can also find the dialog in the
     * manager by this tag.
     */
    public static final String TAG = "LeftMessageConfirmDialog";

    /**
     * Message-only variant: no title key is written, so the arguments hold no title.
     */
    public static LeftMessageConfirmDialog newInstance(String msg, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_MESSAGE, msg);
        args.putBoolean("confirm_only_positive_btn", onlyPositiveBtn);
        LeftMessageConfirmDialog fragment = new LeftMessageConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static LeftMessageConfirmDialog newInstance(String title, String msg, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putBoolean("confirm_only_positive_btn", onlyPositiveBtn);
        LeftMessageConfirmDialog fragment = new LeftMessageConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static LeftMessageConfirmDialog newInstance(String title, String msg, String positiveText,
                                                       boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString("positive_btn_text", positiveText);
        args.putBoolean("confirm_only_positive_btn", onlyPositiveBtn);
        LeftMessageConfirmDialog fragment = new LeftMessageConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets both button texts and always writes false for the positive-only flag, so this variant
     * never requests a single-button dialog.
     */
    public static LeftMessageConfirmDialog newInstance(String title, String msg, String positiveText, String negativeText) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString("positive_btn_text", positiveText);
        args.putString("negtive_btn_text", negativeText);
        args.putBoolean("confirm_only_positive_btn", false);
        LeftMessageConfirmDialog fragment = new LeftMessageConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The positive button colour is stored unchanged as an int under positive_text_color; nothing
     * here checks it.
     */
    public static LeftMessageConfirmDialog newInstance(String msg, String positiveText,
                                                       int positiveTextColor, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString("positive_btn_text", positiveText);
        args.putInt("positive_text_color", positiveTextColor);
        args.putBoolean("confirm_only_positive_btn", onlyPositiveBtn);
        LeftMessageConfirmDialog fragment = new LeftMessageConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static LeftMessageConfirmDialog newInstance(String title, String msg, String positiveText,
                                                       int positiveTextColor, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString("positive_btn_text", positiveText);
        args.putInt("positive_text_color", positiveTextColor);
        args.putBoolean("confirm_only_positive_btn", onlyPositiveBtn);
        LeftMessageConfirmDialog fragment = new LeftMessageConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        // Reads the message before the content layout is set up, so it is ready when initData
        // runs; getArguments() must be non-null, which holds for any instance made by a
        // newInstance factory.
        msg = getArguments().getString(CONFIRM_MESSAGE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_left_confirm_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // Needs dialogMessage to be bound already; a null msg leaves the TextView empty.
        dialogMessage.setText(msg);
    }

    @Override
    public boolean isCancelable() {
        // Always reports the dialog as not cancelable, whatever value setCancelable was given.
        return false;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
