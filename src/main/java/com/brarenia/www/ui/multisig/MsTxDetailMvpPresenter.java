/*
 * Declares the presenter contract for the multisig transaction detail screen, combining the entity
 * lookups and transaction sending of its three parent interfaces with detail-specific actions.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;
import com.brarenia.www.presenter.multisig.GetMsTxEntityMvpPresenter;

public interface MsTxDetailMvpPresenter<M extends MultiSigModel, V extends MsTxDetailMvpView>
        extends GetMsEntityMvpPresenter<M, V>, GetMsTxEntityMvpPresenter<M, V>,
        SendTxMvpPresenter<M, V> {

    ContactModel getContactModel();

    /**
     * MsTxDetailMvpView offers confirmMsTxSuccess and confirmMsTxFail, both carrying the same
     * txIndex.
     */
    void confrimMsTx(int txIndex);

    void loadMsTxEntity();

    void parseAndUpdateMsTxBean();

    void getUnConfirmedMsTxs();

    /**
     * 获取tx详情 含签名
     * @param refresh 是否拉取最新url执行交易详情查询
     */
    void getMsTxInfo(boolean refresh);

    void handleOwners();

}
