/*
 * View side of the wallet info contract. The getters supply the wallet, coin items and records the
 * presenter works on, and each load reports back through paired success and fail callbacks.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface WalletInfoMvpView extends MvpView {
    Wallet getWallet();

    List<CoinItem> getCoinItems();

    List<TxRecordItem> getRecordItemList();


    void buildDataSuccess(List<WalletInfoItem> balanceItemList);

    void loadCoinItemsSuccess(List<CoinItem> coinList);

    void loadCoinItemsFail();

    void loadRecentTxListSuccess(List<TxRecordItem> recordList);

    void loadRecentTxListFail();

    void getWalletFail();
}
