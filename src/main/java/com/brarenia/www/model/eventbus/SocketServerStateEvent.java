package com.brarenia.www.model.eventbus;

/**
 * Posted when the socket connection to the server changes state.
 */
public class SocketServerStateEvent {

    public enum ServerState {
        connected, disconnected
    }

    private ServerState state;

    public SocketServerStateEvent(ServerState state) {
        this.state = state;
    }

    public ServerState getState() {
        return state;
    }
}
