/*
 * Supplies SetAddressStrategyActivity with its presenter. injectMembers takes one presenter from
 * the stored provider and writes it straight into the activity's mSetAddressStrategyMvpPresenter
 * field, so that field must stay non-private and in this package.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetAddressStrategyActivity_MembersInjector implements MembersInjector<SetAddressStrategyActivity> {
  /**
   * Source of the presenter. It is asked once per injectMembers call, so whether activities share
   * an instance depends on how the provider is bound.
   */
  private final Provider<SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView>> mSetAddressStrategyMvpPresenterProvider;

  public SetAddressStrategyActivity_MembersInjector(Provider<SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView>> mSetAddressStrategyMvpPresenterProvider) {
    this.mSetAddressStrategyMvpPresenterProvider = mSetAddressStrategyMvpPresenterProvider;
  }

  public static MembersInjector<SetAddressStrategyActivity> create(Provider<SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView>> mSetAddressStrategyMvpPresenterProvider) {
    return new SetAddressStrategyActivity_MembersInjector(mSetAddressStrategyMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SetAddressStrategyActivity instance) {
    injectMSetAddressStrategyMvpPresenter(instance, mSetAddressStrategyMvpPresenterProvider.get());
  }

  public static void injectMSetAddressStrategyMvpPresenter(SetAddressStrategyActivity instance,
      SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView> mSetAddressStrategyMvpPresenter) {
    // Static so that a presenter obtained elsewhere can be injected without going through the
    // provider.
    instance.mSetAddressStrategyMvpPresenter = mSetAddressStrategyMvpPresenter;
  }
}
