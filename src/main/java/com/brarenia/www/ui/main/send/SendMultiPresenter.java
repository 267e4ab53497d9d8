/*
 * Presenter for the multi-recipient send screen that adds no behavior of its own; it only passes
 * the model, scheduler provider and disposable container to ModelPresenter.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * One instance per activity-scoped component.
 */
@PerActivity
public class SendMultiPresenter<M extends BtcModel, V extends SendMultiMvpView>
        extends ModelPresenter<M, V>
        implements SendMultiMvpPresenter<M, V> {

    @Inject
    public SendMultiPresenter(M model, SchedulerProvider schedulerProvider,
                              CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

}
