/*
 * Sets UpdateAppDialog's mPresenter from a Provider. create wraps the provider, and injectMembers
 * asks it for a presenter and writes it through injectMPresenter. That static method can also be
 * called on its own to assign a given presenter.
 */
package com.brarenia.www.common.widget.dialog;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.DownloadMvpPresenter;
import com.brarenia.www.presenter.DownloadMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAppDialog_MembersInjector implements MembersInjector<UpdateAppDialog> {
    private final Provider<DownloadMvpPresenter<AppModel, DownloadMvpView>> mPresenterProvider;

    public UpdateAppDialog_MembersInjector(Provider<DownloadMvpPresenter<AppModel, DownloadMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UpdateAppDialog> create(Provider<DownloadMvpPresenter<AppModel, DownloadMvpView>> mPresenterProvider) {
        return new UpdateAppDialog_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UpdateAppDialog instance) {
        // get() is called on each injection; whether it returns a new or a shared presenter
        // depends on how the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(UpdateAppDialog instance, DownloadMvpPresenter<AppModel, DownloadMvpView> mPresenter) {
        // The field is written directly, so it must stay non-private for this assignment to
        // compile.
        instance.mPresenter = mPresenter;
    }
}
