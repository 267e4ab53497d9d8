/*
 * Presenter that reads and stores the Ms guide viewed flag. Both interface methods forward to the
 * model given at construction, and it keeps no state of its own.
 */
package com.brarenia.www.presenter.guide;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.guide.GuideMvpView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * M must extend AppModel because both methods call its Ms guide accessors.
 */
@PerActivity
public class MsGuidePresenter<M extends AppModel, V extends GuideMvpView>
        extends ModelPresenter<M, V>
        implements GuideMvpPresenter<M, V> {

    /**
     * The injector supplies all three dependencies, which are passed unchanged to ModelPresenter.
     */
    @Inject
    public MsGuidePresenter(M modelManager, SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(modelManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean getGuideViewed() {
        // Nothing is cached, so each call returns whatever the model currently stores.
        return getModelManager().isMsGuideViewed();
    }

    @Override
    public void setGuideView(boolean viewed) {
        getModelManager().setMsGuideViewed(viewed);
    }
}
