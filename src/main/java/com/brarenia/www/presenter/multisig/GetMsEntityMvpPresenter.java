/*
 * Presenter contract with one check that reports whether the attached view currently holds a
 * MultiSigEntity.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public interface GetMsEntityMvpPresenter<M extends Model, V extends GetMsEntityMvpView>
    extends MvpPresenter<V> {

  boolean isValidMsEntity();
}
