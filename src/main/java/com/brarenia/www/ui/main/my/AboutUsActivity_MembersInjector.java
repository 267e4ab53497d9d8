package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider;

  private final Provider<AppModel> mAppModelProvider;

  public AboutUsActivity_MembersInjector(
      Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider,
      Provider<AppModel> mAppModelProvider) {
    this.mUpdateMvpPresenterProvider = mUpdateMvpPresenterProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider,
      Provider<AppModel> mAppModelProvider) {
    return new AboutUsActivity_MembersInjector(mUpdateMvpPresenterProvider, mAppModelProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    injectMUpdateMvpPresenter(instance, mUpdateMvpPresenterProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
  }

  public static void injectMUpdateMvpPresenter(AboutUsActivity instance, UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter) {
    instance.mUpdateMvpPresenter = mUpdateMvpPresenter;
  }

  public static void injectMAppModel(AboutUsActivity instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }
}
