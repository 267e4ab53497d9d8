/*
 * Dagger component scoped @PerService that depends on BrareniaComponent and exposes only its
 * Socket. Its builder requires a BrareniaComponent before build().
 */
package com.brarenia.www.di.component;

import com.brarenia.www.common.di.scope.PerService;
import com.brarenia.www.di.module.ServiceModule;

import dagger.Component;

import io.socket.client.Socket;

@PerService
@Component(
        dependencies = BrareniaComponent.class,
        modules = {ServiceModule.class}
)
public interface ServiceComponent {

    // Supplied only through BrareniaComponent.getSocket(), not by ServiceModule.
    Socket getSocket();
}
