package com.brarenia.www.ui.multisig.batch;

import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * The surface the {@link WalletBatchSignCoordinator} needs from its host.
 */
public interface WalletBatchSignHost {

    /** The wallet the whole batch works with. */
    Wallet getBatchWallet();

    /** Resolves the multisig entity for one transaction. */
    MultiSigEntity getMultiSigForTx(MsTxEntity msTxEntity);

    /** Fires once per transaction for which the presenter reported success. */
    void onBatchTxDone(MsTxEntity msTxEntity, int signStatus);

    /** Fires before each transaction so the UI can advance a progress counter. */
    void onBatchProgress(int index, int total);

    /**
     * Fires once when the walk ends normally. {@code option} is the option the
     * walk was started with.
     */
    void onBatchFinished(int option, int successCount, int total);

    /**
     * Fires when the walk halts without finishing. {@code message} may be null;
     * {@code index} is the 1-based position of the transaction that failed or
     * could not be routed. All earlier transactions already fired {@link #onBatchTxDone}.
     */
    void onBatchError(String message, int option, int index, int total);

    /** Fires when the SOL presenter reports the need-001-SOL condition; the batch stops. */
    void onBatchNeed001Sol(String msg);

    /** The offline-sign path was requested for this transaction; the batch stops. */
    void onBatchOfflineSignNotSupported();
}
