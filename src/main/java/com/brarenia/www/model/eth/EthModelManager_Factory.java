/*
 * Dagger factory for EthModelManager: it builds the manager from a context alone, then fills its
 * ten dependency fields through the static setters of EthModelManager_MembersInjector. The factory
 * holds one provider per dependency, and get() pulls a value from each one on every call; whether
 * those values are shared instances depends on the providers' own bindings. Adding a dependency
 * means changing the fields, constructor, create(), get() and the members injector together.
 */
package com.brarenia.www.model.eth;

import android.content.Context;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EthModelManager_Factory implements Factory<EthModelManager> {
    /**
     * The context is the only value passed to the EthModelManager constructor; every other
     * provider feeds a field after construction.
     */
    private final Provider<Context> contextProvider;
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
     * Context comes first, then the ten providers; since each has a different type argument,
     * swapping two of them in a call fails to compile rather than wiring the wrong store.
     */
    public EthModelManager_Factory(Provider<Context> contextProvider, Provider<EthJsWrapper> mEthJsWrapperProvider, Provider<EthExtJsWrapper> mEthExtJsWrapperProvider, Provider<EthDb> mEthDbProvider, Provider<BscDb> mBscDbProvider, Provider<ArbDb> mArbDbProvider,
                                   Provider<OpDb> mOpDbProvider,Provider<BaseDb> mBaseDbProvider,Provider<AvaxDb> mAvaxDbProvider, Provider<EthApi> mEthApiProvider, Provider<AccountApi> mAccountApiProvider) {
        this.contextProvider = contextProvider;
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

    @Override
    public EthModelManager get() {
        // The constructor receives only the context, so nothing this factory supplies is in the
        // ten fields until the calls below run.
        EthModelManager instance = newInstance(contextProvider.get());
        // Each setter only assigns one field, so the order of these ten calls does not change the
        // result; each provider's get() runs once per factory get().
        EthModelManager_MembersInjector.injectMEthJsWrapper(instance, mEthJsWrapperProvider.get());
        EthModelManager_MembersInjector.injectMEthExtJsWrapper(instance, mEthExtJsWrapperProvider.get());
        EthModelManager_MembersInjector.injectMEthDb(instance, mEthDbProvider.get());
        EthModelManager_MembersInjector.injectMBscDb(instance, mBscDbProvider.get());
        EthModelManager_MembersInjector.injectMArbDb(instance, mArbDbProvider.get());
        EthModelManager_MembersInjector.injectMOpDb(instance, mOpDbProvider.get());
        EthModelManager_MembersInjector.injectMBaseDb(instance, mBaseDbProvider.get());
        EthModelManager_MembersInjector.injectMAvaxDb(instance, mAvaxDbProvider.get());
        EthModelManager_MembersInjector.injectMEthApi(instance, mEthApiProvider.get());
        EthModelManager_MembersInjector.injectMAccountApi(instance, mAccountApiProvider.get());
        // The instance is returned already filled, so callers need not run injectMembers on it
        // again.
        return instance;
    }

    /**
     * Takes the same argument order as the constructor, which it simply calls.
     */
    public static EthModelManager_Factory create(Provider<Context> contextProvider,
                                                 Provider<EthJsWrapper> mEthJsWrapperProvider,
                                                 Provider<EthExtJsWrapper> mEthExtJsWrapperProvider,
                                                 Provider<EthDb> mEthDbProvider,
                                                 Provider<BscDb> mBscDbProvider,
                                                 Provider<ArbDb> mArbDbProvider,
                                                 Provider<OpDb> mOpDbProvider,
                                                 Provider<BaseDb> mBaseDbProvider,
                                                 Provider<AvaxDb> mAvaxDbProvider,
                                                 Provider<EthApi> mEthApiProvider,
                                                 Provider<AccountApi> mAccountApiProvider) {
        return new EthModelManager_Factory(contextProvider, mEthJsWrapperProvider, mEthExtJsWrapperProvider, mEthDbProvider, mBscDbProvider, mArbDbProvider, mOpDbProvider, mBaseDbProvider, mAvaxDbProvider,mEthApiProvider, mAccountApiProvider);
    }

    /**
     * Builds the bare manager with no fields injected; get() is the path that also fills them.
     */
    public static EthModelManager newInstance(Context context) {
        return new EthModelManager(context);
    }
}
