/*
 * Wraps a single PushContext in an Entity subtype, exposed through a plain getter and setter; it
 * starts out null.
 */
package com.brarenia.www.service.push.entity;

import com.brarenia.www.common.base.model.entity.Entity;

public class PushMessage extends Entity {

    private PushContext context;

    public PushContext getContext() {
        return this.context;
    }

    public void setContext(PushContext context) {
        this.context = context;
    }
}
