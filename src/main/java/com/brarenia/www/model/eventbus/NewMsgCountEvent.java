/*
 * Event holding one mutable int count, set by the constructor and replaceable through its setter;
 * no range is enforced, so zero or negative values pass through unchanged.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class NewMsgCountEvent extends MessageEvent {
    private int mImportMsgCount;

    public NewMsgCountEvent(int importMsgCount) {
        this.mImportMsgCount = importMsgCount;
    }

    public int getImportMsgCount() {
        return mImportMsgCount;
    }

    public void setImportMsgCount(int importMsgCount) {
        this.mImportMsgCount = importMsgCount;
    }
}
