/*
 * Fills the injectable fields of an AssetsFragment from eleven providers: seven for presenters and
 * four for models. The providers are handed in once, through the constructor or the static create
 * factory, and kept in final fields, so one injector can fill any number of fragments.
 * injectMembers asks each provider for a value in a fixed order and passes it to a matching static
 * setter, which writes straight into the fragment's field. Those setters can also be called on
 * their own to set a single field without building an injector.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.ListUnconfirmMvpPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetsFragment_MembersInjector implements MembersInjector<AssetsFragment> {
  /**
   * Supplies the main assets presenter, bound to WalletModel and AssetsMvpView; these type
   * arguments must match the field declared on AssetsFragment or the assignment in the setter
   * would not compile.
   */
  private final Provider<AssetsMvpPresenter<WalletModel, AssetsMvpView>>
      mAssetsMvpPresenterProvider;

  /**
   * Unlike the other balance presenter below, this one is typed on EthModel rather than
   * WalletModel.
   */
  private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
      mWalletCoinBalanceMvpPresenterProvider;

  private final Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>>
      mBalanceMvpPresenterProvider;

  private final Provider<ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView>>
      mListUnconfirmMvpPresenterProvider;

  private final Provider<WalletMvpPresenter<WalletModel, WalletMvpView>>
      mWalletPresenterProvider;

  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>>
      mCoinsMvpPresenterProvider;

  private final Provider<AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>>
      mAssetsCoinsMvpPresenterProvider;

  /**
   * The four model providers come after the presenter ones, and their values are likewise injected
   * after all presenters.
   */
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  /**
   * Only stores the providers and asks none of them for a value, so nothing is built until
   * injectMembers runs.
   */
  public AssetsFragment_MembersInjector(
      Provider<AssetsMvpPresenter<WalletModel, AssetsMvpView>> mAssetsMvpPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
          mWalletCoinBalanceMvpPresenterProvider,
      Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider,
      Provider<ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView>>
          mListUnconfirmMvpPresenterProvider,
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider,
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>>
          mAssetsCoinsMvpPresenterProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<AppModel> mAppModelProvider) {
    this.mAssetsMvpPresenterProvider = mAssetsMvpPresenterProvider;
    this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
    this.mBalanceMvpPresenterProvider = mBalanceMvpPresenterProvider;
    this.mListUnconfirmMvpPresenterProvider = mListUnconfirmMvpPresenterProvider;
    this.mWalletPresenterProvider = mWalletPresenterProvider;
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mAssetsCoinsMvpPresenterProvider = mAssetsCoinsMvpPresenterProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  /**
   * Does the same as the constructor, with the arguments in the same order, but returns the
   * general MembersInjector type.
   */
  public static MembersInjector<AssetsFragment> create(
      Provider<AssetsMvpPresenter<WalletModel, AssetsMvpView>> mAssetsMvpPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
          mWalletCoinBalanceMvpPresenterProvider,
      Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> mBalanceMvpPresenterProvider,
      Provider<ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView>>
          mListUnconfirmMvpPresenterProvider,
      Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider,
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>>
          mAssetsCoinsMvpPresenterProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<AppModel> mAppModelProvider) {
    return new AssetsFragment_MembersInjector(
        mAssetsMvpPresenterProvider,
        mWalletCoinBalanceMvpPresenterProvider,
        mBalanceMvpPresenterProvider,
        mListUnconfirmMvpPresenterProvider,
        mWalletPresenterProvider,
        mCoinsMvpPresenterProvider,
        mAssetsCoinsMvpPresenterProvider,
        mWalletModelProvider,
        mCoinModelProvider,
        mEthModelProvider,
        mAppModelProvider);
  }

  @Override
  public void injectMembers(AssetsFragment instance) {
    // Each get() runs just before its field is written, presenters first and models last, so a
    // provider that throws leaves the earlier fields set and the later ones untouched. A null
    // instance is only noticed at the first field write, after the first provider has already been
    // asked for a value.
    injectMAssetsMvpPresenter(instance, mAssetsMvpPresenterProvider.get());
    injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
    injectMBalanceMvpPresenter(instance, mBalanceMvpPresenterProvider.get());
    injectMListUnconfirmMvpPresenter(instance, mListUnconfirmMvpPresenterProvider.get());
    injectMWalletPresenter(instance, mWalletPresenterProvider.get());
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMAssetsCoinsMvpPresenter(instance, mAssetsCoinsMvpPresenterProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
  }

  /**
   * Writes the field directly instead of going through a setter, so the matching field on
   * AssetsFragment must not be private for this same-package access to compile.
   */
  public static void injectMAssetsMvpPresenter(
      AssetsFragment instance,
      AssetsMvpPresenter<WalletModel, AssetsMvpView> mAssetsMvpPresenter) {
    instance.mAssetsMvpPresenter = mAssetsMvpPresenter;
  }

  public static void injectMWalletCoinBalanceMvpPresenter(
      AssetsFragment instance,
      WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>
          mWalletCoinBalanceMvpPresenter) {
    instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
  }

  public static void injectMBalanceMvpPresenter(
      AssetsFragment instance,
      BalanceMvpPresenter<WalletModel, BalanceMvpView> mBalanceMvpPresenter) {
    instance.mBalanceMvpPresenter = mBalanceMvpPresenter;
  }

  public static void injectMListUnconfirmMvpPresenter(
      AssetsFragment instance,
      ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView> mListUnconfirmMvpPresenter) {
    instance.mListUnconfirmMvpPresenter = mListUnconfirmMvpPresenter;
  }

  public static void injectMWalletPresenter(
      AssetsFragment instance,
      WalletMvpPresenter<WalletModel, WalletMvpView> mWalletPresenter) {
    instance.mWalletPresenter = mWalletPresenter;
  }

  public static void injectMCoinsMvpPresenter(
      AssetsFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMAssetsCoinsMvpPresenter(
      AssetsFragment instance,
      AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView> mAssetsCoinsMvpPresenter) {
    instance.mAssetsCoinsMvpPresenter = mAssetsCoinsMvpPresenter;
  }

  /**
   * The model setters work like the presenter ones; passing null simply clears the field.
   */
  public static void injectMWalletModel(AssetsFragment instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMCoinModel(AssetsFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMEthModel(AssetsFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static void injectMAppModel(AssetsFragment instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }
}
