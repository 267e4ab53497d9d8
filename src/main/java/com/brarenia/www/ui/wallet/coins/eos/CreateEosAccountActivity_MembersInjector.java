/*
 * Sets the two @Inject fields of CreateEosAccountActivity, the presenter and the CoinModel, from
 * Providers supplied when the injector is built. injectMembers asks each Provider for a value on
 * every call, presenter first and then model. Each value goes to a static setter that assigns the
 * package-visible field directly. The static setters also allow one field to be injected on its
 * own.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEosAccountActivity_MembersInjector implements MembersInjector<CreateEosAccountActivity> {
  private final Provider<CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView>> mCreateEosAccountMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public CreateEosAccountActivity_MembersInjector(
      Provider<CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView>> mCreateEosAccountMvpPresenterProvider, Provider<CoinModel> mCoinModelProvider) {  
      this.mCreateEosAccountMvpPresenterProvider = mCreateEosAccountMvpPresenterProvider;
      this.mCoinModelProvider = mCoinModelProvider;
  }

  public static MembersInjector<CreateEosAccountActivity> create(
      Provider<CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView>> mCreateEosAccountMvpPresenterProvider, Provider<CoinModel> mCoinModelProvider) {  
      return new CreateEosAccountActivity_MembersInjector(mCreateEosAccountMvpPresenterProvider, mCoinModelProvider);
  }

  /**
   * Each get() is evaluated on every call. Whether two injected activities share one presenter
   * therefore depends on the Provider's scope, not on this class.
   */
  @Override
  public void injectMembers(CreateEosAccountActivity instance) {  
    injectMCreateEosAccountMvpPresenter(instance, mCreateEosAccountMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static void injectMCreateEosAccountMvpPresenter(CreateEosAccountActivity instance, CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView> mCreateEosAccountMvpPresenter) {  
    instance.mCreateEosAccountMvpPresenter = mCreateEosAccountMvpPresenter;
  }

  public static void injectMCoinModel(CreateEosAccountActivity instance, CoinModel mCoinModel) {  
    instance.mCoinModel = mCoinModel;
  }
}
