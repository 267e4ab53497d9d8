/*
 * Injects the fields of an already built ManageErc20ApprovePresenter for Dagger. The two fields
 * from EthAccountSendConfirmPresenter are filled through that class's injector, then the
 * presenter's own mEthModel. These are the same three assignments, in the same order, that the
 * factory's get() makes after construction.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageErc20ApprovePresenter_MembersInjector<M extends EthModel, V extends ManageErc20ApproveMvpView>
    implements MembersInjector<ManageErc20ApprovePresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<EthModel> mPresenterEthModelProvider;

  public ManageErc20ApprovePresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mPresenterEthModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mPresenterEthModelProvider = mPresenterEthModelProvider;
  }

  public static <M extends EthModel, V extends ManageErc20ApproveMvpView> MembersInjector<ManageErc20ApprovePresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mPresenterEthModelProvider) {
    return new ManageErc20ApprovePresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider, mPresenterEthModelProvider);
  }

  @Override
  public void injectMembers(ManageErc20ApprovePresenter<M, V> instance) {
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    // Set last, after the superclass fields, so the subclass field holds the value from
    // mPresenterEthModelProvider.
    injectMEthModel(instance, mPresenterEthModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares the
   * presenter's package.
   */
  public static <M extends EthModel, V extends ManageErc20ApproveMvpView> void injectMEthModel(
      ManageErc20ApprovePresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
