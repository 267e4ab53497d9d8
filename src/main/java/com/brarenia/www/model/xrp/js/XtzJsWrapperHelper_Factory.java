/*
 * Feeds Dagger XtzJsWrapperHelper instances built from a provider of the application Context and a
 * provider of the XTZ script path.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for XtzJsWrapperHelper. Each get() builds a new instance, which also replaces the
 * static BrareniaApp.xtzJs reference.
 */
public final class XtzJsWrapperHelper_Factory implements Factory<XtzJsWrapperHelper> {
    /**
     * Neither provider is read until get(), and both are read anew on each call.
     */
    private final Provider<Context> contextProvider;

    private final Provider<String> jsFilePathProvider;

    public XtzJsWrapperHelper_Factory(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        this.contextProvider = contextProvider;
        this.jsFilePathProvider = jsFilePathProvider;
    }

    @Override
    public XtzJsWrapperHelper get() {
        // Context is fetched before the path, and newInstance does the construction.
        return newInstance(contextProvider.get(), jsFilePathProvider.get());
    }

    public static XtzJsWrapperHelper_Factory create(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        return new XtzJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
    }

    /**
     * Bypasses the providers for callers holding concrete values; the constructor still sets
     * BrareniaApp.xtzJs.
     */
    public static XtzJsWrapperHelper newInstance(Context context, String jsFilePath) {
        return new XtzJsWrapperHelper(context, jsFilePath);
    }
}
