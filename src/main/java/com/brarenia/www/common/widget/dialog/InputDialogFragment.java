package com.brarenia.www.common.widget.dialog;

import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;

/**
 * A confirm dialog with one input field; the text is read with getInputText() from the click
 * listener.
 */
public class InputDialogFragment extends NewConfirmDialog {

    public static final String TAG = "InputDialogFragment";

    EditTextWapper etConfirmPwd;

    public static InputDialogFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(CONFIRM_TITLE, title);
        InputDialogFragment fragment = new InputDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_content;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    public String getInputText() {
        return etConfirmPwd.getText();
    }
}
