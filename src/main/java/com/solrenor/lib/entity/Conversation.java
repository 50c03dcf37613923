/*
 * Conversation row for greenDAO: ConversationDao reads and writes its fifteen persisted fields in
 * a fixed column order. Other fields, such as the icon list and the selection flag, exist only in
 * memory. Once the DAO attaches a session through __setDaoSession, the entity can delete, refresh
 * and update itself. It can also load its ConversationUser list on demand. A detached instance,
 * built by hand and never attached, throws DaoException from each of those calls.
 */
package com.solrenor.lib.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "CONVERSATION".
 */
public class Conversation {

    /**
     * Bound as the "_id" primary key. It is primitive, so it stays 0 until set; after an insert,
     * ConversationDao.updateKeyAfterInsert writes the new row id back here.
     */
    private long id;
    private int chatmsgno;
    private long lastTime;
    private int lastMsgNo;
    private int unreadCount;
    private boolean isGroup;
    private String groupName;
    private long opertime;
    private boolean isChatTop;
    private boolean isMute;
    private boolean isSnap;
    private String messageUserName;
    private String extData;
    /**
     * iconUrls, isAnchor and topSortTime have no column in ConversationDao, so they are never
     * stored and are not reset by refresh().
     */
    private List<String> iconUrls;//头像列表
    private boolean isAnchor;//是否是主播会话
    private long topSortTime;//置顶后的排序时间
    /**
     * 会话名称
     */
    private String conversationName;

    /**
     * atChatMsgNo, msgReadType and selected are not persisted either. conversionTime, just below,
     * is stored as the last TEXT column.
     */
    private int atChatMsgNo;//@消息的msgNo
    private int msgReadType;
    private String conversionTime;
    private boolean selected = false;

    /**
     * Used for active entity operations.
     */
    private transient DaoSession daoSession;
    /**
     * Set together with daoSession. It is null while detached, and delete, refresh and update
     * check it before calling the DAO.
     */
    private transient ConversationDao myDao;

    /**
     * A null value means "not loaded yet". getConversationUserList fills it, and
     * resetConversationUserList clears it so the next access queries again.
     */
    private List<ConversationUser> conversationUserList;

    public Conversation() {
    }

    /**
     * Parameters follow the DAO column order 0 to 14, which ConversationDao.readEntity relies on.
     * The in-memory-only fields keep their defaults: false, 0 or null.
     */
    public Conversation(long id, int chatmsgno, long lastTime, int lastMsgNo, int unreadCount, boolean isGroup, String groupName, long opertime, boolean isChatTop, boolean isMute, boolean isSnap, String messageUserName, String extData, String conversationName, String conversionTime) {
        this.id = id;
        this.chatmsgno = chatmsgno;
        this.lastTime = lastTime;
        this.lastMsgNo = lastMsgNo;
        this.unreadCount = unreadCount;
        this.isGroup = isGroup;
        this.groupName = groupName;
        this.opertime = opertime;
        this.isChatTop = isChatTop;
        this.isMute = isMute;
        this.isSnap = isSnap;
        this.messageUserName = messageUserName;
        this.extData = extData;
        this.conversationName = conversationName;
        this.conversionTime = conversionTime;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which puts the entity back in the detached state.
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }

    public int getAtChatMsgNo() {
        return atChatMsgNo;
    }

    public int getChatmsgno() {
        return chatmsgno;
    }

    public String getConversationName() {
        return conversationName;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<ConversationUser> getConversationUserList() {
        // The list is loaded only on first access. The same cached list is returned until reset.
        if (conversationUserList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries the users linked to this conversation's id, outside the lock, so two threads
            // may both run the query.
            List<ConversationUser> conversationUserListNew = daoSession.getConversationUserDao()._queryConversation_ConversationUserList(id);
            synchronized (this) {
                // Checks again under the lock, so only the first list stored wins and a caller
                // never replaces a list another thread already set.
                if(conversationUserList == null) {
                    conversationUserList = conversationUserListNew;
                }
            }
        }
        return conversationUserList;
    }

    public String getConversionTime() {
        return conversionTime;
    }

    public String getExtData() {
        return extData;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    public long getId() {
        return id;
    }

    public boolean getIsChatTop() {
        return isChatTop;
    }

    public boolean getIsGroup() {
        return isGroup;
    }

    public boolean getIsMute() {
        return isMute;
    }

    public boolean getIsSnap() {
        return isSnap;
    }

    public int getLastMsgNo() {
        return lastMsgNo;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getMessageUserName() {
        return messageUserName;
    }

    public int getMsgReadType() {
        return msgReadType;
    }

    public long getOpertime() {
        return opertime;
    }

    public long getTopSortTime() {
        return topSortTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    /**
     * isMute() and getIsMute() read the same field, and setMute and setIsMute both write it; the
     * same holds for isSnap.
     */
    public boolean isMute() {
        return isMute;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSnap() {
        return isSnap;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes through the attached ConversationDao, which identifies the row by getKey, that
        // is, by id.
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
        // Reloads the persisted columns from the row with this id. Fields without a column keep
        // their current values.
        myDao.refresh(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetConversationUserList() {
        conversationUserList = null;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setAtChatMsgNo(int atChatMsgNo) {
        this.atChatMsgNo = atChatMsgNo;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public void setConversionTime(String conversionTime) {
        this.conversionTime = conversionTime;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconUrls(List<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChatTop(boolean isChatTop) {
        this.isChatTop = isChatTop;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    public void setIsSnap(boolean isSnap) {
        this.isSnap = isSnap;
    }

    public void setLastMsgNo(int lastMsgNo) {
        this.lastMsgNo = lastMsgNo;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setMessageUserName(String messageUserName) {
        this.messageUserName = messageUserName;
    }

    public void setMsgReadType(int msgReadType) {
        this.msgReadType = msgReadType;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setOpertime(long opertime) {
        this.opertime = opertime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSnap(boolean snap) {
        isSnap = snap;
    }

    public void setTopSortTime(long topSortTime) {
        this.topSortTime = topSortTime;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes only the fifteen mapped columns back to the row with this id.
        // ConversationDao.isEntityUpdateable returns true, which allows this call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
