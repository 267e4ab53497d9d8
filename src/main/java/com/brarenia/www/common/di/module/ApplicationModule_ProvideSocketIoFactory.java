/*
 * Turns a SocketHelper into a Socket through ApplicationModule.provideSocketIo: get() obtains the
 * helper from its provider, calls the module and rejects a null Socket. Nothing is cached here, so
 * each get() asks the module again; the component adds DoubleCheck around it.
 */
package com.brarenia.www.common.di.module;

import com.brarenia.www.common.base.model.network.socket.SocketHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSocketIoFactory implements Factory<Socket> {
  private final ApplicationModule module;

  private final Provider<SocketHelper> socketHelperProvider;

  public ApplicationModule_ProvideSocketIoFactory(
      ApplicationModule module, Provider<SocketHelper> socketHelperProvider) {
    this.module = module;
    this.socketHelperProvider = socketHelperProvider;
  }

  @Override
  public Socket get() {
    // The helper must resolve first; in the component, that step builds SocketHelper from the
    // socket URL on first use.
    return provideSocketIo(module, socketHelperProvider.get());
  }

  public static ApplicationModule_ProvideSocketIoFactory create(
      ApplicationModule module, Provider<SocketHelper> socketHelperProvider) {
    return new ApplicationModule_ProvideSocketIoFactory(module, socketHelperProvider);
  }

  /** Calls {@link ApplicationModule#provideSocketIo(SocketHelper)} and rejects a null result. */
  public static Socket provideSocketIo(
      ApplicationModule instance, SocketHelper socketHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocketIo(socketHelper));
  }
}
