package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemSettingActivity_MembersInjector implements MembersInjector<SystemSettingActivity> {
  private final Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> mSystemSettingMvpPresenterProvider;

  public SystemSettingActivity_MembersInjector(
      Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> mSystemSettingMvpPresenterProvider) {
    this.mSystemSettingMvpPresenterProvider = mSystemSettingMvpPresenterProvider;
  }

  public static MembersInjector<SystemSettingActivity> create(
      Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> mSystemSettingMvpPresenterProvider) {
    return new SystemSettingActivity_MembersInjector(mSystemSettingMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    injectMSystemSettingMvpPresenter(instance, mSystemSettingMvpPresenterProvider.get());
  }

  public static void injectMSystemSettingMvpPresenter(SystemSettingActivity instance, SystemSettingMvpPresenter<AppModel, SystemSettingMvpView> mSystemSettingMvpPresenter) {
    instance.mSystemSettingMvpPresenter = mSystemSettingMvpPresenter;
  }
}
