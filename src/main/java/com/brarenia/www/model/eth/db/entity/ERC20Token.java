package com.brarenia.www.model.eth.db.entity;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.EthWalletDao;
import com.brarenia.model.db.dao.ERC20TokenDao;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.eth.db.entity.EthWallet;

import org.greenrobot.greendao.DaoException;

/**
 * Balance of one token (coin) in one wallet; one row per (ethWalletId, coinId).
 */
public class ERC20Token extends Entity {

    private Long id;
    private String balance;
    private Long ethWalletId;
    private Long coinId;

    private EthWallet ethWallet;
    private transient Long ethWallet__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ERC20TokenDao myDao;

    public ERC20Token(Long id, String balance, Long ethWalletId, Long coinId) {
        this.id = id;
        this.balance = balance;
        this.ethWalletId = ethWalletId;
        this.coinId = coinId;
    }

    public ERC20Token() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Long getEthWalletId() {
        return this.ethWalletId;
    }

    public void setEthWalletId(Long ethWalletId) {
        this.ethWalletId = ethWalletId;
    }

    public Long getCoinId() {
        return this.coinId;
    }

    public void setCoinId(Long coinId) {
        this.coinId = coinId;
    }

    /** To-one relationship, resolved on first access. */
    public EthWallet getEthWallet() {
        Long __key = this.ethWalletId;
        if (ethWallet__resolvedKey == null || !ethWallet__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EthWalletDao targetDao = daoSession.getEthWalletDao();
            EthWallet ethWalletNew = targetDao.load(__key);
            synchronized (this) {
                ethWallet = ethWalletNew;
                ethWallet__resolvedKey = __key;
            }
        }
        return ethWallet;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setEthWallet(EthWallet ethWallet) {
        if (ethWallet == null) {
            throw new DaoException(
                    "To-one property 'ethWalletId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.ethWallet = ethWallet;
            ethWalletId = ethWallet.getId();
            ethWallet__resolvedKey = ethWalletId;
        }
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
        myDao = daoSession != null ? daoSession.getERC20TokenDao() : null;
    }
}
