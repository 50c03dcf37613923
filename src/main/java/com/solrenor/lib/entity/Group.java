/*
 * Holds one chat group's settings and membership as a greenDAO-style entity. Scalar fields mirror
 * the group's wire info, while groupAdmins is a to-many relation loaded lazily from the GroupAdmin
 * table by group id. Once __setDaoSession attaches a session, getGroupAdmins can query and delete,
 * refresh and update pass through to the group DAO; without one those calls throw DaoException.
 * EntityUtil.loadFromGroup fills the fields and sets the admin list directly, which skips the lazy
 * query. headUrls, groupUsers and selected are in-memory extras that no DAO call in this class
 * touches.
 */
package com.solrenor.lib.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import java.util.ArrayList;
import java.util.List;

public class Group{

    /**
     * Null means not loaded yet; getGroupAdmins fills it on demand and resetGroupAdmins clears it
     * again.
     */
    private List<GroupAdmin> groupAdmins;

    private long id;

    /**
     * These initializers matter only for the no-arg constructor; the full constructor overwrites
     * every persisted scalar.
     */
    private int chatmsgno = 1;

    private int attrversion = 0;

    private int grouphost = 100964;

    private String groupname = "";

    private String groupnotify = "";

    private int  info_limits = 3;

    private int  add_limits = 0;

    private int  look_limits = 3;

    private int  send_msg_limits = 0;

    private int  notifyversion = 0;

    private int  forbidbegintm = 21;

    private int  forbidendtm=8;

    private int  isforbid=0;

    private int  memberCnt=0;

    /**
     * No initializer, so a Group made with the no-arg constructor has null here and in both uid
     * strings until they are set.
     */
    private String groupheadurl;

    private int onlineCnt = 0;

    private String forbid_uids;

    private String white_uids;
    /**
     * headUrls and groupUsers start empty and are only mutated, never replaced, so references from
     * their getters stay live.
     */
    private List<String> headUrls = new ArrayList<>();

    private List<User> groupUsers = new ArrayList<>();


    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupDao myDao;

    /**
     * Selection flag, false after either constructor and changed only by setSelected.
     */
    private boolean selected;

    public Group() {

        this.selected =  false;
    }

    /**
     * Takes every persisted scalar, with onlineCnt placed before groupheadurl; it leaves
     * groupAdmins null for lazy loading and keeps the in-memory lists empty.
     */
    public Group(long id, int chatmsgno, int attrversion, int grouphost,
                 String groupname, String groupnotify, int info_limits,
                 int add_limits, int look_limits, int send_msg_limits,
                 int notifyversion, int forbidbegintm, int forbidendtm,
                 int isforbid, int memberCnt, int onlineCnt, String groupheadurl, String forbid_uids, String white_uids) {
        this.id = id;
        this.chatmsgno = chatmsgno;
        this.attrversion = attrversion;
        this.grouphost = grouphost;
        this.groupname = groupname;
        this.groupnotify = groupnotify;
        this.info_limits = info_limits;
        this.add_limits = add_limits;
        this.look_limits = look_limits;
        this.send_msg_limits = send_msg_limits;
        this.notifyversion = notifyversion;
        this.forbidbegintm = forbidbegintm;
        this.forbidendtm = forbidendtm;
        this.isforbid = isforbid;
        this.memberCnt = memberCnt;
        this.onlineCnt = onlineCnt;
        this.groupheadurl = groupheadurl;
        this.forbid_uids = forbid_uids;
        this.white_uids = white_uids;
    }

    public int getAdd_limits() {
        return add_limits;
    }

    public int getAttrversion() {
        return attrversion;
    }

    public int getChatmsgno() {
        return chatmsgno;
    }

    public String getForbid_uids() {
        return forbid_uids;
    }

    public int getForbidbegintm() {
        return forbidbegintm;
    }

    public int getForbidendtm() {
        return forbidendtm;
    }

    public List<GroupAdmin> getGroupAdmins() {
        // The query runs outside the lock and only the first thread to finish stores its result; a
        // list given to setGroupAdmins is returned as is without touching the database.
        if (groupAdmins == null) {
            // Throws when no list was set and no session is attached, as for a hand-built Group
            // whose admins were never set.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<GroupAdmin> groupAdminsNew = daoSession.getGroupAdminDao()._queryGroup_GroupAdmins(id);
            synchronized (this) {
                if(groupAdmins == null) {
                    groupAdmins = groupAdminsNew;
                }
            }
        }
        return groupAdmins;
    }

    public List<User> getGroupUsers() {
        return groupUsers;
    }

    public String getGroupheadurl() {
        return groupheadurl;
    }

    public int getGrouphost() {
        return grouphost;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getGroupnotify() {
        return groupnotify;
    }

    public List<String> getHeadUrls() {
        return headUrls;
    }

    public long getId() {
        return id;
    }

    public int getInfo_limits() {
        return info_limits;
    }

    public int getIsforbid() {
        return isforbid;
    }

    public int getLook_limits() {
        return look_limits;
    }

    public int getMemberCnt() {
        return memberCnt;
    }

    public int getNotifyversion() {
        return notifyversion;
    }

    public int getOnlineCnt() {
        return onlineCnt;
    }

    public int getSend_msg_limits() {
        return send_msg_limits;
    }

    public String getWhite_uids() {
        return white_uids;
    }

    public boolean isSelected() {
        return selected;
    }



    public void setAdd_limits(int add_limits) {
        this.add_limits = add_limits;
    }

    public void setAttrversion(int attrversion) {
        this.attrversion = attrversion;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    public void setForbid_uids(String forbid_uids) {
        this.forbid_uids = forbid_uids;
    }

    public void setForbidbegintm(int forbidbegintm) {
        this.forbidbegintm = forbidbegintm;
    }

    public void setForbidendtm(int forbidendtm) {
        this.forbidendtm = forbidendtm;
    }

    public void setGroupAdmins(List<GroupAdmin> groupAdmins) {
        this.groupAdmins = groupAdmins;
    }

    public void setGroupUsers(List<User> groupUsers) {
        // Copies into the existing list instead of replacing it; a null argument throws from
        // addAll, and passing the list this class returns from getGroupUsers clears it before the
        // copy, leaving it empty.
        this.groupUsers.clear();
        this.groupUsers.addAll(groupUsers) ;
    }

    public void setGroupheadurl(String groupheadurl) {
        this.groupheadurl = groupheadurl;
    }

    public void setGrouphost(int grouphost) {
        this.grouphost = grouphost;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setGroupnotify(String groupnotify) {
        this.groupnotify = groupnotify;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo_limits(int info_limits) {
        this.info_limits = info_limits;
    }

    public void setIsforbid(int isforbid) {
        this.isforbid = isforbid;
    }

    public void setLook_limits(int look_limits) {
        this.look_limits = look_limits;
    }

    public void setMemberCnt(int memberCnt) {
        this.memberCnt = memberCnt;
    }

    public void setNotifyversion(int notifyversion) {
        this.notifyversion = notifyversion;
    }

    public void setOnlineCnt(int onlineCnt) {
        this.onlineCnt = onlineCnt;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSend_msg_limits(int send_msg_limits) {
        this.send_msg_limits = send_msg_limits;
    }


    public void setWhite_uids(String white_uids) {
        this.white_uids = white_uids;
    }

    public void addHeadUrl(String head) {
        // Duplicates and nulls are kept as given.
        headUrls.add(head);
    }

    public void clearHeadUrl() {
        headUrls.clear();
    }

    /** Attaches this entity to a DAO session. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so delete, refresh and update
        // throw until a session is set again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupDao() : null;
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

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGroupAdmins() {
        groupAdmins = null;
    }

}
