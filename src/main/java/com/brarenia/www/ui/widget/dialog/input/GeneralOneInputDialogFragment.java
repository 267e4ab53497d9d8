/*
 * Shows a confirm dialog with one text field that outside taps and the cancel path cannot close,
 * on top of NewConfirmDialog. newInstance packs the title, subtitle, hint, default text and a
 * keypad mode into the arguments bundle. onBeforeSetContentLayout reads them back, and initView
 * applies them to the bound views and installs the button listener. A positive click with
 * non-blank text hands the trimmed text to OnDialogFinishListener. Callers that submit
 * asynchronously wrap the work in startSubmit and finishSubmit, which swallow further positive
 * clicks and show any error under the field, and every dismissDialog call clears the field first.
 */
package com.brarenia.www.ui.widget.dialog.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.EditTextWapper;
import com.brarenia.www.common.widget.dialog.confirm.NewConfirmDialog;

public class GeneralOneInputDialogFragment extends NewConfirmDialog {

    /**
     * Keypad modes for the numPadValue argument. Only INTEGER and DECIMAL change the input type,
     * so STRING or any other value keeps whatever type the layout gives the field.
     */
    public static final int NUM_PAD_STRING = 0;
    public static final int NUM_PAD_INTEGER = 1;
    public static final int NUM_PAD_DECIMAL = 2;

    public final static String TAG = "GeneralOneInputDialogFragment";


    private static final String CONFIRM_INPUT_HINT = "input_hint";

    @BindView(R.id.etw_input_one)
    EditTextWapper etInputOne;

    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    @BindView(R.id.tv_body_link)
    TextView mTvBodyLink;

    /**
     * Optional; every call site checks it for null, so a dialog without a listener still validates
     * and closes.
     */
    private OnDialogFinishListener mOnDialogFinishListener;

    /**
     * 提交中
     */
    private boolean mSubmitting;

    /**
     * Kept in fields so setBodyLink can be called before the views are bound; initView applies
     * them later through bindBodyLink.
     */
    private String mBodyLinkText;
    private Runnable mBodyLinkAction;

    public static GeneralOneInputDialogFragment newInstance(
            String title, String titleSub, String inputHint, String defaultValue, int numPadValue) {
        Bundle bundle = new Bundle();
        bundle.putString("confirm_title", title);
        bundle.putString("confirm_title_sub", titleSub);
        bundle.putString(CONFIRM_INPUT_HINT, inputHint);
        bundle.putString("arg_parameter_general_2", defaultValue);
        bundle.putInt("arg_parameter_general_1", numPadValue);
        GeneralOneInputDialogFragment fragment = new GeneralOneInputDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the five-argument factory but with an empty default value, which initView treats as
     * no preset text.
     */
    public static GeneralOneInputDialogFragment newInstance(String title, String titleSub, String inputHint, int numPadValue) {
        Bundle bundle = new Bundle();
        bundle.putString("confirm_title", title);
        bundle.putString("confirm_title_sub", titleSub);
        bundle.putString(CONFIRM_INPUT_HINT, inputHint);
        bundle.putString("arg_parameter_general_2", "");
        bundle.putInt("arg_parameter_general_1", numPadValue);
        GeneralOneInputDialogFragment fragment = new GeneralOneInputDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither an outside tap nor the cancel path can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returns true for the release of a single back press, consuming the event that would
        // otherwise start back handling.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            //屏蔽后退键
            return keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK
                    && keyEvent.getRepeatCount() == 0;
        });
        return dialog;
    }

    private int mNumPadValue;

    @Override
    public void onBeforeSetContentLayout() {
        // Assumes an arguments bundle exists, as it does when the fragment comes from newInstance;
        // getInt gives 0 (NUM_PAD_STRING) if the key is missing.
        mInputHint = getArguments().getString(CONFIRM_INPUT_HINT);
        defaultValue = getArguments().getString("arg_parameter_general_2");
        mNumPadValue = getArguments().getInt("arg_parameter_general_1");
    }

    private String mInputHint;
    private String defaultValue;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_general_one_input_content;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        etInputOne.getEtText().setTypeface(Typeface.DEFAULT);
        if (StringUtils.isNotEmpty(defaultValue)) {
            etInputOne.getEtText().setText(defaultValue);
            // Places the caret after the preset text, e.g. "42" leaves it at index 2.
            etInputOne.getEtText().setSelection(defaultValue.length());
        }
        if (mNumPadValue == NUM_PAD_INTEGER) {
            etInputOne.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mNumPadValue == NUM_PAD_DECIMAL) {
            etInputOne.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        etInputOne.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the error line that an empty submit or a failed finishSubmit
                // turned on; afterTextChanged also hides the message.
                etInputOne.setLineView(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clearErrorMsg();
            }
        });
        setConfirmDialogClickListener(new ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (id == R.id.dialog_btn_positive) {
                    // 提交中，按钮不能点
                    if (mSubmitting) {
                        // While a submit is running the click is swallowed: auto-dismiss is
                        // switched off and the listener is not called again.
                        setAutoDismiss(false);
                        return;
                    }
                    // The trimmed text is checked, so "   " counts as empty; the field's error
                    // line is shown and the listener is not called.
                    if (TextUtils.isEmpty(getInputOncContent())) {
                        setAutoDismiss(false);
                        etInputOne.setLineView(true);
                        return;
                    }

                    // The value arrives trimmed, e.g. " 12 " becomes "12"; whether the dialog
                    // closes here is left to the base class's auto-dismiss setting.
                    if (mOnDialogFinishListener != null) {
                        mOnDialogFinishListener.onConfirmClicked(getInputOncContent());
                    }
                } else {
                    // Any button other than positive is treated as cancel; the dialog is
                    // dismissed, which clears the field, before the listener runs.
                    dismissDialog(null);
                    if (mOnDialogFinishListener != null) {
                        mOnDialogFinishListener.onDialogCanceled();
                    }
                }
            }
        });
        // getDialog is null when the fragment is not shown as a dialog, and then this step is
        // skipped.
        if (getDialog() != null) {
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        if (StringUtils.isNotEmpty(mInputHint)) {
            etInputOne.getEtText().setHint(mInputHint);
        }

        // Applies link text stored by an earlier setBodyLink now that the views exist.
        bindBodyLink();
    }

    /**
     * Can be called before or after the views exist; returns this for chaining.
     */
    public GeneralOneInputDialogFragment setBodyLink(String text, Runnable action) {
        mBodyLinkText = text;
        mBodyLinkAction = action;
        bindBodyLink();
        return this;
    }

    private void bindBodyLink() {
        // Before binding or after unbind there is no view; the values wait in the fields until
        // initView calls this again.
        if (mTvBodyLink == null) {
            return;
        }
        // Null or empty text hides the link.
        if (StringUtils.isEmpty(mBodyLinkText)) {
            mTvBodyLink.setVisibility(View.GONE);
            return;
        }
        mTvBodyLink.setText(mBodyLinkText);
        mTvBodyLink.setVisibility(View.VISIBLE);
        mTvBodyLink.setOnClickListener(view -> {
            // The action is read into a local before dismissing, so the runnable in place at click
            // time is the one posted.
            Runnable action = mBodyLinkAction;
            dismissDialog(null);
            if (mOnDialogFinishListener != null) {
                mOnDialogFinishListener.onDialogCanceled();
            }
            if (action != null) {
                // The action runs 250 ms later on the main thread, after the dismiss and the
                // cancel callback.
                new Handler(Looper.getMainLooper()).postDelayed(action, 250);
            }
        });
    }

    public GeneralOneInputDialogFragment setNegativeText(String negativeText) {
        // Writes into the existing arguments bundle; with no bundle, as when created without
        // newInstance, the call does nothing.
        Bundle bd = getArguments();
        if (bd != null) {
            bd.putString("negative_btn_text", negativeText);
        }
        return this;
    }

    /**
     * Call before asynchronous work that follows onConfirmClicked, and pair it with finishSubmit.
     * It switches auto-dismiss off, hides old errors and shows loading.
     */
    public void startSubmit() {
        mSubmitting = true;
        setAutoDismiss(false);
        clearErrorMsg();
        showLoading();
    }

    /**
     * Ends the submitting state. A null or empty errorMsg only hides loading and does not dismiss;
     * a non-empty one, e.g. "Too long", marks the field and shows that text while the dialog stays
     * open.
     */
    public void finishSubmit(String errorMsg) {
        mSubmitting = false;
        hideLoading();
        if (StringUtils.isNotEmpty(errorMsg)) {
            EditTextWapper editText = this.etInputOne;
            // The field is null-checked in case the views are unbound when the result arrives.
            if (editText != null) {
                editText.setLineView(true);
            }
            showErrorMsg(errorMsg);
        }
    }

    public boolean isSubmitting() {
        return mSubmitting;
    }

    /**
     * Needs bound views; called from the text watcher and from startSubmit.
     */
    public void clearErrorMsg() {
        mTvErrorMsg.setVisibility(View.GONE);
    }

    public void showErrorMsg(String msg) {
        mTvErrorMsg.setText(msg);
        mTvErrorMsg.setVisibility(View.VISIBLE);
    }

    /***
     * 清空数据
     */
    private void removeContent() {
        if (etInputOne != null) {
            etInputOne.setText("");
        }
    }

    @Override
    public void dismissDialog(String s) {
        // Clears the field before the base dismiss runs.
        removeContent();
        super.dismissDialog(s);
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag argument is ignored and the dialog is always added under TAG. The keyboard is
        // requested 300 ms later to give the dialog time to build its views, unless it is no
        // longer added by then. new Handler() uses the calling thread's looper, so call this from
        // the main thread.
        super.show(manager, TAG);
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                showKeyboard(etInputOne.getEtText());
            }
        }, 300);
    }

    /**
     * Trims the wrapper's text; needs bound views.
     */
    public String getInputOncContent() {
        return etInputOne.getText().trim();
    }

    public GeneralOneInputDialogFragment setOnDialogFinishListener(
            OnDialogFinishListener onDialogFinishListener) {
        this.mOnDialogFinishListener = onDialogFinishListener;
        return this;
    }

    /**
     * onConfirmClicked receives the trimmed non-blank text; onDialogCanceled fires for the other
     * button and for the body link.
     */
    public interface OnDialogFinishListener {
        void onConfirmClicked(String content);

        void onDialogCanceled();
    }

    /**
     * Focuses the field and asks the input method to show the keyboard. It needs the fragment
     * attached to an activity, which show checks with isAdded before calling.
     */
    public void showKeyboard(EditText et) {
        if (et != null) {
            //设置可获得焦点
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            //请求获得焦点
            et.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
        }
    }

}
