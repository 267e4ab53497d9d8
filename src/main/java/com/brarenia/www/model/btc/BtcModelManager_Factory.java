/*
 * Dagger factory for BtcModelManager. get() builds the manager from the context alone and then
 * sets fifteen members through BtcModelManager_MembersInjector: storage, two network APIs and
 * twelve coin wrappers, each read from its provider at that moment. create wraps the sixteen
 * providers, and newInstance only calls the constructor. Adding a dependency means changing the
 * field list, the constructor, create and get together.
 */
package com.brarenia.www.model.btc;

import android.content.Context;

import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.btc.js.BCHJsWrapper;
import com.brarenia.www.model.btc.js.BtcJsWrapper;
import com.brarenia.www.model.btc.js.DashJsWrapper;
import com.brarenia.www.model.btc.js.DcrJsWrapper;
import com.brarenia.www.model.btc.js.DgbJsWrapper;
import com.brarenia.www.model.btc.js.DogeJsWrapper;
import com.brarenia.www.model.btc.js.LtcJsWrapper;
import com.brarenia.www.model.btc.js.RvnJsWrapper;
import com.brarenia.www.model.btc.js.XmrJsWrapper;
import com.brarenia.www.model.btc.js.XzcJsWrapper;
import com.brarenia.www.model.btc.js.ZecJsWrapper;
import com.brarenia.www.model.btc.js.ZenJsWrapper;
import com.brarenia.www.model.btc.network.UsdtApi;
import com.brarenia.www.model.btc.network.UtxoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtcModelManager_Factory implements Factory<BtcModelManager> {
  /**
   * The context is the only value passed to the manager's constructor, and every other provider
   * feeds member injection.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BtcDb> mBtcDbProvider;

  private final Provider<UtxoApi> mUtxoApiProvider;

  private final Provider<UsdtApi> mUsdtApiProvider;

  private final Provider<BtcJsWrapper> mBtcJsWrapperProvider;

  private final Provider<BCHJsWrapper> mBchJsWrapperProvider;

  private final Provider<LtcJsWrapper> mLtcJsWrapperProvider;

  private final Provider<DcrJsWrapper> mDcrJsWrapperProvider;

  private final Provider<DogeJsWrapper> mDogeJsWrapperProvider;

  private final Provider<DashJsWrapper> mDashJsWrapperProvider;

  private final Provider<DgbJsWrapper> mDgbJsWrapperProvider;

  private final Provider<ZenJsWrapper> mZenJsWrapperProvider;

  private final Provider<RvnJsWrapper> mRvnJsWrapperProvider;

  private final Provider<XzcJsWrapper> mXzcJsWrapperProvider;

  private final Provider<ZecJsWrapper> mZecJsWrapperProvider;

  private final Provider<XmrJsWrapper> mXmrJsWrapperProvider;

  /**
   * Providers are bound by position, so this order must match create and the caller that invokes
   * create.
   */
  public BtcModelManager_Factory(
      Provider<Context> contextProvider,
      Provider<BtcDb> mBtcDbProvider,
      Provider<UtxoApi> mUtxoApiProvider,
      Provider<UsdtApi> mUsdtApiProvider,
      Provider<BtcJsWrapper> mBtcJsWrapperProvider,
      Provider<BCHJsWrapper> mBchJsWrapperProvider,
      Provider<LtcJsWrapper> mLtcJsWrapperProvider,
      Provider<DcrJsWrapper> mDcrJsWrapperProvider,
      Provider<DogeJsWrapper> mDogeJsWrapperProvider,
      Provider<DashJsWrapper> mDashJsWrapperProvider,
      Provider<DgbJsWrapper> mDgbJsWrapperProvider,
      Provider<ZenJsWrapper> mZenJsWrapperProvider,
      Provider<RvnJsWrapper> mRvnJsWrapperProvider,
      Provider<XzcJsWrapper> mXzcJsWrapperProvider,
      Provider<ZecJsWrapper> mZecJsWrapperProvider,
      Provider<XmrJsWrapper> mXmrJsWrapperProvider) {
    this.contextProvider = contextProvider;
    this.mBtcDbProvider = mBtcDbProvider;
    this.mUtxoApiProvider = mUtxoApiProvider;
    this.mUsdtApiProvider = mUsdtApiProvider;
    this.mBtcJsWrapperProvider = mBtcJsWrapperProvider;
    this.mBchJsWrapperProvider = mBchJsWrapperProvider;
    this.mLtcJsWrapperProvider = mLtcJsWrapperProvider;
    this.mDcrJsWrapperProvider = mDcrJsWrapperProvider;
    this.mDogeJsWrapperProvider = mDogeJsWrapperProvider;
    this.mDashJsWrapperProvider = mDashJsWrapperProvider;
    this.mDgbJsWrapperProvider = mDgbJsWrapperProvider;
    this.mZenJsWrapperProvider = mZenJsWrapperProvider;
    this.mRvnJsWrapperProvider = mRvnJsWrapperProvider;
    this.mXzcJsWrapperProvider = mXzcJsWrapperProvider;
    this.mZecJsWrapperProvider = mZecJsWrapperProvider;
    this.mXmrJsWrapperProvider = mXmrJsWrapperProvider;
  }

  @Override
  public BtcModelManager get() {
    // Member fields keep their default values while the constructor runs, so the constructor
    // cannot use them.
    BtcModelManager instance = newInstance(contextProvider.get());
    // Whether each get() returns a shared or a new object depends on the binding's scope, not on
    // this factory.
    BtcModelManager_MembersInjector.injectMBtcDb(instance, mBtcDbProvider.get());
    BtcModelManager_MembersInjector.injectMUtxoApi(instance, mUtxoApiProvider.get());
    BtcModelManager_MembersInjector.injectMUsdtApi(instance, mUsdtApiProvider.get());
    BtcModelManager_MembersInjector.injectMBtcJsWrapper(instance, mBtcJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMBchJsWrapper(instance, mBchJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMLtcJsWrapper(instance, mLtcJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMDcrJsWrapper(instance, mDcrJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMDogeJsWrapper(instance, mDogeJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMDashJsWrapper(instance, mDashJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMDgbJsWrapper(instance, mDgbJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMZenJsWrapper(instance, mZenJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMRvnJsWrapper(instance, mRvnJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMXzcJsWrapper(instance, mXzcJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMZecJsWrapper(instance, mZecJsWrapperProvider.get());
    BtcModelManager_MembersInjector.injectMXmrJsWrapper(instance, mXmrJsWrapperProvider.get());
    // Here all fifteen members are set.
    return instance;
  }

  public static BtcModelManager_Factory create(
      Provider<Context> contextProvider,
      Provider<BtcDb> mBtcDbProvider,
      Provider<UtxoApi> mUtxoApiProvider,
      Provider<UsdtApi> mUsdtApiProvider,
      Provider<BtcJsWrapper> mBtcJsWrapperProvider,
      Provider<BCHJsWrapper> mBchJsWrapperProvider,
      Provider<LtcJsWrapper> mLtcJsWrapperProvider,
      Provider<DcrJsWrapper> mDcrJsWrapperProvider,
      Provider<DogeJsWrapper> mDogeJsWrapperProvider,
      Provider<DashJsWrapper> mDashJsWrapperProvider,
      Provider<DgbJsWrapper> mDgbJsWrapperProvider,
      Provider<ZenJsWrapper> mZenJsWrapperProvider,
      Provider<RvnJsWrapper> mRvnJsWrapperProvider,
      Provider<XzcJsWrapper> mXzcJsWrapperProvider,
      Provider<ZecJsWrapper> mZecJsWrapperProvider,
      Provider<XmrJsWrapper> mXmrJsWrapperProvider) {
    // The arguments are passed in the constructor's order, so create and the constructor must
    // change together.
    return new BtcModelManager_Factory(contextProvider, mBtcDbProvider, mUtxoApiProvider, mUsdtApiProvider, mBtcJsWrapperProvider, mBchJsWrapperProvider, mLtcJsWrapperProvider, mDcrJsWrapperProvider, mDogeJsWrapperProvider, mDashJsWrapperProvider, mDgbJsWrapperProvider, mZenJsWrapperProvider, mRvnJsWrapperProvider, mXzcJsWrapperProvider, mZecJsWrapperProvider, mXmrJsWrapperProvider);
  }

  /**
   * The result has none of the fifteen members set, so a caller using it must inject them itself.
   */
  public static BtcModelManager newInstance(Context context) {
    return new BtcModelManager(context);
  }
}
