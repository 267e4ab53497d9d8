/*
 * Dagger factory for TrxJsOldWrapperHelper. Every get() pulls a Context and the script path from
 * their providers and builds a new helper, so each call yields a separate instance. The static
 * newInstance takes both values directly, in the constructor's order of context first and path
 * second.
 */
package com.brarenia.www.model.trx.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrxJsOldWrapperHelper_Factory implements Factory<TrxJsOldWrapperHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<String> jsFilePathProvider;

    public TrxJsOldWrapperHelper_Factory(
            Provider<Context> contextProvider,
            Provider<String> jsFilePathProvider) {
        this.contextProvider = contextProvider;
        this.jsFilePathProvider = jsFilePathProvider;
    }

    @Override
    public TrxJsOldWrapperHelper get() {
        return newInstance(contextProvider.get(), jsFilePathProvider.get());
    }

    public static TrxJsOldWrapperHelper_Factory create(
            Provider<Context> contextProvider,
            Provider<String> jsFilePathProvider) {
        return new TrxJsOldWrapperHelper_Factory(contextProvider, jsFilePathProvider);
    }

    public static TrxJsOldWrapperHelper newInstance(Context context, String jsFilePath) {
        return new TrxJsOldWrapperHelper(context, jsFilePath);
    }
}
