/*
 * Holds one multisig transaction as a greenDAO-style entity: links to a local multisig account
 * (localMsId) and a local coin (localCoinId), remote ids (msId, msTxId), addresses, a String
 * amount, an integer status, times, an in/out direction and sign data. The to-one relations
 * (MultiSigEntity, Coin) and the to-many owner list are loaded lazily through a DaoSession and
 * cached; resolved-key fields track which foreign key each cached object belongs to.
 * __setDaoSession must run before any relation getter or delete/refresh/update, or those throw
 * DaoException. The is* methods interpret the status code, and the remark string marks admin
 * operations and transactions that are not broadcast.
 */
package com.brarenia.www.model.multisig.db.entity;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.MsTxEntityDao;
import com.brarenia.model.db.dao.MultiSigEntityDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class MsTxEntity extends Entity{

    public MsTxEntity() {
    }

    /**
     * Arguments do not follow field order: localTxId comes third, right after localMsId, and inOut
     * and signData come last, so callers must match this exact sequence.
     */
    public MsTxEntity(Long id, Long localMsId, Long localTxId, Long localCoinId, String coinType, String amount, java.util.Date createTime, String fromAddress, Long msId, Long msTxId, String receiveContactId, String remark, Long height, Integer status, Long timestamp, String toAddress, String txHash, java.util.Date updateTime, AppConstants.InOut inOut,String signData) {
        this.id = id;
        this.localMsId = localMsId;
        this.localTxId = localTxId;
        this.localCoinId = localCoinId;
        this.coinType = coinType;
        this.amount = amount;
        this.createTime = createTime;
        this.fromAddress = fromAddress;
        this.msId = msId;
        this.msTxId = msTxId;
        this.receiveContactId = receiveContactId;
        this.remark = remark;
        this.height = height;
        this.status = status;
        this.timestamp = timestamp;
        this.toAddress = toAddress;
        this.txHash = txHash;
        this.updateTime = updateTime;
        this.inOut=inOut;
        this.signData=signData;
    }

    /**
     * Primary key; getOwners queries owner records by this value, so it must be set before owners
     * can be loaded.
     */
    private Long id;

    private Long localMsId;



    private Long localCoinId;

    private String coinType;

    private String amount;

    private java.util.Date createTime;

    private String fromAddress;


    private Long msId;
    private Long msTxId;

    private String receiveContactId;

    private String remark;


    /**
     * Plain in-memory reference with no DAO handling, read and written only through
     * getLocalTxEntity and setLocalTxEntity.
     */
    Entity localTxEntity;

    private Long localTxId;

    private Long height;

    private Integer status;

    private Long timestamp;

    private String toAddress;

    private String txHash;

    private java.util.Date updateTime;


    /**
     * Defaults to IN for the no-argument constructor; the full constructor overwrites it with
     * whatever is passed, null included.
     */
    private AppConstants.InOut inOut = AppConstants.InOut.IN;

    private String signData;


    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MsTxEntityDao myDao;

    /**
     * Cached Coin, valid only while coin__resolvedKey equals the current localCoinId.
     */
    Coin coin;


    /**
     * Cached account, valid only while multiSigEntity__resolvedKey equals the current localMsId.
     */
    MultiSigEntity multiSigEntity;

    /**
     * Used for to-one properties
     */
    private transient Long multiSigEntity__resolvedKey;

    /**
     * Used for to-one properties
     */
    private transient Long coin__resolvedKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocalMsId() {
        return localMsId;
    }

    public void setLocalMsId(Long localMsId) {
        this.localMsId = localMsId;
    }


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }


    public Long getMsTxId() {
        return msTxId;
    }

    public void setMsTxId(Long msTxId) {
        this.msTxId = msTxId;
    }

    public String getReceiveContactId() {
        return receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public java.util.Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public MultiSigEntity getMultiSigEntity() {
        // The cache is reused only when the resolved key equals localMsId; after setLocalMsId
        // changes it from 5 to 7, the next call loads id 7. If localMsId is null, the resolved key
        // stays null, so every call goes back to the DAO.
        Long __key = this.localMsId;
        if (multiSigEntity__resolvedKey == null || !multiSigEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MultiSigEntityDao targetDao = daoSession.getMultiSigEntityDao();
            MultiSigEntity multiSigEntityNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment is locked, so the cached
            // object and its key always change together.
            synchronized (this) {
                multiSigEntity = multiSigEntityNew;
                multiSigEntity__resolvedKey = __key;
            }
        }
        return multiSigEntity;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setMultiSigEntity(MultiSigEntity multiSigEntity) {
        // The relation is treated as required; note that an entity whose id is null still passes
        // and leaves localMsId null.
        if (multiSigEntity == null) {
            throw new DaoException(
                    "To-one property 'localMsId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.multiSigEntity = multiSigEntity;
            // Setting the relation also rewrites the foreign key and marks it resolved, so the
            // next getMultiSigEntity returns this object without a DAO load.
            localMsId = multiSigEntity.getId();
            multiSigEntity__resolvedKey = localMsId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    private List<MsTxOwnerEntity> owners;

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetOwners() {
        owners = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MsTxOwnerEntity> getOwners() {
        // The list is queried by this entity's id and cached until resetOwners or setOwners
        // replaces it.
        if (owners == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<MsTxOwnerEntity> ownersNew = daoSession.getMsTxOwnerEntityDao()
                    ._queryMsTxEntity_Owners(id);
            synchronized (this) {
                // Checked again under the lock so a list stored by a concurrent caller is kept
                // rather than overwritten.
                if (owners == null) {
                    owners = ownersNew;
                }
            }
        }
        return owners;
    }

    /**
     * Replaces the cache directly without locking; getOwners returns this list without querying,
     * and passing null makes the next getOwners query again.
     */
    public MsTxEntity setOwners(List<MsTxOwnerEntity> owners) {
        this.owners = owners;
        return this;
    }

    public Entity getLocalTxEntity() {
        return localTxEntity;
    }

    public MsTxEntity setLocalTxEntity(Entity localTxEntity) {
        this.localTxEntity = localTxEntity;
        return this;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built by hand cannot be deleted,
        // refreshed or updated this way.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, detaching the entity so relation getters and the
        // active operations throw.
        myDao = daoSession != null ? daoSession.getMsTxEntityDao() : null;
    }

    public Long getLocalTxId() {
        return localTxId;
    }

    public void setLocalTxId(Long localTxId) {
        this.localTxId = localTxId;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public Long getLocalCoinId() {
        return localCoinId;
    }

    public void setLocalCoinId(Long localCoinId) {
        this.localCoinId = localCoinId;
    }

    /** To-one relationship, resolved on first access. */
    public Coin getCoin() {
        // Same caching rule as getMultiSigEntity, keyed on localCoinId; a null localCoinId
        // triggers a DAO load on every call.
        Long __key = this.localCoinId;
        if (coin__resolvedKey == null
                || !coin__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CoinDao targetDao = daoSession.getCoinDao();
            Coin coinNew = targetDao.load(__key);
            synchronized (this) {
                coin = coinNew;
                coin__resolvedKey = __key;
            }
        }
        return coin;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCoin(Coin coin) {
        // Null is refused, and the coin's id becomes the new localCoinId and its resolved key, so
        // getCoin returns it without a load.
        if (coin == null) {
            throw new DaoException(
                    "To-one property 'localCoinId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.coin = coin;
            localCoinId = coin.getId();
            coin__resolvedKey = localCoinId;
        }
    }

    public AppConstants.InOut getInOut() {
        return inOut;
    }

    public void setInOut(AppConstants.InOut inOut) {
        this.inOut = inOut;
    }

    public boolean isSuccess() {
        // The Integer status is unboxed for the comparison, so a null status throws
        // NullPointerException here and in every other status check below.
        return 3 == getStatus();
    }
    public boolean isToSign() {
        // Status 0 and status 6 both count as awaiting signature, so a status-6 transaction is
        // true for both isToSign and isBeforeToSign.
        return getStatus() == 0 || 6 == getStatus();
    }

    public boolean isBeforeToSign() {
        return 6 == getStatus();
    }
    public boolean isToSend() {
        return 1 == getStatus();
    }

    public boolean isUnConfirm() {
        return 2 == getStatus();
    }

    public boolean isFail() {
        return 4 == getStatus();
    }

    public boolean isReject() {
        return 5 == getStatus();
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public Long getMsId() {
        return msId;
    }

    public void setMsId(Long msId) {
        this.msId = msId;
    }
    /*
        管理员修改owner或者signer操作交易
     */
    public boolean isAdminOperation(){
        // The prefix match is case-sensitive and anchored at the start: a remark of
        // "admin:changeSigners:x" matches, but "note admin:changeOwners:" or a null remark does
        // not.
        return null!=remark && (remark.startsWith("admin:changeOwners:") || remark.startsWith("admin:changeSigners:"));
    }

    public boolean isNoBroadcast() {
        // Unlike the admin check, the marker may appear anywhere in the remark, so
        // "transfer-no-broadcast" matches; a null remark returns false.
        return null!=remark && remark.contains("-no-broadcast");
    }
}
