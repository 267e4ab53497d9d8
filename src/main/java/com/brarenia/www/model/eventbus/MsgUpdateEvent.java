/*
 * Subclass of Entity, not MessageEvent, with no fields of its own.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.Entity;

public class MsgUpdateEvent extends Entity {
    public MsgUpdateEvent() {
    }
}
