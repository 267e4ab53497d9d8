package com.brarenia.www.ui.splash;

import android.net.Uri;
import android.os.Bundle;

import com.brarenia.www.R;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.utils.SpUtil;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.TestNetSpeedMvpPresenter;
import com.brarenia.www.presenter.TestNetSpeedMvpView;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.pin.PinActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The launcher. It settles the locale and the contact key, starts the server speed race, seeds the
 * coin table and then looks at the stored wallets: none leads to the guide, otherwise the home
 * screen opens, behind the PIN screen when a PIN is set. A URL the app was opened with is handed
 * on to the home screen.
 */
public class SplashActivity extends BaseToolbarActivity<SplashMvpPresenter>
        implements SplashMvpView, TestNetSpeedMvpView {

    public static final String TAG = "SplashActivity";

    @Inject
    SplashMvpPresenter<AppModel, SplashMvpView> mSplashMvpPresenter;

    @Inject
    TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView> mTestNetSpeedMvpPresenter;

    /**
     * The URL (custom scheme) the app was opened with, or null.
     */
    private String mUrlScheme;

    @Override
    protected void handleIntent(android.content.Intent intent) {
        super.handleIntent(intent);
        Uri data = intent == null ? null : intent.getData();
        mUrlScheme = data == null ? null : data.toString();
    }

    @Override
    public void injectComponent() {
        // The speed race is not one of this screen's presenters: it runs on after the splash
        // closes, which would otherwise cancel its calls.
        getActivityComponent().inject(this);
    }

    @Override
    public SplashMvpPresenter getMvpPresenter() {
        return mSplashMvpPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mSplashMvpPresenter.initLanguage();
        mSplashMvpPresenter.setContactKey();
    }

    @Override
    public void initData() {
        // The assistant's sign-in returns from the browser as BTConfig.REDIRECT_URI: it is handed on.
        if (BitToolEntry.handleAuthCallback(this, getIntent().getData())) {
            finish();
            return;
        }
        mTestNetSpeedMvpPresenter.startTestNetSpeedTimer();
        mSplashMvpPresenter.initCoinForStartup();
    }

    /**
     * The wallets are read once the coin table is ready.
     */
    @Override
    public void initCoinsSuccess() {
        mSplashMvpPresenter.hasWallet();
    }

    /**
     * A failed coin setup is reported, and startup goes on with the coins already stored.
     */
    @Override
    public void initCoinsFail() {
        onError(R.string.fail_update_coins);
        mSplashMvpPresenter.hasWallet();
    }

    /**
     * An empty list is a first start: the guide offers to create or import a wallet. A null list
     * means the wallets could not be read; that is reported and the home screen, which loads the
     * wallets again, opens as for stored wallets.
     */
    @Override
    public void hasWallet(List<Wallet> listData) {
        if (listData == null) {
            onError(R.string.fail_get_wallet_info);
        } else if (listData.isEmpty()) {
            GuideActivity.start(this);
            finish();
            return;
        } else {
            getApp().setWallets(listData);
        }

        if (SpUtil.getBoolean(this, "is_open_pin", false)) {
            PinActivity.start(this, false, true, mUrlScheme);
        } else {
            MainActivity.start(this, TAG, mUrlScheme);
        }
        finish();
    }
}
