/*
 * Lets callers reach the socket.io client Socket held by an implementer.
 */
package com.brarenia.www.common.base.model.network.socket;

import io.socket.client.Socket;

public interface SocketControl {

    Socket getSocket();
}
