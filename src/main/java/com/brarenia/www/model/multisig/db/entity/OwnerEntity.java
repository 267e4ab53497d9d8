package com.brarenia.www.model.multisig.db.entity;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.OwnerEntityDao;
import com.brarenia.www.common.base.model.entity.Entity;

import org.greenrobot.greendao.DaoException;

/**
 * One owner (co-signer) of a multi-signature wallet. roles is a bit mask: 1 signer, 2 owner, 4 security admin.
 */
public class OwnerEntity extends Entity {

    private Long id;
    private Long localMsId;
    private Integer signOrder;
    private Integer signWeight;
    private Integer roles;
    private String walletName;
    private Integer status;
    private java.util.Date updateTime;
    private String ethAddress;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OwnerEntityDao myDao;

    public OwnerEntity(Long id, Long localMsId, Integer signOrder, Integer signWeight, Integer roles, String walletName, Integer status, java.util.Date updateTime, String ethAddress) {
        this.id = id;
        this.localMsId = localMsId;
        this.signOrder = signOrder;
        this.signWeight = signWeight;
        this.roles = roles;
        this.walletName = walletName;
        this.status = status;
        this.updateTime = updateTime;
        this.ethAddress = ethAddress;
    }

    public OwnerEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocalMsId() {
        return this.localMsId;
    }

    public void setLocalMsId(Long localMsId) {
        this.localMsId = localMsId;
    }

    public Integer getSignOrder() {
        return this.signOrder;
    }

    public void setSignOrder(Integer signOrder) {
        this.signOrder = signOrder;
    }

    public Integer getSignWeight() {
        return this.signWeight;
    }

    public void setSignWeight(Integer signWeight) {
        this.signWeight = signWeight;
    }

    public Integer getRoles() {
        return this.roles;
    }

    public void setRoles(Integer roles) {
        this.roles = roles;
    }

    public String getWalletName() {
        return this.walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public java.util.Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getEthAddress() {
        return this.ethAddress;
    }

    public void setEthAddress(String ethAddress) {
        this.ethAddress = ethAddress;
    }

    public boolean isSigner() {
        return roles != null && (roles & 1) != 0;
    }

    public boolean isOwner() {
        return roles != null && (roles & 2) != 0;
    }

    public boolean isSecurityAdmin() {
        return roles != null && (roles & 4) != 0;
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
        myDao = daoSession != null ? daoSession.getOwnerEntityDao() : null;
    }
}
