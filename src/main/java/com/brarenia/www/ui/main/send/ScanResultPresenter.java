/*
 * Presenter for the scan result screen, scoped to one activity. All of its behaviour comes from
 * EosResourcePresenter.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class ScanResultPresenter<M extends XrpModel, V extends ScanResultMvpView> extends EosResourcePresenter<M, V> implements ScanResultMvpPresenter<M, V>{

  @Inject
  public ScanResultPresenter(
      M model,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Only the model, scheduler and disposables arrive here. The other models are set as fields
    // after construction, so this constructor cannot use them.
    super(model, schedulerProvider, compositeDisposable);
  }
}
