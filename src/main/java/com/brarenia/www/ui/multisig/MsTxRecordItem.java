/*
 * Transaction list entry for a multisig transaction. It carries every base TxRecordItem value and
 * adds the multisig transaction entity, a second TxRecordItem for the local record, and the wallet
 * it belongs to, all exposed through getters.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

import java.util.Date;

public class MsTxRecordItem extends TxRecordItem {
    private final MsTxEntity mMsTxEntity;
    private final TxRecordItem mLocalTxRecordItem;
    private Wallet mWallet;

    public MsTxRecordItem(int type, int status, String hash, String walletAddress, Long txTime, Date localTime
            , String confirmations, String symbol, String value, String fees, String token, Coin coin
            , boolean isSender, MsTxEntity msTxEntity, TxRecordItem localTxRecordItem, Wallet wallet) {
        // The final base argument is fixed at 0d for every multisig entry instead of coming from a
        // parameter.
        super(type, status, hash, walletAddress, txTime, localTime, confirmations,
                symbol, value, fees, token, coin, isSender, 0d);
        mMsTxEntity = msTxEntity;
        mLocalTxRecordItem = localTxRecordItem;
        mWallet = wallet;
    }

    public MsTxEntity getMsTxEntity() {
        return mMsTxEntity;
    }

    public TxRecordItem getLocalTxRecordItem() {
        return mLocalTxRecordItem;
    }

    public Wallet getWallet() {
        return mWallet;
    }
}
