/*
 * Supplies EthJsWrapperHelper objects through javax.inject providers. The get method reads a
 * Context and a script path from the two stored providers and constructs a new helper. The create
 * method wraps the providers, and newInstance constructs directly from given values.
 */
package com.brarenia.www.model.eth.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EthJsWrapperHelper_Factory implements Factory<EthJsWrapperHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<String> jsFilePathProvider;

    public EthJsWrapperHelper_Factory(Provider<Context> contextProvider,
                                      Provider<String> jsFilePathProvider) {
        this.contextProvider = contextProvider;
        this.jsFilePathProvider = jsFilePathProvider;
    }

    @Override
    public EthJsWrapperHelper get() {
        // Builds a fresh instance on every get(), and each one replaces BrareniaApp.ethJs.
        return newInstance(contextProvider.get(), jsFilePathProvider.get());
    }

    public static EthJsWrapperHelper_Factory create(Provider<Context> contextProvider,
                                                    Provider<String> jsFilePathProvider) {
        return new EthJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
    }

    /**
     * Even without providers, construction still replaces BrareniaApp.ethJs, because the
     * constructor does that assignment.
     */
    public static EthJsWrapperHelper newInstance(Context context, String jsFilePath) {
        return new EthJsWrapperHelper(context, jsFilePath);
    }
}
