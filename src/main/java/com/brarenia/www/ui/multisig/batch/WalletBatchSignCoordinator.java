/*
 * Runs a wallet's multisig transactions one at a time and acts as the view for each coin family's
 * presenter, so the batch can reuse the presenters' existing confirm flow. start resets the walk
 * state and calls processNext. processNext loads the current transaction, its multisig entity and
 * its coin into fields that presenters read back through the view getters, then calls that
 * presenter's confrimMsTx. The walk moves on only when a presenter calls confirmMsTxSuccess. Any
 * failure callback or routing miss ends the walk, and presenters stay attached until release.
 */
package com.brarenia.www.ui.multisig.batch;

import com.brarenia.www.common.base.model.exception.ErrorType;
import com.brarenia.www.common.base.presenter.BasePresenter;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.widget.TxOwner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Walks a wallet's multisig transactions one by one and routes each one to the
 * matching per-tx presenter by coin family. Progress, per-tx success and the
 * final result or error are reported to the {@link WalletBatchSignHost}.
 */
public class WalletBatchSignCoordinator implements MsTxConfirmSolMvpView {

    /** When {@code false}, SOL transactions stop the batch with the routing blocker message. */
    private static final boolean SOL_ASYNC_ROUTING_WIRED = true;

    /**
     * Values returned by familyOf; FAMILY_UNSUPPORTED, like any unmatched value, stops the walk.
     */
    public static final int FAMILY_UNSUPPORTED = -1;
    public static final int FAMILY_EVM = 0;
    public static final int FAMILY_SOL = 1;
    public static final int FAMILY_UTXO = 2;
    public static final int FAMILY_TRX = 3;

    private final WalletBatchSignHost mHost;

    private final MsTxDetailMvpPresenter<?, MsTxDetailMvpView> mEthPresenter;
    private final MsTxConfirmSolMvpPresenter<?, MsTxConfirmSolMvpView> mSolPresenter;
    private final MsTxDetailMvpPresenter<?, MsTxDetailMvpView> mUtxoPresenter;
    private final MsTxTrxMvpPresenter<?, MsTxDetailMvpView> mTrxPresenter;

    /**
     * A private copy of the caller's list, so later changes to that list do not alter a running
     * walk.
     */
    private final List<MsTxEntity> mQueue = new ArrayList<>();
    /**
     * 0-based position of the current transaction; progress and error reports send it as mIndex +
     * 1.
     */
    private int mIndex = 0;
    private int mOption = 1;
    /**
     * Raised only in advance, and any failure stops the walk, so a finished walk reports it equal
     * to the queue size.
     */
    private int mSuccessCount = 0;
    /**
     * Blocks a second start and stops processNext; cleared on finish, on error, on the
     * need-001-SOL and offline-sign stops, and in release.
     */
    private boolean mRunning = false;

    /**
     * Current-transaction state that the presenters read through getMsTxEntity, getMsEntity,
     * getCoin and getCoinStrategy; processNext overwrites it for each transaction.
     */
    private MsTxEntity mCurrentMsTx;
    private MultiSigEntity mCurrentMs;
    private Coin mCurrentCoin;
    private CoinStrategy mCurrentCoinStrategy;

    /**
     * Each presenter serves many transactions but is attached only once; onDetach runs only in
     * release.
     */
    private final Set<BasePresenter<?>> mAttached = new HashSet<>();

    public WalletBatchSignCoordinator(WalletBatchSignHost host,
                                      MsTxDetailMvpPresenter<?, MsTxDetailMvpView> ethPresenter,
                                      MsTxConfirmSolMvpPresenter<?, MsTxConfirmSolMvpView> solPresenter,
                                      MsTxDetailMvpPresenter<?, MsTxDetailMvpView> utxoPresenter,
                                      MsTxTrxMvpPresenter<?, MsTxDetailMvpView> trxPresenter) {
        mHost = host;
        mEthPresenter = ethPresenter;
        mSolPresenter = solPresenter;
        mUtxoPresenter = utxoPresenter;
        mTrxPresenter = trxPresenter;
    }

    /**
     * Starts a sequential walk. No-op when a walk is already running. {@code option}
     * is used verbatim for every transaction in this walk.
     */
    public void start(List<MsTxEntity> txs, int option) {
        if (mRunning) return;
        mQueue.clear();
        // A null list is treated as empty.
        if (txs != null) mQueue.addAll(txs);
        mIndex = 0;
        mSuccessCount = 0;
        mOption = option;
        mRunning = true;

        // An empty batch finishes at once with counts (0, 0) and never reaches a presenter.
        if (mQueue.isEmpty()) {
            mRunning = false;
            mHost.onBatchFinished(mOption, 0, 0);
            return;
        }
        processNext();
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** Forwards the asynchronous SOL approve result to the SOL presenter. */
    public void onSolApproveReturned(String signedTx) {
        // Drops a late SOL result that arrives after the walk has stopped.
        if (!mRunning) return;
        if (mSolPresenter != null) mSolPresenter.callSendApprove(signedTx);
    }

    public void release() {
        detachAll();
        mRunning = false;
        mQueue.clear();
    }

    // ---------------------------------------------------------------------
    // sequencing
    // ---------------------------------------------------------------------

    private void processNext() {
        if (!mRunning) return;
        // Normal end: reached only after every transaction has gone through advance.
        if (mIndex >= mQueue.size()) {
            mRunning = false;
            mHost.onBatchFinished(mOption, mSuccessCount, mQueue.size());
            return;
        }
        mCurrentMsTx = mQueue.get(mIndex);
        mCurrentMs = mHost.getMultiSigForTx(mCurrentMsTx);
        mCurrentCoin = mCurrentMsTx != null ? mCurrentMsTx.getCoin() : null;
        // Stays null for a null transaction or coin; familyOf then returns FAMILY_UNSUPPORTED and
        // the walk stops.
        mCurrentCoinStrategy = mCurrentCoin != null ? CoinStrategyManager.of(mCurrentCoin) : null;

        // Sent before routing, so the host sees (1, 3) while the first of three transactions is
        // being confirmed.
        mHost.onBatchProgress(mIndex + 1, mQueue.size());

        // Each branch hands control to a presenter; the walk resumes only through the view
        // callbacks below, which may arrive later or within this call.
        switch (familyOf(mCurrentCoin)) {
            case FAMILY_SOL:
                if (!SOL_ASYNC_ROUTING_WIRED) {
                    stopWithError(blockerSolAsyncRouting());
                    return;
                }
                attach(asBase(mSolPresenter));
                // The strategy is handed over only when one could be resolved for the coin.
                if (mCurrentCoinStrategy != null) mSolPresenter.setCoinStrategy(mCurrentCoinStrategy);
                mSolPresenter.confrimMsTx(mOption);
                break;
            case FAMILY_EVM:
                attach(asBase(mEthPresenter));
                if (mCurrentCoinStrategy != null) mEthPresenter.setCoinStrategy(mCurrentCoinStrategy);
                mEthPresenter.confrimMsTx(mOption);
                break;
            case FAMILY_UTXO:
                attach(asBase(mUtxoPresenter));
                if (mCurrentCoinStrategy != null) mUtxoPresenter.setCoinStrategy(mCurrentCoinStrategy);
                mUtxoPresenter.confrimMsTx(mOption);
                break;
            case FAMILY_TRX:
                // The TRX presenter may be null; in that case a TRX transaction stops the walk
                // instead of being signed.
                if (mTrxPresenter == null) {
                    // No TRX presenter wired into this coordinator.
                    stopWithError("TRX batch not available in this coordinator. Use the existing in-fragment TRX path.");
                    return;
                }
                attach(asBase(mTrxPresenter));
                if (mCurrentCoinStrategy != null) mTrxPresenter.setCoinStrategy(mCurrentCoinStrategy);
                mTrxPresenter.confrimMsTx(mOption);
                break;
            case FAMILY_UNSUPPORTED:
            default:
                stopWithError("Unsupported coin family for batch action.");
                break;
        }
    }

    /**
     * The success is recorded before the index moves, so onBatchTxDone receives the transaction
     * that just completed. Moving the index before processNext makes later remaining-count and
     * error-position values refer to the next transaction.
     */
    private void advance(int signStatus) {
        mSuccessCount++;
        mHost.onBatchTxDone(mCurrentMsTx, signStatus);
        mIndex++;
        processNext();
    }

    private void stopWithError(String msg) {
        mRunning = false;
        // The position is 1-based: a failure on the second of five transactions reports index 2
        // and total 5. Earlier transactions were already reported through onBatchTxDone.
        mHost.onBatchError(msg, mOption, mIndex + 1, mQueue.size());
    }

    // ---------------------------------------------------------------------
    // presenter attach/detach
    // ---------------------------------------------------------------------

    private void attach(BasePresenter presenter) {
        // Stops onAttach from running again when the same family comes up later in the queue.
        if (mAttached.contains(presenter)) return;
        mAttached.add(presenter);
        presenter.onAttach(this);
    }

    private void detachAll() {
        // Presenters are detached in HashSet iteration order, which has no fixed sequence.
        for (BasePresenter<?> presenter : mAttached) {
            presenter.onDetach();
        }
        mAttached.clear();
    }

    @SuppressWarnings("unchecked")
    private static BasePresenter<?> asBase(Object presenter) {
        return (BasePresenter<?>) presenter;
    }

    /**
     * Checks run in a fixed order: TRX, then SOL, then EVM, then UTXO. A coin that matches more
     * than one check gets the first family that matches.
     */
    private int familyOf(Coin coin) {
        if (coin == null) return FAMILY_UNSUPPORTED;
        if (CoinType.isTrxorTrc20(coin)) return FAMILY_TRX;
        // TRX, SOL and EVM are checked before the UTXO classification.
        if (CoinType.isSolorSpl20(coin)) return FAMILY_SOL;
        if (CoinType.isEthorBscLike(coin)) return FAMILY_EVM;
        if (coin.getCoinType() != null && coin.getCoinType().isUtxo()) return FAMILY_UTXO;
        return FAMILY_UNSUPPORTED;
    }

    private static String blockerSolAsyncRouting() {
        return "SOL batch agree is not yet wired: the async approve result "
                + "(SolJsWrapperHelper -> approveTransactionReturnedForSol) only routes to "
                + "MsTxDetailActivity / OfflineSignActivity, not to the wallet-batch host.";
    }

    // =====================================================================
    // MsTxConfirmSolMvpView
    // =====================================================================

    @Override
    public Wallet getWallet() {
        // Every transaction in the batch uses the same host-supplied wallet.
        return mHost.getBatchWallet();
    }

    @Override
    public void getWalletFail() {
        // The lookup-failure callbacks stop the walk and pass a null message to onBatchError.
        stopWithError(null);
    }

    @Override
    public Coin getCoin() {
        return mCurrentCoin;
    }

    @Override
    public void getCoinFail() {
        stopWithError(null);
    }

    @Override
    public MultiSigEntity getMsEntity() {
        return mCurrentMs;
    }

    @Override
    public void getMsEntityFail() {
        stopWithError(null);
    }

    @Override
    public MsTxEntity getMsTxEntity() {
        return mCurrentMsTx;
    }

    @Override
    public void getMsTxEntityFail() {
        stopWithError(null);
    }

    @Override
    public void initCoinStrategy() {
        // Rebuilds the strategy from the current coin and keeps the previous one when the coin is
        // null.
        if (mCurrentCoin != null) mCurrentCoinStrategy = CoinStrategyManager.of(mCurrentCoin);
    }

    @Override
    public CoinStrategy getCoinStrategy() {
        return mCurrentCoinStrategy;
    }

    @Override
    public boolean isValidCoinStrategy() {
        return mCurrentCoinStrategy != null;
    }

    @Override
    public void confirmMsTxSuccess(int signStatus) {
        // The only path that moves the walk forward.
        advance(signStatus);
    }

    @Override
    public void confirmMsTxFail(String msg, int signStatus) {
        stopWithError(msg);
    }

    @Override
    public int getLfetBatchSignCount() {
        // Counts the transactions after the current one: with 5 queued and mIndex 1, it returns 3.
        // The max keeps the count from going below zero.
        return Math.max(0, mQueue.size() - mIndex - 1);
    }

    @Override
    public String getMsTxIdsBatch() {
        return "";
    }

    @Override
    public void requireTradePwd() {
        Wallet wallet = mHost.getBatchWallet();
        // True only when the batch wallet has a non-empty seed hex.
        boolean need001 = wallet != null && wallet.getSeedHex() != null && wallet.getSeedHex().length() > 0;
        // A SOL transaction on a wallet with a seed hex is built directly from the seed.
        if (familyOf(mCurrentCoin) == FAMILY_SOL && mSolPresenter != null && need001) {
            mSolPresenter.buildTxBySeedHex(wallet);
        } else {
            stopWithError(null);
        }
    }

    @Override
    public void showNeed001Sol(String msg) {
        // Stops the walk without calling onBatchError; the host gets only onBatchNeed001Sol.
        mRunning = false;
        mHost.onBatchNeed001Sol(msg);
    }

    @Override
    public void offlineSignJsonStrSuccess(String jsonStr) {
        // The batch does not support offline signing; stop.
        mRunning = false;
        // The signed JSON is discarded and the walk stops.
        mHost.onBatchOfflineSignNotSupported();
    }

    @Override
    public void offlineSignJsonStrFail() {
        stopWithError(null);
    }

    @Override
    public void onTokenExpire() {
        stopWithError(null);
    }

    /**
     * Errors given as resource ids are reported with a null message; the id is not passed on.
     */
    @Override
    public void onError(int msgId) {
        stopWithError(null);
    }

    @Override
    public void onError(String msg) {
        stopWithError(msg);
    }

    @Override
    public void onError(ErrorType errorType, int msgId) {
        stopWithError(null);
    }

    @Override
    public void onError(ErrorType errorType, String msg) {
        stopWithError(msg);
    }

    // Callbacks the batch does not use: no-ops.
    @Override
    public void loadMsTxEntitySuccess(MsTxEntity result) {
    }

    @Override
    public void loadMsTxEntityFail() {
    }

    @Override
    public void getUnConfirmedMsTxsSuccess(List<MsTxEntity> unConfirmedMsTxs) {
    }

    @Override
    public void getUnConfirmedMsTxsFail(String msIds) {
    }

    @Override
    public void sameDestinationCountBeforeDateReturned(long count) {
    }

    @Override
    public void sameDestinationCountBeforeDateFail() {
    }

    @Override
    public void handledOwnerSuccess(List<TxOwner> txOwnerList) {
    }

    @Override
    public void handledOwnerFail() {
    }

    // View housekeeping: neutral no-ops.
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showKeyboard() {
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public boolean isNetworkConnected() {
        // Always reports a connection, so presenters that check it never stop here for being
        // offline.
        return true;
    }

    @Override
    public void showMessage(int resId) {
    }

    @Override
    public void showMessage(String msg) {
    }
}
