/*
 * Links one wallet to one coin through walletId and coinId, and stores that pairing's balance,
 * unconfirmed amount, HD address indexes, last receive and change addresses, and public keys. It
 * is a greenDAO entity. Once __setDaoSession attaches a session, getWallet and getCoin load the
 * related rows lazily and cache each one against the key it was loaded for. delete, refresh and
 * update forward to the CoinWalletDao. Without a session, all of those calls throw DaoException.
 */
package com.brarenia.www.model.coin.db.entity;

import com.brarenia.model.db.dao.CoinWalletDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.greenrobot.greendao.DaoException;

public class CoinWallet extends Entity {

    private Long id;
    /**
     * Amounts are kept as strings; no arithmetic on them happens in this class.
     */
    private String balance;
    private String unConfirm;
    private Long walletId;
    private Long coinId;


/***
 * HD 的地址索引的 last
 */
    private Long lastAddressIndex = 0L;


    /**
     * last BTC 找零地址编号
     */
    private Long lastChangeAddressIndex  ;

    /**
     * 地址
     */
    private String lastAddress;
    /**
     * BTC的找零地址
     */
    private String lastChangeAddress;
    /**
     * 扩展公钥 用BIP32标准
     */
    private String extentedPublicKey;
    /**
     * BTC的找零公钥
     */
    private String changePublicKey;
    /**
     * 公钥
     */
    private String publicKey;
    /**
     * 地址对应的公钥
     */
    private String pubAddress;


    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CoinWalletDao myDao;

    /**
     * To-one relationship, resolved on first access.
     */


    Wallet wallet;
    /**
     * The walletId value the cached wallet was loaded for. Null means it has never been loaded;
     * any mismatch with walletId makes getWallet reload.
     */
    private transient Long wallet__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    Coin coin;
    /**
     * The coinId value the cached coin belongs to; it works like wallet__resolvedKey, for getCoin.
     */
    private transient Long coin__resolvedKey;


    /**
     * Sets lastChangeAddressIndex to -1, the same value getLastChangeAddressIndex substitutes for
     * 0 when no change address is stored.
     */
    public CoinWallet() {
        lastChangeAddressIndex = -1L;
    }


    /**
     * Copies all persisted fields as given, including nulls, and skips the -1 default. The session
     * and cached relations stay unset until __setDaoSession is called.
     */
    public CoinWallet(Long id, String balance, String unConfirm, Long walletId, Long coinId, Long lastAddressIndex, Long lastChangeAddressIndex, String lastAddress, String lastChangeAddress, String extentedPublicKey, String changePublicKey, String publicKey, String pubAddress) {
        this.id = id;
        this.balance = balance;
        this.unConfirm = unConfirm;
        this.walletId = walletId;
        this.coinId = coinId;
        this.lastAddressIndex = lastAddressIndex;
        this.lastChangeAddressIndex = lastChangeAddressIndex;
        this.lastAddress = lastAddress;
        this.lastChangeAddress = lastChangeAddress;
        this.extentedPublicKey = extentedPublicKey;
        this.changePublicKey = changePublicKey;
        this.publicKey = publicKey;
        this.pubAddress = pubAddress;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Long getCoinId() {
        return coinId;
    }

    public void setCoinId(Long coinId) {
        this.coinId = coinId;
    }

    public String getUnConfirm() {
        return unConfirm;
    }

    public void setUnConfirm(String unConfirm) {
        this.unConfirm = unConfirm;
    }

    public Long getWalletId() {
        return walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Wallet getWallet() {
        Long __key = this.walletId;
        // Reloads only when nothing is cached yet or walletId has changed since the last load;
        // setWalletId never clears the cache, the key mismatch alone triggers it.
        if (wallet__resolvedKey == null || !wallet__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // load returns null when no row has that key. The null is cached under the key, so it
            // is not retried until walletId changes.
            Wallet walletNew = daoSession.getWalletDao().load(__key);
            // The object and its key are written together under the entity's lock, the same lock
            // setWallet uses.
            synchronized (this) {
                wallet = walletNew;
                wallet__resolvedKey = __key;
            }
        }
        return wallet;
    }

    /**
     * To-one relationship, returned entity is not changed by this method.
     *
     * @param wallet
     */
    public void setWallet(Wallet wallet) {
        if (wallet == null) {
            throw new DaoException("To-one property 'walletId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wallet = wallet;
            // The wallet's id becomes walletId and the resolved key, so the next getWallet returns
            // this object without a load. An unsaved wallet with a null id leaves the key null, so
            // getWallet loads again.
            walletId = wallet.getId();
            wallet__resolvedKey = walletId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Coin getCoin() {
        Long __key = this.coinId;
        // Same caching rule as getWallet, keyed on coinId.
        if (coin__resolvedKey == null || !coin__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Coin coinNew = daoSession.getCoinDao().load(__key);
            synchronized (this) {
                coin = coinNew;
                coin__resolvedKey = __key;
            }
        }
        return coin;
    }

    /**
     * To-one relationship, returned entity is not changed by this method.
     *
     * @param coin
     */
    public void setCoin(Coin coin) {
        if (coin == null) {
            throw new DaoException("To-one property 'coinId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.coin = coin;
            // As in setWallet, a coin without an id leaves coin__resolvedKey null and forces a
            // load on the next getCoin.
            coinId = coin.getId();
            coin__resolvedKey = coinId;
        }
    }

/**
 * Convenient call for {@link AbstractDao#delete(Object)}.
 * Entity must attached to an entity context.
 */
    public void delete() {
        // delete, refresh and update all need myDao, which only __setDaoSession assigns.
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
        // Passing null detaches the entity: delete, refresh and update then throw, and so does any
        // relation lookup that needs a reload.
        myDao = daoSession != null ? daoSession.getCoinWalletDao() : null;
    }

    public Long getLastAddressIndex() {
        return lastAddressIndex;
    }

    public void setLastAddressIndex(Long lastAddressIndex) {
        this.lastAddressIndex = lastAddressIndex;
    }

    public Long getLastChangeAddressIndex() {
        // With no change address and an index of 0, the field itself is rewritten to -1 before
        // returning. For example, a row stored with 0 and a null address reads back as -1 and
        // stays -1 afterwards. The comparison unboxes the index, so it must be non-null whenever
        // lastChangeAddress is null.
        if(lastChangeAddress == null &&  lastChangeAddressIndex == 0) lastChangeAddressIndex = -1L;
        return lastChangeAddressIndex;
    }

    public void setLastChangeAddressIndex(Long lastChangeAddressIndex) {
        this.lastChangeAddressIndex = lastChangeAddressIndex;
    }

    public String getLastAddress() {
        return lastAddress;
    }

    public void setLastAddress(String lastAddress) {
        this.lastAddress = lastAddress;
    }


    public String getLastChangeAddress() {
        return lastChangeAddress;
    }

    public void setLastChangeAddress(String lastChangeAddress) {
        this.lastChangeAddress = lastChangeAddress;
    }

    public String getExtentedPublicKey() {
        return extentedPublicKey;
    }

    public void setExtentedPublicKey(String extentedPublicKey) {
        this.extentedPublicKey = extentedPublicKey;
    }

    public String getChangePublicKey() {
        return changePublicKey;
    }

    public void setChangePublicKey(String changePublicKey) {
        this.changePublicKey = changePublicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPubAddress() {
        return pubAddress;
    }

    public void setPubAddress(String pubAddress) {
        this.pubAddress = pubAddress;
    }

}
