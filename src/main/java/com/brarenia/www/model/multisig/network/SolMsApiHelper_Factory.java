/*
 * Builds SolMsApiHelper instances for dependency injection from two providers. Each get() call
 * pulls a fresh value from both providers and passes them to newInstance, so nothing is cached
 * here and every call yields a new helper; create only wraps the providers.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SolMsApiHelper_Factory implements Factory<SolMsApiHelper> {
    private final Provider<ApiHeader> apiHeaderProvider;
    private final Provider<String> baseUrlProvider;

    public SolMsApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider, Provider<String> baseUrlProvider) {
        this.apiHeaderProvider = apiHeaderProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public SolMsApiHelper get() {
        return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
    }

    public static SolMsApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider, Provider<String> baseUrlProvider) {
        return new SolMsApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
    }


    public static SolMsApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
        return new SolMsApiHelper(apiHeader, baseUrl);
    }
}
