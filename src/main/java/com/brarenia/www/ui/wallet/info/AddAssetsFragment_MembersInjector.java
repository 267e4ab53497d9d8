/*
 * Fills three injectable fields of an AddAssetsFragment: a coin model, a coins presenter and a
 * check-coin-wallet presenter. The constructor only stores one Provider per field. Each
 * injectMembers call asks every provider for a value and writes it straight into the fragment.
 * Whether two injections share an object therefore depends on the providers' scopes. The static
 * inject methods each set a single field and can be called without the other two.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAssetsFragment_MembersInjector implements MembersInjector<AddAssetsFragment> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<CheckCoinWalletMvpPresenter<CoinModel,
      CheckCoinWalletMvpView>> mCheckCoinWalletMvpPresenterProvider;

  public AddAssetsFragment_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>> mCheckCoinWalletMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mCheckCoinWalletMvpPresenterProvider = mCheckCoinWalletMvpPresenterProvider;
  }

  /**
   * Static factory matching the constructor; it wraps the providers without calling get, so
   * nothing is created until injection.
   */
  public static MembersInjector<AddAssetsFragment> create(Provider<CoinModel> mCoinModelProvider,
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>> mCheckCoinWalletMvpPresenterProvider) {
    return new AddAssetsFragment_MembersInjector(mCoinModelProvider, mCoinsMvpPresenterProvider, mCheckCoinWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(AddAssetsFragment instance) {
    // Fields are filled in a fixed order, model first and then the two presenters; each get call
    // happens here, not at construction.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMCheckCoinWalletMvpPresenter(instance, mCheckCoinWalletMvpPresenterProvider.get());
  }

  public static void injectMCoinModel(AddAssetsFragment instance, CoinModel mCoinModel) {
    // Writes the field directly from another class, so the fragment's field must not be private.
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMCoinsMvpPresenter(AddAssetsFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMCheckCoinWalletMvpPresenter(AddAssetsFragment instance,
      CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView> mCheckCoinWalletMvpPresenter) {
    instance.mCheckCoinWalletMvpPresenter = mCheckCoinWalletMvpPresenter;
  }
}
