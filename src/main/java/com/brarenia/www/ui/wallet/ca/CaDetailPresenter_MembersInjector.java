/*
 * Fills the EthModel field of a CaDetailPresenter after construction, following Dagger's
 * MembersInjector contract. The injector holds one Provider. Each injectMembers call takes a value
 * from it and passes it to the static setter, which writes the package-visible field directly. The
 * static setter can also be called on its own.
 */
package com.brarenia.www.ui.wallet.ca;

import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaDetailPresenter_MembersInjector<M extends EthModel, V extends CaDetailMvpView>
    implements MembersInjector<CaDetailPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  public CaDetailPresenter_MembersInjector(Provider<EthModel> mEthModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends EthModel, V extends CaDetailMvpView> MembersInjector<CaDetailPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider) {
    return new CaDetailPresenter_MembersInjector<M, V>(mEthModelProvider);
  }

  @Override
  public void injectMembers(CaDetailPresenter<M, V> instance) {
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends EthModel, V extends CaDetailMvpView> void injectMEthModel(
      CaDetailPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
