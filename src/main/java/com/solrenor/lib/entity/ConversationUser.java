package com.solrenor.lib.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CONVERSATION_USER".
 */
public class ConversationUser {

    private Long id;
    private long conversationId;
    private long userId;

    private transient Long user__resolvedKey;
    /**
     * Used for active entity operations.
     */
    private transient DaoSession daoSession;
    private transient ConversationUserDao myDao;
    private User user;

    public ConversationUser() {
    }

    public ConversationUser(Long id, long conversationId, long userId) {
        this.id = id;
        this.conversationId = conversationId;
        this.userId = userId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConversationUserDao() : null;
    }

    public long getConversationId() {
        return conversationId;
    }


    public Long getId() {
        return id;
    }


    /**
     * To-one relationship, resolved on first access.
     */
    public User getUser() {
        // Cached user is reused only while userId matches the key it was loaded for; changing
        // userId via setUserId triggers a reload on the next call.
        long __key = this.userId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            // Throws when detached, even if a user was set earlier, once userId no longer matches
            // the cached key.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded outside the lock; the lock only keeps user and its resolved key consistent
            // with each other.
            User userNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public long getUserId() {
        return userId;
    }


    /**
     * Sets the value of the to-one relation to user. This will change the "userId" FK
     * to point to the specified entity.
     */
    public void setUser(User user) {
        // userId is a non-null column, so the relation cannot be cleared; pass a user instead.
        if (user == null) {
            throw new DaoException("To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }

        // user, userId and the resolved key are set together so getUser returns this user without
        // a database load.
        synchronized (this) {
            this.user = user;
            userId = user.getId();
            user__resolvedKey = this.userId;
        }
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

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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
