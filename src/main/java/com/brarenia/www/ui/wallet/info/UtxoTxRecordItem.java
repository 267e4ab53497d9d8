/*
 * Adapts a TxRecord database record to the shared TxRecordItem shape and keeps the raw record so
 * callers can read it back through getTxRecord. The final superclass value is taken from the
 * record's USD price.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.Date;

public class UtxoTxRecordItem extends TxRecordItem {

    private final TxRecord mTxRecord;

    public UtxoTxRecordItem(int type, int status, String hash, String txId, Long blockNumber,
                            Date createdTime, String from, String to, String amount, String sumAmount,
                            String remark, Coin coin,
                            boolean isOperation, TxRecord txRecord) {
        // txRecord is read while the superclass arguments are evaluated, so a null record throws
        // before the field is set. A null price becomes 0.0, and a price of 42.5 is passed as
        // 42.5.
        super(type, status, hash, txId, blockNumber, createdTime, from, to, amount, sumAmount,
                remark, coin, isOperation,
                txRecord.getPriceUsd() == null ? 0d : txRecord.getPriceUsd().doubleValue());
        mTxRecord = txRecord;
    }

    public TxRecord getTxRecord() {
        return mTxRecord;
    }
}
