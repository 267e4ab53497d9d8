package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.batch.BatchSendMvpPresenter;
import com.brarenia.www.ui.batch.BatchSendMvpView;
import com.brarenia.www.ui.batch.BatchSendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out BatchSendPresenter as BatchSendMvpPresenter through the module's provideBatchSendPresenter.
 */
public final class ActivityModule_ProvideBatchSendPresenterFactory
        implements Factory<BatchSendMvpPresenter<XrpModel, BatchSendMvpView>> {
    private final ActivityModule module;

    private final Provider<BatchSendPresenter<XrpModel, BatchSendMvpView>> presenterProvider;

    public ActivityModule_ProvideBatchSendPresenterFactory(
            ActivityModule module,
            Provider<BatchSendPresenter<XrpModel, BatchSendMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BatchSendMvpPresenter<XrpModel, BatchSendMvpView> get() {
        return provideBatchSendPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBatchSendPresenterFactory create(
            ActivityModule module,
            Provider<BatchSendPresenter<XrpModel, BatchSendMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBatchSendPresenterFactory(module, presenterProvider);
    }

    public static BatchSendMvpPresenter<XrpModel, BatchSendMvpView> provideBatchSendPresenter(
            ActivityModule instance,
            BatchSendPresenter<XrpModel, BatchSendMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBatchSendPresenter(presenter));
    }
}
