package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.batch.BatchInitiateMvpPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpView;
import com.brarenia.www.ui.batch.BatchInitiatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out BatchInitiatePresenter as BatchInitiateMvpPresenter through the module's provideBatchInitiatePresenter.
 */
public final class ActivityModule_ProvideBatchInitiatePresenterFactory
        implements Factory<BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView>> {
    private final ActivityModule module;

    private final Provider<BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView>> presenterProvider;

    public ActivityModule_ProvideBatchInitiatePresenterFactory(
            ActivityModule module,
            Provider<BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView> get() {
        return provideBatchInitiatePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBatchInitiatePresenterFactory create(
            ActivityModule module,
            Provider<BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBatchInitiatePresenterFactory(module, presenterProvider);
    }

    public static BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView> provideBatchInitiatePresenter(
            ActivityModule instance,
            BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBatchInitiatePresenter(presenter));
    }
}
