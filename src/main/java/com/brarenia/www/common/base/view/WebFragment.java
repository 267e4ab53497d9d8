/*
 * Shows a web page inside the app and acts as the view side of WebMvpPresenter. newInstance stores
 * the URL, title and a secondary-page flag as arguments. initData reads them and has the presenter
 * load the URL into the WebView; the presenter then reports progress, completion, errors and dapp
 * requests back through the WebMvpView callbacks. A wallet request runs a confirm dialog, plus a
 * picker when there are several wallets. isAskingForWallet is shared across these callbacks, so
 * only one request shows at a time. Sign success events from the event bus are forwarded to the
 * presenter with their mid and transaction hash.
 */
package com.brarenia.www.common.base.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.DAppSignSuccessEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.WebMvpPresenter;
import com.brarenia.www.presenter.WebMvpView;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用内 WebView 展示网址
 */
public class WebFragment extends BaseFragment<WebMvpPresenter> implements WebMvpView {

    public static final String TAG = "WebFragment";

    public static final int SHOW_TITLE_BAR_LEFT_CLOSE_CODE = 1024;
    public static final String SHOW_TITLE_BAR_LEFT_CLOSE_MSG = "显示标题栏左侧关闭按钮";
    public static final String WEB_LOAD_COMPLETE = "网页加载完成";
    /**
     * web_url
     */
    public static final String HTTP_URL = "url";
    /**
     * web title
     */
    public static final String HTTP_TITLE = "title";
    /**
     * web hasloading
     */
    public static final String HAS_LOADING = "hasLoading";


    public static final String HTTP_ISSECONDARY = "issecondary";
    /**
     * Set while a wallet request dialog or picker is open. Every path that ends the request,
     * errors included, clears it again.
     */
    boolean isAskingForWallet = false;

    private String mUrl;

    private String mTitle;
    private boolean mIsSecondaryPage;

    /**
     * @param initUrl     加载的初始地址
     * @param title       标题栏的文本
     * @param isSecondary 是否为二级页面
     */
    public static WebFragment newInstance(String initUrl, String title, boolean isSecondary) {
        // initData reads these same three keys back. A missing bundle there falls back to an empty
        // URL, an empty title and a primary page.
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        args.putString(HTTP_URL, initUrl);
        args.putString(HTTP_TITLE, title);
        args.putBoolean(HTTP_ISSECONDARY, isSecondary);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.base_webview)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @Inject
    WebMvpPresenter<AppModel, WebMvpView> mWebMvpPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_web;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public WebMvpPresenter getMvpPresenter() {
        return mWebMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    /**
     * 加载网页的 url
     */
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * 网页标题
     */
    public String getTitle() {
        return mTitle;
    }


    @Override
    public void initView() {
        // Hands the bound WebView to the presenter for setup, so mWebView must already be bound
        // when this runs.
        getMvpPresenter().setUpWebView(mWebView);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the title each time the fragment starts, so the activity shows the argument
        // title or, once loaded, the page title.
        setWebTitle(mTitle);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        mUrl = arguments != null ? arguments.getString(HTTP_URL) : "";
        mTitle = arguments != null ? arguments.getString(HTTP_TITLE) : "";
        mIsSecondaryPage = arguments != null ? arguments.getBoolean(HTTP_ISSECONDARY) : false;

        // An empty or missing URL loads nothing and leaves the page blank.
        if (StringUtils.isNotEmpty(mUrl)) {
            getMvpPresenter().loadUrl(mWebView, mUrl);
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class finishes its teardown; the null check
        // covers a view that was never bound.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back is handed to the presenter, and its answer is returned unchanged.
        return getMvpPresenter().goBack();
    }

    @Override
    public void setWebTitle(String title) {
        // A title given by the caller always wins; the passed title is used only while mTitle is
        // empty.
        getActivity().setTitle(StringUtils.isNotEmpty(mTitle) ? mTitle : title);
    }

    @Override
    public void loadStart() {
        showLoading();
    }

    @Override
    public void loadComplete(String title) {
        hideLoading();
        // Only when no title was given is the page title adopted into mTitle. Later loads then
        // keep the first non-empty page title instead of taking each new one.
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = title;
            setWebTitle(title);
        }
    }

    @Override
    public void loadFail(int errorCode, String errorMsg) {
        L.i(TAG, "showMsg:" + "WebError:ErrorCode:" + errorCode + "ErrorMsg:" + errorMsg);
        onError(errorMsg);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void loadProgress(int progress) {
        // At 100 the bar is hidden. Any other value, say 40, shows the bar and sets it to 40.
        if (progress == 100) {
            hideLoading();
        } else {
            showLoading();
            mProgressBar.setProgress(progress);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDAppSignSuccessEvent(DAppSignSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Forwards the event's mid and transaction hash to the presenter, on the thread that
        // posted the event.
        mWebMvpPresenter.dappSignSuccess(event.getMid(), event.getTxHash());
    }

    @Override
    public void askForWallet(String mid) {
        // 防止同时弹出多个授权对话框
        if (isAskingForWallet) {
            return;
        }
        isAskingForWallet = true;
        // The flag is cleared before returning, so a later request is not blocked.
        if (!BrareniaApp.hasNetworkForApp()) {
            isAskingForWallet = false;
            onError(R.string.operation_needs_network);
            return;
        }
        List<Wallet> wallets = getApp().getWallets();
        final List<Wallet> mWallets = new ArrayList<>();
        for (Wallet wallet : wallets) {
            // Skips wallets that getApp().isMsWallet accepts, and private-key wallets of any type
            // other than "cm_eth". For example, with one isMsWallet wallet, one cm_eth private-key
            // wallet and one ordinary wallet, two remain and the picker path is taken.
            if (getApp().isMsWallet(wallet) || (wallet.isPrivatekeyWallet() && !wallet.getWalletType().equals("cm_eth"))) {
                continue;
            }
            mWallets.add(wallet);
        }
        // With no usable wallet the presenter gets a failure before any dialog appears.
        if (mWallets.size() == 0) {
            isAskingForWallet = false;
            getMvpPresenter().askForWalletFail(mid);
            onError(getString(R.string.no_personal_wallet_available));
            return;
        }
        MessageConfirmDialog.newInstance(
                getString(R.string.dapp_request_title), getString(R.string.dapp_request_content),
                getString(R.string.btn_approve), getString(R.string.btn_deny))
                .setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.dialog_btn_positive) {
                            // A single candidate is approved directly, without the picker.
                            if (mWallets.size() == 1) {
                                dialog.dismiss();
                                getMvpPresenter().askForWalletSuccess(mid, mWallets.get(0));
                                isAskingForWallet = false;
                            } else {
                                dialog.dismiss();
                                // The flag stays set while the picker is open. A chosen wallet
                                // clears it; a picker closed without a choice answers as Deny does.
                                SingleWalletDailog picker = SingleWalletDailog.newInstance(getString(R.string.title_activity_select_wallet),
                                        mWallets, (view1, wallet) -> {
                                            getMvpPresenter().askForWalletSuccess(mid, wallet);
                                            isAskingForWallet = false;
                                        });
                                picker.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                                    // Checking the flag stops a pick, which clears the flag first,
                                    // from also being reported as a failure.
                                    if (event == Lifecycle.Event.ON_DESTROY && isAskingForWallet) {
                                        isAskingForWallet = false;
                                        getMvpPresenter().askForWalletFail(mid);
                                    }
                                });
                                picker.show(getChildFragmentManager(), SingleWalletDailog.TAG);
                            }
                        } else {
                            // Deny, or any button other than the positive one, ends the request as
                            // a failure.
                            isAskingForWallet = false;
                            getMvpPresenter().askForWalletFail(mid);
                        }
                    }
                }).show(getChildFragmentManager(), "MessageConfirmDialog");
    }

    public void switchWallet() {
        // Completion comes back through switchWalletDone, which finishes the host activity.
        getMvpPresenter().switchWallet();
    }

    @Override
    public void switchWalletDone() {
        getBaseActivity().finish();
    }

    @Override
    public void popupSign(Wallet wallet, EthWallet wallet1, Coin coin, ETHTransaction toJson) {
        // Opens the acceleration screen in its walletConnectSign mode, passing the two wallet
        // objects, the coin and the transaction.
        TxETHAccelerationActivity.start(getContext(),
                wallet,
                wallet1,
                coin,
                toJson,
                TxETHAccelerationActivity.ETHAcceleratorPageType.walletConnectSign);
    }

    @Override
    public void openSecondaryPage(String url) {
        // Each link opened this way gets its own WebActivity, marked secondary and with an empty
        // title. It therefore shows the page title and an up arrow, Back works, and there is no
        // logout choice.
        WebActivity.start(getBaseActivity(), url, "", true);
    }

    @Override
    public boolean isSecondaryPage() {
        return mIsSecondaryPage;
    }

    @Override
    public void jsonrpcCalled() {
        // Only tells the user with a long toast; nothing is sent back to the page here.
        Toast.makeText(getContext(), getString(R.string.no_jsonrpc_for_dapp), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTitlebarLeftClose() {
    }
}
