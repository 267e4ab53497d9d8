/*
 * Presenter contract for the edit screen: it extends GetMsEntityMvpPresenter and adds editMs,
 * which EditMsActivity calls when save is tapped.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;

public interface EditMsMvpPresenter<M extends MultiSigModel, V extends EditMsMvpView> extends GetMsEntityMvpPresenter<M,V> {

    void editMs();
}
