/*
 * Wraps one PushContext in a final field exposed by a getter; it extends Entity rather than
 * MessageEvent.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.service.push.entity.PushContext;

public class MsgArrivedFromSocketEvent extends Entity {
    private final PushContext mContext;

    public MsgArrivedFromSocketEvent(PushContext ctx) {
        this.mContext = ctx;
    }

    public PushContext getContext() {
        return mContext;
    }
}
