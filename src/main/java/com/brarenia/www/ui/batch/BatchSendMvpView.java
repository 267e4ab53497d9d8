/*
 * Callbacks a batch-send screen offers its presenter: it supplies the wallet, the transfer list
 * and each transfer's coin, and it receives prepay info, progress, and the final success or a
 * failure carrying a 1-based serial (0 for an empty list).
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface BatchSendMvpView extends MvpView {
    Wallet getWallet();

    void getWalletFail();

    List<BatchTx> getBatchTxList();

    Coin getCoinFor(BatchTx batchTx);

    void onTrxPrepayInfo(long trxValue, String trxPerTx);

    void showBatchProgress(int current, int total);

    void batchSendSuccess();

    void batchSendFail(int serial, String msg);
}
