/*
 * Persists and queries XrpTransaction rows through greenDAO, reading the Coin table only to turn a
 * CoinType into a coin id. The two insert methods match each incoming transaction against stored
 * rows by wallet and txid (the ForTONLike variant also by addresses and amount). They reuse the
 * stored primary key so insertOrReplaceInTx overwrites that row, then write the remaining items in
 * one batch. Observable methods wrap queries in fromCallable, so nothing touches the database
 * until subscription and the work runs on the subscriber's thread; the Raw methods query
 * immediately.
 */
package com.brarenia.www.model.xrp.db;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.XrpTransactionDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class XrpDbHelper extends DbHelper implements XrpDb {

    /**
     * Both DAOs are taken from the injected session once and reused for every query; mCoinDao is
     * read only by getMaxTxTimestampByWalletIdAndCoinType.
     */
    private final XrpTransactionDao mXrpTransactionDao;
    private final CoinDao mCoinDao;

    @Inject
    public XrpDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mXrpTransactionDao = daoSession.getXrpTransactionDao();
        mCoinDao = daoSession.getCoinDao();
    }

    /**
     * Writes only new or changed transactions. Example: for inputs A (not stored), B (stored with
     * the same coinId and ledger) and C (stored with a different ledger), B is skipped, C takes
     * its stored id, and the emitted list is [A, C].
     */
    @Override
    public Observable<List<XrpTransaction>> insertOrReplaceXrpTransactions(List<XrpTransaction> xrpTransactions) {
        return Observable.fromCallable(() -> {
            List<XrpTransaction> needPersistList = new ArrayList<>();
            for (XrpTransaction xrpTransaction : xrpTransactions) {

                // The lookup is keyed by wallet and txid, so the same txid under another wallet
                // counts as a separate transaction.
                XrpTransaction existTx = getXrpTransactionRawByWalletIdAndTxHash(xrpTransaction.getWalletId(), xrpTransaction.getTxid());

                if (existTx == null) {
                    needPersistList.add(xrpTransaction);
                } else {
                    Long coinId = existTx.getCoinId();
                    Long ledger = existTx.getLedger();
                    // A row counts as unchanged only when coinId and ledger are non-null on both
                    // sides and equal; a null on either side forces a rewrite.
                    if (coinId != null
                            && xrpTransaction.getCoinId() != null
                            && coinId.longValue() == xrpTransaction.getCoinId().longValue()
                            && ledger != null
                            && xrpTransaction.getLedger() != null
                            && ledger.longValue() == xrpTransaction.getLedger().longValue()) {
                        continue;
                    } else {
                        // Copying the stored primary key makes insertOrReplaceInTx overwrite that
                        // row instead of adding a duplicate; this mutates the caller's object.
                        xrpTransaction.setId(existTx.getId());
                        needPersistList.add(xrpTransaction);
                    }
                }


            }
            if (!needPersistList.isEmpty()) {
                mXrpTransactionDao.insertOrReplaceInTx(needPersistList);
            }

            // An empty result means the input was empty or every item was already stored
            // unchanged.
            return needPersistList;
        });
    }

    /**
     * Same flow as insertOrReplaceXrpTransactions, except that a transaction whose txid is not
     * found is also matched by wallet, from address, to address and amount against stored rows
     * whose txid contains a comma. A match there gives the incoming item that row's id, so the
     * stored row is replaced.
     */
    @Override
    public Observable<List<XrpTransaction>> insertOrReplaceXrpTransactionsForTONLike(List<XrpTransaction> xrpTransactions) {
        return Observable.fromCallable(() -> {
            List<XrpTransaction> needPersistList = new ArrayList<>();
            for (XrpTransaction xrpTransaction : xrpTransactions) {

                XrpTransaction existTx = getXrpTransactionRawByWalletIdAndTxHash(xrpTransaction.getWalletId(), xrpTransaction.getTxid());

                if (existTx == null) {
                    existTx = getXrpTransactionRawByWalletIdAndFromToAmount(xrpTransaction.getWalletId(), xrpTransaction.getFromAddress(), xrpTransaction.getToAddress(), xrpTransaction.getAmount());
                }

                if (existTx == null) {
                    needPersistList.add(xrpTransaction);
                } else {
                    Long coinId = existTx.getCoinId();
                    Long ledger = existTx.getLedger();
                    if (coinId != null
                            && xrpTransaction.getCoinId() != null
                            && coinId.longValue() == xrpTransaction.getCoinId().longValue()
                            && ledger != null
                            && xrpTransaction.getLedger() != null
                            && ledger.longValue() == xrpTransaction.getLedger().longValue()) {
                        continue;
                    } else {
                        xrpTransaction.setId(existTx.getId());
                        needPersistList.add(xrpTransaction);
                    }
                }


            }
            if (!needPersistList.isEmpty()) {
                mXrpTransactionDao.insertOrReplaceInTx(needPersistList);
            }

            return needPersistList;
        });
    }


    /**
     * Loads by primary key synchronously, on the calling thread.
     */
    @Override
    public XrpTransaction getXrpTransactionRawById(Long id) {
        return mXrpTransactionDao.load(id);
    }

    /**
     * Returns every stored row across all wallets, with no sort applied.
     */
    @Override
    public Observable<List<XrpTransaction>> getXrpTransactions() {
        return Observable.fromCallable(() -> mXrpTransactionDao.loadAll());
    }

    /**
     * The newest limit rows by CreatedTime, across all wallets.
     */
    @Override
    public Observable<List<XrpTransaction>> getXrpTransactions(int limit) {
        return Observable.fromCallable(() -> mXrpTransactionDao.queryBuilder()
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .limit(limit)
                .list());
    }

    /**
     * Defers getXrpTransactionsRawByWalletId until subscription, so the same query runs on the
     * subscriber's thread.
     */
    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletId(Long walletId) {
        return Observable.fromCallable(() -> getXrpTransactionsRawByWalletId(walletId));
    }

    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletId(Long walletId, int limit) {
        return Observable.fromCallable(() -> getXrpTransactionsRawByWalletId(walletId, limit));
    }

    /**
     * Runs immediately on the calling thread; rows come newest first by CreatedTime.
     */
    @Override
    public List<XrpTransaction> getXrpTransactionsRawByWalletId(Long walletId) {
        return mXrpTransactionDao.queryBuilder()
                .where(XrpTransactionDao.Properties.WalletId.eq(walletId))
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .list();
    }

    @Override
    public List<XrpTransaction> getXrpTransactionsRawByWalletId(Long walletId, int limit) {
        return mXrpTransactionDao.queryBuilder()
                .where(XrpTransactionDao.Properties.WalletId.eq(walletId))
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .limit(limit)
                .list();
    }

    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletIdAndCoinId(Long walletId, Long coinId) {
        return Observable.fromCallable(() -> mXrpTransactionDao.queryBuilder()
                .where(XrpTransactionDao.Properties.WalletId.eq(walletId)
                        , XrpTransactionDao.Properties.CoinId.eq(coinId))
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .list());

    }

    /**
     * pageNo is handed straight to offset, so it counts skipped rows, not pages. For example,
     * pageNo 20 with limit 20 returns the 21st to 40th newest rows for that wallet and coin.
     */
    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletIdAndCoinId(Long walletId, Long coinId, int pageNo, int limit) {
        return Observable.fromCallable(() -> mXrpTransactionDao.queryBuilder()
                .where(XrpTransactionDao.Properties.WalletId.eq(walletId)
                        , XrpTransactionDao.Properties.CoinId.eq(coinId))
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .offset(pageNo)
                .limit(limit)
                .list());

    }

    /**
     * limit(1) leaves unique() at most one row even when several rows share the wallet and txid:
     * the newest by CreatedTime wins, and null means none.
     */
    @Override
    public XrpTransaction getXrpTransactionRawByWalletIdAndTxHash(Long walletId, String txHash) {
        return mXrpTransactionDao.queryBuilder().where(XrpTransactionDao.Properties.WalletId.eq(walletId)
                , XrpTransactionDao.Properties.Txid.eq(txHash))
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .limit(1)
                .unique();
    }

    /**
     * Fallback lookup used only by insertOrReplaceXrpTransactionsForTONLike. All four values must
     * match exactly, and the like pattern limits candidates to rows whose txid contains a comma.
     */
    private XrpTransaction getXrpTransactionRawByWalletIdAndFromToAmount(Long walletId, String fromAddress, String toAddress, String amount) {
        return mXrpTransactionDao.queryBuilder().where(XrpTransactionDao.Properties.WalletId.eq(walletId)
                , XrpTransactionDao.Properties.FromAddress.eq(fromAddress)
                , XrpTransactionDao.Properties.ToAddress.eq(toAddress)
                , XrpTransactionDao.Properties.Amount.eq(amount)
                , XrpTransactionDao.Properties.Txid.like("%,%"))
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .limit(1)
                .unique();
    }

    @Override
    public Observable<List<XrpTransaction>> getRecentXrpTxByWalletId(Long walletId, long timestamp) {
        return Observable.fromCallable(() -> {
            QueryBuilder<XrpTransaction> xrpTxQueryBuilder = mXrpTransactionDao.queryBuilder();
            // The wallet condition is ANDed with (TxType equals 1 OR CreatedTime at or after
            // timestamp), so rows with TxType 1 are returned whatever their age.
            WhereCondition orCondition1 = xrpTxQueryBuilder.or(XrpTransactionDao.Properties.TxType.eq(1), XrpTransactionDao.Properties.CreatedTime.ge(timestamp));
            xrpTxQueryBuilder.where(XrpTransactionDao.Properties.WalletId.eq(walletId), orCondition1);
            return xrpTxQueryBuilder
                    .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                    .list();
        });
    }

    @Override
    public Observable<List<XrpTransaction>> getUnconfirmXrpTx() {
        return Observable.fromCallable(() -> {
            QueryBuilder<XrpTransaction> xrpTxQueryBuilder = mXrpTransactionDao.queryBuilder();
            // Spans all wallets. A row qualifies if it was created at or after getRecent2hTime(),
            // or if its TxType is 1 and it was created at or after getRecent24hTime().
            WhereCondition orCondition1 = XrpTransactionDao.Properties.CreatedTime.ge(DateUtils.getRecent2hTime());
            WhereCondition orCondition2 = xrpTxQueryBuilder.and(XrpTransactionDao.Properties.TxType.eq(1), XrpTransactionDao.Properties.CreatedTime.ge(DateUtils.getRecent24hTime()));
            xrpTxQueryBuilder.whereOr(orCondition1, orCondition2);
            return xrpTxQueryBuilder
                    .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                    .list();
        });
    }

    @Override
    public Observable<List<XrpTransaction>> getUnconfirmXrpTxsByWalletId(Long walletId) {
        return Observable.fromCallable(() -> getUnconfirmXrpTxsRawByWalletId(walletId));

    }

    @Override
    public List<XrpTransaction> getUnconfirmXrpTxsRawByWalletId(Long walletId) {
        // Every result has TxType 1; a second where call is ANDed with this condition.
        QueryBuilder<XrpTransaction> xrpTxQueryBuilder = mXrpTransactionDao.queryBuilder().where(XrpTransactionDao.Properties.TxType.eq(1));
        // A null walletId leaves out the wallet filter, so matching rows from all wallets are
        // returned.
        if (walletId != null) {
            xrpTxQueryBuilder.where(XrpTransactionDao.Properties.WalletId.eq(walletId));
        }
        return xrpTxQueryBuilder
                .orderDesc(XrpTransactionDao.Properties.CreatedTime)
                .list();
    }

    /**
     * Finds the largest Timestamp by sorting descending and taking one row, or returns 0 when
     * nothing matches. A null coinType widens the search to every coin in the wallet.
     */
    @Override
    public long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType) {
        if (coinType == null) {
            XrpTransaction tx = mXrpTransactionDao.queryBuilder()
                    .where(XrpTransactionDao.Properties.WalletId.eq(walletId))
                    .orderDesc(XrpTransactionDao.Properties.Timestamp)
                    .limit(1)
                    .unique();
            return tx == null ? 0 : tx.getTimestamp();
        } else {
            // Coin rows are matched on the enum's ordinal, so reordering the CoinType constants
            // would change which coin matches; only the first matching coin is used.
            Coin coin = mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(coinType.ordinal())).limit(1).unique();
            // With no coin row for this type, 0 is returned without querying transactions.
            if (coin == null) {
                return 0;
            }
            XrpTransaction tx = mXrpTransactionDao.queryBuilder()
                    .where(XrpTransactionDao.Properties.WalletId.eq(walletId)
                            , XrpTransactionDao.Properties.CoinId.eq(coin.getId()))
                    .orderDesc(XrpTransactionDao.Properties.Timestamp)
                    .limit(1)
                    .unique();
            return tx == null ? 0 : tx.getTimestamp();
        }
    }

    /**
     * Sets xrpCoinId on every row with this wallet and txid, saving each row with its own update
     * call, and emits how many rows changed (0 if none matched).
     */
    @Override
    public Observable<Long> updateXrpTransactionCoinId(Long walletId, String txid, Long xrpCoinId) {
        return Observable.fromCallable(() -> {
            long count = 0;
            List<XrpTransaction> txs = mXrpTransactionDao.queryBuilder()
                    .where(XrpTransactionDao.Properties.WalletId.eq(walletId), XrpTransactionDao.Properties.Txid.eq(txid))
                    .list();
            for (XrpTransaction xtx : txs) {
                xtx.setCoinId(xrpCoinId);
                mXrpTransactionDao.update(xtx);
                count++;
            }
            return count;
        });
    }

    /**
     * Runs synchronously: gives the coinId to every row whose coinId is null and whose assetType
     * matches, then returns how many rows were updated.
     */
    @Override
    public Long updateAllTxNullCoinIdForAssetId(String assetType, Long coinId) {
        long count = 0;
        List<XrpTransaction> txs = mXrpTransactionDao.queryBuilder()
                .where(XrpTransactionDao.Properties.CoinId.isNull(), XrpTransactionDao.Properties.AssetType.eq(assetType))
                .list();
        for (XrpTransaction xtx : txs) {
            xtx.setCoinId(coinId);
            mXrpTransactionDao.update(xtx);
            count++;
        }
        return count;
    }
}
