/*
 * Sets EditMsPresenter's field-injected CoinModel, either from a stored provider through
 * injectMembers or from a given value through the static injectMCoinModel. Both paths end in the
 * same direct field write.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMsPresenter_MembersInjector<M extends MultiSigModel, V extends EditMsMvpView>
    implements MembersInjector<EditMsPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  public EditMsPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends EditMsMvpView>
      MembersInjector<EditMsPresenter<M, V>> create(Provider<CoinModel> mCoinModelProvider) {
    return new EditMsPresenter_MembersInjector<M, V>(mCoinModelProvider);
  }

  @Override
  public void injectMembers(EditMsPresenter<M, V> instance) {
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class sits in the
   * presenter's package.
   */
  public static <M extends MultiSigModel, V extends EditMsMvpView>
      void injectMCoinModel(EditMsPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
