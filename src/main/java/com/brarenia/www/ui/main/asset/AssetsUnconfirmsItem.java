/*
 * Wraps one unconfirmed transaction record so buildData can place it, one row per record, under
 * the recent-transaction title.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.ui.wallet.info.TxRecordItem;

/**
 * A model Item : Unconfirmed transaction item
 */

public class AssetsUnconfirmsItem extends AssetsItem {

    private TxRecordItem unConfirmItem;

    public AssetsUnconfirmsItem(TxRecordItem unconfirmTx) {
        unConfirmItem = unconfirmTx;
    }

    public TxRecordItem getUnConfirmItem() {
        return unConfirmItem;
    }

    public void setUnConfirmItem(TxRecordItem unConfirmItem) {
        this.unConfirmItem = unConfirmItem;
    }
}
