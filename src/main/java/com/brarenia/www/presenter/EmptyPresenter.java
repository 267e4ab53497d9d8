/*
 * Presenter with no behaviour of its own. Its @Inject constructor hands the model, scheduler
 * provider and disposable container to ModelPresenter, and everything it does is inherited from
 * that base class.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@PerActivity
public class EmptyPresenter<M extends AppModel, V extends EmptyMvpView>
        extends ModelPresenter<M, V> implements EmptyMvpPresenter<M, V> {

    @Inject
    public EmptyPresenter(M model, SchedulerProvider provider, CompositeDisposable disposable) {
        super(model, provider, disposable);
    }
}
