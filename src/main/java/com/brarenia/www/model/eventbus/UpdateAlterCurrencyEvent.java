/*
 * Event carrying nothing beyond MessageEvent; its constructor does nothing.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class UpdateAlterCurrencyEvent extends MessageEvent {
    public UpdateAlterCurrencyEvent(){}
}
