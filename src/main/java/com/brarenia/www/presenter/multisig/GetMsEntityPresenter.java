/*
 * Abstract base that implements the entity check against the attached view. Subclasses inherit
 * isValidMsEntity and supply the rest of their presenter behaviour.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class GetMsEntityPresenter<M extends Model, V extends GetMsEntityMvpView>
    extends ModelPresenter<M, V>
    implements GetMsEntityMvpPresenter<M, V> {

  public GetMsEntityPresenter(M modelManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(modelManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public boolean isValidMsEntity() {
    // Only null counts as invalid; the entity's contents are not inspected.
    if (getMvpView().getMsEntity() == null) {
      // The view is told of the failure before false is returned, so callers that see false need
      // not notify it again.
      getMvpView().getMsEntityFail();
      return false;
    }
    return true;
  }
}
