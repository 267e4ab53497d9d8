/*
 * Wraps a multisig transaction record so it can go wherever a WalletInfoItem is expected, and the
 * setter returns this so calls can be chained.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.ui.wallet.info.WalletInfoItem;

public class MsTxWalletInfoItem extends WalletInfoItem {

    private MsTxRecordItem mMsTxRecordItem;

    public MsTxWalletInfoItem(MsTxRecordItem item) {
        mMsTxRecordItem = item;
    }

    public MsTxRecordItem getMsTxRecordItem() {
        return mMsTxRecordItem;
    }

    public MsTxWalletInfoItem setMsTxRecordItem(MsTxRecordItem msTxRecordItem) {
        mMsTxRecordItem = msTxRecordItem;
        return this;
    }

}
