/*
 * Shows one wallet's coins and its recent transactions in a single pull-to-refresh list with swipe
 * actions to send or receive per coin. The wallet arrives serialized in the fragment arguments and
 * is reattached to the DAO session before any view is built. The wallet-info presenter loads coin
 * items and recent transaction records; the fragment stores each result and hands it back through
 * getters so the presenter's buildData can merge both into list rows, which come back through
 * buildDataSuccess. The balance presenter loads balances; its success reloads coin items and
 * pushes balances and coins to the host activity, which is cast to WalletInfoActivity. EventBus
 * subscriptions on the main thread rerun these loads when transactions are parsed, balances, rates
 * or the alternate currency change, or the wallet's coins are updated.
 */
package com.brarenia.www.ui.wallet.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.BalanceRefreshedEvent;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.ParsedTxEvent;
import com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent;
import com.brarenia.www.model.eventbus.UpdateWalletCoinsEvent;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.ui.main.asset.WalletBalance;
import com.brarenia.www.ui.main.receive.ReceiveActivity;
import com.brarenia.www.ui.main.send.SendActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity;
import com.brarenia.www.ui.widget.BottomHintLayout;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the item view delegate for CoinItem rows through isForViewType and
 * convert, while the nested delegates below render title, transaction, "more" and end rows of the
 * same polymorphic list.
 */
public class WalletInfoFragment extends BaseListFragment<WalletInfoItem, WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> implements WalletInfoMvpView, BalanceMvpView {

    /**
     * Passed to TransferDetailsActivity as the caller tag when a transaction row is opened.
     */
    public static final String TAG = "WalletInfoFragment";
    /**
     * Visible only while the wallet is not backed up; tapping it opens the backup screen.
     */
    @BindView(R.id.bhl_hint)
    BottomHintLayout mBottomHintLayout;
    @Inject
    WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> mWalletInfoMvpPresenter;
    @Inject
    BalanceMvpPresenter<WalletModel, BalanceMvpView> mBalanceMvpPresenter;
    /**
     * Null until the first recent-transaction load succeeds; read back by the presenter through
     * getRecordItemList.
     */
    private List<TxRecordItem> mRecordItemList;
    /**
     * Null until the first coin load succeeds; shared by buildData and by refreshBalance.
     */
    private List<CoinItem> mCoinItems;
    /**
     * Restored from the arguments in onBeforeSetContentLayout, so every later method can assume it
     * is set.
     */
    private Wallet mWallet;
    /**
     * Last balances from the balance presenter; stays null until getBalanceSuccess, yet
     * refreshBalance still forwards it.
     */
    private List<WalletBalance> mWalletBalances;
    /**
     * True from init until the first onResume, so that resume does not reload the transaction list
     * that initData already requested.
     */
    private boolean isFristLoad;

    /**
     * Read from the input default text colour attribute and used as the text colour of the
     * transaction tag; both colours stay 0 until initAllThemeAttrs runs.
     */
    private int mCustomAppBgColor;
    private int mCustomMainTextColor;

    /**
     * The wallet is stored under "arg_wallet", the same key onBeforeSetContentLayout reads back,
     * so it must be Serializable.
     */
    public static WalletInfoFragment newInstance(Wallet wallet) {
        WalletInfoFragment fragment = new WalletInfoFragment();

        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_info;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_wallet_info;
    }

    @Override
    public WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> getMvpPresenter() {
        return mWalletInfoMvpPresenter;
    }


    /**
     * Injection must come first because addPresenter uses the injected balance presenter field.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mBalanceMvpPresenter);//添加到对应的presenter list
    }


    /**
     * The adapter must be a MultiItemTypeAdapter or the cast throws; each row picks the delegate
     * whose isForViewType accepts it, and the fragment itself, registered with item_wallet_info,
     * takes CoinItem rows.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        MultiItemTypeAdapter multiItemAdapter = (MultiItemTypeAdapter) adapter;
        multiItemAdapter.addItemViewDelegate(getItemViewLayoutId(), this);
        multiItemAdapter.addItemViewDelegate(R.layout.item_wallet_info_tx_more, new MoreTxWalletInfoDelegate());
        multiItemAdapter.addItemViewDelegate(R.layout.item_wallet_info_end, new EndWalletInfoDelegate());
        multiItemAdapter.addItemViewDelegate(R.layout.item_wallet_info_title, new TitleWalletInfoDelegate());
        multiItemAdapter.addItemViewDelegate(R.layout.item_btc_record, new RecentWalletInfoDelegate());
        super.setAdapter(multiItemAdapter);
    }

    /**
     * Routes taps by row type: coin and end rows open coin details, transaction rows open transfer
     * details, and title or "more" rows do nothing here.
     */
    @Override
    public void onListItemClick(WalletInfoItem item, int position) {
        if (item instanceof CoinItem) {
            CoinItem coinItem = ((CoinItem) item);
            CoinDetailActivity.start(getBaseActivity(), mWallet, coinItem);
        } else if (item instanceof TxWalletInfoItem) {
            TxWalletInfoItem txItem = ((TxWalletInfoItem) item);
            TransferDetailsActivity.start(getBaseActivity(), txItem.getTxRecordItem(), null, null, TAG);
        } else if (item instanceof EndCoinItem) {
            EndCoinItem endCoinItem = ((EndCoinItem) item);
            CoinDetailActivity.start(getBaseActivity(), mWallet, endCoinItem.getCoinItem());
        }
    }

    @Override
    public boolean isForViewType(WalletInfoItem item, int position) {
        return (item instanceof CoinItem);
    }

    @Override
    public void convert(ViewHolder holder, WalletInfoItem item, final int position) {
        CoinItem coinItem = (CoinItem) item;
        Coin coin = coinItem.getCoin();
        // Returning early leaves whatever a recycled view last showed.
        if (coin == null) {
            return;
        }

        //loadCoinInfo
        String coinIconUrl = getApp().getCoinIcon(coin);
        getApp().loadIcon(holder.getView(R.id.iv_coin_logo), coinIconUrl, coin);
        // ERC721 and ERC1155 coins get a transparent logo background.
        if (coin.isERC721() || coin.isERC1155()) {
            holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
        }
        StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_coin_amount));
        StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_coin_value));
        holder.setText(R.id.tv_coin_symbol, StringUtils.shortSymbolEx(coin.getTransactionSymbol()));
        String coinTag = BrareniaApp.getCoinTag(coin);
        if (StringUtils.isNotEmpty(coinTag)) {
            holder.setText(R.id.tv_coin_label, coinTag);
            BrareniaApp.get().setCoinTagTextAndAppearence(holder.getView(R.id.tv_coin_label), coin);
            holder.setVisible(R.id.tv_coin_label, true);
        } else {
            holder.setVisible(R.id.tv_coin_label, false);
        }

        // Confirmed and unconfirmed balance are shown as one amount, e.g. a balance of 1.5 with
        // 0.2 unconfirmed shows 1.7.
        String sumBalance = DecimalUtils.add(coinItem.getBalance(), coinItem.getUnconfirm());
        // A new cold wallet without network cannot sign, so amounts are blanked and the send
        // action is greyed out and only shows a tip.
        boolean disabledSign = mWallet.isNewColdWallet() && !BrareniaApp.hasNetworkForApp();
        holder.setText(R.id.tv_coin_amount, disabledSign ? "" : getApp().getCoinAmountFormat(coin, sumBalance));
        holder.setText(R.id.tv_coin_value, !disabledSign ? getApp().getCoinAlterValueString(coin, sumBalance) : "");
        //hintLabel
        String hintLabel = getApp().getHintLabel(coinItem);
        if (StringUtils.isNotEmpty(hintLabel)) {
            holder.setText(R.id.tv_coin_end_time, hintLabel);
            holder.setVisible(R.id.tv_coin_end_time, true);
        } else {
            holder.setVisible(R.id.tv_coin_end_time, false);
        }

        EasySwipeMenuLayout view = holder.getView(R.id.es);
        // The right swipe button reads "send" only for an unlocked wallet that is not an old cold
        // wallet; otherwise it reads "unlock".
        holder.setText(R.id.tv_right, getString(!mWallet.isLocked() && !mWallet.isOldColdWallet() ? R.string.swipe_send : R.string.unlock));
        if (disabledSign) {
            // A fixed grey marks the disabled state, overriding both send and lock colours.
            holder.setBackgroundColor(R.id.right, 0xffb8bec6);
        } else {
            holder.setBackgroundColor(R.id.right, !mWallet.isLocked() && !mWallet.isOldColdWallet() ? getResources().getColor(R.color.send) : getResourceHelper().getColorByAttr(R.attr.custom_attr_wallet_lock_color));
        }
        // The click branches mirror the label and colour chosen above, and every branch closes the
        // swipe menu afterwards.
        holder.setOnClickListener(R.id.right, v -> {
            if (disabledSign) {
                showMessage(getString(R.string.sign_with_offline_wallet_tip));
            } else if (!mWallet.isLocked() && !mWallet.isOldColdWallet()) {
                SendActivity.start(getBaseActivity(), null, null, coinItem.getCoin(), mWallet);
            } else {
                WalletDetailActivity.start(getBaseActivity(), mWallet);
            }
            view.resetStatus();
        });

        holder.setOnClickListener(R.id.left, v -> {
            //点击了“收款”
            ReceiveActivity.start(getBaseActivity(), coinItem.getCoin(), mWallet);
            view.resetStatus();
        });
        // Taps on the row body reuse onListItemClick with the position bound here.
        holder.getView(R.id.content).setOnClickListener(v -> {
            onListItemClick(item, position);
        });
    }

    /**
     * Getting the wallet from the arguments assumes newInstance created the fragment; attaching
     * the DAO session lets the deserialized entity reach its database session again.
     */
    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        mWallet = ((Wallet) getArguments().getSerializable("arg_wallet"));
        mWallet.__setDaoSession(getApp().getDaoSession());
        setHasOptionsMenu(true);
    }

    /**
     * Only arms the first-load flag; data loading starts in initData.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        isFristLoad = true;
    }

    /**
     * Title rows are pinned as sticky section headers while scrolling.
     */
    @Override
    public void initView() {
        super.initView();
        getRecyclerView().addItemDecoration(new PinnedHeaderItemDecoration.Builder(R.layout.item_wallet_info_title).create());
        mBottomHintLayout.setOnBottomHintClickListener(wallet -> BackupWalletActivity.start(getBaseActivity(), mWallet, false));
        initWalletView();
    }

    /**
     * Without network the refresh ends at once through hideLoading; with network a cache-version
     * fetch is requested instead of loading directly.
     */
    @Override
    public void onLayoutRefresh() {
        // 有网才尝试去获取“cachedVersion”、否则结束刷新
        if (!BrareniaApp.hasNetworkForApp()) {
            hideLoading();
        } else {
            // force to fetch latest cached version
            sendGetCacheVersionEvent();
        }
    }

    /**
     * The event carries this wallet and a force-fetch flag of 2 and is posted through the app
     * object.
     */
    private void sendGetCacheVersionEvent() {
        GetCacheVersionEvent event = new GetCacheVersionEvent();
        event.setForceFetching(2);
        event.setWallet(mWallet);

        BrareniaApp.get().postCacheVersionEvent(event);
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * The first resume follows initData, which already loaded everything; later resumes, for
     * example after returning from the send screen, reload only the recent transactions.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFristLoad) {
            loadRecentTxList();
        }
        isFristLoad = false;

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
     * Either success triggers buildData, so the list is rebuilt from whatever both stored lists
     * hold at that moment.
     */
    @Override
    public void loadCoinItemsSuccess(List<CoinItem> coinItems) {
        hideLoading();
        mCoinItems = coinItems;
        getMvpPresenter().buildData();
        refreshBalance();
    }


    /**
     * A failed coin load is reported as a failure to get the wallet info.
     */
    @Override
    public void loadCoinItemsFail() {
        hideLoading();
        getWalletFail();
    }

    /**
     * Same pattern as the coin load: store the list, then let the presenter rebuild all rows.
     */
    @Override
    public void loadRecentTxListSuccess(List<TxRecordItem> txRecordItems) {
        hideLoading();
        mRecordItemList = txRecordItems;
        getMvpPresenter().buildData();
    }

    @Override
    public void loadRecentTxListFail() {

    }

    @Override
    public void getBalanceFail() {

    }

    /**
     * Also reveals the list, so every load callback that hides loading shows the rows.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    @Override
    public List<TxRecordItem> getRecordItemList() {
        return mRecordItemList;
    }

    @Override
    public List<CoinItem> getCoinItems() {
        return mCoinItems;
    }

    @Override
    public void buildDataSuccess(List<WalletInfoItem> items) {
        setDatas(items);
    }

    /**
     * Starts three independent loads whose callbacks can arrive in any order; each one updates its
     * own field.
     */
    private void loadData() {
        getMvpPresenter().loadCoinItems();
        loadRecentTxList();
        mBalanceMvpPresenter.loadBalance();
    }

    private void loadRecentTxList() {
        getMvpPresenter().loadRecentTxList();
    }


    /**
     * Sticky delivery means an event posted before this fragment registered still arrives;
     * removing it stops the same event being delivered again on the next registration. Data
     * reloads only when the event's wallet id equals this wallet's id and it carries at least one
     * record.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onParsedTxEvent(ParsedTxEvent event) {
        if (event == null) {
            return;
        }
        if (EventBus.getDefault().getStickyEvent(ParsedTxEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(ParsedTxEvent.class);
        }
        if (event != null && getWallet() != null && getWallet().getId().equals(event.getWalletId()) && ListUtils.isNotEmpty(event.getTxRecords())) {
            loadData();
        }
    }


    /**
     * Any balance refresh elsewhere triggers a fresh balance load for this wallet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBalanceEvent(BalanceRefreshedEvent event) {
        if (event != null) {
            mBalanceMvpPresenter.loadBalance();
        }
    }

    /**
     * The host updates its BTC value, the list redraws so fiat values use the new rate, and
     * balances reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshExchangeRateEvent(ExchangeRateRefreshedEvent event) {
        if (event != null) {
            if (getBaseActivity() != null) {
                ((WalletInfoActivity) getBaseActivity()).setBtcValue();
            }
            notifyDataSetChanged();
            mBalanceMvpPresenter.loadBalance();
        }
    }

    /**
     * Only coin items reload; the list is rebuilt when loadCoinItemsSuccess runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateWalletCoinsEvent(UpdateWalletCoinsEvent event) {
        if (event != null) {
            getMvpPresenter().loadCoinItems();
        }
    }

    /**
     * Redrawing is enough for the rows because values are recomputed in convert; the host's
     * balance layout is refreshed with the stored data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAlterCurrencyEvent(UpdateAlterCurrencyEvent event) {
        if (event != null) {
            notifyDataSetChanged();
            refreshBalance();
        }
    }


    /**
     * getIsBackuped returns a Boolean that is unboxed here, so it must not be null. The 90dp
     * bottom padding keeps the last rows above the backup hint; 10dp is used once it is hidden.
     */
    private void initWalletView() {
        Boolean isBackuped = mWallet.getIsBackuped();
        mBottomHintLayout.setVisibility(isBackuped ? View.GONE : View.VISIBLE);
        int newPadding = isBackuped ? getResources().getDimensionPixelOffset(R.dimen.dp_10) : getResources().getDimensionPixelOffset(R.dimen.dp_90);
        getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(), getRecyclerView().getPaddingTop(), getRecyclerView().getPaddingRight(), newPadding);
    }

    /**
     * The balance presenter asks for wallets to load; this screen gives only its own wallet, or an
     * empty list if none is set.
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
     * Coin items reload so the rows reflect the new balances; the total strings are not used here.
     */
    @Override
    public void getBalanceSuccess(List<WalletBalance> walletBalances, String totalBalanceBTC, String totalBalanceUSD) {
        mWalletBalances = walletBalances;
        getMvpPresenter().loadCoinItems();
        refreshBalance();
    }

    /**
     * Skipped when the fragment has no host activity.
     */
    private void refreshBalance() {
        if (getBaseActivity() != null) {
            ((WalletInfoActivity) getBaseActivity()).refreshBalanceLayout(mWalletBalances, mCoinItems);
        }
    }


    /**
     * Renders section titles with the title text the item provides.
     */
    private class TitleWalletInfoDelegate implements ItemViewDelegate<WalletInfoItem> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_wallet_info_title;
        }

        @Override
        public boolean isForViewType(WalletInfoItem item, int position) {
            return (item instanceof TitleWalletInfoItem);
        }

        @Override
        public void convert(ViewHolder holder, WalletInfoItem item, int position) {
            holder.setText(R.id.tv_title, item.getTitle());
        }
    }

    /**
     * Renders one recent transaction: signed amount, date with remark, status icon and text, and
     * the amount colour.
     */
    private class RecentWalletInfoDelegate implements ItemViewDelegate<WalletInfoItem> {
        @Override
        public boolean isForViewType(WalletInfoItem item, int position) {
            return (item instanceof TxWalletInfoItem);
        }

        @Override
        public void convert(ViewHolder holder, WalletInfoItem item, final int position) {
            TxRecordItem txRecordItem = ((TxWalletInfoItem) item).getTxRecordItem();
            // type: 0 receive, 1 send, 2 transfer, 3 set
            String prefix = txRecordItem.getType() == 2 ? "" : txRecordItem.getType() == 0 ? "+" : "-";
            StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_amount));
            holder.setText(R.id.tv_amount, getApp().getPrefixCoinAmountWithSymbol(prefix, txRecordItem.getCoin(), txRecordItem.getSumAmount()));
            // The remark is shortened to 5 characters by ellipsizedStrEnd and joined to the date
            // by one space; an empty remark adds nothing.
            String remarkStr = "";
            if (StringUtils.isNotEmpty(txRecordItem.getRemark())) {
                remarkStr = StringUtils.ellipsizedStrEnd(txRecordItem.getRemark(), 5);
            }
            if (StringUtils.isNotEmpty(remarkStr)) {
                remarkStr = " " + remarkStr;
            }
            holder.setText(R.id.tv_date, DateUtils.formatDateForList(txRecordItem.getCreatedTime()) + remarkStr);
            // Tag visibility and amount colour are reset on every bind because rows are recycled
            // and the branches below change them.
            holder.setVisible(R.id.tv_cancelable, false);
            holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);
            // status: 0 unconfirmed, -1 failed, -2 cancelled
            if (txRecordItem.getStatus() == 0) {
                // Unconfirmed operations show the setting icon and text, not the unconfirmed
                // status.
                if (txRecordItem.isOperation()) {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_setting));
                } else {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
                    holder.setText(R.id.tv_status, getString(R.string.status_item_unconfirm));
                    // Only revocable receive transactions show the tag, with red text on the
                    // cancelable background; for other types the tag stays hidden, and non-USDT
                    // ones are still given the override background and colour.
                    if (txRecordItem.isRevocable()) {
                        holder.setVisible(R.id.tv_cancelable, true);
                        if (txRecordItem.getType() == 0) {
                            holder.setText(R.id.tv_cancelable, getString(R.string.hint_cancelable));
                            MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_cancelable_bg);
                            holder.setTextColorRes(R.id.tv_cancelable, R.color.red);
                        } else if (CoinType.USDT.equals(txRecordItem.getCoin().getCoinType())) {
                            //usdt不可加速交易
                            holder.setVisible(R.id.tv_cancelable, false);
                        } else {
                            //allow override
                            if (CoinType.USDT.equals(txRecordItem.getCoin().getCoinType())) {
                                holder.setVisible(R.id.tv_cancelable, false);
                            } else {
                                holder.setVisible(R.id.tv_cancelable, false);
                                MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_overridelable_bg);
                                holder.setTextColor(R.id.tv_cancelable, mCustomAppBgColor);
                            }

                        }
                    } else {
                        //不可取消
                        holder.setVisible(R.id.tv_cancelable, false);
                    }
                }


            } else if (txRecordItem.getStatus() == -1) {
                // Failed transactions show the fail icon and a red amount.
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
                holder.setText(R.id.tv_status, getString(R.string.status_transfer_fail));
                holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
            } else if (txRecordItem.getStatus() == -2) {
                // Cancelled transactions share the fail icon but use a yellow amount.
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
                holder.setText(R.id.tv_status, getString(R.string.status_transfer_cancel));
                holder.setTextColorRes(R.id.tv_amount, R.color.yellow_end);
            } else {
                // Remaining statuses are shown by type; transfers (type 2) keep the main text
                // colour set above, and other type values leave icon and status text as the
                // recycled view had them.
                switch (txRecordItem.getType()) {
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
                    case 3:
                        holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                        holder.setText(R.id.tv_status, getString(R.string.status_item_set));
                        holder.setTextColorRes(R.id.tv_amount, R.color.send);
                        break;
                }
            }

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_btc_record;
        }
    }


    /**
     * Renders the "show more" row that opens the wallet's full transaction history.
     */
    private class MoreTxWalletInfoDelegate implements ItemViewDelegate<WalletInfoItem> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_wallet_info_tx_more;
        }

        @Override
        public boolean isForViewType(WalletInfoItem item, int position) {
            return (item instanceof MoreTxWalletInfoItem);
        }

        @Override
        public void convert(ViewHolder holder, WalletInfoItem item, final int position) {
            holder.setOnClickListener(R.id.btn_show_more, v -> {
                // The click can arrive after the fragment is detached, when there is no activity
                // to start from.
                if (!isAttatched()) {
                    return;
                }
                WalletTxRecordActivity.start(getBaseActivity(), getWallet(), null);
            });
        }
    }

    /**
     * Renders a coin in the end position like a coin row, but uses only the confirmed balance,
     * shows the full transaction symbol and has no swipe actions.
     */
    private class EndWalletInfoDelegate implements ItemViewDelegate<WalletInfoItem> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_wallet_info_end;
        }

        @Override
        public boolean isForViewType(WalletInfoItem item, int position) {
            return (item instanceof EndCoinItem);
        }

        @Override
        public void convert(ViewHolder holder, WalletInfoItem item, final int position) {
            EndCoinItem endCoinItem = ((EndCoinItem) item);
            CoinItem coinItem = ((EndCoinItem) item).getCoinItem();
            Coin coin = coinItem.getCoin();
            if (coin == null) {
                return;
            }

            //loadCoinInfo
            String coinIconUrl = getApp().getCoinIcon(coin);
            getApp().loadIcon(holder.getView(R.id.iv_coin_logo), coinIconUrl, coin);
            if (coin.isERC721() || coin.isERC1155()) {
                holder.getView(R.id.iv_coin_logo).setBackgroundResource(android.R.color.transparent);
            }
            StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_coin_amount));
            StringUtils.setAmountTypeface(getBaseActivity(), (TextView) holder.getView(R.id.tv_coin_value));
            holder.setText(R.id.tv_coin_symbol, coin.getTransactionSymbol());
            holder.setText(R.id.tv_coin_amount, getApp().getCoinAmountFormat(coin, coinItem.getBalance()));
            holder.setText(R.id.tv_coin_value, getApp().getCoinAlterValueString(coin, coinItem.getBalance()));
            //hintLabel
            String hintLabel = getApp().getHintLabel(endCoinItem.getCoinItem());
            if (StringUtils.isNotEmpty(hintLabel)) {
                holder.setText(R.id.tv_coin_end_time, hintLabel);
                holder.setVisible(R.id.tv_coin_end_time, true);
            } else {
                holder.setVisible(R.id.tv_coin_end_time, false);
            }
        }
    }

    /**
     * Enables pull-to-refresh, which lands in onLayoutRefresh.
     */
    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    /**
     * Resolves theme colours through the theme helper so the transaction rows follow the current
     * theme.
     */
    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        MarioResourceHelper instance = MarioResourceHelper.getInstance(getContext());
        mCustomAppBgColor = instance.getColorByAttr(R.attr.custom_attr_input_default_text_color);
        mCustomMainTextColor = instance.getColorByAttr(R.attr.custom_attr_main_text_color);
    }
}
