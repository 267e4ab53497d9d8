/*
 * Declares the app-wide object graph built from ApplicationModule: callers get the context,
 * database session, JSON mapper, HTTP client, socket and configured strings through these
 * accessors instead of constructing them.
 */
package com.brarenia.www.common.di.component;

import android.app.Application;
import android.content.Context;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.di.module.ApplicationModule;
import com.brarenia.www.common.di.qualifier.ApiInfo;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.di.qualifier.SocketUrlInfo;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.google.gson.Gson;

import dagger.Component;

import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Socket;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * 定义一些在application范围内存活不被销毁的实例
 */

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    @ApplicationContext
    Context context();

    @DatabaseInfo
    DaoSession getDaoSession();

    /**
     * The qualifier keeps this String apart from the socket URL, base URL and API strings. All
     * four share the type String, so without the qualifiers Dagger could not tell the bindings
     * apart.
     */
    @DatabaseInfo
    String getDatabaseName();

    Application application();

    CompositeDisposable getDisposable();

    SchedulerProvider getScheduler();

    Gson getGson();

    OkHttpClient getOkHttpClient();

    Socket getSocket();

    //域名
    @SocketUrlInfo
    String getSocketUrl();
    @BaseUrlInfo
    String getBaseUrl();

    @ApiInfo
    String getApiInfo();
}
