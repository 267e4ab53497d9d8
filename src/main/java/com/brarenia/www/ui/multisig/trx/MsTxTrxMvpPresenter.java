/*
 * Defines the presenter contract for a TRON multisig transaction detail screen. It joins the
 * detail and send-transaction contracts and adds two calls: accepting a returned signature, and
 * counting earlier transactions to the same destination.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;

/**
 * Any implementation must satisfy both MsTxDetailMvpPresenter and SendTxMvpPresenter for the same
 * model and view types.
 */
public interface MsTxTrxMvpPresenter<M extends MultiSigModel,V extends MsTxDetailMvpView>
        extends MsTxDetailMvpPresenter<M,V>,SendTxMvpPresenter<M,V> {

    /**
     * 被签名回调
     */
    void trxMultiSigReturned(String sig);

    /**
     * 查询指定交易时间前同一目标地址的交易笔数
     */
    void getTrxSameDestinationCountBeforeDate();
}
