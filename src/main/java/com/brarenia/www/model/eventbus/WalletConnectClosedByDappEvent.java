/*
 * Event type with no fields; its constructor takes and stores nothing.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class WalletConnectClosedByDappEvent extends MessageEvent {
    public WalletConnectClosedByDappEvent() {}
}
