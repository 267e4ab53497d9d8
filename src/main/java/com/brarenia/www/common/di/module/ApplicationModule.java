package com.brarenia.www.common.di.module;

import android.app.Application;
import android.content.Context;

import com.brarenia.model.db.dao.DaoMaster;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbOpenHelper;
import com.brarenia.www.common.base.model.network.socket.SocketHelper;
import com.brarenia.www.common.di.qualifier.ApiInfo;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.common.di.qualifier.BaseUrlInfo;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.di.qualifier.SocketUrlInfo;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.prefs.AppPreferencesHelper;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Socket;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Application-wide bindings. The service addresses, the api key and the database key are
 * settings read from system properties (for example -Dbrarenia.base_url=http://host:port); when
 * one is not set, the addresses point at this machine and the keys are empty.
 */
@Module
public class ApplicationModule {
    private static final String DATABASE_NAME = "brarenia.db";

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @DatabaseInfo
    String provideDatabaseName() {
        return DATABASE_NAME;
    }

    @Provides
    @Singleton
    @DatabaseInfo
    DaoSession provideDaoSession(DbOpenHelper dbOpenHelper) {
        return new DaoMaster(dbOpenHelper.getEncryptedWritableDb(
                System.getProperty("brarenia.db_key", ""))).newSession();
    }

    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider provideSchedulerProvider() {
        return new SchedulerProvider();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkhttpClient(@ApplicationContext Context context) {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    Socket provideSocketIo(SocketHelper socketHelper) {
        return socketHelper.getSocket();
    }

    @Provides
    @SocketUrlInfo
    String provideSocketUrl() {
        // The URL the server's config gave (UpdatePresenter saves it), the setting before that.
        String saved = new AppPreferencesHelper(mApplication, "brarenia_app_pref").getSocketURL();
        return !saved.isEmpty() ? saved : System.getProperty("brarenia.socket_url", "http://localhost:8080");
    }

    @Provides
    @BaseUrlInfo
    String provideBaseUrl() {
        return System.getProperty("brarenia.base_url", "http://localhost:8080");
    }

    @Provides
    @ApiInfo
    String provideApiKey() {
        return System.getProperty("brarenia.api_key", "");
    }
}
