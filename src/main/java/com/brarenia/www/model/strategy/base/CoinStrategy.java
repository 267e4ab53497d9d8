/*
 * Combines the address, key-check and send contracts into one per-coin contract, and adds access
 * to the coin, its symbol, type and wallet record, transaction lookup by wallet id and hash,
 * stored block height and minimum fee.
 */
package com.brarenia.www.model.strategy.base;

import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.TxRecordItem;

public interface CoinStrategy extends AddressCoinStrategy, CheckCoinStrategy,
        SendCoinStrategy {

    Coin getCoin();

    void setCoin(final Coin coin);

    String getCoinSymbol();

    CoinType getCoinType();

    CoinWallet getCoinWallet(final Wallet wallet);

    TxRecordItem getTxItemByWalletIdAndTxHash(final Long currentWalletId, final String txHash);

    long getBlockHeight();

    void setBlockHeight(final long blockHeight);

    long getCoinMinFee();
}
