/*
 * Dagger factory that builds an ApiHeader from a provided PublicApiHeader.
 */
package com.brarenia.www.common.base.model.network.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_Factory implements Factory<ApiHeader> {
    private final Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider;

    public ApiHeader_Factory(Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider) {
        this.publicApiHeaderProvider = publicApiHeaderProvider;
    }

    @Override
    public ApiHeader get() {
        // The provider is asked on every get, and its result is wrapped in a new ApiHeader each
        // time, so this factory never reuses an ApiHeader.
        return newInstance(publicApiHeaderProvider.get());
    }

    public static ApiHeader_Factory create(Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider) {
        return new ApiHeader_Factory(publicApiHeaderProvider);
    }

    public static ApiHeader newInstance(ApiHeader.PublicApiHeader publicApiHeader) {
        return new ApiHeader(publicApiHeader);
    }
}
