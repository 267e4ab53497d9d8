/*
 * MessageEvent subclass adding no fields; construction takes no arguments.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class GetConfigDoneEvent extends MessageEvent {
    public GetConfigDoneEvent() {
    }
}
