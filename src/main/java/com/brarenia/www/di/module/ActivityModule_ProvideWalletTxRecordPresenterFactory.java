/*
 * Provides the WalletTxRecordMvpPresenter binding typed on BtcModel. get() obtains a
 * WalletTxRecordPresenter<BtcModel, WalletTxRecordMvpView> from presenterProvider and hands it to
 * ActivityModule.provideWalletTxRecordPresenter. Module and provider are fixed at construction and
 * nothing else is stored, so every call repeats the lookup and the module call.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpView;
import com.brarenia.www.ui.wallet.info.WalletTxRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideWalletTxRecordPresenterFactory
    implements Factory<WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>> {
  private final ActivityModule module;

  /**
   * Its type arguments must match the module method's parameter exactly, BtcModel with
   * WalletTxRecordMvpView, or the call in provideWalletTxRecordPresenter will not compile.
   */
  private final Provider<WalletTxRecordPresenter<BtcModel, WalletTxRecordMvpView>>
      presenterProvider;

  public ActivityModule_ProvideWalletTxRecordPresenterFactory(
      ActivityModule module,
      Provider<WalletTxRecordPresenter<BtcModel, WalletTxRecordMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView> get() {
    return provideWalletTxRecordPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideWalletTxRecordPresenterFactory create(
      ActivityModule module,
      Provider<WalletTxRecordPresenter<BtcModel, WalletTxRecordMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWalletTxRecordPresenterFactory(module, presenterProvider);
  }

  public static WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>
      provideWalletTxRecordPresenter(
          ActivityModule module,
          WalletTxRecordPresenter<BtcModel, WalletTxRecordMvpView> presenter) {
    // Throws a NullPointerException instead of returning null from the module.
    return Preconditions.checkNotNullFromProvides(
        module.provideWalletTxRecordPresenter(presenter));
  }
}
