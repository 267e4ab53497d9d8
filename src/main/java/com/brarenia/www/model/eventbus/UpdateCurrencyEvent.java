/*
 * Field-less MessageEvent subclass built by an empty constructor.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class UpdateCurrencyEvent extends MessageEvent {
    public UpdateCurrencyEvent() {
    }
}
