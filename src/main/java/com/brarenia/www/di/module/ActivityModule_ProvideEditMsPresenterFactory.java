package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.EditMsMvpPresenter;
import com.brarenia.www.ui.multisig.EditMsMvpView;
import com.brarenia.www.ui.multisig.EditMsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EditMsPresenter as EditMsMvpPresenter through the module's provideEditMsPresenter.
 */
public final class ActivityModule_ProvideEditMsPresenterFactory
        implements Factory<EditMsMvpPresenter<MultiSigModel, EditMsMvpView>> {
    private final ActivityModule module;

    private final Provider<EditMsPresenter<MultiSigModel, EditMsMvpView>> presenterProvider;

    public ActivityModule_ProvideEditMsPresenterFactory(
            ActivityModule module,
            Provider<EditMsPresenter<MultiSigModel, EditMsMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditMsMvpPresenter<MultiSigModel, EditMsMvpView> get() {
        return provideEditMsPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEditMsPresenterFactory create(
            ActivityModule module,
            Provider<EditMsPresenter<MultiSigModel, EditMsMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEditMsPresenterFactory(module, presenterProvider);
    }

    public static EditMsMvpPresenter<MultiSigModel, EditMsMvpView> provideEditMsPresenter(
            ActivityModule instance,
            EditMsPresenter<MultiSigModel, EditMsMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEditMsPresenter(presenter));
    }
}
