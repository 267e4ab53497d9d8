/*
 * Holds a confirmation count for a titled row as a string, so it is stored as given and never
 * parsed as a number.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;

/**
 * 确认总数
 */
public class TransferConfirmItem extends TitleItem {

    private String confirmCount;

    public TransferConfirmItem(String confirmCount) {
        this.confirmCount = confirmCount;
    }

    public String getConfirmCount() {
        return confirmCount;
    }

    /**
     * Returns nothing, unlike the chaining setters of GeneralSubtitleItem.
     */
    public void setConfirmCount(String confirmCount) {
        this.confirmCount = confirmCount;
    }
}
