/*
 * Fills the two presenter fields of an MsWalletInfoFragment from Dagger Provider objects. The
 * constructor, or create, stores one provider per field. injectMembers then calls get on each
 * provider and passes the result to the matching static setter, which writes the fragment field
 * directly. A caller that already holds a presenter can use the static setters on their own,
 * without any provider.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsWalletInfoFragment_MembersInjector implements
        MembersInjector<MsWalletInfoFragment> {
  /**
   * Supplies the presenter written into mMsWalletInfoMvpPresenter; it is only read when
   * injectMembers runs.
   */
  private final Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> mMsWalletInfoMvpPresenterProvider;

  private final Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider;

  public MsWalletInfoFragment_MembersInjector(
      Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> mMsWalletInfoMvpPresenterProvider,
      Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider) {
    this.mMsWalletInfoMvpPresenterProvider = mMsWalletInfoMvpPresenterProvider;
    this.mBalanceMvpPresenterProvider = mBalanceMvpPresenterProvider;
  }

  public static MembersInjector<MsWalletInfoFragment> create(
      Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> mMsWalletInfoMvpPresenterProvider,
      Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider) {
    return new MsWalletInfoFragment_MembersInjector(
        mMsWalletInfoMvpPresenterProvider, mBalanceMvpPresenterProvider);
  }

  @Override
  public void injectMembers(MsWalletInfoFragment instance) {
    // Each injection asks the providers again, so whether two fragments share a presenter depends
    // on how the provider is scoped.
    injectMMsWalletInfoMvpPresenter(instance, mMsWalletInfoMvpPresenterProvider.get());
    injectMBalanceMvpPresenter(instance, mBalanceMvpPresenterProvider.get());
  }

  public static void injectMMsWalletInfoMvpPresenter(
      MsWalletInfoFragment instance,
      MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> mMsWalletInfoMvpPresenter) {
    // Writes the field directly, so it must be visible from this package; a fragment that is
    // already injected has its earlier presenter replaced.
    instance.mMsWalletInfoMvpPresenter = mMsWalletInfoMvpPresenter;
  }

  public static void injectMBalanceMvpPresenter(
      MsWalletInfoFragment instance,
      BalanceMvpPresenter<WalletModel, BalanceMvpView> mBalanceMvpPresenter) {
    instance.mBalanceMvpPresenter = mBalanceMvpPresenter;
  }
}
