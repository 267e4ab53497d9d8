package com.brarenia.www.ui.widget.dialog.guide;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupGuideDailog_MembersInjector implements MembersInjector<BackupGuideDailog> {
  private final Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider;

  public BackupGuideDailog_MembersInjector(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    this.mGuideMvpPresenterProvider = mGuideMvpPresenterProvider;
  }

  public static MembersInjector<BackupGuideDailog> create(
      Provider<GuideMvpPresenter<AppModel, GuideMvpView>> mGuideMvpPresenterProvider) {
    return new BackupGuideDailog_MembersInjector(mGuideMvpPresenterProvider);
  }

  @Override
  public void injectMembers(BackupGuideDailog instance) {
    injectMGuideMvpPresenter(instance, mGuideMvpPresenterProvider.get());
  }

  public static void injectMGuideMvpPresenter(BackupGuideDailog instance, GuideMvpPresenter<AppModel, GuideMvpView> mGuideMvpPresenter) {
    instance.mGuideMvpPresenter = mGuideMvpPresenter;
  }
}
