package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface TxMvpPresenter<M extends AppModel, V extends TxMvpView> extends MvpPresenter<V> {

    /**
     * Fetches the wallet's transaction history (for one coin when symbol is given). The timestamps
     * bound the pages already fetched; enterCount is how deep the paging has gone.
     */
    void requestTxRecord(Wallet mWallet, String symbol,
                         long btcMinTimestamp, long ethMinTimestamp,
                         long bscMinTimestamp, long trxMinTimestamp,
                         long lastBtcMaxTimestamp, long lastEthMaxTimestamp,
                         long lastBscMaxTimestamp, long lastTrxMaxTimestamp,
                         long enterCount);
}
