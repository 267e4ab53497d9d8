/*
 * Fills the dependency fields of a BtcModelManager after it has been constructed, as a Dagger
 * MembersInjector. The constructor, or the create factory, takes fifteen providers (one database,
 * two network APIs and twelve script wrappers) and stores them. injectMembers then asks each
 * provider for a value and passes it to a static setter that writes the matching field. The
 * setters are public and static, so a single field can also be set without an injector instance.
 */
package com.brarenia.www.model.btc;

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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BtcModelManager_MembersInjector implements MembersInjector<BtcModelManager> {
    /**
     * Each provider field is final and set once in the constructor. The injector keeps the
     * providers rather than their values, so every injectMembers call asks them again.
     */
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
     * No null check is made here. A null provider only shows up later, as a NullPointerException
     * when injectMembers calls get on it.
     */
    public BtcModelManager_MembersInjector(Provider<BtcDb> mBtcDbProvider, Provider<UtxoApi> mUtxoApiProvider, Provider<UsdtApi> mUsdtApiProvider, Provider<BtcJsWrapper> mBtcJsWrapperProvider, Provider<BCHJsWrapper> mBchJsWrapperProvider, Provider<LtcJsWrapper> mLtcJsWrapperProvider, Provider<DcrJsWrapper> mDcrJsWrapperProvider, Provider<DogeJsWrapper> mDogeJsWrapperProvider, Provider<DashJsWrapper> mDashJsWrapperProvider, Provider<DgbJsWrapper> mDgbJsWrapperProvider, Provider<ZenJsWrapper> mZenJsWrapperProvider, Provider<RvnJsWrapper> mRvnJsWrapperProvider, Provider<XzcJsWrapper> mXzcJsWrapperProvider, Provider<ZecJsWrapper> mZecJsWrapperProvider, Provider<XmrJsWrapper> mXmrJsWrapperProvider) {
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

    /**
     * Forwards its arguments unchanged to the constructor. The result is typed as the
     * MembersInjector interface, so callers depend only on injectMembers.
     */
    public static MembersInjector<BtcModelManager> create(Provider<BtcDb> mBtcDbProvider, Provider<UtxoApi> mUtxoApiProvider, Provider<UsdtApi> mUsdtApiProvider, Provider<BtcJsWrapper> mBtcJsWrapperProvider, Provider<BCHJsWrapper> mBchJsWrapperProvider, Provider<LtcJsWrapper> mLtcJsWrapperProvider, Provider<DcrJsWrapper> mDcrJsWrapperProvider, Provider<DogeJsWrapper> mDogeJsWrapperProvider, Provider<DashJsWrapper> mDashJsWrapperProvider, Provider<DgbJsWrapper> mDgbJsWrapperProvider, Provider<ZenJsWrapper> mZenJsWrapperProvider, Provider<RvnJsWrapper> mRvnJsWrapperProvider, Provider<XzcJsWrapper> mXzcJsWrapperProvider, Provider<ZecJsWrapper> mZecJsWrapperProvider, Provider<XmrJsWrapper> mXmrJsWrapperProvider) {
        return new BtcModelManager_MembersInjector(mBtcDbProvider, mUtxoApiProvider, mUsdtApiProvider, mBtcJsWrapperProvider, mBchJsWrapperProvider, mLtcJsWrapperProvider, mDcrJsWrapperProvider, mDogeJsWrapperProvider, mDashJsWrapperProvider, mDgbJsWrapperProvider, mZenJsWrapperProvider, mRvnJsWrapperProvider, mXzcJsWrapperProvider, mZecJsWrapperProvider, mXmrJsWrapperProvider);
    }

    /**
     * Sets all fifteen fields in a fixed order: the database, then the two APIs, then the
     * wrappers. Each provider's get runs before its setter. If a provider throws, the fields
     * before it are already written and the later ones keep their previous values. A null instance
     * fails in the first setter with a NullPointerException, after the database provider has
     * already been asked for a value.
     */
    @Override
    public void injectMembers(BtcModelManager instance) {
        injectMBtcDb(instance, mBtcDbProvider.get());
        injectMUtxoApi(instance, mUtxoApiProvider.get());
        injectMUsdtApi(instance, mUsdtApiProvider.get());
        injectMBtcJsWrapper(instance, mBtcJsWrapperProvider.get());
        injectMBchJsWrapper(instance, mBchJsWrapperProvider.get());
        injectMLtcJsWrapper(instance, mLtcJsWrapperProvider.get());
        injectMDcrJsWrapper(instance, mDcrJsWrapperProvider.get());
        injectMDogeJsWrapper(instance, mDogeJsWrapperProvider.get());
        injectMDashJsWrapper(instance, mDashJsWrapperProvider.get());
        injectMDgbJsWrapper(instance, mDgbJsWrapperProvider.get());
        injectMZenJsWrapper(instance, mZenJsWrapperProvider.get());
        injectMRvnJsWrapper(instance, mRvnJsWrapperProvider.get());
        injectMXzcJsWrapper(instance, mXzcJsWrapperProvider.get());
        injectMZecJsWrapper(instance, mZecJsWrapperProvider.get());
        injectMXmrJsWrapper(instance, mXmrJsWrapperProvider.get());
    }

    /**
     * Writes the field directly, so BtcModelManager must declare it with at least package access;
     * making it private would stop this class compiling. A null value is stored as is.
     */
    public static void injectMBtcDb(BtcModelManager instance, BtcDb mBtcDb) {
        instance.mBtcDb = mBtcDb;
    }

    public static void injectMUtxoApi(BtcModelManager instance, UtxoApi mUtxoApi) {
        instance.mUtxoApi = mUtxoApi;
    }

    public static void injectMUsdtApi(BtcModelManager instance, UsdtApi mUsdtApi) {
        instance.mUsdtApi = mUsdtApi;
    }

    /**
     * The wrapper setters from here on all write one field directly, in the same way. The BCH
     * setter takes a BCHJsWrapper although its field is named mBchJsWrapper.
     */
    public static void injectMBtcJsWrapper(BtcModelManager instance, BtcJsWrapper mBtcJsWrapper) {
        instance.mBtcJsWrapper = mBtcJsWrapper;
    }

    public static void injectMBchJsWrapper(BtcModelManager instance, BCHJsWrapper mBchJsWrapper) {
        instance.mBchJsWrapper = mBchJsWrapper;
    }

    public static void injectMLtcJsWrapper(BtcModelManager instance, LtcJsWrapper mLtcJsWrapper) {
        instance.mLtcJsWrapper = mLtcJsWrapper;
    }

    public static void injectMDcrJsWrapper(BtcModelManager instance, DcrJsWrapper mDcrJsWrapper) {
        instance.mDcrJsWrapper = mDcrJsWrapper;
    }

    public static void injectMDogeJsWrapper(BtcModelManager instance, DogeJsWrapper mDogeJsWrapper) {
        instance.mDogeJsWrapper = mDogeJsWrapper;
    }

    public static void injectMDashJsWrapper(BtcModelManager instance, DashJsWrapper mDashJsWrapper) {
        instance.mDashJsWrapper = mDashJsWrapper;
    }

    public static void injectMDgbJsWrapper(BtcModelManager instance, DgbJsWrapper mDgbJsWrapper) {
        instance.mDgbJsWrapper = mDgbJsWrapper;
    }

    public static void injectMZenJsWrapper(BtcModelManager instance, ZenJsWrapper mZenJsWrapper) {
        instance.mZenJsWrapper = mZenJsWrapper;
    }

    public static void injectMRvnJsWrapper(BtcModelManager instance, RvnJsWrapper mRvnJsWrapper) {
        instance.mRvnJsWrapper = mRvnJsWrapper;
    }

    public static void injectMXzcJsWrapper(BtcModelManager instance, XzcJsWrapper mXzcJsWrapper) {
        instance.mXzcJsWrapper = mXzcJsWrapper;
    }

    public static void injectMZecJsWrapper(BtcModelManager instance, ZecJsWrapper mZecJsWrapper) {
        instance.mZecJsWrapper = mZecJsWrapper;
    }

    /**
     * This is the last setter injectMembers calls. Adding a dependency to BtcModelManager needs a
     * new provider field, a new constructor and create parameter, a setter, and a call in
     * injectMembers.
     */
    public static void injectMXmrJsWrapper(BtcModelManager instance, XmrJsWrapper mXmrJsWrapper) {
        instance.mXmrJsWrapper = mXmrJsWrapper;
    }
}
