package com.brarenia.www.common.base.model.network.api;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() reads the api key from the provider on each call and builds a new
 * PublicApiHeader.
 */
public final class ApiHeader_PublicApiHeader_Factory implements Factory<ApiHeader.PublicApiHeader> {
    private final Provider<String> apiKeyProvider;

    public ApiHeader_PublicApiHeader_Factory(Provider<String> apiKeyProvider) {
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public ApiHeader.PublicApiHeader get() {
        return newInstance(apiKeyProvider.get());
    }

    public static ApiHeader_PublicApiHeader_Factory create(Provider<String> apiKeyProvider) {
        return new ApiHeader_PublicApiHeader_Factory(apiKeyProvider);
    }

    public static ApiHeader.PublicApiHeader newInstance(String apiKey) {
        return new ApiHeader.PublicApiHeader(apiKey);
    }
}
