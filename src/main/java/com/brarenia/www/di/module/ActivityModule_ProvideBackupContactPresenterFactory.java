package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.my.BackupContactMvpPresenter;
import com.brarenia.www.ui.main.my.BackupContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out BackupContactPresenter as BackupContactMvpPresenter through the module's provideBackupContactPresenter.
 */
public final class ActivityModule_ProvideBackupContactPresenterFactory
        implements Factory<BackupContactMvpPresenter<ContactModel, BackupContactMvpView>> {
    private final ActivityModule module;

    private final Provider<BackupContactPresenter<ContactModel, BackupContactMvpView>> presenterProvider;

    public ActivityModule_ProvideBackupContactPresenterFactory(
            ActivityModule module,
            Provider<BackupContactPresenter<ContactModel, BackupContactMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BackupContactMvpPresenter<ContactModel, BackupContactMvpView> get() {
        return provideBackupContactPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBackupContactPresenterFactory create(
            ActivityModule module,
            Provider<BackupContactPresenter<ContactModel, BackupContactMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBackupContactPresenterFactory(module, presenterProvider);
    }

    public static BackupContactMvpPresenter<ContactModel, BackupContactMvpView> provideBackupContactPresenter(
            ActivityModule instance,
            BackupContactPresenter<ContactModel, BackupContactMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBackupContactPresenter(presenter));
    }
}
