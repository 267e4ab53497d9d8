package com.brarenia.www.model.btc.db;

import com.brarenia.model.db.dao.AddressDao;
import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.CoinWalletDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.InputDao;
import com.brarenia.model.db.dao.OutputDao;
import com.brarenia.model.db.dao.TxRecordDao;
import com.brarenia.model.db.dao.UsdtTxDao;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * greenDAO-backed BtcDb: the derived addresses of UTXO coins, their transaction records with inputs
 * and outputs, and Omni (USDT) transactions. Record lists come newest CreatedTime first.
 */
public class BtcDbHelper extends DbHelper implements BtcDb {

    private final AddressDao mAddressDao;
    private final TxRecordDao mTxRecordDao;
    private final InputDao mInputDao;
    private final OutputDao mOutputDao;
    private final UsdtTxDao mUsdtTxDao;
    private final CoinWalletDao mCoinWalletDao;
    private final CoinDao mCoinDao;

    @Inject
    public BtcDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);
        mAddressDao = daoSession.getAddressDao();
        mTxRecordDao = daoSession.getTxRecordDao();
        mInputDao = daoSession.getInputDao();
        mOutputDao = daoSession.getOutputDao();
        mUsdtTxDao = daoSession.getUsdtTxDao();
        mCoinWalletDao = daoSession.getCoinWalletDao();
        mCoinDao = daoSession.getCoinDao();
    }

    //=========================== address ===========================

    /**
     * Stores the new addresses and the coin wallet whose last indexes and addresses moved with them,
     * in one transaction. An address already stored at the same wallet, coin, chain and index is
     * replaced.
     */
    @Override
    public Observable<Boolean> insertAddressListAndUpdatCoinWallet(List<Address> addressList, Wallet wallet, CoinWallet coinWallet) {
        return Observable.fromCallable(() -> {
            mDaoSession.runInTx(() -> {
                if (ListUtils.isNotEmpty(addressList)) {
                    mAddressDao.insertOrReplaceInTx(addressList);
                }
                if (coinWallet.getId() == null) {
                    // The BTC coin wallet is read from the wallet row (BtcStrategyManager.getCoinWallet):
                    // its last addresses and indexes are stored there.
                    wallet.setLastAddress(coinWallet.getLastAddress());
                    wallet.setLastAddressIndex(coinWallet.getLastAddressIndex());
                    wallet.setLastChangeAddress(coinWallet.getLastChangeAddress());
                    wallet.setLastChangeAddressIndex(coinWallet.getLastChangeAddressIndex());
                    mDaoSession.getWalletDao().update(wallet);
                } else {
                    mCoinWalletDao.update(coinWallet);
                }
            });
            return true;
        });
    }

    @Override
    public Observable<Boolean> updateAddressList(List<Address> addressList) {
        return Observable.fromCallable(() -> updateAddressListRaw(addressList));
    }

    @Override
    public Boolean updateAddressListRaw(List<Address> addressList) {
        if (ListUtils.isEmpty(addressList)) {
            return false;
        }
        mAddressDao.updateInTx(addressList);
        return true;
    }

    @Override
    public Observable<List<Address>> getAddressListByWalletIdCoinId(Long walletId, Long coinId) {
        return Observable.fromCallable(() -> getAddressListRawByWalletIdCoinId(walletId, coinId));
    }

    @Override
    public Address getAddressRawByNameWalletIdCoinId(String name, Long walletId, Long coinId) {
        return mAddressDao.queryBuilder()
                .where(AddressDao.Properties.Name.eq(name),
                        AddressDao.Properties.WalletId.eq(walletId),
                        AddressDao.Properties.CoinId.eq(coinId))
                .limit(1).unique();
    }

    @Override
    public Observable<Address> getAddressByNameWalletIdCoinId(String name, Long walletId, Long coinId) {
        return Observable.fromCallable(() -> getAddressRawByNameWalletIdCoinId(name, walletId, coinId));
    }

    /**
     * Receiving addresses first, then change addresses, each by index.
     */
    @Override
    public List<Address> getAddressListRawByWalletIdCoinId(Long walletId, Long coinId) {
        return mAddressDao.queryBuilder()
                .where(AddressDao.Properties.WalletId.eq(walletId), AddressDao.Properties.CoinId.eq(coinId))
                .orderAsc(AddressDao.Properties.IsInternal, AddressDao.Properties.Index)
                .list();
    }

    @Override
    public Address getAddressRawByWalletIdCoinIdAndIndex(Long walletId, Long coinId, Long index, boolean change) {
        return mAddressDao.queryBuilder()
                .where(AddressDao.Properties.WalletId.eq(walletId),
                        AddressDao.Properties.CoinId.eq(coinId),
                        AddressDao.Properties.Index.eq(index),
                        AddressDao.Properties.IsInternal.eq(change))
                .limit(1).unique();
    }

    @Override
    public Observable<Address> getAddressByWalletIdCoinIdAndIndex(Long walletId, Long coinId, Long index, boolean change) {
        return Observable.fromCallable(() -> getAddressRawByWalletIdCoinIdAndIndex(walletId, coinId, index, change));
    }

    //=========================== tx record ===========================

    /**
     * Stores the records with their inputs and outputs. A record already stored for the same wallet,
     * hash and coin keeps its id and is overwritten; the inputs and outputs are linked to the record
     * id.
     */
    @Override
    public Boolean insertTxRecords(List<TxRecord> txRecordList) {
        if (ListUtils.isEmpty(txRecordList)) {
            return false;
        }
        mDaoSession.runInTx(() -> {
            for (TxRecord txRecord : txRecordList) {
                TxRecord exist = getTxRecordRawByWalletIdAndTxHashAndCoinId(
                        txRecord.getWalletId(), txRecord.getTxHash(), txRecord.getCoinId());
                if (exist != null) {
                    txRecord.setId(exist.getId());
                    mInputDao.queryBuilder().where(InputDao.Properties.TxId.eq(exist.getId()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    mOutputDao.queryBuilder().where(OutputDao.Properties.TxId.eq(exist.getId()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
                long txRecordId = mTxRecordDao.insertOrReplace(txRecord);

                List<Input> inputs = txRecord.getInputs();
                if (ListUtils.isNotEmpty(inputs)) {
                    for (Input input : inputs) {
                        input.setTxId(txRecordId);
                    }
                    mInputDao.insertOrReplaceInTx(inputs);
                }
                List<Output> outputs = txRecord.getOutputs();
                if (ListUtils.isNotEmpty(outputs)) {
                    for (Output output : outputs) {
                        output.setTxId(txRecordId);
                    }
                    mOutputDao.insertOrReplaceInTx(outputs);
                }
            }
        });
        return true;
    }

    @Override
    public Observable<List<TxRecord>> getTxRecords() {
        return Observable.fromCallable(() -> mTxRecordDao.queryBuilder()
                .orderDesc(TxRecordDao.Properties.CreatedTime).list());
    }

    @Override
    public Observable<List<TxRecord>> getTxRecords(int limit) {
        return Observable.fromCallable(() -> mTxRecordDao.queryBuilder()
                .orderDesc(TxRecordDao.Properties.CreatedTime).limit(limit).list());
    }

    @Override
    public Observable<List<TxRecord>> getTxRecordsByWalletId(Long walletId, int limit) {
        return Observable.fromCallable(() -> getTxRecordsRawByWalletId(walletId, limit));
    }

    @Override
    public List<TxRecord> getTxRecordsRawByWalletId(Long walletId, int limit) {
        return mTxRecordDao.queryBuilder()
                .where(TxRecordDao.Properties.WalletId.eq(walletId))
                .orderDesc(TxRecordDao.Properties.CreatedTime)
                .limit(limit).list();
    }

    @Override
    public Observable<List<TxRecord>> getTxRecordsByWalletIdAndCoinId(Long walletId, Long coinId) {
        return Observable.fromCallable(() -> getTxRecordsRawByWalletIdAndCoinId(walletId, coinId));
    }

    @Override
    public Observable<List<TxRecord>> getTxRecordsByWalletIdAndCoinId(Long walletId, Long coinId, int pageOffset, int pageSize) {
        return Observable.fromCallable(() -> getTxRecordsRawByWalletIdAndCoinId(walletId, coinId, pageOffset, pageSize));
    }

    @Override
    public List<TxRecord> getTxRecordsRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mTxRecordDao.queryBuilder()
                .where(TxRecordDao.Properties.WalletId.eq(walletId), TxRecordDao.Properties.CoinId.eq(coinId))
                .orderDesc(TxRecordDao.Properties.CreatedTime)
                .list();
    }

    @Override
    public List<TxRecord> getTxRecordsRawByWalletIdAndCoinId(Long walletId, Long coinId, int pageOffset, int pageSize) {
        return mTxRecordDao.queryBuilder()
                .where(TxRecordDao.Properties.WalletId.eq(walletId), TxRecordDao.Properties.CoinId.eq(coinId))
                .orderDesc(TxRecordDao.Properties.CreatedTime)
                .offset(pageOffset)
                .limit(pageSize)
                .list();
    }

    /**
     * The wallet's unconfirmed (height 0) records whatever their age, plus any record created at or
     * after the given time (in milliseconds).
     */
    @Override
    public Observable<List<TxRecord>> getRecentTxRecordByWalletId(Long walletId, long minute) {
        return Observable.fromCallable(() -> {
            QueryBuilder<TxRecord> queryBuilder = mTxRecordDao.queryBuilder();
            queryBuilder.where(TxRecordDao.Properties.WalletId.eq(walletId),
                    queryBuilder.or(TxRecordDao.Properties.Height.eq(0),
                            TxRecordDao.Properties.CreatedTime.ge(minute)));
            return queryBuilder.orderDesc(TxRecordDao.Properties.CreatedTime).list();
        });
    }

    /**
     * Across all wallets: records created in the last 2 hours, plus unconfirmed (height 0) records
     * created in the last 24 hours.
     */
    @Override
    public Observable<List<TxRecord>> getUnConfirmedTxRecord() {
        return Observable.fromCallable(() -> {
            QueryBuilder<TxRecord> queryBuilder = mTxRecordDao.queryBuilder();
            queryBuilder.whereOr(TxRecordDao.Properties.CreatedTime.ge(DateUtils.getRecent2hTime()),
                    queryBuilder.and(TxRecordDao.Properties.Height.eq(0),
                            TxRecordDao.Properties.CreatedTime.ge(DateUtils.getRecent24hTime())));
            return queryBuilder.orderDesc(TxRecordDao.Properties.CreatedTime).list();
        });
    }

    @Override
    public TxRecord getTxRecordRawByWalletIdAndTxHashAndCoinId(Long walletId, String txHash, Long coinId) {
        return mTxRecordDao.queryBuilder()
                .where(TxRecordDao.Properties.WalletId.eq(walletId),
                        TxRecordDao.Properties.TxHash.eq(txHash),
                        TxRecordDao.Properties.CoinId.eq(coinId))
                .limit(1).unique();
    }

    @Override
    public TxRecord getTxRecordRawById(Long id) {
        return mTxRecordDao.load(id);
    }

    /**
     * The largest ElementId among the wallet's records of the first coin of that type (of all its
     * records when coinType is null); 0 when there is none.
     */
    @Override
    public long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType) {
        QueryBuilder<TxRecord> queryBuilder = mTxRecordDao.queryBuilder()
                .where(TxRecordDao.Properties.WalletId.eq(walletId));
        if (coinType != null) {
            Coin coin = mCoinDao.queryBuilder().where(CoinDao.Properties.CoinType.eq(coinType.ordinal()))
                    .limit(1).unique();
            if (coin == null) {
                return 0L;
            }
            queryBuilder.where(TxRecordDao.Properties.CoinId.eq(coin.getId()));
        }
        TxRecord tx = queryBuilder.where(TxRecordDao.Properties.ElementId.isNotNull())
                .orderDesc(TxRecordDao.Properties.ElementId).limit(1).unique();
        return tx == null ? 0L : tx.getElementId();
    }

    //=========================== usdt ===========================

    /**
     * Stores the transactions; one already stored for the same wallet and hash keeps its id and is
     * overwritten. Emits the list as stored.
     */
    @Override
    public Observable<List<UsdtTx>> insertOrReplaceUsdtTx(List<UsdtTx> usdtTxList) {
        return Observable.fromCallable(() -> {
            for (UsdtTx usdtTx : usdtTxList) {
                UsdtTx exist = getUsdtTxRawByWalletIdAndTxHash(usdtTx.getWalletId(), usdtTx.getTxHash());
                if (exist != null) {
                    usdtTx.setId(exist.getId());
                }
            }
            mUsdtTxDao.insertOrReplaceInTx(usdtTxList);
            return usdtTxList;
        });
    }

    @Override
    public List<UsdtTx> getUsdtTxsRaw(Long walletId, int limit) {
        return mUsdtTxDao.queryBuilder()
                .where(UsdtTxDao.Properties.WalletId.eq(walletId))
                .orderDesc(UsdtTxDao.Properties.CreatedTime)
                .limit(limit).list();
    }

    @Override
    public List<UsdtTx> getUsdtTxsRaw(Long walletId) {
        return mUsdtTxDao.queryBuilder()
                .where(UsdtTxDao.Properties.WalletId.eq(walletId))
                .orderDesc(UsdtTxDao.Properties.CreatedTime)
                .list();
    }

    @Override
    public List<UsdtTx> getUsdtTxsRaw(Long walletId, int pageOffset, int pageSize) {
        return mUsdtTxDao.queryBuilder()
                .where(UsdtTxDao.Properties.WalletId.eq(walletId))
                .orderDesc(UsdtTxDao.Properties.CreatedTime)
                .offset(pageOffset)
                .limit(pageSize).list();
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId, int limit) {
        return Observable.fromCallable(() -> getUsdtTxsRaw(walletId, limit));
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId, int pageOffset, int pageSize) {
        return Observable.fromCallable(() -> getUsdtTxsRaw(walletId, pageOffset, pageSize));
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId) {
        return Observable.fromCallable(() -> getUsdtTxsRaw(walletId));
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxs() {
        return Observable.fromCallable(() -> mUsdtTxDao.queryBuilder()
                .orderDesc(UsdtTxDao.Properties.CreatedTime).list());
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxs(int limit) {
        return Observable.fromCallable(() -> mUsdtTxDao.queryBuilder()
                .orderDesc(UsdtTxDao.Properties.CreatedTime).limit(limit).list());
    }

    @Override
    public UsdtTx getUsdtTxRawByWalletIdAndTxHash(Long walletId, String txHash) {
        return mUsdtTxDao.queryBuilder()
                .where(UsdtTxDao.Properties.WalletId.eq(walletId), UsdtTxDao.Properties.TxHash.eq(txHash))
                .limit(1).unique();
    }

    @Override
    public UsdtTx getUsdtTxRawByTxHash(String txHash) {
        return mUsdtTxDao.queryBuilder()
                .where(UsdtTxDao.Properties.TxHash.eq(txHash))
                .limit(1).unique();
    }

    /**
     * Across all wallets: transactions created in the last 2 hours, plus unconfirmed (height 0) ones
     * created in the last 24 hours.
     */
    @Override
    public Observable<List<UsdtTx>> getUnconfirmUsdtTx() {
        return Observable.fromCallable(() -> {
            QueryBuilder<UsdtTx> queryBuilder = mUsdtTxDao.queryBuilder();
            queryBuilder.whereOr(UsdtTxDao.Properties.CreatedTime.ge(DateUtils.getRecent2hTime()),
                    queryBuilder.and(UsdtTxDao.Properties.Height.eq(0),
                            UsdtTxDao.Properties.CreatedTime.ge(DateUtils.getRecent24hTime())));
            return queryBuilder.orderDesc(UsdtTxDao.Properties.CreatedTime).list();
        });
    }

    /**
     * The wallet's unconfirmed (height 0) transactions whatever their age, plus any created at or
     * after the given time (in milliseconds).
     */
    @Override
    public Observable<List<UsdtTx>> getRecentUsdtTxByWalletId(Long walletId, long minute) {
        return Observable.fromCallable(() -> {
            QueryBuilder<UsdtTx> queryBuilder = mUsdtTxDao.queryBuilder();
            queryBuilder.where(UsdtTxDao.Properties.WalletId.eq(walletId),
                    queryBuilder.or(UsdtTxDao.Properties.Height.eq(0),
                            UsdtTxDao.Properties.CreatedTime.ge(minute)));
            return queryBuilder.orderDesc(UsdtTxDao.Properties.CreatedTime).list();
        });
    }

    /**
     * The largest ElementId among the wallet's USDT transactions; 0 when there is none.
     */
    @Override
    public long getUsdtMaxTxTimestampByWalletId(long walletId) {
        UsdtTx tx = mUsdtTxDao.queryBuilder()
                .where(UsdtTxDao.Properties.WalletId.eq(walletId), UsdtTxDao.Properties.ElementId.isNotNull())
                .orderDesc(UsdtTxDao.Properties.ElementId)
                .limit(1).unique();
        return tx == null ? 0L : tx.getElementId();
    }
}
