/*
 * Stores and reads multisig accounts, their owners, multisig transactions with per-owner sign
 * rows, and the per-chain local transaction rows linked to them, using greenDAO DAOs taken from
 * one injected DaoSession. Most writes are upserts: a row is looked up by its natural key, its id
 * is copied onto the incoming object, and insertOrReplace then rewrites that row instead of adding
 * a second one. Methods returning Observable wrap a synchronous "Raw" query in fromCallable, so
 * the work runs when subscribed. Wallet-based reads go wallet name to owner rows, then to local
 * multisig ids, then to multisig or transaction rows. A parent row is always written before its
 * children so the children can take its id.
 */
package com.brarenia.www.model.multisig.db;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.ETHTransactionDao;
import com.brarenia.model.db.dao.InputDao;
import com.brarenia.model.db.dao.MsTxEntityDao;
import com.brarenia.model.db.dao.MsTxOwnerEntityDao;
import com.brarenia.model.db.dao.MultiSigEntityDao;
import com.brarenia.model.db.dao.OutputDao;
import com.brarenia.model.db.dao.OwnerEntityDao;
import com.brarenia.model.db.dao.TxRecordDao;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.model.db.dao.XrpTransactionDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.db.DbHelper;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.di.qualifier.DatabaseInfo;
import com.brarenia.www.common.utils.DateUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.model.btc.db.entity.Input;
import com.brarenia.www.model.btc.db.entity.Output;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.multisig.db.entity.MsTxEntity;
import com.brarenia.www.model.multisig.db.entity.MsTxOwnerEntity;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Implements MultiSigDb on top of the shared greenDAO session kept by DbHelper; the transactional
 * methods run their steps through getDaoSession().callInTxNoException so that lookup, id copy and
 * write happen as one unit.
 */
public class MultiSigDbHelper extends DbHelper implements MultiSigDb {
    /**
     * DAOs for the multisig tables: accounts, multisig transactions, per-transaction owner sign
     * rows and account owners.
     */
    private final MultiSigEntityDao mMultiSigEntityDao;
    private final MsTxEntityDao mMsTxEntityDao;
    private final MsTxOwnerEntityDao mMsTxOwnerEntityDao;
    private final OwnerEntityDao mOwnerEntityDao;

    /**
     * DAOs for the per-chain local transaction tables that a multisig transaction can point at
     * through localTxId, plus wallets, which are matched to owners by name.
     */
    private final TxRecordDao mTxRecordDao;
    private final InputDao mInputDao;
    private final OutputDao mOutputDao;
    private final ETHTransactionDao mEthTransactionDao;
    private final XrpTransactionDao mXrpTransactionDao;
    private final WalletDao mWalletDao;

    @Inject
    public MultiSigDbHelper(@DatabaseInfo DaoSession daoSession) {
        super(daoSession);

        mMultiSigEntityDao = daoSession.getMultiSigEntityDao();
        mMsTxEntityDao = daoSession.getMsTxEntityDao();
        mMsTxOwnerEntityDao = daoSession.getMsTxOwnerEntityDao();
        mOwnerEntityDao = daoSession.getOwnerEntityDao();

        mTxRecordDao = daoSession.getTxRecordDao();
        mInputDao = daoSession.getInputDao();
        mOutputDao = daoSession.getOutputDao();
        mEthTransactionDao = daoSession.getETHTransactionDao();
        mXrpTransactionDao = daoSession.getXrpTransactionDao();
        mWalletDao = daoSession.getWalletDao();
    }

    @Override
    public Observable<Long> insertMultiSigEntity(MultiSigEntity multiSigEntity) {
        // One transaction, as the multisig list's parse writes, so that its owners are not stored
        // twice when that parse (pushed as the multisig is made) runs at the same time.
        return Observable.fromCallable(() -> getDaoSession().callInTxNoException(() -> {
            //check before insert
            MultiSigEntity existEntity = getMultiSigEntityRawByMsId(multiSigEntity.getMsId());
            // Reusing the stored id makes insertOrReplace rewrite the row that has the same msId
            // instead of adding a duplicate. Every column, balance included, is then taken from
            // the incoming object.
            if (existEntity != null) {
                multiSigEntity.setId(existEntity.getId());
            }
            //insert multisig
            long multiSigId = mMultiSigEntityDao.insertOrReplace(multiSigEntity);
            //insert owners;
            List<OwnerEntity> owners = multiSigEntity.getOwners();
            // Each owner is keyed by local multisig id and wallet name. When a match exists its id
            // is reused, so saving the same multisig twice leaves one owner row per wallet.
            if (ListUtils.isNotEmpty(owners)) {
                List<OwnerEntity> saveOwnerEntityList = new ArrayList<>();
                for (OwnerEntity owner : owners) {
                    // This runs after insertOrReplace above, which writes the new row key back
                    // onto the entity, so a newly created multisig already has the id its owners
                    // must point to.
                    owner.setLocalMsId(multiSigEntity.getId());
                    //check before insert
                    OwnerEntity existOwnerEntity = getOwnerEntityRawByLocalMsIdAndWalletName(multiSigEntity.getId(), owner.getWalletName());
                    if (existOwnerEntity != null) {
                        owner.setId(existOwnerEntity.getId());
                    }
                    saveOwnerEntityList.add(owner);
                }
                mOwnerEntityDao.insertOrReplaceInTx(saveOwnerEntityList);
            }
            // Emits the local row id of the multisig, whether it was newly inserted or rewritten.
            return multiSigId;
        }));
    }

    @Override
    public Boolean insertMultiSigEntitysRaw(List<MultiSigEntity> multiSigEntities) {
        return getDaoSession().callInTxNoException(() -> {
            if (ListUtils.isEmpty(multiSigEntities)) {
                return false;
            }
            List<MultiSigEntity> saveMultiSigEntityList = new ArrayList<>();
            for (MultiSigEntity multiSigEntity : multiSigEntities) {
                //check before insert
                MultiSigEntity existEntity = getMultiSigEntityRawByMsId(multiSigEntity.getMsId());
                if (existEntity != null) {
                    multiSigEntity.setId(existEntity.getId());
                    // Only these fields count as a change. For example, an entry whose msId is
                    // stored and that differs only in alias is written, while one that differs
                    // only in balance or timestamp is skipped. Even when skipped, the entity keeps
                    // the stored id set above, which the owner pass relies on.
                    if (!multiSigEntity.getAlias().equals(existEntity.getAlias())
                            || !multiSigEntity.getRedeemScript().equals(existEntity.getRedeemScript())
                            || multiSigEntity.getStatus() != existEntity.getStatus()
                            || !multiSigEntity.getAddress().equals(existEntity.getAddress())
                            || multiSigEntity.getRequiredNum() != existEntity.getRequiredNum()
                            || multiSigEntity.getOwnerNum() != existEntity.getOwnerNum()
                            || multiSigEntity.getMinOwnerCount() != existEntity.getMinOwnerCount()
                            || multiSigEntity.getMaxOwnerCount() != existEntity.getMaxOwnerCount()
                            || !Objects.equals(multiSigEntity.getVersion(), existEntity.getVersion())
                            || !Objects.equals(multiSigEntity.getIsEnterprise(), existEntity.getIsEnterprise())) {
                        saveMultiSigEntityList.add(multiSigEntity);
                    }
                } else {
                    saveMultiSigEntityList.add(multiSigEntity);
                }
            }
            // After this batch each newly inserted entity carries its new key, and each skipped
            // one already holds the stored id. As a result, every getId() in the owner pass below
            // is filled.
            mMultiSigEntityDao.insertOrReplaceInTx(saveMultiSigEntityList);
            //insert owners;
            List<OwnerEntity> saveOwnerEntityList = new ArrayList<>();
            for (MultiSigEntity multiSigEntity : multiSigEntities) {
                List<OwnerEntity> owners = multiSigEntity.getOwners();
                if (ListUtils.isNotEmpty(owners)) {
                    for (OwnerEntity owner : owners) {
                        owner.setLocalMsId(multiSigEntity.getId());
                        //check before insert
                        OwnerEntity existOwnerEntity = getOwnerEntityRawByLocalMsIdAndWalletName(multiSigEntity.getId(), owner.getWalletName());
                        if (existOwnerEntity != null) {
                            // Existing owners are rewritten only when status, roles or sign weight
                            // differ, compared as int values rather than Integer references. Other
                            // fields, updateTime included, do not count. An owner disabled by
                            // disableOwnerEntityByLocalMsIdAndWalletName therefore stays disabled
                            // while these three values match.
                            if (existOwnerEntity.getStatus().intValue() != owner.getStatus().intValue()
                                    || existOwnerEntity.getRoles().intValue() != owner.getRoles().intValue()
                                    || existOwnerEntity.getSignWeight().intValue() != owner.getSignWeight().intValue()) {
                                owner.setId(existOwnerEntity.getId());
                                saveOwnerEntityList.add(owner);
                            }
                        } else {
                            // An owner with no stored match keeps a null id and is inserted as a
                            // new row.
                            saveOwnerEntityList.add(owner);
                        }
                    }
                }
            }
            mOwnerEntityDao.insertOrReplaceInTx(saveOwnerEntityList);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteMultiSigEntity(MultiSigEntity multiSigEntity) {
        return Observable.fromCallable(() -> {
            mMultiSigEntityDao.delete(multiSigEntity);
            return true;
        });
    }

    @Override
    public Observable<Boolean> updateMultiSigEntity(MultiSigEntity multiSigEntity) {
        return Observable.fromCallable(() -> getDaoSession().callInTxNoException(() -> {
            //check before insert
            MultiSigEntity existEntity = getMultiSigEntityRawByMsId(multiSigEntity.getMsId());
            if (existEntity != null) {
                multiSigEntity.setId(existEntity.getId());
                multiSigEntity.setBalance(existEntity.getBalance());
                multiSigEntity.setUnConfirm(existEntity.getUnConfirm());
            }
            //update owners;
            List<OwnerEntity> owners = multiSigEntity.getOwners();
            if (ListUtils.isNotEmpty(owners)) {
                List<OwnerEntity> saveOwnerEntityList = new ArrayList<>();
                for (OwnerEntity owner : owners) {
                    owner.setLocalMsId(multiSigEntity.getId());
                    //check before insert
                    OwnerEntity existOwnerEntity = getOwnerEntityRawByLocalMsIdAndWalletName(multiSigEntity.getId(), owner.getWalletName());
                    if (existOwnerEntity != null) {
                        owner.setId(existOwnerEntity.getId());
                    }
                    saveOwnerEntityList.add(owner);
                }
                // Rows that already exist are rewritten. Owners with no stored match still carry a
                // null id and are inserted.
                mOwnerEntityDao.insertOrReplaceInTx(saveOwnerEntityList);
            }
            //update multisig
            mMultiSigEntityDao.update(multiSigEntity);
            return true;
        }));
    }

    @Override
    public Boolean updateMultiSigEntityBalanceRaw(MultiSigEntity multiSigEntity) {
        MultiSigEntity dbEntity = mMultiSigEntityDao.load(multiSigEntity.getId());
        dbEntity.setBalance(multiSigEntity.getBalance());
        dbEntity.setUnConfirm(multiSigEntity.getUnConfirm());

        mMultiSigEntityDao.update(dbEntity);
        return true;
    }

    @Override
    public Observable<MultiSigEntity> getMultiSigEntityById(Long id) {
        return Observable.fromCallable(() -> mMultiSigEntityDao.load(id));
    }

    @Override
    public Observable<MultiSigEntity> getMultiSigEntityByMsId(Long msId) {
        return Observable.fromCallable(() -> getMultiSigEntityRawByMsId(msId));
    }

    @Override
    public MultiSigEntity getMultiSigEntityRawByMsId(Long msId) {
        // greenDAO's unique() returns null when nothing matches and throws when several rows
        // match. The upsert methods rely on msId staying unique, because they copy the stored id
        // before writing.
        return mMultiSigEntityDao.queryBuilder().where(MultiSigEntityDao.Properties.MsId.eq(msId)).unique();
    }

    @Override
    public MultiSigEntity getMultiSigEntityRawByAddress(String address, long localCoinId) {
        try {
            return mMultiSigEntityDao.queryBuilder().where(MultiSigEntityDao.Properties.Address.eq(address),
                    MultiSigEntityDao.Properties.LocalCoinId.eq(localCoinId))
                    .orderDesc(MultiSigEntityDao.Properties.Id).limit(1).unique();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getLastMsTimeStampRawByWalletName(String walletName) {
        List<OwnerEntity> ownerEntityList = getOwnerEntitysRawByWalletName(walletName);
        if (ListUtils.isEmpty(ownerEntityList)) {
            return 0;
        }

        HashSet<Long> msIdSet = new HashSet<>();
        for (OwnerEntity entity : ownerEntityList) {
            msIdSet.add(entity.getLocalMsId());
        }

        MultiSigEntity entity = mMultiSigEntityDao.queryBuilder()
                .where(MultiSigEntityDao.Properties.Id.in(msIdSet))
                .orderDesc(MultiSigEntityDao.Properties.Timestamp)
                .limit(1)
                .unique();
        if (entity == null) {
            return 0L;
        }
        return entity.getTimestamp();
    }


    @Override
    public Observable<List<MultiSigEntity>> getMultiSigEntitysByWalletName(String walletName) {
        return Observable.fromCallable(() -> getMultiSigEntitysRawByWalletName(walletName));
    }

    @Override
    public List<MultiSigEntity> getMultiSigEntitysRawByWalletName(String walletName) {
        List<OwnerEntity> ownerEntityList = getOwnerEntitysRawByWalletName(walletName);
        if (ListUtils.isEmpty(ownerEntityList)) {
            return null;
        }

        HashSet<Long> msIdSet = new HashSet<>();
        for (OwnerEntity entity : ownerEntityList) {
            // For example, a wallet with an owner row in multisig 3 holding a real update time and
            // one in multisig 5 with updateTime 0 yields only multisig 3.
            if (entity.getUpdateTime().getTime() > 0L) { // an updateTime of 0 marks a disabled owner
                msIdSet.add(entity.getLocalMsId());
            }
        }

        return mMultiSigEntityDao.queryBuilder()
                .where(MultiSigEntityDao.Properties.Id.in(msIdSet))
                .orderAsc(MultiSigEntityDao.Properties.CreateTime)
                .list();
    }

    @Override
    public List<Wallet> getWalletsRawByMsTxEntity(MsTxEntity msTxEntity) {
        List<OwnerEntity> ownerEntities = getOwnerEntitysRawByLocalMsId(msTxEntity.getLocalMsId());
        List<String> walletNameList = new ArrayList<>();
        for (OwnerEntity ownerEntity : ownerEntities) {
            walletNameList.add(ownerEntity.getWalletName());
        }
        return mWalletDao.queryBuilder().where(WalletDao.Properties.Name.in(walletNameList)).list();
    }

    @Override
    public Observable<Long> insertMsTxEntity(MsTxEntity msTxEntity) {
        return Observable.fromCallable(() -> getDaoSession().callInTxNoException(() -> {
            Entity entity = msTxEntity.getLocalTxEntity();
            if (entity != null) {
                // The coin type selects the table and the cast, so the attached entity must be of
                // the class that matches the coin type.
                CoinType msTxCoinType = CoinType.getMsCoinTypeBySymbol(msTxEntity.getCoinType());
                if (msTxCoinType == null) {
                    return -1L;
                }
                if (msTxCoinType.isBtcTx()) {
                    TxRecord txRecord = (TxRecord) entity;

                    // A BTC local transaction is keyed by wallet id and transaction hash. A
                    // match's id is reused so that the record is rewritten.
                    TxRecord txRecordUniqueEntity = mTxRecordDao.queryBuilder()
                            .where(TxRecordDao.Properties.WalletId.eq(txRecord.getWalletId()),
                                    TxRecordDao.Properties.TxHash.eq(txRecord.getTxHash())).limit(1).unique();
                    if (txRecordUniqueEntity != null) {
                        txRecord.setId(txRecordUniqueEntity.getId());
                    }
                    long txRecordId = mTxRecordDao.insertOrReplace(txRecord);
                    msTxEntity.setLocalTxId(txRecordId);

                    // Inputs and outputs point to their transaction through txId. They are linked
                    // only after the record is stored, so a new record's id is known.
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
                } else if (msTxCoinType.isEthTx()) {
                    ETHTransaction ethTransaction = (ETHTransaction) entity;

                    // An ETH-family local transaction is keyed by wallet id and txid.
                    ETHTransaction txUniqueEntity = mEthTransactionDao.queryBuilder()
                            .where(ETHTransactionDao.Properties.EthWalletId.eq(ethTransaction.getEthWalletId()),
                                    ETHTransactionDao.Properties.Txid.eq(ethTransaction.getTxid()))
                            .limit(1).unique();
                    if (txUniqueEntity != null) {
                        ethTransaction.setId(txUniqueEntity.getId());
                    }

                    long ethTxId = mEthTransactionDao.insertOrReplace(ethTransaction);
                    msTxEntity.setLocalTxId(ethTxId);
                } else if (msTxCoinType.isXrpTx()) {
                    XrpTransaction xrpTransaction = (XrpTransaction) entity;
                    // An XRP local transaction is keyed by wallet id and txid.
                    XrpTransaction uniqueEntity = mXrpTransactionDao.queryBuilder()
                            .where(XrpTransactionDao.Properties.WalletId.eq(xrpTransaction.getWalletId()),
                                    XrpTransactionDao.Properties.Txid.eq(xrpTransaction.getTxid()))
                            .limit(1).unique();
                    if (uniqueEntity != null) {
                        xrpTransaction.setId(uniqueEntity.getId());
                    }

                    long xrpTxId = mXrpTransactionDao.insertOrReplace(xrpTransaction);
                    msTxEntity.setLocalTxId(xrpTxId);
                }
            }

            //check before insert
            MsTxEntity msTxEntityFromDb = getMsTxEntityRawByKeys(msTxEntity.getLocalMsId(), msTxEntity.getMsTxId(), msTxEntity.getTxHash());
            if (msTxEntityFromDb != null) {
                msTxEntity.setId(msTxEntityFromDb.getId());
            }
            return mMsTxEntityDao.insertOrReplace(msTxEntity);
        }));
    }

    @Override
    public Observable<Boolean> insertMsTxEntitys(List<MsTxEntity> msTxEntities) {
        return Observable.fromCallable(() -> getDaoSession().callInTxNoException(() -> {
            for (MsTxEntity msTxEntity : msTxEntities) {
                Entity entity = msTxEntity.getLocalTxEntity();
                //safe check
                CoinType msTxCoinType = CoinType.getMsCoinTypeBySymbol(msTxEntity.getCoinType());
                if (msTxCoinType == null) {
                    continue;
                }
                //check local tx if exist
                if (entity != null
                        && (msTxEntity.isUnConfirm() || msTxEntity.isSuccess() || msTxEntity.isFail())) {
                    if (msTxCoinType.isBtcTx()) {
                        TxRecord txRecord = (TxRecord) entity;

                        TxRecord txRecordUniqueEntity = mTxRecordDao.queryBuilder()
                                .where(TxRecordDao.Properties.WalletId.eq(txRecord.getWalletId()),
                                        TxRecordDao.Properties.TxHash.eq(txRecord.getTxHash())).limit(1).unique();
                        if (txRecordUniqueEntity != null) {
                            txRecord.setId(txRecordUniqueEntity.getId());
                        }
                        long txRecordId = mTxRecordDao.insertOrReplace(txRecord);
                        msTxEntity.setLocalTxId(txRecordId);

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
                    } else if (msTxCoinType.isEthTx()) {
                        ETHTransaction ethTransaction = (ETHTransaction) entity;
                        ETHTransaction txUniqueEntity = mEthTransactionDao.queryBuilder()
                                .where(ETHTransactionDao.Properties.EthWalletId.eq(ethTransaction.getEthWalletId()),
                                        ETHTransactionDao.Properties.Txid.eq(ethTransaction.getTxid()))
                                .limit(1).unique();
                        if (txUniqueEntity != null) {
                            ethTransaction.setId(txUniqueEntity.getId());
                        }

                        long ethTxId = mEthTransactionDao.insertOrReplace(ethTransaction);
                        msTxEntity.setLocalTxId(ethTxId);
                    } else if (msTxCoinType.isXrpTx()) {
                        XrpTransaction xrpTransaction = (XrpTransaction) entity;
                        XrpTransaction uniqueEntity = mXrpTransactionDao.queryBuilder()
                                .where(XrpTransactionDao.Properties.WalletId.eq(xrpTransaction.getWalletId()),
                                        XrpTransactionDao.Properties.Txid.eq(xrpTransaction.getTxid()))
                                .limit(1).unique();
                        if (uniqueEntity != null) {
                            xrpTransaction.setId(uniqueEntity.getId());
                        }

                        long xrpTxId = mXrpTransactionDao.insertOrReplace(xrpTransaction);
                        msTxEntity.setLocalTxId(xrpTxId);
                    }
                }

                //check before insert
                MsTxEntity msTxEntityFromDb = getMsTxEntityRawByKeys(msTxEntity.getLocalMsId(), msTxEntity.getMsTxId(), msTxEntity.getTxHash());
                if (msTxEntityFromDb != null) {
                    msTxEntity.setId(msTxEntityFromDb.getId());
                }
            }
            // All multisig transactions are written first, so that every entity carries its row id
            // before its owner sign rows are linked to it below.
            mMsTxEntityDao.insertOrReplaceInTx(msTxEntities);

            for (MsTxEntity msTxEntity : msTxEntities) {
                List<MsTxOwnerEntity> msTxOwners = msTxEntity.getOwners();
                // Each entity's owner list is iterated without a null check, so it must be
                // non-null here.
                for (MsTxOwnerEntity msTxOwner : msTxOwners) {
                    msTxOwner.setLocalMsTxId(msTxEntity.getId());
                }
                insertMsTxOwnersRawEntity(msTxOwners);
            }
            return true;
        }));
    }

    @Override
    public Observable<Boolean> updateMsTxEntity(MsTxEntity msTxEntity) {
        // The raw method returns the entity it was given, so this emits true unless the work
        // throws.
        return Observable.fromCallable(() -> getDaoSession().callInTxNoException(() -> updateMsTxEntityRaw(msTxEntity) != null));
    }

    @Override
    public MsTxEntity updateMsTxEntityRaw(MsTxEntity msTxEntity) {
        Entity entity = msTxEntity.getLocalTxEntity();
        if (entity != null) {
            CoinType msTxCoinType = CoinType.getMsCoinTypeBySymbol(msTxEntity.getCoinType());
            if (msTxCoinType != null) {
                if (msTxCoinType.isBtcTx()) {
                    TxRecord txRecord = (TxRecord) entity;
                    TxRecord txRecordUniqueEntity = mTxRecordDao.queryBuilder()
                            .where(TxRecordDao.Properties.WalletId.eq(txRecord.getWalletId()),
                                    TxRecordDao.Properties.TxHash.eq(txRecord.getTxHash())).limit(1).unique();
                    if (txRecordUniqueEntity != null) {
                        txRecord.setId(txRecordUniqueEntity.getId());
                    }
                    mTxRecordDao.insertOrReplace(txRecord);
                    // insertOrReplace writes the row key back onto the record, so getId() holds
                    // the stored id even for a new record.
                    msTxEntity.setLocalTxId(txRecord.getId());

                    List<Input> inputs = txRecord.getInputs();
                    if (ListUtils.isNotEmpty(inputs)) {
                        for (Input input : inputs) {
                            input.setTxId(txRecord.getId());
                        }
                        mInputDao.insertOrReplaceInTx(inputs);
                    }

                    List<Output> outputs = txRecord.getOutputs();
                    if (ListUtils.isNotEmpty(outputs)) {
                        for (Output output : outputs) {
                            output.setTxId(txRecord.getId());
                        }
                        mOutputDao.insertOrReplaceInTx(outputs);
                    }
                } else if (msTxCoinType.isEthTx()) {
                    ETHTransaction ethTransaction = (ETHTransaction) entity;
                    ETHTransaction txUniqueEntity = mEthTransactionDao.queryBuilder()
                            .where(ETHTransactionDao.Properties.EthWalletId.eq(ethTransaction.getEthWalletId()),
                                    ETHTransactionDao.Properties.Txid.eq(ethTransaction.getTxid()))
                            .limit(1).unique();
                    if (txUniqueEntity != null) {
                        ethTransaction.setId(txUniqueEntity.getId());
                    }

                    mEthTransactionDao.insertOrReplace(ethTransaction);
                    msTxEntity.setLocalTxId(ethTransaction.getId());
                } else if (msTxCoinType.isXrpTx()) {
                    XrpTransaction xrpTransaction = (XrpTransaction) entity;
                    XrpTransaction uniqueEntity = mXrpTransactionDao.queryBuilder()
                            .where(XrpTransactionDao.Properties.WalletId.eq(xrpTransaction.getWalletId()),
                                    XrpTransactionDao.Properties.Txid.eq(xrpTransaction.getTxid()))
                            .limit(1).unique();
                    if (uniqueEntity != null) {
                        xrpTransaction.setId(uniqueEntity.getId());
                    }

                    mXrpTransactionDao.insertOrReplace(xrpTransaction);
                    msTxEntity.setLocalTxId(xrpTransaction.getId());
                }
            }
        }

        //check before insert
        MsTxEntity msTxEntityFromDb = getMsTxEntityRawByKeys(msTxEntity.getLocalMsId(), msTxEntity.getMsTxId(), msTxEntity.getTxHash());
        if (msTxEntityFromDb != null) {
            msTxEntity.setId(msTxEntityFromDb.getId());
        }

        // This runs before the owners are linked below, because a new row gets its id only on
        // insert.
        mMsTxEntityDao.insertOrReplace(msTxEntity);

        List<MsTxOwnerEntity> msTxOwners = msTxEntity.getOwners();
        for (MsTxOwnerEntity msTxOwner : msTxOwners) {
            msTxOwner.setLocalMsTxId(msTxEntity.getId());
        }
        insertMsTxOwnersRawEntity(msTxOwners);
        return msTxEntity;
    }

    @Override
    public Observable<MsTxEntity> getMsTxEntityById(Long id) {
        return Observable.fromCallable(() -> mMsTxEntityDao.load(id));
    }

    @Override
    public Observable<MsTxEntity> getMsTxEntityByKeys(Long localMsId, Long msTxId, String txHash) {
        return Observable.fromCallable(() -> getMsTxEntityRawByKeys(localMsId, msTxId, txHash));
    }

    @Override
    public MsTxEntity getMsTxEntityRawByKeys(Long localMsId, Long msTxId, String txHash) {
        if (msTxId > 0) {
            return mMsTxEntityDao.queryBuilder()
                    .where(MsTxEntityDao.Properties.LocalMsId.eq(localMsId),
                            MsTxEntityDao.Properties.MsTxId.eq(msTxId))
                    .limit(1).unique();
        } else {
            return mMsTxEntityDao.queryBuilder()
                    .where(MsTxEntityDao.Properties.LocalMsId.eq(localMsId),
                            MsTxEntityDao.Properties.TxHash.eq(txHash))
                    .limit(1).unique();
        }
    }

    @Override
    public MsTxEntity getMsTxEntityRawByMsIdAndMsTxIdAndTxHash(Long msId, Long msTxId, String txHash) {
        if (msTxId != null && msTxId > 0) {
            return mMsTxEntityDao.queryBuilder()
                    .where(MsTxEntityDao.Properties.MsId.eq(msId),
                            MsTxEntityDao.Properties.MsTxId.eq(msTxId))
                    .limit(1).unique();
        } else {
            return mMsTxEntityDao.queryBuilder()
                    .where(MsTxEntityDao.Properties.MsId.eq(msId),
                            MsTxEntityDao.Properties.TxHash.eq(txHash))
                    .limit(1).unique();
        }
    }

    @Override
    public Observable<MsTxEntity> getMsTxEntityByMsIdAndMsTxIdAndTxHash(Long msId, Long msTxId, String txHash) {
        return Observable.fromCallable(() -> getMsTxEntityRawByMsIdAndMsTxIdAndTxHash(msId, msTxId, txHash));
    }

    @Override
    public Observable<List<MsTxEntity>> getMsTxEntityByLocalMsId(Long localMsId) {
        // Newest first by creation time.
        return Observable.fromCallable(() -> mMsTxEntityDao.queryBuilder()
                .where(MsTxEntityDao.Properties.LocalMsId.eq(localMsId))
                .orderDesc(MsTxEntityDao.Properties.CreateTime)
                .list());
    }

    @Override
    public Observable<List<MsTxEntity>> getMsTxEntitysByWalletName(String walletName) {
        return Observable.fromCallable(() -> getMsTxEntitysRawByWalletName(walletName));
    }

    @Override
    public Observable<List<MsTxEntity>> getMsTxEntityByLocalMsId(Long localMsId, int offset, int limit) {
        // Paging applies the offset and limit after sorting newest first, so offset 20 with limit
        // 10 returns the 21st to 30th newest rows.
        return Observable.fromCallable(() -> mMsTxEntityDao.queryBuilder()
                .where(MsTxEntityDao.Properties.LocalMsId.eq(localMsId))
                .orderDesc(MsTxEntityDao.Properties.CreateTime)
                .offset(offset)
                .limit(limit)
                .list());
    }

    @Override
    public Observable<List<MsTxEntity>> getMsTxEntitysByWalletName(String walletName, int offset, int limit) {
        return Observable.fromCallable(() -> {
            // A null set means the wallet has no active multisig, so an empty list is returned
            // without querying.
            HashSet<Long> msIdSet = getMsIdSet(walletName);
            if (msIdSet == null) {
                return Collections.emptyList();
            }
            return mMsTxEntityDao.queryBuilder()
                    .where(MsTxEntityDao.Properties.LocalMsId.in(msIdSet))
                    .orderDesc(MsTxEntityDao.Properties.CreateTime)
                    .offset(offset)
                    .limit(limit)
                    .list();
        });
    }

    @Override
    public long getLastMsTxEntityTimeStampRawByWalletName(String walletName) {
        HashSet<Long> msIdSet = getMsIdSet(walletName);
        if (msIdSet == null) {
            return 0;
        }
        MsTxEntity entity = mMsTxEntityDao.queryBuilder()
                .where(MsTxEntityDao.Properties.LocalMsId.in(msIdSet))
                .orderDesc(MsTxEntityDao.Properties.Timestamp)
                .limit(1)
                .unique();
        if (entity == null) {
            return 0L;
        }
        return entity.getTimestamp();
    }

    @Override
    public List<MsTxEntity> getMsTxEntitysRawByWalletName(String walletName) {
        HashSet<Long> msIdSet = getMsIdSet(walletName);
        if (msIdSet == null) {
            return Collections.emptyList();
        }
        return mMsTxEntityDao.queryBuilder()
                .where(MsTxEntityDao.Properties.LocalMsId.in(msIdSet))
                .orderDesc(MsTxEntityDao.Properties.CreateTime)
                .list();
    }

    @Override
    public Observable<List<MsTxEntity>> getRecentMsTxEntitysByWalletName(String walletName, Long time) {
        // The multisig id set is read at call time, on the calling thread, not at subscription.
        // Only the transaction query is deferred.
        HashSet<Long> msIdSet = getMsIdSet(walletName);
        if (msIdSet == null) {
            return Observable.just(new ArrayList<>());
        }

        final List<Integer> statuses = new ArrayList<>();
        statuses.add(0);
        statuses.add(1);
        statuses.add(2);
        statuses.add(6);

        return Observable.fromCallable(() -> {
            QueryBuilder<MsTxEntity> builder = mMsTxEntityDao.queryBuilder();
            // A row matches if it belongs to one of the wallet's multisigs and either has status
            // 0, 1, 2 or 6 or was created at or after time. For example, a status 1 row from long
            // ago is included, while a status 3 row created before time is not.
            return builder.where(MsTxEntityDao.Properties.LocalMsId.in(msIdSet),
                    builder.or(MsTxEntityDao.Properties.Status.in(statuses),
                            MsTxEntityDao.Properties.CreateTime.ge(time)))
                    .orderDesc(MsTxEntityDao.Properties.CreateTime).list();
        });
    }

    @Override
    public Observable<List<MsTxEntity>> getAllMsTxs() {
        return Observable.fromCallable(() -> mMsTxEntityDao.loadAll());
    }

    @Override
    public Observable<List<MsTxEntity>> getAllMsTxs(int limit) {
        return Observable.fromCallable(() -> mMsTxEntityDao.queryBuilder().orderDesc(MsTxEntityDao.Properties.CreateTime).limit(limit).list());
    }

    @Override
    public Observable<List<MsTxEntity>> getUnConfirmedMsTxs() {
        return Observable.fromCallable(() -> {
            final List<Integer> statuses = new ArrayList<>();
            statuses.add(0);
            statuses.add(1);
            statuses.add(2);
            statuses.add(6);
            QueryBuilder<MsTxEntity> builder = mMsTxEntityDao.queryBuilder();
            // Covers every wallet. A row matches if it was created since
            // DateUtils.getRecent2hTime(), whatever its status, or if it has one of the listed
            // statuses and was created since DateUtils.getRecent24hTime().
            builder.whereOr(
                    MsTxEntityDao.Properties.CreateTime.ge(DateUtils.getRecent2hTime()),
                    builder.and(MsTxEntityDao.Properties.Status.in(statuses),
                            MsTxEntityDao.Properties.CreateTime.ge(DateUtils.getRecent24hTime()))
            );
            return builder.orderDesc(MsTxEntityDao.Properties.CreateTime).list();
        });
    }

    /**
     * Turns the wallet's active multisigs into their local ids. It returns null when there are
     * none, and every caller checks for that before using the set in an IN clause.
     */
    private HashSet<Long> getMsIdSet(String walletName) {
        List<MultiSigEntity> multiSigEntityList = getMultiSigEntitysRawByWalletName(walletName);
        if (ListUtils.isEmpty(multiSigEntityList)) {
            return null;
        }

        HashSet<Long> msIdSet = new HashSet<>();
        for (MultiSigEntity entity : multiSigEntityList) {
            msIdSet.add(entity.getId());
        }
        return msIdSet;
    }

    @Override
    public Observable<Long> insertOwnerEntity(OwnerEntity owner) {
        return Observable.fromCallable(() -> mOwnerEntityDao.insertOrReplace(owner));
    }

    @Override
    public Observable<Boolean> updateOwnerEntity(OwnerEntity owner) {
        return Observable.fromCallable(() -> {
            mOwnerEntityDao.update(owner);
            return true;
        });
    }

    @Override
    public Observable<Boolean> disableOwnerEntityByLocalMsIdAndWalletName(Long localMsId, String walletName) {
        return Observable.fromCallable(() -> {
            OwnerEntity ownerEntity = getOwnerEntityRawByLocalMsIdAndWalletName(localMsId, walletName);
            if (ownerEntity != null) {
                Date updateTime = new Date(0L);
                ownerEntity.setUpdateTime(updateTime);
                mOwnerEntityDao.update(ownerEntity);
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public Observable<OwnerEntity> getOwnerEntityByLocalMsIdAndWalletName(Long localMsId, String walletName) {
        return Observable.fromCallable(() -> getOwnerEntityRawByLocalMsIdAndWalletName(localMsId, walletName));
    }

    @Override
    public OwnerEntity getOwnerEntityRawByLocalMsIdAndWalletName(Long localMsId, String walletName) {
        // unique() expects at most one owner per local multisig and wallet name. The owner upserts
        // above keep this by reusing a matched id.
        return mOwnerEntityDao.queryBuilder().where(
                OwnerEntityDao.Properties.LocalMsId.eq(localMsId),
                OwnerEntityDao.Properties.WalletName.eq(walletName))
                .unique();
    }

    @Override
    public Observable<OwnerEntity> getOwnerEntityByLocalOwerId(Long localOwerId) {
        return Observable.fromCallable(() -> mOwnerEntityDao.queryBuilder()
                .where(OwnerEntityDao.Properties.Id.eq(localOwerId))
                .unique());
    }

    @Override
    public Observable<List<OwnerEntity>> getOwnerEntitysByWalletName(String walletName) {
        return Observable.fromCallable(() -> getOwnerEntitysRawByWalletName(walletName));
    }

    @Override
    public List<OwnerEntity> getOwnerEntitysRawByWalletName(String walletName) {
        // Ordered by sign order, ascending.
        return mOwnerEntityDao.queryBuilder()
                .where(OwnerEntityDao.Properties.WalletName.eq(walletName))
                .orderAsc(OwnerEntityDao.Properties.SignOrder)
                .list();
    }

    @Override
    public Observable<List<OwnerEntity>> getOwnerEntitysByLocalMsId(Long localMsId) {
        return Observable.fromCallable(() -> getOwnerEntitysRawByLocalMsId(localMsId));
    }

    @Override
    public List<OwnerEntity> getOwnerEntitysRawByLocalMsId(Long localMsId) {
        return mOwnerEntityDao.queryBuilder()
                .where(OwnerEntityDao.Properties.LocalMsId.eq(localMsId))
                .orderAsc(OwnerEntityDao.Properties.SignOrder)
                .list();
    }

    @Override
    public Observable<Long> insertMsTxOwnerEntity(MsTxOwnerEntity msTxOwnerEntity) {
        return Observable.fromCallable(() -> mMsTxOwnerEntityDao.insertOrReplace(msTxOwnerEntity));
    }

    @Override
    public Boolean insertMsTxOwnersRawEntity(List<MsTxOwnerEntity> msTxOwnerEntities) {
        if (ListUtils.isNotEmpty(msTxOwnerEntities)) {
            for (MsTxOwnerEntity msTxOwnerEntity : msTxOwnerEntities) {
                MsTxOwnerEntity msTxOwnerEntityFromDb = getMsTxOwnerEntityRawByLocalOwnerIdAndLocalMsTxId(msTxOwnerEntity.getLocalOwerId(), msTxOwnerEntity.getLocalMsTxId());
                if (msTxOwnerEntityFromDb != null) {
                    msTxOwnerEntity.setId(msTxOwnerEntityFromDb.getId());
                }
            }
        }
        mMsTxOwnerEntityDao.insertOrReplaceInTx(msTxOwnerEntities);
        return true;
    }

    @Override
    public Observable<Boolean> updateMsTxOwnerEntity(MsTxOwnerEntity msTxOwnerEntity) {
        return Observable.fromCallable(() -> {
            mMsTxOwnerEntityDao.update(msTxOwnerEntity);
            return true;
        });
    }

    @Override
    public Observable<MsTxOwnerEntity> getMsTxOwnerEntityByLocalOwerIdAndLocalMsTxId(Long localOwerId, Long localMsTxId) {
        return Observable.fromCallable(() -> getMsTxOwnerEntityRawByLocalOwnerIdAndLocalMsTxId(localOwerId, localMsTxId));
    }

    @Override
    public MsTxOwnerEntity getMsTxOwnerEntityRawByLocalOwnerIdAndLocalMsTxId(Long localOwerId, Long localMsTxId) {
        return mMsTxOwnerEntityDao.queryBuilder().where(
                MsTxOwnerEntityDao.Properties.LocalOwerId.eq(localOwerId),
                MsTxOwnerEntityDao.Properties.LocalMsTxId.eq(localMsTxId))
                .unique();
    }

    @Override
    public Observable<List<MsTxOwnerEntity>> getMsTxOwnerEntityByLocalMsTxId(Long localMsTxId) {
        // Newest update first.
        return Observable.fromCallable(() -> mMsTxOwnerEntityDao.queryBuilder()
                .where(MsTxOwnerEntityDao.Properties.LocalMsTxId.eq(localMsTxId))
                .orderDesc(MsTxOwnerEntityDao.Properties.UpdateTime)
                .list());
    }

    @Override
    public Observable<Boolean> hasUnHandledMsTx(MultiSigEntity multiSigEntity) {
        final List<Integer> statuses = new ArrayList<>();
        if (CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()).isBtcTx()) {
            statuses.add(0);
            statuses.add(1);
        } else if (CoinType.ETH.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.ERC20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.ETC.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.BSC.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.BSC20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.ARB.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.ARB20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.OP.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.OP20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.BASE.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.BASE20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.AVAX.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.AVAX20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.TRX.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.TRC20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.SOL.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))
                || CoinType.SPL20.equals(CoinType.getCoinTypeBySymbol(multiSigEntity.getCoinType()))) {
            statuses.add(0);
            statuses.add(1);
            statuses.add(2);
            statuses.add(6);
        }

        return Observable.fromCallable(() -> {
            QueryBuilder<MsTxEntity> builder = mMsTxEntityDao.queryBuilder();
            List<MsTxEntity> unHandledTxs = builder
                    .where(MsTxEntityDao.Properties.LocalMsId.eq(multiSigEntity.getId()),
                            MsTxEntityDao.Properties.LocalCoinId.eq(multiSigEntity.getLocalCoinId()),
                            MsTxEntityDao.Properties.InOut.notEq(AppConstants.InOut.IN.ordinal()),
                            MsTxEntityDao.Properties.Status.in(statuses))
                    .list();
            boolean unHandled = true;
            // Returns true on the first matching row whose remark is null, blank, or, after
            // trimming and lowercasing, starts with neither admin prefix. For example, "
            // Admin:ChangeOwners:x" is ignored, while "payroll" makes the result true.
            for (MsTxEntity msTxEntity : unHandledTxs) {
                String remarkNorm = msTxEntity.getRemark();
                if (remarkNorm == null) {
                    return unHandled;
                }
                remarkNorm = remarkNorm.trim().toLowerCase();
                if (remarkNorm.isEmpty()
                        || (!remarkNorm.startsWith("admin:changeowners:")
                        && !remarkNorm.startsWith("admin:changesigners:"))) {
                    return unHandled;
                }
            }
            // Reached only when there are no matching rows or every one is an admin owner or
            // signer change.
            unHandled = false;
            return unHandled;
        });
    }
}
