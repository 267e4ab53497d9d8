/*
 * Holds one stored multi-signature wallet record and lets it reach related database rows through
 * the DAO session attached to it. The to-one coin link is loaded by localCoinId and cached
 * together with the key it was loaded for. The owner and transaction lists are queried by this
 * record's id on first access and kept until reset. Delete, refresh and update pass the record to
 * the DAO set by __setDaoSession, so a record must be attached before any of these or the relation
 * getters run. A group of predicates reads the version and enterprise fields to classify the
 * wallet.
 */
package com.brarenia.www.model.multisig.db.entity;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.MsTxEntityDao;
import com.brarenia.model.db.dao.MultiSigEntityDao;
import com.brarenia.model.db.dao.OwnerEntityDao;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.model.coin.db.entity.Coin;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class MultiSigEntity extends Entity {
    /**
     * Version values compared in isAccidentProtectionMultiSig; any one of the four marks the
     * wallet as that kind.
     */
    private static final int ACCIDENT_PROTECTION_VERSION_5 = 5;
    private static final int ACCIDENT_PROTECTION_VERSION_7 = 7;
    private static final int ACCIDENT_PROTECTION_VERSION_8 = 8;
    //防误删应急卡多签版本
    private static final int ACCIDENT_PROTECTION_VERSION_11 = 11;
    //隐私模式版本
    private static final int BOSS_MODE_VERSION_9 = 9;
    /**
     * The two version values that isEnterpriseMultiSigByVersion accepts.
     */
    private static final int FORK_MULTI_SIG_VERSION_20 = 20;
    private static final int FORK_MULTI_SIG_VERSION_21 = 21;
    private Long id;
    /**
     * Foreign key to the coin row; getCoin loads by this value and setCoin overwrites it with the
     * given coin's id.
     */
    private Long localCoinId;
    /**
     * Cached coin from the last load or setCoin; it matches the record only while
     * coin__resolvedKey equals localCoinId.
     */
    Coin coin;
    private String address;
    private String alias;
    private String coinType;
    private Date createTime;
    private String description;
    private String initiator;
    private Long msId;
    private Integer ownerNum;
    private String redeemScript;
    private Integer requiredNum;
    private Integer status;
    private Long timestamp;
    private String txHash;
    private Date updateTime;
    /**
     * Confirmed and unconfirmed amounts are kept as decimal strings and summed by getTotalBalance.
     */
    private String balance;
    private String unConfirm;
    /**
     * May be null; getVersion reports null as 0, but the classification predicates test the raw
     * field and return false for null.
     */
    private Integer version;
    //企业多签id标示
    private Boolean isEnterprise;
    //企业多签最小拥有者数量
    private Integer minOwnerCount;
    //企业多签最大拥有者数量
    private Integer maxOwnerCount;
    /**
     * Key the cached coin was loaded for; transient so it is not stored, and a mismatch with
     * localCoinId forces a reload.
     */
    private transient Long coin__resolvedKey;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient MultiSigEntityDao myDao;
    /**
     * Null means not loaded yet; the getters fill these from the DAO and the reset methods set
     * them back to null.
     */
    private List<OwnerEntity> owners;
    private List<MsTxEntity> msTxEntities;

    /**
     * Fills every column field but leaves the coin, session and relation lists empty; relations
     * load lazily once a session is attached.
     */
    public MultiSigEntity(Long id, Long localCoinId, String address, String alias,
                          String coinType, Date createTime, String description, String initiator,
                          Long msId, Integer ownerNum, String redeemScript,
                          Integer requiredNum, Integer status, Long timestamp, String txHash,
                          Date updateTime, String balance, String unConfirm, Integer version,
                          Boolean isEnterprise, Integer minOwnerCount, Integer maxOwnerCount) {
        this.id = id;
        this.localCoinId = localCoinId;
        this.address = address;
        this.alias = alias;
        this.coinType = coinType;
        this.createTime = createTime;
        this.description = description;
        this.initiator = initiator;
        this.msId = msId;
        this.ownerNum = ownerNum;
        this.redeemScript = redeemScript;
        this.requiredNum = requiredNum;
        this.status = status;
        this.timestamp = timestamp;
        this.txHash = txHash;
        this.updateTime = updateTime;
        this.balance = balance;
        this.unConfirm = unConfirm;
        this.version = version;
        this.isEnterprise = isEnterprise;
        this.minOwnerCount = minOwnerCount;
        this.maxOwnerCount = maxOwnerCount;
    }

    public MultiSigEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCoinType() {
        return this.coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInitiator() {
        return this.initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public Long getMsId() {
        return this.msId;
    }

    public void setMsId(Long msId) {
        this.msId = msId;
    }

    public Integer getOwnerNum() {
        return this.ownerNum;
    }

    public void setOwnerNum(Integer ownerNum) {
        this.ownerNum = ownerNum;
    }

    public String getRedeemScript() {
        return this.redeemScript;
    }

    public void setRedeemScript(String redeemScript) {
        this.redeemScript = redeemScript;
    }

    public Integer getRequiredNum() {
        return this.requiredNum;
    }

    public void setRequiredNum(Integer requiredNum) {
        this.requiredNum = requiredNum;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTxHash() {
        return this.txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /** To-one relationship, resolved on first access. */
    public Coin getCoin() {
        // Reads the key once so the comparison, the load and the cached key all use the same value
        // even if localCoinId changes meanwhile.
        Long __key = this.localCoinId;
        // Reload when nothing is cached or the key changed, e.g. after setLocalCoinId(7) on a
        // record cached for 3; with a null localCoinId the cached key stays null, so every call
        // queries again.
        if (coin__resolvedKey == null || !coin__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CoinDao targetDao = daoSession.getCoinDao();
            Coin coinNew = targetDao.load(__key);
            // The load runs outside the lock; only the coin and its key are written under it, so
            // readers never see one updated without the other.
            synchronized (this) {
                coin = coinNew;
                coin__resolvedKey = __key;
            }
        }
        return coin;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCoin(Coin coin) {
        // Refuses null because localCoinId must stay non-null.
        if (coin == null) {
            throw new DaoException(
                    "To-one property 'localCoinId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.coin = coin;
            // Keeps the foreign key and the cached key in step so the next getCoin returns this
            // coin without querying.
            localCoinId = coin.getId();
            coin__resolvedKey = localCoinId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OwnerEntity> getOwners() {
        if (owners == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OwnerEntityDao targetDao = daoSession.getOwnerEntityDao();
            // Queries owners linked to this record's id; the query runs outside the lock.
            List<OwnerEntity> ownersNew = targetDao._queryMultiSigEntity_Owners(id);
            synchronized (this) {
                // Checked again under the lock so a list stored by another thread in the meantime
                // is kept and this result dropped.
                if (owners == null) {
                    owners = ownersNew;
                }
            }
        }
        return owners;
    }

    /**
     * Replaces the cached list in memory only, writes nothing to the database, and returns this
     * for chaining.
     */
    public MultiSigEntity setOwners(List<OwnerEntity> owners) {
        this.owners = owners;
        return this;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOwners() {
        owners = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MsTxEntity> getMsTxEntities() {
        if (msTxEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MsTxEntityDao targetDao = daoSession.getMsTxEntityDao();
            // Same lazy pattern as getOwners, keyed by this record's id.
            List<MsTxEntity> msTxEntitiesNew = targetDao._queryMultiSigEntity_MsTxEntities(id);
            synchronized (this) {
                if (msTxEntities == null) {
                    msTxEntities = msTxEntitiesNew;
                }
            }
        }
        return msTxEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMsTxEntities() {
        msTxEntities = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only through __setDaoSession; without it the record cannot be deleted,
        // refreshed or updated.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this record's column values from the database.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the existing row matched by id.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the record: session and DAO are both cleared, so the relation
        // getters and the active operations then throw.
        myDao = daoSession != null ? daoSession.getMultiSigEntityDao() : null;
    }

    public Long getLocalCoinId() {
        return this.localCoinId;
    }

    public void setLocalCoinId(Long localCoinId) {
        this.localCoinId = localCoinId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUnConfirm() {
        return unConfirm;
    }

    public void setUnConfirm(String unConfirm) {
        this.unConfirm = unConfirm;
    }

    public String getTotalBalance() {
        // Confirmed balance plus unconfirmed amount, computed by DecimalUtils from the two
        // strings.
        return DecimalUtils.add(balance, unConfirm);
    }

    public Integer getVersion() {
        // An unset version reads as 0 here, though the stored field stays null.
        if (version == null) {
            return 0;
        }
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public boolean isAccidentProtectionMultiSig() {
        // The null check comes first because version is unboxed for the == tests, which therefore
        // compare numbers, not references; e.g. 8 gives true, while 9 or null gives false.
        return version != null && (version == ACCIDENT_PROTECTION_VERSION_5
                || version == ACCIDENT_PROTECTION_VERSION_7
                || version == ACCIDENT_PROTECTION_VERSION_8
                || version == ACCIDENT_PROTECTION_VERSION_11);
    }

    public boolean isEnterpriseMultiSig() {
        // Null is treated as false.
        return isEnterprise != null && isEnterprise;
    }

    public boolean isEnterpriseMultiSigByVersion() {
        // Reads only the version, so it can disagree with isEnterpriseMultiSig, which reads the
        // isEnterprise flag.
        return version != null && (version == FORK_MULTI_SIG_VERSION_20
                || version == FORK_MULTI_SIG_VERSION_21);
    }



    public boolean isBoosModeMultiSig() {
        // True only for version 9.
        return version != null && version == BOSS_MODE_VERSION_9;
    }

    public Boolean getIsEnterprise() {
        return this.isEnterprise;
    }

    public void setIsEnterprise(Boolean isEnterprise) {
        this.isEnterprise = isEnterprise;
    }

    public Integer getMinOwnerCount() {
        return this.minOwnerCount;
    }

    public void setMinOwnerCount(Integer minOwnerCount) {
        this.minOwnerCount = minOwnerCount;
    }

    public Integer getMaxOwnerCount() {
        return this.maxOwnerCount;
    }

    public void setMaxOwnerCount(Integer maxOwnerCount) {
        this.maxOwnerCount = maxOwnerCount;
    }
}
