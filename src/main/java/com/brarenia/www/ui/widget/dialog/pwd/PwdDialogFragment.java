/*
 * Shows a modal password prompt for one Wallet and checks the typed password with
 * WalletEncryptUtils.checkUserPwd. The static factories pack the title, wallet, hint and flags
 * into the fragment arguments. onBeforeSetContentLayout reads the wallet, hint and network flag
 * back, and initView wires the field watchers and the confirm/cancel handler. After a failed check
 * the dialog stays open by turning off auto-dismiss, counts failures to choose the error text, and
 * reports each outcome through OnPwdValidatedListener. The shared isError flag links the failure
 * path to the delete-key handler that wipes the whole field.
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
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.NetworkUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * 密码校验弹出框
 */
public class PwdDialogFragment extends NewConfirmDialog {
    public static final String TAG = "PwdDialogFragment";
    /**
     * Argument keys read back in onBeforeSetContentLayout; the wallet key is also rewritten by
     * setWallet.
     */
    private static final String CONFIRM_WALLET = "confirm_wallet";
    private static final String CONFIRM_INPUT_HINT = "input_hint";

    @BindView(R.id.etw_confirm_pwd)
    EditTextWapper etConfirmPwd;
    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    /**
     * Loaded from arguments or replaced by setWallet; while null the click handler marks the field
     * and does nothing else.
     */
    private Wallet mWallet;
    private OnPwdValidatedListener mOnPwdValidatedListener;
    /**
     * Set after a failed check or an offline error; while set, pressing delete on non-empty text
     * clears all of it and resets the flag.
     */
    private boolean isError = false;
    private String mInputHint;

    /**
     * Failed checks since the last success or cancel; from 2 onward the message also points to
     * importing mnemonic words.
     */
    private int mErrorCount = 0;
    /**
     * Loaded from the check_net argument, false by default, and cleared on cancel; when true,
     * confirming offline shows a connection error and skips the password check.
     */
    private boolean isCheckNet = false;
    /**
     * 实例化对象
     *
     * @param title  密码对话框上要显示到标题
     * @param wallet 会进行验证密码的钱包对象
     */
    public static PwdDialogFragment newInstance(String title, Wallet wallet) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putSerializable(CONFIRM_WALLET, wallet);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实例化对象
     *
     * @param title    密码对话框上要显示到标题
     * @param subTitle 密码对话框上要显示到第二标题
     * @param wallet   会进行验证密码的钱包对象
     */
    public static PwdDialogFragment newInstance(String title, String subTitle, Wallet wallet) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString("confirm_title_sub", subTitle);
        args.putSerializable(CONFIRM_WALLET, wallet);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实例化对象
     *
     * @param title      密码对话框上要显示到标题
     * @param wallet     会进行验证密码的钱包对象
     * @param isRedTitle 标题是否为红色
     */
    public static PwdDialogFragment newInstance(String title, Wallet wallet, boolean isRedTitle) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putSerializable(CONFIRM_WALLET, wallet);
        args.putBoolean("confirm_is_red", isRedTitle);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实例化对象
     *
     * @param title      密码对话框上要显示到标题
     * @param wallet     会进行验证密码的钱包对象
     * @param isRedTitle 标题是否为红色
     * @param checkNet   是否会对网络进行检查
     */
    public static PwdDialogFragment newInstance(String title, Wallet wallet, boolean isRedTitle, boolean checkNet) {
        // Keys a factory leaves out fall back on the reader's default, so check_net reads as false
        // for the variants without it.
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putSerializable(CONFIRM_WALLET, wallet);
        args.putBoolean("confirm_is_red", isRedTitle);
        args.putBoolean("check_net", checkNet);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实例化对象
     *
     * @param title      密码对话框上要显示到标题
     * @param subTitle   密码对话框上要显示到第二标题
     * @param wallet     会进行验证密码的钱包对象
     * @param isRedTitle 标题是否为红色
     * @param checkNet   是否会对网络进行检查
     */
    public static PwdDialogFragment newInstance(String title, String subTitle, Wallet wallet, boolean isRedTitle, boolean checkNet) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString("confirm_title_sub", subTitle);
        args.putSerializable(CONFIRM_WALLET, wallet);
        args.putBoolean("confirm_is_red", isRedTitle);
        args.putBoolean("check_net", checkNet);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the five-argument variant but without check_net, so the network check stays off.
     */
    public static PwdDialogFragment newInstance(String title, String subTitle, Wallet wallet, boolean isRedTitle) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putString("confirm_title_sub", subTitle);
        args.putSerializable(CONFIRM_WALLET, wallet);
        args.putBoolean("confirm_is_red", isRedTitle);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实例化对象
     *
     * @param title     密码对话框上要显示到标题
     * @param wallet    会进行验证密码的钱包对象
     * @param inputHint 输入框提示
     */
    public static PwdDialogFragment newInstance(String title, Wallet wallet, String inputHint) {
        Bundle args = new Bundle();
        args.putString("confirm_title", title);
        args.putSerializable(CONFIRM_WALLET, wallet);
        args.putString(CONFIRM_INPUT_HINT, inputHint);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_pwd_content;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Outside touches and cancel are both turned off, so the buttons are the intended way to
        // close the prompt.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 屏蔽返回键
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    public void onBeforeSetContentLayout() {
        // getArguments() must be non-null here; every factory sets it, but a fragment built with
        // the bare constructor would throw.
        mWallet = (Wallet) getArguments().getSerializable(CONFIRM_WALLET);
        mInputHint = getArguments().getString(CONFIRM_INPUT_HINT);
        isCheckNet = getArguments().getBoolean("check_net", false);
    }

    public void setWallet(Wallet wallet) {
        this.mWallet = wallet;
        // Storing the wallet in the arguments too means a later read in onBeforeSetContentLayout
        // gets this wallet rather than the one passed to newInstance.
        if (getArguments() != null) {
            getArguments().putSerializable(CONFIRM_WALLET, wallet);
        }
    }

    @Override
    public void initView() {
        etConfirmPwd.getEtText().setTypeface(Typeface.DEFAULT);
        etConfirmPwd.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the error underline that an empty confirm turns on.
                etConfirmPwd.setLineView(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the failure or offline message as soon as the user types.
                mTvErrorMsg.setVisibility(View.GONE);
            }
        });
        etConfirmPwd.getEtText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // After a failed check, the first delete wipes the whole field: with "abc"
                // rejected, one delete leaves "" rather than "ab", and isError resets so later
                // deletes act normally.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(etConfirmPwd.getText()) && isError) {
                        etConfirmPwd.setText("");
                        isError = false;
                        etConfirmPwd.setLineView(false);
                    }
                }
                // Returns false so the key event still reaches the field; after a wipe the field
                // is empty and the delete has nothing to remove.
                return false;
            }
        });
        setConfirmDialogClickListener(new ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Runs for both buttons; with no wallet it returns before touching auto-dismiss,
                // the counter or the listener.
                if (!isValidWallet()) {
                    return;
                }
                if (whichButton == R.id.dialog_btn_positive) {
                    // An empty password keeps the dialog open and shows the error underline; the
                    // listener is not called and mErrorCount is unchanged.
                    if (TextUtils.isEmpty(getConfirmPwd())) {
                        setAutoDismiss(false);
                        etConfirmPwd.setLineView(true);
                        return;
                    }
                    boolean result = false;
                    // Offline with the check on, the dialog stays open with a connection error; no
                    // password check runs and mErrorCount is unchanged.
                    if (isCheckNet && !NetworkUtils.isNetworkConnected(getApp()
                            .getApplicationContext())) {
                        setAutoDismiss(false);
                        isError = true;
                        mTvErrorMsg.setVisibility(View.VISIBLE);
                        mTvErrorMsg.setText(R.string.error_connection);
                    } else {
                        try {
                            // Any exception from the check is printed and leaves result false, so
                            // it is handled like a wrong password.
                            result = WalletEncryptUtils.checkUserPwd(getConfirmPwd(), mWallet);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (result) {

                            // Success resets the counter and lets the dialog close; the listener
                            // gets the typed text, read again from the field.
                            mErrorCount = 0;
                            setAutoDismiss(true);

                            if (mOnPwdValidatedListener != null) {
                                mOnPwdValidatedListener.onPwdConfirmed(getConfirmPwd());
                            }

                        } else {

                            // Keeps the dialog open on a wrong password and arms the
                            // delete-to-wipe behaviour via isError.
                            setAutoDismiss(false);
                            isError = true;
                            mErrorCount++;
                            // A wallet that needs a device restore gets its own message, whatever
                            // mErrorCount is.
                            if (WalletEncryptUtils.walletRequiresDeviceRestore(mWallet)) {
                                mTvErrorMsg.setVisibility(View.VISIBLE);
                                mTvErrorMsg.setText(getResources().getString(R.string.msg_dialog_device_restore_required));
                            } else {
                                // First wrong entry: mErrorCount becomes 1 and only the
                                // correct-password message shows; second: it becomes 2 and the
                                // mnemonic import hint is appended after ", ".
                                if (mErrorCount >= 2) {
                                    mTvErrorMsg.setVisibility(View.VISIBLE);
                                    StringBuilder str = new StringBuilder(getResources().getString(R.string.msg_dialg_input_correct_pwd)).append(", ").append(getResources().getString(R.string.msg_dialg_import_mnemonic_words));
                                    mTvErrorMsg.setText(str.toString());
                                } else {
                                    mTvErrorMsg.setVisibility(View.VISIBLE);
                                    mTvErrorMsg.setText(getResources().getString(R.string.msg_dialg_input_correct_pwd));
                                }
                            }
                            // The listener hears every rejected password, but not the empty-field
                            // or offline cases.
                            if (mOnPwdValidatedListener != null) {
                                mOnPwdValidatedListener.onPwdFail();
                            }
                        }
                    }
                } else {
                    // Any button other than positive counts as cancel: the dialog closes, the
                    // counter and network flag reset, and the typed text is cleared.
                    setAutoDismiss(true);
                    mErrorCount = 0;
                    isCheckNet = false;
                    removePwd();
                    if (mOnPwdValidatedListener != null) {
                        mOnPwdValidatedListener.onDialogCanceled();
                    }
                }
            }
        });

        // Asks for the keyboard to stay visible while the dialog window has focus; skipped when no
        // dialog exists yet.
        if (getDialog() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // The hint is applied only when non-empty, otherwise the field keeps whatever hint it
        // already has.
        if (StringUtils.isNotEmpty(mInputHint)) {
            etConfirmPwd.getEtText().setHint(mInputHint);
        }

    }

    /**
     * Returns false and shows an error on the field when no wallet is set; the field check avoids
     * touching an unbound view.
     */
    private boolean isValidWallet() {
        if (mWallet == null) {
            if (etConfirmPwd != null) {
                etConfirmPwd.setError(R.string.title_activity_select_wallet);
            }
            return false;
        }
        return true;
    }

    private void removePwd() {
        if (etConfirmPwd != null) {
            etConfirmPwd.setText("");
        }
    }

    @Override
    public void dismissDialog(String tag) {
        // Clears the typed password before the base class dismisses, so the text is not left in
        // the field.
        removePwd();
        super.dismissDialog(tag);

    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, TAG);
        // Shows the keyboard after 300 ms so the dialog can create and bind its views first; if
        // the field is still unbound the step is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etConfirmPwd == null) {
                    return;
                }
                showKeyboard(etConfirmPwd.getEtText());
            }
        }, 300);

    }

    public String getConfirmPwd() {
        // Reads the bound field directly, so it works only while views are bound.
        return etConfirmPwd.getText();
    }


    public PwdDialogFragment setOnPwdValidatedListener(OnPwdValidatedListener onPwdValidatedListener) {
        this.mOnPwdValidatedListener = onPwdValidatedListener;
        // Returns this so the call can be chained onto newInstance(...).
        return this;
    }


    /**
     * 监听对话框相应的方法
     */
    public interface OnPwdValidatedListener {
        /**
         * 密码验证通过并确定
         */
        void onPwdConfirmed(String password);

        /**
         * 密码验证失败
         */
        void onPwdFail();

        /**
         * 取消(退出)对话框
         */
        void onDialogCanceled();
    }

    /**
     * 打开键盘
     */
    public void showKeyboard(EditText editText) {
        // Needs the fragment attached, since getActivity() supplies the input method service.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);

        }
    }

}
