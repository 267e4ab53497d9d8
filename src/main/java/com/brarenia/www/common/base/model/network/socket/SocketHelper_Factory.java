/*
 * Dagger factory that builds SocketHelper objects. get() reads the URL from the injected provider
 * and hands it to newInstance, so each call constructs a new SocketHelper.
 */
package com.brarenia.www.common.base.model.network.socket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocketHelper_Factory implements Factory<SocketHelper> {
  private final Provider<String> socketUrlProvider;

  public SocketHelper_Factory(Provider<String> socketUrlProvider) {
    this.socketUrlProvider = socketUrlProvider;
  }

  @Override
  public SocketHelper get() {
    // The provider is queried on every get() call, not once when the factory is built.
    return newInstance(socketUrlProvider.get());
  }

  public static SocketHelper_Factory create(Provider<String> socketUrlProvider) {
    return new SocketHelper_Factory(socketUrlProvider);
  }

  public static SocketHelper newInstance(String socketUrl) {
    return new SocketHelper(socketUrl);
  }
}
