/*
 * Shows one multisig wallet's contracts and its recent multisig transactions in a single mixed
 * RecyclerView list, and keeps the hosting activity's balance header in step with it. initData
 * starts three independent loads: contracts and recent transactions through the list presenter,
 * and balances through the balance presenter. Each success callback stores its list in a field and
 * calls buildData. The presenter reads both lists back through the getters and returns the merged
 * rows via buildDataSuccess. EventBus subscribers re-run these loads when an event names this
 * wallet's id, and the host activity is cast to MsWalletInfoActivity, so it must be that class.
 */
package com.brarenia.www.ui.multisig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.BalanceRefreshedEvent;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.ParsedMsSuccessEvent;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent;
import com.brarenia.www.model.eventbus.UpdateMsEvent;
import com.brarenia.www.model.eventbus.UpdateMsTxEvent;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.ui.main.asset.WalletBalance;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.info.MoreTxWalletInfoItem;
import com.brarenia.www.ui.wallet.info.TitleWalletInfoItem;
import com.brarenia.www.ui.wallet.info.WalletInfoItem;
import com.brarenia.www.ui.widget.BottomHintLayout;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the item delegate for contract rows (item_ms_wallet_info). Inner
 * delegates draw title rows, the show-more row and transaction rows. Each isForViewType tests a
 * different item class, so every row matches exactly one delegate.
 */
public class MsWalletInfoFragment extends BaseListFragment<WalletInfoItem, MsWalletInfoMvpPresenter>
        implements MsWalletInfoMvpView, BalanceMvpView {

    public static final String TAG = "MsWalletInfoFragment";
    @BindView(R.id.bhl_hint)
    BottomHintLayout mBottomHintLayout;
    /**
     * Set from the fragment arguments in onBeforeSetContentLayout. setAdapter and initWalletView
     * dereference it without a check, so it must be set before either runs.
     */
    private Wallet mWallet;
    /**
     * Latest recent-transaction rows, null until the first successful load. The presenter reads
     * this and the contract list back through the getters when it merges them, so each success
     * callback stores its list before calling buildData.
     */
    private List<MsTxRecordItem> mMsTxRecordItems;
    private List<MultiSigEntityItem> mMultiSigEntityItems;
    private View mEmptyView;
    /**
     * True from init until the first onResume. That first resume skips reloading the transactions
     * because initData already requests them.
     */
    private boolean isFristLoad;
    /**
     * Last per-wallet balances, null until getBalanceSuccess. refreshBalance passes it, together
     * with the contract list, to the activity header.
     */
    private List<WalletBalance> mWalletBalances;
    @Inject
    BalanceMvpPresenter<WalletModel, BalanceMvpView> mBalanceMvpPresenter;
    @Inject
    MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> mMsWalletInfoMvpPresenter;

    /**
     * Resolved from theme attributes in initAllThemeAttrs. The row binders reapply the main color
     * on every bind because recycled views may still carry a color set for an earlier row.
     */
    private int mCustomMainTextColor;
    private int mCustomFourthTextColor;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_info;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ms_wallet_info;
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    /**
     * The wallet travels as a Serializable under "arg_wallet", the same key that
     * onBeforeSetContentLayout reads back.
     */
    public static MsWalletInfoFragment newInstance(Wallet wallet) {
        MsWalletInfoFragment fragment = new MsWalletInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MsWalletInfoMvpPresenter getMvpPresenter() {
        return mMsWalletInfoMvpPresenter;
    }

    /**
     * After injection, the balance presenter is registered as an extra presenter. The list
     * presenter is exposed separately through getMvpPresenter.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mBalanceMvpPresenter);
    }

    /**
     * Registers all four row delegates on the base adapter, then wraps that adapter in an
     * EmptyWrapper, which shows mEmptyView in place of rows while the data list is empty.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(R.layout.item_ms_wallet_info, this);
        multiItemTypeAdapter.addItemViewDelegate(R.layout.item_wallet_info_tx_more, new MoreTxWalletInfoDelegate());
        multiItemTypeAdapter.addItemViewDelegate(R.layout.item_wallet_info_title, new TitleWalletInfoDelegate());
        multiItemTypeAdapter.addItemViewDelegate(R.layout.item_btc_record, new RecentMsWalletInfoDelegate());

        /**
         * 钱包数据为空展示的emptyView
         */
        EmptyWrapper emptyWrapper = new EmptyWrapper(multiItemTypeAdapter);

        // The offline empty layout is chosen only for a new cold wallet when the app has no
        // network; every other case gets the normal empty layout. Inflating with the RecyclerView
        // as parent but attachToRoot false gives the view proper layout params and leaves
        // attaching it to the wrapper.
        mEmptyView = LayoutInflater.from(getBaseActivity()).inflate(mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp() ? R.layout.empty_ms_tx_record_offline : R.layout.empty_ms_tx_record, getRecyclerView(), false);
        emptyWrapper.setEmptyView(mEmptyView);
        super.setAdapter(emptyWrapper);
    }

    /**
     * Contract rows open the contract detail screen, and transaction rows open the transaction
     * detail screen with a null last argument. Title and show-more rows do nothing here.
     */
    @Override
    public void onListItemClick(WalletInfoItem item, int position) {
        if (item instanceof MultiSigEntityItem) {
            MultiSigEntityItem multiSigEntityItem = (MultiSigEntityItem) item;
            MsDetailActivity.start(getBaseActivity(), getWallet(), multiSigEntityItem.getMultiSigEntity());
        } else if (item instanceof MsTxWalletInfoItem) {
            MsTxWalletInfoItem msTxWalletInfoItem = (MsTxWalletInfoItem) item;
            MsTxRecordItem msTxRecordItem = msTxWalletInfoItem.getMsTxRecordItem();
            MsTxDetailActivity.start(getBaseActivity(), getWallet(), msTxRecordItem, null);
        }
    }

    @Override
    public boolean isForViewType(WalletInfoItem item, int position) {
        return item instanceof MultiSigEntityItem;
    }

    /**
     * Binds one contract row. If the item has no coin, the method returns before touching any
     * view.
     */
    @Override
    public void convert(ViewHolder holder, WalletInfoItem item, int position) {
        MultiSigEntityItem msItem = (MultiSigEntityItem) item;
        Coin coin = msItem.getCoin();
        if (coin == null) {
            return;
        }
        String iconUrl = getApp().getCoinIcon(coin);
        getApp().loadIcon((ImageView) holder.getView(R.id.iv_coin_logo), iconUrl, coin);
        // ERC721 and ERC1155 coins get a transparent background behind their logo.
        if (coin.isERC721() || coin.isERC1155()) {
            holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
        }
        StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_ms_amount));
        StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_ms_value));
        holder.setText(R.id.tv_ms_symbol, msItem.getMultiSigEntity().getAlias());
        holder.setText(R.id.tv_ms_label, msItem.getLabel());
        MultiSigEntity msEntity = msItem.getMultiSigEntity();
        Integer status = msEntity.getStatus();
        // All three right-hand views are hidden first because holders are recycled; each status
        // case then shows only what it needs. A status outside 0 to 5 leaves all three hidden.
        holder.setVisible(R.id.tv_ms_value, false);
        holder.setVisible(R.id.tv_ms_amount, false);
        holder.setVisible(R.id.tv_ms_status, false);
        holder.setTextColor(R.id.tv_ms_amount, mCustomMainTextColor);
        // status is an Integer that is unboxed by the switch, so it must not be null.
        switch (status) {
            case 0:
                holder.setVisible(R.id.tv_ms_status, true);
                holder.setText(R.id.tv_ms_status, getString(R.string.Waiting_for_participants_to_join));
                holder.setAlpha(R.id.tv_ms_status, 1f);
                holder.setTextColor(R.id.tv_ms_status, mCustomFourthTextColor);
                break;
            case 1:
                holder.setVisible(R.id.tv_ms_status, true);
                holder.setText(R.id.tv_ms_status, getString(R.string.Waiting_for_deployment_of_MultiSig_contracts));
                holder.setAlpha(R.id.tv_ms_status, 1f);
                holder.setTextColor(R.id.tv_ms_status, mCustomFourthTextColor);
                break;
            case 2:
                holder.setVisible(R.id.tv_ms_status, true);
                holder.setText(R.id.tv_ms_status, getString(R.string.Waiting_for_network_confirmation));
                holder.setAlpha(R.id.tv_ms_status, 1f);
                holder.setTextColor(R.id.tv_ms_status, mCustomFourthTextColor);
                break;
            case 3:
                // deployed: show balance instead of status
                holder.setVisible(R.id.tv_ms_status, false);
                holder.setAlpha(R.id.tv_ms_status, 0.3f);
                holder.setVisible(R.id.tv_ms_value, true);
                holder.setVisible(R.id.tv_ms_amount, true);
                // The shown amount is the confirmed balance plus the unconfirmed amount; for
                // example, 1.5 and 0.2 display as 2.2. The fiat value on the next lines is
                // computed from that same sum.
                String amount = DecimalUtils.add(msEntity.getBalance(), msEntity.getUnConfirm());
                holder.setText(R.id.tv_ms_amount, getApp().getCoinAmountFormat(coin, amount));
                holder.setText(R.id.tv_ms_value, getApp().getCoinAlterValueString(coin, amount));
                break;
            case 4:
                holder.setVisible(R.id.tv_ms_status, true);
                holder.setText(R.id.tv_ms_status, getString(R.string.Deployment_contract_failed_waiting_for_redeployment));
                holder.setAlpha(R.id.tv_ms_status, 1f);
                holder.setTextColor(R.id.tv_ms_status, mCustomFourthTextColor);
                break;
            case 5:
                holder.setVisible(R.id.tv_ms_status, true);
                holder.setText(R.id.tv_ms_status, getString(R.string.status_ms_rejected));
                holder.setAlpha(R.id.tv_ms_status, 1f);
                // Rejected is the only status drawn in the fixed red_fail color instead of the
                // theme's fourth text color.
                holder.setTextColorRes(R.id.tv_ms_status, R.color.red_fail);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Attaches the app's greenDAO session to the wallet taken from the arguments, so entity
        // methods that rely on a session can run on it.
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        mWallet.__setDaoSession(getApp().getDaoSession());

        setHasOptionsMenu(true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        isFristLoad = true;
    }

    @Override
    public void initView() {
        super.initView();
        // Rows using the title layout stay pinned at the top while scrolling. The layout id must
        // match TitleWalletInfoDelegate for the decoration to recognise them.
        PinnedHeaderItemDecoration headerItemDecoration = new PinnedHeaderItemDecoration.Builder(R.layout.item_wallet_info_title).create();
        getRecyclerView().addItemDecoration(headerItemDecoration);
        initWalletView();
        mBottomHintLayout.setOnBottomHintClickListener(wallet -> {
            BackupWalletActivity.start(getBaseActivity(), mWallet, false);
        });
    }

    /**
     * Pull-to-refresh. When offline it only stops the spinner. When online it posts a
     * cache-version request that forces fetching for this wallet; the list itself is not reloaded
     * in this method.
     */
    @Override
    public void onLayoutRefresh() {
        if (!BrareniaApp.hasNetworkForApp()) {
            hideLoading();
            return;
        }
        sendGetCacheVersionEvent();
    }

    private void sendGetCacheVersionEvent() {
        GetCacheVersionEvent event = new GetCacheVersionEvent();
        // Forcing mode 2 is passed through to the cache-version handler unchanged.
        event.setForceFetching(2);
        event.setWallet(mWallet);
        BrareniaApp.get().postCacheVersionEvent(event);
    }

    /**
     * The three loads run independently and report through their own callbacks, so rows and
     * balance can arrive in either order. The wallet update events call this method again to
     * reload everything.
     */
    @Override
    public void initData() {
        getMvpPresenter().loadMultiSigEntitys();
        loadRecentTxList();
        mBalanceMvpPresenter.loadBalance();
    }

    /**
     * Every resume after the first reloads the recent transactions, so the list reflects changes
     * made on detail screens opened from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFristLoad) {
            loadRecentTxList();
        }
        isFristLoad = false;
    }

    private void loadRecentTxList() {
        getMvpPresenter().loadRecentTxList();
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Stores the contracts, reloads balances, then rebuilds the merged list with whatever
     * transaction list is currently held, which may still be null if that load has not finished.
     * The header is refreshed at once with the last known balances.
     */
    @Override
    public void loadMsEntitysSuccess(List<MultiSigEntityItem> multiSigEntityItemList) {
        hideLoading();
        this.mMultiSigEntityItems = multiSigEntityItemList;
        mBalanceMvpPresenter.loadBalance();
        getMvpPresenter().buildData();
        refreshBalance();
    }

    /**
     * Existing rows stay; only the views and the header are redrawn from the data already held.
     */
    @Override
    public void loadMsEntitysFail() {
        hideLoading();
        notifyDataSetChanged();
        refreshBalance();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * Both success paths call buildData, so the merged list is rebuilt once for each list that
     * arrives, and again on each reload.
     */
    @Override
    public void loadRecentTxListSuccess(List<MsTxRecordItem> msTxRecordItemList) {
        hideLoading();
        this.mMsTxRecordItems = msTxRecordItemList;
        getMvpPresenter().buildData();
    }

    @Override
    public void loadRecentTxListFail() {
    }

    @Override
    public List<MsTxRecordItem> getMsTxRecordItems() {
        return mMsTxRecordItems;
    }

    @Override
    public List<MultiSigEntityItem> getMultiSigEntityItemList() {
        return mMultiSigEntityItems;
    }

    /**
     * Replaces the adapter data with the merged rows from the presenter, which may include title
     * and show-more rows.
     */
    @Override
    public void buildDataSuccess(List<WalletInfoItem> dataList) {
        setDatas(dataList);
    }

    /**
     * Reloads balances for the single wallet that getWallets returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBalanceEvent(BalanceRefreshedEvent event) {
        if (event != null) {
            mBalanceMvpPresenter.loadBalance();
        }
    }

    /**
     * Exchange-rate changes alter every fiat figure, so the activity's BTC value, the header and
     * all rows are redrawn. Contract rows recompute their value text in convert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeRateEvent(ExchangeRateRefreshedEvent event) {
        if (event != null) {
            if (getBaseActivity() != null) {
                ((MsWalletInfoActivity) getBaseActivity()).setBtcValue();
            }
            refreshBalance();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The balance presenter works on a list of wallets, so only this wallet is wrapped in one. If
     * mWallet is null, the list is empty.
     */
    @Override
    public List<Wallet> getWallets() {
        List<Wallet> wallets = new ArrayList<>();
        if (mWallet != null) {
            wallets.add(mWallet);
        }
        return wallets;
    }

    /**
     * The totals are ignored; only the per-wallet balances are kept for the header.
     */
    @Override
    public void getBalanceSuccess(List<WalletBalance> walletBalanceList, String totalBalance, String totalValue) {
        this.mWalletBalances = walletBalanceList;
        refreshBalance();
    }

    @Override
    public void getBalanceFail() {
    }

    /**
     * Skipped when the fragment has no activity. Either list may still be null when the header is
     * refreshed.
     */
    private void refreshBalance() {
        if (getBaseActivity() != null) {
            ((MsWalletInfoActivity) getBaseActivity()).refreshBalanceLayout(mWalletBalances, mMultiSigEntityItems);
        }
    }

    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        MarioResourceHelper marioResourceHelper = MarioResourceHelper.getInstance(getContext());
        mCustomMainTextColor = marioResourceHelper.getColorByAttr(R.attr.custom_attr_main_text_color);
        mCustomFourthTextColor = marioResourceHelper.getColorByAttr(R.attr.custom_attr_fourth_text_color);
    }

    /**
     * A parsed contract event reloads only the contract list. Events for other wallets are
     * ignored, and ids are compared with equals rather than ==.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParsedMsSuccessEvent(ParsedMsSuccessEvent event) {
        if (mWallet == null || event == null || event.getWallet() == null) {
            return;
        }
        if (getWallet().getId().equals(event.getWallet().getId())) {
            getMvpPresenter().loadMultiSigEntitys();
        }
    }

    /**
     * A parsed transaction for this wallet triggers a full reload of contracts, transactions and
     * balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParsedMsTxSuccessEvent(ParsedMsTxSuccessEvent event) {
        if (mWallet == null || event == null || event.getWallet() == null) {
            return;
        }
        if (getWallet().getId().equals(event.getWallet().getId())) {
            initData();
        }
    }

    /**
     * An update to this wallet's contracts triggers the same full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsEvent(UpdateMsEvent event) {
        if (mWallet == null || event == null || event.getWallet() == null) {
            return;
        }
        if (getWallet().getId().equals(event.getWallet().getId())) {
            initData();
        }
    }

    /**
     * An update to this wallet's multisig transactions also triggers the full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsTxEvent(UpdateMsTxEvent event) {
        if (mWallet == null || event == null || event.getWallet() == null) {
            return;
        }
        if (getWallet().getId().equals(event.getWallet().getId())) {
            initData();
        }
    }

    /**
     * A change of display currency alters the value text, so rows and header are redrawn without
     * reloading data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAlterCurrencyEvent(UpdateAlterCurrencyEvent event) {
        if (event != null) {
            notifyDataSetChanged();
            refreshBalance();
        }
    }

    /**
     * A wallet that has not been backed up shows the bottom backup hint. The list's bottom padding
     * grows from dp_10 to dp_90 so the hint does not cover the last rows.
     */
    private void initWalletView() {
        Boolean isBackuped = mWallet.getIsBackuped();

        mBottomHintLayout.setVisibility(isBackuped ? View.GONE : View.VISIBLE);

        int dp = isBackuped ? getResources().getDimensionPixelOffset(R.dimen.dp_10) : getResources().getDimensionPixelOffset(R.dimen.dp_90);
        getRecyclerView().setPadding(
                getRecyclerView().getPaddingLeft(),
                getRecyclerView().getPaddingTop(),
                getRecyclerView().getPaddingRight(),
                dp);
    }

    /**
     * Draws the section title rows, which the pinned-header decoration keeps on screen while
     * scrolling.
     */
    private class TitleWalletInfoDelegate implements ItemViewDelegate<WalletInfoItem> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_wallet_info_title;
        }

        @Override
        public boolean isForViewType(WalletInfoItem item, int position) {
            return item instanceof TitleWalletInfoItem;
        }

        @Override
        public void convert(ViewHolder holder, WalletInfoItem item, int position) {
            holder.setText(R.id.tv_title, item.getTitle());
        }
    }

    /**
     * Draws the show-more row, which opens the full transaction record list for this wallet.
     */
    private class MoreTxWalletInfoDelegate implements ItemViewDelegate<WalletInfoItem> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_wallet_info_tx_more;
        }

        @Override
        public boolean isForViewType(WalletInfoItem item, int position) {
            return item instanceof MoreTxWalletInfoItem;
        }

        @Override
        public void convert(ViewHolder holder, WalletInfoItem item, int position) {
            holder.setOnClickListener(R.id.btn_show_more,
                    view -> {
                        // The click can arrive after the fragment has detached, when there is no
                        // activity to start from.
                        if (!isAttatched()) {
                            return;
                        }
                        MsWalletTxRecordActivity.start(getBaseActivity(), getWallet(), null, false);
                    });
        }
    }

    /**
     * Draws one recent multisig transaction row: its signed amount, date with remark, status icon
     * and text, and colors.
     */
    private class RecentMsWalletInfoDelegate implements ItemViewDelegate<WalletInfoItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_btc_record;
        }

        @Override
        public boolean isForViewType(WalletInfoItem item, int position) {
            return item instanceof MsTxWalletInfoItem;
        }

        @Override
        public void convert(ViewHolder holder, WalletInfoItem item, int position) {
            MsTxWalletInfoItem btcItem = (MsTxWalletInfoItem) item;
            MsTxRecordItem msTxRecordItem = btcItem.getMsTxRecordItem();
            MsTxEntity msTxEntity = msTxRecordItem.getMsTxEntity();

            // type: 0 receive, 1 send, 2 transfer
            String prefix = "";
            if (2 == msTxRecordItem.getType()) {
                prefix = "";
            } else if (msTxRecordItem.getType() == 0) {
                prefix = "+";
            } else {
                prefix = "-";
            }

            StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_amount));
            // The cToken formatter is used only when the target is a Compound contract address and
            // the remark equals that exact text; every other transaction uses the plain formatter.
            if (EthDeFiActivity.isCompoundContractAddress(msTxRecordItem.getMsTxEntity().getToAddress()) && "Withdraw from Compound".equals(msTxRecordItem.getMsTxEntity().getRemark())) {
                holder.setText(R.id.tv_amount, BrareniaApp.get().getPrefixCoinAmountWithSymbolForCToken(
                        prefix,
                        msTxRecordItem.getCoin(),
                        msTxRecordItem.getSumAmount()));
            } else {
                holder.setText(R.id.tv_amount, getApp().getPrefixCoinAmountWithSymbol(prefix, msTxRecordItem.getCoin(), msTxRecordItem.getSumAmount()));
            }
            // A non-empty remark is shortened by ellipsizedStrEnd with limit 5 and appended after
            // the date with one space. An empty remark adds nothing.
            String remark = "";
            if (StringUtils.isNotEmpty(msTxRecordItem.getRemark())) {
                remark = StringUtils.ellipsizedStrEnd(msTxRecordItem.getRemark(), 5);
            }
            remark = StringUtils.isNotEmpty(remark) ? " " + remark : remark;
            holder.setText(R.id.tv_date, DateUtils.formatDateForList(msTxRecordItem.getCreatedTime()) + remark);
            // The cancelable label and amount color are reset before the status chain because
            // holders are recycled and only some branches set them again.
            holder.setVisible(R.id.tv_cancelable, false);
            holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);
            // The first matching flag wins, in this order: unconfirmed, failed, to send, to sign,
            // rejected. Only a row matching none of them falls through to the type-based display.
            if (msTxEntity.isUnConfirm()) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
                holder.setText(R.id.tv_status, getString(R.string.status_item_unconfirm));
                // The cancelable label shows only for unconfirmed ETH transactions of type 0.
                if (CoinType.ETH.equals(msTxRecordItem.getCoin().getCoinType())) {
                    if (msTxRecordItem.getType() == 0) {
                        holder.setVisible(R.id.tv_cancelable, true);
                    } else {
                        holder.setVisible(R.id.tv_cancelable, false);
                    }
                } else {
                    holder.setVisible(R.id.tv_cancelable, false);
                }
            } else if (msTxEntity.isFail()) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
                holder.setText(R.id.tv_status, getString(R.string.status_transfer_fail));
                holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
            } else if (msTxEntity.isToSend()) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_send);
                holder.setText(R.id.tv_status, getString(R.string.status_ms_to_send));
            } else if (msTxEntity.isToSign()) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_sign);
                holder.setText(R.id.tv_status, getString(R.string.status_ms_to_signed));
            } else if (msTxEntity.isReject()) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_rejected);
                holder.setText(R.id.tv_status, getString(R.string.status_ms_rejected));
                holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
            } else {
                // Type 2 keeps the main text color for its amount. A type outside 0 to 2 sets no
                // icon or status text in this branch.
                switch (msTxRecordItem.getType()) {
                    case 0:
                        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
                        holder.setText(R.id.tv_status, getString(R.string.status_item_receive));
                        holder.setTextColorRes(R.id.tv_amount, R.color.receive);
                        break;
                    case 1:
                        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
                        holder.setText(R.id.tv_status, getString(R.string.status_item_send));
                        holder.setTextColorRes(R.id.tv_amount, R.color.send);

                        break;
                    case 2:
                        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
                        holder.setText(R.id.tv_status, getString(R.string.status_item_transfer));
                        break;
                }
            }
        }
    }
}
