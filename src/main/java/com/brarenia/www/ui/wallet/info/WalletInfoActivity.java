/*
 * Shows one wallet's detail screen: a header with the wallet's total balance, its converted value,
 * any unconfirmed amount and a type badge, above a WalletInfoFragment that holds the main content.
 * The wallet comes from the intent extra set by start and read in handleIntent. initView, the menu
 * callbacks and the event handler dereference mWallet without null checks, so it must be set
 * before they run. refreshBalanceLayout stores the total and unconfirmed amounts in fields so
 * setBtcValue and applyColdHeader can redraw from them. For new cold wallets, the header, menu and
 * buttons depend on network state, and NetworkChangedEvent reapplies those choices when
 * connectivity changes.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseActivity;
import com.brarenia.www.common.base.view.BaseViewControl;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.utils.CoinType;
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

public class WalletInfoActivity extends BaseActivity implements BaseViewControl {
    /**
     * Passed to AddAssetsActivity.start as the caller tag.
     */
    public static final String TAG = "WalletInfoActivity";
    @BindView(R.id.tv_wallet_amount)
    TextView tvWalletAmount;
    @BindView(R.id.tv_coin_symbol)
    TextView tvCoinSymbol;
    @BindView(R.id.tv_btc_value)
    TextView tvBtcCny;
    @BindView(R.id.tv_cold_wallet_title)
    TextView tvColdWalletTitle;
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
    /**
     * Not bound by ButterKnife; it is looked up in initTitleBar and later passed to StatusBarUtil
     * in loadingCurrentTheme.
     */
    Toolbar mToolbar;
    @BindView(R.id.btn_config_watch_wallet)
    Button configWatchWalletButton;
    @BindView(R.id.ll_cold_wallet_online_warning)
    LinearLayout llColdWalletOnlineWarning;
    @BindView(R.id.ll_wallet_top_assets)
    LinearLayout llWalletTopAssets;
    private WalletInfoFragment mWalletInfoFragment;
    private Wallet mWallet;
    /**
     * Confirmed total as a decimal string. It stays null until showLastKnownBalance or
     * refreshBalanceLayout sets it, and showLastKnownBalance treats non-null as "a balance is
     * already shown".
     */
    private String mTotalBtcAmount;
    private String mUnconfrimBtcAmount;

    public static void start(Context context, Wallet wallet) {
        Intent starter = new Intent(context, WalletInfoActivity.class);
        // The key must match the one read in handleIntent; the wallet travels as a Serializable
        // extra.
        starter.putExtra("extra_wallet", wallet);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mWallet = (Wallet) intent.getSerializableExtra("extra_wallet");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An offline new cold wallet gets a different menu resource. supportInvalidateOptionsMenu
        // in onRegisterEvent re-runs this test when the network changes.
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            getMenuInflater().inflate(R.menu.wallet_configuration_menu_white_offline, menu);
        } else {
            getMenuInflater().inflate(R.menu.wallet_configuration_menu_white, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_wallet_transaction) {
            WalletTxRecordActivity.start(this, mWallet, null);
            return true;
        } else if (id == R.id.action_wallet_manager) {
            WalletDetailActivity.start(this, mWallet);
            return true;
        }else if(id== R.id.action_how_to_use_cold_wallet){
            getApp().openColdWalletGuide(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before ButterKnife.bind can find views, and
        // initView uses the bound fields.
        onBeforeSetContentLayout();
        setContentView(getLayoutId());
        setUnBinder(ButterKnife.bind(this));

        init(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_info;
    }

    /**
     * The activity has no presenter of its own.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void onBeforeSetContentLayout() {
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void injectComponent() {
    }

    @Override
    public void initView() {
        initTitleBar();

        StringUtils.setAmountTypeface(this, tvWalletAmount);
        StringUtils.setAmountTypeface(this, tvBtcCny);
        StringUtils.setAmountTypeface(this, tvBtcUnconfirm);

        initWalletView();

        // After recreation the fragment manager has already restored the fragment, so it is reused
        // by tag instead of adding a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("WalletInfoFragment");
        if (null != fragment) {
            mWalletInfoFragment = (WalletInfoFragment) fragment;
        } else {
            mWalletInfoFragment = WalletInfoFragment.newInstance(mWallet);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_view,
                            mWalletInfoFragment,
                            "WalletInfoFragment")
                    .commit();
        }
        // The add button is hidden for types that isPM accepts, except "cm_eth", which keeps it.
        if (AppConstants.WalletType.isPM(getWallet().getWalletType()) && !getWallet().getWalletType().equals("cm_eth")) {
            fabAdd.setVisibility(View.GONE);
        } else {
            fabAdd.setVisibility(View.VISIBLE);
        }
        if (mWallet.isWatchWallet()) {
            appBar.setBackgroundResource(R.drawable.bg_gray);
        } else if (mWallet.isMerchant()) {
            appBar.setBackgroundResource(R.drawable.bg_merchant);
        }
        configWatchWalletButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ConfigWatchWalletActivity.start(WalletInfoActivity.this, mWallet, null);
            }
        });
        // Shown only for a new cold wallet while the app has no network.
        if (mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
            configWatchWalletButton.setVisibility(View.VISIBLE);
        } else {
            configWatchWalletButton.setVisibility(View.GONE);
        }
        // applyColdHeader runs later in this method and sets this block visible again whenever
        // tvColdWalletTitle is bound.
        if (BrareniaApp.isOfflineVersion()) {
            llWalletTopAssets.setVisibility(View.GONE);
        }

        if (mWallet.isNewColdWallet() && BrareniaApp.hasNetworkForApp()) {
            llColdWalletOnlineWarning.setVisibility(View.VISIBLE);
        } else {
            llColdWalletOnlineWarning.setVisibility(View.GONE);
        }
        // The cached balance is filled in first, so applyColdHeader can then replace the amount
        // with the cold-wallet title when offline.
        showLastKnownBalance();
        applyColdHeader();
    }

    /**
     * Runs on the main thread because it changes views. It recomputes the same rules as initView
     * for the online warning and config button, then rebuilds the menu so the offline variant
     * matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(NetworkChangedEvent event) {
        if (mWallet.isNewColdWallet() && BrareniaApp.hasNetworkForApp()) {
            llColdWalletOnlineWarning.setVisibility(View.VISIBLE);
        } else {
            llColdWalletOnlineWarning.setVisibility(View.GONE);
        }

        // The same rule as in initView, written as a negation: the button is gone unless the
        // wallet is a new cold wallet and there is no network.
        configWatchWalletButton.setVisibility((!mWallet.isNewColdWallet() || BrareniaApp.hasNetworkForApp())
                ? View.GONE : View.VISIBLE);
        supportInvalidateOptionsMenu();
        applyColdHeader();
    }

    /**
     * For an offline new cold wallet, this hides the amount and symbol, shows the title, and puts
     * a hint string in the value field. Otherwise it shows the amounts and fills the value through
     * setBtcValue. The two methods call each other only in opposite branches of the same
     * cold-offline test.
     */
    private void applyColdHeader() {
        boolean coldOffline = mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp();
        // Bound fields are null after unbind, so this returns early instead of touching cleared
        // views.
        if (tvColdWalletTitle == null) return;
        llWalletTopAssets.setVisibility(View.VISIBLE);
        tvColdWalletTitle.setVisibility(coldOffline ? View.VISIBLE : View.GONE);
        tvWalletAmount.setVisibility(coldOffline ? View.GONE : View.VISIBLE);
        tvCoinSymbol.setVisibility(coldOffline ? View.GONE : View.VISIBLE);
        if (coldOffline) {
            tvColdWalletTitle.setText(getString(R.string.personal_cold_wallet));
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
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initData() {
        setTitle(mWallet.getDisplayWalletId());
    }

    public Wallet getWallet() {
        return mWallet;
    }

    /**
     * Fills the header from stored data before any live balance arrives. It returns early if a
     * balance is already shown or the wallet has no id. It prefers the app model's last saved
     * amount and falls back to the wallet's satoshi balance converted to BTC. If both are empty,
     * the header is left untouched.
     */
    private void showLastKnownBalance() {
        if (mTotalBtcAmount != null || mWallet == null || mWallet.getId() == null) return;
        String lastBtc = getApp().getAppModel().getWalletLastBtcAmount(mWallet.getId());
        if (!StringUtils.isNotEmpty(lastBtc) && mWallet.getBalance() != null) {
            lastBtc = StringUtils.satoshi2btc(mWallet.getBalance());
        }
        if (!StringUtils.isNotEmpty(lastBtc)) return;
        mTotalBtcAmount = lastBtc;
        // The stored value carries no unconfirmed part, so it is zeroed and the later additions
        // still get a number.
        mUnconfrimBtcAmount = "0";
        tvWalletAmount.setText(getApp().getCoverAmount(
                getApp().getBtcAmountForWallet(mTotalBtcAmount, tvCoinSymbol)));
        setBtcValue();
    }

    /**
     * Null fields default to "0", and then only the first WalletBalance is used. If the list is
     * empty, the previous amounts are kept. The header shows total plus unconfirmed: "0.5" and
     * "0.1" give 0.6 before formatting.
     */
    public void refreshBalanceLayout(List<WalletBalance> walletBalances, List<CoinItem> coinItems) {
        if (mTotalBtcAmount == null) {
            mTotalBtcAmount = "0";
        }
        if (mUnconfrimBtcAmount == null) {
            mUnconfrimBtcAmount = "0";
        }
        if (!StringUtils.isEmpty(walletBalances)) {
            WalletBalance walletBalance = walletBalances.get(0);
            mTotalBtcAmount = walletBalance.getBtcAmount();
            mUnconfrimBtcAmount = walletBalance.getBtcUnconfirm();
        }

        // The unconfirmed row appears only for a positive amount; zero or negative hides it.
        if (DecimalUtils.isPositive(mUnconfrimBtcAmount)) {
            String unconfirmAmount = String.format(
                    getString(R.string.text_btc_unconfirm),
                    getApp().getCoverAmount(StringUtils.getFormatedAmount(mUnconfrimBtcAmount)),
                    getApp().getCoverBtcValueWithSymbol(mUnconfrimBtcAmount));

            tvBtcUnconfirm.setText(unconfirmAmount);
            llUnconfirm.setVisibility(View.VISIBLE);
            // The listener captures this call's coinItems. On click it keeps items that are not
            // ATOM and have a positive unconfirmed amount, and it opens the dialog only if at
            // least one remains.
            llUnconfirm.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ArrayList<CoinItem> unconfirmList = new ArrayList<>();
                    if (ListUtils.isNotEmpty(coinItems)) {
                        for (CoinItem item : coinItems) {
                            if (item.getCoin().getCoinType() != CoinType.ATOM &&
                                    DecimalUtils.isPositive(item.getUnconfirm())) {
                                unconfirmList.add(item);
                            }
                        }
                    }
                    if (ListUtils.isEmpty(unconfirmList)) {
                        return;
                    }
                    String title = getString(R.string.dialog_title_unconfirm);
                    UnconfirmDialog.newInstance(title, unconfirmList)
                            .show(getSupportFragmentManager());
                }
            });
        } else {
            llUnconfirm.setVisibility(View.GONE);
        }

        tvWalletAmount.setText(getApp().getCoverAmount(getApp().getBtcAmountForWallet(
                DecimalUtils.add(mTotalBtcAmount, mUnconfrimBtcAmount), tvCoinSymbol)));
        setBtcValue();
    }

    /**
     * In the offline app version, or for an offline new cold wallet, the value field gets a hint
     * string instead of a computed value. Otherwise it shows the converted value of total plus
     * unconfirmed.
     */
    public void setBtcValue() {
        if (BrareniaApp.isOfflineVersion() || (getWallet().isNewColdWallet() && !BrareniaApp.hasNetworkForApp())) {
            if (getWallet().isNewColdWallet() && !BrareniaApp.hasNetworkForApp()) {
                applyColdHeader();
            }
            if (BrareniaApp.isOfflineVersion()) {
                tvBtcCny.setText(getString(R.string.view_balance_on_watch_wallet_long));
            }
        } else {
            tvBtcCny.setText(BrareniaApp.get().getBtcValueForWallet(DecimalUtils.add(mTotalBtcAmount, mUnconfrimBtcAmount)));
        }
    }

    @Override
    public void loadingCurrentTheme() {
        super.loadingCurrentTheme();
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageView(this, mToolbar);

    }

    @OnClick(R.id.fab_add)
    public void onViewClicked() {
        jump2AddToken();
    }

    private void jump2AddToken() {
        AddAssetsActivity.start(this, getWallet(), false, TAG);
    }

    /**
     * Picks the header badge, and the first matching branch wins. A watch wallet gets the eye icon
     * but it stays hidden. A new cold wallet gets the snowflake, and a private-key wallet gets the
     * key. Any other wallet shows the lock only when it is locked or an old cold wallet.
     */
    private void initWalletView() {
        if (mWallet.isWatchWallet()) {
            ivWalletLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_eye));
            ivWalletLock.setVisibility(View.GONE);
        } else if (mWallet.isNewColdWallet()) {
            ivWalletLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_snow));
            ivWalletLock.setVisibility(View.VISIBLE);
        } else if (mWallet.isPrivatekeyWallet()) {
            ivWalletLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_key));
            ivWalletLock.setVisibility(View.VISIBLE);

        } else {
            ivWalletLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_wallet_lock));
            ivWalletLock.setVisibility((mWallet.isLocked() || mWallet.isOldColdWallet()) ?
                    View.VISIBLE : View.GONE);
        }
    }

}
