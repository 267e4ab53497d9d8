/*
 * Shows one wallet's transaction history as a paged list grouped under pinned date headers,
 * optionally narrowed to the coin passed in. Results from the presenter arrive in
 * loadTxRecordSuccess, which filters them by coin, keeps the filtered list in txListBackup and the
 * source set for filtering in txListBackupAll, and renders the first currentPage × 30 rows. The
 * year/month, status, search, CSV export and stats actions first call ensureFullThen. It asks the
 * presenter once for the full record set and holds one pending action until the next
 * loadTxRecordSuccess marks the load complete. A ParsedTxEvent for this wallet resets all filter
 * and load flags and reloads after an 800 ms debounce.
 */
package com.brarenia.www.ui.wallet.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eventbus.ParsedTxEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.manage.address.AddressTitleItem;
import com.brarenia.www.ui.wallet.stats.StatsPeriod;
import com.brarenia.www.ui.wallet.stats.TxStatsActivity;
import com.brarenia.www.ui.wallet.stats.TxStatsBundle;
import com.brarenia.www.ui.wallet.stats.TxStatsHelper;
import com.brarenia.www.ui.widget.dialog.input.GeneralOneInputDialogFragment;
import com.brarenia.www.ui.widget.dialog.select.SelectGeneralStringDailog;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements two view contracts because two presenters report here: mWalletTxRecordMvpPresenter
 * drives the list, while mAllTxRecordMvpPresenter is used only for CSV export, whose outcome
 * returns through createCsvFileSuccess and createCsvFileFail.
 */
public class WalletTxRecordFragment extends BaseListFragment<TitleItem, WalletTxRecordMvpPresenter> implements WalletTxRecordMvpView, RecentTxRecordMvpView {

    private static final String TAG = "WalletTxRecordFragment";

    /**
     * Page n shows at most n × 30 transaction rows, with headers not counted; the scroll listener
     * asks for the next page once the last visible position reaches n × 30 − 1, for example
     * position 29 on page 1.
     */
    public static final int TX_PAGE_SIZE = 30;
    /**
     * Request code for TxStatsActivity, matched in onActivityResult to pick up an address
     * drill-down.
     */
    private static final int REQ_TX_STATS = 7021;

    /**
     * Window within which repeated ParsedTxEvents collapse into a single reload.
     */
    private static final long RELOAD_DEBOUNCE_MS = 800L;

    /**
     * Bound to the main looper so the debounced reload touches views on the UI thread; its
     * callback is removed in onDestroyView.
     */
    private final Handler mReloadHandler = new Handler(Looper.getMainLooper());
    /**
     * Resets every filter and expansion flag and nulls txListBackupAll, so the next
     * loadTxRecordSuccess treats its result as a first load and rebuilds the source list from
     * scratch.
     */
    private final Runnable mDebouncedReload = new Runnable() {
        @Override
        public void run() {
            // Skips the reload if the fragment was detached during the debounce window or has no
            // wallet.
            if (!isAttatched() || getWallet() == null) {
                return;
            }
            getMvpPresenter().clearAllTxCaches();
            mInFilteredView = false;
            mFullLoaded = false;
            mFullLoading = false;
            mPendingFullAction = null;
            mStatsLoadingFlow = false;
            txListBackupAll = null;
            currentPage = 1;
            initData();
        }
    };

    // 过滤视图 = 当前展示的是过滤后的子集（状态/搜索文本/年月/地址下钻）
    private boolean mInFilteredView = false;
    // 是否已经把 txListBackupAll 拉到全量
    private boolean mFullLoaded = false;
    // 是否正在扩容加载中
    private boolean mFullLoading = false;
    // 扩容加载完成后需要额外执行的延迟动作（筛选 / 统计 等）
    private Runnable mPendingFullAction = null;

    // 统计图使用的流水上限，超出部分截断
    private static final int SNAPSHOT_LIMIT_STATS = 20000;
    /**
     * A CSV export includes only the first 1000 records of the full list.
     */
    private static final int SNAPSHOT_LIMIT_CSV = 1000;
    // 按年月过滤时达到该数量给出提示
    private static final int SNAPSHOT_LIMIT_FILTER = 50000;

    /** 按当前币种过滤后的流水 */
    private List<TxRecordItem> txListBackup = null;
    /** 全量流水（统计/搜索/过滤的数据源） */
    private List<TxRecordItem> txListBackupAll = null;
    /**
     * The last list rendered and the page it was rendered for; an equal list arriving for the same
     * page skips re-rendering.
     */
    private List<? extends TxRecordItem> txListLast = null;
    private int currentPage = 1;
    private int currentPageLast = 1;

    /**
     * Host activity callback for row taps; set in onAttach and cleared in onDetach.
     */
    private OnTxRecordItemClickListener mListener;

    /**
     * The third argument becomes the initial searchText; when it is non-empty, initData loads the
     * full set and shows only the matches.
     */
    public static WalletTxRecordFragment newInstance(Wallet wallet, Coin coin, String v) {
        WalletTxRecordFragment fragment = new WalletTxRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_wallet", wallet);
        args.putSerializable("arg_tab_coin", coin);
        args.putSerializable("arg_parameter_general_1", v);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host makes attaching throw.
        if (context instanceof OnTxRecordItemClickListener) {
            mListener = (OnTxRecordItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTxRecordItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.selector_menu, menu);
        UIHelper.tintMenuIcons(getContext(), menu, R.id.action_stats, R.id.action_selector);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // While the full set is still missing, mStatsLoadingFlow keeps loadTxRecordSuccess from
        // hiding the spinner, so one loading indicator covers both the full load and the stats
        // build in launchStats.
        if (itemId == R.id.action_stats) {
            // 统计图必须基于全量流水：未扩容就先展示扩容 loading，扩容完成后自动打开
            mStatsLoadingFlow = !mFullLoaded;
            ensureFullThen(this::launchStats);
            return true;
        } else if (itemId == R.id.action_selector) {
            // The four entries from getFilterStringArray map, in order, to cases 0 to 3 below:
            // date, status, search and CSV export.
            topFilterDialog = ListSelectDialog.newInstance(getFilterStringArray());
            topFilterDialog.setOnListItemClickListener(
                    (title, which) -> {
                        topFilterDialog.dismiss();
                        switch (which) {
                            case 0:
                                // 按年月：必须全量数据
                                ensureFullThen(() -> {
                                    // 流水数量达到上限时给出提示
                                    if (txListBackupAll != null
                                            && txListBackupAll.size() >= SNAPSHOT_LIMIT_FILTER) {
                                        showMessage(getString(R.string.tx_stats_recent_limit_hint,
                                                String.valueOf(txListBackupAll.size())));
                                    }
                                    topFilterDialog = ListSelectDialog.newInstance(getAllYearsArray());
                                    topFilterDialog.setOnListItemClickListener(
                                            (year, yearIndex) -> {
                                                topFilterDialog.dismiss();
                                                List<String> monthsArray = getMonthsArray(year);
                                                List<String> subtitleArray = getMonthSubtitleArray(monthsArray, getMonthIncomeAndExpenseMap(year));
                                                // The casts hold because getMonthsArray and
                                                // getMonthSubtitleArray build ArrayLists; the
                                                // previous month is preselected only when the same
                                                // year is chosen again.
                                                SelectGeneralStringDailog selectGeneralStringDailog = SelectGeneralStringDailog.newInstance((ArrayList<String>) monthsArray, (ArrayList<String>) subtitleArray, year.equals(mSelectedYear) ? mSelectedMonthStr : "", "");
                                                selectGeneralStringDailog.setOnListItemClickListener(
                                                        (month, monthIndex) -> {
                                                            // 999 matches none of the status choices handled
                                                            // below (0 to 4). Picking a month therefore leaves
                                                            // no status entry remembered for the next status
                                                            // dialog.
                                                            mSelectNumber = 999;
                                                            mSelectedYear = year;
                                                            mSelectedMonthStr = month;
                                                            // selectYearMonth posts its render to the
                                                            // RecyclerView, so searchText is already cleared by
                                                            // the time the filtered list is shown.
                                                            selectYearMonth(year, month);
                                                            searchText = null;
                                                        }
                                                ).show(getChildFragmentManager(), "ListSelectDialog");
                                            }
                                    ).show(getChildFragmentManager(), "ListSelectDialog");
                                });
                                break;
                            case 1:
                                // 按状态：必须全量数据
                                ensureFullThen(() -> {
                                    String[] itemsSelector = getSelectorStringArray();
                                    ListSelectDialog selectDialog = ListSelectDialog.newInstance(itemsSelector, mSelectNumber);
                                    selectDialog.setOnListItemClickListener(
                                            (title13, which13) -> {
                                                if (!isAttatched()) {
                                                    return;
                                                }
                                                // Each choice maps to a status list plus a type for
                                                // the presenter: 0 → status 0, type −1; 1 → status
                                                // 1, type 1; 2 → status 1, type 0; 3 → statuses −1
                                                // and −2, type −1. Type 1 is what the monthly totals
                                                // count as expense and type 0 as income.
                                                List<Integer> filterStatus = new ArrayList<>();
                                                switch (which13) {
                                                    case 0:
                                                        filterStatus.add(0);
                                                        mInFilteredView = true;
                                                        currentPage = 1;
                                                        getMvpPresenter().loadTxRecordByStatusAndType(filterStatus, -1);
                                                        break;
                                                    case 1:
                                                        filterStatus.add(1);
                                                        mInFilteredView = true;
                                                        currentPage = 1;
                                                        getMvpPresenter().loadTxRecordByStatusAndType(filterStatus, 1);
                                                        break;
                                                    case 2:
                                                        filterStatus.add(1);
                                                        mInFilteredView = true;
                                                        currentPage = 1;
                                                        getMvpPresenter().loadTxRecordByStatusAndType(filterStatus, 0);
                                                        break;
                                                    case 3:
                                                        filterStatus.add(-1);
                                                        filterStatus.add(-2);
                                                        mInFilteredView = true;
                                                        currentPage = 1;
                                                        getMvpPresenter().loadTxRecordByStatusAndType(filterStatus, -1);
                                                        break;
                                                    case 4:
                                                        // The last choice leaves the filtered view and asks
                                                        // the presenter for the whole record list again.
                                                        mInFilteredView = false;
                                                        currentPage = 1;
                                                        getMvpPresenter().loadAllTxRecord();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                // Remembers the chosen index for preselection next
                                                // time; a status filter replaces any date or search
                                                // filter.
                                                mSelectNumber = which13;
                                                mSelectedYear = null;
                                                mSelectedMonthStr = null;
                                                searchText = null;
                                            }
                                    );
                                    selectDialog.show(getChildFragmentManager(), "ListSelectDialog");
                                });
                                break;
                            case 2:
                                // 搜索：确认输入后再确保全量数据
                                inputSearchTextDialogFragment = GeneralOneInputDialogFragment.newInstance(
                                        getString(R.string.by_search_title),
                                        getString(R.string.by_search_description),
                                        getString(R.string.by_search_hint), 0);
                                inputSearchTextDialogFragment.setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                                    @Override
                                    public void onConfirmClicked(String inputText) {
                                        inputSearchTextDialogFragment.dismiss();
                                        ensureFullThen(() -> selectBySearchText(inputText));
                                    }

                                    @Override
                                    public void onDialogCanceled() {
                                    }
                                });
                                // With auto-dismiss off, the dialog closes only through the
                                // explicit dismiss in onConfirmClicked.
                                inputSearchTextDialogFragment.setAutoDismiss(false);
                                inputSearchTextDialogFragment.show(getChildFragmentManager());
                                break;
                            case 3:
                                ensureFullThen(() -> {
                                    showLoading();
                                    // 设置createCsvFile的导出截断上限，防止记录太多的OOM
                                    List<TxRecordItem> snapshot = txListBackupAll;
                                    if (snapshot != null && snapshot.size() > SNAPSHOT_LIMIT_CSV) {
                                        snapshot = new ArrayList<>(snapshot.subList(0, SNAPSHOT_LIMIT_CSV));
                                    }
                                    mAllTxRecordMvpPresenter.createCsvFile(snapshot);
                                });
                                break;
                            default:
                                break;
                        }
                    }
            );
            topFilterDialog.show(getChildFragmentManager(), "ListSelectDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region stats / period drill

    // 统计入口流程：true=本次统计需要先扩容（扩容完成才进统计）；false=数据已就位
    private boolean mStatsLoadingFlow = false;

    /** 按全量快照进入统计页（调用前数据已扩容完成）。 */
    private void launchStats() {
        if (!mStatsLoadingFlow) {
            showLoading();
        }
        // 拷贝全量列表，避免后台线程与列表并发修改
        List<TxRecordItem> snapshot =
                txListBackupAll != null ? new ArrayList<>(txListBackupAll) : new ArrayList<>();
        // The currency value and the timestamp are read before the thread starts, so the bundle
        // uses the values current at launch.
        final String currencyValue = mAppModel.getCurrencyValue();
        final long now = System.currentTimeMillis();
        new Thread(() -> {
            List<TxRecordItem> list = snapshot;
            boolean truncated = snapshot.size() > SNAPSHOT_LIMIT_STATS;
            if (truncated) {
                list = new ArrayList<>(snapshot.subList(0, SNAPSHOT_LIMIT_STATS));
            }
            // 设置统计图的数据上限，防止OOM
            TxStatsBundle bundle = TxStatsBundle.build(list, currencyValue,
                    now, SNAPSHOT_LIMIT_STATS, truncated, null);
            // Checked again after the build, because the fragment may have been detached while the
            // worker thread ran.
            if (!isAttatched() || getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                if (!isAttatched()) {
                    return;
                }
                // Clearing the flag here ends the stats flow, so later loads hide the spinner
                // normally again.
                mStatsLoadingFlow = false;
                hideLoading();
                startActivityForResult(TxStatsActivity.newIntent(getContext(), bundle, null), REQ_TX_STATS);
            });
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-empty drill address changes the list. A missing or
        // unknown period name makes Enum.valueOf throw, which falls back to LAST_5_YEARS.
        if (requestCode == REQ_TX_STATS && resultCode == Activity.RESULT_OK && data != null) {
            String address = data.getStringExtra("extra_drill_address");
            String periodName = data.getStringExtra("extra_drill_period");
            if (StringUtils.isNotEmpty(address)) {
                StatsPeriod period = StatsPeriod.LAST_5_YEARS;
                try {
                    period = StatsPeriod.valueOf(periodName);
                } catch (Exception ignored) {}
                drillByAddress(address, period);
            }
        }
    }

    /** 地址 drill：按地址+周期下钻，覆盖列表 */
    private void drillByAddress(String address, StatsPeriod period) {
        // Needs the source list; without it the drill-down is silently ignored.
        if (txListBackupAll == null) {
            return;
        }
        List<TxRecordItem> filtered = TxStatsHelper.filterByAddressAndPeriod(
                txListBackupAll, address, period, System.currentTimeMillis());
        // The address is stored as searchText and the filtered list is rendered straight away as
        // page 1 of a filtered view.
        searchText = address;
        mInFilteredView = true;
        currentPage = 1;
        loadTxRecordSuccess(filtered);
    }

    @Override
    public void createCsvFileSuccess(Uri uri) {
        hideLoading();
        Intent intent = ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/csv")
                .setStream(uri)
                .setChooserTitle(getString(R.string.download_csv))
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(intent);
    }

    @Override
    public void createCsvFileFail(String errorMsg) {
        hideLoading();
        onError(errorMsg);
    }

    // endregion stats / period drill

    public String getSearchText() {
        return searchText;
    }

    @Override
    public WalletTxRecordMvpPresenter getMvpPresenter() {
        return mWalletTxRecordMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
        addPresenter(mAllTxRecordMvpPresenter);
    }

    @Override
    public void onListItemClick(TitleItem data, int position) {
        // Date header rows are not clickable; only transaction rows reach the host listener.
        if (!(data instanceof TxRecordTitledItem)) {
            return;
        }
        TxRecordTitledItem item = (TxRecordTitledItem) data;
        if (null != mListener) {
            mListener.OnTxRecordItemClick(item.getTxRecordItem());
        }
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Date header rows stay pinned at the top while their group scrolls.
        getRecyclerView().addItemDecoration(new PinnedHeaderItemDecoration.Builder(getItemViewLayoutId()).
                create());
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // 判断是否滑动到了当前页的最后一个Item
                if (layoutManager.findLastVisibleItemPosition() >= currentPage * TX_PAGE_SIZE - 1) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Picks the page source. On a coin tab before the full load, the presenter pages. With no coin
     * and no filter, paging first uses the local list and, if that is too short, asks the
     * presenter for the next phase. Otherwise it pages within txListBackup. Each path posts its
     * work so the data changes outside the scroll callback.
     */
    private void loadMore() {
        boolean main = mCoin != null;
        // 有币种且未扩容：分页从 presenter 加载；无币种：先翻本地列表，不够再加载下一阶段；
        // 过滤视图或已扩容：直接在 txListBackup 内翻页
        if (main && !mInFilteredView && !mFullLoaded) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    currentPage++;
                    getMvpPresenter().loadMoreTxRecord();
                }
            });
        } else if (!main && !mInFilteredView) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    currentPage++;
                    if (txListBackup != null && txListBackup.size() >= currentPage * TX_PAGE_SIZE) {
                        loadTxRecordSuccess(txListBackup);
                    } else {
                        getMvpPresenter().loadNextPhase();
                    }
                }
            });
        } else {
            // Stops at the end of the local list. Example: 45 records on page 2 give 45 ≤ 60, so
            // no further page is posted.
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

    /**
     * Registers two row types: this fragment renders AddressTitleItem date headers, and
     * TxRecordWalletTitledItemViewDelegate renders transaction rows. The EmptyWrapper shows
     * empty_all_tx_record when there are no rows.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // 添加多个布局
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(getItemViewLayoutId(), this);
        TxRecordWalletTitledItemViewDelegate delegate = new TxRecordWalletTitledItemViewDelegate(mCustomAppBgColor, mCustomMainTextColor);
        multiItemTypeAdapter.addItemViewDelegate(delegate.getItemViewLayoutId(), delegate);
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        emptyWrapper.setEmptyView(R.layout.empty_all_tx_record);
        super.setAdapter(emptyWrapper);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_txhistory_title;
    }

    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof AddressTitleItem;
    }

    @Override
    public void convert(ViewHolder holder,
                        TitleItem item, int position) {
        // 设置日期标题
        holder.setText(R.id.tv_txhistory_title, item.getTitle());
    }

    @Override
    public int getRefreshSchemeColor() {
        return R.color.black;
    }

    /**
     * mSelectedYear and mSelectedMonthStr remember the last date pick for preselection;
     * mSelectNumber is the last status index; searchText is the active search or drill address.
     */
    private ListSelectDialog topFilterDialog;
    private String mSelectedMonthStr;
    private String mSelectedYear;
    private GeneralOneInputDialogFragment inputSearchTextDialogFragment;
    private Wallet mWallet;
    private Coin mCoin;
    private int mSelectNumber;
    private String searchText;
    /**
     * Holds only the wallet added in onBeforeSetContentLayout.
     */
    private ArrayList<Wallet> mWallets = new ArrayList<>();
    /**
     * Theme colours read in initAllThemeAttrs and passed to the row delegate in setAdapter, so
     * they must be set before the adapter is built.
     */
    private int mCustomAppBgColor;
    private int mCustomMainTextColor;

    @Inject
    WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView> mWalletTxRecordMvpPresenter;

    @Inject
    AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> mAllTxRecordMvpPresenter;

    @Inject
    AppModel mAppModel;

    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        MarioResourceHelper resourceHelper = MarioResourceHelper.getInstance(getContext());
        mCustomAppBgColor = resourceHelper.getColorByAttr(R.attr.custom_attr_input_default_text_color);
        mCustomMainTextColor = resourceHelper.getColorByAttr(R.attr.custom_attr_main_text_color);
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        setHasOptionsMenu(true);
        // Assumes the arguments from newInstance are present; the wallet's DAO session is attached
        // before the wallet is used.
        mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
        mCoin = (Coin) getArguments().getSerializable("arg_tab_coin");
        searchText = (String) getArguments().getSerializable("arg_parameter_general_1");
        mWallet.__setDaoSession(getApp().getDaoSession());
        mWallets.add(mWallet);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The status dialog starts with its last entry preselected.
        mSelectNumber = getSelectorStringArray().length - 1;
    }

    @Override
    public void initData() {
        // The spinner is shown up front only for wallets whose version is above 1000; the list
        // itself stays hidden until hideLoading.
        if (getWallet().getVersion() > 1000) {
            showLoading();
        }
        if (StringUtils.isNotEmpty(searchText)) {
            // 入口带搜索文本：先加载全量数据，再按搜索文本过滤
            ensureFullThen(null);
        } else {
            loadTxRecord();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Made visible again by the hideLoading override.
        getRecyclerView().setVisibility(View.GONE);
    }

    @Override
    public Wallet getWallet() {
        return mWallet;
    }

    @Override
    public Coin getCoin() {
        return mCoin;
    }

    private String[] getSelectorStringArray() {
        return getResources().getStringArray(R.array.dialog_tx_selector);
    }

    private String[] getFilterStringArray() {
        return new String[]{getString(R.string.by_date),
                getString(R.string.by_status),
                getString(R.string.by_search),
                getString(R.string.download_csv)};
    }

    @Override
    public void getWalletFail() {
        onError(R.string.fail_get_wallet_info);
    }

    @Override
    public void loadTxRecordSuccess(List<? extends TxRecordItem> txList) {
        if (txList == null) {
            return;
        }
        // 若正处于扩容流程：标记已扩容，并以本次结果重建全量数据
        boolean wasFullLoadFlow = false;
        // The first result after loadFullTxRecord is taken as the full set; txListBackupAll is
        // nulled so that it is rebuilt from this result below.
        if (mFullLoading) {
            mFullLoading = false;
            mFullLoaded = true;
            wasFullLoadFlow = true;
            txListBackupAll = null;
        }
        // 本次未刷新则 return（但扩容流程的 pending 动作仍要执行）
        if (this.txListLast != null && this.txListLast.equals(txList) && this.currentPageLast == this.currentPage) {
            if (wasFullLoadFlow) {
                if (!mStatsLoadingFlow) {
                    hideLoading();
                }
                runPendingFullAction();
            }
            return;
        }
        this.txListLast = txList;
        this.currentPageLast = this.currentPage;
        List<TxRecordItem> localList = new ArrayList<>();
        // Coin filter: an ETH tab keeps ETH and ERC20 records; ERC20, BEP20, TRC20 and EOS20 tabs
        // keep records of the same type whose contract address matches ignoring case; other tabs
        // match the type only; with no coin, every record is kept.
        for (TxRecordItem txRecordItem : txList) {
            if (mCoin != null) {
                if (mCoin.getCoinType() == CoinType.ETH) {
                    // 以太坊包括ETH和ERC20
                    if (txRecordItem.getCoin() == null
                            || (txRecordItem.getCoin().getCoinType() != CoinType.ETH
                            && txRecordItem.getCoin().getCoinType() != CoinType.ERC20)) {
                        continue;
                    }
                } else if (mCoin.getCoinType() == CoinType.ERC20
                        || mCoin.getCoinType() == CoinType.BEP20
                        || mCoin.getCoinType() == CoinType.TRC20
                        || mCoin.getCoinType() == CoinType.EOS20) {
                    if (txRecordItem.getCoin() == null ||
                            txRecordItem.getCoin().getCoinType() != mCoin.getCoinType() ||
                            !txRecordItem.getCoin().getContractAddress().equalsIgnoreCase(mCoin.getContractAddress())) {
                        continue;
                    }
                } else {
                    if (txRecordItem.getCoin() == null ||
                            txRecordItem.getCoin().getCoinType() != mCoin.getCoinType()) {
                        continue;
                    }
                }
                localList.add(txRecordItem);
            } else {
                localList.add(txRecordItem);
            }
        }
        txListBackup = localList;
        // 首次加载（或扩容完成后）：以本次结果作为全量数据源，存在搜索文本时按搜索过滤
        if (txListBackupAll == null) {
            txListBackupAll = localList;
            if (StringUtils.isNotEmpty(searchText)) {
                // selectBySearchText posts a second call with the matches, so this call renders
                // nothing itself.
                selectBySearchText(searchText);
                if (wasFullLoadFlow) {
                    if (!mStatsLoadingFlow) {
                        hideLoading();
                    }
                    runPendingFullAction();
                }
                return;
            }
        }
        // A header is added the first time each date title appears, and the loop stops after
        // currentPage × 30 records. Example: page 2 shows up to 60 records plus their headers. An
        // empty date title is shown as the "today" string.
        int end = 0;
        Set<String> headerSet = new HashSet<>();
        List<TitleItem> datas = new ArrayList<>();
        int pageSize = currentPage * TX_PAGE_SIZE;
        for (TxRecordItem item : localList) {
            String dateTitle = DateUtils.getDateTitle(item.getCreatedTime());
            if (dateTitle.equals("")) {
                dateTitle = getString(R.string.today);
            }
            AddressTitleItem addressTitileItem = new AddressTitleItem(dateTitle);
            if (!headerSet.contains(dateTitle)) {
                headerSet.add(dateTitle);
                datas.add(addressTitileItem);
            }
            datas.add(new TxRecordTitledItem(item).setTitle(dateTitle));
            if (++end >= pageSize) {
                break;
            }
        }
        setDatas(datas);
        // During the stats flow the spinner stays until launchStats has opened the stats screen.
        if (!mStatsLoadingFlow) {
            hideLoading();
        }
        if (wasFullLoadFlow) {
            runPendingFullAction();
        }
    }

    /**
     * The action is cleared before it runs, so it executes at most once; if the fragment is
     * detached by then, it is dropped.
     */
    private void runPendingFullAction() {
        Runnable action = mPendingFullAction;
        if (action != null) {
            mPendingFullAction = null;
            if (isAttatched()) {
                action.run();
            }
        }
    }

    @Override
    public void loadTxRecordFail() {
        if (mStatsLoadingFlow) {
            mStatsLoadingFlow = false;
            hideLoading();
        }
        if (mFullLoading) {
            mFullLoading = false;
            mPendingFullAction = null;
            hideLoading();
        }
        onError(R.string.fail_get_tx_record);
    }

    /**
     * A record matches if its hash equals the input ignoring case, its remark contains the input
     * ignoring case, or TxStatsHelper.matchesAddress accepts it. Example: "abc" matches the remark
     * "ABCdef". Requires txListBackupAll to be non-null.
     */
    private void selectBySearchText(String input) {
        searchText = input;
        List<TxRecordItem> finalList = new ArrayList<>();
        for (TxRecordItem item : txListBackupAll) {
            boolean matched = input.equalsIgnoreCase(item.getTxHash());
            if (!matched) {
                String remark = item.getRemark();
                if (StringUtils.isNotEmpty(remark)) {
                    remark = remark.toLowerCase();
                    matched = remark.contains(input.toLowerCase());
                }
            }
            // 命中交易哈希/备注，或 from/to 含该地址（复用统计图的地址匹配逻辑）
            if (!matched && TxStatsHelper.matchesAddress(item, input)) {
                matched = true;
            }
            if (matched) {
                finalList.add(item);
            }
        }

        // Posted so that the filtered-view flag and page reset take effect together with the
        // render of the matches.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                mInFilteredView = true;
                currentPage = 1;
                loadTxRecordSuccess(finalList);
            }
        });
    }

    /**
     * Keeps records from the given year whose month title equals month; choosing the "all" entry
     * keeps the whole year. Requires txListBackupAll to be non-null.
     */
    private void selectYearMonth(String year, String month) {
        List<TxRecordItem> finalList = new ArrayList<>();
        for (TxRecordItem item : txListBackupAll) {
            if (DateUtils.getYearTitle(item.getCreatedTime()).equals(year)
                    && (DateUtils.getMonthTitle(item.getCreatedTime()).equals(month)
                    || month.equals(getString(R.string.dailog_tx_all)))) {
                finalList.add(item);
            }
        }
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                mInFilteredView = true;
                currentPage = 1;
                loadTxRecordSuccess(finalList);
            }
        });
    }

    public void loadTxRecord() {
        getMvpPresenter().loadAllTxRecord();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        getRecyclerView().setVisibility(View.VISIBLE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onParsedTxEvent(ParsedTxEvent event) {
        if (event == null) {
            return;
        }
        ParsedTxEvent eventSticky = EventBus.getDefault().getStickyEvent(ParsedTxEvent.class);
        if (eventSticky != null) {
            EventBus.getDefault().removeStickyEvent(ParsedTxEvent.class);
        }
        if (event == null || getWallet() == null ||
                !getWallet().getId().equals(event.getWalletId()) ||
                !ListUtils.isNotEmpty(event.getTxRecords())) {
            return;
        }
        // 防抖：连续多次 ParsedTxEvent 合并为一次重载
        scheduleDebouncedReload();
    }

    /**
     * Each call restarts the 800 ms timer. Example: events at 0, 500 and 1000 ms lead to one
     * reload at about 1800 ms.
     */
    private void scheduleDebouncedReload() {
        mReloadHandler.removeCallbacks(mDebouncedReload);
        mReloadHandler.postDelayed(mDebouncedReload, RELOAD_DEBOUNCE_MS);
    }

    /**
     * 确保 {@code txListBackupAll} 已是全量快照；未扩容则扩容后再执行 {@code afterAction}。
     * 已扩容 → 直接执行 afterAction；未扩容或扩容过程中 → 挂起 afterAction，扩容完成后触发。
     */
    private void ensureFullThen(Runnable afterAction) {
        if (mFullLoaded) {
            if (afterAction != null) {
                afterAction.run();
            }
            return;
        }
        if (afterAction != null) {
            mPendingFullAction = afterAction;
        }
        if (!mFullLoading) {
            mFullLoading = true;
            showLoading();
            getMvpPresenter().loadFullTxRecord();
        }
    }

    @Override
    public void onDestroyView() {
        // 在 super 之前清掉待执行的重载任务，防止 view 销毁后异步 runnable 操作
        mReloadHandler.removeCallbacks(mDebouncedReload);
        super.onDestroyView();
    }

    /**
     * 全量流水中出现过的年份；无流水时返回当前年份。
     */
    private String[] getAllYearsArray() {
        List<String> yearsList = new ArrayList<>();
        for (TxRecordItem txRecordItem : txListBackupAll) {
            String year = DateUtils.getYearTitle(txRecordItem.getCreatedTime());
            if (!yearsList.contains(year)) {
                yearsList.add(year);
            }
        }
        if (yearsList.size() == 0) {
            yearsList.add(DateUtils.getYearTitle(new Date()));
        }
        return yearsList.toArray(new String[0]);
    }
    /**
     * Builds one line per month in the form "Income: <symbol> x,  Expense: <symbol> y", with
     * amounts formatted to 2 decimals. A month with no entry shows 0, and the "all" entry gets
     * "-". The "r-"/"s-" keys must match getMonthIncomeAndExpenseMap.
     */
    private List<String> getMonthSubtitleArray(List<String> months, Map<String, Double> incomeAndExpenseMap) {
        List<String> monthSubtitleArray = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            String month = months.get(i);
            if (month.equals(getString(R.string.dailog_tx_all))) {
                monthSubtitleArray.add("-");
                continue;
            }
            String rKey = "r-" + month;
            String sKey = "s-" + month;
            Double rValue = incomeAndExpenseMap.get(rKey);
            Double sValue = incomeAndExpenseMap.get(sKey);
            String subtitle = "";
            subtitle += getString(R.string.Income) + ": " + mAppModel.getCurrencySymbol() + " ";
            subtitle += rValue == null ? "0" : StringUtils.getFormatedAmount(rValue.toString(), 2);
            // 收入与支出之间用逗号和空格分隔
            subtitle += ",  " + getString(R.string.Expense) + ": " + mAppModel.getCurrencySymbol() + " ";
            subtitle += sValue == null ? "0" : StringUtils.getFormatedAmount(sValue.toString(), 2);
            monthSubtitleArray.add(subtitle);
        }
        return monthSubtitleArray;
    }
    /**
     * Sums fiat values per month of the given year under "r-<month>" for type 0 and "s-<month>"
     * for type 1; other types are skipped. Example: two type-0 records worth 10 and 5 in one month
     * give r-<month> = 15. Only status 0 or 1 counts.
     */
    private Map<String, Double> getMonthIncomeAndExpenseMap(String year) {
        Map<String, Double> incomeAndExpenseMap = new HashMap<>();
        for (TxRecordItem txRecordItem : txListBackupAll) {
            if (DateUtils.getYearTitle(txRecordItem.getCreatedTime()).equals(year)) {
                Double value = 0D;
                boolean isExpense = false;
                boolean isIncome = false;
                // For multisig records, status, type and value come from the linked local record;
                // one without a local record is skipped.
                if (txRecordItem instanceof MsTxRecordItem) {
                    MsTxRecordItem item = (MsTxRecordItem) txRecordItem;
                    TxRecordItem localItem = item.getLocalTxRecordItem();
                    if (localItem == null || (localItem.getStatus() != 1
                            && localItem.getStatus() != 0)) {
                        continue;
                    }
                    value = getFiatValue(localItem);
                    isExpense = (localItem.getType() == 1);
                    isIncome = (localItem.getType() == 0);
                } else {
                    // Records whose remark marks a Wallet connect or DApp call, or a Compound
                    // supply or withdrawal, are left out of the totals.
                    if ((txRecordItem.getStatus() != 1
                            && txRecordItem.getStatus() != 0) ||
                            (StringUtils.isNotEmpty(txRecordItem.getRemark()) &&
                                    (txRecordItem.getRemark().startsWith("Wallet connect call id ")
                                            || txRecordItem.getRemark().startsWith("DApp call id ")
                                            || txRecordItem.getRemark().equals("Supply to Compound")
                                            || txRecordItem.getRemark().equals("Withdraw from Compound")))) {
                        continue;
                    }

                    value = getFiatValue(txRecordItem);
                    isExpense = (txRecordItem.getType() == 1);
                    isIncome = (txRecordItem.getType() == 0);
                }
                String monthPrefix = DateUtils.getMonthTitle(txRecordItem.getCreatedTime());
                String expenseKey = "s-" + monthPrefix;
                String incomeKey = "r-" + monthPrefix;
                String key = "";
                if (isIncome) {
                    key = incomeKey;
                } else if (isExpense) {
                    key = expenseKey;
                } else {
                    continue;
                }
                Double currentValueDouble = incomeAndExpenseMap.get(key);
                if (currentValueDouble == null) {
                    incomeAndExpenseMap.put(key, value);
                } else {
                    double currentValue = currentValueDouble;
                    incomeAndExpenseMap.put(key, currentValue + value);
                }
            }
        }
        return incomeAndExpenseMap;
    }
    /**
     * "All" always comes first, followed by the months of that year in the order they first
     * appear.
     */
    private List<String> getMonthsArray(String year) {
        List<String> subtitleArray = new ArrayList<>();
        subtitleArray.add(getString(R.string.dailog_tx_all));
        for (TxRecordItem txRecordItem : txListBackupAll) {
            if (DateUtils.getYearTitle(txRecordItem.getCreatedTime()).equals(year)) {
                String month = DateUtils.getMonthTitle(txRecordItem.getCreatedTime());
                if (!subtitleArray.contains(month)) {
                    subtitleArray.add(month);
                }
            }
        }
        return subtitleArray;
    }
    /**
     * Value = amount × USD price × currency value from AppModel. Example: amount 2, price 30000
     * and currency value 1 give 60000. An unparsable currency value or amount counts as 0, and a
     * price or currency value at or below 1e-10 returns 0.
     */
    private double getFiatValue(TxRecordItem txRecordItem) {
        double price = txRecordItem.getPriceUsd();
        double currencyValue = 0;
        try {
            currencyValue = Double.parseDouble(mAppModel.getCurrencyValue());
        } catch (Exception e) {
        }

        // 这里可能存在精度的问题，所以判断大于某一精度
        if (price <= 0.0000000001 || currencyValue <= 0.0000000001) {
            return 0;
        }

        String balance2Amount = StringUtils.balance2Amount(txRecordItem.getCoin(), txRecordItem.getSumAmount());
        double amount = 0.0;
        try {
            amount = Double.parseDouble(balance2Amount);
        } catch (Exception e) {
        }
        double value = amount * price * currencyValue;
        return value;
    }

}
