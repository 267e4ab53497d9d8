/*
 * Dagger module that exposes the Service given at construction as a Context qualified with
 * @ServiceContext.
 */
package com.brarenia.www.di.module;

import android.app.Service;
import android.content.Context;

import com.brarenia.www.common.di.qualifier.ServiceContext;

import dagger.Provides;

/**
 * 依赖注入所需的Service提供类
 */
@dagger.Module
public class ServiceModule {
    /**
     * Stored as given and returned by every provideContext() call.
     */
    private final Service mService;

    public ServiceModule(Service service) {
        mService = service;
    }

    @ServiceContext
    @Provides
    Context provideContext() {
        return mService;
    }
}
