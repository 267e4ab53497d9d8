package com.brarenia.www.ui.widget.dialog.guide;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColdWalletGuideDailog_MembersInjector implements MembersInjector<ColdWalletGuideDailog> {
  private final Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider;

  public ColdWalletGuideDailog_MembersInjector(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    this.mGuideMvpPresenterProvider = mGuideMvpPresenterProvider;
  }

  public static MembersInjector<ColdWalletGuideDailog> create(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    return new ColdWalletGuideDailog_MembersInjector(mGuideMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ColdWalletGuideDailog instance) {
    injectMGuideMvpPresenter(instance, mGuideMvpPresenterProvider.get());
  }

  public static void injectMGuideMvpPresenter(ColdWalletGuideDailog instance, GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter) {
    instance.mGuideMvpPresenter = mGuideMvpPresenter;
  }
}
