/*
 * Gives an InitWalletActivity its presenter by taking one value from the held Provider and writing
 * it into the activity's initWalletMvpPresenter field. injectMembers calls get() once per call and
 * hands the result to the static setter. Callers that already hold a presenter can call that
 * setter directly.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitWalletActivity_MembersInjector implements MembersInjector<InitWalletActivity> {
  /**
   * Whether get() hands back one shared presenter or a new one each time depends on how this
   * Provider was bound, not on this class.
   */
  private final Provider<InitWalletMvpPresenter<WalletModel, InitWalletMvpView>>
      initWalletMvpPresenterProvider;

  public InitWalletActivity_MembersInjector(
      Provider<InitWalletMvpPresenter<WalletModel, InitWalletMvpView>>
          initWalletMvpPresenterProvider) {
    this.initWalletMvpPresenterProvider = initWalletMvpPresenterProvider;
  }

  public static MembersInjector<InitWalletActivity> create(
      Provider<InitWalletMvpPresenter<WalletModel, InitWalletMvpView>>
          initWalletMvpPresenterProvider) {
    return new InitWalletActivity_MembersInjector(initWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(InitWalletActivity instance) {
    injectInitWalletMvpPresenter(instance, initWalletMvpPresenterProvider.get());
  }

  public static void injectInitWalletMvpPresenter(
      InitWalletActivity instance,
      InitWalletMvpPresenter<WalletModel, InitWalletMvpView>
          initWalletMvpPresenter) {
    instance.initWalletMvpPresenter = initWalletMvpPresenter;
  }
}
