/*
 * Transaction-history row for an Ether transaction: it passes the shared record fields to
 * TxRecordItem and keeps the raw ETHTransaction alongside, so a row keeps both the common record
 * fields and the full transaction.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;

import java.util.Date;

public class EthTxRecordItem extends TxRecordItem {
    public ETHTransaction mEthTransaction;

    /**
     * Leaves mEthTransaction null until setEthTransaction is called.
     */
    public EthTxRecordItem() {
    }

    public EthTxRecordItem(int txRecordType, int txDirection, String txId,
                           String senderAddress, Long blockHeight, Date txTime, String toAddress, String amount,
                           String fee, String memo, String minerAddress, Coin mCoin, boolean hasLock, ETHTransaction ethTransaction) {
        // The last argument is the USD price as a double, with a null getPriceUsd() becoming 0.
        // Because ethTransaction is read while the super arguments are evaluated, a null
        // ethTransaction throws NullPointerException before the object is built.
        super(txRecordType, txDirection, txId, senderAddress, blockHeight, txTime, toAddress, amount,
                fee, memo, minerAddress, mCoin, hasLock, ethTransaction.getPriceUsd() == null ? 0 : ethTransaction.getPriceUsd().doubleValue());
        this.mEthTransaction = ethTransaction;
    }

    public ETHTransaction getEthTransaction() {
        return mEthTransaction;
    }

    public void setEthTransaction(ETHTransaction mEthTransaction) {
        this.mEthTransaction = mEthTransaction;
    }
}
