/*
 * Adapts a UsdtTx database record to the shared TxRecordItem shape. All display fields are passed
 * to the superclass unchanged, and the raw record is kept so callers can reach it through
 * getTxRecord.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.Date;

public class UsdtTxRecordItem extends TxRecordItem {

    private final UsdtTx mTxRecord;

    public UsdtTxRecordItem(int type, int status, String hash, String txId, Long blockNumber,
                            Date createdTime, String from, String to, String amount, String sumAmount,
                            String remark, Coin coin,
                            boolean isOperation, UsdtTx txRecord) {
        // The final superclass argument is fixed at 1.0 for every USDT record, whatever the record
        // holds.
        super(type, status, hash, txId, blockNumber, createdTime, from, to, amount, sumAmount,
                remark, coin, isOperation,
                1.0d);
        mTxRecord = txRecord;
    }

    public UsdtTx getTxRecord() {
        return mTxRecord;
    }
}
