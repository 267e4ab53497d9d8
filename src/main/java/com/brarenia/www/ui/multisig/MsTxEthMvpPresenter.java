/*
 * Joins the multisig transaction detail contract and the send-transaction contract for
 * MsTxEthPresenter, adding no members.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;

public interface MsTxEthMvpPresenter<M extends MultiSigModel, V extends MsTxDetailMvpView>
        extends MsTxDetailMvpPresenter<M, V>, SendTxMvpPresenter<M, V> {

}
