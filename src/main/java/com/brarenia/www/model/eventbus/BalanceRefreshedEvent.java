/*
 * Event with no fields of its own, created by an empty constructor.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class BalanceRefreshedEvent extends MessageEvent {
    public BalanceRefreshedEvent() {
    }
}
