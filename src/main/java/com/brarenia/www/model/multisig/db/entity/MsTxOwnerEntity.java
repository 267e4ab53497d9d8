package com.brarenia.www.model.multisig.db.entity;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.model.db.dao.OwnerEntityDao;
import com.brarenia.model.db.dao.MsTxOwnerEntityDao;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;

import org.greenrobot.greendao.DaoException;

/**
 * The sign state of one owner for one multi-signature transaction.
 */
public class MsTxOwnerEntity extends Entity {

    private Long id;
    private Long localMsTxId;
    private Long localOwerId;
    private Integer signOrder;
    private Integer status;
    private java.util.Date updateTime;

    private OwnerEntity ownerEntity;
    private transient Long ownerEntity__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MsTxOwnerEntityDao myDao;

    public MsTxOwnerEntity(Long id, Long localMsTxId, Long localOwerId, Integer signOrder, Integer status, java.util.Date updateTime) {
        this.id = id;
        this.localMsTxId = localMsTxId;
        this.localOwerId = localOwerId;
        this.signOrder = signOrder;
        this.status = status;
        this.updateTime = updateTime;
    }

    public MsTxOwnerEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocalMsTxId() {
        return this.localMsTxId;
    }

    public void setLocalMsTxId(Long localMsTxId) {
        this.localMsTxId = localMsTxId;
    }

    public Long getLocalOwerId() {
        return this.localOwerId;
    }

    public void setLocalOwerId(Long localOwerId) {
        this.localOwerId = localOwerId;
    }

    public Integer getSignOrder() {
        return this.signOrder;
    }

    public void setSignOrder(Integer signOrder) {
        this.signOrder = signOrder;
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

    /** To-one relationship, resolved on first access. */
    public OwnerEntity getOwnerEntity() {
        Long __key = this.localOwerId;
        if (ownerEntity__resolvedKey == null || !ownerEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OwnerEntityDao targetDao = daoSession.getOwnerEntityDao();
            OwnerEntity ownerEntityNew = targetDao.load(__key);
            synchronized (this) {
                ownerEntity = ownerEntityNew;
                ownerEntity__resolvedKey = __key;
            }
        }
        return ownerEntity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setOwnerEntity(OwnerEntity ownerEntity) {
        synchronized (this) {
            this.ownerEntity = ownerEntity;
            localOwerId = ownerEntity == null ? null : ownerEntity.getId();
            ownerEntity__resolvedKey = localOwerId;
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
        myDao = daoSession != null ? daoSession.getMsTxOwnerEntityDao() : null;
    }
}
