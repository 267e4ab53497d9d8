/*
 * Drives the home assets screen: a multi-type list of a total-assets card, a shortcut bar, section
 * titles, one row per wallet and recent unconfirmed transactions, with hint bars floating at the
 * bottom. Loading runs as a chain of presenter callbacks: loadWallets leads to loadWalletsSuccess,
 * which asks for the assets coins, and their success rebuilds the list and loads unconfirmed
 * transactions, whose success rebuilds it again. loadBalance separately reports balances through
 * getBalanceSuccess. Every rebuild ends in buildDataSuccess, which swaps in the rows and starts a
 * background allocation pass for the donut chart. EventBus subscribers either re-enter this chain
 * or just redraw, and the theme colours read in initAllThemeAttrs are shared by all row delegates.
 */
package com.brarenia.www.ui.main.asset;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.base.BaseDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.DialogMenuItem;
import com.brarenia.www.common.widget.dialog.list.ListMenuDialog;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.prefs.AppPreferences;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eventbus.BackupWalletEvent;
import com.brarenia.www.model.eventbus.BalanceRefreshedEvent;
import com.brarenia.www.model.eventbus.BecomeMemberEvent;
import com.brarenia.www.model.eventbus.ExchangeRateRefreshedEvent;
import com.brarenia.www.model.eventbus.GetBalanceEvent;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.HideAssetsChangedEvent;
import com.brarenia.www.model.eventbus.NetworkChangedEvent;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.eventbus.ParsedTxEvent;
import com.brarenia.www.model.eventbus.SendTransactionSuccessEvent;
import com.brarenia.www.model.eventbus.SocketServerStateEvent;
import com.brarenia.www.model.eventbus.UpdateAlterCurrencyEvent;
import com.brarenia.www.model.eventbus.UpdateCurrencyEvent;
import com.brarenia.www.model.eventbus.UpdateWalletCoinsEvent;
import com.brarenia.www.model.eventbus.WalletCountDidChangeEvent;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.WalletOrderStore;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.ListUnconfirmMvpPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.asset.allocation.AllocationBottomDialog;
import com.brarenia.www.ui.main.asset.allocation.AllocationBundle;
import com.brarenia.www.ui.main.asset.allocation.AllocationCalculator;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.receive.ReceiveActivity;
import com.brarenia.www.ui.main.send.SendActivity;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.main.send.WalletCoinBalance;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.multisig.MsWalletInfoActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.defi.DeFiPreActivity;
import com.brarenia.www.ui.wallet.importing.ImportCoinTypeActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.UsdtTxRecordItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.WalletInfoActivity;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;
import com.brarenia.www.ui.wallet.init.WalletTypeActivity;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletActivity;
import com.brarenia.www.ui.wallet.tools.ToolsActivity;
import com.brarenia.www.ui.widget.BottomHintLayout;
import com.brarenia.www.ui.widget.DonutChartView;
import com.brarenia.www.ui.widget.PopupWalletMenu;
import com.brarenia.www.ui.widget.WalletconnectHintLayout;
import com.brarenia.www.ui.widget.dialog.MembershipAlertDialog;
import com.brarenia.www.ui.widget.dialog.TotalAssetsDialog;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is both the list host and the item delegate for wallet rows: getItemViewLayoutId,
 * isForViewType and convert below render every AssetsWalletItem, while the inner delegate classes
 * render the other row types. It also implements several MVP view interfaces, so one instance
 * receives the callbacks of all injected presenters.
 */
public class AssetsFragment extends BaseListFragment<AssetsItem, AssetsMvpPresenter>
        implements AssetsMvpView,
                   BalanceMvpView,
                   ListUnconfirmMvpView,
                   WalletMvpView,
                   CoinsMvpView,
                   AssetsCoinsMvpView,
                   WalletCoinBalanceMvpView {

    public static final String TAG                = "AssetsFragment";
    private             int    mCustomAppBgColor;
    private             int    mCustomMainTitleColor;
    private             int    mCustomMainTextColor;
    private             int    mCustomSubTextColor;
    private             int    mCustomCoinAmountTextColor;
    private             int    mCustomSubTitleColor;

    private ColorStateList mCustomEyeBgColor;
    private ColorStateList mCustomSelectedDrawableTint;
    private ColorStateList mCustomTxItemDrawableTint;

    /**
     * Latest unconfirmed transactions from the list presenter; the presenter reads them back
     * through getUnconfrimTxItems when it builds rows.
     */
    private List<TxRecordItem> mTxRecords;
    /**
     * BTC amounts kept as decimal strings: the total is the sum of the personal and multisig
     * parts, and all three are seeded from the presenter cache in doInitData and replaced in
     * getBalanceSuccess or initTotalAmount.
     */
    private String mBtcTotalAmount;
    private String mAllPersonalAmount;
    private String mAllMsBtcAmount;

    /**
     * Per-wallet balances from the last successful balance load; null until then, which makes
     * convert show no unconfirmed part and lets computeAllocationAsync exit at once.
     */
    private List<WalletBalance> mWalletBalanceList;
    /**
     * Coin whose wallet panel was last requested; getCoin hands it to the balance presenter, and
     * getWalletCoinBalanceSuccess reads it when the result arrives.
     */
    private Coin coinPanelCoin;


    @Inject   BalanceMvpPresenter<WalletModel, BalanceMvpView>         mBalanceMvpPresenter;
    @Inject   ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView> mListUnconfirmMvpPresenter;
    @Inject   AssetsMvpPresenter<WalletModel, AssetsMvpView>           mAssetsMvpPresenter;
    @Inject   WalletMvpPresenter<WalletModel, WalletMvpView>           mWalletPresenter;
    @Inject   CoinsMvpPresenter<CoinModel, CoinsMvpView>               mCoinsMvpPresenter;
    @Inject   AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>   mAssetsCoinsMvpPresenter;
    @Inject AppModel mAppModel;
    @Inject CoinModel mCoinModel;
    @Inject EthModel mEthModel;
    @Inject WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter;
    @Inject WalletModel mWalletModel;

    @BindView(R.id.bhl_cold_online_hint)BottomHintLayout mColdOnlineHint;
    private ListSelectDialog mListSelectDialog;

    private PopupWalletMenu mWalletMenu;

    private boolean freeTrailExpired = false, membershipExpired = false;
    /**
     * Days of membership left, or -1 when unknown or not a member; the hint bar logic treats 0..30
     * as the renewal window.
     */
    private long membershipDaysLeft = -1;
    /**
     * Bottom padding of the list before any hint bar added to it; -1 means it has not been
     * captured yet.
     */
    private int originalRvBottomPadding = -1;
    @BindView(R.id.bhl_membership_hint)BottomHintLayout mMembershipHint;
    @BindView(R.id.wc_hint)WalletconnectHintLayout mWalletconnectHint;
    /**
     * Last known socket server state, shown as the checked state of the status dot in the
     * "my_wallet" title row.
     */
    private boolean mSocketConnected;
    /**
     * Result of the last background allocation pass, read by bindMiniDonut and handed whole to the
     * allocation dialog; null until the first pass finishes.
     */
    private AllocationBundle mAllocationBundle;

    public static AssetsFragment newInstance() {
        Bundle args = new Bundle();
        AssetsFragment fragment = new AssetsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The offline build gets its own, smaller menu resource; both variants are then passed to
     * super so the base fragment can add its items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 离线版使用简化菜单
        if (BrareniaApp.isOfflineVersion()) {
            inflater.inflate(R.menu.assets_menu_offline, menu);
        } else {
            inflater.inflate(R.menu.assets_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Icons come from theme attributes rather than fixed drawables, so invalidating the menu after
     * a theme change (see notifyByThemeChanged) picks up the new icons. Items missing from the
     * inflated resource are simply skipped.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem scan = menu.findItem(R.id.action_assets_scan);
        MenuItem more = menu.findItem(R.id.action_more);
        if (getContext() == null) return;
        MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
        if (scan != null) scan.setIcon(helper.getDrawableByAttr(R.attr.custom_attr_action_menu_scan_drawable));
        if (more != null) more.setIcon(helper.getDrawableByAttr(R.attr.custom_attr_action_menu_more_drawable));
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Scan, history and the snow item are consumed here by returning true; the more item shows a
     * dialog and then falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_assets_scan) {
            QrCodeNewActivity.start(getBaseActivity(), TAG, null);
            return true;
        } else if (item.getItemId() == R.id.action_assets_txhistory) {
            AllTxRecordActivity.start(getBaseActivity());
            return true;
        } else if (item.getItemId() == R.id.action_assets_snow) {
            return true;
        } else if (item.getItemId() == R.id.action_more) {
            // The menu ids 1001..1003 are local to this dialog and matched by the switch in the
            // click listener below.
            ArrayList<DialogMenuItem> items = new ArrayList<>();
            getApp().isOfflineAndAllColdWallets();
            // In cold mode the transaction record entry is left out, so the dialog then lists only
            // the tools entry.
            if (!getApp().isColdMode()) {
                items.add(new DialogMenuItem(1001, getString(R.string.title_tx_record), R.drawable.ic_wallet_transaction));
            }
            items.add(new DialogMenuItem(1003, getString(R.string.tools), R.drawable.ic_tools));
            ListMenuDialog menuDialog = ListMenuDialog.newInstance(items);
            menuDialog.setOnListItemClickListener((item1, position) -> {

                switch (item1.getMenuId()) {
                case 1001:
                    AllTxRecordActivity.start(getBaseActivity());
                    break;
                case 1002:
                    DeFiPreActivity.start(getBaseActivity());
                    break;
                case 1003:
                    ToolsActivity.start(getBaseActivity());
                    break;
                default:
                    break;
                }

            });
            menuDialog.show(getChildFragmentManager(), "ListMenuDialog");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The assets presenter is the primary one that the base list fragment drives; the other
     * presenters are added in injectComponent.
     */
    @Override
    public AssetsMvpPresenter getMvpPresenter() {
        return mAssetsMvpPresenter;
    }

    /**
     * Injection must run first so the presenter fields are non-null before addPresenter registers
     * each one with the base fragment.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mBalanceMvpPresenter);
        addPresenter(mListUnconfirmMvpPresenter);
        addPresenter(mWalletPresenter);
        addPresenter(mCoinsMvpPresenter);
        addPresenter(mAssetsCoinsMvpPresenter);
        addPresenter(mWalletCoinBalanceMvpPresenter);
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        setHasOptionsMenu(true);
    }

    /**
     * Wallets and balances are requested at once, while doInitData(0) first fills the amounts from
     * the presenter cache so the card shows something before the network answers.
     */
    @Override
    public void initData() {
        mWalletPresenter.loadWallets();
        doInitData(0);
        // Update Balance
        mBalanceMvpPresenter.loadBalance();
    }

    /**
     * forceFetching is 0 on first load and 1 on pull-to-refresh; it is only passed on in the cache
     * version event. When exactly one wallet exists and the app flag for a just-imported wallet is
     * set, that wallet's main chain balance is fetched once: TRX, BSC or EOS by wallet type, ETH
     * for any other type. Clearing the flag afterwards keeps later refreshes from repeating it.
     */
    private void doInitData(int forceFetching){
        mBtcTotalAmount = getMvpPresenter().getCachedBtcTotalAmount();
        mAllPersonalAmount = getMvpPresenter().getCachedAllPersonalAmount();
        mAllMsBtcAmount = getMvpPresenter().getCachedAllMsBtcAmount();
        // The cache version event is posted through the application object on every call, so
        // refreshing re-checks cached data as well as reading it.
        GetCacheVersionEvent event = new GetCacheVersionEvent();
        event.setForceFetching(forceFetching);
        BrareniaApp.get().postCacheVersionEvent(event);

        // if set up a new imported wallet
        final List<Wallet> wallets = getWallets();
        if (BrareniaApp.InitERC20TokensForImportedWalletJustNow
                && ListUtils.isNotEmpty(wallets) && wallets.size() == 1) {
            Wallet wallet = wallets.get(0);
            if ("cm_trx".equals(wallet.getWalletType())) {
                mBalanceMvpPresenter.getBalance(wallet, "TRX");
            } else if ("cm_bsc".equals(wallet.getWalletType())) {
                mBalanceMvpPresenter.getBalance(wallet, "BSC");
            } else if ("cm_eos".equals(wallet.getWalletType())) {
                mBalanceMvpPresenter.getBalance(wallet, "EOS");
            } else {
                mBalanceMvpPresenter.getBalance(wallet, "ETH");
            }
            BrareniaApp.InitERC20TokensForImportedWalletJustNow = false;
        }
    }

    /**
     * The presenter may still be null before injection, hence the check; results arrive in
     * loadUnconfirmSuccess, which rebuilds the rows.
     */
    public void loadUnconfirm() {
        // Load Un Confirm List
        if (mListUnconfirmMvpPresenter != null) {
            mListUnconfirmMvpPresenter.loadUnConfirmedList();
        }
    }

    /**
     * Without a network the refresh is cut short and only the loading state is cleared; otherwise
     * data is reloaded with forced fetching.
     */
    @Override
    public void onLayoutRefresh() {
        if (!BrareniaApp.hasNetworkForApp()) {
            hideLoading();
            return;
        }
        doInitData(1);
    }

    /**
     * Every row type gets a delegate here; the adapter picks one per item by isForViewType, and
     * the fragment itself serves wallet rows. The cast assumes the base class always supplies a
     * MultiItemTypeAdapter.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(new TitleAssetsItemDelagate());
        multiItemTypeAdapter.addItemViewDelegate(new TotalAssetsItemDelagate());
        multiItemTypeAdapter.addItemViewDelegate(new ShortCutsAssetsItemDelagate());
        multiItemTypeAdapter.addItemViewDelegate(new UnconfirmAssetsItemDelagate());
        multiItemTypeAdapter.addItemViewDelegate(this);
        super.setAdapter(multiItemTypeAdapter);
    }

    /**
     * Wallet rows open the multisig or the regular wallet screen depending on the wallet kind;
     * unconfirmed rows open the multisig transaction detail for multisig records and the generic
     * transfer detail for every other record. Other row types are ignored.
     */
    @Override
    public void onListItemClick(AssetsItem item, int position) {
        if (item instanceof AssetsWalletItem) {
            Wallet wallet = ((AssetsWalletItem) item).getWallet();
            if (getApp().isMsWallet(wallet)) {
                MsWalletInfoActivity.start(getBaseActivity(), wallet);
            } else {
                WalletInfoActivity.start(getBaseActivity(), wallet);
            }
        } else if (item instanceof AssetsUnconfirmsItem) {
            TxRecordItem unConfirmItem = ((AssetsUnconfirmsItem) item).getUnConfirmItem();
            if (unConfirmItem != null) {
                if (unConfirmItem instanceof MsTxRecordItem) {
                    MsTxRecordItem recordItem = (MsTxRecordItem) unConfirmItem;
                    MsTxDetailActivity.start(getBaseActivity(), recordItem.getWallet(), recordItem, null);
                } else {
                    TransferDetailsActivity.start(getBaseActivity(), ((AssetsUnconfirmsItem) item).getUnConfirmItem(), null, null, TAG);
                }
            }
        }
    }

    /**
     * 钱包项长按拖拽排序
     */
    private void attachWalletReorder() {
        // Without a RecyclerView (view not created yet) no drag support is attached; initView
        // calls this after super.initView so the list exists.
        RecyclerView rv = getRecyclerView();
        if (rv == null) return;
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Returning 0 flags disables dragging for titles, the total card, shortcuts and
            // transactions; wallet rows may move up or down and swiping is always off.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder vh) {
                // 仅钱包项允许拖拽
                if (!isWalletRow(vh.getAdapterPosition())) return 0;
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(drag, 0);
            }

            // Keeps a dragged wallet from being dropped onto a non-wallet row, so the wallet block
            // stays contiguous within the list.
            @Override
            public boolean canDropOver(RecyclerView rv, RecyclerView.ViewHolder cur,
                    RecyclerView.ViewHolder target) {
                // 仅允许在钱包项之间交换
                return isWalletRow(cur.getAdapterPosition()) && isWalletRow(target.getAdapterPosition());
            }

            // The data list is rotated by adjacent swaps so every row between the two positions
            // shifts by one. Example: from 3 to 5 swaps 3↔4 then 4↔5, so the dragged item ends at
            // 5 and the old items 4 and 5 move up to 3 and 4.
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh,
                    RecyclerView.ViewHolder target) {
                int from = vh.getAdapterPosition();
                int to = target.getAdapterPosition();
                if (!isWalletRow(from) || !isWalletRow(to)) return false;
                List<AssetsItem> datas = getDatas();
                if (from < to) {
                    for (int i = from; i < to; i++) Collections.swap(datas, i, i + 1);
                } else {
                    for (int i = from; i > to; i--) Collections.swap(datas, i, i - 1);
                }
                // notifyItemMoved keeps the animation in step with the data change made just
                // above; the order is only persisted when the drag ends, in clearView.
                if (mAdapter != null) mAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
                // 不支持滑动删除
            }

            // Drag starts on long press, with no drag handle involved.
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            // The dragged row is dimmed to 70% opacity while held; clearView restores it.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
                super.onSelectedChanged(vh, actionState);
                if (vh != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    vh.itemView.setAlpha(0.7f);
                }
            }

            // Runs once per finished drag, after the last onMove, so the persisted order reflects
            // the final arrangement rather than each step.
            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder vh) {
                super.clearView(rv, vh);
                vh.itemView.setAlpha(1.0f);
                saveWalletOrder();
            }
        }).attachToRecyclerView(rv);
    }

    /**
     * Out-of-range positions, including -1 for an item being removed, count as non-wallet rows, so
     * the callbacks above reject them.
     */
    private boolean isWalletRow(int position) {
        List<AssetsItem> datas = getDatas();
        return datas != null && position >= 0 && position < datas.size() && datas.get(position) instanceof AssetsWalletItem;
    }

    /**
     * 保存当前钱包顺序
     */
    private void saveWalletOrder() {
        // Wallets are collected in current row order; nothing is stored when fewer than two
        // wallets are present, since a single wallet has no order to keep.
        List<AssetsItem> datas = getDatas();
        if (datas == null) return;
        ArrayList<Wallet> ordered = new ArrayList<>();
        for (AssetsItem item : datas) {
            if (item instanceof AssetsWalletItem) {
                Wallet w = ((AssetsWalletItem) item).getWallet();
                if (w != null) ordered.add(w);
            }
        }
        if (ordered.size() >= 2) WalletOrderStore.save(ordered);
    }

    /**
     * Layout for wallet rows, used because the fragment itself is registered as their delegate.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_assets_wallet;
    }

    @Override
    public boolean isForViewType(AssetsItem item, int position) {
        return item instanceof AssetsWalletItem;
    }

    /**
     * The cast is safe because isForViewType accepts only AssetsWalletItem. The label shows the
     * first character of the wallet name, or nothing for an empty name.
     */
    @Override
    public void convert(ViewHolder holder, AssetsItem item, int position) {
        final Wallet wallet = ((AssetsWalletItem) item).getWallet();

        final String mainCoinSymbol = CoinType.BTC.getSymbol();
        TextView tvAmount = holder.getView(R.id.tv_wallet_amount);
        StringUtils.setAmountTypeface(getBaseActivity(), tvAmount);

        holder.setText(R.id.tv_wallet_label, StringUtils.isNotEmpty(wallet.getName())
                                             ? wallet.getName().charAt(0) + ""
                                             : "");
        holder.setText(R.id.tv_wallet_name, StringUtils.cutWalletName(wallet.getDisplayWalletId()));
        // The unconfirmed BTC part is taken from the first balance entry whose wallet equals this
        // one; "0" stays when balances have not loaded yet or the wallet has no entry.
        String unconfirm = "0";
        if (ListUtils.isNotEmpty(mWalletBalanceList)) {
            for (int i = 0; i < mWalletBalanceList.size(); i++) {
                if (wallet.equals(mWalletBalanceList.get(i).getWallet())) {
                    unconfirm = mWalletBalanceList.get(i).getBtcUnconfirm();
                    break;
                }
            }
        }
        // Example: a confirmed amount "0.1" plus unconfirmed "0.02" is shown as 0.12 with the BTC
        // symbol, unless cold mode replaces the amount with a wallet kind label.
        final String btcAmount = DecimalUtils.add(((AssetsWalletItem) item).getBtcAmount(), unconfirm);

        if (getApp().isColdMode()) {
            holder.setText(R.id.tv_wallet_amount, getString(getApp().isMsWallet(wallet) ? R.string.title_ms_cold_wallet : R.string.personal_cold_wallet));
        } else {
            holder.setText(R.id.tv_wallet_amount, getApp().getBtcAmountForWalletWithSymbol(btcAmount, mainCoinSymbol));
        }

        // Check backuped
        holder.setVisible(R.id.btn_backup_now, !wallet.getIsBackuped());

        // Multisig wallets get yellow styling; the lock icon then marks a new cold wallet (a hint
        // when the app has network, a snow icon when offline and already backed up) or a watch
        // wallet. Every branch sets the icon visibility, which matters because recycled views keep
        // old state.
        if (getApp().isMsWallet(wallet)) {
            holder.setTextColorRes(R.id.tv_wallet_label, R.color.yellow);
            holder.setBackgroundRes(R.id.ll_wallet_item, R.drawable.bg_yellow_corner);
            if (wallet.isNewColdWallet()) {
                // The same wallet shows a different icon with and without a network, so network
                // changes must redraw the list (see onNetworkChangedForColdMode).
                if (BrareniaApp.hasNetworkForApp()) {
                    holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_hint_yellow));
                    holder.setVisible(R.id.iv_wallet_lock, true);
                } else {
                    holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_snow));
                    holder.setVisible(R.id.iv_wallet_lock, wallet.getIsBackuped());
                }
            } else if (wallet.isWatchWallet()) {
                holder.setTextColorRes(R.id.tv_wallet_label, R.color.bg_night_light_90);
                holder.setBackgroundRes(R.id.ll_wallet_item, R.drawable.bg_gray_corner);
                holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_watch_ms));
                holder.setVisible(R.id.iv_wallet_lock, true);
            } else {
                holder.setVisible(R.id.iv_wallet_lock, false);
            }
        } else {
            // Personal wallets are checked in this order: watch, merchant, new cold, private key,
            // then the plain wallet, so a wallet matching several kinds gets the first match's
            // style.
            if (wallet.isWatchWallet()) {
                holder.setTextColorRes(R.id.tv_wallet_label, R.color.bg_night_light_90);
                holder.setBackgroundRes(R.id.ll_wallet_item, R.drawable.bg_gray_corner);
                holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_eye));
                holder.setVisible(R.id.iv_wallet_lock, false);
            } else if (wallet.isMerchant()) {
                holder.setTextColorRes(R.id.tv_wallet_label, R.color.merchant);
                holder.setBackgroundRes(R.id.ll_wallet_item, R.drawable.bg_merchant_corner);
                holder.setVisible(R.id.iv_wallet_lock, false);
            } else if (wallet.isNewColdWallet()) {
                holder.setTextColorRes(R.id.tv_wallet_label, R.color.blue);
                holder.setBackgroundRes(R.id.ll_wallet_item, R.drawable.bg_blue_corner);
                if (BrareniaApp.hasNetworkForApp()) {
                    holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_hint_yellow));
                    holder.setVisible(R.id.iv_wallet_lock, true);
                } else {
                    holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_snow));
                    holder.setVisible(R.id.iv_wallet_lock, wallet.getIsBackuped());
                }
            } else if (wallet.isPrivatekeyWallet()) {
                holder.setTextColorRes(R.id.tv_wallet_label, R.color.blue);
                holder.setBackgroundRes(R.id.ll_wallet_item, R.drawable.bg_blue_corner);
                holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_key));
                holder.setVisible(R.id.iv_wallet_lock, true);
            } else {
                holder.setTextColorRes(R.id.tv_wallet_label, R.color.blue);
                holder.setBackgroundRes(R.id.ll_wallet_item, R.drawable.bg_blue_corner);
                holder.setImageDrawable(R.id.iv_wallet_lock, getResources().getDrawable(R.drawable.ic_wallet_lock));
                // The plain wallet shows the lock icon only when locked or an old cold wallet.
                holder.setVisible(R.id.iv_wallet_lock, wallet.isLocked() || wallet.isOldColdWallet());
            }
        }

        // A fresh listener is bound on each bind so the button always acts on the wallet now shown
        // by this recycled holder.
        holder.setOnClickListener(R.id.btn_backup_now, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BackupWalletActivity.start(getBaseActivity(), wallet, true);
            }
        });
    }


    @Override
    public Wallet getWallet() {
        return null;
    }

    /**
     * Read by the assets presenter while building rows; null until the first unconfirmed list
     * arrives.
     */
    @Override
    public List<TxRecordItem> getUnconfrimTxItems() {
        return mTxRecords;
    }

    /**
     * Reads the application's wallet list, which loadWalletsSuccess replaces, so this is only as
     * fresh as the last wallet load.
     */
    @Override
    public List<Wallet> getWallets() {
        return getApp().getWallets();
    }

    @Override
    public void getWalletFail() {

    }

    @Override
    public void loadUnconfirmFail() {
    }

    /**
     * Stores the list before rebuilding so the presenter reads the new records through
     * getUnconfrimTxItems.
     */
    @Override
    public void loadUnconfirmSuccess(List<TxRecordItem> txRecordItems) {
        mTxRecords = txRecordItems;
        getMvpPresenter().buildData();
    }

    /**
     * The allocation pass starts after the rows are set, because its result is shown by refreshing
     * a row already in the list.
     */
    @Override
    public void buildDataSuccess(List<AssetsItem> datas) {
        setDatas(datas);

        computeAllocationAsync();
    }

    /**
     * 后台线程为每个钱包及总资产计算分布。
     */
    private void computeAllocationAsync() {
        // Inputs are captured on the calling thread: the balance list is copied so later
        // replacement of mWalletBalanceList cannot change what the worker iterates, and the rate
        // strings are read once. A currency value that does not parse becomes 0 through parseSafe.
        final List<WalletBalance> balanceList = getWalletBalanceList();
        if (balanceList == null || balanceList.isEmpty()) return;
        final List<WalletBalance> bl = new ArrayList<>(balanceList);
        final String currencySymbol = getApp().getAppModel().getCurrencyValue();
        final double currencyRate = currencySymbol != null ? parseSafe(currencySymbol) : 0;
        final double btcUsd = getApp().getBtcUsdValue();

        // Fiat value per coin is BTC value × currency rate × BTC price. Example: rate 1.0 and BTC
        // price 60000 give 60000, so a coin worth "0.5" BTC counts as 30000. A product of 0 or
        // less, such as when the rate failed to parse, ends the pass with the old bundle kept.
        new Thread(() -> {
            double btcFiatRate = currencyRate * btcUsd;
            if (btcFiatRate <= 0) return;

            HashMap<String, Double> allMap = new HashMap<>();
            HashMap<String, Double> personalMap = new HashMap<>();
            HashMap<String, Double> msMap = new HashMap<>();
            // Insertion order keeps wallets in balance list order; wallets with the same name
            // share one key, so a later one replaces the earlier entry.
            LinkedHashMap<String, AllocationCalculator.Result> walletsMap = new LinkedHashMap<>();

            // Null entries and wallets without a coin map are skipped, and coins whose fiat value
            // is 0 or below are left out of every map.
            for (WalletBalance wb : bl) {
                if (wb == null || wb.getWallet() == null) continue;
                Map<String, String> coinBtcMap = wb.getCoinBtcMap();
                if (coinBtcMap == null || coinBtcMap.isEmpty()) continue;
                // Each positive coin value is added to three places: this wallet's map, the
                // all-assets map, and either the multisig or the personal layer, so all equals
                // personal plus multisig per coin key.
                boolean isMs = getApp().isMsWallet(wb.getWallet());
                HashMap<String, Double> wm = new HashMap<>();
                for (Map.Entry<String, String> e : coinBtcMap.entrySet()) {
                    double btc = parseSafe(e.getValue());
                    double v = btc * btcFiatRate;
                    if (v <= 0) continue;
                    wm.put(e.getKey(), (wm.get(e.getKey()) == null ? 0 : wm.get(e.getKey())) + v);
                    allMap.put(e.getKey(), (allMap.get(e.getKey()) == null ? 0 : allMap.get(e.getKey())) + v);
                    HashMap<String, Double> layer = isMs ? msMap : personalMap;
                    layer.put(e.getKey(), (layer.get(e.getKey()) == null ? 0 : layer.get(e.getKey())) + v);
                }
                // Wallets with no positive coin value get no entry in the per-wallet map.
                if (!wm.isEmpty()) {
                    walletsMap.put(wb.getWallet().getName(),
                        AllocationCalculator.compute(null, wm, null, currencySymbol, 5));
                }
            }

            // The three totals are computed with the same arguments as the per-wallet results so
            // their slices are comparable.
            final AllocationBundle bundle = new AllocationBundle();
            bundle.all = AllocationCalculator.compute(null, allMap, null, currencySymbol, 5);
            bundle.personal = AllocationCalculator.compute(null, personalMap, null, currencySymbol, 5);
            bundle.ms = AllocationCalculator.compute(null, msMap, null, currencySymbol, 5);
            bundle.byWallet = walletsMap;

            // The fragment may have been detached while the thread ran; the check is repeated
            // inside the UI runnable because detaching can also happen between posting and running
            // it.
            if (!isAttatched() || getActivity() == null) return;
            // The field is only written on the UI thread, so bindMiniDonut never sees a half-set
            // bundle; refreshing position 0 alone makes the adapter rebind that single row.
            getActivity().runOnUiThread(() -> {
                if (!isAttatched()) return;
                mAllocationBundle = bundle;
                notifyItemChanged(0);
            });
        }).start();
    }

    /**
     * Any parse failure, including a null string, yields 0, which callers treat as "no value".
     */
    private static double parseSafe(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * 绑定卡片右上角 mini donut（总资产分布简图）。
     */
    private void bindMiniDonut(DonutChartView mini) {
        // Hiding uses INVISIBLE rather than GONE so the card layout keeps the chart's space, and
        // the click listener is removed so an invisible chart cannot open the dialog.
        if (mini == null) return;
        AllocationCalculator.Result all = mAllocationBundle == null ? null : mAllocationBundle.all;
        // 隐藏资产 / 离线模式 / 无分布数据时不显示
        boolean visible = all != null && !all.isEmpty()
                && !getApp().isHideAssets()
                && !BrareniaApp.get().isOfflineAndAllColdWallets();
        // Each slice becomes one segment with its colour and fiat value; the dialog opened on
        // click receives the whole bundle, not only the total slices.
        if (!visible) { mini.setVisibility(View.INVISIBLE); mini.setOnClickListener(null); return; }
        mini.setThicknessDp(5);
        List<DonutChartView.Segment> segs = new ArrayList<>();
        for (AllocationCalculator.Slice s : all.slices) segs.add(new DonutChartView.Segment(s.color, s.fiatValue));
        mini.setSegments(segs);
        mini.setVisibility(View.VISIBLE);
        mini.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AllocationBottomDialog.show(getChildFragmentManager(), mAllocationBundle,
                        getApp().getAppModel().getCurrencySymbol());
            }
        });
    }

    /**
     * Read by the presenter when building the total card; may be null before any cached or loaded
     * amount exists.
     */
    @Override
    public String getTotalBtcAmount() {
        return mBtcTotalAmount;
    }

    private boolean inValidDialog(BaseDialog dialog) {
        // The activity has been removed.
        if (inValidAssetFragment()) {
            return true;
        }

        if (dialog == null) {
            return false;
        }

        return dialog.isShowing();
    }

    /**
     * Counts as invalid when detached or when the host MainActivity is not showing page 0, so
     * dialogs are not opened over another tab. The cast assumes the host is always MainActivity.
     */
    private boolean inValidAssetFragment() {
        if (!isAttatched()) {
            return true;
        }
        return ((MainActivity) getActivity()).getPageIndex() != 0;
    }

    /**
     * Drag support is attached right after super.initView creates the list, and the wallet popup
     * menu is created once here and reused by the plus button in the title row.
     */
    @Override
    public void initView() {
        super.initView();
        // Must run after super.initView, because attachWalletReorder needs the RecyclerView to
        // exist.
        attachWalletReorder();
        mWalletMenu = new PopupWalletMenu(getBaseActivity());
        mWalletMenu.setOnWalletMenuItemClickListener(new PopupWalletMenu.OnWalletMenuItemClickListener() {

            @Override
            public void onCreateWallet(View v) {
                WalletTypeActivity.start(getBaseActivity(), TAG, -1);
                if ( mWalletMenu.isShowing() ) mWalletMenu.dismiss();
            }

            // The popup is dismissed first so it does not stay above the next screen or dialog.
            @Override
            public void onImportWallet(View v) {
                if ( mWalletMenu.isShowing() ) mWalletMenu.dismiss();

                // Outside the offline build, cold mode offers only mnemonic import; the other
                // modes load the full option array. The list listener maps position 0 to mnemonic
                // import and position 1 to coin type import, so the array order must match.
                if (BrareniaApp.isOfflineVersion()) {
                    // 离线版直接进入助记词导入页
                    ImportWalletByMnemonicActivity.start(getBaseActivity(), TAG);
                    return;
                }

                String[] importWalletOptions = null;
                if (getApp().isColdMode()) {
                    importWalletOptions = new String[] {getString(R.string.import_mnemonic)};
                } else {
                    importWalletOptions = getResources().getStringArray(R.array.dialog_import_wallet);
                }
                mListSelectDialog = ListSelectDialog.newInstance(importWalletOptions);
                mListSelectDialog.setOnListItemClickListener((itemString, position) -> {
                    switch (position) {
                    case 0:
                        ImportWalletByMnemonicActivity.start(getBaseActivity(), TAG);
                        break;
                    case 1:
                        // Import Coin Type
                        ImportCoinTypeActivity.start(getBaseActivity(), TAG);
                        break;
                    }
                });
                showImportDialog();
            }
        });

        // The hint opens the WalletConnect details only when both the wallet's ETH record and the
        // ETH coin can be loaded; otherwise the tap does nothing.
        mWalletconnectHint.setOnHintClickListener(()->{
            if (MainActivity.wcWallet != null) {
                EthWallet mEthWallet = mEthModel.getEthWalletRawByWalletId(MainActivity.wcWallet.getId());
                Coin mCoin = mCoinModel.getCoinRawByType(CoinType.ETH);
                if (mEthWallet != null && mCoin != null) {
                    TxETHAccelerationActivity.start(getBaseActivity(), MainActivity.wcWallet, mEthWallet, mCoin, null, TxETHAccelerationActivity.ETHAcceleratorPageType.walletConnectInfo);
                }
            }
        });

        // Membership state is computed before the hint text, because the text reads
        // membershipDaysLeft.
        setMembershipData();
        setMembershipHintText();
        // Any exception while binding the hint listener is ignored, so initView carries on to
        // build the rows.
        try {
            mMembershipHint.setOnBottomHintClickListener(value -> DonationPreActivity.start(getBaseActivity()));
        } catch (Exception ex) {
        }

        ((MainActivity)getActivity()).getConfigFromServer();

        getMvpPresenter().buildData();
    }

    /**
     * Leaves all three membership fields untouched when there is no network, a free trial runs, a
     * payment is in progress or an app update is pending. A non-member is flagged as free trial
     * expired when no membership end block is stored, otherwise as membership expired.
     */
    private void setMembershipData() {
        boolean isMember = DonationActivity.isMember();
        final String appVersion = DeviceUtil.getAppVersion();
        final String updateVersion = BrareniaApp.get().getAppModel().getUpdateVersion();

        final AppModel mAppModel1 = BrareniaApp.get().getAppModel();
        if (!BrareniaApp.hasNetworkForApp() 
                || DonationActivity.isInFreeTrial(mCoinModel) 
                || BrareniaApp.isPayingMembershipFee
                || StringUtils.needUpdate(updateVersion, appVersion)
                ) {
            //Don't Show Expired Hint
        } else if (!isMember) {
            if (mAppModel1.getMembershipEndsBlock() == 0) freeTrailExpired = true;
            else membershipExpired = true;
            membershipDaysLeft = -1;
        } else if (isMember) {
            // Days left come from the remaining block count. Example: end block 800000 at height
            // 795680 leaves 4320 blocks, and 4320 / 144 = 30 days.
            long expiredP = BrareniaApp.get().getBTCBlockHeight();
            long membershipEndBlock = mAppModel1.getMembershipEndsBlock();

            // 每天约 144 个区块
            long daysLeftF = (membershipEndBlock - expiredP) / 144;
            // A past end block gives a negative quotient, which is clamped to 0.
            membershipDaysLeft = daysLeftF>=0?daysLeftF:0;

            membershipExpired = false;
            freeTrailExpired = false;
        }
    }
    
    /**
     * Members get the renewal text only inside 0..30 days; otherwise the existing text stays. All
     * exceptions are ignored, so a missing view or failed lookup leaves the hint as it was.
     */
    public void setMembershipHintText() {
        try {
            boolean isMember = DonationActivity.isMember();
            if (isMember) {
                if (membershipDaysLeft>=0 && membershipDaysLeft<=30) {
                    mMembershipHint.setLeftText(String.format(getString(R.string.membership_expires_in_x_days_renew), membershipDaysLeft+""));
                }
            } else {
                // The trial window ends 1008 blocks, 1008 / 144 = 7 days, after the block stored
                // at app start.
                long blockHeight = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.BTC)).getBlockHeight();
                long appStartedBlockEnds = BrareniaApp.get().getAppModel().getAppStartedBlock() + 1008l;

                // Adding 72 (half a day of blocks) before dividing rounds to the nearest day.
                // Example: start block 800000 ends at 801008; at height 800300 the result is (72 +
                // 708) / 144 = 5 days.
                long daysLeft = (72l + appStartedBlockEnds - blockHeight)/144l;
                daysLeft =  (daysLeft >= 0) ? daysLeft : 0;
                // A block height of 0 means the height is not known yet, and then the full 7 days
                // are shown instead of the computed value.
                daysLeft = blockHeight != 0 ? daysLeft : 7;

                // A stored membership end block selects the third text; otherwise the text depends
                // on whether the current height is past the trial end, and only the still-running
                // case gets the days-left suffix.
                if (BrareniaApp.get().getAppModel().getMembershipEndsBlock() > 0) {
                    mMembershipHint.setLeftText(getString(R.string.membership_freetrial_willends_3));   
                } else {
                    mMembershipHint.setLeftText (
                        blockHeight > appStartedBlockEnds 
                        ? getString(R.string.membership_freetrial_willends_2) 
                        : getString(R.string.membership_freetrial_willends_1) 
                            + " ("+String.format(getString(R.string.x_days_left), daysLeft+"")+")"
                    );
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The original bottom padding is captured only on first use, so repeated calls never stack
     * padding on top of padding; disabling clip-to-padding lets rows scroll under the bar area.
     */
    private void ensureRvClipToPadding() {
        RecyclerView rv = getRecyclerView();
        if (rv == null) return;
        if (originalRvBottomPadding == -1) {
            originalRvBottomPadding = rv.getPaddingBottom();
        }
        rv.setClipToPadding(false);
    }

    /**
     * The height is read in a posted runnable because the bar may not be measured yet when it has
     * just been made visible; an unmeasured height of 0 falls back to 40dp. Example: original 0,
     * bar 48px and a 12dp margin of 36px give 84px of bottom padding.
     */
    private void applyBottomPaddingFor(View bar) {
        RecyclerView rv = getRecyclerView();
        if (rv == null || bar == null) return;
        ensureRvClipToPadding();
        bar.post(() -> {
            int h = bar.getHeight();
            if (h <= 0) h = getResources().getDimensionPixelOffset(R.dimen.dp_40);
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(),
                    originalRvBottomPadding + h + margin);
        });
    }

    /**
     * Does nothing until some bar has captured the original padding, since there is nothing to
     * restore before that.
     */
    private void clearBottomPadding() {
        RecyclerView rv = getRecyclerView();
        if (rv == null || originalRvBottomPadding == -1) return;
        rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(),
                originalRvBottomPadding);
    }

    /**
     * Re-setting the current rows redraws them with the refreshed membership state. A live
     * WalletConnect session takes the bottom spot, so the membership bar is then not shown.
     */
    public void showOrHideMembershipFloatingBar(){
        setMembershipData();
        setMembershipHintText();
        setDatas(getDatas());

        // 先检查 WalletConnect 小窗口是否显示
        if (MainActivity.wcPeerMeta != null) {
            return;
        }

        // The bar appears for non-members and for members with 0..30 days left; this method only
        // makes it visible and leaves hiding to other paths.
        if ( !DonationActivity.isMember() || (membershipDaysLeft>=0 && membershipDaysLeft<=30) ) {
            mMembershipHint.setVisibility(View.VISIBLE);
            applyBottomPaddingFor(mMembershipHint);
        }
    }

    /**
     * The 300 ms delay lets the list finish its current layout before the bars are swapped.
     */
    public void showWalletConnectFloatingBar() {
        // 无 WalletConnect 连接时不显示
        if (MainActivity.wcPeerMeta == null) {
            return;
        }
        mWalletconnectHint.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMembershipHint.setVisibility(View.GONE);
                    mWalletconnectHint.setVisibility(View.VISIBLE);
                    applyBottomPaddingFor(mMembershipHint);
                }
            },
            300);
    }

    /**
     * Uses the same 300 ms delay as showing, so a show and a hide posted together run in the order
     * they were posted.
     */
    public void hideWalletConnectFloatingBar() {
        mWalletconnectHint.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWalletconnectHint.setVisibility(View.GONE);
                    clearBottomPadding();
                }
            },
            300);
    }

    /**
     * mListSelectDialog must be set before this is called, as onImportWallet does.
     */
    private void showImportDialog() {
        if (inValidAssetFragment()) {
            return;
        }
        mListSelectDialog.show(getChildFragmentManager(), "ListSelectDialog");
    }

    public void getWalletBalanceListFail() {

    }

    /**
     * On balance failure the card falls back to totals computed from the wallets' stored balances.
     */
    @Override
    public void getBalanceFail() {
        initTotalAmount();
    }

    /**
     * Each amount is both kept in this fragment and handed to the presenter. Example: personal
     * "0.5" and multisig "0.25" give a total of 0.75.
     */
    @Override
    public void getBalanceSuccess(List<WalletBalance> walletBalanceList,
            String allPersonalAmount,
            String allMsBtcAmount) {
        hideLoading();
        mAllPersonalAmount = allPersonalAmount;
        getMvpPresenter().setAllPersonalAmount(mAllPersonalAmount);
        mAllMsBtcAmount = allMsBtcAmount;
        getMvpPresenter().setAllMsBtcAmount(mAllMsBtcAmount);
        mBtcTotalAmount = DecimalUtils.add(allPersonalAmount, allMsBtcAmount);
        getMvpPresenter().setBtcTotalAmount(mBtcTotalAmount);
        // Balances are stored before buildData so the wallet rows bound during the rebuild find
        // their unconfirmed parts.
        mWalletBalanceList = walletBalanceList;
        getMvpPresenter().buildData();
    }

    @Override
    public List<WalletBalance> getWalletBalanceList() {
        return mWalletBalanceList;
    }

    @Override
    public void getCoinFail() {

    }

    @Override
    public void loadCoinsSuccess(List<Coin> coins) {

    }

    @Override
    public void loadCoinsFail() {

    }

    /**
     * Coins are stored in the application before rebuilding so getCoinsforAssets returns them,
     * then unconfirmed transactions are loaded and trigger a second rebuild when they arrive.
     */
    @Override
    public void loadCoinsForAssetsSuccess(List<Coin> coins) {
        getApp().setAssetsCoins(coins);
        getMvpPresenter().buildData();
        loadUnconfirm();
    }

    @Override
    public List<Coin> getCoinsforAssets() {
        return getApp().getAssetsCoins();
    }

    /**
     * Sums satoshi values of confirmed plus unconfirmed balance, split by multisig versus
     * personal. Example: personal 150000000 and multisig 50000000 give personal 1.5, multisig 0.5
     * and total 2 BTC. With no wallets the old values stay.
     */
    private void initTotalAmount() {
        if (!StringUtils.isEmpty(getApp().getWallets())) {
            Long allMsBtcBalance = 0l;
            Long allPersonalBalance = 0l;
            for (Wallet wallet : getApp().getWallets()) {
                if (getApp().isMsWallet(wallet)) {
                    allMsBtcBalance += wallet.getBalance() + wallet.getUnconfirm();
                } else {
                    allPersonalBalance += wallet.getBalance() + wallet.getUnconfirm();
                }
            }
            mBtcTotalAmount = StringUtils.satoshi2btc(allMsBtcBalance + allPersonalBalance);
            mAllPersonalAmount = StringUtils.satoshi2btc(allPersonalBalance);
            mAllMsBtcAmount = StringUtils.satoshi2btc(allMsBtcBalance);
        }
    }

    /**
     * An empty wallet list sends the user to the guide and closes the host activity, so nothing
     * after this runs for an empty list.
     */
    @Override
    public void loadWalletsSuccess(List<Wallet> wallets) {
        hideLoading();
        getApp().setWallets(wallets);
        updateColdOnlineWarningBar();
        if (StringUtils.isEmpty(wallets)) {
            GuideActivity.start(getBaseActivity());
            getActivity().finish();
        } else {
            // Sets an app-wide flag for a wallet with this exact, case-sensitive name; the flag is
            // only ever set here, never cleared, and while it is set the membership alert is
            // skipped.
            for (Wallet w : wallets) {
                if (w.getName().equals("trustsol")) DonationActivity.hasTrustSolWallet = true;
            }

            if (!DonationActivity.hasTrustSolWallet) showMembershipAlertIfAny();

            // Starts the next step of the loading chain; its success lands in
            // loadCoinsForAssetsSuccess.
            mAssetsCoinsMvpPresenter.loadCoinsForAssets();
        }
    }

    /**
     * Stays silent without network or with an update pending. The alert runs only when the app
     * flag equals "show", it has not been confirmed before and a free trial is running.
     */
    private void showMembershipAlertIfAny(){
        // no network
        if ( !BrareniaApp.hasNetworkForApp() ) {
            return;
        }
        // need version update
        final String appVersion = DeviceUtil.getAppVersion();
        final String updateVersion = BrareniaApp.get().getAppModel().getUpdateVersion();
        if ( StringUtils.needUpdate(updateVersion, appVersion) ) {
            return;
        }

        // check for free trial ended
        if ( "show".equals(BrareniaApp.membershipAlert) && !mAppModel.isMembershipAlertShown() && DonationActivity.isInFreeTrial(mCoinModel) ) {
            // Posted with a one-second delay after the view exists; clearing the app flag first
            // keeps a second wallet load from queueing the alert again.
            this.getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BrareniaApp.membershipAlert = null;
                        MembershipAlertDialog.newInstance()
                        .setOnAlertDismissListener(new MembershipAlertDialog.OnAlertDismissListener() {
                                @Override
                                public void onConfirm() {
                                    // Only confirming persists the shown state; cancelling leaves
                                    // it unset, so the alert can return once the app flag is
                                    // "show" again.
                                    mAppModel.setMembershipAlertShown(true);
                                }

                                @Override
                                public void onCancel() {
                                }
                            })
                        .show(getChildFragmentManager(), "GeneralAlertDialog");
                    }
                },
                1000);
        }
    }

    @Override
    public void loadWalletsFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Runs on every return to the screen, so the warning bar, shortcut rows and WalletConnect bar
     * reflect changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateColdOnlineWarningBar();
        // The shortcut bar follows the setting changed meanwhile.
        getMvpPresenter().buildData();
        // The WalletConnect session bar shows while a session is live.
        showWalletConnectFloatingBar();

        // 冷钱包自创建完成跳转返回的情况
        if (StringUtils.isNotEmpty(BrareniaApp.newlyCreatedColdWalletId) && !BrareniaApp.hasNetworkForApp()) {
            // The stored id is compared with wallet names, ignoring case; when no wallet matches,
            // the id stays set and is checked again on the next resume.
            List<Wallet> wallets = getWallets();
            Wallet w = null;
            for (Wallet candidate : wallets) {
                if (candidate.getName().equalsIgnoreCase(BrareniaApp.newlyCreatedColdWalletId)) {
                    w = candidate;
                    break;
                }
            }

            if (w != null) {
                final Wallet newWallet = w;
                // The id is cleared inside the delayed runnable, so the question is asked once.
                // Only the positive button opens the watch wallet setup for that wallet.
                this.getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BrareniaApp.newlyCreatedColdWalletId = null;
                            MessageConfirmDialog
                            .newInstance(getString(R.string.cold_wallet_qrcode_type_btc), getString(R.string.cold_wallet_ask_for_create_watch_wallet), false)
                            .setConfirmDialogClickListener((dialog, which) -> {
                                    if (which == R.id.dialog_btn_positive) {
                                        ConfigWatchWalletActivity.start(getBaseActivity(), newWallet, null);
                                    }
                                })
                            .show(getChildFragmentManager(), "MessageConfirmDialog");
                        }
                    },
                    1000);
            }
        }
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    /**
     * Sets membership days to 365, outside the 0..30 renewal window, so the membership bar is not
     * shown again, then hides it and restores list padding at once.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBecomeMemberEvent(BecomeMemberEvent e) {
        if (e == null) return;

        freeTrailExpired = false;
        membershipExpired = false;
        membershipDaysLeft = 365;
        setDatas(getDatas());
        mMembershipHint.setVisibility(View.GONE);
        clearBottomPadding();

        // The presenter reports back through payInviteCodeSuccess or payInviteCodeFailed, both of
        // which do nothing here.
        getMvpPresenter().payInviteCode(); // send invite code
    }

    // 监听需要刷新余额和汇率的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBalanceEvent(BalanceRefreshedEvent event) {
        // Runs on the main thread, so the presenter is always started from the UI thread here.
        if (event != null) mBalanceMvpPresenter.loadBalance();
    }

    /**
     * Redraws first so amounts use the new rate immediately, then reloads balances, which rebuilds
     * the rows when they arrive.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRefreshExchangeRateEvent(ExchangeRateRefreshedEvent event) {
        if (event != null) {
            notifyDataSetChanged();
            mBalanceMvpPresenter.loadBalance();
        }
    }

    /**
     * Sticky delivery means the latest socket state also arrives on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSocketServerStateEvent(SocketServerStateEvent event) {
        if (event == null) return;
        // Removing the sticky copy keeps the same state from being redelivered on the next
        // registration.
        final SocketServerStateEvent stickyEvent = EventBus.getDefault().getStickyEvent(SocketServerStateEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(SocketServerStateEvent.class);
        }
        if (event == null)
            return;

        // Only the "my_wallet" title row, which holds the status dot, is redrawn instead of the
        // whole list.
        mSocketConnected = SocketServerStateEvent.ServerState.connected.equals(event.getState());

        if (!StringUtils.isEmpty(mDatas)) {
            for (int i = 0; i < mDatas.size(); i++) {
                AssetsItem item = mDatas.get(i);
                if (item instanceof AssetsTitleItem && ((AssetsTitleItem) item).getKey().equals("my_wallet")) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Exceptions from the balance request are ignored, so one bad event does not break the posting
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetBalanceEvent(GetBalanceEvent event) {
        if (event != null) {
            try {
                mBalanceMvpPresenter.getBalance(event.getWallet(), event.getSymbol());
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Reloading wallets refreshes each row's backup state, hiding the backup button for a wallet
     * now backed up.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBackupWalletEvent(BackupWalletEvent event) {
        if (event == null) return;
        mWalletPresenter.loadWallets();
    }

    /**
     * Consumes the sticky copy so a later registration does not refresh the same send again, then
     * asks for fresh cached data for the sending wallet only.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onSendSuccess(SendTransactionSuccessEvent event) {
        if (event == null) return;

        final SendTransactionSuccessEvent stickyEvent = EventBus.getDefault().getStickyEvent(SendTransactionSuccessEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(SendTransactionSuccessEvent.class);
        }

        BrareniaApp.get().postCacheVersionEvent(new GetCacheVersionEvent(event.getWallet()));
    }

    /**
     * The wallet reload goes through the whole chain (coins, rows, unconfirmed list), and the cold
     * warning bar is checked again because a wallet change can change cold device state.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWalletCountDidChangeSuccess(WalletCountDidChangeEvent event) {
        if (event == null) return;

        mWalletPresenter.loadWallets();

        updateColdOnlineWarningBar();
    }

    /**
     * Removes the sticky copy like the other sticky handlers, then reloads unconfirmed
     * transactions so the parsed transaction appears among the recent rows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onParsedTxEvent(ParsedTxEvent event) {
        if (event == null) {
            return;
        }
        final ParsedTxEvent stickyEvent = EventBus.getDefault().getStickyEvent(ParsedTxEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(ParsedTxEvent.class);
        }
        if (event == null) {
            return;
        }

        loadUnconfirm();
    }

    /**
     * Multisig transactions reload the same unconfirmed list as single-signature ones.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onParsedMsTxSuccessEvent(ParsedMsTxSuccessEvent event) {
        if (event == null) {
            return;
        }
        loadUnconfirm();
    }

    // 监听隐藏资产数据更改事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRefreshHideAssetsEvent(HideAssetsChangedEvent event) {
        // Amount text is computed at bind time from the hide flag, so a full redraw is enough to
        // mask or show every amount.
        if (event == null) return;
        notifyDataSetChanged();
    }

    /**
     * Changing the wallet's coins reloads the assets coins, which then rebuilds rows and reloads
     * unconfirmed transactions.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateWalletCoinsEvent(UpdateWalletCoinsEvent event) {
        if (event != null) mAssetsCoinsMvpPresenter.loadCoinsForAssets();
    }

    /**
     * Both currency events only redraw, because amounts are formatted from the current settings at
     * bind time.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateCurrencyEvent(UpdateCurrencyEvent event) {
        if (event != null) notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateAlterCurrencyEvent(UpdateAlterCurrencyEvent event) {
        if (event != null) notifyDataSetChanged();
    }

    /**
     * Colours are reloaded before redrawing, so delegates bind with the new theme; the menu is
     * invalidated so onPrepareOptionsMenu sets the themed icons again, and both hint bars rebuild
     * their views.
     */
    @Override
    public void notifyByThemeChanged() {
        super.notifyByThemeChanged();
        if (!isAttatched()) {
            return;
        }
        initAllThemeAttrs();
        getBaseActivity().invalidateOptionsMenu();
        notifyDataSetChanged();
        mMembershipHint.reinitView();
        setMembershipHintText();
        mWalletconnectHint.reinitView();
    }

    /**
     * These fields are shared by all row delegates and the unit menu; they must be read before any
     * bind, or bound views get 0 or null colours.
     */
    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();

        MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
        mCustomAppBgColor = helper.getColorByAttr(R.attr.custom_attr_input_default_text_color);
        mCustomMainTitleColor = helper.getColorByAttr(R.attr.custom_attr_main_title_color);
        mCustomMainTextColor = helper.getColorByAttr(R.attr.custom_attr_main_text_color);
        mCustomSubTextColor = helper.getColorByAttr(R.attr.custom_attr_sub_text_color);
        mCustomCoinAmountTextColor = helper.getColorByAttr(R.attr.custom_attr_coin_amount_text_color);
        mCustomSubTitleColor = helper.getColorByAttr(R.attr.custom_attr_sub_title_color);

        mCustomEyeBgColor = helper.getColorStateListByAttr(R.attr.custom_attr_eye_bg_color);
        mCustomSelectedDrawableTint = helper.getColorStateListByAttr(R.attr.custom_attr_selected_drawable_tint);
        mCustomTxItemDrawableTint = helper.getColorStateListByAttr(R.attr.custom_attr_tx_item_icon_color);
    }

    @Override
    public void buildDataFail() {

    }

    @Override
    public void updateCoinsFail() {

    }

    /**
     * Only position 0 is redrawn after a coin update.
     */
    @Override
    public void updateCoinsSuccess(List<Coin> coins, boolean isFromUserAction) {
        notifyItemChanged(0);
    }

    /**
     * Clicks after detach are dropped. The offline build opens the receive screen for the coin
     * without picking a wallet; otherwise the coin is kept for getCoin and the panel opens in
     * getWalletCoinBalanceSuccess.
     */
    private void onCoinItemClick(Coin coin) {
        if (coin == null)
            return;

        // context nullcheck
        if (!isAttatched()) {
            return;
        }

        if (BrareniaApp.isOfflineVersion()) {
            ReceiveActivity.start(getBaseActivity(), coin, null);
            return;
        }

        coinPanelCoin = coin;
        mWalletCoinBalanceMvpPresenter.getWalletCoinBalance(coin, false);
    }

    /**
     * Returns the coin last clicked, or null before any click.
     */
    @Override
    public Coin getCoin() {
        return coinPanelCoin;
    }

    /**
     * The coin is copied into a local first so the sort and dialog use one coin even if another
     * click replaces the field meanwhile.
     */
    @Override
    public void getWalletCoinBalanceSuccess(List<WalletCoinBalance> walletCoinBalances) {
        final Coin selectedCoin = coinPanelCoin;
        if (!isAttatched() || selectedCoin == null) {
            return;
        }

        // Entries without a wallet are dropped; when nothing is left a message is shown instead of
        // an empty panel.
        List<WalletCoinBalance> displayItems = new ArrayList<>();
        if (walletCoinBalances != null) {
            for (WalletCoinBalance item : walletCoinBalances) {
                if (item != null && item.getWallet() != null) {
                    displayItems.add(item);
                }
            }
        }

        if (displayItems.isEmpty()) {
            showMessage(getString(R.string.no_personal_wallet_contains_this_coin));
            return;
        }

        // Sorts by coin amount, largest first, and then by wallet name ignoring case, with a null
        // name as empty. An amount that fails to parse counts as 0. Example: amounts 2.5, 10 and
        // 2.5 for wallets "b", "a", "A" sort to 10, then "A" and "b" in case-insensitive order.
        Collections.sort(displayItems, (left, right) -> {
            double leftValue;
            try {
                leftValue = Double.parseDouble(BrareniaApp.get().getCoinAmount(selectedCoin, left.getBalance()));
            } catch (Exception e) {
                leftValue = 0D;
            }
            double rightValue;
            try {
                rightValue = Double.parseDouble(BrareniaApp.get().getCoinAmount(selectedCoin, right.getBalance()));
            } catch (Exception e) {
                rightValue = 0D;
            }
            int compareValue = Double.compare(rightValue, leftValue);
            if (compareValue != 0) {
                return compareValue;
            }
            String leftName = left.getWallet().getName() == null ? "" : left.getWallet().getName();
            String rightName = right.getWallet().getName() == null ? "" : right.getWallet().getName();
            return leftName.compareToIgnoreCase(rightName);
        });

        // Both actions check attachment again because the dialog can outlive the fragment's host.
        CoinWalletsBottomDialog.show(getChildFragmentManager(), selectedCoin, displayItems, new CoinWalletsBottomDialog.OnWalletActionListener() {
            @Override
            public void onReceive(Wallet wallet, Coin coin) {
                if (!isAttatched()) {
                    return;
                }
                ReceiveActivity.start(getBaseActivity(), coin, wallet);
            }

            @Override
            public void onSend(Wallet wallet, Coin coin) {
                if (!isAttatched()) {
                    return;
                }
                SendActivity.start(getBaseActivity(), null, null, coin, wallet);
            }
        });
    }

    @Override
    public void getWalletCoinBalanceListFail() {

    }


    /**
     * Renders section title rows; their key decides the extras shown beside the title.
     */
    private class TitleAssetsItemDelagate implements ItemViewDelegate<AssetsItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_assets_title;
        }

        @Override
        public boolean isForViewType(AssetsItem item, int position) {
            return item instanceof AssetsTitleItem;
        }

        @Override
        public void convert(ViewHolder holder, AssetsItem item, int position) {
            AssetsTitleItem assetsTitleItem = (AssetsTitleItem) item;
            holder.setText(R.id.tv_title, assetsTitleItem.getTitle());
            holder.setTextColor(R.id.tv_title, mCustomMainTextColor);

            // Recycled views keep state from their last use, so the status dot, plus button and
            // arrow are reset here before the key switch turns on what this title needs.
            holder.setVisible(R.id.rb_socket_status, false);
            holder.setBackgroundRes(R.id.rb_socket_status, R.drawable.socket_status_green_corner);

            holder.setVisible(R.id.iv_plus, false);
            ((ImageView) holder.getView(R.id.iv_plus)).setImageTintList(mCustomSelectedDrawableTint);

            // Keys other than these two show the bare title. "my_wallet" shows the socket dot
            // (hidden offline with only cold wallets) and a plus button that toggles the wallet
            // popup.
            switch (assetsTitleItem.getKey()) {
            case "my_wallet":
                holder.setVisible(R.id.iv_right_arrow, false);
                holder.setVisible(R.id.rb_socket_status, !BrareniaApp.get().isOfflineAndAllColdWallets());
                holder.setChecked(R.id.rb_socket_status, mSocketConnected);
                holder.setVisible(R.id.iv_plus, true);
                holder.setOnClickListener(R.id.iv_plus, new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        if ( mWalletMenu.isShowing() ) mWalletMenu.dismiss();
                        else mWalletMenu.show(v);
                    }
                });
                break;
            // The whole title row opens the full transaction history for the recent transactions
            // section.
            case "recent_tx_list":
                ((ImageView) holder.getView(R.id.iv_right_arrow)).setImageTintList(mCustomSelectedDrawableTint);
                holder.setVisible(R.id.iv_right_arrow, true);
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        AllTxRecordActivity.start(getBaseActivity());
                    }
                });
                break;
            }
        }

    }

    /**
     * The shortcut bar: scan, transactions and tools, as the bar's menu offers them.
     */
    private class ShortCutsAssetsItemDelagate implements ItemViewDelegate<AssetsItem> {

        /**
         * Each button opens the same screen as its menu entry: scan, all transactions and tools.
         */
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_assets_shortcuts;
        }

        @Override
        public boolean isForViewType(AssetsItem item, int position) {
            return item instanceof AssetsShortCutsItem;
        }

        /**
         * Listeners are set on every bind, so a recycled holder never keeps a stale action.
         */
        @Override
        public void convert(ViewHolder holder, AssetsItem item, int position) {
            holder.setOnClickListener(R.id.tv_shortcut_scan, v -> QrCodeNewActivity.start(getBaseActivity(), TAG, null));
            holder.setOnClickListener(R.id.tv_shortcut_tx, v -> AllTxRecordActivity.start(getBaseActivity()));
            holder.setOnClickListener(R.id.tv_shortcut_tools, v -> ToolsActivity.start(getBaseActivity()));
        }
    }

    /**
     * Renders the total-assets card: BTC total, personal and multisig fiat values, the hide-eye
     * toggle, the unit picker, the mini donut and the coin strip.
     */
    private class TotalAssetsItemDelagate implements ItemViewDelegate<AssetsItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_assets_total;
        }

        @Override
        public boolean isForViewType(AssetsItem item, int position) {
            return item instanceof AssetsTotalItem;
        }

        /**
         * A custom amount typeface is applied to each amount view on every bind.
         */
        @Override
        public void convert(ViewHolder holder, AssetsItem item, int position) {
            // 设置 btc 总资产金额字体
            TextView tvTotalAsset = holder.getView(R.id.tv_total_asset);
            StringUtils.setAmountTypeface(getBaseActivity(), tvTotalAsset);

            // 设置 个人资产和多签资产的法币金额字体
            TextView tvTotalAmount = holder.getView(R.id.tv_total_value);
            TextView tvTotalAmountMs = holder.getView(R.id.tv_total_value_ms);
            StringUtils.setAmountTypeface(getBaseActivity(), tvTotalAmount);
            StringUtils.setAmountTypeface(getBaseActivity(), tvTotalAmountMs);

            // 是否冷模式/离线版（隐藏眼睛，替换大标题）
            final boolean coldOrOffline = getApp().isColdMode() || BrareniaApp.isOfflineVersion();
            // Cold mode and the offline build replace the totals with a hint row that opens the
            // cold wallet guide, and hide the eye.
            holder.setText(R.id.tv_big_title, getString(coldOrOffline ? R.string.guide_title_cold : R.string.title_asset_home));
            holder.setVisible(R.id.iv_eye, !coldOrOffline);
            holder.setVisible(R.id.ll_total_assets, !coldOrOffline);
            holder.setVisible(R.id.ll_cold_mode, coldOrOffline);

            if (coldOrOffline) {
                holder.setText(R.id.tv_cold_mode_hint, getString(R.string.view_balance_on_watch_wallet_long) + " ›");
                holder.setOnClickListener(R.id.ll_cold_mode, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getApp().openColdWalletGuide(getBaseActivity());
                    }
                });
            } else {
                // 总资产 BTC 数量 + 单位
                holder.setText(R.id.tv_total_asset, getApp().getBtcAmountForWallet(mBtcTotalAmount, null));
                // The unit label follows currentUnitCode, so it shows ฿ in BTC mode and the
                // currency symbol or code otherwise.
                holder.setText(R.id.tv_assets_btc_label, currentUnitCode());
                holder.setVisible(R.id.tv_assets_unit_arrow, true);
            }

            holder.setText(R.id.tv_total_value, getTotalValueByAmount(mAllPersonalAmount));
            holder.setText(R.id.tv_total_value_ms, getTotalValueByAmount(mAllMsBtcAmount));

            // Each label's checked state marks whether that part holds a positive amount; an empty
            // or zero amount unchecks it.
            holder.setChecked(R.id.rb_value_label_personal, DecimalUtils.isPositive(mAllPersonalAmount));
            MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.rb_value_label_personal), R.attr.custom_attr_bg_person_label_select);
            holder.setChecked(R.id.rb_value_label_ms, DecimalUtils.isPositive(mAllMsBtcAmount));
            MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.rb_value_label_ms), R.attr.custom_attr_bg_ms_label_select);

            holder.setTextColor(R.id.tv_total_asset, mCustomMainTextColor);

            holder.setTextColor(R.id.tv_total_value, mCustomCoinAmountTextColor);
            holder.setTextColor(R.id.tv_total_value_ms, mCustomCoinAmountTextColor);
            holder.setTextColor(R.id.tv_value_label_personal, mCustomCoinAmountTextColor);
            holder.setTextColor(R.id.tv_value_label_ms, mCustomCoinAmountTextColor);
            holder.setTextColor(R.id.tv_assets_btc_label, mCustomCoinAmountTextColor);

            holder.setTextColor(R.id.tv_big_title, mCustomMainTitleColor);

            holder.setTextColor(R.id.tv_big_title, mCustomMainTitleColor);

            // The eye's tint is set twice: first from the theme state list, then from the day or
            // night colour, which is the one that stays.
            final ImageView ivEye = holder.getView(R.id.iv_eye);
            ivEye.setImageTintList(mCustomEyeBgColor);
            ivEye.setImageResource(getMvpPresenter().isHideAssets() ? R.drawable.ic_assets_eye_hiden : R.drawable.ic_assets_eye_open);
            getResourceHelper().setTintImageDrawable(ivEye, ivEye.getDrawable(),
                    getResources().getColorStateList(getApp().isThemeNight() ? R.color.white_40 : R.color.bg_night_40));

            // Toggling stores the new flag in the presenter and posts an event whose handler
            // redraws the list with masked or shown amounts.
            ivEye.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    getMvpPresenter().setHideAssets(!getMvpPresenter().isHideAssets());
                    EventBus.getDefault().post(new HideAssetsChangedEvent());
                }
            });

            // 总资产区域不可点击
            holder.getView(R.id.ll_asset_total).setOnClickListener(null);
            holder.getView(R.id.ll_asset_total).setClickable(false);

            // 单位点击 → 单位菜单（BTC / 法币）
            holder.setTextColor(R.id.tv_assets_unit_arrow, mCustomCoinAmountTextColor);
            holder.getView(R.id.ll_assets_unit).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) { showUnitMenu(v); }
            });

            // 卡片右上角 mini donut：总资产占比，点击打开分布弹窗
            bindMiniDonut((DonutChartView) holder.getView(R.id.mini_donut));

            // The coin strip's order-menu button opens the custom coin dialog for these coins, and
            // a coin tap opens its wallet panel through the fragment's own onCoinItemClick.
            AssetsCoinsLayout assetsCoinsLayout = holder.getView(R.id.fl_assets_coins);
            final List<Coin> coins = ((AssetsTotalItem) item).getCoins();
            assetsCoinsLayout.setDatas(coins);
            // A new listener is set on each bind so it captures this bind's coin list.
            assetsCoinsLayout.setOnAssetsCoinsLayoutListener(new AssetsCoinsLayout.OnAssetsCoinsLayoutListener() {
                @Override
                public void onCoinMenuClick() {
                    showTotalAssetsDailog(coins);
                }

                @Override
                public void onCoinItemClick(Coin coin) {
                    AssetsFragment.this.onCoinItemClick(coin);
                }

            });

        }


        /**
         * With assets hidden the mask characters are shown, a zero amount shows as empty, and
         * anything else is formatted.
         */
        private String getTotalValueByAmount(String btcAmount) {
            return getApp().isHideAssets() ? BrareniaApp.get().getHideCharacters() : DecimalUtils.isZero(btcAmount) ? ""
                    : getApp().getBtcAmountForWallet(btcAmount);
        }

    }

    /**
     * Renders recent unconfirmed transactions as grouped cards with amount, wallet name, date,
     * remark and a status icon.
     */
    private class UnconfirmAssetsItemDelagate implements ItemViewDelegate<AssetsItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_recent_tx_record;
        }

        @Override
        public boolean isForViewType(AssetsItem item, int position) {
            return item instanceof AssetsUnconfirmsItem;
        }

        /**
         * Neighbouring transaction rows form one card. Example: with rows at positions 4, 5 and 6
         * only, 4 gets the top shape, 5 the middle and 6 the bottom; a lone row gets the full
         * rounded card.
         */
        @Override
        public void convert(ViewHolder holder, AssetsItem item, int position) {
            // 分组背景：相邻交易行合并为一张圆角分组卡片，首/中/末不同形状
            final boolean firstOfGroup = (position == 0)
                    || !(mDatas.get(position - 1) instanceof AssetsUnconfirmsItem);
            final boolean lastOfGroup = (position == mDatas.size() - 1)
                    || !(mDatas.get(position + 1) instanceof AssetsUnconfirmsItem);
            final int groupBg;
            if (firstOfGroup && lastOfGroup) {
                groupBg = R.drawable.bg_card_corner;
            } else if (firstOfGroup) {
                groupBg = R.drawable.bg_card_group_top;
            } else if (lastOfGroup) {
                groupBg = R.drawable.bg_card_group_bottom;
            } else {
                groupBg = R.drawable.bg_card_group_middle;
            }
            holder.itemView.setBackgroundResource(groupBg);

            // 设置 amount 字体
            final TextView tvAmount = holder.getView(R.id.tv_amount);
            StringUtils.setAmountTypeface(getBaseActivity(), tvAmount);

            final ImageView ivStatus = holder.getView(R.id.iv_status);
            ivStatus.setImageTintList(mCustomTxItemDrawableTint);
            holder.setTextColor(R.id.tv_wallet_id, mCustomMainTextColor);
            holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);
            holder.setTextColor(R.id.tv_date, mCustomSubTextColor);

            TxRecordItem recordItem = ((AssetsUnconfirmsItem) item).getUnConfirmItem();
            // Type 2 gets no sign, type 0 gets "+", any other type "-", and the sign is prefixed
            // to the formatted amount.
            String type;
            if (recordItem.getType() == 2) {
                type = "";
            } else {
                type = (recordItem.getType() == 0) ? "+" : "-";
            }
            // A multisig record sent to a contract the DeFi screen recognises, with this exact
            // remark, is formatted through the application's cToken amount method.
            if (recordItem instanceof MsTxRecordItem &&
                EthDeFiActivity.isCompoundContractAddress(((MsTxRecordItem)recordItem).getMsTxEntity().getToAddress()) &&
                "Withdraw from Compound".equals(((MsTxRecordItem)recordItem).getMsTxEntity().getRemark())
               ) {
                // withdraw from compound
                holder.setText(R.id.tv_amount,
                               BrareniaApp.get().getPrefixCoinAmountWithSymbolForCToken(type, recordItem.getCoin(),
                                                                                       recordItem.getSumAmount()));
            } else {
                holder.setText(R.id.tv_amount, getApp().getPrefixCoinAmountWithSymbol(type, recordItem.getCoin(), recordItem.getSumAmount()));
            }

            // The owning wallet is found per record kind; records whose wallet cannot be found
            // return before the wallet name, date and status are bound.
            Wallet tempWallet = null;
            if (recordItem instanceof UtxoTxRecordItem) {
                TxRecord txRecord = ((UtxoTxRecordItem) recordItem).getTxRecord();
                // Attaching the greenDAO session lets the entity resolve its lazy wallet relation
                // when getWallet is called.
                txRecord.__setDaoSession(getApp().getDaoSession());
                if (txRecord.getWallet() != null) tempWallet = txRecord.getWallet();
            } else if (recordItem instanceof EthTxRecordItem) {
                ETHTransaction ethTransaction = ((EthTxRecordItem) recordItem).getEthTransaction();
                ethTransaction.__setDaoSession(getApp().getDaoSession());
                if (ethTransaction.getEthWallet() != null) tempWallet = ethTransaction.getEthWallet().getWallet();
            } else if (recordItem instanceof XrpTxRecordItem) {
                XrpTransaction xrpTransaction = ((XrpTxRecordItem) recordItem).getXrpTransaction();
                xrpTransaction.__setDaoSession(getApp().getDaoSession());
                if (xrpTransaction.getWallet() != null) tempWallet = xrpTransaction.getWallet();
            } else if (recordItem instanceof UsdtTxRecordItem) {
                UsdtTx usdtTx = ((UsdtTxRecordItem) recordItem).getTxRecord();
                usdtTx.__setDaoSession(getApp().getDaoSession());
                if (usdtTx.getWallet() != null) tempWallet = usdtTx.getWallet();

            } else if (recordItem instanceof MsTxRecordItem) {
                MsTxRecordItem msItem = (MsTxRecordItem) recordItem;
                if (msItem.getWallet() != null) tempWallet = msItem.getWallet();
            }

            if (tempWallet == null) return;
            holder.setText(R.id.tv_wallet_id, tempWallet.getName());

            // The remark is shortened by the utility with a limit of 5 and appended to the date
            // after a space; an empty remark adds nothing.
            String remark = "";
            if (StringUtils.isNotEmpty(recordItem.getRemark())) remark = StringUtils.ellipsizedStrEnd(recordItem.getRemark(), 5);

            final String remarkTemp = StringUtils.isNotEmpty(remark) ? (" " + remark) : remark;
            holder.setText(R.id.tv_date, DateUtils.formatDateForList(recordItem.getCreatedTime()) + remarkTemp);

            holder.setTextColor(R.id.tv_amount, mCustomMainTextColor);

            // Status Icon
            holder.setVisible(R.id.tv_cancelable, false);
            // Multisig records take their icon from the entity state in the order unconfirmed,
            // failed, to send, to sign, rejected; only a settled record uses its type. An
            // unconfirmed multisig ETH record of type 0 shows the cancelable tag.
            if (recordItem instanceof MsTxRecordItem ) {
                MsTxRecordItem msItem = (MsTxRecordItem)recordItem;
                MsTxEntity msTxEntity = msItem.getMsTxEntity();

                if ( msTxEntity.isUnConfirm() ) {
                    Coin theCoin = msItem.getCoin();
                    if ( CoinType.ETH.equals(theCoin.getCoinType()) && msItem.getType()==0 )
                        holder.setVisible(R.id.tv_cancelable, true);
                    else 
                        holder.setVisible(R.id.tv_cancelable, false);
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
                } else if ( msTxEntity.isFail() ) {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
                    holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
                } else if ( msTxEntity.isToSend() ) {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_send);
                } else if ( msTxEntity.isToSign() ) {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_to_sign);
                } else if ( msTxEntity.isReject() ) {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_rejected);
                    holder.setTextColorRes(R.id.tv_amount, R.color.red_fail);
                } else {
                    switch (msItem.getType()) {
                        case 0:
                            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
                            holder.setTextColorRes(R.id.tv_amount, R.color.receive);
                            break;
                        case 1:
                            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
                            holder.setTextColorRes(R.id.tv_amount, R.color.send);
                            break;
                        case 2:
                            holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
                            break;                    
                    }
                }
            } else if (recordItem.getStatus() == 0) {
                // Status 0 is the pending state: operation records get the settings icon, others
                // the pending icon, and only revocable type 0 records show the cancelable tag.
                if (recordItem.isOperation()) {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                } else {
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_unconfirm);
                    if (recordItem.isRevocable()) {
                        holder.setVisible(R.id.tv_cancelable, true);
                        if (recordItem.getType() == 0) {
                            holder.setText(R.id.tv_cancelable, getString(R.string.hint_cancelable));
                            MarioResourceHelper.getInstance(getContext()).setBackgroundResourceByAttr(holder.getView(R.id.tv_cancelable), R.attr.custom_attr_cancelable_bg);
                            holder.setTextColorRes(R.id.tv_cancelable, R.color.red);
                        }
                        else if (recordItem instanceof UsdtTxRecordItem) {
                            holder.setVisible(R.id.tv_cancelable, false);
                        } else {
                            CoinType.USDT.equals(recordItem.getCoin().getCoinType());
                            holder.setVisible(R.id.tv_cancelable, false);
                        }
                    } else {
                        holder.setVisible(R.id.tv_cancelable, false);
                    }
                }
            } else if (recordItem.getStatus() == -1) {
                // Status -1 and -2 share the fail icon and differ only in amount colour; any other
                // status is treated as settled and chooses icon and colour by type 0..3.
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
                holder.setTextColor(R.id.tv_amount, getResources().getColor(R.color.error));
            } else if (recordItem.getStatus() == -2) {
                holder.setImageResource(R.id.iv_status, R.drawable.ic_item_fail);
                holder.setTextColor(R.id.tv_amount, getResources().getColor(R.color.yellow_end));
            } else {
                switch (recordItem.getType()) {
                case 0:
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_receive);
                    holder.setTextColor(R.id.tv_amount, getResources().getColor(R.color.receive));
                    break;
                case 1:
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_send);
                    holder.setTextColor(R.id.tv_amount, getResources().getColor(R.color.send));
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_transfer);
                    break;
                case 3:
                    holder.setImageResource(R.id.iv_status, R.drawable.ic_item_setting);
                    holder.setTextColorRes(R.id.tv_amount, R.color.send);
                    break;
                }
            }
        }

    }

    /**
     * Returns when detached or with no coins. The original coin index values are recorded before
     * the dialog, so a reorder only redistributes them.
     */
    private void showTotalAssetsDailog(List<Coin> coins) {
        // context nullcheck
        if (!isAttatched()) {
            return;
        }
        if (ListUtils.isEmpty(coins)) {
            return;
        }

        final List<Integer> origCoinIndexes = new ArrayList<>();
        for (Coin c : coins) {
            origCoinIndexes.add(c.getCoinIndex());
        }

        TotalAssetsDialog dialog = TotalAssetsDialog.newInstance(getString(R.string.title_dialog_custom_coins), coins);
        // The passed list is updated in place, so the card's coin strip sees the new order at its
        // next bind.
        dialog.setOnSortedItemListener(items -> {
            coins.clear();
            coins.addAll(items);
            // 原有的索引按新顺序重新分配
            for ( int i=0; i<items.size(); i++ ) {
                // Example: coins A, B, C with indexes 3, 7, 9 reordered to C, A, B become C=3,
                // A=7, B=9, keeping the same set of index values.
                items.get(i).setCoinIndex(origCoinIndexes.get(i));
            }
            mCoinsMvpPresenter.updateCoinsIndex(items);
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Does nothing before the hint view is bound or after detach.
     */
    private void updateColdOnlineWarningBar() {
        if ( mColdOnlineHint != null && isAttatched() ) {
            // While a cold device is online, this red warning takes the bottom spot: the
            // membership and WalletConnect bars are hidden and list padding is sized for the
            // warning.
            if ( getApp().isColdDeviceOnline() ) {
                Drawable iconDrawable1 = getResources().getDrawable(R.drawable.ic_hint_yellow).mutate();
                iconDrawable1.setColorFilter(getResources().getColor(R.color.red_hint), PorterDuff.Mode.SRC_IN);
                mColdOnlineHint.setLeftDrawable(iconDrawable1)
                .setLeftTextViewColor(getResources().getColor(R.color.red_hint))
                .setLeftText(getString(R.string.cold_online_warning_bar))
                .setOnBottomHintClickListener(view -> MessageConfirmDialog
                            .newInstance(getString(R.string.cold_wallet_online_warning_title), getString(R.string.cold_wallet_online_warning_content), true)
                            .show(getChildFragmentManager(), "MessageConfirmDialog"));

                mMembershipHint.setVisibility(View.GONE);
                if (mWalletconnectHint != null) mWalletconnectHint.setVisibility(View.GONE);

                mColdOnlineHint.setVisibility(View.VISIBLE);
                applyBottomPaddingFor(mColdOnlineHint);
            } else if (mColdOnlineHint.getVisibility() == View.VISIBLE) {
                // The padding is restored only when the warning was actually visible, so a second
                // call does not touch padding another bar set.
                mColdOnlineHint.setVisibility(View.GONE);
                clearBottomPadding();
            }
        }
    }


    /**
     * Runs on the main thread: wallet icons depend on network state, and the refreshed menu is
     * built by onCreateOptionsMenu again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedForColdMode(NetworkChangedEvent event) {
        if (event == null) return;

        if (isAttatched()) {
            notifyDataSetChanged();
            updateColdOnlineWarningBar();

            if ( getBaseActivity() != null ) {
                getBaseActivity().supportInvalidateOptionsMenu(); // refresh Menu
            }
        }
    }

    /** 当前钱包单位（BTC 用 ฿ / 其他 fiat 用 currency symbol） */
    private String currentUnitCode() {
        // Falls back from the currency symbol to the upper-cased currency type, and to "USD" when
        // both are empty.
        if (getApp().isBtcAlterSelectedCurrency()) return "฿";
        String s = getApp().getAppModel().getCurrencySymbol();
        if (StringUtils.isNotEmpty(s)) return s;
        String t = getApp().getAppModel().getCurrencyType();
        return StringUtils.isEmpty(t) ? "USD" : t.toUpperCase();
    }

    /** BTC 单位点击 → 下拉菜单（BTC / 法币 二选一，带勾选） */
    private void showUnitMenu(View anchor) {
        // The popup is focusable and touchable outside so it closes on an outside tap; the
        // transparent background is set so that outside dismissal takes effect.
        View content = LayoutInflater.from(getBaseActivity()).inflate(R.layout.popup_asset_unit_menu, null);
        final PopupWindow pw = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pw.setOutsideTouchable(true);

        boolean useBtc = getApp().isBtcAlterSelectedCurrency();
        TextView tvFiat = content.findViewById(R.id.tv_fiat);
        TextView tvBtc = content.findViewById(R.id.tv_btc);
        tvFiat.setText(R.string.currency_fiat);
        tvBtc.setTextColor(useBtc ? mCustomMainTextColor : mCustomSubTextColor);
        tvFiat.setTextColor(useBtc ? mCustomSubTextColor : mCustomMainTextColor);
        content.findViewById(R.id.iv_btc_check).setVisibility(useBtc ? View.VISIBLE : View.INVISIBLE);
        content.findViewById(R.id.iv_fiat_check).setVisibility(useBtc ? View.INVISIBLE : View.VISIBLE);

        // Picking the current unit only closes the popup; picking the other stores it and posts
        // the event whose handler redraws the list.
        View.OnClickListener pick = v -> {
            pw.dismiss();
            AppPreferences.SelectedAlterCurrency sel = (v.getId() == R.id.row_btc)
                    ? AppPreferences.SelectedAlterCurrency.BTC : AppPreferences.SelectedAlterCurrency.FIAT;
            if (sel != getApp().getSelectedAlterCurrency()) {
                getApp().setSelectedAlterCurrency(sel);
                EventBus.getDefault().post(new UpdateAlterCurrencyEvent());
            }
        };
        content.findViewById(R.id.row_fiat).setOnClickListener(pick);
        content.findViewById(R.id.row_btc).setOnClickListener(pick);

        // The popup is shifted left by 12dp and up by 6dp relative to the anchor's bottom-left
        // corner.
        int off = -getResources().getDimensionPixelOffset(R.dimen.dp_12);
        pw.showAsDropDown(anchor, off, off / 2);
    }

    /**
     * Clears loading and shows a completion dialog whose listener does nothing.
     */
    public void walletConnectConnectedSuccess() {
        hideLoading();
        CompleteDialog completeDialog = CompleteDialog.newInstance(getResources().getString(R.string.walletconnect_request_success));
        completeDialog.setCompleteListener(() -> {
            });
        completeDialog.show(getChildFragmentManager());
    }

    /**
     * Ends the flow started by showPwdDialogForDigiId after a successful authentication.
     */
    @Override
    public void digiIdAuthenticationSuccess() {
        hideLoading();
        CompleteDialog completeDialog = CompleteDialog.newInstance(getResources().getString(R.string.digiid_request_success));
        completeDialog.setCompleteListener(() -> {
            });
        completeDialog.show(getChildFragmentManager());
    }

    /**
     * A null result falls back to the generic server error text.
     */
    @Override
    public void digiIdAuthenticationFail(String result) {
        hideLoading();
        if (result == null) result = getString(R.string.error_api_server);
        this.onError(getString(R.string.digiid_request_title), result);
    }

    /**
     * The authentication request runs only after the password dialog confirms the password;
     * failure and cancel do nothing, and the presenter answers through the two DigiID callbacks
     * above.
     */
    public void showPwdDialogForDigiId(final Wallet w, final String uri) {
        PwdDialogFragment.newInstance(getString(R.string.digiid_request_title), w.getName(), w).setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
                @Override
                public void onPwdConfirmed(String password) {
                    showLoading();
                    getMvpPresenter().digiIdAuthenticate(w, uri);
                }

                @Override
                public void onPwdFail() {
                }

                @Override
                public void onDialogCanceled() {
                }
            }).show(getChildFragmentManager(), "PwdDialogFragment");
    }

    /**
     * An empty text falls back to a generic error message; the dialog is also used for success
     * notices, such as membership transfer.
     */
    public void onError(String title, String text) {
        hideLoading();
        MessageConfirmDialog dialog = MessageConfirmDialog.newInstance(title, StringUtils.isEmpty(text)?getString(R.string.some_error):text, true);
        dialog.setConfirmDialogClickListener(new BaseConfirmDialog.ConfirmDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void payInviteCodeFailed(String s) {
    }

    @Override
    public void payInviteCodeSuccess() {
    }

    /**
     * Shows the success text through onError's dialog, which also clears loading.
     */
    @Override
    public void membershipTransferSuccess() {
        this.onError(getString(R.string.transfer_membership_title), getString(R.string.transfer_membership_success));
    }

    /**
     * A null result falls back to the general transfer failure text.
     */
    @Override
    public void membershipTransferFail(String result) {
        hideLoading();
        if (result == null) result = getString(R.string.transfer_membership_fail_general);
        this.onError(getString(R.string.transfer_membership_title), result);

    }

    /**
     * Shows loading and asks the presenter to transfer; the answer arrives in
     * membershipTransferSuccess or membershipTransferFail.
     */
    public void transferMembershipTo(final String newInviteCode) {
        showLoading();
        getMvpPresenter().transferMembershipTo(newInviteCode);
    }

}
