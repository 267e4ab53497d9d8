/*
 * Shows one wallet's multisig transaction history as a list grouped under date headers and paged
 * locally, and runs batch approve or reject over those transactions. Rendering goes through
 * loadTxRecordSuccess, which keeps the last rendered list in txListBackup and shows up to
 * currentPage * TX_PAGE_SIZE records. The fragment calls it itself for every local filter. The
 * date, status, search, CSV and statistics actions all work on the full snapshot txListBackupAll,
 * which they reach through ensureSnapshotThen. Batch signing splits the eligible transactions into
 * groups by multisig address and coin. Each group then runs either as a TRX chain driven by
 * confirmMsTxSuccess or through WalletBatchSignCoordinator, and both share currentMsTxIndex,
 * mGroupIndex and mBatchGroups with the host getters that the presenters call back.
 */
package com.brarenia.www.ui.multisig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.CompleteDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.di.qualifier.BtcInfo;
import com.brarenia.www.di.qualifier.EthInfo;
import com.brarenia.www.di.qualifier.TrxInfo;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.eventbus.UpdateMsTxEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.multisig.batch.WalletBatchSignCoordinator;
import com.brarenia.www.ui.multisig.batch.WalletBatchSignHost;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.OnTxRecordItemClickListener;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordMSWalletTitledItemViewDelegate;
import com.brarenia.www.ui.wallet.info.TxRecordMSWalletTitledItemViewDelegateEx;
import com.brarenia.www.ui.wallet.info.TxRecordTitledItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;
import com.brarenia.www.ui.wallet.manage.address.AddressTitleItem;
import com.brarenia.www.ui.wallet.stats.StatsPeriod;
import com.brarenia.www.ui.wallet.stats.TxStatsActivity;
import com.brarenia.www.ui.wallet.stats.TxStatsBundle;
import com.brarenia.www.ui.wallet.stats.TxStatsHelper;
import com.brarenia.www.ui.widget.TxOwner;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.pwd.PwdDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.GeneralIntLevel;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralIntLevelDailog;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralStringDailog;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the list view, the recent-record view, the detail view and the batch-sign host. The
 * list presenter, the CSV presenter, the detail presenters and the coordinator can therefore all
 * call back into this one fragment, and they share its batch index fields.
 */
public class MsWalletTxRecordFragment extends BaseListFragment<TitleItem, MsWalletTxRecordMvpPresenter>
        implements MsWalletTxRecordMvpView, RecentTxRecordMvpView, MsTxDetailMvpView, WalletBatchSignHost {

    /**
     * Argument keys that only newInstanceWebBatch writes. onBeforeSetContentLayout reads them
     * back, and a non-empty ARG_WEB_TX_IDS turns on web mode.
     */
    private final static String ARG_WEB_TX_IDS = "arg_web_tx_ids";
    private final static String ARG_WEB_ACTION = "arg_web_action";
    /**
     * Window size for batch signing. It bounds the range shown in the loading label and the slice
     * that getMsTxIdsBatch returns. For example, at currentMsTxIndex 0 the label reads #1-30 and
     * the ids cover items 0 to 29.
     */
    private final static int BATCH_SIZE = 30;
    private static final String TAG = "MsWalletTxRecordFragment";
    /**
     * Request code for TxStatsActivity. onActivityResult checks it so that only a result from the
     * statistics screen can start a drill-down.
     */
    private static final int REQ_TX_STATS = 7022;
    /**
     * Every call to scheduleDebouncedReload cancels the pending reload and re-arms it. A burst of
     * events arriving less than 800 ms apart therefore causes one reload, 800 ms after the last
     * event.
     */
    private static final long RELOAD_DEBOUNCE_MS = 800L;
    /**
     * Limit passed to every loadSnapshot call, not only to filters. The date filter shows a hint
     * when the snapshot size reaches it.
     */
    private static final int SNAPSHOT_LIMIT_FILTER = 50000;
    /**
     * Only the CSV export in the filter menu is cut to the first 1000 snapshot items. The CSV
     * entry in showBatchOperationDialog sends the whole snapshot.
     */
    private static final int SNAPSHOT_LIMIT_CSV = 1000;
    /**
     * Runs after the debounce delay. It does nothing once the fragment is detached or has no
     * wallet. Otherwise it drops the presenter caches, leaves any filtered view and forgets the
     * snapshot, so the next filter action has to fetch a fresh snapshot before it reloads page 1.
     */
    private final Runnable mDebouncedReload = new Runnable() {
        @Override
        public void run() {
            if (!isAttatched() || getWallet() == null) {
                return;
            }
            getMvpPresenter().clearAllTxCaches();
            mInFilteredView = false;
            mSnapshotLoaded = false;
            txListBackupAll = null;
            currentPage = 1;
            loadTxRecord();
        }
    };
    /**
     * Records per page. The scroll threshold, the local paging test in loadMore and the render cap
     * in loadTxRecordSuccess all depend on it.
     */
    public static final int TX_PAGE_SIZE = 30;
    /**
     * Main list presenter, returned by getMvpPresenter. It provides full loads, next pages,
     * snapshots and cache clearing.
     */
    @Inject
    MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView> mMsWalletTxRecordMvpPresenter;
    /**
     * Qualified detail presenters for UTXO and EVM chains. Only the batch coordinator uses them,
     * and it receives them in getBatchCoordinator.
     */
    @BtcInfo
    @Inject
    MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxUtxoDetailMvpPresenter;
    /**
     * TRX presenter. Unlike the other detail presenters, the fragment calls it directly:
     * processCurrentGroup, nextStep and the password dialogs start TRX confirmations through it.
     * injectComponent registers it.
     */
    @TrxInfo
    @Inject
    MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxTrxDetailMvpPresenter;
    @EthInfo
    @Inject
    MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxEthDetailMvpPresenter;
    /**
     * SOL confirm presenter, handed only to the batch coordinator.
     */
    @Inject
    MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView> mMsTxConfirmSolMvpPresenter;
    /**
     * Builds the CSV file. Its result returns through createCsvFileSuccess or createCsvFileFail,
     * and both hide the loading indicator that was shown before the request.
     */
    @Inject
    AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> mAllTxRecordMvpPresenter;
    @Inject
    AppModel mAppModel;
    /**
     * Read only in maybeRunWebBatchAction, to get every raw multisig transaction of the wallet by
     * name, whatever its status.
     */
    @Inject
    MultiSigModel mMultiSigModel;
    private int mCustomAppBgColor;
    private int mCustomMainTextColor;

    private OnTxRecordItemClickListener mListener;
    private ArrayList<Wallet> mWallets = new ArrayList<>();
    private Wallet mWallet;
    private MultiSigEntity mMultiSigEntity;
    private CoinStrategy mCoinStrategy;
    /**
     * Batch mode chosen by the caller through arguments. isForBatchsign also counts the in-place
     * mode, so either flag switches the menu, the paging and event handling into batch behaviour.
     */
    private boolean forBatchSign = false;

    private PwdDialogFragment mPwdDialogFragment;
    /**
     * Position of the transaction being signed inside batchScope(). It is reset when each group
     * starts, advanced in confirmMsTxSuccess, and read by getMsTxEntity, getMsTxIdsBatch and
     * getLfetBatchSignCount.
     */
    private int currentMsTxIndex = 0;
    private String mSelectedYear;
    private String mSelectedMonthStr;
    /**
     * Checked position passed to the status dialog. init sets it to the last selector entry, a
     * status choice stores its position, and a date choice sets it to 999.
     */
    private int mSelectNumber;

    private GeneralOneInputDialogFragment inputSearchTextDialogFragment;

    private ListSelectDialog topFilterDialog;
    private int mWebAction = 0; // 2=批量拒绝, 其他=批量同意
    /**
     * Set on the first call to maybeRunWebBatchAction. loadTxRecordSuccess runs for every page
     * render, so without this flag the web check and its confirmation dialog would repeat.
     */
    private boolean mWebActionTriggered = false;
    private boolean mBatchSignInPlace = false; // 当前钱包批量签名模式

    private List<List<TxRecordItem>> mBatchGroups; // 按(multisig地址, 代币)分组的批量签名队列
    private int mGroupIndex = 0;                   // 当前正在处理的分组下标
    private int mGroupBaseOffset = 0;              // 当前分组在全列表中的起始偏移（用于 #start-end 显示）
    private int mBatchOption = 1;                  // 1=同意, 2=拒绝
    private boolean mDidBatch = false;
    private boolean mStatsLoadingFlow = false;     // 统计计算是否走"初始加载"流程（避免 loading hide/show 冲突）
    private boolean mInFilteredView = false;       // 当前是否在过滤视图（时间/状态/搜索），loadMore 需要此时本地分页而非调用 loadMoreTxRecord
    private boolean mSnapshotLoaded = false;       // 是否已加载完整 txListBackupAll 副本
    private Runnable mPendingSnapshotAction = null; // 快照加载后待执行的回调
    private WalletBatchSignCoordinator mBatchCoordinator;
    private PwdDialogFragment mBatchPwdDialogFragment;
    /**
     * Number of pages currently shown. Rendering shows up to currentPage * TX_PAGE_SIZE records,
     * and the scroll listener compares the last visible position with this value.
     */
    private int currentPage = 1;
    /**
     * List last rendered, after any web-id filter. Local paging in loadMore reads it again, and
     * loadTxRecordSuccess compares against it to skip a redundant render.
     */
    private List<? extends TxRecordItem> txListBackup = null;
    /**
     * Full snapshot used by filters, statistics, CSV and batch grouping. It comes from
     * loadSnapshotSuccess, or in batch and web mode from the first rendered list.
     */
    private List<? extends TxRecordItem> txListBackupAll = null;
    /**
     * Page at the time of the last render. Together with txListBackup it lets loadTxRecordSuccess
     * skip a call that has the same list and the same page.
     */
    private int currentPageLast = 1;
    private String searchText;
    /**
     * Ids parsed from the web payload. A non-null set means web mode, and every list passed to
     * loadTxRecordSuccess is then reduced to these ids.
     */
    private Set<Long> mWebTxIds;
    /**
     * One-based end of the range last shown in the batch loading label. nextStep rewrites the
     * label only when the next index passes it, so the label moves in steps of BATCH_SIZE.
     */
    private int _lastShowingLoadingEnd = 0;
    /**
     * Main-thread handler used both for the debounced reload and for posting nextStep between TRX
     * approvals.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Next step of a TRX approval chain, posted from confirmMsTxSuccess when the option is 1. It
     * updates the label if needed, then confirms the item at currentMsTxIndex.
     */
    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            int start = currentMsTxIndex + 1;          // 人类可读索引
            if (start > _lastShowingLoadingEnd) {
                List<? extends TxRecordItem> scope = batchScope();
                int total = scope == null ? 0 : scope.size();
                // Example: a group of 70 with _lastShowingLoadingEnd at 30. At index 30, start is
                // 31, so end is min(60, 70) = 60 and the label reads #31-60 plus mGroupBaseOffset.
                int end = Math.min(start + BATCH_SIZE - 1, total);
                _lastShowingLoadingEnd = end;
                showLoading(batchLoadingText(start, end));
            }
            // The result comes back to confirmMsTxSuccess, which either posts this runnable again
            // or moves on to the next group.
            mMsTxTrxDetailMvpPresenter.confrimMsTx(mBatchOption);
        }
    };

    /**
     * Puts all four values into serializable arguments that onBeforeSetContentLayout reads back.
     * The batch flag is unboxed there, so it must always be supplied.
     */
    public static MsWalletTxRecordFragment newInstance(Wallet wallet, MultiSigEntity multiSigEntity, boolean forBatchSign, String searchText) {
        MsWalletTxRecordFragment fragment = new MsWalletTxRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_multi_sig", multiSigEntity);
        args.putSerializable("arg_parameter_general_1", forBatchSign);
        args.putSerializable("arg_parameter_general_2", searchText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * WebView 批量操作入口：签名上行；
     */
    public static MsWalletTxRecordFragment newInstanceWebBatch(Wallet wallet, String txIds, int action) {
        // No multisig entity is passed, so getMultiSigForTx falls back to each transaction's own
        // linked entity. txIds may be separated by commas or pipes, and action is read only when
        // txIds is non-empty.
        MsWalletTxRecordFragment fragment = new MsWalletTxRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_multi_sig", null);
        args.putSerializable("arg_parameter_general_1", true); // forBatchSign
        args.putSerializable("arg_parameter_general_2", null);  // 不搜索
        args.putString(ARG_WEB_TX_IDS, txIds);
        args.putInt(ARG_WEB_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTxRecordItemClickListener) {
            mListener = (OnTxRecordItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTxRecordItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener here is why onListItemClick null-checks it before forwarding a
        // click.
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The batch menu appears when either batch flag is set. startInPlaceBatchSign calls
        // invalidateOptionsMenu so that this method runs again and swaps the menu.
        if (isForBatchsign()) {// 顶部菜单：批量同意/拒绝
            inflater.inflate(R.menu.action_menu, menu);
        } else {
            inflater.inflate(R.menu.selector_menu, menu);
            UIHelper.tintMenuIcons(getContext(), menu, com.brarenia.www.R.id.action_stats, com.brarenia.www.R.id.action_selector);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // In batch mode every menu item opens the batch operation dialog, whatever its id.
        if (isForBatchsign()) {
            showBatchOperationDialog();
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_stats) {
            // True when the snapshot still has to be fetched. loadSnapshotSuccess then keeps the
            // spinner up and launchStats does not show it a second time, so the indicator stays on
            // through both the load and the computation.
            mStatsLoadingFlow = (!mSnapshotLoaded || txListBackupAll == null);
            ensureSnapshotThen(this::launchStats);
            return true;
        } else if (id == R.id.action_selector) {
            showFilterMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the snapshot on the main thread, builds the statistics bundle on a worker thread,
     * then returns to the UI thread to hide loading and start TxStatsActivity for a result.
     */
    private void launchStats() {
        if (!mStatsLoadingFlow) {
            showLoading();
        }
        List<TxRecordItem> txList = txListBackupAll != null ? new ArrayList<>(txListBackupAll) : new ArrayList<>();
        String priceUsdStr = mAppModel.getCurrencyValue();
        long nowMs = System.currentTimeMillis();
        new Thread(() -> {
            // Example: with 25000 items, only the first 20000 go into the bundle and hasOverflow
            // is true. With 500 items the list is used as is.
            int maxTxLimit = 20000;
            boolean hasOverflow = txList.size() > maxTxLimit;
            java.util.List<TxRecordItem> calcTxList = hasOverflow
                    ? new ArrayList<>(txList.subList(0, maxTxLimit))
                    : txList;
            TxStatsBundle bundle = TxStatsBundle.build(
                    calcTxList, priceUsdStr, nowMs, maxTxLimit, hasOverflow, null);
            // Checked on both threads because the fragment can detach while the bundle is being
            // built. The second check covers a detach between posting and running.
            if (!isAttatched() || getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                if (!isAttatched()) return;
                mStatsLoadingFlow = false;
                hideLoading();
                startActivityForResult(
                        TxStatsActivity.newIntent(getContext(), bundle, null),
                        REQ_TX_STATS);
            });
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. The drill-down runs only with a non-empty address.
        // A missing or unknown period name makes valueOf throw, and the exception leaves
        // LAST_5_YEARS in place.
        if (requestCode == REQ_TX_STATS && resultCode == -1 && data != null) {
            String addr = data.getStringExtra("extra_drill_address");
            String periodName = data.getStringExtra("extra_drill_period");
            if (StringUtils.isNotEmpty(addr)) {
                StatsPeriod drillPeriod = StatsPeriod.LAST_5_YEARS;
                try {
                    drillPeriod = StatsPeriod.valueOf(periodName);
                } catch (Exception ignored) {
                }
                drillByAddress(addr, drillPeriod);
            }
        }
    }

    /**
     * Filters the snapshot by address and period and stores the address as searchText. It renders
     * from a post so that the result appears after the current callback finishes. It does nothing
     * if no snapshot exists.
     */
    private void drillByAddress(String address, StatsPeriod period) {
        List<? extends TxRecordItem> all = txListBackupAll;
        if (all == null) return;
        long now = System.currentTimeMillis();
        List<TxRecordItem> filtered = TxStatsHelper.filterByAddressAndPeriod(all, address, period, now);
        this.searchText = address;
        getRecyclerView().post(() -> {
            mInFilteredView = true;
            currentPage = 1;
            loadTxRecordSuccess(filtered);
        });
    }

    /**
     * Switch positions follow the order in getFilterStringArray. Position 4 is only reachable when
     * shouldShowBatchSignMenu added the batch entry.
     */
    private void showFilterMenu() {
        topFilterDialog = ListSelectDialog.newInstance(getFilterStringArray());
        topFilterDialog.setOnListItemClickListener((text, position) -> {
            topFilterDialog.dismiss();
            switch (position) {
                case 0:
                    ensureSnapshotThen(() -> {
                        // The hint appears when the snapshot size reached the limit given to
                        // loadSnapshot.
                        if (txListBackupAll != null && txListBackupAll.size() >= SNAPSHOT_LIMIT_FILTER) {
                            showMessage(getString(R.string.tx_stats_recent_limit_hint, String.valueOf(SNAPSHOT_LIMIT_FILTER)));
                        }
                        topFilterDialog = ListSelectDialog.newInstance(getAllYearsArray());
                        topFilterDialog.setOnListItemClickListener((String text1, int position1) -> {
                            topFilterDialog.dismiss();
                            String year = text1;
                            List<String> months = getMonthsArray(year);

                            // Builds subtitles parallel to months. Index 0 pairs the all-months
                            // label with a dash.
                            List<String> monthStatistics = getMonthSubtitleArray(months, getMonthIncomeAndExpenseMap(year));

                            // The previous month is preselected only when the same year is chosen
                            // again; otherwise nothing is preselected.
                            SelectGeneralStringDailog.newInstance((ArrayList<String>) months,
                                    (ArrayList<String>) monthStatistics,
                                    (year.equals(mSelectedYear)) ? mSelectedMonthStr : "",
                                    "").setOnListItemClickListener((String text2, int position2) -> {
                                String month = text2;
                                // Moves the status selection to 999 and clears searchText, so the
                                // status dialog and getSearchText both reflect the date filter.
                                mSelectNumber = 999;
                                mSelectedYear = year;
                                mSelectedMonthStr = month;
                                selectYearMonth(year, month);
                                searchText = null;
                            }).show(getChildFragmentManager(),
                                    "ListSelectDialog");
                        }).show(getChildFragmentManager(),
                                "ListSelectDialog");

                    });
                    break;
                case 1:
                    ensureSnapshotThen(() -> {
                        // Reopens with the last status choice checked. A date filter or a search
                        // does not clear that position.
                        ListSelectDialog.newInstance(getSelectorStringArray(), mSelectNumber)
                                .setOnListItemClickListener((text1, position1) -> {
                                    // fragment 已 detach 时忽略
                                    if (!isAttatched()) {
                                        return;
                                    }
                                    // Each position turns into a set of status codes plus a type.
                                    // A type of -1 makes filterByStatusAndType accept any type.
                                    // The positions follow the entries of the
                                    // dialog_ms_tx_selector array.
                                    List<Integer> statusList = new ArrayList<>();
                                    switch (position1) {
                                        case 0:
                                            statusList.add(0);
                                            statusList.add(6);
                                            statusList.add(1);
                                            filterByStatusAndType(statusList, 1);
                                            break;
                                        case 1:
                                            statusList.add(2);
                                            filterByStatusAndType(statusList, -1);
                                            break;
                                        case 2:
                                            statusList.add(3);
                                            filterByStatusAndType(statusList, 1);
                                            break;
                                        case 3:
                                            statusList.add(3);
                                            filterByStatusAndType(statusList, 0);
                                            break;
                                        case 4:
                                            statusList.add(4);
                                            statusList.add(5);
                                            filterByStatusAndType(statusList, -1);
                                            break;
                                        case 5: // 全部
                                            // 显式切回全量视图
                                            mInFilteredView = false;
                                            currentPage = 1;
                                            // The all entry asks the presenter for a full reload
                                            // instead of rendering the snapshot, so the view
                                            // returns to server-backed paging.
                                            getMvpPresenter().loadAllTxRecord();
                                            break;
                                    }
                                    // Clears the date selection and search text so that only this
                                    // status choice describes the view.
                                    mSelectNumber = position1;
                                    mSelectedYear = null;
                                    mSelectedMonthStr = null;
                                    searchText = null;
                                })
                                .show(getChildFragmentManager(), "ListSelectDialog");
                    });
                    break;
                case 2:
                    // Auto-dismiss is turned off and the listener dismisses the dialog itself, so
                    // the dialog closes before the snapshot wait starts.
                    inputSearchTextDialogFragment = GeneralOneInputDialogFragment.newInstance(getString(R.string.by_search_title),
                            getString(R.string.by_search_description), getString(R.string.by_search_hint),
                            0)
                            .setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                                @Override
                                public void onConfirmClicked(String text1) {
                                    inputSearchTextDialogFragment.dismiss();
                                    ensureSnapshotThen(() -> selectBySearchText(text1));
                                }

                                @Override
                                public void onDialogCanceled() {

                                }
                            });
                    inputSearchTextDialogFragment.setAutoDismiss(false);
                    inputSearchTextDialogFragment.show(getChildFragmentManager());
                    break;
                case 3:
                    ensureSnapshotThen(() -> {
                        // Loading stays visible until createCsvFileSuccess or createCsvFileFail
                        // hides it.
                        showLoading();
                        List<? extends TxRecordItem> downloadList = txListBackupAll;
                        if (downloadList != null && downloadList.size() > SNAPSHOT_LIMIT_CSV) {
                            downloadList = new ArrayList<>(downloadList.subList(0, SNAPSHOT_LIMIT_CSV));
                        }
                        mAllTxRecordMvpPresenter.createCsvFile(downloadList);
                    });
                    break;
                case 4:
                    startInPlaceBatchSign();
                    break;
            }
        });
        topFilterDialog.show(getChildFragmentManager(), "ListSelectDialog");

    }

    /**
     * Keeps matching items in snapshot order and renders them from page 1 as a filtered view.
     * Example: statuses {3} with type 0 keeps only items whose status is 3 and whose type is 0. A
     * null snapshot renders an empty list, which shows the empty view.
     */
    private void filterByStatusAndType(List<Integer> statusList, int type) {
        List<TxRecordItem> itemList = new ArrayList<>();
        if (txListBackupAll != null) {
            for (TxRecordItem txRecordItem : txListBackupAll) {
                if (statusList.contains(txRecordItem.getStatus()) && (type < 0 || type == txRecordItem.getType())) {
                    itemList.add(txRecordItem);
                }
            }
        }
        mInFilteredView = true;
        currentPage = 1;
        loadTxRecordSuccess(itemList);
    }

    /**
     * The order here must match the switch positions in showFilterMenu. The batch entry is
     * appended last, so the other positions do not move.
     */
    private String[] getFilterStringArray() {
        List<String> dataList = new ArrayList<>();
        dataList.add(getString(R.string.by_date));
        dataList.add(getString(R.string.by_status));
        dataList.add(getString(R.string.by_search));
        dataList.add(getString(R.string.download_csv));
        if (shouldShowBatchSignMenu()) {
            dataList.add(getString(R.string.btn_agree_all));
        }
        return dataList.toArray(new String[0]);
    }

    /**
     * Hidden for a missing wallet or a watch wallet. Shown when no multisig entity was given,
     * because grouping then decides per transaction. Otherwise shown only when the entity's coin
     * passes isBatchSignable.
     */
    private boolean shouldShowBatchSignMenu() {
        if (mWallet == null || mWallet.isWatchWallet()) return false;
        if (mMultiSigEntity == null) return true; // 未指定多签实体时显示
        return isBatchSignable(getCoin());
    }

    /**
     * Lists years in the order they first appear in the snapshot. If the snapshot is empty, the
     * current year is used so the dialog is never empty. It needs a non-null snapshot, which
     * ensureSnapshotThen provides.
     */
    private String[] getAllYearsArray() {
        List<String> dataList = new ArrayList<>();
        for (TxRecordItem txRecordItem : txListBackupAll) {
            String year = DateUtils.getYearTitle(txRecordItem.getCreatedTime());
            if (!dataList.contains(year)) {
                dataList.add(year);
            }
        }
        if (dataList.size() == 0) {
            dataList.add(DateUtils.getYearTitle(new Date()));
        }
        return dataList.toArray(new String[0]);
    }

    /**
     * Index 0 is always the all-months label. After it come the distinct months of that year, in
     * snapshot order.
     */
    private List<String> getMonthsArray(String year) {
        List<String> dataList = new ArrayList<>();
        dataList.add(getString(R.string.dailog_tx_all));
        for (TxRecordItem txRecordItem : txListBackupAll) {
            String sYear = DateUtils.getYearTitle(txRecordItem.getCreatedTime());
            if (sYear.equals(year)) {
                String month = DateUtils.getMonthTitle(txRecordItem.getCreatedTime());
                if (!dataList.contains(month)) {
                    dataList.add(month);
                }
            }
        }
        return dataList;
    }

    /**
     * The all-months label matches every month of the chosen year. Rendering is posted, as in the
     * other filters.
     */
    private void selectYearMonth(String year, String month) {
        List<TxRecordItem> itemList = new ArrayList<>();
        for (TxRecordItem txRecordItem : txListBackupAll) {
            String sYear = DateUtils.getYearTitle(txRecordItem.getCreatedTime());
            if (sYear.equals(year)) {
                String sMonth = DateUtils.getMonthTitle(txRecordItem.getCreatedTime());
                if (sMonth.equals(month) || month.equals(getString(R.string.dailog_tx_all))) {
                    itemList.add(txRecordItem);
                }
            }
        }
        getRecyclerView().post(new Runnable() {

            @Override
            public void run() {
                mInFilteredView = true;
                currentPage = 1;
                loadTxRecordSuccess(itemList);
            }
        });
    }

    /**
     * Looks up r- and s- keys for each month; for example, month M reads r-M as income and s-M as
     * expense. A missing key prints 0, and amounts are formatted to 2 decimals after the currency
     * symbol.
     */
    private List<String> getMonthSubtitleArray(List<String> months,
                                               Map<String, Double> incomeAndExpenseMap) {
        List<String> statistics = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            String month = months.get(i);

            if (month.equals(getString(R.string.dailog_tx_all))) {
                statistics.add("-");
            } else {
                String mr = "r-" + month, ms = "s-" + month;
                Double incomeUsd = incomeAndExpenseMap.get(mr);
                Double expenseUsd = incomeAndExpenseMap.get(ms);

                String incomeAmount = getString(R.string.Income) + ": " + mAppModel.getCurrencySymbol() + " " +
                        (incomeUsd == null ? "0" : StringUtils.getFormatedAmount(incomeUsd.toString(), 2)) +
                        ",  " + getString(R.string.Expense) + ": " + mAppModel.getCurrencySymbol() + " " +
                        (expenseUsd == null ? "0" : StringUtils.getFormatedAmount(expenseUsd.toString(), 2));
                statistics.add(incomeAmount);
            }
        }
        return statistics;
    }

    /**
     * Sums fiat value per month for one year. A multisig item is judged by its linked local
     * record, and it is skipped when that record is missing. Items whose status is neither 0 nor 1
     * are skipped. Type 0 adds to r-month, type 1 adds to s-month, and other types are dropped.
     * Example: two type-0 items in month M worth 3.0 and 4.5 give r-M = 7.5.
     */
    private Map<String, Double> getMonthIncomeAndExpenseMap(String year) {
        Map<String, Double> incomeAndExpenseMap = new HashMap<>();
        for (TxRecordItem txRecordItem :
                txListBackupAll) {
            String sYear = DateUtils.getYearTitle(txRecordItem.getCreatedTime());
            if (sYear.equals(year)) {// 同一年
                boolean isIncome = false;
                boolean isExpense = false;
                double sumAmountUsd = 0;
                if (txRecordItem instanceof MsTxRecordItem) { // 多签
                    TxRecordItem localTxRecordItem = ((MsTxRecordItem) txRecordItem).
                            getLocalTxRecordItem();
                    if (localTxRecordItem == null ||
                            (localTxRecordItem.getStatus() != 1 &&
                                    localTxRecordItem.getStatus() != 0)
                    ) {
                        continue;
                    }
                    sumAmountUsd = getFiatValue(localTxRecordItem);
                    if (localTxRecordItem.getType() == 0) {
                        isIncome = true;
                    } else if (localTxRecordItem.getType() == 1) {
                        isExpense = true;
                    }
                } else {
                    if (txRecordItem.getStatus() != 1 &&
                            txRecordItem.getStatus() != 0) {
                        continue;
                    }

                    // Non-multisig records whose remark has one of these prefixes or exact labels
                    // are left out of the totals.
                    if (StringUtils.isNotEmpty(txRecordItem.getRemark()) &&
                            (txRecordItem.getRemark().startsWith("Wallet connect call id ") || txRecordItem.getRemark().startsWith("DApp call id ") ||
                                    txRecordItem.getRemark().equals("Supply to Compound") || txRecordItem.getRemark().equals("Withdraw from Compound"))
                    ) {
                        continue;
                    }
                    sumAmountUsd = getFiatValue(txRecordItem);
                    if (txRecordItem.getType() == 0) {
                        isIncome = true;
                    } else if (txRecordItem.getType() == 1) {
                        isExpense = true;
                    }
                }

                String month = DateUtils.getMonthTitle(txRecordItem.getCreatedTime());
                String key;
                if (isIncome) {
                    key = "r-" + month;
                } else if (isExpense) {
                    key = "s-" + month;
                } else continue;

                Double oldUsd = incomeAndExpenseMap.get(key);
                if (oldUsd == null) {
                    incomeAndExpenseMap.put(key, sumAmountUsd);
                } else {
                    incomeAndExpenseMap.put(key, oldUsd + sumAmountUsd);
                }
            }
        }
        return incomeAndExpenseMap;
    }

    /**
     * Value = coin amount × priceUsd × currency rate. Example: an amount of 2, a price of 1.5 and
     * a rate of 7 give 21.0. If the price or the rate is at most 1e-10, or a string fails to
     * parse, the result stays 0.
     */
    private double getFiatValue(TxRecordItem txRecordItem) {
        double coinUsd = txRecordItem.getPriceUsd();
        double usdCurrency = 0;
        try {
            usdCurrency = Double.parseDouble(mAppModel.getCurrencyValue());
        } catch (Exception ignored) {
        }

        double sumAmountUsd = 0;
        if (coinUsd > 1.0E-10 && usdCurrency > 1.0E-10) {
            String sumAmount = StringUtils.balance2Amount(txRecordItem.getCoin(), txRecordItem.getSumAmount());
            try {
                sumAmountUsd = Double.parseDouble(sumAmount);
            } catch (Exception ignored) {
            }
            sumAmountUsd *= coinUsd * usdCurrency;
        }
        return sumAmountUsd;
    }

    /**
     * Each item is added at most once. Matches are tried in order: an exact tx hash ignoring case,
     * a remark substring ignoring case, then the addresses of the linked local record. UTXO input
     * and output addresses are compared case-sensitively; ETH and XRP addresses ignore case. It
     * needs a non-null snapshot.
     */
    private void selectBySearchText(String searchText) {
        this.searchText = searchText;
        List<TxRecordItem> itemList = new ArrayList<>();

        for (TxRecordItem txRecordItem : txListBackupAll) {
            boolean added = false;
            if (searchText.equalsIgnoreCase(txRecordItem.getTxHash())) {
                itemList.add(txRecordItem);
                added = true;
            }
            String remark = txRecordItem.getRemark();
            if (!added && StringUtils.isNotEmpty(remark) && remark.toLowerCase().contains(searchText.toLowerCase())) {
                itemList.add(txRecordItem);
                added = true;
            }

            if (!added && txRecordItem instanceof MsTxRecordItem) {
                TxRecordItem localTxRecordItem = ((MsTxRecordItem) txRecordItem).getLocalTxRecordItem();
                if (localTxRecordItem instanceof EthTxRecordItem) {
                    ETHTransaction transaction = ((EthTxRecordItem) localTxRecordItem).getEthTransaction();
                    String fromAddress = transaction.getFromAddress();
                    String toAddress = transaction.getReceiveAddress();
                    if (searchText.equalsIgnoreCase(fromAddress) || searchText.equalsIgnoreCase(toAddress)) {
                        itemList.add(txRecordItem);
                    }
                } else if (localTxRecordItem instanceof UtxoTxRecordItem) {
                    TxRecord txRecord = ((UtxoTxRecordItem) localTxRecordItem).getTxRecord();
                    boolean matched = false;
                    for (Input input : txRecord.getInputs()) {
                        if (searchText.equals(input.getAddress())) {
                            matched = true;
                        }
                    }
                    for (Output output : txRecord.getOutputs()) {
                        if (searchText.equals(output.getAddress())) {
                            matched = true;
                        }
                    }
                    if (matched) {
                        itemList.add(txRecordItem);
                    }

                } else if (localTxRecordItem instanceof XrpTxRecordItem) {
                    XrpTransaction transaction = ((XrpTxRecordItem) localTxRecordItem).getXrpTransaction();
                    String fromAddress = transaction.getFromAddress();
                    String toAddress = transaction.getToAddress();
                    if (searchText.equalsIgnoreCase(fromAddress) || searchText.equalsIgnoreCase(toAddress)) {
                        itemList.add(txRecordItem);
                    }
                }
            }
        }
        getRecyclerView().post(new Runnable() {

            @Override
            public void run() {
                mInFilteredView = true;
                currentPage = 1;
                loadTxRecordSuccess(itemList);
            }
        });
    }

    @Override
    public void createCsvFileSuccess(Uri path) {
        hideLoading();
        Intent share = ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/csv")
                .setStream(path)
                .setChooserTitle(getString(R.string.download_csv))
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(share);
    }

    @Override
    public void createCsvFileFail(String msg) {
        hideLoading();
        onError(msg);
    }


    private String[] getSelectorStringArray() {
        return getResources().getStringArray(R.array.dialog_ms_tx_selector);
    }

    public String getSearchText() {
        return searchText;
    }

    @Override
    public MsWalletTxRecordMvpPresenter getMvpPresenter() {
        return mMsWalletTxRecordMvpPresenter;
    }

    /**
     * Registers the CSV and TRX presenters with the base fragment alongside the main presenter.
     */
    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mAllTxRecordMvpPresenter);
        addPresenter(mMsTxTrxDetailMvpPresenter);
    }

    @Override
    public void onListItemClick(TitleItem item, int position) {
        if (!(item instanceof TxRecordTitledItem)) {
            return;
        }
        TxRecordTitledItem titledItem = (TxRecordTitledItem) item;
        if (mListener != null) {
            mListener.OnTxRecordItemClick(titledItem.getTxRecordItem());
        }
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Pins header rows that use the same layout as the date header delegate, so the current
        // date stays visible while scrolling.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration
                .Builder(getItemViewLayoutId()).create();
        getRecyclerView().addItemDecoration(decoration);
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 得到当前界面，最后一个子项的位置
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Triggers once the last visible position reaches or passes currentPage *
                    // TX_PAGE_SIZE - 1, for example 29 on page 1 and 59 on page 2.
                    if (lastVisibleItemPosition >= currentPage * TX_PAGE_SIZE - 1) {
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * In the full view, loadMore asks the presenter for the next page. Filtered, batch and web
     * views page locally over txListBackup. Example: with 45 items on page 1, 45 > 30, so page 2
     * renders all 45. On page 2, 45 <= 60 and the call returns.
     */
    private void loadMore() {
        boolean inAllRecordsView = !mInFilteredView && !isForBatchsign() && !isWebMode();
        if (inAllRecordsView) {
            // 全量视图：从 presenter 加载下一页
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    // The page counter moves inside the post, so the render cap and the scroll
                    // threshold grow in step with the request.
                    currentPage++;
                    getMvpPresenter().loadMoreTxRecord();
                }
            });
        } else {
            // 过滤 / 批签 / WebView 视图：纯本地分页，用 txListBackup
            if (txListBackup != null && txListBackup.size() <= currentPage * TX_PAGE_SIZE) {
                return;
            }
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    currentPage++;
                    loadTxRecordSuccess(txListBackup);
                }
            });
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // This fragment itself renders the date headers. The record delegate depends on whether
        // getMsEntity returns an entity. EmptyWrapper shows empty_all_tx_record when there are no
        // rows.
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(getItemViewLayoutId(), this);
        if (getMsEntity() != null) {
            TxRecordMSWalletTitledItemViewDelegate msWalletTitledItemViewDelegate =
                    new TxRecordMSWalletTitledItemViewDelegate(mCustomAppBgColor, mCustomMainTextColor);
            multiItemTypeAdapter.addItemViewDelegate(msWalletTitledItemViewDelegate.getItemViewLayoutId(), msWalletTitledItemViewDelegate);
        } else {
            TxRecordMSWalletTitledItemViewDelegateEx msWalletTitledItemViewDelegate =
                    new TxRecordMSWalletTitledItemViewDelegateEx(mCustomAppBgColor, mCustomMainTextColor);
            multiItemTypeAdapter.addItemViewDelegate(msWalletTitledItemViewDelegate.getItemViewLayoutId(), msWalletTitledItemViewDelegate);
        }
        EmptyWrapper emptyWrapper = new EmptyWrapper(multiItemTypeAdapter);
        emptyWrapper.setEmptyView(R.layout.empty_all_tx_record);
        super.setAdapter(emptyWrapper);
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof AddressTitleItem;
    }

    @Override
    public void convert(ViewHolder holder, TitleItem titleItem, int position) {
        holder.setText(R.id.tv_txhistory_title, titleItem.getTitle());
    }


    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
        mCustomAppBgColor = helper.getColorByAttr(R.attr.custom_attr_app_bg);
        mCustomMainTextColor = helper.getColorByAttr(R.attr.custom_attr_main_text_color);
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        setHasOptionsMenu(true);
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        mMultiSigEntity = (MultiSigEntity) getArguments().getSerializable("arg_multi_sig");
        forBatchSign = (Boolean) getArguments().getSerializable("arg_parameter_general_1");
        searchText = (String) getArguments().getSerializable("arg_parameter_general_2");
        String webTxIds = getArguments().getString(ARG_WEB_TX_IDS);
        if (StringUtils.isNotEmpty(webTxIds)) {
            mWebTxIds = new HashSet<>();
            // 接受 , 或 | 作为分隔
            for (String id : webTxIds.split("[,|]")) {
                try {
                    mWebTxIds.add(Long.parseLong(id.trim()));
                } catch (Exception ignored) {
                }
            }
            mWebAction = getArguments().getInt(ARG_WEB_ACTION, 0);
        }
        mWallet.__setDaoSession(getApp().getDaoSession());
        if (mMultiSigEntity != null) {
            mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
        }

        mWallets.add(mWallet);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getCoin() != null) {
            initCoinStrategy();
            mMsTxTrxDetailMvpPresenter.setCoinStrategy(mCoinStrategy);
        }
        mSelectNumber = getSelectorStringArray().length - 1;

    }

    @Override
    public void initData() {
        if (getWallet().getVersion() > 1000L) {
            showLoading();
        }
        // 批签 / WebView 入口不走搜索快照，直接加载列表
        boolean batchOrWeb = isForBatchsign() || isWebMode();
        if (!batchOrWeb && StringUtils.isNotEmpty(searchText)) {
            String capturedSearch = this.searchText;
            ensureSnapshotThen(() -> selectBySearchText(capturedSearch));
        } else {
            loadTxRecord();
        }
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public MultiSigEntity getMsEntity() {
        if (mBatchGroups != null) {
            MsTxEntity tx = getMsTxEntity();
            if (tx != null) {
                MultiSigEntity mse = getMultiSigForTx(tx);
                if (mse != null) return mse;
            }
        }
        return mMultiSigEntity;
    }

    @Override
    public boolean isForBatchsign() {
        return forBatchSign || mBatchSignInPlace;
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    /**
     * Renders a list and may start the web batch check. A null list is ignored. In web mode, only
     * multisig items whose id is in mWebTxIds are kept.
     */
    @Override
    public void loadTxRecordSuccess(List<? extends TxRecordItem> list) {
        if (list == null) {
            return;
        }
        if (mWebTxIds != null) {
            List<TxRecordItem> filtered = new ArrayList<>();
            for (TxRecordItem item : list) {
                if (item instanceof MsTxRecordItem) {
                    Long msTxId = ((MsTxRecordItem) item).getMsTxEntity().getMsTxId();
                    if (msTxId != null && mWebTxIds.contains(msTxId)) {
                        filtered.add(item);
                    }
                }
            }
            list = filtered;
        }
        // List equals compares element by element, so the same content on the same page is not
        // rendered twice.
        if (txListBackup != null && txListBackup.equals(list)
                && currentPageLast == currentPage) {
            return;
        }
        txListBackup = list;
        currentPageLast = currentPage;

        // 批签 / WebView 模式下本地无快照时，把这份列表也存一份作为快照
        if (txListBackupAll == null && (isForBatchsign() || isWebMode())) {
            txListBackupAll = list;
            if (StringUtils.isNotEmpty(searchText)) {
                selectBySearchText(searchText);
                return;
            }
        }

        int pageSize = 0;
        Set<String> titleSet = new HashSet<>();
        List<TitleItem> datas = new ArrayList<>();
        for (TxRecordItem txRecordItem : list) {
            String date = DateUtils.getDateTitle(txRecordItem.getCreatedTime());
            // An empty date title is replaced by the today label, and records are then grouped
            // under that label.
            if (date.equals("")) {
                date = getString(R.string.today);
            }
            TitleItem titleItem = new AddressTitleItem(date);
            if (!titleSet.contains(date)) {
                titleSet.add(date);
                datas.add(titleItem);
            }
            datas.add(new TxRecordTitledItem(txRecordItem).setTitle(date));
            pageSize++;
            // Only records are counted, not headers. Example: page 2 stops after 60 records,
            // however many date headers were inserted among them.
            if (pageSize >= TX_PAGE_SIZE * currentPage) {
                break;
            }
        }

        setDatas(datas);
        hideLoading();

        // WebView 跳转：列表装载完成后自动触发确认对话框
        maybeRunWebBatchAction();
    }

    /**
     * WebView 批量操作：列表首次装载后弹确认对话框，用户点击才真正执行。
     * 对照校验：只要有一个传入的 msTxId 不在当前列表中，就弹错误并退出。
     */
    private void maybeRunWebBatchAction() {
        // The flag is set before the view check, so a missing view cancels the web action for good
        // instead of retrying.
        if (mWebTxIds == null || mWebActionTriggered) return;
        mWebActionTriggered = true;
        if (getView() == null) return;

        // Runs after 400 ms and checks again that the fragment is still attached, since it may
        // have detached during the delay.
        getView().postDelayed(() -> {
            if (!isAttatched()) return;

            // 1. 按钱包拉原始 TX，对照 web payload
            Set<Long> rawTxIds = new HashSet<>();
            List<MsTxEntity> rawTxs = mMultiSigModel
                    .getMsTxEntitysRawByWalletName(mWallet.getName());
            if (rawTxs != null) {
                for (MsTxEntity rtx : rawTxs) {
                    if (rtx != null && rtx.getMsTxId() != null) rawTxIds.add(rtx.getMsTxId());
                }
            }

            // 2. 当前列表中的 msTxIds
            Set<Long> displayedTxIds = new HashSet<>();
            // In web mode this snapshot is the id-filtered first list, so it holds only requested
            // ids that loaded.
            List<? extends TxRecordItem> current = txListBackupAll;
            if (current != null) {
                for (TxRecordItem item : current) {
                    if (item instanceof MsTxRecordItem) {
                        Long msTxId = ((MsTxRecordItem) item).getMsTxEntity().getMsTxId();
                        if (msTxId != null) displayedTxIds.add(msTxId);
                    }
                }
            }

            // 3. 校验每个 webId
            for (Long webId : mWebTxIds) {
                // The first requested id that is missing from the list stops the check. An id
                // found in the database shows the status-mismatch message; an id that is absent
                // shows the not-synced message.
                if (displayedTxIds.contains(webId)) continue; // 一切正常
                if (rawTxIds.contains(webId)) {
                    // DB 里有，列表里没有 → 状态不匹配
                    showWebErrorAndExit(getString(R.string.ms_tx_status_mismatch, String.valueOf(webId)));
                } else {
                    // DB 里都没有 → 未同步到当前钱包
                    showWebErrorAndExit(getString(R.string.ms_tx_not_synced, String.valueOf(webId)));
                }
                return;
            }

            // 4. 一切校验通过 → 弹二次确认
            if (txListBackupAll == null || txListBackupAll.size() == 0) {
                return;
            }
            // An action of 2 leads to reject without a password. Any other value leads to agree,
            // which asks for the wallet password first.
            if (mWebAction == 2) {
                MessageConfirmDialog.newInstance(
                                getString(R.string.title_dialog_please_confirm),
                                getString(R.string.reject_all_ask),
                                getString(R.string.btn_reject_all),
                                R.color.red, false)
                        .setConfirmDialogClickListener((dialog, id) -> {
                            if (id == R.id.dialog_btn_positive) {
                                dialog.dismiss();
                                doBatchReject();
                            }
                        }).show(getChildFragmentManager(), "MessageConfirmDialog");
            } else {
                MessageConfirmDialog.newInstance(
                                getString(R.string.title_dialog_please_confirm),
                                getString(R.string.agree_all_ask),
                                getString(R.string.btn_agree_all),
                                R.color.blue, false)
                        .setConfirmDialogClickListener((dialog, id) -> {
                            if (id == R.id.dialog_btn_positive) {
                                dialog.dismiss();
                                doBatchAgree();
                            }
                        }).show(getChildFragmentManager(), "MessageConfirmDialog");
            }
        }, 400);
    }

    /** 错误提示弹框 → 用户确认后退出 activity。 */
    private void showWebErrorAndExit(String message) {
        // Either button dismisses the dialog and finishes the host activity, so web mode never
        // continues after a payload mismatch.
        MessageConfirmDialog.newInstance(
                        getString(R.string.dialog_title_tips),
                        message,
                        getString(R.string.btn_confirm),
                        true)
                .setConfirmDialogClickListener((dialog, id) -> {
                    dialog.dismiss();
                    if (getActivity() != null) getActivity().finish();
                })
                .show(getChildFragmentManager(), "MessageConfirmDialog");
    }

    /**
     * Resets the batch index, the page and both lists, drops the presenter caches and reloads. In
     * batch mode the first list loaded again becomes the new snapshot.
     */
    private void reloadForBatch() {
        currentMsTxIndex = 0;
        currentPage = 1;
        txListBackup = null;
        txListBackupAll = null;
        getMvpPresenter().clearAllTxCaches();
        loadTxRecord();
    }

    /**
     * 进入当前钱包批量签名模式：切换菜单，清空缓存并重新加载列表。
     */
    private void startInPlaceBatchSign() {
        // Turning on the in-place flag switches isForBatchsign, the menu, paging and event
        // handling into batch mode. Clearing txListBackupAll lets the next loaded list become the
        // batch snapshot.
        mBatchSignInPlace = true;
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
        getMvpPresenter().clearAllTxCaches();
        txListBackup = null;
        txListBackupAll = null;
        currentPage = 1;
        showLoading();
        loadTxRecord();
    }

    // ===== 批量签名（WebView批量、同意/拒绝）=====

    private void showBatchOperationDialog() {
        // Does nothing without a snapshot. Agree, reject and CSV have levels 0, 1 and 2.
        // Confirmation dialogs open 300 ms after the selection.
        List<? extends TxRecordItem> txList = txListBackupAll;
        if (txList == null || txList.size() == 0) {
            return;
        }
        ArrayList<GeneralIntLevel> levels = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> contents = new ArrayList<>();
        titles.add(getString(R.string.btn_agree_all));
        contents.add(getString(R.string.agree_all_description));
        levels.add(new GeneralIntLevel(false, 0, 0));
        titles.add(getString(R.string.btn_reject_all));
        contents.add(getString(R.string.reject_all_description));
        levels.add(new GeneralIntLevel(false, 1, 1));
        titles.add("CSV");
        contents.add(getString(R.string.download_csv));
        levels.add(new GeneralIntLevel(false, 2, 2));
        SelectGeneralIntLevelDailog levelDailog = SelectGeneralIntLevelDailog.newInstance(levels, titles, contents,
                new GeneralIntLevel(false, -1, -1), getString(R.string.operation_type));
        levelDailog.setOnListItemClickListener((item, position) -> {
            int levelValue = item.getLevel();
            if (levelValue == 0) {
                // 批量同意：先弹 MessageConfirmDialog 二次确认，再弹 PwdDialogFragment。
                getView().postDelayed(() -> {
                    MessageConfirmDialog.newInstance(
                                    getString(R.string.title_dialog_please_confirm),
                                    getString(R.string.agree_all_ask),
                                    getString(R.string.btn_agree_all),
                                    R.color.blue, false)
                            .setConfirmDialogClickListener((dialog, id) -> {
                                if (id == R.id.dialog_btn_positive) {
                                    dialog.dismiss();
                                    doBatchAgree();
                                }
                            })
                            .show(getChildFragmentManager(), "MessageConfirmDialog");
                }, 300);
            } else if (levelValue == 1) {
                // 批量拒绝：仅 MessageConfirmDialog 二次确认，无需密码。
                getView().postDelayed(() -> {
                    MessageConfirmDialog.newInstance(
                                    getString(R.string.title_dialog_please_confirm),
                                    getString(R.string.reject_all_ask),
                                    getString(R.string.btn_reject_all),
                                    R.color.red, false)
                            .setConfirmDialogClickListener((dialog, id) -> {
                                if (id == R.id.dialog_btn_positive) {
                                    dialog.dismiss();
                                    doBatchReject();
                                }
                            })
                            .show(getChildFragmentManager(), "MessageConfirmDialog");
                }, 300);
            } else if (levelValue == 2) {
                // Unlike the filter menu, this CSV export sends the whole snapshot without the
                // 1000-item cap.
                showLoading();
                mAllTxRecordMvpPresenter.createCsvFile(txListBackupAll);
            }
        });
        levelDailog.show(getChildFragmentManager(), "SelectGeneralIntLevelDailog");
    }

    private void doBatchAgree() {
        // Blanks the seed and private key fields of the held wallet object before asking for the
        // password. Signing starts only from onPwdConfirmed.
        Wallet w = mWallet;
        w.setSeedHex("");
        w.setPrivateKey("");
        showBatchSignPwdDialog();
    }

    /**
     * Reject goes straight to grouping, with option 2 and no password.
     */
    private void doBatchReject() {
        startBatchGroups(2);
    }

    /**
     * Builds the groups from the snapshot and starts at group 0. mDidBatch records that a batch
     * ran. With no eligible transactions, the groups are cleared and loading is hidden without a
     * completion dialog.
     */
    private void startBatchGroups(int option) {
        mBatchOption = option;
        mDidBatch = true;
        mBatchGroups = buildBatchGroups();
        mGroupIndex = 0;
        if (mBatchGroups.isEmpty()) {
            mBatchGroups = null;
            hideLoading();
            return;
        }
        processCurrentGroup();
    }

    /**
     * 处理 mBatchGroups[mGroupIndex]：按 coin 类型分流到对应 executor。
     * 所有分组处理完后调用 {@link #onAllGroupsDone()}。
     */
    private void processCurrentGroup() {
        // Runs each group in turn until the index passes the last group. A TRX group confirms
        // through the TRX presenter; any other group passes its multisig entities to the
        // coordinator.
        if (mBatchGroups == null || mGroupIndex >= mBatchGroups.size()) {
            onAllGroupsDone();
            return;
        }
        currentMsTxIndex = 0;
        _lastShowingLoadingEnd = 0;
        // 累加前面所有 group 的 size 得到本 group 在全列表中的起始偏移
        mGroupBaseOffset = 0;
        // Example: with earlier groups of 12 and 40, group 2 starts at offset 52, and its first
        // label reads #53.
        for (int i = 0; i < mGroupIndex; i++) mGroupBaseOffset += mBatchGroups.get(i).size();

        List<TxRecordItem> group = mBatchGroups.get(mGroupIndex);
        Coin coin = groupCoin(group);

        if (coin != null && CoinType.isTrxorTrc20(coin)) {
            // TRX 走 confrimMsTx(option) 流程，由 confirmMsTxSuccess 驱动下一笔
            _lastShowingLoadingEnd = Math.min(BATCH_SIZE, group.size());
            showLoading(batchLoadingText(1, _lastShowingLoadingEnd));
            // The strategy is set per group, because groups of one batch can hold different coins.
            mMsTxTrxDetailMvpPresenter.setCoinStrategy(CoinStrategyManager.of(coin));
            mMsTxTrxDetailMvpPresenter.confrimMsTx(mBatchOption);
        } else {
            showLoading(batchLoadingText(1, 1));
            List<MsTxEntity> entities = new ArrayList<>();
            for (TxRecordItem it : group) {
                if (it instanceof MsTxRecordItem) {
                    entities.add(((MsTxRecordItem) it).getMsTxEntity());
                }
            }
            // The coordinator reports back through onBatchProgress, onBatchFinished and
            // onBatchError, and onBatchFinished moves on to the next group.
            getBatchCoordinator().start(entities, mBatchOption);
        }
    }

    /** 生成批量 loading 文案：若 start>=end 只显示 #n，否则 #s-e。 */
    private String batchLoadingText(int viewStart, int viewEnd) {
        // Example: at offset 52, the range (1, 30) gives "#53-82..." and (5, 5) gives "#57...".
        int globalStart = mGroupBaseOffset + viewStart;
        int globalEnd = mGroupBaseOffset + viewEnd;
        if (globalStart >= globalEnd) return "#" + globalStart + "...";
        return "#" + globalStart + "-" + globalEnd + "...";
    }

    /**
     * Clears the groups so the getters fall back to the snapshot. The completion dialog is titled
     * by mBatchOption, and closing it reloads the list.
     */
    private void onAllGroupsDone() {
        mBatchGroups = null;
        hideLoading();
        CompleteDialog.newInstance(mBatchOption == 1 ?
                getResources().getString(R.string.success_sign_ms_tx) :
                getResources().getString(R.string.btn_ms_rejected)).setCompleteListener(() -> reloadForBatch()).show(getChildFragmentManager());
    }

    /**
     * 把当前快照中符合签名条件的交易按 (multisig地址, coin.id) 分组。
     */
    private List<List<TxRecordItem>> buildBatchGroups() {
        // LinkedHashMap keeps groups in the order their first item appears. Only multisig items
        // with a whitelisted coin are taken. The key is the address, a colon and the coin id, for
        // example "addr:5". A missing entity gives an empty address, and a null id is written as
        // "null".
        LinkedHashMap<String, List<TxRecordItem>> map = new LinkedHashMap<>();
        List<? extends TxRecordItem> all = txListBackupAll;
        if (all == null) return new ArrayList<>();
        for (TxRecordItem item : all) {
            if (!(item instanceof MsTxRecordItem)) continue;
            MsTxEntity entity = ((MsTxRecordItem) item).getMsTxEntity();
            if (entity == null) continue;
            Coin coin = entity.getCoin();
            if (!isBatchSignable(coin)) continue;
            MultiSigEntity mEntity = getMultiSigForTx(entity);
            String addr = mEntity != null ? mEntity.getAddress() : "";
            Long coinId = coin != null ? coin.getId() : null;
            String key = addr + ":" + String.valueOf(coinId);
            List<TxRecordItem> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            group.add(item);
        }
        return new ArrayList<>(map.values());
    }

    /** 从分组中取 coin（取第一个 MsTxRecordItem.entity.coin，可能为 null）。 */
    private Coin groupCoin(List<TxRecordItem> group) {
        // Returns the coin of the first multisig item with an entity, or null, which sends the
        // group to the coordinator path.
        if (group == null) return null;
        for (TxRecordItem it : group) {
            if (it instanceof MsTxRecordItem) {
                MsTxEntity te = ((MsTxRecordItem) it).getMsTxEntity();
                if (te != null) return te.getCoin();
            }
        }
        return null;
    }

    @Override
    public void loadTxRecordFail() {
        onError(R.string.fail_get_tx_record);
    }

    /**
     * 加载全部交易记录。
     */
    public void loadTxRecord() {
        getMvpPresenter().loadAllTxRecord();
    }

    /**
     * 防抖触发 reload，吸收短时间内多个 event 的突发。
     */
    private void scheduleDebouncedReload() {
        // Removing the callback before posting keeps at most one pending reload at any time.
        mainHandler.removeCallbacks(mDebouncedReload);
        mainHandler.postDelayed(mDebouncedReload, RELOAD_DEBOUNCE_MS);
    }

    @Override
    public boolean isWebMode() {
        return mWebTxIds != null;
    }

    // ===== 快照加载门禁 =====

    /**
     * 确保已拿到快照 txListBackupAll 后再执行 action。
     * - 已有快照：直接执行；
     * - 无快照：showLoading + 触发 loadSnapshot，加载完成在 loadSnapshotSuccess 里继续执行 pending action。
     */
    private void ensureSnapshotThen(Runnable action) {
        // A second call made before the snapshot arrives replaces the pending action, so only the
        // newest action runs. Statistics and CSV use the same limit as the filters.
        if (mSnapshotLoaded && txListBackupAll != null) {
            if (action != null) action.run();
            return;
        }
        mPendingSnapshotAction = action;
        showLoading();
        getMvpPresenter().loadSnapshot(SNAPSHOT_LIMIT_FILTER);
    }

    @Override
    public void loadSnapshotSuccess(List<? extends TxRecordItem> txList) {
        if (!mStatsLoadingFlow) hideLoading();
        txListBackupAll = txList;
        mSnapshotLoaded = true;
        Runnable action = mPendingSnapshotAction;
        mPendingSnapshotAction = null;
        if (action != null && isAttatched()) {
            action.run();
        }
    }

    // ===== 事件订阅 =====

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParsedMsTxSuccessEvent(ParsedMsTxSuccessEvent event) {
        // Ignored during batch signing so that a reload cannot swap the list under the running
        // indices. Events for other wallets are ignored, and a match schedules a debounced reload.
        if (getWallet() == null || event == null || event.getWallet() == null) {
            return;
        }
        // 批签流程中不自动刷新
        if (isForBatchsign()) {
            return;
        }
        if (getWallet().getId().equals(event.getWallet().getId())) {
            scheduleDebouncedReload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsTxEvent(UpdateMsTxEvent event) {
        if (getWallet() == null || event == null || event.getWallet() == null) {
            return;
        }
        // 批签流程中不自动刷新
        if (isForBatchsign()) {
            return;
        }
        if (getWallet().getId().equals(event.getWallet().getId())) {
            scheduleDebouncedReload();
        }
    }

    // ===== MsTxDetailMvpView 批签回调 =====

    @Override
    public void confirmMsTxFail(String msg, int option) {
        // One TRX failure stops the whole batch: the groups are cleared, the message is shown and
        // the list reloads from the start.
        mBatchGroups = null;
        onError(msg);
        reloadForBatch();
    }

    @Override
    public void confirmMsTxSuccess(int option) {
        currentMsTxIndex++;
        List<? extends TxRecordItem> scope = batchScope();
        int total = scope == null ? 0 : scope.size();
        boolean isLastOfGroup = currentMsTxIndex >= total;
        if (isLastOfGroup) {
            // 当前组走完，推进到下一组
            mGroupIndex++;
            processCurrentGroup();
            return;
        }
        if (option == 1) {
            mainHandler.post(nextStep);
        } else {
            showLoading();
            mMsTxTrxDetailMvpPresenter.confrimMsTx(option);
        }
    }

    // ===== WalletBatchSignHost 实现 =====

    /** 当前分组内剩余待签笔数（不含当前正在处理的那笔）。 */
    @Override
    public int getLfetBatchSignCount() {
        // Example: with a total of 10 and an index of 3, it returns 6. Past the end it returns 0,
        // never a negative value.
        List<? extends TxRecordItem> scope = batchScope();
        int total = scope == null ? 0 : scope.size();
        int remaining = total - currentMsTxIndex - 1;
        return Math.max(remaining, 0);
    }

    /** 当前分组 [currentMsTxIndex, currentMsTxIndex+BATCH_SIZE) 的 msTxIds 列表（用 | 连接）。 */
    @Override
    public String getMsTxIdsBatch() {
        // Example: with an index of 0 and 45 items, it returns the ids of items 0 to 29 joined by
        // a pipe. Non-multisig items add neither an id nor a separator.
        List<? extends TxRecordItem> scope = batchScope();
        if (scope == null || scope.size() == 0) return "";
        int total = scope.size();
        int end = Math.min(currentMsTxIndex + BATCH_SIZE, total);
        StringBuilder builder = new StringBuilder();
        for (int i = currentMsTxIndex; i < end; i++) {
            TxRecordItem item = scope.get(i);
            if (item instanceof MsTxRecordItem) {
                if (builder.length() > 0) builder.append("|");
                builder.append(((MsTxRecordItem) item).getMsTxEntity().getMsTxId());
            }
        }
        return builder.toString();
    }

    /**
     * Opens the shared password dialog when a presenter asks for the trade password.
     */
    @Override
    public void requireTradePwd() {
        showSignPwdDialog();
    }

    /**
     * Created once and reused. It opens 300 ms later and only when it is not already showing.
     */
    private void showSignPwdDialog() {
        if (mPwdDialogFragment == null) {
            initPwdDialog();
        }
        if (!mPwdDialogFragment.isShowing()) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPwdDialogFragment.show(getChildFragmentManager(), "PwdDialogFragment");
                }
            }, 300);
        }
    }

    /**
     * Confirming restarts at index 0 and confirms with option 1 through the TRX presenter.
     * Cancelling hides loading. A failed password leaves handling to the dialog.
     */
    private void initPwdDialog() {
        mPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd),
                getWallet().getWalletId(),
                getWallet());

        mPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {

            @Override
            public void onPwdConfirmed(String pwd) {
                mPwdDialogFragment.dismissDialog("PwdDialogFragment");
                currentMsTxIndex = 0;
                showLoading();
                mMsTxTrxDetailMvpPresenter.confrimMsTx(1);
            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }

            @Override
            public void onPwdFail() {
            }
        });
    }

    @Override
    public void initCoinStrategy() {
        if (getCoin() != null) {
            mCoinStrategy = CoinStrategyManager.of(getCoin());
        }
    }

    /**
     * 批量中按当前 tx 的 coin 取策略，否则回退到 mCoinStrategy。
     */
    @Override
    public CoinStrategy getCoinStrategy() {
        // The strategy is built per call from the current transaction's coin. It falls back to the
        // init strategy outside a batch or when that coin is null.
        if (mBatchGroups != null) {
            Coin coin = getCoin();
            if (coin != null) return CoinStrategyManager.of(coin);
        }
        return mCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        return getCoinStrategy() != null;
    }

    @Override
    public Coin getCoin() {
        if (mBatchGroups != null) {
            MsTxEntity tx = getMsTxEntity();
            if (tx != null && tx.getCoin() != null) {
                return tx.getCoin();
            }
        }
        return mMultiSigEntity != null ? mMultiSigEntity.getCoin() : null;
    }

    @Override
    public MsTxEntity getMsTxEntity() {
        List<? extends TxRecordItem> scope = batchScope();
        if (scope == null || currentMsTxIndex < 0 || currentMsTxIndex >= scope.size()) {
            return null;
        }
        TxRecordItem item = scope.get(currentMsTxIndex);
        if (item instanceof MsTxRecordItem) {
            return ((MsTxRecordItem) item).getMsTxEntity();
        }
        return null;
    }

    /** 当前驱动批量迭代器使用的数据列表：有分组用分组，否则用快照全列表。 */
    private List<? extends TxRecordItem> batchScope() {
        // A group index past the last group also falls back to the snapshot, which is the case
        // once processCurrentGroup has run out of groups.
        if (mBatchGroups != null && mGroupIndex >= 0 && mGroupIndex < mBatchGroups.size()) {
            return mBatchGroups.get(mGroupIndex);
        }
        return txListBackupAll;
    }

    /**
     * TRON 签名回传入口：转给 TRX 专用 presenter.trxMultiSigReturned。
     */
    public void trxMultiSigReturned(String tradeHashStr) {
        // Lets the host pass a returned TRON signature hash on to the TRX presenter.
        mMsTxTrxDetailMvpPresenter.trxMultiSigReturned(tradeHashStr);
    }

    // ===== 批量签名通用流程 =====

    /** 懒加载批量签名协调器。 */
    private WalletBatchSignCoordinator getBatchCoordinator() {
        // Created on first use, with this fragment as host and all four detail presenters.
        // onDestroyView releases it.
        if (mBatchCoordinator == null) {
            mBatchCoordinator = new WalletBatchSignCoordinator(
                    this,
                    mMsTxEthDetailMvpPresenter,
                    mMsTxConfirmSolMvpPresenter,
                    mMsTxUtxoDetailMvpPresenter,
                    mMsTxTrxDetailMvpPresenter);
        }
        return mBatchCoordinator;
    }

    /** 允许进入批量签名分组（同 (multisig地址, Coin)）的链白名单。 */
    private static boolean isBatchSignable(Coin coin) {
        // Checked in order: TRX or TRC20, EVM-like, SOL or SPL, then any coin type flagged as
        // UTXO. A null coin or a null coin type is rejected.
        if (coin == null) return false;
        if (CoinType.isTrxorTrc20(coin)) return true;
        if (CoinType.isEthorBscLike(coin)) return true;
        if (CoinType.isSolorSpl20(coin)) return true;
        return coin.getCoinType() != null && coin.getCoinType().isUtxo();
    }

    /**
     * A new dialog is built on every call, so each batch agree asks for the password again.
     * Confirming starts the groups with option 1.
     */
    private void showBatchSignPwdDialog() {
        mBatchPwdDialogFragment = PwdDialogFragment.newInstance(
                getString(R.string.dialog_title_wallet_pwd),
                getWallet().getWalletId(),
                getWallet());
        mBatchPwdDialogFragment.setOnPwdValidatedListener(new PwdDialogFragment.OnPwdValidatedListener() {
            @Override
            public void onPwdConfirmed(String pwd) {
                mBatchPwdDialogFragment.dismissDialog("PwdDialogFragment");
                showLoading();
                startBatchGroups(1);
            }

            @Override
            public void onDialogCanceled() {
                hideLoading();
            }

            @Override
            public void onPwdFail() {
            }
        });
        if (getView() != null) {
            getView().postDelayed(() -> mBatchPwdDialogFragment.show(getChildFragmentManager(), "PwdDialogFragment"), 300);
        } else {
            mBatchPwdDialogFragment.show(getChildFragmentManager(), "PwdDialogFragment");
        }
    }

    /** SOL 单笔签名回调，转发给批量签名协调器。 */
    public void approveTransactionReturnedForSol(String txSignature) {
        // Ignored until a coordinator exists, so the SOL result only takes effect during a
        // coordinator batch.
        if (mBatchCoordinator != null) {
            mBatchCoordinator.onSolApproveReturned(txSignature);
        }
    }

    // ===== WalletBatchSignHost 实现 =====

    @Override
    public Wallet getBatchWallet() {
        return mWallet;
    }

    @Override
    public MultiSigEntity getMultiSigForTx(MsTxEntity tx) {
        // 优先使用外层提供的 mMultiSigEntity；
        // 若未提供，从 tx.getMultiSigEntity() 取出（DB 关联数据）。
        if (mMultiSigEntity != null) {
            mMultiSigEntity.__setDaoSession(getApp().getDaoSession());
            return mMultiSigEntity;
        }
        if (tx != null) {
            MultiSigEntity me = tx.getMultiSigEntity();
            if (me != null) {
                me.__setDaoSession(getApp().getDaoSession());
                return me;
            }
        }
        return null;
    }

    @Override
    public void onBatchProgress(int processed, int total) {
        showLoading(batchLoadingText(processed, processed));
    }

    @Override
    public void onBatchFinished(int approved, int rejected, int failed) {
        mGroupIndex++;
        processCurrentGroup();
    }

    @Override
    public void onBatchError(String msg, int finished, int processed, int total) {
        mBatchGroups = null;
        hideLoading();
        if (com.brarenia.www.common.utils.StringUtils.isNotEmpty(msg)) {
            onError(msg);
        } else {
            onError(getString(R.string.batch_stopped_at, String.valueOf(processed)));
        }
        reloadForBatch();
    }

    @Override
    public void onBatchNeed001Sol(String solAddress) {
        hideLoading();
        MessageConfirmDialog.newInstance(
                        getString(R.string.dialog_title_tips),
                        String.format(getString(R.string.trx_multisig_needs_001sol_fee), solAddress),
                        getString(R.string.btn_copy_address),
                        false)
                .setConfirmDialogClickListener((dialog, id) -> {
                    if (id == R.id.dialog_btn_positive) {
                        UIHelper.copy(getBaseActivity(), solAddress);
                        showMessage(R.string.copy_address);
                    }
                })
                .show(getChildFragmentManager(), "MessageConfirmDialog");
    }

    @Override
    public void onBatchOfflineSignNotSupported() {
        hideLoading();
        onError(R.string.batch_offline_sign_unsupported);
    }

    @Override
    public void onBatchTxDone(MsTxEntity msTxEntity, int option) {
    }

    @Override
    public void onDestroyView() {
        // 取消未触发的防抖 reload，避免 Fragment 销毁后再触发加载
        mainHandler.removeCallbacks(mDebouncedReload);
        if (mBatchCoordinator != null) {
            mBatchCoordinator.release();
        }
        super.onDestroyView();
    }

    // ---- 未使用的 MsTxDetailMvpView 回调：保留默认空实现 ----
    @Override
    public void getMsEntityFail() {
    }

    @Override
    public void loadMsTxEntitySuccess(MsTxEntity msTxEntity) {
    }

    @Override
    public void loadMsTxEntityFail() {
    }

    @Override
    public int getRefreshSchemeColor() {
        return R.color.black;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_txhistory_title;
    }

    @Override
    public void getUnConfirmedMsTxsSuccess(List<MsTxEntity> msTxEntities) {
    }

    @Override
    public void getUnConfirmedMsTxsFail(String message) {
    }

    @Override
    public void offlineSignJsonStrSuccess(String body) {
    }

    @Override
    public void offlineSignJsonStrFail() {
    }

    @Override
    public void getCoinFail() {
    }

    @Override
    public void getMsTxEntityFail() {
    }

    @Override
    public void handledOwnerSuccess(List<TxOwner> txOwners) {
    }

    @Override
    public void handledOwnerFail() {
    }

    @Override
    public void sameDestinationCountBeforeDateReturned(long count) {
    }

    @Override
    public void sameDestinationCountBeforeDateFail() {
    }
}
