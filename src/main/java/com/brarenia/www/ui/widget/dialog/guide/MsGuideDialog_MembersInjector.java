/*
 * Fills MsGuideDialog's presenter field from a Provider supplied at construction. injectMembers
 * asks the Provider for a presenter on each call and hands it to the static setter. The setter
 * assigns the package-visible field directly and can also be called on its own with any presenter.
 */
package com.brarenia.www.ui.widget.dialog.guide;

import com.brarenia.www.di.qualifier.MultiSigInfo;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsGuideDialog_MembersInjector implements MembersInjector<MsGuideDialog> {
  private final Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider;

  public MsGuideDialog_MembersInjector(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    this.mGuideMvpPresenterProvider = mGuideMvpPresenterProvider;
  }

  public static MembersInjector<MsGuideDialog> create(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    return new MsGuideDialog_MembersInjector(mGuideMvpPresenterProvider);
  }

  @Override
  public void injectMembers(MsGuideDialog instance) {
    // Calls get() on every injection, so whether the dialog receives a new or a shared presenter
    // depends on the Provider.
    injectMGuideMvpPresenter(instance, mGuideMvpPresenterProvider.get());
  }

  @MultiSigInfo
  public static void injectMGuideMvpPresenter(
      MsGuideDialog instance, GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter) {
    instance.mGuideMvpPresenter = mGuideMvpPresenter;
  }
}
