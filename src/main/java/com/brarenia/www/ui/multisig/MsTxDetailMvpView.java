/*
 * Declares the callbacks the multisig transaction detail screen offers its presenter. Most are
 * success and fail pairs for confirming, loading, listing unconfirmed transactions, offline
 * signing and owner handling. Two getters let the presenter query batch signing values.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.presenter.base.SendTxMvpView;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;
import com.brarenia.www.presenter.multisig.GetMsTxEntityMvpView;
import com.brarenia.www.ui.widget.TxOwner;

import java.util.List;

public interface MsTxDetailMvpView extends GetMsEntityMvpView, GetMsTxEntityMvpView,
        SendTxMvpView {

    void confirmMsTxSuccess(int txIndex);

    void confirmMsTxFail(String url, int txIndex);

    void loadMsTxEntitySuccess(MsTxEntity entity);

    void loadMsTxEntityFail();

    void getUnConfirmedMsTxsSuccess(List<MsTxEntity> txList);

    void getUnConfirmedMsTxsFail(String url);

    void offlineSignJsonStrSuccess(String jsonStr);

    void offlineSignJsonStrFail();

    int getLfetBatchSignCount();

    String getMsTxIdsBatch();

    void handledOwnerSuccess(List<TxOwner> txOwners);

    void handledOwnerFail();

    /**
     * Redeclared with Override from a parent interface; the signature is unchanged.
     */
    @Override
    void requireTradePwd();

    void sameDestinationCountBeforeDateFail();

    void sameDestinationCountBeforeDateReturned(long count);
}
