/*
 * Supplies EthMsApiHelper instances to the dependency injection graph from two providers, one for
 * the API header and one for the base URL.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EthMsApiHelper_Factory implements Factory<EthMsApiHelper> {
    private final Provider<ApiHeader> apiHeaderProvider;

    private final Provider<String> baseUrlProvider;

    public EthMsApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider,
                                  Provider<String> baseUrlProvider) {
        this.apiHeaderProvider = apiHeaderProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public EthMsApiHelper get() {
        // Each call asks both providers again and constructs a new helper; no instance is cached
        // here.
        return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
    }

    public static EthMsApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
                                                Provider<String> baseUrlProvider) {
        return new EthMsApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
    }

    /**
     * Static construction path that takes plain values instead of providers.
     */
    public static EthMsApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
        return new EthMsApiHelper(apiHeader, baseUrl);
    }
}
