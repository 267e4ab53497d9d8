/*
 * Abstract base that implements the MsTxEntity check against the attached view. Subclasses inherit
 * isValidMsTxEntity and supply the rest of their presenter behaviour.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class GetMsTxEntityPresenter<M extends Model, V extends GetMsTxEntityMvpView>
    extends ModelPresenter<M, V>
    implements GetMsTxEntityMvpPresenter<M, V> {

  public GetMsTxEntityPresenter(M modelManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(modelManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public boolean isValidMsTxEntity() {
    // Only null counts as invalid; the entity's fields are never examined.
    if (getMvpView().getMsTxEntity() == null) {
      // The view is notified before false is returned, so a caller seeing false need not report
      // the failure again.
      getMvpView().getMsTxEntityFail();
      return false;
    }
    return true;
  }
}
