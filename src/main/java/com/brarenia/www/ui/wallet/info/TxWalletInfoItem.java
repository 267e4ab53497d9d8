/*
 * Carries a TxRecordItem as a WalletInfoItem; the setter returns this so the record can be swapped
 * and the item reused in one expression.
 */
package com.brarenia.www.ui.wallet.info;

public class TxWalletInfoItem extends WalletInfoItem {
    private TxRecordItem mTxRecordItem;

    public TxWalletInfoItem(TxRecordItem txRecordItem) {
        mTxRecordItem = txRecordItem;
    }

    public TxRecordItem getTxRecordItem() {
        return mTxRecordItem;
    }

    public TxWalletInfoItem setTxRecordItem(TxRecordItem txRecordItem) {
        mTxRecordItem = txRecordItem;
        return this;
    }
}
