/*
 * Forwards a status code and message to the MessageEvent constructor.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class NetworkChangedEvent extends MessageEvent {
    public final static int NETWORK_NOT_AVAILABLE = 0;
    public final static int NETWORK_AVAILABLE = 1;

    /**
     * Any int is accepted; status is not checked against the two constants.
     */
    public NetworkChangedEvent(int status, String message) {
        super(status, message);
    }
}
