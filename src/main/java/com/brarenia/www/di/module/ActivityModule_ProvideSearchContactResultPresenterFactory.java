package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpPresenter;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpView;
import com.brarenia.www.ui.main.contact.SearchContactResultPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SearchContactResultPresenter as SearchContactResultMvpPresenter through the module's provideSearchContactResultPresenter.
 */
public final class ActivityModule_ProvideSearchContactResultPresenterFactory
        implements Factory<SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView>> {
    private final ActivityModule module;

    private final Provider<SearchContactResultPresenter<ContactModel, SearchContactResultMvpView>> presenterProvider;

    public ActivityModule_ProvideSearchContactResultPresenterFactory(
            ActivityModule module,
            Provider<SearchContactResultPresenter<ContactModel, SearchContactResultMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView> get() {
        return provideSearchContactResultPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSearchContactResultPresenterFactory create(
            ActivityModule module,
            Provider<SearchContactResultPresenter<ContactModel, SearchContactResultMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSearchContactResultPresenterFactory(module, presenterProvider);
    }

    public static SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView> provideSearchContactResultPresenter(
            ActivityModule instance,
            SearchContactResultPresenter<ContactModel, SearchContactResultMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchContactResultPresenter(presenter));
    }
}
