/*
 * Supplies AtomJsWrapperHelper instances to Dagger from a context provider and a script-path
 * provider, both read on each call rather than stored as values.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() constructs a new helper, and that constructor also replaces
 * BrareniaApp.atomJs.
 */
public final class AtomJsWrapperHelper_Factory implements Factory<AtomJsWrapperHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<String> jsFilePathProvider;

    public AtomJsWrapperHelper_Factory(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        this.contextProvider = contextProvider;
        this.jsFilePathProvider = jsFilePathProvider;
    }

    @Override
    public AtomJsWrapperHelper get() {
        // Both providers are queried at every call, so a change in what they supply shows up in
        // the next helper.
        return newInstance(contextProvider.get(), jsFilePathProvider.get());
    }

    public static AtomJsWrapperHelper_Factory create(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {

        return new AtomJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
    }

    /**
     * Skips the providers, letting code outside the graph build a helper from plain values, with
     * the same constructor side effect.
     */
    public static AtomJsWrapperHelper newInstance(Context context, String jsFilePath) {

        return new AtomJsWrapperHelper(context, jsFilePath);
    }
}
