/*
 * Holds one stored XRP-ledger transaction record (hash, addresses, string amounts and fee, ledger
 * index, time, direction, owning wallet and coin ids) as a greenDAO entity. The wallet and coin
 * relations are not stored as objects: getWallet and getCoin load them on demand through the
 * DaoSession attached by __setDaoSession, and they cache the result next to the id it was loaded
 * for. Until a session is attached, the relation getters and delete, refresh and update throw
 * DaoException. Passing null to __setDaoSession detaches the entity again.
 */
package com.brarenia.www.model.xrp.db.entity;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.XrpTransactionDao;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class XrpTransaction extends Entity {

    private Long id;

    /**
     * 交易哈希
     */
    private String txid;

    /**
     * 备注
     */
    private String memo;

    /**
     * 发送地址
     */
    private String fromAddress;

    /**
     * 接收地址
     */
    private String toAddress;

    /**
     * 交易金额
     */
    private String amount;

    /**
     * 交易费用
     */
    private String fee;

    /**
     * 账本序号
     */
    private Long ledger;

    /**
     * 交易序列
     */
    private String sequence;

    /**
     * 交易时间
     */
    private Date createdTime;

    /**
     * 出入账
     */
    private AppConstants.InOut inOut;

    /**
     * 交易记录所属钱包id
     */
    private Long walletId;

    /**
     * Cached wallet object, filled by getWallet or setWallet. It counts as current only while
     * wallet__resolvedKey equals walletId.
     */
    Wallet wallet;

    /**
     * 交易的通信录发件id
     */
    private String sendContactId;

    /**
     * 交易的通信录收件用户id
     */
    private String receiveContactId;

    /**
     * 代币id
     */
    private Long coinId;

    /**
     * Cached coin object, filled by getCoin or setCoin. It counts as current only while
     * coin__resolvedKey equals coinId.
     */
    Coin coin;

    /**
     * 交易类型
     */
    private Integer txType;

    /**
     * 操作类型
     */
    private String operationType;

    /**
     * 资产类型
     */
    private String assetType;

    /**
     * 创建时间戳
     */
    private Long timestamp;

    /**
     * 交易美元价格
     */
    private Double priceUsd;

    /**
     * 交易失败原因
     */
    private String errorReason;

    /**
     * 发送地址标签
     */
    private String fromAddressTag;

    /**
     * 接收地址标签
     */
    private String toAddressTag;

    /**
     * The walletId value the cached wallet was loaded for. While null, the next getWallet goes to
     * the database. If walletId later differs from it, the cache is treated as stale and reloaded.
     */
    private transient Long wallet__resolvedKey;

    /**
     * The coinId value the cached coin was loaded for. While null, getCoin always loads, even when
     * coinId is also null.
     */
    private transient Long coin__resolvedKey;

    /**
     * Used to resolve relations.
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient XrpTransactionDao myDao;

    /**
     * A record built with no arguments starts as incoming.
     */
    public XrpTransaction() {
        inOut = AppConstants.InOut.IN;
    }

    /**
     * Arguments run amount, fee, sequence and then the addresses and txid, not the order the
     * fields are declared in. Most are Strings, so callers must match positions carefully; a
     * swapped pair still compiles.
     */
    public XrpTransaction(Long id, String amount, String fee, String sequence,
                          String fromAddress, String memo, String toAddress, String txid,
                          Date createdTime, Long ledger, AppConstants.InOut inOut,
                          Long walletId, String sendContactId, String receiveContactId,
                          Long coinId, Integer txType, String operationType,
                          String assetType, Long timestamp, Double priceUsd, String errorReason, String fromAddressTag, String toAddressTag) {
        // The default set here is overwritten a few lines down by the inOut argument, so passing
        // null leaves inOut null, not IN.
        this.inOut = AppConstants.InOut.IN;
        this.id = id;
        this.amount = amount;
        this.fee = fee;
        this.sequence = sequence;
        this.fromAddress = fromAddress;
        this.memo = memo;
        this.toAddress = toAddress;
        this.txid = txid;
        this.createdTime = createdTime;
        this.ledger = ledger;
        this.inOut = inOut;
        this.walletId = walletId;
        this.sendContactId = sendContactId;
        this.receiveContactId = receiveContactId;
        this.coinId = coinId;
        this.txType = txType;
        this.operationType = operationType;
        this.assetType = assetType;
        this.timestamp = timestamp;
        this.priceUsd = priceUsd;
        this.errorReason = errorReason;
        this.fromAddressTag = fromAddressTag;
        this.toAddressTag = toAddressTag;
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

    public String getSequence() {
        return this.sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getFromAddress() {
        return this.fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public Date getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Long getLedger() {
        return this.ledger;
    }

    public void setLedger(Long ledger) {
        this.ledger = ledger;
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

    public Integer getTxType() {
        return this.txType;
    }

    public void setTxType(Integer txType) {
        this.txType = txType;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getAssetType() {
        return this.assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public Double getPriceUsd() {
        return this.priceUsd;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Wallet getWallet() {
        // The key is read once, so the staleness check and the load use the same id even if
        // walletId is changed meanwhile.
        Long __key = this.walletId;
        // Reloads when nothing is cached yet or walletId changed since the last load. For example,
        // a wallet cached for id 5, followed by setWalletId(7), makes the next call load id 7.
        if (wallet__resolvedKey == null || !wallet__resolvedKey.equals
                (__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO " +
                        "context");
            }
            // The database load runs outside the lock, so two threads may both load. Whichever
            // assigns last wins, and both results are for the same key.
            Wallet walletNew = daoSession.getWalletDao().load(__key);
            // The object and its key are replaced together under the lock, so a reader holding the
            // lock never sees a wallet paired with another key.
            synchronized (this) {
                wallet = walletNew;
                wallet__resolvedKey = __key;
            }
        }
        return wallet;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setWallet(Wallet wallet) {
        // Unlike setCoin, null is rejected here because walletId is treated as not-null.
        if (wallet == null) {
            throw new DaoException(
                    "To-one property 'walletId' has not-null constraint; cannot set to-one to " +
                            "null");
        }
        synchronized (this) {
            this.wallet = wallet;
            // walletId is taken from the given wallet and marked as resolved, so the next
            // getWallet returns this object without a database load.
            walletId = wallet.getId();
            wallet__resolvedKey = walletId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Coin getCoin() {
        Long __key = this.coinId;
        // Same staleness rule as getWallet: reload when nothing is cached or coinId has changed
        // since the last load.
        if (coin__resolvedKey == null || !coin__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO " +
                        "context");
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
     * called by internal mechanisms, do not call yourself.
     */
    public void setCoin(Coin coin) {
        synchronized (this) {
            this.coin = coin;
            // A null coin clears coinId and the resolved key. The next getCoin then finds the key
            // null and loads again with a null id.
            coinId = (coin == null) ? null : coin.getId();
            this.coin__resolvedKey = coinId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // delete, refresh and update all depend on myDao, which only __setDaoSession assigns.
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
        // With null, both fields become null, so the relation getters and delete, refresh and
        // update throw until a session is attached again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getXrpTransactionDao() : null;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * True only when operationType matches SET_INFLATION's operation type string, ignoring case. A
     * null operationType gives false, because equalsIgnoreCase returns false for null.
     */
    public boolean isOperation() {
        return AccountTxOperationType.SET_INFLATION.getOperationType().equalsIgnoreCase(operationType);
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getFromAddressTag() {
        return fromAddressTag;
    }

    public void setFromAddressTag(String fromAddressTag) {
        this.fromAddressTag = fromAddressTag;
    }

    public String getToAddressTag() {
        return toAddressTag;
    }

    public void setToAddressTag(String toAddressTag) {
        this.toAddressTag = toAddressTag;
    }
}
