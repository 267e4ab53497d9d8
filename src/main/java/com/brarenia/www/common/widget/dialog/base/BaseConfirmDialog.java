package com.brarenia.www.common.widget.dialog.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;

/**
 * A confirm dialog: title, optional subtitle, the subclass's content (getLayoutId()) inside
 * dialog_container, and a negative and a positive button. Set up from the arguments
 * confirm_title, positive_btn_text, negtive_btn_text, positive_text_color (a color resource) and
 * confirm_only_positive_btn. A click reaches the ConfirmDialogClickListener with the button's
 * view id as "which", and then the dialog closes.
 */
public abstract class BaseConfirmDialog<P extends MvpPresenter> extends BaseDialog<P>
        implements DialogInterface {

    public static final String CONFIRM_TITLE = "confirm_title";
    public static final String CONFIRM_POSITIVE_BTN_TEXT = "positive_btn_text";
    public static final String CONFIRM_NEGATIVE_BTN_TEXT = "negtive_btn_text";
    public static final String CONFIRM_POSITIVE_TEXT_COLOR = "positive_text_color";
    public static final String CONFIRM_ONLY_POSITIVE_BTN = "confirm_only_positive_btn";

    TextView mDialogTitle;
    TextView mDialogTitleSub;
    FrameLayout mDialogContainer;
    Button mDialogBtnNegative;
    Button mDialogBtnPositive;
    View mLineView;
    LinearLayout mDialogBtnContainer;

    private ConfirmDialogClickListener mConfirmDialogClickListener;

    /**
     * Whether a button click closes the dialog; when false the listener closes it.
     */
    private boolean autoDismiss = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_confirm_container, container);
        // The shared frame also holds an error line and a loading view that confirm dialogs of
        // this kind do not use.
        View error = view.findViewById(R.id.dialog_error);
        if (error != null) {
            error.setVisibility(View.GONE);
        }
        View loading = view.findViewById(R.id.lv_loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (getLayoutId() > 0) {
            FrameLayout frameLayout = view.findViewById(R.id.dialog_container);
            frameLayout.addView(inflater.inflate(getLayoutId(), frameLayout, false));
        }
        // Binding after the content is added lets subclass fields inside it resolve.
        setUnBinder(ButterKnife.bind(this, view));
        init(savedInstanceState);
        applyArguments();
        initView();
        initData();
        return view;
    }

    private void applyArguments() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString(CONFIRM_TITLE);
        if (TextUtils.isEmpty(title)) {
            mDialogTitle.setVisibility(View.GONE);
        } else {
            mDialogTitle.setVisibility(View.VISIBLE);
            mDialogTitle.setText(title);
        }
        mDialogTitleSub.setVisibility(View.GONE);

        boolean onlyPositive = args.getBoolean(CONFIRM_ONLY_POSITIVE_BTN, false);
        mDialogBtnNegative.setVisibility(onlyPositive ? View.GONE : View.VISIBLE);
        mLineView.setVisibility(onlyPositive ? View.GONE : View.VISIBLE);

        String positiveText = args.getString(CONFIRM_POSITIVE_BTN_TEXT);
        if (TextUtils.isEmpty(positiveText)) {
            positiveText = getString(onlyPositive ? R.string.dialog_btn_known : R.string.dialog_btn_confirm);
        }
        mDialogBtnPositive.setText(positiveText);
        int positiveColor = args.getInt(CONFIRM_POSITIVE_TEXT_COLOR, 0);
        if (positiveColor != 0) {
            mDialogBtnPositive.setTextColor(getResources().getColor(positiveColor));
        }
        String negativeText = args.getString(CONFIRM_NEGATIVE_BTN_TEXT);
        mDialogBtnNegative.setText(TextUtils.isEmpty(negativeText) ? getString(R.string.dialog_btn_cancel) : negativeText);
    }

    /**
     * Bound to both buttons.
     */
    void onViewClicked(View view) {
        if (mConfirmDialogClickListener != null) {
            mConfirmDialogClickListener.onClick(this, view.getId());
        }
        if (autoDismiss) {
            dismissDialog(getClass().getSimpleName());
        }
    }

    public BaseConfirmDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public BaseConfirmDialog setConfirmDialogClickListener(ConfirmDialogClickListener listener) {
        mConfirmDialogClickListener = listener;
        return this;
    }

    @Override
    public void cancel() {
        dismissDialog(getClass().getSimpleName());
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

    @Override
    public P getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {
    }

    /**
     * "which" is the clicked button's view id, R.id.dialog_btn_negative or R.id.dialog_btn_positive.
     */
    public interface ConfirmDialogClickListener extends DialogInterface.OnClickListener {
    }
}
