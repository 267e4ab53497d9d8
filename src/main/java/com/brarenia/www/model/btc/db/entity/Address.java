package com.brarenia.www.model.btc.db.entity;

import com.brarenia.model.db.dao.AddressDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.greenrobot.greendao.DaoException;

/**
 * One derived address of a UTXO coin in a wallet: its index on the external or the change (internal) chain, balance and use.
 */
public class Address extends Entity {

    private Long id;
    private String name;
    private Long walletId;
    private Long index;
    private String coinType;
    private java.util.Date createdAt;
    private Long balance;
    private Boolean isInternal;
    private Boolean isUsed;
    private Long coinId;

    private Wallet wallet;
    private transient Long wallet__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AddressDao myDao;

    public Address(Long id, String name, Long walletId, Long index, String coinType, java.util.Date createdAt, Long balance, Boolean isInternal, Boolean isUsed, Long coinId) {
        this.id = id;
        this.name = name;
        this.walletId = walletId;
        this.index = index;
        this.coinType = coinType;
        this.createdAt = createdAt;
        this.balance = balance;
        this.isInternal = isInternal;
        this.isUsed = isUsed;
        this.coinId = coinId;
    }

    public Address() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getWalletId() {
        return this.walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getCoinType() {
        return this.coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public java.util.Date getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public Long getBalance() {
        return this.balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Boolean getIsInternal() {
        return this.isInternal;
    }

    public void setIsInternal(Boolean isInternal) {
        this.isInternal = isInternal;
    }

    public Boolean getIsUsed() {
        return this.isUsed;
    }

    public void setIsUsed(Boolean isUsed) {
        this.isUsed = isUsed;
    }

    public Long getCoinId() {
        return this.coinId;
    }

    public void setCoinId(Long coinId) {
        this.coinId = coinId;
    }

    /** To-one relationship, resolved on first access. */
    public Wallet getWallet() {
        Long __key = this.walletId;
        if (wallet__resolvedKey == null || !wallet__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WalletDao targetDao = daoSession.getWalletDao();
            Wallet walletNew = targetDao.load(__key);
            synchronized (this) {
                wallet = walletNew;
                wallet__resolvedKey = __key;
            }
        }
        return wallet;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setWallet(Wallet wallet) {
        if (wallet == null) {
            throw new DaoException(
                    "To-one property 'walletId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wallet = wallet;
            walletId = wallet.getId();
            wallet__resolvedKey = walletId;
        }
    }

    /** The address string itself, which is stored as the name. */
    public String getAddress() {
        return name;
    }

    /** Change addresses are those of the internal chain. */
    public boolean isChangeAddress() {
        return isInternal != null && isInternal;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAddressDao() : null;
    }
}
