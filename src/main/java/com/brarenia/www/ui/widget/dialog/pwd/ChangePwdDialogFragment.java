/*
 * A confirm dialog that the user cannot cancel collects the current password, a new password and a
 * repeat of the new one. It checks them locally and then hands a passing set to a listener while a
 * loading state shows. The listener receives the dialog itself and reports the outcome later,
 * either by calling showError, which hides the loading and marks the current-password field, or by
 * dismissing the dialog, which wipes all three inputs. Any edit clears that field's highlight and
 * the dialog's error text. After show, the keyboard is raised on the current-password field once a
 * 300 ms delay has passed.
 */
package com.brarenia.www.ui.widget.dialog.pwd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;
import com.brarenia.www.model.crypto.PasswordPolicy;

public class ChangePwdDialogFragment extends NewConfirmDialog {

    /**
     * Fragment tag that show always uses, whatever tag the caller passes.
     */
    public static final String TAG = ChangePwdDialogFragment.class.getSimpleName();
    @BindView(R.id.etw_current_pwd)
    EditTextWapper etwCurrentPwd;
    @BindView(R.id.etw_new_pwd)
    EditTextWapper etwNewPwd;
    @BindView(R.id.etw_confirm_new_pwd)
    EditTextWapper etwConfirmNewPwd;
    /**
     * Receives change requests and cancellations; when null, both notifications are skipped.
     */
    private OnChangePwdListener mListener;

    /**
     * 获取ChangePwdDialogFragment的实例
     *
     * @param title    标题
     * @param subTitle 子标题
     */
    public static ChangePwdDialogFragment newInstance(String title,
                                                      String subTitle) {
        // Title and subtitle go in the arguments bundle so they come back if the fragment is
        // recreated; the red flag is fixed to false for this dialog.
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString("confirm_title_sub", subTitle);
        args.putBoolean("confirm_is_red", false);
        ChangePwdDialogFragment fragment = new ChangePwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ChangePwdDialogFragment setOnChangePwdListener(OnChangePwdListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Outside touches and the cancel path cannot close the dialog. The key listener returns
        // true only for the first release of the back key, which consumes it, while the key press
        // itself passes through unhandled.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> event.getAction() == KeyEvent.ACTION_UP &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        return dialog;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_change_pwd_content;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        etwCurrentPwd.getEtText().setTypeface(Typeface.DEFAULT);
        etwNewPwd.getEtText().setTypeface(Typeface.DEFAULT);
        etwConfirmNewPwd.getEtText().setTypeface(Typeface.DEFAULT);

        watch(etwCurrentPwd);
        watch(etwNewPwd);
        watch(etwConfirmNewPwd);

        // Any button other than the positive one counts as cancel: auto-dismiss is turned on, the
        // inputs are wiped and the listener is told.
        setConfirmDialogClickListener(new ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != R.id.dialog_btn_positive) {
                    setAutoDismiss(true);
                    clearInputs();
                    if (mListener != null) {
                        mListener.onDialogCanceled();
                    }
                    return;
                }
                // On the positive path auto-dismiss is turned off, and closing is left to the
                // caller after onChangeRequested.
                setAutoDismiss(false);

                // text() turns a missing wrapper or null text into an empty string, so the equals
                // calls below never receive null.
                final String cur = text(etwCurrentPwd);
                final String n1 = text(etwNewPwd);
                final String n2 = text(etwConfirmNewPwd);

                // Checks run in a fixed order and stop at the first failure, each highlighting one
                // field: current password empty, new password rejected by PasswordPolicy, repeat
                // differs, new password equals the current one. For example, cur "abc", new "abc"
                // and repeat "abd" report the mismatch, not the same-as-old error.
                if (TextUtils.isEmpty(cur)) {
                    etwCurrentPwd.setLineView(true);
                    setDialogErrorText(R.string.msg_dialog_pwd_error);
                    return;
                }

                // Validate new password
                if (!PasswordPolicy.isValidNewPassword(n1)) {
                    etwNewPwd.setLineView(true);
                    setDialogErrorText(R.string.error_invalid_trade_pwd);
                    return;
                }

                if (!n1.equals(n2)) {
                    etwConfirmNewPwd.setLineView(true);
                    setDialogErrorText(R.string.change_password_not_match);
                    return;
                }

                if (n1.equals(cur)) {
                    etwNewPwd.setLineView(true);
                    setDialogErrorText(R.string.change_password_same_as_old);
                    return;
                }

                // All checks passed, so the error is cleared and loading is shown. The listener
                // then gets the dialog with the current and new passwords, so it can answer
                // through showError.
                setDialogErrorText(null);
                showLoading();
                if (mListener != null) {
                    mListener.onChangeRequested(ChangePwdDialogFragment.this, cur, n1);
                }
            }
        });

        // Keeps the soft keyboard shown while the dialog is up; this is skipped when the dialog or
        // its window is not available yet.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Hooks one field so that any edit drops that field's highlight before the change and clears
     * the dialog-wide error after it.
     */
    private void watch(EditTextWapper etw) {
        etw.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                etw.setLineView(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDialogErrorText(null);
            }
        });
    }

    private static String text(EditTextWapper etw) {
        String s = etw == null ? null : etw.getText();
        return s == null ? "" : s;
    }

    /**
     * Called by the listener after a failed request: it stops the loading indicator, shows the
     * message and highlights the current-password field; the null check covers a call made after
     * the views were unbound.
     */
    public void showError(String message) {
        hideLoading();
        setDialogErrorText(message);
        if (etwCurrentPwd != null) {
            etwCurrentPwd.setLineView(true);
        }
    }

    public void showError(int resId) {
        showError(getString(resId));
    }

    /**
     * Each field is null-checked because unbinding sets the fields to null, and clearing can run
     * after that.
     */
    private void clearInputs() {
        if (etwCurrentPwd != null) {
            etwCurrentPwd.setText("");
        }
        if (etwNewPwd != null) {
            etwNewPwd.setText("");
        }
        if (etwConfirmNewPwd != null) {
            etwConfirmNewPwd.setText("");
        }
    }

    /**
     * Wipes the entered passwords before the base dismissal runs.
     */
    @Override
    public void dismissDialog(String tag) {
        clearInputs();
        super.dismissDialog(tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, TAG);

        // Focus waits 300 ms after show; the null check returns early if the views were unbound in
        // the meantime.
        new Handler().postDelayed(() -> {
            if (etwCurrentPwd == null) {
                return;
            }
            showKeyboard(etwCurrentPwd.getEtText());
        }, 300);
    }

    private void showKeyboard(EditText targetEditText) {
        // Makes the field focusable, focuses it, then asks the input method service to show the
        // keyboard with no flags; nothing happens without a field or an attached activity.
        if (null != targetEditText && null != getActivity()) {
            targetEditText.setFocusable(true);
            targetEditText.setFocusableInTouchMode(true);
            targetEditText.requestFocus();

            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (null != imm) {

                imm.showSoftInput(
                        targetEditText,
                        0);
            }
        }
    }

    /**
     * onChangeRequested fires only after all local checks pass; onDialogCanceled fires after the
     * inputs have been wiped.
     */
    public interface OnChangePwdListener {

        void onChangeRequested(ChangePwdDialogFragment dialog, String currentPassword, String newPassword);

        void onDialogCanceled();
    }
}
