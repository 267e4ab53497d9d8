/*
 * Supplies an InitWalletSuccessActivity with its two presenters, one for balances and one for
 * updates, from Dagger providers. Construction or create only keeps the providers. injectMembers
 * calls get on each and assigns the result straight into the activity's fields through two static
 * setters, balance presenter first.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitWalletSuccessActivity_MembersInjector
     implements MembersInjector<InitWalletSuccessActivity> {
  /**
   * The full generic type is kept on the provider, so the injected presenter matches the field
   * declared on the activity without a cast.
   */
  private final Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>>
       mBalanceMvpPresenterProvider;

  private final Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>>
       mUpdateMvpPresenterProvider;
  public InitWalletSuccessActivity_MembersInjector(
        Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>>  mBalanceMvpPresenterProvider,
        Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>>  mUpdateMvpPresenterProvider) {
    this.mBalanceMvpPresenterProvider = mBalanceMvpPresenterProvider;
    this.mUpdateMvpPresenterProvider = mUpdateMvpPresenterProvider;
  }

  public static MembersInjector<InitWalletSuccessActivity> create(
      Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>>  mBalanceMvpPresenterProvider,
      Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>>  mUpdateMvpPresenterProvider) {
    return new InitWalletSuccessActivity_MembersInjector(
        mBalanceMvpPresenterProvider, mUpdateMvpPresenterProvider);
  }

  @Override
  public void injectMembers(InitWalletSuccessActivity instance) {
    // The activity's presenter fields stay null until this runs, so anything reading them must
    // come after the activity's injection step.
    injectMBalanceMvpPresenter(instance, mBalanceMvpPresenterProvider.get());
    injectMUpdateMvpPresenter(instance, mUpdateMvpPresenterProvider.get());
  }

  public static void injectMBalanceMvpPresenter(
      InitWalletSuccessActivity instance,
      BalanceMvpPresenter<WalletModel, BalanceMvpView>
           mBalanceMvpPresenter) {
    instance.mBalanceMvpPresenter = mBalanceMvpPresenter;
  }

  public static void injectMUpdateMvpPresenter(
      InitWalletSuccessActivity instance,
      UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter) {
    // A plain field write with no null check; the activity fields must be at least package visible
    // because this class sits in the same package.
    instance.mUpdateMvpPresenter = mUpdateMvpPresenter;
  }
}
