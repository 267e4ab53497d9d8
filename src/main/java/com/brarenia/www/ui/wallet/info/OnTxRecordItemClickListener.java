/*
 * Callback that receives the TxRecordItem of a clicked record item.
 */
package com.brarenia.www.ui.wallet.info;

public interface OnTxRecordItemClickListener {

    void OnTxRecordItemClick(TxRecordItem txRecordItem);
}
