package com.brarenia.www.common.widget.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;

/**
 * Asks whether to update the app, showing the new version's notes.
 */
public class UpdateConfirmDialog extends BaseConfirmDialog {

    public static final String TAG = "UpdateConfirmDialog";

    private static final String UPDATE_MESSAGE = "update_msg";

    TextView dialogMessage;

    public static UpdateConfirmDialog newInstance(String title, String msg) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_TITLE, title);
        args.putString(UPDATE_MESSAGE, msg);
        args.putBoolean(CONFIRM_ONLY_POSITIVE_BTN, false);
        UpdateConfirmDialog fragment = new UpdateConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_left_confirm_message;
    }

    @Override
    public void initData() {
        dialogMessage.setText(getArguments() != null ? getArguments().getString(UPDATE_MESSAGE) : null);
    }
}
