/*
 * Abstract base for confirm dialogs that wraps a subclass layout inside a shared shell with a
 * title, subtitle, error text, loading view and two buttons. onCreate copies the arguments bundle
 * into fields and then calls the onBeforeSetContentLayout hook. onCreateView inflates the shell,
 * adds the subclass layout into dialog_container, binds the views, runs init, applies the stored
 * texts, wires the buttons and finally calls initView and initData. A button click goes to the
 * registered ConfirmDialogClickListener first and then dismisses the dialog unless autoDismiss is
 * off. Most setters write to bound views, so they only work after onCreateView.
 */
package com.brarenia.www.common.widget.dialog.confirm;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.LoadingView;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;

public abstract class NewConfirmDialog<P extends MvpPresenter> extends BaseDialog<P> implements DialogInterface {

    /**
     * Argument keys read in onCreate; subclass factories must store values under these exact
     * names.
     */
    public static final String CONFIRM_TITLE = "confirm_title";
    public static final String CONFIRM_TITLE_SUB = "confirm_title_sub";
    public static final String CONFIRM_POSITIVE_BTN_TEXT = "positive_btn_text";
    public static final String CONFIRM_NEGATIVE_BTN_TEXT = "negative_btn_text";
    public static final String CONFIRM_ONLY_POSITIVE_BTN = "confirm_only_positive_btn";
    public static final String CONFIRM_IS_RED = "confirm_is_red";
    public static final String CHECK_NET = "check_net";

    /**
     * Ids passed as the which argument to ConfirmDialogClickListener.onClick, so listeners can
     * compare against these.
     */
    public static final int DIALOG_BTN_NEGATIVE = R.id.dialog_btn_negative;
    public static final int DIALOG_BTN_POSITIVE = R.id.dialog_btn_positive;

    private LayoutInflater mLayoutInflate;
    /**
     * Optional; when it is null, a click skips the callback and only the auto-dismiss step runs.
     */
    ConfirmDialogClickListener mConfirmDialogClickListener;
    protected boolean autoDismiss = true; //点击按钮是否自动dismiss dialog

    @BindView(R.id.dialog_title)
    TextView mDialogTitle;
    @BindView(R.id.lv_loading)
    LoadingView mDialogLoadingView;
    @BindView(R.id.dialog_title_sub)
    TextView mDialogTitleSub;
    @BindView(R.id.dialog_container)
    FrameLayout mDialogContainer;
    @BindView(R.id.dialog_btn_negative)
    Button mDialogBtnNegative;
    @BindView(R.id.dialog_btn_positive)
    Button mDialogBtnPositive;
    @BindView(R.id.dialog_error)
    TextView mDialogError;
    @BindView(R.id.dialog_btn_container)
    LinearLayout mDialogBtnContainer;

    /**
     * Copies of the argument values; mPositiveText is also what hideLoading restores on the
     * positive button.
     */
    private String mTitle;
    private String mTitleSub;
    private String mPositiveText;
    private String mNegativeText;
    private boolean mOnlyPositiveBtn;
    private BrareniaApp mApp;
    /**
     * Read from CONFIRM_IS_RED; it is false when the key is absent, which selects the blue button
     * background.
     */
    private boolean isRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = BrareniaApp.get();
        mLayoutInflate = LayoutInflater.from(getContext());
        // Each read defaults to null or false, so a missing key leaves the matching view hidden or
        // showing its default text.
        mTitle = getArguments().getString(CONFIRM_TITLE, null);
        mTitleSub = getArguments().getString(CONFIRM_TITLE_SUB, null);
        mPositiveText = getArguments().getString(CONFIRM_POSITIVE_BTN_TEXT, null);
        mNegativeText = getArguments().getString(CONFIRM_NEGATIVE_BTN_TEXT, null);
        mOnlyPositiveBtn = getArguments().getBoolean(CONFIRM_ONLY_POSITIVE_BTN, false);
        isRed = getArguments().getBoolean(CONFIRM_IS_RED);
        // Runs after every field above is read, so a subclass can rely on those values and on
        // getArguments() here.
        onBeforeSetContentLayout();
    }

    @Override
    public BrareniaApp getApp() {
        return mApp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mLayoutInflate.inflate(R.layout.dialog_new_confirm_container, container);
        // A subclass that returns 0 gets only the shell; otherwise its layout is added to
        // dialog_container before binding, so its own bound views can be found.
        if (getLayoutId() != 0) {
            FrameLayout frameLayout = view.findViewById(R.id.dialog_container);
            frameLayout.addView(mLayoutInflate.inflate(getLayoutId(), null));
        }

        // Binding has to follow the inflation above, because every view in
        // NewConfirmDialog_ViewBinding is required and throws if missing; the unbinder is handed
        // to setUnBinder.
        setUnBinder(ButterKnife.bind(this, view));

        init(savedInstanceState);

        // Order matters: setOnlyPositiveBtn writes the known label, then setPositiveBtnText
        // replaces it with the argument text, or with the default confirm string when that text is
        // empty.
        setDialogTitle(mTitle);
        setDialogTitleSub(mTitleSub);
        setOnlyPositiveBtn(mOnlyPositiveBtn);
        setPositiveBtnText(mPositiveText);
        // When the negative text is empty the button keeps its label from the layout rather than
        // getting the default cancel string.
        if (!TextUtils.isEmpty(mNegativeText)) {
            setNegativeBtnText(mNegativeText);
        }
        mDialogBtnPositive.setBackground(isRed ? getResources().getDrawable(R.drawable.btn_red_corner_mini) : getResources().getDrawable(R.drawable.btn_blue_corner_min));

        //防止点击外围区域取消
        getDialog().setCanceledOnTouchOutside(false);
        //不可取消，而且返回键也不可点击
        getDialog().setCancelable(false);

        mDialogBtnNegative.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener runs before any dismissal; the dialog closes afterwards only if
                // autoDismiss is true.
                if (mConfirmDialogClickListener != null) {
                    mConfirmDialogClickListener.onClick(NewConfirmDialog.this, R.id.dialog_btn_negative);
                }
                autoDismissDialog();
            }
        });

        mDialogBtnPositive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mConfirmDialogClickListener != null) {
                    mConfirmDialogClickListener.onClick(NewConfirmDialog.this, R.id.dialog_btn_positive);
                }
                autoDismissDialog();
            }
        });

        // Subclass hooks run last, after the shared views are set, so they can override any text
        // set above.
        initView();
        initData();
        return view;
    }

    private void autoDismissDialog() {
        if (autoDismiss) {
            // The tag is the runtime class's simple name, so each subclass dismisses under its own
            // tag.
            dismissDialog(this.getClass().getSimpleName());
        }
    }

    @Override
    public void dismissDialog(String tag) {
        super.dismissDialog(tag);
    }

    /**
     * 设置是否点击按钮时自动dismiss dialog
     */
    public NewConfirmDialog setAutoDismiss(boolean autoDismiss) {
        // With false, button clicks only notify the listener, and the caller must dismiss the
        // dialog itself.
        this.autoDismiss = autoDismiss;
        return this;
    }

    @Override
    public void cancel() {
        // DialogInterface.cancel is turned into a plain dismiss, using the same tag as button
        // clicks.
        dismissDialog(this.getClass().getSimpleName());
    }

    public NewConfirmDialog setConfirmDialogClickListener(ConfirmDialogClickListener confirmDialogClickListener) {
        mConfirmDialogClickListener = confirmDialogClickListener;
        return this;
    }

    public NewConfirmDialog setPositiveBtnText(int res) {
        return setPositiveBtnText(getString(res));
    }

    public NewConfirmDialog setPositiveBtnText(String positiveText) {
        // Null or empty text falls back to the default confirm string; the button must already be
        // bound.
        mDialogBtnPositive.setText(TextUtils.isEmpty(positiveText) ? getString(R.string.dialog_btn_confirm) : positiveText);
        return this;
    }

    public NewConfirmDialog setNegativeBtnText(String negativeText) {
        // Null or empty text falls back to the default cancel string; the button must already be
        // bound.
        mDialogBtnNegative.setText(TextUtils.isEmpty(negativeText) ? getString(R.string.dialog_btn_cancel) : negativeText);
        return this;
    }

    public NewConfirmDialog setOnlyPositiveBtn(boolean onlyPositiveBtn) {
        if (onlyPositiveBtn) {
            mDialogBtnNegative.setVisibility(View.GONE);
            // Also relabels the positive button; a later setPositiveBtnText call replaces this
            // label.
            setPositiveBtnText(R.string.dialog_btn_known);
        } else {
            mDialogBtnNegative.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public NewConfirmDialog setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mDialogTitle.setVisibility(View.VISIBLE);
            mDialogTitle.setText(title);
        } else {
            mDialogTitle.setVisibility(View.GONE);
        }
        return this;
    }


    public NewConfirmDialog setDialogTitleSub(String titlesub) {
        mTitleSub = titlesub;
        // Before the view exists only the value is stored; onCreateView applies mTitleSub when it
        // calls this method.
        if (mDialogTitleSub == null) {
            return this;
        }
        if (StringUtils.isEmpty(mTitleSub)) {
            mDialogTitleSub.setVisibility(View.GONE);
        } else {
            mDialogTitleSub.setText(mTitleSub);
            mDialogTitleSub.setVisibility(View.VISIBLE);

        }
        return this;
    }


    public NewConfirmDialog setDialogErrorText(int res) {
        return setDialogErrorText(getString(res));
    }

    public NewConfirmDialog setDialogErrorText(String errorText) {
        // Showing or clearing an error also ends loading, which restores the positive button's
        // text.
        hideLoading();
        if (StringUtils.isEmpty(errorText)) {
            mDialogError.setVisibility(View.GONE);
        } else {
            mDialogError.setText(errorText);
            mDialogError.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onError(String errorText) {
        setDialogErrorText(errorText);
    }

    @Override
    public void showLoading() {
        mDialogLoadingView.showLoading();
        // The positive label is blanked while loading; hideLoading restores it from mPositiveText,
        // so a label set later through setPositiveBtnText is not kept.
        mDialogBtnPositive.setText("");
    }

    @Override
    public void hideLoading() {
        mDialogLoadingView.hideLoading();
        setPositiveBtnText(mPositiveText);
    }

    @Override
    public P getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {

    }

    /**
     * Marker subtype of DialogInterface.OnClickListener; when this class fires it, which is
     * DIALOG_BTN_NEGATIVE or DIALOG_BTN_POSITIVE.
     */
    public interface ConfirmDialogClickListener extends DialogInterface.OnClickListener {
    }
}
