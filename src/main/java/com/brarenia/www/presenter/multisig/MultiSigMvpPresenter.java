/*
 * Contract for a presenter that takes a Wallet and an int type in requestMs. It is paired with
 * MultiSigMvpView, whose success callback carries the same kind of type value.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface MultiSigMvpPresenter<M extends MultiSigModel, V extends MultiSigMvpView>
    extends MvpPresenter<V> {

  void requestMs(Wallet wallet, int type);

}
