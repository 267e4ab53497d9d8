/*
 * Pages a wallet's transaction records for the selected coin out of local models and hands the
 * growing list to the view. loadTxRecord resets the offset, the accumulated list and the has-more
 * flag and bumps a generation counter. loadMoreTxRecord continues only while another page may
 * exist and none is in flight. loadTxPage picks the source by coin type: the BTC-style, USDT and
 * XRP queries share one subscriber, while ETH-family coins are read and filtered inside a
 * callable. Each callback drops results from an older generation, clears the loading flag, and
 * passes the whole accumulated list to the view.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.base.utils.WrapperUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseTxTransformPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class TxRecordPresenter<M extends BtcModel, V extends TxRecordMvpView>
        extends BaseTxTransformPresenter<M, V>
        implements TxRecordMvpPresenter<M, V> {
    /**
     * Rows requested per query; a page returning at least this many rows is taken to mean more may
     * follow.
     */
    private static final int PAGE_SIZE = 30;
    @Inject
    CoinModel mCoinModel;

    @Inject
    EthModel mEthModel;

    @Inject
    XrpModel mXrpModel;

    @Override
    protected BtcModel getBtcModel() {
        return getModelManager();
    }

    @Override
    protected WalletModel getWalletModel() {
        return null;
    }

    @Override
    protected EthModel getEthModel() {
        return mEthModel;
    }

    @Override
    protected XrpModel getXrpModel() {
        return mXrpModel;
    }

    @Override
    protected CoinModel getCoinModel() {
        return mCoinModel;
    }

    @Inject
    public TxRecordPresenter(M mvpModel, SchedulerProvider schedulerProvider
            , CompositeDisposable compositeDisposable) {
        super(mvpModel, schedulerProvider, compositeDisposable);
    }

    /**
     * Records accumulated across pages; the view receives this same list instance on every
     * success.
     */
    private final List<TxRecordItem> mTxAccu = new ArrayList<>();
    /**
     * Offset for the next query, advanced by the number of raw rows each page returned.
     */
    private int mNextOffset = 0;
    private boolean mHasMore = true;
    /**
     * Set while a page request is outstanding, so loadMoreTxRecord does not issue overlapping
     * requests.
     */
    private boolean mPageLoading = false;
    /**
     * Generation of the current load sequence; a reload increments it so callbacks captured under
     * an older value discard their results.
     */
    private int mLoadGen = 0;

    @Override
    public void loadTxRecord() {
        if (!isValidWallet() || !isValidCoin()) {
            return;
        }
        // Resets before the first page so results of an earlier sequence are not merged in;
        // mPageLoading is left alone here because loadTxPage sets it again.
        mNextOffset = 0;
        mHasMore = true;
        mTxAccu.clear();
        mLoadGen++;
        loadTxPage();
    }

    @Override
    public void loadMoreTxRecord() {
        if (!isValidWallet() || !isValidCoin() || !mHasMore || mPageLoading) {
            return;
        }
        loadTxPage();
    }

    private void loadTxPage() {
        Coin coin = getMvpView().getCoin();
        CoinType type = coin.getCoinType();
        // Set before dispatch and cleared by each branch's callback or by the unsupported-type
        // branch.
        mPageLoading = true;
        if (type.isBtcTx()) {
            loadSimplePage(getModelManager().getTxRecordsByWalletIdAndCoinId(
                    getMvpView().getWallet().getId(), coin.getId(), mNextOffset, PAGE_SIZE)
                    .compose(btcTxTransformer()).map(this::toBaseList));
        } else if (type.isEthTx()) {
            loadEthPage();
        } else if (CoinType.USDT.equals(type)) {
            loadSimplePage(getModelManager().getUsdtTxsByWalletId(
                    getMvpView().getWallet().getId(), mNextOffset, PAGE_SIZE)
                    .compose(usdtTxTransformer()).map(this::toBaseList));
        } else if (type.isXrpTx()) {
            loadSimplePage(mXrpModel.getXrpTransactionsByWalletIdAndCoinId(
                    getMvpView().getWallet().getId(), coin.getId(), mNextOffset, PAGE_SIZE)
                    .compose(xrpTxTransformer()).map(this::toBaseList));
        } else {
            // A coin type with no matching source clears the flag without calling back the view,
            // so nothing is shown or reported.
            mPageLoading = false;
        }
    }

    private void loadSimplePage(Observable<List<TxRecordItem>> txRecordObserver) {
        // Captured at subscription time and compared in the callbacks. If loadTxRecord runs while
        // a generation 1 page is in flight, mLoadGen becomes 2 and that page is discarded.
        final int gen = mLoadGen;
        getCompositeDisposable().add(txRecordObserver
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<List<TxRecordItem>>() {
                    @Override
                    public void onNext(List<TxRecordItem> page) {
                        super.onNext(page);
                        // A stale callback returns before touching mPageLoading, leaving the flag
                        // to the newer request.
                        if (gen != mLoadGen) return;
                        mPageLoading = false;
                        // Loading is cleared even when the view is gone, so a later
                        // loadMoreTxRecord is not blocked.
                        if (!isViewAttached()) return;
                        if (page != null) {
                            mTxAccu.addAll(page);
                            // From offset 0, a 30-row page keeps mHasMore true and moves the
                            // offset to 30; a following 12-row page sets it false and moves the
                            // offset to 42.
                            mHasMore = page.size() >= PAGE_SIZE;
                            mNextOffset += page.size();
                        } else {
                            // A null page ends paging but still reports success with the records
                            // accumulated so far.
                            mHasMore = false;
                        }
                        getMvpView().loadTxRecordSuccess(mTxAccu);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (gen != mLoadGen) return;
                        mPageLoading = false;
                        if (!isViewAttached()) return;
                        getMvpView().loadTxRecordFail();
                    }
                }));
    }

    private void loadEthPage() {
        final Coin coin = getMvpView().getCoin();
        final Wallet wallet = getMvpView().getWallet();
        // Offset and generation are captured before the callable runs, so a later change to the
        // fields cannot alter this request.
        final int offset = mNextOffset;
        final int gen = mLoadGen;

        getCompositeDisposable().add(Observable.fromCallable(() -> {
            List<Long> coinIds = new ArrayList<>();
            // For the ETH coin itself, transactions of every ETH-family coin are queried together;
            // any other coin queries only its own id.
            if (CoinType.ETH.equals(coin.getCoinType())) {
                List<Coin> coins = mCoinModel.getCoinListRawByTypes(CoinType.getEthFamilyCoins());
                if (ListUtils.isNotEmpty(coins)) {
                    for (Coin item : coins) {
                        coinIds.add(item.getId());
                    }
                }
            } else {
                coinIds.add(coin.getId());
            }
            List<ETHTransaction> txs = mEthModel.getETHTxRawByWalletIdAndCoinIds(
                    wallet.getId(), coinIds, offset, PAGE_SIZE);
            // raw page size drives paging, even when records are filtered out below
            int size = txs == null ? 0 : txs.size();
            List<TxRecordItem> out = new ArrayList<>();
            if (txs != null) {
                for (ETHTransaction tx : txs) {
                    // Rows whose coin relation is null are skipped but still count toward size.
                    if (tx.getCoin() == null) continue;
                    String toAddress = tx.getToAddress();
                    String receiveAddress = tx.getReceiveAddress();
                    boolean external = StringUtils.isNotEmpty(toAddress)
                            && !StringUtils.equals(toAddress, receiveAddress);
                    // in the ETH list, incoming records whose to-address differs from the receive address are skipped
                    boolean include = !CoinType.ETH.equals(coin.getCoinType())
                            || !(external && tx.getInOut().equals(AppConstants.InOut.IN));
                    if (include) {
                        out.add(WrapperUtils.wrapEthTxRecord(tx, tx.getCoin()));
                    }
                }
            }
            // Pairs the raw row count with the filtered records; the subscriber reads index 0 as
            // an int and index 1 as the list.
            return new Object[]{size, out};
        }).compose(applyScheduler()).subscribeWith(new BaseSubcriber<Object[]>() {
            @Override
            public void onNext(Object[] results) {
                super.onNext(results);
                if (gen != mLoadGen) return;
                mPageLoading = false;
                if (!isViewAttached()) return;
                int size = (int) results[0];
                List<TxRecordItem> page = (List<TxRecordItem>) results[1];
                mTxAccu.addAll(page);
                // With 30 raw rows of which 4 are filtered out, 26 records are added, yet the
                // offset advances by 30 and mHasMore stays true.
                mHasMore = size >= PAGE_SIZE;
                mNextOffset += size;
                getMvpView().loadTxRecordSuccess(mTxAccu);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (gen != mLoadGen) return;
                mPageLoading = false;
                if (!isViewAttached()) return;
                getMvpView().loadTxRecordFail();
            }
        }));
    }

    private List<TxRecordItem> toBaseList(List<? extends TxRecordItem> src) {
        // Copies into a new list so the transformed query results can be typed as
        // List<TxRecordItem>.
        return new ArrayList<>(src);
    }

    private boolean isValidWallet() {
        // A missing wallet is reported through getWalletFail, and the caller then skips loading.
        if (getMvpView().getWallet() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }

    private boolean isValidCoin() {
        // A missing coin is also reported through getWalletFail before loading is skipped.
        if (getMvpView().getCoin() == null) {
            getMvpView().getWalletFail();
            return false;
        }
        return true;
    }
}
