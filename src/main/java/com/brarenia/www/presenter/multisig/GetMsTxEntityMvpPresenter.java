/*
 * Presenter contract with one check that reports whether the attached view currently holds an
 * MsTxEntity.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public interface GetMsTxEntityMvpPresenter<M extends Model, V extends GetMsTxEntityMvpView>
    extends MvpPresenter<V> {

  boolean isValidMsTxEntity();
}
