/*
 * Stores and queries Ethereum wallets, ERC20 token rows and transactions through greenDAO DAOs
 * taken from one DaoSession in the constructor. Observable methods wrap the same DAO calls in
 * Observable.fromCallable, so nothing touches the database until subscription, while Raw methods
 * run immediately on the caller's thread. Most transaction queries first load the EthWallet whose
 * WalletId matches the caller's id and then filter ETHTransaction rows by that wallet's own row
 * id. Coin rows are matched by coin type to find the coinId stored on transactions.
 */
package com.brarenia.www.model.eth.db;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.ERC20TokenDao;
import com.brarenia.model.db.dao.ETHTransactionDao;
import com.brarenia.model.db.dao.EthWalletDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class EthDbHelper extends DbHelper implements EthDb {

    private final EthWalletDao mEthWalletDao;
    private final CoinDao mCoinDao;
    private final ERC20TokenDao mERC20TokenDao;
    private final ETHTransactionDao mETHTransactionDao;

    /**
     * Every DAO field is taken from the same injected session.
     */
    @Inject
    public EthDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mCoinDao = daoSession.getCoinDao();
        mERC20TokenDao = daoSession.getERC20TokenDao();
        mEthWalletDao = daoSession.getEthWalletDao();
        mETHTransactionDao = daoSession.getETHTransactionDao();
    }

    @Override
    public ERC20Token getERC20TokenRawByEthWalletIdAndCoinId(Long ethWalletId, Long coinId) {
        // greenDAO's unique() throws if more than one row matches, so at most one token row is
        // expected per ethWalletId and coinId pair; no match gives null.
        return mERC20TokenDao.queryBuilder()
                .where(ERC20TokenDao.Properties.EthWalletId.eq(ethWalletId)
                        , ERC20TokenDao.Properties.CoinId.eq(coinId))
                .unique();
    }

    @Override
    public List<ERC20Token> getERC20TokensByCoinIdRaw(Long coinId) {
        return mERC20TokenDao.queryBuilder()
                .where(ERC20TokenDao.Properties.CoinId.eq(coinId))
                .list();
    }

    /**
     * Deferred form of insertERC20TokensRaw: always emits true once the insert finishes, and a
     * failed insert surfaces as an error instead.
     */
    @Override
    public Observable<Boolean> insertERC20Tokens(final List<ERC20Token> tokens) {
        return Observable.fromCallable(() -> {
            mERC20TokenDao.insertInTx(tokens);
            return true;
        });
    }

    /**
     * Inserts all tokens in one greenDAO transaction and returns true whenever no exception is
     * thrown.
     */
    @Override
    public Boolean insertERC20TokensRaw(final List<ERC20Token> tokens) {
        mERC20TokenDao.insertInTx(tokens);
        return true;
    }

    @Override
    public Observable<Boolean> updateERC20Token(ERC20Token token) {
        return Observable.fromCallable(() -> {
            mERC20TokenDao.update(token);
            return true;
        });
    }

    @Override
    public Boolean updateERC20TokenRaw(ERC20Token token) {
        mERC20TokenDao.update(token);
        return true;
    }

    /**
     * Merges a batch of fetched transactions into storage and emits the rows that were written. An
     * entry is skipped if its txid is empty, if its ethWalletId is null, or if no ETH coin exists.
     * It is also skipped if an earlier accepted entry has the same wallet, txid and fromAddress,
     * ignoring case. When a stored row has the same wallet, txid and fromAddress, the entry takes
     * that row's id so insertOrReplaceInTx overwrites it instead of adding a duplicate.
     */
    @Override
    public Observable<List<ETHTransaction>> insertOrReplaceETHTransactions(List<ETHTransaction> transactions) {
        return Observable.fromCallable(() -> {
            // Empty input returns before any query runs.
            if (ListUtils.isEmpty(transactions)) {
                return null;
            }

            // Holds the accepted rows; later entries in the batch are checked against it for
            // duplicates.
            List<ETHTransaction> transactionList = new ArrayList<>();
            for (ETHTransaction transaction : transactions) {
                Long ethWalletId = transaction.getEthWalletId();
                String txid = transaction.getTxid();
                if (StringUtils.isEmpty(txid))
                    continue;

                if (ethWalletId == null) {
                    continue;
                }

                boolean found = false;
                // Only an accepted row with a non-empty fromAddress can match, so entries with an
                // empty fromAddress are never treated as in-batch duplicates. Example: txids 0xAB
                // and 0xab on wallet 3 from the same sender keep only the first.
                for (ETHTransaction tx : transactionList) {
                    // 同一txid可按fromAddress区分为多笔交易
                    if (txid.equalsIgnoreCase(tx.getTxid()) && tx.getEthWalletId() != null
                            && tx.getEthWalletId().longValue() == ethWalletId.longValue()
                            && StringUtils.isNotEmpty(tx.getFromAddress()) && tx.getFromAddress() != null
                            && tx.getFromAddress().equalsIgnoreCase(transaction.getFromAddress())) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    continue;
                }

                // 不存在ETH币种，则不插入以太坊交易
                Coin ethCoin = mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(CoinType.ETH.ordinal()))
                        .limit(1).unique();
                // The ETH coin row is only a presence check and its id is not used; the lookup
                // repeats for every entry that gets this far.
                if (ethCoin == null) {
                    continue;
                }

                // All stored rows for this wallet and txid are fetched because one txid can hold
                // several rows, one per fromAddress.
                List<ETHTransaction> cachedTxList = mETHTransactionDao.queryBuilder()
                        .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWalletId)
                                , ETHTransactionDao.Properties.Txid.eq(txid)).list();
                for (ETHTransaction tx : cachedTxList) {
                    // An incoming entry without fromAddress never matches a stored row, so it goes
                    // in with whatever id it already carries.
                    if (StringUtils.isEmpty(transaction.getFromAddress())) {
                        continue;
                    }
                    if (transaction.getFromAddress().equalsIgnoreCase(tx.getFromAddress())) {
                        // Copying the stored id makes insertOrReplaceInTx replace that row rather
                        // than insert a second one.
                        transaction.setId(tx.getId());
                        transactionList.add(transaction);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    transactionList.add(transaction);
                }
            }
            // All accepted rows are written in one transaction; a batch where every entry was
            // skipped writes nothing and emits an empty list.
            if (!transactionList.isEmpty()) {
                mETHTransactionDao.insertOrReplaceInTx(transactionList);
            }
            return transactionList;
        });
    }

    @Override
    public ETHTransaction getETHTransactionRawById(Long id) {
        return mETHTransactionDao.load(id);
    }

    @Override
    public Observable<List<ETHTransaction>> getETHTransactionsByWalletId(Long walletUniqueId) {
        return Observable.fromCallable(() -> {
            EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                    .eq(walletUniqueId)).unique();
            if (ethWallet == null) return null;
            return mETHTransactionDao.queryBuilder()
                    .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId()))
                    .orderDesc(ETHTransactionDao.Properties.CreatedTime)
                    .list();
        });
    }

    @Override
    public Observable<List<ETHTransaction>> getETHTransactionsByWalletId(Long walletUniqueId, int limit) {
        return Observable.fromCallable(() -> {
            EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                    .eq(walletUniqueId)).unique();
            if (ethWallet == null) return null;
            return mETHTransactionDao.queryBuilder()
                    .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId()))
                    .orderDesc(ETHTransactionDao.Properties.CreatedTime)
                    .limit(limit)
                    .list();
        });
    }

    @Override
    public Observable<List<ETHTransaction>> getETHTransactionsByWalletIdAndCoinId(Long walletUniqueId
            , Long coinId, int offset, int limit) {
        return Observable.fromCallable(() -> {
            EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                    .eq(walletUniqueId)).unique();
            if (ethWallet == null) return null;
            return mETHTransactionDao.queryBuilder()
                    .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId())
                            , ETHTransactionDao.Properties.CoinId.eq(coinId))
                    .orderDesc(ETHTransactionDao.Properties.CreatedTime)
                    .offset(offset)
                    .limit(limit)
                    .list();
        });
    }

    @Override
    public Observable<List<ETHTransaction>> getETHTransactions() {
        return Observable.fromCallable(() -> mETHTransactionDao.loadAll());
    }

    @Override
    public Observable<List<ETHTransaction>> getETHTransactions(int limit) {
        return Observable.fromCallable(() -> {
            return mETHTransactionDao.queryBuilder()
                    .orderDesc(ETHTransactionDao.Properties.CreatedTime)
                    .limit(limit)
                    .list();
        });
    }

    @Override
    public ETHTransaction getETHTransactionRawByWalletIdAndTxHash(Long walletUniqueId, String txHash) {
        EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                .eq(walletUniqueId)).unique();
        if (ethWallet == null) return null;
        // limit(1) keeps unique() from throwing when the wallet has several rows for one txid,
        // such as one per fromAddress; which of them comes back is not ordered.
        return mETHTransactionDao.queryBuilder()
                .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId())
                        , ETHTransactionDao.Properties.Txid.eq(txHash))
                .limit(1)
                .unique();
    }

    @Override
    public List<ETHTransaction> getETHTxRawByWalletIdAndCoinIds(Long walletId, List<Long> coinIds) {
        EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                .eq(walletId)).unique();
        // Returns an empty list rather than querying when the wallet is missing or coinIds is
        // empty.
        if (ethWallet == null) return Collections.emptyList();
        if (ListUtils.isEmpty(coinIds)) return Collections.emptyList();
        return mETHTransactionDao.queryBuilder()
                .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId())
                        , ETHTransactionDao.Properties.CoinId.in(coinIds))
                .orderDesc(ETHTransactionDao.Properties.CreatedTime)
                .list();
    }

    @Override
    public List<ETHTransaction> getETHTxRawByWalletIdAndCoinIds(Long walletId, List<Long> coinIds
            , int offset, int limit) {
        EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                .eq(walletId)).unique();
        if (ethWallet == null) return Collections.emptyList();
        if (ListUtils.isEmpty(coinIds)) return Collections.emptyList();
        return mETHTransactionDao.queryBuilder()
                .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId())
                        , ETHTransactionDao.Properties.CoinId.in(coinIds))
                .orderDesc(ETHTransactionDao.Properties.CreatedTime)
                .offset(offset)
                .limit(limit)
                .list();
    }

    @Override
    public List<ETHTransaction> getRecentEthTxRawByWalletId(Long walletId, long timeTS) {
        EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                .eq(walletId)).unique();
        if (ethWallet == null) return Collections.emptyList();
        QueryBuilder<ETHTransaction> queryBuilder = mETHTransactionDao.queryBuilder();
        // The or() sits inside where(), so the wallet condition applies to both branches.
        queryBuilder.where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId())
                , queryBuilder.or(ETHTransactionDao.Properties.Height.eq(0)
                        , ETHTransactionDao.Properties.CreatedTime.ge(timeTS)));
        return queryBuilder
                .orderDesc(ETHTransactionDao.Properties.CreatedTime)
                .list();
    }

    @Override
    public Observable<List<ETHTransaction>> getUnconfirmEthTx() {
        return Observable.fromCallable(() -> {
            QueryBuilder<ETHTransaction> queryBuilder = mETHTransactionDao.queryBuilder();
            // Scans all wallets. A row qualifies if it was created since the getRecent2hTime()
            // cutoff. It also qualifies if its height is 0 and it was created since the
            // getRecent24hTime() cutoff.
            queryBuilder
                    .whereOr(ETHTransactionDao.Properties.CreatedTime.ge(DateUtils.getRecent2hTime())
                            , queryBuilder.and(ETHTransactionDao.Properties.Height.eq(0)
                                    , ETHTransactionDao.Properties.CreatedTime.ge(DateUtils.getRecent24hTime())));
            return queryBuilder.orderDesc(ETHTransactionDao.Properties.CreatedTime).list();
        });
    }

    @Override
    public Observable<List<ETHTransaction>> getOverrideEthTxsByWalletIdAndCoinTypes(Long walletId
            , CoinType[] coinTypes) {
        return Observable.fromCallable(() -> {
            // Empty coinTypes short-circuits before any query.
            if (ListUtils.isEmpty(coinTypes)) return Collections.emptyList();
            EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                    .eq(walletId)).unique();
            if (ethWallet == null) return Collections.emptyList();
            // Coin types are turned into stored type ids by CoinType.getConvertCoinTypeIds, and
            // every coin row of those types contributes its id to the filter.
            List<Integer> coinTypeIds = CoinType.getConvertCoinTypeIds(Arrays.asList(coinTypes));
            List<Coin> coinList = mCoinDao.queryBuilder()
                    .where(CoinDao.Properties.CoinType.in(coinTypeIds))
                    .list();
            if (ListUtils.isEmpty(coinList)) return Collections.emptyList();
            List<Long> coinIds = new ArrayList<>();
            for (Coin coin : coinList) {
                coinIds.add(coin.getId());
            }
            return mETHTransactionDao.queryBuilder()
                    .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId())
                            , ETHTransactionDao.Properties.Height.eq(0)
                            , ETHTransactionDao.Properties.CoinId.in(coinIds)
                            , ETHTransactionDao.Properties.InOut.notEq(AppConstants.InOut.IN.ordinal()))
                    .orderDesc(ETHTransactionDao.Properties.CreatedTime).list();
        });
    }

    @Override
    public List<EthWallet> getAllEthWalletRaw() {
        return mEthWalletDao.loadAll();
    }

    @Override
    public Observable<EthWallet> getEthWalletByWalletId(Long walletUniqueId) {
        return Observable.fromCallable(() -> mEthWalletDao.queryBuilder()
                .where(EthWalletDao.Properties.WalletId.eq(walletUniqueId)).unique());
    }

    @Override
    public EthWallet getEthWalletRawByWalletId(Long walletUniqueId) {
        // unique() throws if two EthWallet rows share this WalletId and gives null when none does;
        // the lookups above that start from WalletId behave the same way.
        return mEthWalletDao.queryBuilder()
                .where(EthWalletDao.Properties.WalletId.eq(walletUniqueId)).unique();
    }

    @Override
    public Observable<Boolean> updateEthWallet(EthWallet ethWallet) {
        return Observable.fromCallable(() -> {
            mEthWalletDao.update(ethWallet);
            return true;
        });
    }

    @Override
    public Boolean updateEthWalletRaw(EthWallet ethWallet) {
        mEthWalletDao.update(ethWallet);
        return true;
    }

    @Override
    public Observable<Long> updateEthTxCoinId(Long walletId, String txid, Long coinId) {
        return Observable.fromCallable(() -> {
            Long changedCount = 0L;
            List<ETHTransaction> transactions = mETHTransactionDao.queryBuilder()
                    .where(ETHTransactionDao.Properties.EthWalletId.eq(walletId)
                            , ETHTransactionDao.Properties.Txid.eq(txid))
                    .list();
            for (ETHTransaction transaction : transactions) {
                // Rows with no coin (null or 0) or already on this coinId are rewritten; others
                // are kept. Example: rows with coinIds null, 5 and 7 and coinId 5 rewrite the
                // first two and emit 2. With coinId null, only null or 0 rows change.
                if (transaction.getCoinId() == null || transaction.getCoinId() == 0L
                        || (coinId != null && transaction.getCoinId().longValue() == coinId.longValue())) {
                    transaction.setCoinId(coinId);
                    mETHTransactionDao.update(transaction);
                    changedCount++;
                }
            }
            return changedCount;
        });
    }

    @Override
    public Long updateAllEthTxCoinIdForContractAddress(CoinType coinType, String contractAddress
            , Long newCoinId) {
        // contractAddress must be non-null. Example: 0xAbC_12 splits into address 0xAbC and
        // tokenId 12. A value with no underscore, or with more than one, keeps the whole string
        // and tokenId stays empty.
        String tokenId = "";
        if (contractAddress.indexOf("_") != -1) {   // 格式为 contractAddress_tokenId
            String[] params = contractAddress.split("_");
            if (params.length == 2) {
                contractAddress = params[0];
                tokenId = params[1];
            }
        }

        // Only rows of this coin type whose coinId is null are candidates, and ToAddress is
        // compared with the lowercased contract address.
        List<ETHTransaction> transactions = mETHTransactionDao.queryBuilder()
                .where(ETHTransactionDao.Properties.CoinType.eq(coinType)
                        , ETHTransactionDao.Properties.CoinId.isNull()
                        , ETHTransactionDao.Properties.ToAddress.eq(StringUtils.toLower(contractAddress)))
                .list();
        //将coinId为空且tokenId匹配的交易更新为新的coinId
        Long changedCount = 0L;
        if (transactions != null) {
            for (ETHTransaction transaction : transactions) {
                // A missing tokenId counts as empty, so a plain address matches rows without a
                // token id and address_tokenId matches only that token id.
                String ttId = transaction.getTokenId();
                if (ttId == null) {
                    ttId = "";
                }
                if (tokenId.equals(ttId)) {
                    transaction.setCoinId(newCoinId);
                    // A failed update is printed to stderr and left out of the count, and the loop
                    // continues.
                    try {
                        mETHTransactionDao.update(transaction);
                        changedCount++;
                    } catch (Exception e) {
                        System.err.println(e);
                    }
                }
            }
        }
        return changedCount;
    }

    @Override
    public long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType) {
        // Returns the largest ElementId among the wallet's transactions, or 0 when the wallet, the
        // coin or any matching row is missing.
        EthWallet ethWallet = mEthWalletDao.queryBuilder().where(EthWalletDao.Properties.WalletId
                .eq(walletId)).unique();
        if (ethWallet == null) return 0L;
        // A null coinType searches all of the wallet's transactions regardless of coin.
        if (coinType == null) {
            //查找当前wallet id, 在表中最大的ElementId
            ETHTransaction tx = mETHTransactionDao
                    .queryBuilder()
                    .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId()))
                    .orderDesc(ETHTransactionDao.Properties.ElementId)
                    .limit(1)
                    .unique();
            if (tx == null) return 0L;
            return tx.getElementId();
        } else {
            // Only the first coin row of this type is used, so transactions under another coin of
            // the same type are not considered.
            Coin coin = mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(coinType.ordinal()))
                    .limit(1)
                    .unique();
            if (coin == null) return 0L;

            //查找当前wallet id， 对应coin type, 表里最大的ElementId
            ETHTransaction tx = mETHTransactionDao.queryBuilder()
                    .where(ETHTransactionDao.Properties.EthWalletId.eq(ethWallet.getId())
                            , ETHTransactionDao.Properties.CoinId.eq(coin.getId()))
                    .orderDesc(ETHTransactionDao.Properties.ElementId)
                    .limit(1)
                    .unique();
            if (tx == null) return 0L;
            return tx.getElementId();
        }
    }

}
