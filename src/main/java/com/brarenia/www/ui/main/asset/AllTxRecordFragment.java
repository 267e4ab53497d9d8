/*
 * Shows a transaction history loaded by the presenter as a paged list grouped under pinned date
 * headers, and lets the user filter it by year and month, by status or by search text, export it
 * as CSV, or open a statistics screen. Loading has two stages: loadTxRecord asks for a first
 * batch, and ensureFullThen requests the full history once and queues one action to run when that
 * history arrives. Each list the presenter reports, and each list filtered here, goes through
 * loadTxRecordSuccess, which caches it, cuts it to currentPage * TX_PAGE_SIZE records and inserts
 * a title row for each date. The scroll listener and loadMore raise currentPage or ask the
 * presenter for the next phase. txListBackupAll holds the snapshot that the date, search, CSV,
 * stats and drill-down paths read from.
 */
package com.brarenia.www.ui.main.asset;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.TitleItem;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.common.widget.dialog.list.ListSelectDialog;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;
import com.brarenia.www.ui.wallet.info.OnTxRecordItemClickListener;
import com.brarenia.www.ui.wallet.info.TxRecordAllTitledItemViewDelegate;
import com.brarenia.www.ui.wallet.info.TxRecordItem;
import com.brarenia.www.ui.wallet.info.TxRecordTitledItem;
import com.brarenia.www.ui.wallet.info.UtxoTxRecordItem;
import com.brarenia.www.ui.wallet.info.XrpTxRecordItem;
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

/**
 * Acts as the RecentTxRecordMvpView for the presenter, and also as the item view delegate for the
 * date title rows (see getItemViewLayoutId, isForViewType and convert).
 */
public class AllTxRecordFragment extends BaseListFragment<TitleItem, AllTxRecordMvpPresenter>
        implements RecentTxRecordMvpView {

    /**
     * Records per page. The render cap is currentPage * TX_PAGE_SIZE, so page 1 shows up to 30
     * records and page 2 up to 60, not counting date title rows.
     */
    public static final int TX_PAGE_SIZE = 30;

    private static final String TAG = "AllTxRecordFragment";

    /**
     * Index of the last chosen status option, passed to the status dialog as its preselected
     * entry. A date selection sets it to 999.
     */
    private int mSelectNumber;
    /**
     * True while stats were requested before the full history was loaded. While it is set,
     * loadTxRecordSuccess leaves the loading indicator up and launchStats does not show it again,
     * so one indicator covers both the full load and the stats build.
     */
    private boolean mStatsLoadingFlow = false;

    private static final int REQ_TX_STATS = 7023;
    /**
     * CSV export uses only the first 1000 records of the snapshot.
     */
    private static final int SNAPSHOT_LIMIT_CSV = 1000;
    /**
     * At or above this size the date filter shows a hint, but it still uses the whole list.
     */
    private static final int SNAPSHOT_LIMIT_FILTER = 50000;

    /**
     * 1-based page. Every filter or reload started here resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Last uncut list passed to loadTxRecordSuccess; loadMore pages through it.
     */
    private List<? extends TxRecordItem> txListBackup = null;
    /**
     * Snapshot that the date, search, CSV, stats and drill-down paths read. The first non-null
     * result sets it, and only a completed full load replaces it, so later status or local filter
     * results do not overwrite it.
     */
    private List<? extends TxRecordItem> txListBackupAll = null;
    /**
     * True when the shown list is a filter result. loadMore then only pages within txListBackup
     * and does not ask the presenter for more.
     */
    private boolean mInFilteredView = false;

    // Two-stage loading
    private boolean mFullLoaded = false;
    /**
     * Set while the full history request is in flight, so repeated ensureFullThen calls do not
     * send it again.
     */
    private boolean mFullLoading = false;
    /**
     * Only one action can wait for the full load; a later ensureFullThen call replaces an earlier
     * one.
     */
    private Runnable mPendingFullAction = null;

    /**
     * Theme colors read in initAllThemeAttrs and passed to the record row delegate in setAdapter.
     */
    private int mCustomAppBgColor;
    private int mCustomMainTextColor;

    private OnTxRecordItemClickListener mListener;
    private GeneralOneInputDialogFragment inputSearchTextDialogFragment;
    private ListSelectDialog topFilterDialog;

    /**
     * The last picked year and month, so the month dialog can preselect the month when the same
     * year is opened again. The status filter clears both.
     */
    private String mSelectedYear;
    private String mSelectedMonthStr;
    /**
     * Search text or drill address behind the current result, read through getSearchText. Date and
     * status filters clear it.
     */
    private String searchText;

    @Inject
    AppModel mAppModel;

    @Inject
    AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> mAllTxRecordMvpPresenter;

    public AllTxRecordFragment() {
    }

    /**
     * Attaches an empty arguments bundle.
     */
    public static AllTxRecordFragment newInstance() {
        AllTxRecordFragment fragment = new AllTxRecordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives record taps, so attaching to a host that does not implement
        // OnTxRecordItemClickListener fails at once with a RuntimeException.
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
        // Dropped on detach; onListItemClick checks it for null.
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.selector_menu, menu);
        // Tints only the stats and selector icons of the inflated menu.
        UIHelper.tintMenuIcons(getContext(), menu, R.id.action_stats, R.id.action_selector);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_stats) {
            // Records whether the full load still has to run, which decides whether launchStats
            // shows its own loading indicator.
            mStatsLoadingFlow = !mFullLoaded;
            ensureFullThen(this::launchStats);
            return true;
        }

        if (id == R.id.action_selector) {
            // Top-level choices follow getFilterStringArray: index 0 date, 1 status, 2 search, 3
            // CSV.
            topFilterDialog = ListSelectDialog.newInstance(getFilterStringArray());
            topFilterDialog.setOnListItemClickListener((txt, idx) -> {
                topFilterDialog.dismiss();
                switch (idx) {
                    case 0:
                        // The year and month lists come from txListBackupAll, so they are built
                        // only once the full history is present.
                        ensureFullThen(() -> {
                            // Warn on large lists, but never truncate
                            if (txListBackupAll != null
                                    && txListBackupAll.size() >= SNAPSHOT_LIMIT_FILTER) {
                                showMessage(getString(R.string.tx_stats_recent_limit_hint,
                                        String.valueOf(txListBackupAll.size())));
                            }
                            // Replaces topFilterDialog with the year dialog; the outer listener
                            // has already dismissed the first one.
                            topFilterDialog = ListSelectDialog.newInstance(getAllYearsArray());
                            topFilterDialog.setOnListItemClickListener((year, n) -> {
                                topFilterDialog.dismiss();
                                // The month list starts with the 'all' entry, and the subtitles
                                // are built in the same order, one per month, so the dialog can
                                // pair them by index.
                                List<String> monthsArray = getMonthsArray(year);
                                List<String> monthsSubTiltles = getMonthSubtitleArray(monthsArray,
                                        getMonthIncomeAndExpenseMap(year));
                                // The stored month is preselected only when the same year is
                                // picked again; otherwise an empty string is passed.
                                SelectGeneralStringDailog selectDailog =
                                        SelectGeneralStringDailog.newInstance((ArrayList) monthsArray,
                                                (ArrayList) monthsSubTiltles, year.equals(mSelectedYear) ? mSelectedMonthStr : "", "");
                                selectDailog.setOnListItemClickListener((month, mn) -> {
                                    // A date selection overwrites the status index with 999, so
                                    // the next status dialog receives that value instead of the
                                    // earlier status choice.
                                    mSelectNumber = 999;
                                    mSelectedYear = year;
                                    mSelectedMonthStr = month;

                                    selectYearMonth(year, month);
                                    // The date list replaces any search result. selectYearMonth
                                    // only posts its rendering, so this assignment runs before the
                                    // new list is shown.
                                    searchText = null;
                                });
                                selectDailog.show(getChildFragmentManager(), "ListSelectDialog");
                            });
                            topFilterDialog.show(getChildFragmentManager(), "ListSelectDialog");
                        });
                        break;
                    case 1:
                        ensureFullThen(() -> {
                            // Opens with the last chosen status index preselected.
                            ListSelectDialog statusDialog = ListSelectDialog.newInstance(getSelectorStringArray(), mSelectNumber);
                            statusDialog.setOnListItemClickListener((txt1, number) -> {
                                // The dialog can report a click after the fragment has detached,
                                // and then nothing is loaded.
                                if (!isAttatched()) return;
                                List<Integer> ms_status = new ArrayList<>();
                                List<Integer> cm_status = new ArrayList<>();
                                Map<String, List<Integer>> ms_params = new HashMap<>();
                                // Cases 0 to 4 build status lists under the key ms_tx_status and,
                                // except in case 0, under cm_tx_status, then pass the map and a
                                // type argument to the presenter. Cases 2 and 3 send the same
                                // lists and differ only in that argument. Case 5 leaves the
                                // filtered view and reloads the whole history. Each case resets
                                // currentPage to 1 before loading.
                                switch (number) {
                                    case 0:
                                        ms_status.add(0);
                                        ms_status.add(6);
                                        ms_status.add(1);
                                        ms_params.put("ms_tx_status", ms_status);
                                        mInFilteredView = true;
                                        currentPage = 1;
                                        getMvpPresenter().loadTxRecordByStatusAndType(ms_params, 1);
                                        break;
                                    case 1:
                                        ms_status.add(2);
                                        ms_params.put("ms_tx_status", ms_status);
                                        cm_status.add(0);
                                        ms_params.put("cm_tx_status", cm_status);
                                        mInFilteredView = true;
                                        currentPage = 1;
                                        getMvpPresenter().loadTxRecordByStatusAndType(ms_params, -1);
                                        break;
                                    case 2:
                                        ms_status.add(3);
                                        ms_params.put("ms_tx_status", ms_status);
                                        cm_status.add(1);
                                        ms_params.put("cm_tx_status", cm_status);
                                        mInFilteredView = true;
                                        currentPage = 1;
                                        getMvpPresenter().loadTxRecordByStatusAndType(ms_params, 1);
                                        break;
                                    case 3:
                                        ms_status.add(3);
                                        ms_params.put("ms_tx_status", ms_status);
                                        cm_status.add(1);
                                        ms_params.put("cm_tx_status", cm_status);
                                        mInFilteredView = true;
                                        currentPage = 1;
                                        getMvpPresenter().loadTxRecordByStatusAndType(ms_params, 0);
                                        break;
                                    case 4:
                                        ms_status.add(4);
                                        ms_status.add(5);
                                        ms_params.put("ms_tx_status", ms_status);
                                        cm_status.add(-1);
                                        cm_status.add(-2);
                                        ms_params.put("cm_tx_status", cm_status);
                                        mInFilteredView = true;
                                        currentPage = 1;
                                        getMvpPresenter().loadTxRecordByStatusAndType(ms_params, -1);
                                        break;
                                    case 5:
                                        mInFilteredView = false;
                                        currentPage = 1;
                                        getMvpPresenter().loadAllTxRecord();
                                        break;
                                    default:
                                        break;
                                }
                                // Any status choice, including one that matches no case, stores
                                // its index and clears the stored date and search.
                                mSelectNumber = number;
                                mSelectedYear = null;
                                mSelectedMonthStr = null;
                                searchText = null;
                            });
                            statusDialog.show(getChildFragmentManager(), "ListSelectDialog");
                        });
                        break;
                    case 2:
                        // Auto-dismiss is turned off below, so the confirm handler dismisses the
                        // dialog itself before it filters.
                        inputSearchTextDialogFragment = GeneralOneInputDialogFragment.newInstance(
                                getString(R.string.by_search_title),
                                getString(R.string.by_search_description),
                                getString(R.string.by_search_hint),
                                0
                        ).setOnDialogFinishListener(new GeneralOneInputDialogFragment.OnDialogFinishListener() {
                            @Override
                            public void onConfirmClicked(String input) {
                                inputSearchTextDialogFragment.dismiss();
                                // Search reads txListBackupAll, so it waits for the full history.
                                ensureFullThen(() -> selectBySearchText(input));
                            }

                            @Override
                            public void onDialogCanceled() {

                            }
                        });
                        inputSearchTextDialogFragment.setAutoDismiss(false);
                        inputSearchTextDialogFragment.show(getChildFragmentManager());
                        break;
                    case 3:
                        ensureFullThen(() -> {
                            // Shown here and hidden by createCsvFileSuccess or createCsvFileFail.
                            showLoading();
                            List<? extends TxRecordItem> forCsv =
                                    txListBackupAll;
                            // Example: 2500 records become a new list of the first 1000. A null
                            // snapshot is passed to the presenter as is.
                            if (forCsv != null && forCsv.size() > SNAPSHOT_LIMIT_CSV) {
                                forCsv = new ArrayList<>(forCsv.subList(0, SNAPSHOT_LIMIT_CSV));
                            }
                            getMvpPresenter().createCsvFile(forCsv);
                        });
                        break;
                    default:
                        break;
                }
            });
            topFilterDialog.show(getChildFragmentManager(), "ListSelectDialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Order must match the switch in onOptionsItemSelected.
     */
    private String[] getFilterStringArray() {
        return new String[]{
                getString(R.string.by_date),
                getString(R.string.by_status),
                getString(R.string.by_search),
                getString(R.string.download_csv)
        };
    }

    /**
     * Its length also sets the initial mSelectNumber in init.
     */
    private String[] getSelectorStringArray() {
        return getResources().getStringArray(R.array.dialog_all_tx_selector);
    }

    /**
     * Returns the distinct year titles of txListBackupAll in first-seen order, so the snapshot
     * must be non-null. With no records the current year is the only entry, so the year dialog is
     * never empty.
     */
    private String[] getAllYearsArray() {
        List<String> years = new ArrayList<>();
        List<? extends TxRecordItem> allItems = txListBackupAll;
        for (TxRecordItem txRecordItem : allItems) {
            String year = DateUtils.getYearTitle(txRecordItem.getCreatedTime());
            if (!years.contains(year)) {
                years.add(year);
            }
        }
        if (years.size() == 0) {
            years.add(DateUtils.getYearTitle(new Date()));
        }
        return years.toArray(new String[0]);
    }

    /**
     * Returns the 'all' label followed by each distinct month title of the year in first-seen
     * order. A year with records in two months gives three entries.
     */
    private List<String> getMonthsArray(String year) {
        List<String> months = new ArrayList<>();
        months.add(getString(R.string.dailog_tx_all));
        List<? extends TxRecordItem> allItems = txListBackupAll;
        for (TxRecordItem txRecordItem : allItems) {
            if (DateUtils.getYearTitle(txRecordItem.getCreatedTime()).equals(year)) {
                String thisMonth = DateUtils.getMonthTitle(txRecordItem.getCreatedTime());
                if (!months.contains(thisMonth)) {
                    months.add(thisMonth);
                }
            }
        }

        return months;
    }

    /**
     * Keeps records whose year title equals year and whose month title equals month, or every
     * record of that year when month is the 'all' label. Rendering is posted to the recycler
     * view's queue, and the filtered-view flag and page reset are set in the same runnable, just
     * before the render.
     */
    private void selectYearMonth(String year, String month) {
        List<TxRecordItem> txlist = new ArrayList<>();
        List<? extends TxRecordItem> allItems = txListBackupAll;
        for (TxRecordItem txRecordItem : allItems) {
            if (DateUtils.getYearTitle(txRecordItem.getCreatedTime()).equals(year) &&
                    (DateUtils.getMonthTitle(txRecordItem.getCreatedTime()).equals(month)
                            || month.equals(getString(R.string.dailog_tx_all)))) {
                txlist.add(txRecordItem);
            }
        }
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                mInFilteredView = true;
                currentPage = 1;
                loadTxRecordSuccess(txlist);
            }
        });
    }

    /**
     * Builds one subtitle per entry of monthsArray, in the same order. The 'all' entry gets '-'.
     * Other months read 'r-<month>' and 's-<month>' from the map, and a missing key shows as 0.
     * Example: a month with income 3.5 and no expense gets the Income label, the currency symbol
     * and 3.5 formatted at 2 places, then the Expense label with 0.
     */
    private List<String> getMonthSubtitleArray(List<String> monthsArray, Map<String, Double> monthAmountMap) {
        List<String> monthsSubTitles = new ArrayList<>();

        for (int i = 0; i < monthsArray.size(); i++) {
            String month = monthsArray.get(i);
            if (month.equals(getString(R.string.dailog_tx_all))) {
                monthsSubTitles.add("-");
                continue;
            }

            String incomeKey = "r-" + month;
            String expensekey = "s-" + month;

            Double income = monthAmountMap.get(incomeKey);
            Double expense = monthAmountMap.get(expensekey);
            String incomeStr = getString(R.string.Income) + ": " + mAppModel.getCurrencySymbol() + " ";
            incomeStr += income == null ? "0" : StringUtils.getFormatedAmount(income.toString(), 2);
            String expenseStr = getString(R.string.Expense) + ": " + mAppModel.getCurrencySymbol() + " ";
            expenseStr += expense == null ? "0" : StringUtils.getFormatedAmount(expense.toString(), 2);

            monthsSubTitles.add(incomeStr + ",  " + expenseStr);
        }
        return monthsSubTitles;
    }

    /**
     * Sums fiat values by month for the given year, under 'r-<month>' for type 0 and 's-<month>'
     * for type 1; any other type adds nothing. Only status 0 or 1 counts. Example: two type 0
     * records in one month worth 1.5 and 2.0 give 'r-<month>' = 3.5.
     */
    private Map<String, Double> getMonthIncomeAndExpenseMap(String year) {
        Map<String, Double> monthAmountMap = new HashMap<>();
        List<? extends TxRecordItem> allItems = txListBackupAll;
        for (TxRecordItem txRecordItem : allItems) {
            if (DateUtils.getYearTitle(txRecordItem.getCreatedTime()).equals(year)) {

                boolean isReceived = false;
                boolean isSent = false;
                double thisTxFiatValue;
                //如果是Ms_tx，则以ms成功(status=1 or 0)为准加入计算，cm状态不计入
                if (txRecordItem instanceof MsTxRecordItem) {
                    // For an MsTxRecordItem, the status, type and value come from its local
                    // record, but the month still comes from the outer item's created time. An
                    // item without a local record is skipped.
                    MsTxRecordItem msTxRecordItem = (MsTxRecordItem) txRecordItem;
                    TxRecordItem localTxRecordItem = msTxRecordItem.getLocalTxRecordItem();
                    if (localTxRecordItem != null &&
                            (localTxRecordItem.getStatus() == 1 || localTxRecordItem.getStatus() == 0)) {
                        thisTxFiatValue = getFiatValue(localTxRecordItem);
                        if (localTxRecordItem.getType() == 0) {
                            isReceived = true;
                        } else if (localTxRecordItem.getType() == 1) {
                            isSent = true;
                        }
                    } else {
                        continue;
                    }
                } else {
                    //否则，状态以(status=1 or 0)为计算，withdraw不计算
                    if ((txRecordItem.getStatus() == 1 || txRecordItem.getStatus() == 0)
                            && !(StringUtils.isNotEmpty(txRecordItem.getRemark()) &&
                            (txRecordItem.getRemark().startsWith("Wallet connect call id ")
                                    || txRecordItem.getRemark().startsWith("DApp call id ")
                                    || txRecordItem.getRemark().equals("Supply to Compound")
                                    || txRecordItem.getRemark().equals("Withdraw from Compound")))) {

                        // This branch is reached only when status is 0 or 1 and the remark neither
                        // starts with 'Wallet connect call id ' or 'DApp call id ' nor equals
                        // either Compound remark.
                        thisTxFiatValue = getFiatValue(txRecordItem);
                        if (txRecordItem.getType() == 0) {
                            isReceived = true;
                        } else if (txRecordItem.getType() == 1) {
                            isSent = true;
                        }

                    } else {
                        continue;
                    }
                }

                String monthString = DateUtils.getMonthTitle(txRecordItem.getCreatedTime());

                String monthyKey;
                // When the type is neither 0 nor 1, both flags stay false and the record is
                // skipped here.
                if (isReceived) {
                    monthyKey = "r-" + monthString;
                } else if (isSent) {
                    monthyKey = "s-" + monthString;
                } else {
                    continue;
                }

                // The first value for a key is stored as is; later values are added to it.
                Double monthAmount = monthAmountMap.get(monthyKey);
                if (monthAmount == null) {
                    monthAmountMap.put(monthyKey, thisTxFiatValue);
                } else {
                    monthAmount = monthAmount + thisTxFiatValue;
                    monthAmountMap.put(monthyKey, monthAmount);
                }
            }
        }
        return monthAmountMap;
    }

    /**
     * Returns amount * priceUsd * currency rate, where the amount comes from balance2Amount for
     * the record's coin and sum. A parse failure leaves the rate or the amount at 0, and if either
     * price or rate is not above 1e-10 the result is 0. Example: amount 0.5, priceUsd 20000 and
     * rate 7 give 70000.
     */
    private double getFiatValue(TxRecordItem txRecordItem) {
        double txFiatValue = 0;
        double priceUsd = txRecordItem.getPriceUsd();
        double rate = 0;
        try {
            rate = Double.parseDouble(mAppModel.getCurrencyValue());
        } catch (Exception e) {

        }
        if (priceUsd > 0.0000000001 && rate > 0.0000000001) {
            String tempAmount = StringUtils.balance2Amount(txRecordItem.getCoin(),
                    txRecordItem.getSumAmount());
            try {
                txFiatValue = Double.parseDouble(tempAmount);
            } catch (Exception e) {

            }
            txFiatValue = txFiatValue * priceUsd * rate;
        }
        return txFiatValue;
    }

    /**
     * Checks each snapshot record in turn: hash equal ignoring case, then remark containing the
     * text ignoring case, then addresses. ETH and XRP from/to addresses match by equality ignoring
     * case; UTXO input and output addresses need exact, case-sensitive equality. For an
     * MsTxRecordItem the address checks run on its local record. Example: 'ABC' matches hash
     * 'abc', but on a UTXO record it matches only an address written 'ABC'.
     */
    private void selectBySearchText(String text) {
        // Stored before filtering, so getSearchText reports it even when nothing matches.
        searchText = text;
        List<? extends TxRecordItem> allItems = txListBackupAll;
        List<TxRecordItem> txlist = new ArrayList<>();
        for (TxRecordItem txRecordItem : allItems) {
            boolean include = false;
            //tx_hash search
            if (text.equalsIgnoreCase(txRecordItem.getTxHash())) {
                include = true;
            }
            //remark search 存在，不为空，且包含
            if (!include) {
                String remark = txRecordItem.getRemark();
                if (StringUtils.isNotEmpty(remark) && remark.toLowerCase().contains(text.toLowerCase())) {
                    include = true;
                }
            }
            //tx_address search
            if (!include) {
                if (txRecordItem instanceof EthTxRecordItem) {
                    ETHTransaction ethTransaction = ((EthTxRecordItem) txRecordItem).getEthTransaction();
                    String from = ethTransaction.getFromAddress();
                    String to = ethTransaction.getReceiveAddress();
                    if (text.equalsIgnoreCase(from) || text.equalsIgnoreCase(to)) {
                        include = true;
                    }
                } else if (txRecordItem instanceof UtxoTxRecordItem) {
                    TxRecord txRecord = ((UtxoTxRecordItem) txRecordItem).getTxRecord();
                    List<Input> inputs = txRecord.getInputs();
                    // The loops keep going after a match; include can only turn true.
                    for (Input input : inputs) {
                        if (text.equals(input.getAddress())) {
                            include = true;
                        }
                    }
                    List<Output> outputs = txRecord.getOutputs();
                    for (Output output : outputs) {
                        if (text.equals(output.getAddress())) {
                            include = true;
                        }
                    }
                } else if (txRecordItem instanceof XrpTxRecordItem) {
                    XrpTransaction xrpTransaction = ((XrpTxRecordItem) txRecordItem).getXrpTransaction();
                    String from = xrpTransaction.getFromAddress();
                    String to = xrpTransaction.getToAddress();
                    if (text.equalsIgnoreCase(from) || text.equalsIgnoreCase(to)) {
                        include = true;
                    }
                } else if (txRecordItem instanceof MsTxRecordItem) {
                    TxRecordItem localTxRecordItem = ((MsTxRecordItem) txRecordItem).getLocalTxRecordItem();
                    if (localTxRecordItem instanceof EthTxRecordItem) {
                        ETHTransaction ethTransaction = ((EthTxRecordItem) localTxRecordItem).getEthTransaction();
                        String from = ethTransaction.getFromAddress();
                        String to = ethTransaction.getReceiveAddress();
                        if (text.equalsIgnoreCase(from) || text.equalsIgnoreCase(to)) {
                            include = true;
                        }
                    } else if (localTxRecordItem instanceof UtxoTxRecordItem) {
                        TxRecord txRecord = ((UtxoTxRecordItem) localTxRecordItem).getTxRecord();
                        List<Input> inputs = txRecord.getInputs();
                        for (Input input : inputs) {
                            if (text.equals(input.getAddress())) {
                                include = true;
                            }
                        }
                        List<Output> outputs = txRecord.getOutputs();
                        for (Output output : outputs) {
                            if (text.equals(output.getAddress())) {
                                include = true;
                            }
                        }
                    } else if (localTxRecordItem instanceof XrpTxRecordItem) {
                        XrpTransaction xrpTransaction = ((XrpTxRecordItem) localTxRecordItem).getXrpTransaction();
                        String from = xrpTransaction.getFromAddress();
                        String to = xrpTransaction.getToAddress();
                        if (text.equalsIgnoreCase(from) || text.equalsIgnoreCase(to)) {
                            include = true;
                        }
                    }
                }
            }
            if (include) {
                txlist.add(txRecordItem);
            }
        }
        // Rendered through the recycler view's queue like the date filter, with the page reset to
        // 1.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                mInFilteredView = true;
                currentPage = 1;
                loadTxRecordSuccess(txlist);
            }
        });
    }

    /**
     * Builds the stats bundle off the UI thread, then opens the stats screen.
     */
    private void launchStats() {
        // Builds the stats bundle on a worker thread and opens the stats screen for a result. When
        // the full load was started for stats, the indicator is already up and is not shown a
        // second time.
        if (!mStatsLoadingFlow) {
            showLoading();
        }
        List<? extends TxRecordItem> source = txListBackupAll;
        // Copied on the UI thread, so the worker reads a fixed list even if the snapshot is
        // replaced in the meantime. A null snapshot gives an empty list.
        List<TxRecordItem> items = source != null
                ? new ArrayList<>(source) : new ArrayList<>();
        final String fiat = mAppModel.getCurrencyValue();
        // The reference time is taken once, on the UI thread, and passed to build.
        long now = System.currentTimeMillis();
        new Thread(() -> {
            // At most 20000 records go into the bundle. Example: 25000 records give the first
            // 20000 with truncated = true, while 15000 records are used as they are.
            boolean truncated = items.size() > 20000;
            List<TxRecordItem> preview = truncated
                    ? new ArrayList<>(items.subList(0, 20000))
                    : items;
            TxStatsBundle bundle = TxStatsBundle.build(preview, fiat, now,
                    20000, truncated, null);
            // The build can outlast the fragment, so attachment and activity are checked before
            // posting and attachment again on the UI thread.
            if (!isAttatched() || getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                if (!isAttatched()) return;
                // The stats flow is cleared before hideLoading, so later loads hide their own
                // indicator again.
                mStatsLoadingFlow = false;
                hideLoading();
                startActivityForResult(
                        TxStatsActivity.newIntent(getContext(), bundle, null),
                        REQ_TX_STATS);
            });
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries a non-empty drill address leads to a drill-down.
        if (requestCode == REQ_TX_STATS && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String address = data.getStringExtra("extra_drill_address");
            String periodName = data.getStringExtra("extra_drill_period");
            if (StringUtils.isNotEmpty(address)) {
                // Defaults to LAST_5_YEARS when the period extra is missing or names no constant;
                // valueOf throws in both cases and the exception is ignored.
                StatsPeriod period = StatsPeriod.LAST_5_YEARS;
                try {
                    period = StatsPeriod.valueOf(periodName);
                } catch (Exception ignored) {
                }
                drillByAddress(address, period);
            }
        }
    }

    /**
     * Filters the snapshot by address and by period relative to now, then shows the result as a
     * filtered view with searchText set to the address. Nothing happens while no snapshot exists.
     */
    private void drillByAddress(String address, StatsPeriod period) {
        List<? extends TxRecordItem> allItems = txListBackupAll;
        if (allItems == null) return;
        List<? extends TxRecordItem> filtered = TxStatsHelper.filterByAddressAndPeriod(allItems, address,
                period, System.currentTimeMillis());
        searchText = address;
        getRecyclerView().post(() -> {
            mInFilteredView = true;
            currentPage = 1;
            loadTxRecordSuccess(filtered);
        });
    }

    @Override
    public void createCsvFileSuccess(Uri uri) {
        hideLoading();
        // Share chooser for the file as text/csv; the read grant flag lets the receiving app open
        // the uri.
        Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/csv")
                .setStream(uri)
                .setChooserTitle(getString(R.string.download_csv))
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(shareIntent);
    }

    @Override
    public void createCsvFileFail(String message) {
        hideLoading();
        onError(message);
    }

    /**
     * Returns the text or address behind the current search or drill-down result, or null after a
     * date or status filter.
     */
    public String getSearchText() {
        return searchText;
    }

    @Override
    public AllTxRecordMvpPresenter getMvpPresenter() {
        return mAllTxRecordMvpPresenter;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    /**
     * Title rows are ignored. Record rows pass their underlying record to the host listener if one
     * is still attached.
     */
    @Override
    public void onListItemClick(TitleItem item, int position) {
        if (!(item instanceof TxRecordTitledItem)) {
            return;
        }

        TxRecordTitledItem mItem = (TxRecordTitledItem) item;

        if (mListener != null) {
            mListener.OnTxRecordItemClick(mItem.getTxRecordItem());
        }
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // 添加固定的日期标题
        getRecyclerView().addItemDecoration(
                new PinnedHeaderItemDecoration.Builder(getItemViewLayoutId()).create());
        // 添加加载更多回调
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Fires only at the exact adapter position 30 * currentPage - 1, for example
                    // 29 on page 1. Date title rows also take positions, so it fires when that row
                    // becomes the last visible one, which can come before 30 records have been
                    // shown.
                    if (lastVisibleItemPosition == (TX_PAGE_SIZE * currentPage) - 1) {
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Unfiltered: raises the page, then re-renders from txListBackup if it holds at least 30 *
     * page records, otherwise asks the presenter for the next phase. Example: 45 cached records,
     * the page becomes 2, 45 < 60, so loadNextPhase is called. Filtered: raises the page only
     * while txListBackup holds more than 30 * page records. So 45 records on page 1 move to page 2
     * once, and since 45 > 60 is false, paging then stops.
     */
    private void loadMore() {
        if (!mInFilteredView) { //未过滤：缓存够则翻页，否则加载下一阶段
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    currentPage++;
                    if (txListBackup == null ||
                            !(txListBackup.size() >= (TX_PAGE_SIZE * currentPage))) {
                        getMvpPresenter().loadNextPhase();
                    } else {
                        loadTxRecordSuccess(txListBackup);
                    }
                }
            });
        } else {
            if (txListBackup == null || txListBackup.size() > (TX_PAGE_SIZE * currentPage)) {
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        currentPage++;
                        loadTxRecordSuccess(txListBackup);
                    }
                });
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Expects the base class to pass a MultiItemTypeAdapter. This fragment renders the date
        // title rows, and TxRecordAllTitledItemViewDelegate renders the record rows with the theme
        // colors the fields hold at this moment. The base class receives the EmptyWrapper, which
        // shows the empty layout when there are no rows.
        MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter) adapter;
        multiItemTypeAdapter.addItemViewDelegate(getItemViewLayoutId(), this);
        TxRecordAllTitledItemViewDelegate mTxRecordAllTitledItemViewDelegate =
                new TxRecordAllTitledItemViewDelegate(mCustomAppBgColor, mCustomMainTextColor);
        multiItemTypeAdapter.addItemViewDelegate(mTxRecordAllTitledItemViewDelegate.getItemViewLayoutId(),
                mTxRecordAllTitledItemViewDelegate);
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        emptyWrapper.setEmptyView(R.layout.empty_all_tx_record);
        super.setAdapter(emptyWrapper);
    }

    /**
     * Also keys the pinned header decoration, so only title rows stick to the top.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_txhistory_title;
    }

    /**
     * Title rows are the AddressTitleItem entries that loadTxRecordSuccess inserts.
     */
    @Override
    public boolean isForViewType(TitleItem item, int position) {
        return item instanceof AddressTitleItem;
    }

    @Override
    public void convert(ViewHolder holder, TitleItem t, int position) {
        holder.setText(R.id.tv_txhistory_title, t.getTitle());
    }

    @Override
    public void initAllThemeAttrs() {
        super.initAllThemeAttrs();
        // Read from theme attributes; setAdapter hands these values to the record row delegate.
        MarioResourceHelper resourceHelper = MarioResourceHelper.getInstance(getContext());
        mCustomAppBgColor = resourceHelper.getColorByAttr(R.attr.custom_attr_input_default_text_color);
        mCustomMainTextColor = resourceHelper.getColorByAttr(R.attr.custom_attr_main_text_color);
    }

    @Override
    public void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Lets onCreateOptionsMenu run for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public int getRefreshSchemeColor() {
        return R.color.black;
    }

    @Override
    public void init(Bundle bundle) {
        // The last entry of the status option array starts out preselected.
        mSelectNumber = getSelectorStringArray().length - 1;
    }

    @Override
    public void initData() {

        // Sum of wallet versions. Above 1000 the loading indicator is shown before the first load,
        // and the first loadTxRecordSuccess hides it.
        long totalVersion = 0;

        //所有钱包版本总数较大时显示loading
        List<Wallet> wallets = BrareniaApp.get().getWallets();
        for (Wallet wallet : wallets) {
            totalVersion = totalVersion + wallet.getVersion();
        }
        if (totalVersion > 1000) {
            showLoading();
        }

        loadTxRecord();
    }

    @Override
    public void initView() {
        super.initView();
        // Stays hidden until the first hideLoading makes it visible.
        getRecyclerView().setVisibility(View.GONE);
    }

    @Override
    public void loadTxRecordSuccess(List<? extends TxRecordItem> txRecordItems) {
        // A null result changes nothing, not even the full-load flags.
        if (txRecordItems == null) {
            return;
        }

        // fullLoadFinished lets the waiting action run only after this list has been rendered.
        boolean fullLoadFinished = false;
        if (mFullLoading) {
            //全量数据加载完毕：置标志位，并用本次结果替换全量缓存
            mFullLoading = false;
            mFullLoaded = true;
            txListBackupAll = null;
            fullLoadFinished = true;
        }

        txListBackup = txRecordItems;
        // Outside a full load, the snapshot is set only while it is still empty, so status and
        // local filter results leave it unchanged.
        if (txListBackupAll == null) {
            txListBackupAll = txRecordItems;
        }

        // A title row is added the first time each date title appears, and every record row
        // carries its date title; an empty date title shows as the 'today' string. Only the first
        // currentPage * TX_PAGE_SIZE records are added. Example: 75 records on page 2 give 60
        // record rows plus their title rows.
        int pageRecord = 0;
        List<TitleItem> items = new ArrayList<>();
        Set<String> titleSet = new HashSet<>();
        for (TxRecordItem txRecordItem : txRecordItems) {
            String ts = DateUtils.getDateTitle(txRecordItem.getCreatedTime());
            if (ts.equals("")) {
                ts = getString(R.string.today);
            }
            AddressTitleItem addressTitleItem = new AddressTitleItem(ts);

            if (!titleSet.contains(ts)) {
                titleSet.add(ts);
                items.add(addressTitleItem);
            }


            TxRecordTitledItem mTxRecordTitledItem = new TxRecordTitledItem(txRecordItem);
            items.add(mTxRecordTitledItem.setTitle(ts));

            pageRecord++;
            if (pageRecord >= currentPage * TX_PAGE_SIZE) {
                break;
            }
        }

        setDatas(items);
        // Kept up during the stats flow, so the indicator stays until launchStats hides it.
        if (!mStatsLoadingFlow) hideLoading();
        if (fullLoadFinished && mPendingFullAction != null) {
            // Cleared before running so it cannot run twice. If the fragment has detached, the
            // action is dropped without running.
            Runnable action = mPendingFullAction;
            mPendingFullAction = null;
            if (isAttatched()) action.run();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Reveals the list that initView hid.
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTxRecordFail() {
        // A failed full load drops the waiting action and the stats flow, so the next request
        // through ensureFullThen starts a new full load.
        if (mFullLoading) {
            mFullLoading = false;
            mPendingFullAction = null;
            mStatsLoadingFlow = false;
            hideLoading();
        }
        onError(R.string.fail_get_tx_record);
    }

    /**
     * First-stage load; filters request the full history separately through ensureFullThen.
     */
    public void loadTxRecord() {
        getMvpPresenter().loadAllTxRecord();
    }

    /**
     * Run action once the full history is loaded (immediately if already loaded).
     */
    private void ensureFullThen(Runnable action) {
        // Runs the action at once if the full history is loaded. Otherwise it stores the action,
        // replacing any waiting one, and starts the full load with the indicator only if no load
        // is in flight. loadTxRecordSuccess runs the stored action after rendering, and
        // loadTxRecordFail discards it. A null action only starts the load.
        if (mFullLoaded) {
            if (action != null) action.run();
            return;
        }
        if (action != null) this.mPendingFullAction = action;
        if (!mFullLoading) {
            mFullLoading = true;
            showLoading();
            getMvpPresenter().loadFullTxRecord();
        }
    }
}
