/*
 * Field-less event subclass of MessageEvent; instances carry no extra data.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class BecomeMemberEvent extends MessageEvent {
    public BecomeMemberEvent() {
    }
}
