/*
 * Supplies Dagger with ZilJsWrapperHelper instances, building a new one on every get() from a
 * Context provider and a ZIL script path provider.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZilJsWrapperHelper_Factory implements Factory<ZilJsWrapperHelper> {
    /**
     * Kept as providers, not values, so each get() reads whatever they currently return.
     */
    private final Provider<Context> contextProvider;

    private final Provider<String> jsFilePathProvider;

    public ZilJsWrapperHelper_Factory(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        this.contextProvider = contextProvider;
        this.jsFilePathProvider = jsFilePathProvider;
    }

    @Override
    public ZilJsWrapperHelper get() {
        // The context is resolved before the path.
        return newInstance(contextProvider.get(), jsFilePathProvider.get());
    }

    public static ZilJsWrapperHelper_Factory create(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        return new ZilJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
    }

    /**
     * Static construction path that skips the providers entirely, for callers that already hold a
     * Context and a path.
     */
    public static ZilJsWrapperHelper newInstance(Context context, String jsFilePath) {
        return new ZilJsWrapperHelper(context, jsFilePath);
    }
}
