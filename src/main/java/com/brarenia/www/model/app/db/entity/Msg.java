package com.brarenia.www.model.app.db.entity;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.WalletDao;
import com.brarenia.model.db.dao.MsgDao;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.app.db.utils.MsgShowMode;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import org.greenrobot.greendao.DaoException;

/**
 * A message from the server: a transaction push (wallet, symbol, amount) or a system notice (text, title, links).
 */
public class Msg extends Entity {

    private Long id;
    private Long walletId;
    private String symbol;
    private String amount;
    private Integer tokenDecimals;
    private String messageSymbol;
    private String type;
    private String txHash;
    private String push;
    private Long msgId;
    private Boolean important;
    private String modifyDate;
    private Long timestamp;
    private String msgType;
    private String text;
    private String title;
    private String picUrl;
    private String linkUrl;
    private MsgShowMode showMode;
    private Long validUtil;

    private Wallet wallet;
    private transient Long wallet__resolvedKey;

    private transient boolean isNew;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MsgDao myDao;

    public Msg(Long id, Long walletId, String symbol, String amount, Integer tokenDecimals, String messageSymbol, String type, String txHash, String push, Long msgId, Boolean important, String modifyDate, Long timestamp, String msgType, String text, String title, String picUrl, String linkUrl, MsgShowMode showMode, Long validUtil) {
        this.id = id;
        this.walletId = walletId;
        this.symbol = symbol;
        this.amount = amount;
        this.tokenDecimals = tokenDecimals;
        this.messageSymbol = messageSymbol;
        this.type = type;
        this.txHash = txHash;
        this.push = push;
        this.msgId = msgId;
        this.important = important;
        this.modifyDate = modifyDate;
        this.timestamp = timestamp;
        this.msgType = msgType;
        this.text = text;
        this.title = title;
        this.picUrl = picUrl;
        this.linkUrl = linkUrl;
        this.showMode = showMode;
        this.validUtil = validUtil;
    }

    public Msg() {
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

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getTokenDecimals() {
        return this.tokenDecimals;
    }

    public void setTokenDecimals(Integer tokenDecimals) {
        this.tokenDecimals = tokenDecimals;
    }

    public String getMessageSymbol() {
        return this.messageSymbol;
    }

    public void setMessageSymbol(String messageSymbol) {
        this.messageSymbol = messageSymbol;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTxHash() {
        return this.txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getPush() {
        return this.push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public Long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Boolean getImportant() {
        return this.important;
    }

    public void setImportant(Boolean important) {
        this.important = important;
    }

    public String getModifyDate() {
        return this.modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public MsgShowMode getShowMode() {
        return this.showMode;
    }

    public void setShowMode(MsgShowMode showMode) {
        this.showMode = showMode;
    }

    public Long getValidUtil() {
        return this.validUtil;
    }

    public void setValidUtil(Long validUtil) {
        this.validUtil = validUtil;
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
        synchronized (this) {
            this.wallet = wallet;
            walletId = wallet == null ? null : wallet.getId();
            wallet__resolvedKey = walletId;
        }
    }

    /** Whether the message came after the last one the user has seen; set when the list is loaded, never stored. */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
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
        myDao = daoSession != null ? daoSession.getMsgDao() : null;
    }
}
