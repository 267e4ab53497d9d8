/*
 * Event carrying one final flag, showSuccess.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class WalletConnectConnectedEvent extends MessageEvent {
    private final boolean showSuccess;

    public WalletConnectConnectedEvent() {
        // Defaults the flag to true, so getShowSuccess returns true for events built this way.
        this(true);
    }

    public WalletConnectConnectedEvent(boolean showSuccess) {
        this.showSuccess = showSuccess;
    }

    public boolean getShowSuccess() {
        return showSuccess;
    }
}
