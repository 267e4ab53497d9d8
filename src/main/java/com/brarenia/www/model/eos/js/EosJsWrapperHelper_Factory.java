/*
 * Dagger factory that turns a context provider and a script-path provider into EosJsWrapperHelper
 * instances, either per get() or directly through newInstance.
 */
package com.brarenia.www.model.eos.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EosJsWrapperHelper on every get(). The constructor assigns BrareniaApp.eosJs, so
 * each call replaces the global instance.
 */
public final class EosJsWrapperHelper_Factory implements Factory<EosJsWrapperHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<String> jsFilePathProvider;

    public EosJsWrapperHelper_Factory(Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        this.contextProvider = contextProvider;
        this.jsFilePathProvider = jsFilePathProvider;
    }

    @Override
    public EosJsWrapperHelper get() {
        // Both providers are queried on every get(), so each helper uses whatever context and path
        // they yield at that moment.
        return newInstance(contextProvider.get(), jsFilePathProvider.get());
    }

    /**
     * Only stores the providers; nothing is built until get().
     */
    public static EosJsWrapperHelper_Factory create(Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        return new EosJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
    }

    public static EosJsWrapperHelper newInstance(Context context, String jsFilePath) {
        return new EosJsWrapperHelper(context, jsFilePath);
    }
}
