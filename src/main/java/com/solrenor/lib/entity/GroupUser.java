/*
 * Holds one row of GROUP_USER plus a lazily loaded link to the User whose id is in userId. The DAO
 * fills the column fields through the constructor or setters. When it attaches the entity, it
 * calls __setDaoSession, which the relation and the delete, refresh and update methods all depend
 * on. getUser and setUser keep user, userId and user__resolvedKey consistent, so a stale User is
 * reloaded after userId changes.
 */
package com.solrenor.lib.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "GROUP_USER": one membership row linking a group to a user.
 */
public class GroupUser {

    private Long id;
    private long groupId;
    private long userId;

    /**
     * The userId that the cached user was resolved for. It stays null until the first getUser or
     * setUser.
     */
    private transient Long user__resolvedKey;
    /**
     * Used for active entity operations.
     */
    private transient DaoSession daoSession;
    /**
     * Set only through __setDaoSession, and null while the entity is detached.
     */
    private transient GroupUserDao myDao;
    private User user;

    public GroupUser() {
    }

    public GroupUser(Long id, long groupId, long userId) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. After that, delete, refresh and update throw, and so
        // does getUser whenever it needs a load.
        myDao = daoSession != null ? daoSession.getGroupUserDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * To-one relationship, resolved on first access and again whenever userId has changed.
     */
    public User getUser() {
        long __key = this.userId;
        // Example: after a load for userId 5, setUserId(7) makes the keys differ, so the next call
        // loads user 7. A further call with userId still 7 returns the cached object.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // load may return null if no USER row has this id. The key is still recorded, so that
            // null is returned without another load until userId changes.
            User userNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        if (user == null) {
            throw new DaoException("To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            userId = user.getId();
            // Recording the key as resolved lets the next getUser return this object without a
            // load.
            user__resolvedKey = userId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The check runs before the DAO call, so a detached entity gets a DaoException instead of
        // a NullPointerException.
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
}
