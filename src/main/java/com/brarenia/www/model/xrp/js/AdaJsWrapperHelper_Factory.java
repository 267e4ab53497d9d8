/*
 * Dagger factory that builds a fresh AdaJsWrapperHelper on every get(), reading the context and
 * script path from their providers at that moment; newInstance builds one from plain values
 * without providers.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdaJsWrapperHelper_Factory implements Factory<AdaJsWrapperHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<String> jsFilePathProvider;

    public AdaJsWrapperHelper_Factory(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
        this.contextProvider = contextProvider;
        this.jsFilePathProvider = jsFilePathProvider;
    }

    @Override
    public AdaJsWrapperHelper get() {
        return newInstance(contextProvider.get(), jsFilePathProvider.get());
    }

    public static AdaJsWrapperHelper_Factory create(
            Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {

        return new AdaJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
    }

    public static AdaJsWrapperHelper newInstance(Context context, String jsFilePath) {

        return new AdaJsWrapperHelper(context, jsFilePath);
    }
}
