package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.common.base.model.entity.TitleItem;

/**
 * 交易时间. The date is the already formatted text.
 */
public class TransferDateItem extends TitleItem {

    private String date;

    public String getDate() {
        return date;
    }

    /**
     * Returns this so the row can be built in one expression.
     */
    public TransferDateItem setDate(String date) {
        this.date = date;
        return this;
    }
}
