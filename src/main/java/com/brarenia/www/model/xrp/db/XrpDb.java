/*
 * Declares the storage operations for XrpTransaction rows, looked up by wallet, coin, txid, type
 * and time. Methods that return Observable defer their query until subscription. The Raw variants
 * and the other plain-return methods hand back results directly to the caller. XrpDbHelper
 * supplies the greenDAO-backed implementation.
 */
package com.brarenia.www.model.xrp.db;

import com.brarenia.www.common.base.model.db.Db;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;

import io.reactivex.Observable;

import java.util.List;

public interface XrpDb extends Db {

    /**
     * Both insert methods emit only the transactions actually written, not the whole input list.
     */
    Observable<List<XrpTransaction>> insertOrReplaceXrpTransactions(List<XrpTransaction> xrpTransactions);

    Observable<List<XrpTransaction>> insertOrReplaceXrpTransactionsForTONLike(List<XrpTransaction> xrpTransactions);

    XrpTransaction getXrpTransactionRawById(Long id);

    Observable<List<XrpTransaction>> getXrpTransactions();

    Observable<List<XrpTransaction>> getXrpTransactions(int limit);

    Observable<List<XrpTransaction>> getXrpTransactionsByWalletId(Long walletId);

    Observable<List<XrpTransaction>> getXrpTransactionsByWalletId(Long walletId, int limit);

    List<XrpTransaction> getXrpTransactionsRawByWalletId(Long walletId);

    List<XrpTransaction> getXrpTransactionsRawByWalletId(Long walletId, int limit);

    Observable<List<XrpTransaction>> getXrpTransactionsByWalletIdAndCoinId(Long walletId, Long coinId);

    /**
     * In XrpDbHelper the third argument is applied directly as a row offset into the newest-first
     * list.
     */
    Observable<List<XrpTransaction>> getXrpTransactionsByWalletIdAndCoinId(Long walletId, Long coinId, int offset, int limit);

    XrpTransaction getXrpTransactionRawByWalletIdAndTxHash(Long walletId, String txHash);

    Observable<List<XrpTransaction>> getRecentXrpTxByWalletId(Long walletId, long timestamp);

    Observable<List<XrpTransaction>> getUnconfirmXrpTx();
    Observable<List<XrpTransaction>> getUnconfirmXrpTxsByWalletId(Long walletId);
    List<XrpTransaction> getUnconfirmXrpTxsRawByWalletId(Long walletId);

    /**
     * Returns 0 instead of null when the wallet, or the coin for the given type, has no matching
     * row.
     */
    long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType);

    Observable<Long> updateXrpTransactionCoinId(Long walletId, String txid, Long xrpCoinId);

    Long updateAllTxNullCoinIdForAssetId(String assetType, Long coinId);
}
