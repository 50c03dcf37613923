/*
 * Links one user to one group with a permission value, as a greenDAO-style entity. userId is the
 * stored key, and getUser resolves it to a User through the attached DaoSession, caching the
 * result by the key it was loaded for. setUser works the other way and takes userId from the given
 * User. isAdmin and isHost are extra flags changed only by their setters.
 */
package com.solrenor.lib.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class GroupAdmin {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupAdminDao myDao;

    /**
     * Boxed, so it can be null; the no-arg constructor leaves it so.
     */
    private Long id;

    private long groupId;

    private long userId;

    private User user;
    private int permission;
    /**
     * The userId the cached user was loaded for; null until the first load or setUser.
     */
    private transient Long user__resolvedKey;

    private boolean isAdmin;
    private boolean isHost;

    public GroupAdmin() {
    }

    public GroupAdmin(Long id, long groupId, long userId, int permission) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.permission = permission;
    }

    /** Attaches this entity to a DAO session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupAdminDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public int getPermission() {
        return permission;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        long __key = this.userId;
        // Reloads whenever userId changed since the last resolve, as after setUserId; whatever
        // load returns, even null for a missing row, is cached against the key and not retried
        // until the key changes.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            User userNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                user = userNew;
            	user__resolvedKey = __key;
            }
        }
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    /** To-one relationship, must not be null. */
    public void setUser(User user) {
        if (user == null) {
            throw new DaoException(
                    "To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this) {
            this.user = user;
            // Keeps userId and the cache key in step with the new user, so the next getUser
            // returns it without a query.
            userId = user.getId();
            user__resolvedKey = userId;
        }
    }

    /**
     * Changes only the key; the cached user stays stale until getUser sees the mismatch and
     * reloads.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
