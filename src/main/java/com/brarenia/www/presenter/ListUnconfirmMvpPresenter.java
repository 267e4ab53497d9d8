/*
 * Declares the presenter contract for loading unconfirmed transactions, bound to a BtcModel and a
 * ListUnconfirmMvpView.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;

public interface ListUnconfirmMvpPresenter<M extends BtcModel, V extends ListUnconfirmMvpView> extends MvpPresenter<V> {
    void loadUnConfirmedList();
}
