package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Reads and stores whether the home screen shows the shortcut bar.
 */
@PerActivity
public class ShortCutSettingPresenter<M extends AppModel, V extends MvpView> extends ModelPresenter<M, V>
        implements ShortCutSettingMvpPresenter<M, V> {

    @Inject
    public ShortCutSettingPresenter(M model, SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isShortcutShown() {
        return getModelManager().isShortcutShown();
    }

    @Override
    public void setShortcutShown(boolean isShown) {
        getModelManager().setShortcutShown(isShown);
    }
}
