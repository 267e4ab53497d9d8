/*
 * Fills the ten dependency fields of an EthModelManager that already exists, either all at once
 * through injectMembers or one at a time through the static inject methods, which
 * EthModelManager_Factory also calls. Each method writes straight to a field of the manager, so
 * those fields must stay reachable from this package. Providers are stored at construction and
 * only queried when injectMembers runs.
 */
package com.brarenia.www.model.eth;

import com.brarenia.www.model.arb.db.ArbDb;
import com.brarenia.www.model.avax.db.AvaxDb;
import com.brarenia.www.model.base.db.BaseDb;
import com.brarenia.www.model.bsc.db.BscDb;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.eth.js.EthExtJsWrapper;
import com.brarenia.www.model.eth.js.EthJsWrapper;
import com.brarenia.www.model.eth.network.AccountApi;
import com.brarenia.www.model.eth.network.EthApi;
import com.brarenia.www.model.op.db.OpDb;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, in the same order the fields are filled.
 */
public final class EthModelManager_MembersInjector implements MembersInjector<EthModelManager> {
    private final Provider<EthJsWrapper> mEthJsWrapperProvider;
    private final Provider<EthExtJsWrapper> mEthExtJsWrapperProvider;
    private final Provider<EthDb> mEthDbProvider;
    private final Provider<BscDb> mBscDbProvider;

    private final Provider<ArbDb> mArbDbProvider;

    private final Provider<OpDb> mOpDbProvider;

    private final Provider<BaseDb> mBaseDbProvider;

    private final Provider<AvaxDb> mAvaxDbProvider;
    private final Provider<EthApi> mEthApiProvider;
    private final Provider<AccountApi> mAccountApiProvider;

    /**
     * Only saves the providers; none of them is queried until injectMembers.
     */
    public EthModelManager_MembersInjector(Provider<EthJsWrapper> mEthJsWrapperProvider,
                                           Provider<EthExtJsWrapper> mEthExtJsWrapperProvider,
                                           Provider<EthDb> mEthDbProvider,
                                           Provider<BscDb> mBscDbProvider,
                                           Provider<ArbDb> mArbDbProvider,
                                           Provider<OpDb> mOpDbProvider,
                                           Provider<BaseDb> mBaseDbProvider,
                                           Provider<AvaxDb> mAvaxDbProvider,
                                           Provider<EthApi> mEthApiProvider,
                                           Provider<AccountApi> mAccountApiProvider) {
        this.mEthJsWrapperProvider = mEthJsWrapperProvider;
        this.mEthExtJsWrapperProvider = mEthExtJsWrapperProvider;
        this.mEthDbProvider = mEthDbProvider;
        this.mBscDbProvider = mBscDbProvider;
        this.mArbDbProvider = mArbDbProvider;
        this.mOpDbProvider = mOpDbProvider;
        this.mBaseDbProvider = mBaseDbProvider;
        this.mAvaxDbProvider = mAvaxDbProvider;
        this.mEthApiProvider = mEthApiProvider;
        this.mAccountApiProvider = mAccountApiProvider;
    }

    /**
     * Returns the injector typed as MembersInjector, the interface callers depend on, with
     * arguments in constructor order.
     */
    public static MembersInjector<EthModelManager> create(Provider<EthJsWrapper> mEthJsWrapperProvider,
                                                          Provider<EthExtJsWrapper> mEthExtJsWrapperProvider,
                                                          Provider<EthDb> mEthDbProvider,
                                                          Provider<BscDb> mBscDbProvider,
                                                          Provider<ArbDb> mArbDbProvider,
                                                          Provider<OpDb> mOpDbProvider,
                                                          Provider<BaseDb> mBaseDbProvider,
                                                          Provider<AvaxDb> mAvaxDbProvider,
                                                          Provider<EthApi> mEthApiProvider,
                                                          Provider<AccountApi> mAccountApiProvider) {
        return new EthModelManager_MembersInjector(mEthJsWrapperProvider, mEthExtJsWrapperProvider, mEthDbProvider, mBscDbProvider,mArbDbProvider,mOpDbProvider,mBaseDbProvider,mAvaxDbProvider, mEthApiProvider, mAccountApiProvider);
    }

    /**
     * Each call asks every provider for a value afresh, so running this twice on one instance can
     * store different objects if a provider returns a new object per call.
     */
    @Override
    public void injectMembers(EthModelManager instance) {
        // The ten assignments are independent, so their order has no effect on the final state.
        injectMEthJsWrapper(instance, mEthJsWrapperProvider.get());
        injectMEthExtJsWrapper(instance, mEthExtJsWrapperProvider.get());
        injectMEthDb(instance, mEthDbProvider.get());
        injectMBscDb(instance, mBscDbProvider.get());
        injectMArbDb(instance, mArbDbProvider.get());
        injectMOpDb(instance, mOpDbProvider.get());
        injectMBaseDb(instance, mBaseDbProvider.get());
        injectMAvaxDb(instance, mAvaxDbProvider.get());
        injectMEthApi(instance, mEthApiProvider.get());
        injectMAccountApi(instance, mAccountApiProvider.get());
    }

    /**
     * Plain assignment with no check, so a null from the provider is stored as is and any earlier
     * value is replaced.
     */
    public static void injectMEthJsWrapper(EthModelManager instance, EthJsWrapper mEthJsWrapper) {
        instance.mEthJsWrapper = mEthJsWrapper;
    }

    /**
     * Like the other setters, this overwrites whatever mEthExtJsWrapper held.
     */
    public static void injectMEthExtJsWrapper(EthModelManager instance, EthExtJsWrapper mEthExtJsWrapper) {
        instance.mEthExtJsWrapper = mEthExtJsWrapper;
    }

    /**
     * BscDb, ArbDb, OpDb, BaseDb and AvaxDb below each get their own field and setter, one per
     * interface that EthModel extends.
     */
    public static void injectMEthDb(EthModelManager instance, EthDb mEthDb) {
        instance.mEthDb = mEthDb;
    }

    public static void injectMBscDb(EthModelManager instance, BscDb mBscDb) {
        instance.mBscDb = mBscDb;
    }

    public static void injectMArbDb(EthModelManager instance, ArbDb mArbDb) {
        instance.mArbDb = mArbDb;
    }

    public static void injectMOpDb(EthModelManager instance, OpDb mOpDb) {
        instance.mOpDb = mOpDb;
    }

    public static void injectMBaseDb(EthModelManager instance, BaseDb mBaseDb) {
        instance.mBaseDb = mBaseDb;
    }

    /**
     * AvaxDb is filled last among the stores even though it comes earlier in EthModel's list;
     * order does not matter here because each setter only writes its own field.
     */
    public static void injectMAvaxDb(EthModelManager instance, AvaxDb mAvaxDb) {
        instance.mAvaxDb = mAvaxDb;
    }

    /**
     * The two network APIs come last; the factory calls these same setters in the same order after
     * constructing the manager.
     */
    public static void injectMEthApi(EthModelManager instance, EthApi mEthApi) {
        instance.mEthApi = mEthApi;
    }

    /**
     * This is also static and public, so code holding a manager can put a different AccountApi in
     * place directly.
     */
    public static void injectMAccountApi(EthModelManager instance, AccountApi mAccountApi) {
        instance.mAccountApi = mAccountApi;
    }
}
