/*
 * Builds the ApplicationComponent: a Builder checks that an ApplicationModule was supplied, then
 * the implementation wires provider objects that call the module's provide methods. The socket
 * helper, socket, HTTP client, database helper, DAO session and Gson are wrapped in DoubleCheck,
 * so each is created on first request and reused afterward. The other accessors call the module
 * again on every call. Only providers are created at build time.
 */
package com.brarenia.www.common.di.component;

import android.app.Application;
import android.content.Context;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbOpenHelper;
import com.brarenia.www.common.base.model.db.DbOpenHelper_Factory;
import com.brarenia.www.common.base.model.network.socket.SocketHelper;
import com.brarenia.www.common.base.model.network.socket.SocketHelper_Factory;
import com.brarenia.www.common.di.module.ApplicationModule;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideApiKeyFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideApplicationFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideBaseUrlFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideCompositeDisposableFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideContextFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideDaoSessionFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideDatabaseNameFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideGsonFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideOkhttpClientFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideSchedulerProviderFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideSocketIoFactory;
import com.brarenia.www.common.di.module.ApplicationModule_ProvideSocketUrlFactory;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Socket;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null at once with a NullPointerException, so a missing module surfaces here rather
      // than inside a later provider call.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if applicationModule() was never called, since every binding
      // needs the module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  /**
   * Holds the module and the provider chain. Each instance is one graph, so two build() calls give
   * two separate sets of cached objects.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationModule applicationModule;

    private Provider<SocketHelper> socketHelperProvider;

    private Provider<String> provideSocketUrlProvider;

    private Provider<Socket> provideSocketIoProvider;

    private Provider<Context> provideContextProvider;

    private Provider<OkHttpClient> provideOkhttpClientProvider;

    private Provider<String> provideDatabaseNameProvider;

    private Provider<DbOpenHelper> dbOpenHelperProvider;

    private Provider<DaoSession> provideDaoSessionProvider;

    private Provider<Gson> provideGsonProvider;

    private ApplicationComponentImpl(ApplicationModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);
    }

    /**
     * Order matters: each factory captures the provider fields it depends on when it is created,
     * so a provider must be assigned before any provider built from it. Moving the DbOpenHelper
     * line above the database-name line, for example, would capture null and fail on the first
     * get.
     */
    private void initialize(final ApplicationModule applicationModuleParam) {
      // Not cached, so each read goes back to the module; the SocketHelper built from it is still
      // created only once.
      this.provideSocketUrlProvider =
          ApplicationModule_ProvideSocketUrlFactory.create(applicationModuleParam);
      this.socketHelperProvider =
          DoubleCheck.provider(SocketHelper_Factory.create(provideSocketUrlProvider));
      // getSocket() runs DoubleCheck, then the socket factory, then the cached
      // socketHelperProvider, then module.provideSocketIo. The first call builds both the helper
      // and the socket, and later calls return the same Socket.
      this.provideSocketIoProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideSocketIoFactory.create(
                  applicationModuleParam, socketHelperProvider));
      // Uncached context provider; the two cached consumers below each call it only once, when
      // they are first built.
      this.provideContextProvider =
          ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
      this.provideOkhttpClientProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideOkhttpClientFactory.create(
                  applicationModuleParam, provideContextProvider));
      this.provideDatabaseNameProvider =
          ApplicationModule_ProvideDatabaseNameFactory.create(applicationModuleParam);
      // DbOpenHelper is built once from the context and database name; the DAO session below
      // reuses that single helper.
      this.dbOpenHelperProvider =
          DoubleCheck.provider(
              DbOpenHelper_Factory.create(provideContextProvider, provideDatabaseNameProvider));
      this.provideDaoSessionProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideDaoSessionFactory.create(
                  applicationModuleParam, dbOpenHelperProvider));
      this.provideGsonProvider =
          DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));
    }

    @Override
    public Context context() {
      return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
    }

    @Override
    public DaoSession getDaoSession() {
      return provideDaoSessionProvider.get();
    }

    @Override
    public String getDatabaseName() {
      return ApplicationModule_ProvideDatabaseNameFactory.provideDatabaseName(applicationModule);
    }

    @Override
    public Application application() {
      return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
    }

    @Override
    public CompositeDisposable getDisposable() {
      // Unscoped: each getDisposable() calls the module again, so whether callers share a
      // CompositeDisposable is decided by ApplicationModule, not here.
      return ApplicationModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(
          applicationModule);
    }

    @Override
    public SchedulerProvider getScheduler() {
      return ApplicationModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(
          applicationModule);
    }

    @Override
    public Gson getGson() {
      return provideGsonProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
      return provideOkhttpClientProvider.get();
    }

    @Override
    public Socket getSocket() {
      // Concurrent first calls synchronize inside DoubleCheck, so only one Socket is created.
      return provideSocketIoProvider.get();
    }

    @Override
    public String getSocketUrl() {
      return ApplicationModule_ProvideSocketUrlFactory.provideSocketUrl(applicationModule);
    }

    @Override
    public String getBaseUrl() {
      return ApplicationModule_ProvideBaseUrlFactory.provideBaseUrl(applicationModule);
    }

    @Override
    public String getApiInfo() {
      return ApplicationModule_ProvideApiKeyFactory.provideApiKey(applicationModule);
    }
  }
}
