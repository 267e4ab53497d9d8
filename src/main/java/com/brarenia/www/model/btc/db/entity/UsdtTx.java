package com.brarenia.www.model.btc.db.entity;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.model.db.dao.UsdtTxDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.greenrobot.greendao.DaoException;

/**
 * An Omni (USDT) transaction of a wallet.
 */
public class UsdtTx extends Entity {

    private Long id;
    private String amount;
    private String fee;
    private String sendAddress;
    private String receiveAddress;
    private String remark;
    private String txHash;
    private java.util.Date createdTime;
    private java.util.Date modifiedTime;
    private Long blockTime;
    private Long height;
    private AppConstants.InOut inOut;
    private Long walletId;
    private String receiveContactId;
    private String sendContactId;
    private Long coinId;
    private Long elementId;
    private Integer txType;

    private Wallet wallet;
    private transient Long wallet__resolvedKey;

    private Coin coin;
    private transient Long coin__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UsdtTxDao myDao;

    public UsdtTx(Long id, String amount, String fee, String sendAddress, String receiveAddress, String remark, String txHash, java.util.Date createdTime, java.util.Date modifiedTime, Long blockTime, Long height, AppConstants.InOut inOut, Long walletId, String receiveContactId, String sendContactId, Long coinId, Long elementId, Integer txType) {
        this.id = id;
        this.amount = amount;
        this.fee = fee;
        this.sendAddress = sendAddress;
        this.receiveAddress = receiveAddress;
        this.remark = remark;
        this.txHash = txHash;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        this.blockTime = blockTime;
        this.height = height;
        this.inOut = inOut;
        this.walletId = walletId;
        this.receiveContactId = receiveContactId;
        this.sendContactId = sendContactId;
        this.coinId = coinId;
        this.elementId = elementId;
        this.txType = txType;
    }

    public UsdtTx() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return this.fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSendAddress() {
        return this.sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getReceiveAddress() {
        return this.receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTxHash() {
        return this.txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public java.util.Date getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(java.util.Date createdTime) {
        this.createdTime = createdTime;
    }

    public java.util.Date getModifiedTime() {
        return this.modifiedTime;
    }

    public void setModifiedTime(java.util.Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public Long getBlockTime() {
        return this.blockTime;
    }

    public void setBlockTime(Long blockTime) {
        this.blockTime = blockTime;
    }

    public Long getHeight() {
        return this.height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public AppConstants.InOut getInOut() {
        return this.inOut;
    }

    public void setInOut(AppConstants.InOut inOut) {
        this.inOut = inOut;
    }

    public Long getWalletId() {
        return this.walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    public String getReceiveContactId() {
        return this.receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public String getSendContactId() {
        return this.sendContactId;
    }

    public void setSendContactId(String sendContactId) {
        this.sendContactId = sendContactId;
    }

    public Long getCoinId() {
        return this.coinId;
    }

    public void setCoinId(Long coinId) {
        this.coinId = coinId;
    }

    public Long getElementId() {
        return this.elementId;
    }

    public void setElementId(Long elementId) {
        this.elementId = elementId;
    }

    public Integer getTxType() {
        return this.txType;
    }

    public void setTxType(Integer txType) {
        this.txType = txType;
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

    /** To-one relationship, resolved on first access. */
    public Coin getCoin() {
        Long __key = this.coinId;
        if (coin__resolvedKey == null || !coin__resolvedKey.equals(__key)) {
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
        synchronized (this) {
            this.coin = coin;
            coinId = coin == null ? null : coin.getId();
            coin__resolvedKey = coinId;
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
        myDao = daoSession != null ? daoSession.getUsdtTxDao() : null;
    }
}
