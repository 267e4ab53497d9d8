/*
 * Empty MessageEvent subclass; its no-argument constructor sets nothing.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class ContactUpdateEvent extends MessageEvent {
    public ContactUpdateEvent(){}
}
