/*
 * Hands SetColdWalletActivity its presenter. injectMembers takes one from the stored provider and
 * assigns it to mSetColdWalletMvpPresenter, the field that getMvpPresenter returns.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetColdWalletActivity_MembersInjector implements MembersInjector<SetColdWalletActivity> {
  /**
   * Asked once per injectMembers call; this class keeps no presenter of its own.
   */
  private final Provider<SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView>> mSetColdWalletMvpPresenterProvider;

  public SetColdWalletActivity_MembersInjector(Provider<SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView>> mSetColdWalletMvpPresenterProvider) {
    this.mSetColdWalletMvpPresenterProvider = mSetColdWalletMvpPresenterProvider;
  }

  public static MembersInjector<SetColdWalletActivity> create(Provider<SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView>> mSetColdWalletMvpPresenterProvider) {
    return new SetColdWalletActivity_MembersInjector(mSetColdWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SetColdWalletActivity instance) {
    injectMSetColdWalletMvpPresenter(instance, mSetColdWalletMvpPresenterProvider.get());
  }

  public static void injectMSetColdWalletMvpPresenter(SetColdWalletActivity instance,
      SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView> mSetColdWalletMvpPresenter) {
    // A plain field write. The activity reads this field in getMvpPresenter, so the write must
    // happen before any view callback reaches the presenter.
    instance.mSetColdWalletMvpPresenter = mSetColdWalletMvpPresenter;
  }
}
