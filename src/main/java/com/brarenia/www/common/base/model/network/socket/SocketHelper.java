package com.brarenia.www.common.base.model.network.socket;

import com.brarenia.www.common.di.qualifier.SocketUrlInfo;
import com.brarenia.www.common.utils.L;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Owns the app's socket.io client for the message server at the socket URL setting. The socket
 * is created once, not connected; its users register their events and connect it.
 */
@Singleton
public class SocketHelper implements SocketControl {

    private static final String TAG = "SocketHelper";

    private final Socket mSocket;

    @Inject
    public SocketHelper(@SocketUrlInfo String socketUrl) {
        IO.Options options = new IO.Options();
        options.reconnection = true;
        options.forceNew = false;
        try {
            mSocket = IO.socket(socketUrl, options);
        } catch (URISyntaxException e) {
            L.e(TAG, "bad socket url " + socketUrl + ": " + e);
            throw new IllegalArgumentException("bad socket url: " + socketUrl, e);
        }
    }

    @Override
    public Socket getSocket() {
        return mSocket;
    }
}
