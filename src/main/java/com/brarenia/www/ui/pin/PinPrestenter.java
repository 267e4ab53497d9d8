/*
 * Presenter for the PIN screen. It only forwards its model, scheduler provider and disposable
 * container to ModelPresenter and adds no behaviour of its own.
 */
package com.brarenia.www.ui.pin;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PinPrestenter<M extends AppModel, V extends PinMvpView> extends ModelPresenter<M, V>
        implements PinMvpPresenter<M, V> {

    @Inject
    public PinPrestenter(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

}
