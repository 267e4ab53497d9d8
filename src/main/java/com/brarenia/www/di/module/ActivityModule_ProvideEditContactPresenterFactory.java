package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.EditContactMvpPresenter;
import com.brarenia.www.ui.main.contact.EditContactMvpView;
import com.brarenia.www.ui.main.contact.EditContactPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EditContactPresenter as EditContactMvpPresenter through the module's provideEditContactPresenter.
 */
public final class ActivityModule_ProvideEditContactPresenterFactory
        implements Factory<EditContactMvpPresenter<ContactModel, EditContactMvpView>> {
    private final ActivityModule module;

    private final Provider<EditContactPresenter<ContactModel, EditContactMvpView>> presenterProvider;

    public ActivityModule_ProvideEditContactPresenterFactory(
            ActivityModule module,
            Provider<EditContactPresenter<ContactModel, EditContactMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditContactMvpPresenter<ContactModel, EditContactMvpView> get() {
        return provideEditContactPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEditContactPresenterFactory create(
            ActivityModule module,
            Provider<EditContactPresenter<ContactModel, EditContactMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEditContactPresenterFactory(module, presenterProvider);
    }

    public static EditContactMvpPresenter<ContactModel, EditContactMvpView> provideEditContactPresenter(
            ActivityModule instance,
            EditContactPresenter<ContactModel, EditContactMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEditContactPresenter(presenter));
    }
}
