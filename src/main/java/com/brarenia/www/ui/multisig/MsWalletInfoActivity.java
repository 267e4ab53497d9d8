/*
 * Shows one multisig wallet: a header with its BTC balance and fiat value, a list fragment below
 * it, and a button that opens CreateMsActivity. The wallet comes from a serializable intent extra,
 * and most methods use it without a null check. Each time the header is drawn, the code checks
 * again whether this is a new cold wallet and whether the app has a network. An offline cold
 * wallet gets a title and hint instead of amounts, no add button, and its own menu. Network change
 * events rerun these checks, and mTotalBtcAmount plus mUnconfrimBtcAmount let setBtcValue
 * recompute the fiat line.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.base.view.BaseViewControl;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.asset.WalletBalance;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletActivity;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity;
import com.brarenia.www.ui.widget.dialog.UnconfirmDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看多签钱包
 */
public class MsWalletInfoActivity extends BaseActivity implements BaseViewControl {

    public static final String TAG = "MsWalletInfoActivity";

    @BindView(R.id.ll_mswallet_top_assets)
    LinearLayout llMsWalletTopAssets;
    @BindView(R.id.tv_wallet_amount)
    TextView tvWalletAmount;
    @BindView(R.id.tv_btc_value)
    TextView tvBtcCny;
    @BindView(R.id.tv_cold_wallet_title)
    TextView tvColdWalletTitle;
    @BindView(R.id.tv_coin_symbol)
    TextView tvCoinSymbol;
    @BindView(R.id.tv_btc_unconfirm)
    TextView tvBtcUnconfirm;
    @BindView(R.id.ll_top_assets)
    LinearLayout llTopAssets;
    @BindView(R.id.ll_unconfirm)
    LinearLayout llUnconfirm;
    @BindView(R.id.iv_wallet_lock)
    ImageView ivWalletLock;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.ll_cold_wallet_online_warning)
    LinearLayout llColdWalletOnlineWarning;

    /**
     * Either reused by tag after the activity is recreated or created in initView; it supplies the
     * entry count passed to CreateMsActivity.
     */
    private MsWalletInfoFragment mMsWalletInfoFragment;

    private Wallet mWallet;

    /**
     * BTC amounts held as decimal strings. They stay null until the cached balance or
     * refreshBalanceLayout sets them, and setBtcValue adds the two together.
     */
    private String mTotalBtcAmount;
    private String mUnconfrimBtcAmount;

    Toolbar mToolbar;

    /**
     * 查看的钱包.
     *
     * @param context the context
     * @param wallet  the wallet
     */
    public static void start(Context context, Wallet wallet) {
        Intent intent = new Intent(context, MsWalletInfoActivity.class);
        // The key must match the one handleIntent reads back, and Wallet must be serializable for
        // the extra to work.
        intent.putExtra("extra_wallet", wallet);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ms_wallet_info;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Offline cold wallets use a separate menu resource. onRegisterEvent invalidates the menu,
        // so this choice is made again whenever connectivity changes.
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            getMenuInflater().inflate(R.menu.wallet_configuration_menu_white_offline, menu);
        } else {
            getMenuInflater().inflate(R.menu.wallet_configuration_menu_white, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_wallet_transaction: {
                MsWalletTxRecordActivity.start(this, mWallet, null, false);
                return true;
            }
            case R.id.action_wallet_manager: {
                WalletDetailActivity.start(this, mWallet);
                return true;
            }
            case R.id.action_how_to_use_cold_wallet: {
                getApp().openColdWalletGuide(this);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void onBeforeSetContentLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps must run in this order: views are bound by ButterKnife before initView and
        // initData touch them.
        onBeforeSetContentLayout();
        setContentView(getLayoutId());
        setUnBinder(ButterKnife.bind(this));
        init(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void injectComponent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Runs on the main thread because it changes view visibility. An online cold wallet shows the
     * warning and the add button. Otherwise the warning is hidden, and the button is hidden only
     * for a cold wallet, which here means an offline one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(NetworkChangedEvent event) {
        if (mWallet.isNewColdWallet() && BrareniaApp.hasNetworkForApp()) {
            llColdWalletOnlineWarning.setVisibility(View.VISIBLE);
            fabAdd.setVisibility(View.VISIBLE);
        } else {
            llColdWalletOnlineWarning.setVisibility(View.GONE);
            // 只有离线的冷钱包隐藏添加按钮
            fabAdd.setVisibility(mWallet.isNewColdWallet() ? View.GONE : View.VISIBLE);
        }
        // Rebuilding the menu lets onCreateOptionsMenu pick the online or offline resource; the
        // header is then redrawn for the new state.
        supportInvalidateOptionsMenu();
        applyColdHeader();
    }


    @Override
    public void initView() {
        initTitleBar();
        StringUtils.setAmountTypeface(this, tvWalletAmount);
        StringUtils.setAmountTypeface(this, tvBtcCny);
        StringUtils.setAmountTypeface(this, tvBtcUnconfirm);
        initWalletView();
        //添加钱包详情列表
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MsWalletInfoFragment");
        // After recreation the fragment manager restores the old fragment, so it is reused rather
        // than adding a second one under the same tag.
        if (fragment != null) {
            mMsWalletInfoFragment = (MsWalletInfoFragment) fragment;
        } else {
            mMsWalletInfoFragment = MsWalletInfoFragment.newInstance(mWallet);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_view, mMsWalletInfoFragment, "MsWalletInfoFragment")
                    .commit();
        }
        //显示上次请求的余额
        showLastKnownBalance();

        fabAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startWalletTypeActivity();
            }
        });
        if(mWallet.isWatchWallet()){
           appBar.setBackgroundResource(R.drawable.bg_gray);
        }

        // First-display version of the onRegisterEvent rules. Here the add button is only ever
        // hidden; only onRegisterEvent makes it visible again.
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            fabAdd.setVisibility(View.GONE);
        }
        if (mWallet.isNewColdWallet() && BrareniaApp.hasNetworkForApp()) {
            llColdWalletOnlineWarning.setVisibility(View.VISIBLE);
        } else {
            llColdWalletOnlineWarning.setVisibility(View.GONE);
        }
        applyColdHeader();
    }

    /**
     * Switches the header between offline-cold mode, with a title and hint and no amounts, and
     * normal mode, which fills the fiat line through setBtcValue. setBtcValue calls back here only
     * when offline, and this method calls it only when online. Both checks must see the same
     * network state so the mutual calls stop after one step.
     */
    private void applyColdHeader() {
        boolean enabled = mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp();
        // The view is null before binding or after unbind; returning early avoids touching views
        // that are not there.
        if (tvColdWalletTitle == null) {
            return;
        }
        llMsWalletTopAssets.setVisibility(View.VISIBLE);
        tvColdWalletTitle.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tvWalletAmount.setVisibility(enabled ? View.GONE : View.VISIBLE);
        tvCoinSymbol.setVisibility(enabled ? View.GONE : View.VISIBLE);
        if (enabled) {
            tvColdWalletTitle.setText(getString(R.string.title_ms_cold_wallet));
            tvBtcCny.setText(getString(R.string.view_balance_on_watch_wallet_long));
        } else {
            setBtcValue();
        }
    }

    private void initTitleBar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        setTitle(mWallet.getName());
    }

    public Wallet getWallet() {
        return mWallet;
    }

    /**
     * 显示钱包上次余额.
     */
    private void showLastKnownBalance() {
        // Runs only while no balance is known and the wallet has a database id. It prefers the
        // last amount stored by the app model, falls back to the wallet's satoshi balance
        // converted to BTC (1e8 satoshi per BTC), and gives up if both are empty.
        if (mTotalBtcAmount == null && mWallet != null && mWallet.getId() != null) {
            String walletAmount = getApp().getAppModel().getWalletLastBtcAmount(mWallet.getId());
            if (!StringUtils.isNotEmpty(walletAmount) && mWallet.getBalance() != null) {
                walletAmount = StringUtils.satoshi2btc(mWallet.getBalance());
            }
            if (!StringUtils.isNotEmpty(walletAmount)) {
                return;
            }

            mTotalBtcAmount = walletAmount;
            // No unconfirmed amount is cached, so zero is used, which keeps the sum in setBtcValue
            // valid.
            mUnconfrimBtcAmount = "0";

            /* 钱包金额. */
            tvWalletAmount.setText(getApp().getCoverAmount(getApp().getBtcAmountForWallet(mTotalBtcAmount, tvCoinSymbol)));
            setBtcValue();
        }
    }

    /**
     * 更新钱包金额.
     *
     */
    public void refreshBalanceLayout(List<WalletBalance> balanceList, List<MultiSigEntityItem> coinList) {

        // Null amounts become "0" so the DecimalUtils.add calls always get two numbers, even on
        // the early return below.
        if (mTotalBtcAmount == null) {
            mTotalBtcAmount = "0";
        }
        if (mUnconfrimBtcAmount == null) {
            mUnconfrimBtcAmount = "0";
        }
        // If either list is empty, the previous amounts are kept and only the fiat line is
        // refreshed.
        if (ListUtils.isEmpty(balanceList) || ListUtils.isEmpty(coinList)) {
            /* 法币金额. */
            setBtcValue();
            return;
        }
        // Only the first balance entry is used; any later entries are ignored.
        final WalletBalance walletBalance = balanceList.get(0);
        mTotalBtcAmount = walletBalance.getBtcAmount();
        mUnconfrimBtcAmount = walletBalance.getBtcUnconfirm();

        /* 钱包金额. */
        tvWalletAmount.setText(getApp().getCoverAmount(getApp().getBtcAmountForWallet(DecimalUtils.add(mTotalBtcAmount, mUnconfrimBtcAmount), tvCoinSymbol)));


        setBtcValue();
        // The unconfirmed row appears only for a positive amount. For example, a total of 1 with
        // 0.2 unconfirmed shows 1.2 in the header and 0.2 in the row. The listener captures this
        // walletBalance, so the dialog lists the items from this refresh and opens nothing when
        // there are none.
        if (DecimalUtils.isPositive(mUnconfrimBtcAmount)) {
            String html = String.format(getString(R.string.text_btc_unconfirm),
                    getApp().getCoverAmount(StringUtils.getFormatedAmount(mUnconfrimBtcAmount)),
                    getApp().getCoverBtcValueWithSymbol(mUnconfrimBtcAmount));
            tvBtcUnconfirm.setText(html);
            llUnconfirm.setVisibility(View.VISIBLE);
            tvBtcUnconfirm.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (ListUtils.isEmpty(walletBalance.getUnCoinfirmCoinItems())) {
                        return;
                    }
                    UnconfirmDialog.newInstance(getString(R.string.dialog_title_unconfirm),
                            (ArrayList) walletBalance.getUnCoinfirmCoinItems())
                            .show(getSupportFragmentManager());
                }
            });
        } else {
            llUnconfirm.setVisibility(View.GONE);
        }
    }

    /**
     * 设置BTC对应的法币
     */
    public void setBtcValue() {
        // Offline cold wallets have no fiat value, so the header hint is applied instead;
        // otherwise the fiat line is computed from total plus unconfirmed.
        if (getWallet().isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            applyColdHeader();
        } else {
            tvBtcCny.setText(BrareniaApp.get().getBtcValueForWallet(DecimalUtils.add(mTotalBtcAmount, mUnconfrimBtcAmount)));
        }
    }

    @Override
    public void loadingCurrentTheme() {
        super.loadingCurrentTheme();
        // Uses mToolbar, which initTitleBar sets, to make the status bar dark and transparent over
        // the toolbar.
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageView(this, mToolbar);
    }


    /**
     * 创建多签 按钮点击响应.
     *
     * @param view the view
     */
    @SuppressWarnings("unused")
    public void onCreateMsClicked(View view) {
        // Forwards to the add button's listener so both entry points behave the same; it does
        // nothing once views are unbound.
        if (fabAdd != null) {
            fabAdd.performClick();
        }
    }

    /**
     * 配置观察钱包点击响应
     *
     * @param view the view
     */
    @SuppressWarnings("unused")
    public void onConfigWatchWallet(View view) {
        ConfigWatchWalletActivity.start(this, mWallet, null);
    }

    private void startWalletTypeActivity() {
        // Entry count taken from the fragment's list; it stays 0 if the fragment or its list is
        // missing.
        int size = 0;
        if (mMsWalletInfoFragment != null) {
            List<MultiSigEntityItem> coinItems = mMsWalletInfoFragment.getMultiSigEntityItemList();
            if (coinItems != null) {
                size = coinItems.size();
            }
        }
        CreateMsActivity.start(this, getWallet(), size);
    }

    /**
     * 初始化钱包属性.（是否是观察钱包或冷钱包）
     *
     */
    private void initWalletView() {
        // Watch status is checked first, so a wallet that is both watch and cold gets the watch
        // icon.
        if (mWallet.isWatchWallet()) {
            ivWalletLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_watch_ms));
            ivWalletLock.setVisibility(View.VISIBLE);
        } else if (mWallet.isNewColdWallet()) {
            ivWalletLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_snow));
            ivWalletLock.setVisibility(View.VISIBLE);
        } else {
            ivWalletLock.setVisibility(View.GONE);
        }
    }

}
