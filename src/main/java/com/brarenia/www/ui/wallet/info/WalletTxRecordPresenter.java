/*
 * Loads and filters a wallet's transaction records, with the mode chosen by whether the view
 * returns a coin. With a coin, records come from the one model that matches its type, either paged
 * 30 at a time by offset or read as one snapshot of up to 50000. Without a coin, the BTC, ETH, XRP
 * and USDT sources are merged in phases whose per-source cap grows through PHASE_LIMITS, and the
 * result is sorted newest first. Both modes share mTxRecordItemList as the cache that later loads
 * reuse and that status and type filtering reads from.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseTxTransformPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class WalletTxRecordPresenter<M extends BtcModel, V extends WalletTxRecordMvpView>
        extends BaseTxTransformPresenter<M, V> implements WalletTxRecordMvpPresenter<M, V> {

    /**
     * Page size for single-coin paging; a page shorter than this marks the end of the records.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Per-source caps for the merged load, stepped through by mPhaseIndex; all four sources
     * receive the same cap, so phase 0 requests 50 from each.
     */
    private static final int[] PHASE_LIMITS = {50, 500, 5000, 50000};
    /**
     * Cap used when a single coin's whole record set is read as one snapshot.
     */
    private static final int SINGLE_COIN_FILTER_LIMIT = 50000;
    /**
     * Index into PHASE_LIMITS, the 5000 cap, from which the merged cache is considered large
     * enough to filter.
     */
    private static final int FILTER_PHASE_INDEX = 2;

    /**
     * Current index into PHASE_LIMITS; loadNextPhase never moves it past the last index.
     */
    private int mPhaseIndex = 0;

    /**
     * Offset for the next single-coin page, equal to the number of records loaded so far in that
     * mode.
     */
    private int mNextOffset = 0;

    /**
     * Becomes false once a single-coin page or snapshot comes back null or shorter than its limit.
     */
    private boolean mHasMore = true;

    /**
     * True while a single-coin page request is in flight, so loadMoreTxRecord does not start a
     * second one.
     */
    private boolean mPageLoading = false;
    /**
     * Handle for the in-flight page request, kept so clearAllTxCaches can remove it from the
     * composite.
     */
    private Disposable mPageDisposable;

    /**
     * The record cache; it is replaced rather than cleared on each reset or merged load, and
     * merged callbacks compare against it by identity.
     */
    private List<TxRecordItem> mTxRecordItemList = new ArrayList<>();


    @Inject
    CoinModel mCoinModel;

    @Inject
    EthModel mEthModel;

    @Inject
    XrpModel mXrpModel;

    @Override
    protected CoinModel getCoinModel() {
        return null;
    }

    @Override
    protected BtcModel getBtcModel() {
        // The single-coin and merged loads read their BTC and USDT records through this cast
        // model.
        return (BtcModel) getModelManager();
    }
    @Override
    protected EthModel getEthModel() {
        return mEthModel;
    }

    @Override
    protected XrpModel getXrpModel() {
        return mXrpModel;
    }

    @Inject
    public WalletTxRecordPresenter(M model,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {

        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    protected WalletModel getWalletModel() {
        return null;
    }

    @Override
    public void clearAllTxCaches() {
        // Removing the page request from the CompositeDisposable disposes it, so a page already in
        // flight cannot append to the new list; merged loads are not tracked here, but they
        // discard their results once the list below is replaced.
        if (mPageDisposable != null) {
            getCompositeDisposable().remove(mPageDisposable);
            mPageDisposable = null;
        }
        // A new list rather than clear(), so merged callbacks still holding the old list see that
        // it has been replaced.
        mTxRecordItemList = new ArrayList<>();
        mPhaseIndex = 0;
        mNextOffset = 0;
        mHasMore = true;
        mPageLoading = false;
    }

    @Override
    public void loadAllTxRecord() {

        // When the wallet is null, the view gets getWalletFail and nothing is loaded.
        if (!isValidWallet()) {
            return;
        }

        Coin coin = getMvpView().getCoin();
        if (coin != null) {
            // A non-empty cache is returned unchanged without a new request; clearAllTxCaches must
            // run first to force a reload.
            if (ListUtils.isNotEmpty(mTxRecordItemList)) {
                getMvpView().loadTxRecordSuccess(mTxRecordItemList);
                return;
            }
            // Paging restarts from the first record, so the first request asks for offset 0 and
            // limit 30.
            mNextOffset = 0;
            mHasMore = true;
            loadCoinPage(coin);
            return;
        }

        if (ListUtils.isNotEmpty(mTxRecordItemList)) {
            getMvpView().loadTxRecordSuccess(mTxRecordItemList);
            return;
        }
        // An empty cache restarts the merged load at phase 0, with 50 records per source.
        mPhaseIndex = 0;
        loadMerged(PHASE_LIMITS[mPhaseIndex]);
    }

    @Override
    public void loadMoreTxRecord() {
        if (!isValidWallet()) {
            return;
        }

        Coin coin = getMvpView().getCoin();
        // Paging applies only to a single coin; the merged mode grows through loadNextPhase
        // instead.
        if (coin == null) {
            return;
        }

        // Returns when the last page was short or a page is still loading, so no page is requested
        // past the end or twice.
        if (!mHasMore || mPageLoading) {
            return;
        }
        loadCoinPage(coin);
    }

    @Override
    public void loadNextPhase() {
        if (!isValidWallet()) {
            return;
        }

        // Phases apply only to the merged mode.
        if (getMvpView().getCoin() != null) {
            return;
        }

        // Stops at the last phase: from index 2 one call moves to index 3 (50000), and any further
        // calls do nothing.
        if (mPhaseIndex >= PHASE_LIMITS.length - 1) {
            return;
        }

        // Each phase reloads all four sources from scratch with the larger cap, replacing the
        // cache instead of appending to it.
        mPhaseIndex++;
        loadMerged(PHASE_LIMITS[mPhaseIndex]);
    }

    @Override
    public void loadFullTxRecord() {
        if (!isValidWallet()) {
            return;
        }

        Coin coin = getMvpView().getCoin();
        if (coin != null) {
            // A single coin is reread as one snapshot of up to 50000 records, replacing any pages
            // loaded so far.
            loadCoinSnapshot(coin, SINGLE_COIN_FILTER_LIMIT);
            return;
        }

        // Below phase 2, reload with 5000 per source before filtering. At phase 2 or above, the
        // cached list is already large enough; an empty one, still loading or empty, is loaded
        // again at its phase.
        if (mPhaseIndex < FILTER_PHASE_INDEX || ListUtils.isEmpty(mTxRecordItemList)) {
            // For example, index 0 or 1 becomes 2 and loads 5000 per source, while index 3 with an
            // empty cache stays 3 and loads 50000.
            mPhaseIndex = Math.max(mPhaseIndex, FILTER_PHASE_INDEX);
            loadMerged(PHASE_LIMITS[mPhaseIndex]);
            return;
        }

        // Already contains previously loaded items for filtering.
        getMvpView().loadTxRecordSuccess(mTxRecordItemList);
    }

    private void loadCoinPage(final Coin coin) {
        // Set before the request, so a loadMoreTxRecord call during the wait returns early.
        mPageLoading = true;

        // The handle is stored in mPageDisposable as well, so clearAllTxCaches can cancel this
        // request.
        getCompositeDisposable().add(mPageDisposable = coinSourceObservable(coin, mNextOffset, PAGE_SIZE)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
                    @Override
                    public void onNext(List<TxRecordItem> items) {
                        super.onNext(items);
                        // Cleared before the attach check, so a detached view does not leave
                        // paging blocked.
                        mPageLoading = false;

                        if (!isViewAttached()) {
                            return;
                        }

                        if (items != null) {
                            mTxRecordItemList.addAll(items);
                            // A full page means more may follow: 30 items keep paging on and move
                            // the offset from 0 to 30, while 12 items stop it and move the offset
                            // to 12.
                            mHasMore = items.size() >= PAGE_SIZE;
                            mNextOffset += items.size();
                        } else {
                            // A null list ends paging, and the cache is delivered unchanged.
                            mHasMore = false;
                        }

                        // The whole accumulated list is delivered, not just the new page.
                        getMvpView().loadTxRecordSuccess(mTxRecordItemList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Cleared on failure too, with the offset left unchanged, so
                        // loadMoreTxRecord can request the same page again.
                        mPageLoading = false;
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadTxRecordFail();
                    }
                }));
    }

    private void loadCoinSnapshot(final Coin coin, final int limit) {
        // The cache is replaced before the request starts, so the snapshot becomes the entire
        // cache.
        mTxRecordItemList = new ArrayList<>();
        getCompositeDisposable().add(coinSourceObservable(coin, 0, limit)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
                    @Override
                    public void onNext(List<TxRecordItem> items) {
                        super.onNext(items);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (items != null) {
                            mTxRecordItemList.addAll(items);
                            // With a limit of 50000, any result with fewer records than that ends
                            // paging.
                            mHasMore = items.size() >= limit;
                        } else {
                            mHasMore = false;
                        }
                        // The offset is set to the snapshot size, so a later page continues after
                        // it; for example, 1200 records give offset 1200.
                        mNextOffset = mTxRecordItemList.size();

                        getMvpView().loadTxRecordSuccess(mTxRecordItemList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadTxRecordFail();
                    }
                }));
    }

    private Observable<List<TxRecordItem>> coinSourceObservable(final Coin coin, final int offset, final int limit) {
        // Requires a non-null wallet from the view, which each public caller checks first through
        // isValidWallet.
        Long walletId = getMvpView().getWallet().getId();
        Long coinId = coin.getId();
        CoinType coinType = coin.getCoinType();

        // USDT is tested first and read by wallet only, without the coin id.
        if (CoinType.USDT.equals(coinType)) {
            return getBtcModel().getUsdtTxsByWalletId(walletId, offset, limit)
                    .compose(usdtTxTransformer())
                    .map(this::toBaseList);
        }
        if (coinType != null && coinType.isBtcTx()) {
            return getBtcModel().getTxRecordsByWalletIdAndCoinId(walletId, coinId, offset, limit)
                    .compose(btcTxTransformer())
                    .map(this::toBaseList);
        }
        if (coinType != null && coinType.isEthTx()) {
            return mEthModel.getETHTransactionsByWalletIdAndCoinId(walletId, coinId, offset, limit)
                    .compose(ethTxTransformer())
                    .map(this::toBaseList);
        }
        if (coinType != null && coinType.isXrpTx()) {
            return mXrpModel.getXrpTransactionsByWalletIdAndCoinId(walletId, coinId, offset, limit)
                    .compose(xrpTxTransformer())
                    .map(this::toBaseList);
        }

        // A null or unrecognised coin type yields an empty list, which the callers treat as the
        // end of the records because 0 is below any limit.
        return Observable.just(new ArrayList<>());
    }

    private List<TxRecordItem> toBaseList(List<? extends TxRecordItem> items) {
        // Copies the items into a list of the base item type, so every source produces the same
        // element type for the subscriber.
        return new ArrayList<>(items);
    }

    private void loadMerged(int phaseLimit) {
        final List<TxRecordItem> phaseList = new ArrayList<>();
        // The new list becomes the cache immediately, before any result arrives; the callbacks
        // below compare it with the current cache to detect a newer load.
        mTxRecordItemList = phaseList;
        // mergeDelayError lets the other sources finish before reporting an error from one; toList
        // then gathers the items of all four into one list, so onNext runs once with the combined
        // result, or onError runs instead.
        getCompositeDisposable().add(Observable.mergeDelayError(
                loadBtcTxRecords(phaseLimit),
                loadEthTxRecords(phaseLimit),
                loadXrpTxRecords(phaseLimit),
                loadUsdtTxRecords(phaseLimit))
                .flatMapIterable(x -> x)
                .cast(TxRecordItem.class)
                .toList()
                .toObservable()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
                    @Override
                    public void onNext(List<TxRecordItem> txRecordList) {
                        super.onNext(txRecordList);
                        if (!isViewAttached()){
                            return;
                        }

                        // A newer load has replaced the list, so this older result is dropped.
                        if (phaseList != mTxRecordItemList) {
                            return;
                        }

                        // Items are only stored here; sorting and delivery wait for onComplete.
                        mTxRecordItemList.addAll(txRecordList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()){
                            return;
                        }

                        // After a failure the cache stays empty, so a later loadAllTxRecord or
                        // loadFullTxRecord requests it again.
                        getMvpView().loadTxRecordFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (!isViewAttached()){
                            return;
                        }

                        if (phaseList != mTxRecordItemList) {
                            return;
                        }

                        //根据时间降序
                        Collections.sort(mTxRecordItemList, new Comparator<TxRecordItem>() {
                            @Override
                            public int compare(TxRecordItem o1, TxRecordItem o2) {
                                // Comparing o2 to o1 puts the newest first; every item needs a
                                // non-null created time, or compareTo throws.
                                return o2.getCreatedTime().compareTo(o1.getCreatedTime());
                            }
                        });

                        getMvpView().loadTxRecordSuccess(mTxRecordItemList);
                    }
                }));
    }

    @Override
    public void loadTxRecordByStatusAndType(List<Integer> statusList, int type) {
        if (!isValidWallet()){
            return;
        }

        //没有数据或没有输入查询条件则还原列表数据
        if (ListUtils.isEmpty(mTxRecordItemList)||ListUtils.isEmpty(statusList)){
            getMvpView().loadTxRecordSuccess(mTxRecordItemList);
            return;
        }

        // The filter reads the cache but builds a new list, so the cache keeps every record for
        // later filters; for example, statuses [1, 2] with type -1 keep every item whose status is
        // 1 or 2, whatever its type.
        getCompositeDisposable().add(Observable.fromIterable(mTxRecordItemList)
                .filter(baseTxRecordItem -> statusList.contains(baseTxRecordItem.getStatus())
                        && (type < 0 ||  type == baseTxRecordItem.getType()))
                .sorted((o1, o2) -> o2.getCreatedTime().compareTo(o1.getCreatedTime()))
                .cast(TxRecordItem.class)
                .toList()
                .toObservable()
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
                    @Override
                    public void onNext(List<TxRecordItem> dataList) {
                        super.onNext(dataList);
                        if (!isViewAttached()){
                            return;
                        }
 
                        // The filtered list goes to the view without replacing the cache.
                        getMvpView().loadTxRecordSuccess(dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()){
                            return;
                        }
                        getMvpView().loadTxRecordFail();

                    }
                }));



    }



    /**
     * Merged-mode source: the wallet's ETH records with no coin id, capped at limit.
     */
    private Observable<List<EthTxRecordItem>> loadEthTxRecords(int limit) {
        Wallet wallet = getMvpView().getWallet();
        return mEthModel.getETHTransactionsByWalletId(wallet.getId(), limit)
                .compose(ethTxTransformer());
    }

    /**
     * Merged-mode source: the wallet's XRP records with no coin id, capped at limit.
     */
    private Observable<List<XrpTxRecordItem>> loadXrpTxRecords(int limit) {
        return mXrpModel.getXrpTransactionsByWalletId(getMvpView().getWallet().getId(),limit)
                .compose(xrpTxTransformer());
    }

    /**
     * Merged-mode source: the wallet's BTC records with no coin id, read through the BtcModel.
     */
    private Observable<List<UtxoTxRecordItem>> loadBtcTxRecords(int limit) {
        return getBtcModel()
                .getTxRecordsByWalletId(getMvpView().getWallet().getId(), limit)
                .compose(btcTxTransformer());
    }

    /**
     * Merged-mode source: the wallet's USDT records, also read through the BtcModel.
     */
    private Observable<List<UsdtTxRecordItem>> loadUsdtTxRecords(int limit) {
        Wallet wallet = getMvpView().getWallet();
        return getBtcModel().getUsdtTxsByWalletId(wallet.getId(), limit)
                .compose(usdtTxTransformer());
    }

    /**
     * Every public entry point calls this first; a null wallet is reported to the view through
     * getWalletFail instead of loading.
     */
    private boolean isValidWallet() {
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }
}
