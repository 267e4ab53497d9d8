/*
 * Builds MultiSigApiHelper instances for dependency injection from two providers. Each get() call
 * asks both providers for a value and passes them to newInstance, so this factory caches nothing
 * and every call yields a new helper; create only wraps the two providers.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSigApiHelper_Factory implements Factory<MultiSigApiHelper> {
    private final Provider<ApiHeader> apiHeaderProvider;
    private final Provider<String> baseUrlProvider;

    public MultiSigApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider, Provider<String> baseUrlProvider) {
        this.apiHeaderProvider = apiHeaderProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public MultiSigApiHelper get() {
        return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
    }

    public static MultiSigApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider, Provider<String> baseUrlProvider) {
        return new MultiSigApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
    }


    public static MultiSigApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
        return new MultiSigApiHelper(apiHeader, baseUrl);
    }
}
