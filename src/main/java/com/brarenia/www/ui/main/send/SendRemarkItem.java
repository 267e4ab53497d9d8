/*
 * Wraps a free-text remark as a SendItem. The remark can be replaced later, and null is stored as
 * given.
 */
package com.brarenia.www.ui.main.send;

public class SendRemarkItem extends SendItem {
    private String mRemark;

    public SendRemarkItem(String remark) {
        this.mRemark = remark;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }
}
