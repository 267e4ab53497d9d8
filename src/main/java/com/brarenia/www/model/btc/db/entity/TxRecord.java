package com.brarenia.www.model.btc.db.entity;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.InputDao;
import com.brarenia.model.db.dao.OutputDao;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.model.db.dao.TxRecordDao;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * A transaction of a UTXO coin in a wallet, with its inputs and outputs.
 */
public class TxRecord extends Entity {

    private Long id;
    private Long walletId;
    private String txHash;
    private TxRecord.InOut inOut;
    private Long sumAmount;
    private Long height;
    private java.util.Date createdTime;
    private String mRemark;
    private Long elementId;
    private Long fee;
    private String sendContactId;
    private String receiveContactId;
    private Integer txType;
    private Double priceUsd;
    private Long txSize;
    private Long txVsize;
    private Long coinId;

    private Wallet wallet;
    private transient Long wallet__resolvedKey;

    private Coin coin;
    private transient Long coin__resolvedKey;

    private List<Input> inputs;

    private List<Output> outputs;

    private transient List<Address> usedAddressList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TxRecordDao myDao;

    public TxRecord(Long id, Long walletId, String txHash, TxRecord.InOut inOut, Long sumAmount, Long height, java.util.Date createdTime, String mRemark, Long elementId, Long fee, String sendContactId, String receiveContactId, Integer txType, Double priceUsd, Long txSize, Long txVsize, Long coinId) {
        this.id = id;
        this.walletId = walletId;
        this.txHash = txHash;
        this.inOut = inOut;
        this.sumAmount = sumAmount;
        this.height = height;
        this.createdTime = createdTime;
        this.mRemark = mRemark;
        this.elementId = elementId;
        this.fee = fee;
        this.sendContactId = sendContactId;
        this.receiveContactId = receiveContactId;
        this.txType = txType;
        this.priceUsd = priceUsd;
        this.txSize = txSize;
        this.txVsize = txVsize;
        this.coinId = coinId;
    }

    public TxRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWalletId() {
        return this.walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    public String getTxHash() {
        return this.txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public TxRecord.InOut getInOut() {
        return this.inOut;
    }

    public void setInOut(TxRecord.InOut inOut) {
        this.inOut = inOut;
    }

    public Long getSumAmount() {
        return this.sumAmount;
    }

    public void setSumAmount(Long sumAmount) {
        this.sumAmount = sumAmount;
    }

    public Long getHeight() {
        return this.height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public java.util.Date getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(java.util.Date createdTime) {
        this.createdTime = createdTime;
    }

    public String getMRemark() {
        return this.mRemark;
    }

    public void setMRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public Long getElementId() {
        return this.elementId;
    }

    public void setElementId(Long elementId) {
        this.elementId = elementId;
    }

    public Long getFee() {
        return this.fee;
    }

    public void setFee(Long fee) {
        this.fee = fee;
    }

    public String getSendContactId() {
        return this.sendContactId;
    }

    public void setSendContactId(String sendContactId) {
        this.sendContactId = sendContactId;
    }

    public String getReceiveContactId() {
        return this.receiveContactId;
    }

    public void setReceiveContactId(String receiveContactId) {
        this.receiveContactId = receiveContactId;
    }

    public Integer getTxType() {
        return this.txType;
    }

    public void setTxType(Integer txType) {
        this.txType = txType;
    }

    public Double getPriceUsd() {
        return this.priceUsd;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public Long getTxSize() {
        return this.txSize;
    }

    public void setTxSize(Long txSize) {
        this.txSize = txSize;
    }

    public Long getTxVsize() {
        return this.txVsize;
    }

    public void setTxVsize(Long txVsize) {
        this.txVsize = txVsize;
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
        if (coin == null) {
            throw new DaoException(
                    "To-one property 'coinId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.coin = coin;
            coinId = coin.getId();
            coin__resolvedKey = coinId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Input> getInputs() {
        if (inputs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InputDao targetDao = daoSession.getInputDao();
            List<Input> inputsNew = targetDao._queryTxRecord_Inputs(id);
            synchronized (this) {
                if (inputs == null) {
                    inputs = inputsNew;
                }
            }
        }
        return inputs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInputs() {
        inputs = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Output> getOutputs() {
        if (outputs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OutputDao targetDao = daoSession.getOutputDao();
            List<Output> outputsNew = targetDao._queryTxRecord_Outputs(id);
            synchronized (this) {
                if (outputs == null) {
                    outputs = outputsNew;
                }
            }
        }
        return outputs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOutputs() {
        outputs = null;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    public void setInputs(List<Input> inputs) {
        this.inputs = inputs;
    }

    public void setOutputs(List<Output> outputs) {
        this.outputs = outputs;
    }

    /** The wallet's addresses the transaction touches; filled while parsing, never stored. */
    public List<Address> getUsedAddressList() {
        return usedAddressList;
    }

    public void setUsedAddressList(List<Address> usedAddressList) {
        this.usedAddressList = usedAddressList;
    }

    public enum InOut {
        IN, OUT, TRANSFER
    }

    /** Stores InOut by its ordinal. */
    public static class InOutConverter implements PropertyConverter<InOut, Integer> {
        @Override
        public InOut convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (InOut value : InOut.values()) {
                if (value.ordinal() == databaseValue) {
                    return value;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(InOut entityProperty) {
            return entityProperty == null ? null : entityProperty.ordinal();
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
        myDao = daoSession != null ? daoSession.getTxRecordDao() : null;
    }
}
