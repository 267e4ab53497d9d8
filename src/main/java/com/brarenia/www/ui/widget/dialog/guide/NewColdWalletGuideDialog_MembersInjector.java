/*
 * Fills NewColdWalletGuideDialog's presenter field from a Provider held since construction. create
 * and the constructor produce the same kind of injector. injectMembers draws one presenter from
 * the Provider per call and passes it to the static setter, which writes the package-visible field
 * directly.
 */
package com.brarenia.www.ui.widget.dialog.guide;

import com.brarenia.www.di.qualifier.MultiSigInfo;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewColdWalletGuideDialog_MembersInjector
    implements MembersInjector<NewColdWalletGuideDialog> {
  private final Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider;

  public NewColdWalletGuideDialog_MembersInjector(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    this.mGuideMvpPresenterProvider = mGuideMvpPresenterProvider;
  }

  public static MembersInjector<NewColdWalletGuideDialog> create(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    return new NewColdWalletGuideDialog_MembersInjector(mGuideMvpPresenterProvider);
  }

  @Override
  public void injectMembers(NewColdWalletGuideDialog instance) {
    // Each call takes a fresh get() from the Provider, so injecting twice overwrites the field.
    // Whether the second value is the same object depends on the Provider.
    injectMGuideMvpPresenter(instance, mGuideMvpPresenterProvider.get());
  }

  @MultiSigInfo
  public static void injectMGuideMvpPresenter(
      NewColdWalletGuideDialog instance,
      GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter) {
    instance.mGuideMvpPresenter = mGuideMvpPresenter;
  }
}
