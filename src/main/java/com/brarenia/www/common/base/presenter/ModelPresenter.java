package com.brarenia.www.common.base.presenter;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.common.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter that works on one model, injected as the model manager that implements it.
 */
public class ModelPresenter<M extends Model, V extends MvpView> extends BasePresenter<V> {

    private final M mModelManager;

    public ModelPresenter(M modelManager, SchedulerProvider schedulerProvider,
                          CompositeDisposable compositeDisposable) {
        super(schedulerProvider, compositeDisposable);
        this.mModelManager = modelManager;
    }

    public M getModelManager() {
        return mModelManager;
    }
}
