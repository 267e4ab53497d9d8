/*
 * Shows a confirm dialog with two titled text fields on top of NewConfirmDialog; outside taps and
 * the cancel path cannot close it. newInstance stores each field's title, hint, keypad mode and
 * default value in the arguments bundle. onBeforeSetContentLayout reads them back, and initView
 * applies them field by field and installs the button listener. The positive button passes both
 * trimmed values to OnDialogFinishListener only when both are non-blank; otherwise it marks the
 * first blank field. There is no submitting state here, and dismissDialog clears both fields
 * first.
 */
package com.brarenia.www.ui.widget.dialog.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class GeneralTwoInputsDialogFragment extends NewConfirmDialog {

    /**
     * Keypad modes for numPadValue1 and numPadValue2; only INTEGER and DECIMAL change a field's
     * input type.
     */
    public static final int NUM_PAD_STRING = 0;
    public static final int NUM_PAD_INTEGER = 1;
    public static final int NUM_PAD_DECIMAL = 2;

    public final static String TAG = "GeneralTwoInputsDialogFragment";

    @BindView(R.id.etw_input1)
    EditTextWapper etInput1;
    @BindView(R.id.etw_input2)
    EditTextWapper etInput2;

    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    private OnDialogFinishListener mOnDialogFinishListener;

    /**
     * The parameters are grouped by field, but the bundle keys are not. Keys general_1 and 2 hold
     * the titles, 3 and 4 the hints, 5 and 6 the keypad modes, and 7 and 8 the defaults, field 1
     * first each time.
     */
    public static GeneralTwoInputsDialogFragment newInstance(
            String title, String titleSub,
            String inputTitle1,
            String inputHint1,
            int numPadValue1,
            String defaultValue1,
            String inputTitle2,
            String inputHint2,
            int numPadValue2,
            String defaultValue2) {
        Bundle bundle = new Bundle();
        bundle.putString("confirm_title", title);
        bundle.putString("confirm_title_sub", titleSub);
        bundle.putString("arg_parameter_general_1", inputTitle1);
        bundle.putString("arg_parameter_general_2", inputTitle2);
        bundle.putString("arg_parameter_general_3", inputHint1);
        bundle.putString("arg_parameter_general_4", inputHint2);
        bundle.putInt("arg_parameter_general_5", numPadValue1);
        bundle.putInt("arg_parameter_general_6", numPadValue2);
        bundle.putString("arg_parameter_general_7", defaultValue1);
        bundle.putString("arg_parameter_general_8", defaultValue2);
        GeneralTwoInputsDialogFragment fragment = new GeneralTwoInputsDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Neither an outside tap nor the cancel path can close the dialog.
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

    private int mNumPadValue1;
    private int mNumPadValue2;

    @Override
    public void onBeforeSetContentLayout() {
        // Must mirror the key layout in newInstance; swapping two keys would show one field's
        // title or hint on the other field.
        mInputTitle1 = getArguments().getString("arg_parameter_general_1");
        mInputTitle2 = getArguments().getString("arg_parameter_general_2");
        mInputHint1 = getArguments().getString("arg_parameter_general_3");
        mInputHint2 = getArguments().getString("arg_parameter_general_4");
        // A missing key gives 0, which is NUM_PAD_STRING.
        mNumPadValue1 = getArguments().getInt("arg_parameter_general_5");
        mNumPadValue2 = getArguments().getInt("arg_parameter_general_6");
        defaultValue1 = getArguments().getString("arg_parameter_general_7");
        defaultValue2 = getArguments().getString("arg_parameter_general_8");
    }

    private String mInputTitle1;
    private String mInputTitle2;
    private String mInputHint1;
    private String mInputHint2;
    private String defaultValue1;
    private String defaultValue2;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_general_two_inputs_content;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Each title, hint and default is applied only when non-empty, so the layout's own values
        // stay otherwise.
        if (StringUtils.isNotEmpty(mInputTitle1)) {
            etInput1.setTvTitle(mInputTitle1);
        }
        if (StringUtils.isNotEmpty(mInputTitle2)) {
            etInput2.setTvTitle(mInputTitle2);
        }
        if (StringUtils.isNotEmpty(mInputHint1)) {
            etInput1.getEtText().setHint(mInputHint1);
        }
        if (StringUtils.isNotEmpty(mInputHint2)) {
            etInput2.getEtText().setHint(mInputHint2);
        }
        if (StringUtils.isNotEmpty(defaultValue1)) {
            etInput1.setText(defaultValue1);
        }
        if (StringUtils.isNotEmpty(defaultValue2)) {
            etInput2.setText(defaultValue2);
        }

        etInput1.getEtText().setTypeface(Typeface.DEFAULT);
        // Any value other than INTEGER or DECIMAL leaves the field's input type as the layout sets
        // it.
        if (mNumPadValue1 == NUM_PAD_INTEGER) {
            etInput1.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mNumPadValue1 == NUM_PAD_DECIMAL) {
            etInput1.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Typing in the first field hides its error line and the shared error message.
        etInput1.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etInput1.setLineView(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clearErrorMsg();
            }
        });
        etInput2.getEtText().setTypeface(Typeface.DEFAULT);
        if (mNumPadValue2 == NUM_PAD_INTEGER) {
            etInput2.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mNumPadValue2 == NUM_PAD_DECIMAL) {
            etInput2.getEtText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Same as the first field's watcher, but it resets the second field's error line.
        etInput2.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etInput2.setLineView(false);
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
                    // The fields are checked in order and only the first blank one is marked; with
                    // both empty, only etInput1 shows its error line until the user fills it and
                    // presses again.
                    if (TextUtils.isEmpty(getInput1Content())) {
                        setAutoDismiss(false);
                        etInput1.setLineView(true);
                        return;
                    }
                    if (TextUtils.isEmpty(getInput2Content())) {
                        setAutoDismiss(false);
                        etInput2.setLineView(true);
                        return;
                    }

                    // Both values arrive trimmed; whether the dialog then closes is left to the
                    // base class's auto-dismiss setting.
                    if (mOnDialogFinishListener != null) {
                        mOnDialogFinishListener.onConfirmClicked(getInput1Content(), getInput2Content());
                    }
                } else {
                    // The dialog is dismissed, which clears both fields, before the cancel
                    // callback runs.
                    dismissDialog(null);
                    if (mOnDialogFinishListener != null) {
                        mOnDialogFinishListener.onDialogCanceled();
                    }
                }
            }
        });
        if (getDialog() != null) {
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

    }

    /**
     * The error text is shared by both fields, and an edit in either one hides it.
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
        if (etInput1 != null) {
            etInput1.setText("");
        }
        if (etInput2 != null) {
            etInput2.setText("");
        }
    }

    @Override
    public void dismissDialog(String s) {
        // Clears both fields before the base dismiss runs.
        removeContent();
        super.dismissDialog(s);
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag argument is ignored and TAG is used; unlike the single-input dialog, no delayed
        // keyboard request is made.
        super.show(manager, TAG);
    }

    /**
     * Trims the wrapper's text; needs bound views.
     */
    public String getInput1Content() {
        return etInput1.getText().trim();
    }

    public String getInput2Content() {
        return etInput2.getText().trim();
    }

    public GeneralTwoInputsDialogFragment setOnDialogFinishListener(
            OnDialogFinishListener onDialogFinishListener) {
        this.mOnDialogFinishListener = onDialogFinishListener;
        return this;
    }

    public interface OnDialogFinishListener {
        /**
         * Both values are trimmed and non-blank when this is called.
         */
        void onConfirmClicked(String input1, String input2);

        void onDialogCanceled();
    }

    /**
     * Focuses the field and asks the input method to show the keyboard; it needs the fragment
     * attached to an activity.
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
