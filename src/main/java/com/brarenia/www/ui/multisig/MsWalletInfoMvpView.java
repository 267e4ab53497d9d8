/*
 * Defines the callbacks through which the multisig wallet info presenter delivers entities, recent
 * transactions and the merged list, and the getters it uses to read back the view's current lists.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.presenter.base.GetWalletMvpView;
import com.brarenia.www.ui.wallet.info.WalletInfoItem;

import java.util.List;

public interface MsWalletInfoMvpView extends GetWalletMvpView {

    void loadMsEntitysSuccess(List<MultiSigEntityItem> multiSigEntityItems);

    void loadMsEntitysFail();

    void loadRecentTxListSuccess(List<MsTxRecordItem> list);

    void loadRecentTxListFail();

    void buildDataSuccess(List<WalletInfoItem> data);

    /**
     * buildData reads this list and the one from getMsTxRecordItems; an empty or null result
     * leaves that section out.
     */
    List<MultiSigEntityItem> getMultiSigEntityItemList();

    List<MsTxRecordItem> getMsTxRecordItems();
}
