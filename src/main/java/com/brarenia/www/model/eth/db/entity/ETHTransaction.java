package com.brarenia.www.model.eth.db.entity;

import com.brarenia.model.db.dao.CoinDao;
import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.EthWalletDao;
import com.brarenia.model.db.dao.ETHTransactionDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import org.greenrobot.greendao.DaoException;

/**
 * A transaction of an EVM-chain account (ETH and the chains and tokens stored with it) of an eth wallet.
 */
public class ETHTransaction extends Entity {

    private Long id;
    private String amount;
    private String fee;
    private String gas;
    private String gasPrice;
    private String nonce;
    private String fromAddress;
    private String receiveAddress;
    private String remark;
    private String toAddress;
    private String txid;
    private java.util.Date createdTime;
    private Long height;
    private AppConstants.InOut inOut;
    private Long ethWalletId;
    private String sendContactId;
    private String receiveContactId;
    private Long coinId;
    private Long elementId;
    private Double priceUsd;
    private String tokenId;
    private String gasLimit;
    private String ethFromName;
    private String ethReceiveName;
    private String errorReason;
    private Boolean hasInput;
    private String ethInput;
    private CoinType coinType;
    private String balanceAfter;

    private EthWallet ethWallet;
    private transient Long ethWallet__resolvedKey;

    private Coin coin;
    private transient Long coin__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ETHTransactionDao myDao;

    public ETHTransaction(Long id, String amount, String fee, String gas, String gasPrice, String nonce, String fromAddress, String receiveAddress, String remark, String toAddress, String txid, java.util.Date createdTime, Long height, AppConstants.InOut inOut, Long ethWalletId, String sendContactId, String receiveContactId, Long coinId, Long elementId, Double priceUsd, String tokenId, String gasLimit, String ethFromName, String ethReceiveName, String errorReason, Boolean hasInput, String ethInput, CoinType coinType, String balanceAfter) {
        this.id = id;
        this.amount = amount;
        this.fee = fee;
        this.gas = gas;
        this.gasPrice = gasPrice;
        this.nonce = nonce;
        this.fromAddress = fromAddress;
        this.receiveAddress = receiveAddress;
        this.remark = remark;
        this.toAddress = toAddress;
        this.txid = txid;
        this.createdTime = createdTime;
        this.height = height;
        this.inOut = inOut;
        this.ethWalletId = ethWalletId;
        this.sendContactId = sendContactId;
        this.receiveContactId = receiveContactId;
        this.coinId = coinId;
        this.elementId = elementId;
        this.priceUsd = priceUsd;
        this.tokenId = tokenId;
        this.gasLimit = gasLimit;
        this.ethFromName = ethFromName;
        this.ethReceiveName = ethReceiveName;
        this.errorReason = errorReason;
        this.hasInput = hasInput;
        this.ethInput = ethInput;
        this.coinType = coinType;
        this.balanceAfter = balanceAfter;
    }

    public ETHTransaction() {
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

    public String getGas() {
        return this.gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public String getGasPrice() {
        return this.gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getNonce() {
        return this.nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getFromAddress() {
        return this.fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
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

    public String getToAddress() {
        return this.toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getTxid() {
        return this.txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public java.util.Date getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(java.util.Date createdTime) {
        this.createdTime = createdTime;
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

    public Long getEthWalletId() {
        return this.ethWalletId;
    }

    public void setEthWalletId(Long ethWalletId) {
        this.ethWalletId = ethWalletId;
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

    public Double getPriceUsd() {
        return this.priceUsd;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getGasLimit() {
        return this.gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public String getEthFromName() {
        return this.ethFromName;
    }

    public void setEthFromName(String ethFromName) {
        this.ethFromName = ethFromName;
    }

    public String getEthReceiveName() {
        return this.ethReceiveName;
    }

    public void setEthReceiveName(String ethReceiveName) {
        this.ethReceiveName = ethReceiveName;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public Boolean getHasInput() {
        return this.hasInput;
    }

    public void setHasInput(Boolean hasInput) {
        this.hasInput = hasInput;
    }

    public String getEthInput() {
        return this.ethInput;
    }

    public void setEthInput(String ethInput) {
        this.ethInput = ethInput;
    }

    public CoinType getCoinType() {
        return this.coinType;
    }

    public void setCoinType(CoinType coinType) {
        this.coinType = coinType;
    }

    public String getBalanceAfter() {
        return this.balanceAfter;
    }

    public void setBalanceAfter(String balanceAfter) {
        this.balanceAfter = balanceAfter;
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
        myDao = daoSession != null ? daoSession.getETHTransactionDao() : null;
    }
}
