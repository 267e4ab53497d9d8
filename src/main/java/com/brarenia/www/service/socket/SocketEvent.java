/*
 * Names socket events as string constants, so code that sends and code that listens match on
 * identical text.
 */
package com.brarenia.www.service.socket;

public class SocketEvent {

    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_TESTALIVE = "testalive";
    public static final String EVENT_SEND_ETH_TX = "sendEthTransaction";
    public static final String EVENT_RECEIVE_ETH_TX = "receiveEthTransaction";

    /**
     * Event names kept apart from the four above.
     */
    public static final String EVENT_MULTISIGN = "multiSign";
    public static final String EVENT_UNCONFIRM = "unconfirm";
    public static final String EVENT_CONFIRM = "confirm";
}
