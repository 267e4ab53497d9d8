package com.brarenia.www.common.widget.dialog.confirm;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;

/**
 * Confirm dialog showing a centred message.
 */
public class MessageConfirmDialog extends BaseConfirmDialog {

    public static final String TAG = "MessageConfirmDialog";

    private static final String CONFIRM_MESSAGE = "confirm_msg";

    @BindView(R.id.dialog_message)
    TextView dialogMessage;

    private String msg;

    public static MessageConfirmDialog newInstance(String msg, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_MESSAGE, msg);
        args.putBoolean(CONFIRM_ONLY_POSITIVE_BTN, onlyPositiveBtn);
        return create(args);
    }

    public static MessageConfirmDialog newInstance(String title, String msg, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_TITLE, title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putBoolean(CONFIRM_ONLY_POSITIVE_BTN, onlyPositiveBtn);
        return create(args);
    }

    public static MessageConfirmDialog newInstance(String title, String msg, String positiveText,
                                                   boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_TITLE, title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString(CONFIRM_POSITIVE_BTN_TEXT, positiveText);
        args.putBoolean(CONFIRM_ONLY_POSITIVE_BTN, onlyPositiveBtn);
        return create(args);
    }

    /**
     * Always both buttons.
     */
    public static MessageConfirmDialog newInstance(String title, String msg, String positiveText,
                                                   String negativeText) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_TITLE, title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString(CONFIRM_POSITIVE_BTN_TEXT, positiveText);
        args.putString(CONFIRM_NEGATIVE_BTN_TEXT, negativeText);
        args.putBoolean(CONFIRM_ONLY_POSITIVE_BTN, false);
        return create(args);
    }

    public static MessageConfirmDialog newInstance(String msg, String positiveText,
                                                   int positiveTextColor, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString(CONFIRM_POSITIVE_BTN_TEXT, positiveText);
        args.putInt(CONFIRM_POSITIVE_TEXT_COLOR, positiveTextColor);
        args.putBoolean(CONFIRM_ONLY_POSITIVE_BTN, onlyPositiveBtn);
        return create(args);
    }

    public static MessageConfirmDialog newInstance(String title, String msg, String positiveText,
                                                   int positiveTextColor, boolean onlyPositiveBtn) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_TITLE, title);
        args.putString(CONFIRM_MESSAGE, msg);
        args.putString(CONFIRM_POSITIVE_BTN_TEXT, positiveText);
        args.putInt(CONFIRM_POSITIVE_TEXT_COLOR, positiveTextColor);
        args.putBoolean(CONFIRM_ONLY_POSITIVE_BTN, onlyPositiveBtn);
        return create(args);
    }

    private static MessageConfirmDialog create(Bundle args) {
        MessageConfirmDialog fragment = new MessageConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBeforeSetContentLayout() {
        msg = getArguments() != null ? getArguments().getString(CONFIRM_MESSAGE) : null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_left_confirm_message;
    }

    @Override
    public void initData() {
        dialogMessage.setGravity(Gravity.CENTER);
        dialogMessage.setText(msg);
    }

    /**
     * Returns this dialog as a MessageConfirmDialog, so callers can chain show(FragmentManager) or
     * keep it in a MessageConfirmDialog field.
     */
    @Override
    public MessageConfirmDialog setConfirmDialogClickListener(ConfirmDialogClickListener listener) {
        super.setConfirmDialogClickListener(listener);
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
