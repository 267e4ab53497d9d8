/*
 * Carries one XRP transaction as a transaction record item, keeping the XrpTransaction object next
 * to the values copied into TxRecordItem.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;

import java.util.Date;

public class XrpTxRecordItem extends TxRecordItem {

    public XrpTransaction mXrpTransaction;


    /**
     * Leaves mXrpTransaction null until setXrpTransaction is called.
     */
    public XrpTxRecordItem() {
    }

    public XrpTxRecordItem(int localType, int txType, String txHash, String fromAddress, Long amount, Date createdTime, String toAddress, String gasUsed, String memo, String gasPrice, String tokenAddress, Coin coin, boolean isIncoming, XrpTransaction mXrpTransaction) {
        // mXrpTransaction must be non-null here; its USD price becomes a double, and a null price
        // is passed as 0, so a price of 1.25 passes 1.25 and a missing price passes 0.
        super(localType, txType, txHash, fromAddress, amount, createdTime, toAddress, gasUsed, memo, gasPrice, tokenAddress, coin, isIncoming, mXrpTransaction.getPriceUsd() == null ? 0 : mXrpTransaction.getPriceUsd().doubleValue());
        this.mXrpTransaction = mXrpTransaction;
    }

    public XrpTransaction getXrpTransaction() {
        return mXrpTransaction;
    }

    /**
     * Replaces only this reference; the price already handed to the superclass is not recomputed.
     */
    public void setXrpTransaction(XrpTransaction mXrpTransaction) {
        this.mXrpTransaction = mXrpTransaction;
    }
}
