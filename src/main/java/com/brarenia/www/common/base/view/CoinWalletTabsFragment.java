/*
 * Adds wallet selection to coin selection. Each coin switch builds a coin strategy, clears the
 * chosen wallet and asks the balance presenter for that coin's wallets. The results arrive in
 * getWalletCoinBalanceSuccess, which stores the list and lets the subclass choose a default
 * through initDefaultSelectWallet. setWalletCoinBalance then shows that wallet, updates mWallet
 * and asks the address presenter for an address, which comes back into mLastAddress through
 * loadAddressSuccess. Picking a row in the wallet dialog re-enters setWalletCoinBalance through
 * onListItemClick.
 */
package com.brarenia.www.common.base.view;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.list.ListDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.widget.SelectWalletView;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;

import java.util.ArrayList;
import java.util.List;

/**
 * 币种 钱包选择基类，有：币种选择对话框，钱包选择对话框
 */
public abstract class CoinWalletTabsFragment<P extends MvpPresenter> extends CoinTabsFragment<P>
        implements AddressMvpView, WalletCoinBalanceMvpView,
        ListDialog.OnListItemClickListener<WalletCoinBalance> {


    @BindView(R.id.wv_select)
    protected SelectWalletView mSelectWalletView;

    protected SelectWalletDailog mSelectWalletDialog;

    /**
     * Starts empty rather than null. It is replaced by each successful balance fetch and cleared
     * in place when a fetch fails.
     */
    protected List<WalletCoinBalance> mWalletCoinBalanceList = new ArrayList<>();


    /**
     * Null after every coin switch until a default or a picked row is applied.
     */
    protected WalletCoinBalance mWalletCoinBalance;

    /**
     * Set to null whenever the selected wallet is invalid.
     */
    protected String mLastAddress;

    private CoinStrategy mCoinStrategy;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_wallet_tabs;
    }

    @Override
    public void initView() {
        super.initView();
        // Tapping the wallet view opens the selection dialog; the callback's item and position are
        // ignored.
        mSelectWalletView
                .setOnWalletClickListener((item, position) -> showSelectWalletDialog());

    }

    @Override
    protected void switchToCoin(Coin coin) {
        super.switchToCoin(coin);
        // The order matters here. The strategy is rebuilt first, so the address presenter holds
        // the new coin's strategy before any address load starts. Next the stale wallet is
        // dropped, and then a fresh wallet list is requested.
        initCoinStrategy();
        mWalletCoinBalance = null;
        buildSelectWalletData();
    }

    protected abstract WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> getWalletCoinBalanceMvpPresenter();

    protected abstract AddressMvpPresenter<CoinModel, AddressMvpView> getAddressMvpPresenter();

    @Override
    public void initCoinStrategy() {
        // A null strategy is not rejected here; isValidCoinStrategy reports it later through
        // getCoinFail.
        mCoinStrategy = CoinStrategyManager.of(getCoin());
        getAddressMvpPresenter().setCoinStrategy(mCoinStrategy);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        if (getCoinStrategy() == null) {
            getCoinFail();
            return false;
        }
        return true;
    }


    protected void setupSelectWalletDialog() {
        // Passes isSend() on to the dialog; row clicks come back to onListItemClick in this
        // fragment.
        mSelectWalletDialog = SelectWalletDailog.newInstance(isSend(),
                getString(R.string.title_activity_select_wallet), true);
        mSelectWalletDialog
                .setOnListItemClickListener(this);
    }

    /**
     * 初始化选择钱包：默认选中项由 initDefaultSelectWallet 决定
     */
    protected void initSelectWallet() {
        // When the coin has no wallets the selection is cleared, which also sets the last address
        // to null.
        if (ListUtils.isEmpty(mWalletCoinBalanceList)) {
            setWalletCoinBalance(null);
            return;
        }

        // The subclass sets mWalletCoinBalance here, and whatever it leaves there, even null, is
        // applied on the next line.
        initDefaultSelectWallet();

        setWalletCoinBalance(mWalletCoinBalance);

    }

    protected abstract void initDefaultSelectWallet();

    protected abstract boolean isSend();

    protected void showSelectWalletDialog() {
        if (!isAttatched()) {
            return;
        }

        // Does nothing when the fragment is detached or when the current coin has no wallets.
        if (ListUtils.isEmpty(mWalletCoinBalanceList)) {
            return;
        }


        // Created only on first use. The current wallet, balance row, coin and list are passed in
        // again on every show, so a single instance stays current.
        if (mSelectWalletDialog == null) {
            setupSelectWalletDialog();
        }

        if (mSelectWalletDialog.isShowing()) {
            return;
        }

        mSelectWalletDialog.setWallet(mWallet)
                .setWalletCoinBalance(getWalletCoinBalance())
                .setSelectCoin(getCoin())
                .setWalletCoinBalanceList(mWalletCoinBalanceList)
                .show(getChildFragmentManager(), "SelectWalletDailog");
    }

    protected boolean isInValidWallet() {
        // Invalid when no row is selected or when the selected row carries no wallet.
        return mWalletCoinBalance == null || mWalletCoinBalance.getWallet() == null;
    }


    protected boolean isOnlyOneSelectWallet() {
        return ListUtils.isNotEmpty(mWalletCoinBalanceList) && mWalletCoinBalanceList.size() == 1;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    @Override
    public void getCoinFail() {
        onError(R.string.fail_get_coin_info);
    }

    @Override
    public void loadAddressSuccess(String lastAddress) {
        this.mLastAddress = lastAddress;
        setLastAddress(lastAddress);

    }

    public String getLastAddress() {
        return mLastAddress;
    }

    protected void setLastAddress(String lastAddress) {
        mLastAddress = lastAddress;
    }

    @Override
    public void loadAddressFail(String msg) {
        // Uses the presenter's message when there is one and falls back to a generic address-load
        // failure text.
        onError(StringUtils.isNotEmpty(msg) ? msg : getString(R.string.fail_load_address));
    }


    @Override
    protected void goBackToBtc() {
        super.goBackToBtc();
        // switchToBTC already goes through the overridden switchToCoin, which refetches wallets;
        // after that, the address shown in the wallet view is blanked.
        resetAddress();

    }

    protected void resetAddress() {
        mSelectWalletView.setWalletAddress("");
    }

    @Override
    public Wallet getWallet() {
        // Reads the wallet from the selected row, so this returns null whenever no row is
        // selected, even if mWallet still holds an older wallet.
        return mWalletCoinBalance == null ? null : mWalletCoinBalance.getWallet();
    }

    @Override
    public void getWalletFail() {
        onError(R.string.hint_unavailable_wallet);
    }

    public WalletCoinBalance getWalletCoinBalance() {
        return mWalletCoinBalance;
    }

    protected void setWalletCoinBalance(WalletCoinBalance walletCoinBalance) {
        mWalletCoinBalance = walletCoinBalance;

        mSelectWalletView.setWalletCoinBalance(mWalletCoinBalance);//无论地址是否合法，都需要显示钱包

        if (mWalletCoinBalance != null) {//地址由钱包得来，有钱包才有地址
            mWallet = mWalletCoinBalance.getWallet();
        }
        // A null row, or a row without a wallet, clears the last address and skips loading;
        // otherwise an address load starts for the new wallet.
        if (isInValidWallet()) {
            setLastAddress(null);
            return;
        }


        loadAddress();
    }

    public void getSelectWalletListFail() {
        setWalletCoinBalance(null);
    }

    @Override
    public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> walletCoinBalances) {
        // Replaces the list, then applies the default selection through initSelectWallet.
        mWalletCoinBalanceList = walletCoinBalances;
        initSelectWallet();
    }

    @Override
    public void getWalletCoinBalanceListFail() {
        if (ListUtils.isNotEmpty(mWalletCoinBalanceList)) {
            // The old list is emptied in place so the dialog no longer offers the previous
            // wallets, and then the failure is reported.
            mWalletCoinBalanceList.clear();
        }
        getWalletFail();
    }

    /**
     * 构建选择钱包相关的数据
     */
    protected void buildSelectWalletData() {
        //切换币则重新获取
        getWalletCoinBalanceMvpPresenter().getWalletCoinBalance(getCoin(), false);
    }

    @Override
    public void onListItemClick(WalletCoinBalance walletCoinBalance, int position) {
        setWalletCoinBalance(walletCoinBalance);
    }


    protected void loadAddress() {
        // No address is requested before a coin has been selected.
        if (isInValidCoin()) {
            return;
        }

        getAddressMvpPresenter().loadAddressGeneral();
    }

    /**
     * The address-check and refresh callbacks below do nothing in this base class.
     */
    @Override
    public void checkedAddress(boolean isOk) {

    }

    @Override
    public List<Wallet> getWallets() {
        // Returns null; this class keeps no wallet list apart from the balance rows.
        return null;
    }

    @Override
    public void reachAddressIndexLimit(boolean isLoadMore) {
    }

    @Override
    public void refreshAddressFail(boolean isSmart, boolean isSelfSmart) {

    }

    @Override
    public void refreshAddressSuccess(String address, boolean isSmart, boolean isSelfSmart) {

    }

}
