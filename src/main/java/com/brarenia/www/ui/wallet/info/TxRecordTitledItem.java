/*
 * Wraps a TxRecordItem as a TitleItem so transaction records fit lists typed on TitleItem, where
 * view delegates recognise them by class.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.model.entity.TitleItem;

public class TxRecordTitledItem extends TitleItem {
    private TxRecordItem tx;

    public TxRecordTitledItem(TxRecordItem tx) {
        this.tx = tx;
    }

    public TxRecordItem getTxRecordItem() {
        return tx;
    }

    public void setTxRecordItem(TxRecordItem tx) {
        this.tx = tx;
    }
}
