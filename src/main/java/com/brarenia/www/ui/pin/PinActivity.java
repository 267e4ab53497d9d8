/*
 * Shows a PIN keypad in one of two modes, chosen by the is_show_title extra. With the title shown,
 * the user sets a PIN: the first complete entry becomes the reference, the second must match it,
 * and then the PIN and an enabled flag are saved through SpUtil. Without the title, entries are
 * checked against the stored pin_number and back is blocked. In that mode the reset text lets the
 * user pick a non-watch wallet, loaded through WalletPresenter, and pass its password dialog
 * instead. Both success paths end in finishPinCode, which may open MainActivity with the passed
 * URL scheme.
 */
package com.brarenia.www.ui.pin;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.SpUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.screen.PositionBean;
import com.brarenia.www.common.utils.screen.ScreenUtil;
import com.brarenia.www.common.utils.screen.ViewLayoutUtil;
import com.brarenia.www.common.widget.SingleToast;
import com.brarenia.www.common.widget.pin.IndicatorDots;
import com.brarenia.www.common.widget.pin.PinLockListener;
import com.brarenia.www.common.widget.pin.PinLockView;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.widget.dialog.pwd.DoublePwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PinActivity extends BaseToolbarActivity<PinMvpPresenter> implements PinMvpView, PinLockListener, WalletMvpView {

    /**
     * Intent extra key for the mode flag, used by both start and init; the other two extras use
     * literal keys that handleIntent reads back.
     */
    private static final String IS_SHOW_TITLE = "is_show_title";
    private static final String TAG = "PinActivity";
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.indicator_dots)
    IndicatorDots mIndicatorDots;
    @BindView(R.id.pin_lock_view)
    PinLockView mPinLockView;
    @Inject
    PinMvpPresenter<AppModel, PinMvpView> mPinMvpMvpPresenter;
    @Inject
    WalletPresenter<WalletModel, WalletMvpView> mWalletPresenter;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    private boolean isShowTitle = true;
    /**
     * Reference PIN. An empty value means the next complete entry is taken as a first entry; in
     * unlock mode init loads the stored PIN here.
     */
    private String mPinNumber = "";
    /**
     * Factor applied to the icon and keypad top margins; it stays 1 unless setModulus changes it.
     */
    private float mSpace = 1f;
    /**
     * Non-watch wallets offered by the reset text in unlock mode; empty until loadWalletsSuccess
     * fills it.
     */
    private List<Wallet> mWallets = new ArrayList<>();
    private DoublePwdDialogFragment mDoublePwdDialogFragment;
    private PwdDialogFragment mPwdDialogFragment;

    private String customize_url_scheme = "";//自定义url scheme
    private boolean startMainActivity = false;

    public static void start(Context context, boolean isShowTitle, boolean startMainActivity, String customize_url_scheme) {
        Intent starter = new Intent(context, PinActivity.class);
        starter.putExtra(IS_SHOW_TITLE, isShowTitle);
        starter.putExtra("arg_parameter_general_1", startMainActivity);
        starter.putExtra("arg_parameter_general_2", customize_url_scheme);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.startMainActivity = intent.getBooleanExtra("arg_parameter_general_1", false);
        // getStringExtra returns null when the extra is absent, so customize_url_scheme can be
        // null when it is passed on to MainActivity.
        this.customize_url_scheme = intent.getStringExtra("arg_parameter_general_2");
    }

    @Override
    public PinMvpPresenter getMvpPresenter() {
        return mPinMvpMvpPresenter;
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onPinChange(int pinLength, String intermediatePin) {

    }

    @Override
    public void onBeforeSetContentLayout() {
        // The 720 setup comes first because setModulus reads ViewLayoutUtil.getScaleX from it and
        // may replace it with another value.
        super.onBeforeSetContentLayout();
        //重新适配
        ViewLayoutUtil.initLayout(this, 720, 0);
        //设置缩放系数
        setModulus();
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        // addPresenter reads mWalletPresenter, so it must follow inject, which is the call that
        // sets that field.
        addPresenter(mWalletPresenter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // True means set-up mode: toolbar shown, reset text hidden until a mismatch. False means
        // unlock mode, where the stored PIN becomes the reference.
        isShowTitle = getIntent().getBooleanExtra(IS_SHOW_TITLE, true);
        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(this);
        StringUtils.setValueTypeface(this, mTvReset);
        if (isShowTitle) {
            mToolbar.setVisibility(View.VISIBLE);
            mIvIcon.setVisibility(View.INVISIBLE);
            mTvPrompt.setText(getResources().getString(R.string.input_pin_code));
            mTvPrompt.setTextColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_input_default_text_color));
            StringUtils.setAmountTypeface(this, mTvPrompt);
            mTvReset.setVisibility(View.INVISIBLE);
        } else {
            mToolbar.setVisibility(View.INVISIBLE);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvPrompt.setText(getResources().getString(R.string.please_input_pin_code));
            mTvPrompt.setTextColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_input_default_text_color));
            StringUtils.setAmountTypeface(this, mTvPrompt);
            mTvReset.setVisibility(View.VISIBLE);
            mTvReset.setText(getResources().getString(R.string.wallet_password_login));
            // The empty default means no PIN was stored; onComplete then takes the first entry as
            // a new reference and needs a matching second entry, and it saves nothing.
            mPinNumber = SpUtil.getString(this, "pin_number", "");
        }
    }

    @Override
    public void initView() {
        //初始化布局
        initViewPosition();
    }

    /**
     * 根据屏幕剩余高度计算pin区域的缩放系数
     */
    private void setModulus() {
        //计算pin剩余高度
        int pinSpaceHeight = (int) ((ScreenUtil.getHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.dp2px(64)) / ViewLayoutUtil.getScaleX());
        float space = pinSpaceHeight - 1010;
        // The threshold 113.37748 equals 0.5298013 × 214. Below it the margins stop shrinking;
        // instead the design value grows so the whole layout scales down. Example: pinSpaceHeight
        // 1000 gives 720 / (1000 / 1123.37748) ≈ 808.8, truncated to 808, and mSpace is pinned at
        // 0.5298013 so both branches agree at the boundary.
        if (space < 113.37748F) {
            //剩余高度不够用时，按比例缩小设计宽度
            int designHeight = (int) (720f / ((pinSpaceHeight * 1f) / (1010 + 113.37748F)));
            ViewLayoutUtil.initLayout(this, designHeight, 0);
            mSpace = 0.5298013F;
        } else {
            //重新设置缩放系数
            mSpace = (space * 1f) / 214;
        }
    }

    private void initViewPosition() {
        // 布局初始化
        int top = (int) (ScreenUtil.dp2px(64) / ViewLayoutUtil.getScaleX());//64dp
        ViewLayoutUtil.reLayout(mToolbar, new PositionBean.Build(0, top).show());
        // Only the icon and keypad margins scale with mSpace; every other size and margin is a
        // fixed layout unit.
        ViewLayoutUtil.reLayout(mIvIcon, new PositionBean.Build(110, 110).setMarginTop((int) (mSpace * 63)).show());
        ViewLayoutUtil.reLayout(mTvPrompt, new PositionBean.Build(0, 70).setMargin(60, 40, 60, 0).setTextSize(30).show());
        ViewLayoutUtil.reLayout(mIndicatorDots, new PositionBean.Build(0, 20).setMarginTop(22).show());
        ViewLayoutUtil.reLayout(mPinLockView, new PositionBean.Build(0, 579).setMarginTop((int) (mSpace * 151)).show());
        ViewLayoutUtil.reLayout(mTvReset, new PositionBean.Build(260, 72).setMarginTop(35).setTextSize(26).show());
    }

    @Override
    public void initData() {
        // The result only fills mWallets for the reset text; PIN entry does not wait for it.
        mWalletPresenter.loadWallets();
    }

    @Override
    public void onBackPressed() {
        // In unlock mode back does nothing, and the screen finishes itself only through
        // finishPinCode.
        if (isShowTitle) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.setting_pin_code;
    }

    @OnClick(R.id.tv_reset)
    public void onViewClicked() {
        // Set-up mode: clearing the reference makes the next entry start over as a first PIN.
        if (isShowTitle) {
            mPinNumber = "";
            mTvPrompt.setText(getResources().getString(R.string.input_pin_code));
            mTvPrompt.setTextColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_input_default_text_color));
            StringUtils.setAmountTypeface(this, mTvPrompt);
            mPinLockView.resetPinLockView();
            mTvReset.setVisibility(View.INVISIBLE);
        } else {
            // Unlock mode: with no loaded wallets the tap does nothing; otherwise a confirmed
            // wallet password stands in for the PIN.
            if (mWallets.size() > 0) {
                SingleWalletDailog.newInstance(getString(R.string.title_activity_select_wallet), mWallets,
                        (position, wallet) -> {
                            // Locked wallets get the two-field DoublePwdDialogFragment, with false
                            // as its last argument; the others get the single PwdDialogFragment.
                            // In both, only onPwdConfirmed acts, by dismissing the dialog and
                            // finishing; cancel and failure leave the PIN screen open.
                            if (wallet.isLocked()) {
                                mDoublePwdDialogFragment = DoublePwdDialogFragment.newInstance(getString(R.string.wallet_password_login),
                                        wallet.getName(), wallet, false);
                                mDoublePwdDialogFragment.setOnPwdValidatedListener(new DoublePwdDialogFragment.OnDoublePwdValidatedListener() {
                                    @Override
                                    public void onPwdConfirmed(String password, String confirmation) {
                                        mDoublePwdDialogFragment.dismissDialog("PwdDialogFragment");
                                        finishPinCode();
                                    }

                                    @Override
                                    public void onDialogCanceled() {

                                    }

                                    @Override
                                    public void onPwdFail() {

                                    }
                                });
                                mDoublePwdDialogFragment.show(getSupportFragmentManager(), "DoublePwdDialogFragment");
                            } else {
                                mPwdDialogFragment = PwdDialogFragment.newInstance(getString(R.string.wallet_password_login),
                                        wallet.getName(), wallet);
                                mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                                    @Override
                                    public void onPwdConfirmed(String password) {
                                        mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                                        finishPinCode();
                                    }

                                    @Override
                                    public void onDialogCanceled() {

                                    }

                                    @Override
                                    public void onPwdFail() {

                                    }
                                });
                                mPwdDialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");

                            }
                        }
                ).show(getSupportFragmentManager(), SingleWalletDailog.TAG);
            }
        }
    }

    @Override
    public void onComplete(String pin) {
        Log.d(TAG, "onComplete");
        // An empty reference means this is a first entry: keep it and ask for confirmation.
        if (TextUtils.isEmpty(mPinNumber)) {
            mPinNumber = pin;
            mTvPrompt.setText(getResources().getString(R.string.confirm_pin_code));
            mTvPrompt.setTextColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_input_default_text_color));
            StringUtils.setAmountTypeface(this, mTvPrompt);
            mPinLockView.resetPinLockView();
        } else {
            // The reference is kept after a mismatch, so every retry is compared with the same
            // first entry until the reset text clears it in set-up mode.
            if (mPinNumber.equals(pin)) {
                // Only set-up mode writes to storage; in unlock mode a match just finishes.
                if (isShowTitle) {
                    SpUtil.putString(this, "pin_number", mPinNumber);
                    SpUtil.putBoolean(this, "is_open_pin", true);
                    SingleToast.show(getResources().getString(R.string.set_pin_success), this);
                }
                finishPinCode();
            } else {
                mTvPrompt.setTextColor(getResources().getColor(R.color.red));
                StringUtils.setValueTypeface(this, mTvPrompt);
                if (isShowTitle) {
                    mTvPrompt.setText(getResources().getString(R.string.double_different_pin_code));
                    mTvReset.setVisibility(View.VISIBLE);
                } else {
                    mTvPrompt.setText(getResources().getString(R.string.pin_error_reinput));
                }
                mPinLockView.resetPinLockView();
                doShakeAnimation();
            }
        }
    }

    private void finishPinCode() {
        // With the flag set, MainActivity is started with TAG and the URL scheme after a 100 ms
        // delay, and then this activity finishes. Without the flag, it just finishes.
        if (this.startMainActivity) {
            new Handler().postDelayed(() -> {
                MainActivity.start(PinActivity.this, TAG, customize_url_scheme);
                finish();
            }, 100);
        } else {
            finish();
        }
    }

    private void doShakeAnimation() {
        // Moves the dots right by 100 px, back, left by 100 px and back again, all within 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIndicatorDots, "translationX", 0, 100, 0, -100, 0);
        animator.setDuration(100);
        animator.start();
    }

    @Override
    public void loadWalletsSuccess(List<Wallet> wallets) {
        // Replacing the list instead of appending to it keeps repeated loads from adding
        // duplicates; watch wallets are skipped, so they never appear in the picker.
        mWallets.clear();
        for (Wallet wallet : wallets) {
            //排除观察钱包
            if (wallet.isWatchWallet()) {
                continue;
            }
            mWallets.add(wallet);
        }
    }

    @Override
    public void loadWalletsFail() {
        // A failed load empties the list, which makes the reset tap do nothing in unlock mode.
        mWallets.clear();
    }

}
