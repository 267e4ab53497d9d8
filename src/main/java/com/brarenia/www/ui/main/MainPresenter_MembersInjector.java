/*
 * Sets the EthModel, XrpModel and BtcModel fields of an existing MainPresenter. injectMembers
 * takes one value from each stored Provider and passes it to the static inject methods.
 * MainPresenter_Factory.get also calls these methods directly right after construction, so both
 * paths assign the fields the same way.
 */
package com.brarenia.www.ui.main;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector<M extends AppModel, V extends MainMvpView>
    implements MembersInjector<MainPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  public MainPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<BtcModel> mBtcModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
  }

  public static <M extends AppModel, V extends MainMvpView> MembersInjector<MainPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<BtcModel> mBtcModelProvider) {
    return new MainPresenter_MembersInjector<M, V>(mEthModelProvider, mXrpModelProvider, mBtcModelProvider);
  }

  /**
   * Calls get() on each Provider once per invocation, and a null result is stored as is. Calling
   * it again on the same presenter overwrites all three fields.
   */
  @Override
  public void injectMembers(MainPresenter<M, V> instance) {
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
  }

  /**
   * A direct assignment. It compiles because MainPresenter declares these fields without an access
   * modifier and both classes share a package.
   */
  public static <M extends AppModel, V extends MainMvpView> void injectMEthModel(
      MainPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends AppModel, V extends MainMvpView> void injectMXrpModel(
      MainPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends AppModel, V extends MainMvpView> void injectMBtcModel(
      MainPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
