/*
 * Dagger member injector that fills the fragment's presenter and app-model fields from two
 * providers. injectMembers calls get on each provider once per injection and assigns the results
 * straight to the fields, which therefore cannot be private and must be visible in this package.
 * The static inject methods can also be called on their own to set a single field without building
 * an injector.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTxRecordFragment_MembersInjector implements MembersInjector<AllTxRecordFragment> {
  private final Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> mAllTxRecordMvpPresenterProvider;

  private final Provider<AppModel> mAppModelProvider;

  public AllTxRecordFragment_MembersInjector(Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> mAllTxRecordMvpPresenterProvider, Provider<AppModel> mAppModelProvider) {
    this.mAllTxRecordMvpPresenterProvider = mAllTxRecordMvpPresenterProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  public static MembersInjector<AllTxRecordFragment> create(Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> mAllTxRecordMvpPresenterProvider, Provider<AppModel> mAppModelProvider) {
    return new AllTxRecordFragment_MembersInjector(mAllTxRecordMvpPresenterProvider, mAppModelProvider);
  }

  @Override
  public void injectMembers(AllTxRecordFragment instance) {
    // The presenter is assigned before the app model, and each injectMembers call takes new values
    // from the providers, whatever scoping those providers apply.
    injectMAllTxRecordMvpPresenter(instance, mAllTxRecordMvpPresenterProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
  }

  public static void injectMAllTxRecordMvpPresenter(AllTxRecordFragment instance,
      AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> mAllTxRecordMvpPresenter) {
    instance.mAllTxRecordMvpPresenter = mAllTxRecordMvpPresenter;
  }

  public static void injectMAppModel(AllTxRecordFragment instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }
}
