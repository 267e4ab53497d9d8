package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemSettingActivity_MembersInjector implements MembersInjector<SystemSettingActivity> {
  private final Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> mSystemSettingMvpPresenterProvider;

  private final Provider<ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView>> mShortCutSettingMvpPresenterProvider;

  public SystemSettingActivity_MembersInjector(
      Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> mSystemSettingMvpPresenterProvider,
      Provider<ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView>> mShortCutSettingMvpPresenterProvider) {
    this.mSystemSettingMvpPresenterProvider = mSystemSettingMvpPresenterProvider;
    this.mShortCutSettingMvpPresenterProvider = mShortCutSettingMvpPresenterProvider;
  }

  public static MembersInjector<SystemSettingActivity> create(
      Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> mSystemSettingMvpPresenterProvider,
      Provider<ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView>> mShortCutSettingMvpPresenterProvider) {
    return new SystemSettingActivity_MembersInjector(mSystemSettingMvpPresenterProvider, mShortCutSettingMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    injectMSystemSettingMvpPresenter(instance, mSystemSettingMvpPresenterProvider.get());
    injectMShortCutSettingMvpPresenter(instance, mShortCutSettingMvpPresenterProvider.get());
  }

  public static void injectMSystemSettingMvpPresenter(SystemSettingActivity instance, SystemSettingMvpPresenter<AppModel, SystemSettingMvpView> mSystemSettingMvpPresenter) {
    instance.mSystemSettingMvpPresenter = mSystemSettingMvpPresenter;
  }

  public static void injectMShortCutSettingMvpPresenter(SystemSettingActivity instance, ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView> mShortCutSettingMvpPresenter) {
    instance.mShortCutSettingMvpPresenter = mShortCutSettingMvpPresenter;
  }
}
