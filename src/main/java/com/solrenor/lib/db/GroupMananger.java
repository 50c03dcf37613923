/*
 * Reads and writes groups, group members and group admins in the current user's database through
 * DaoManager, keeping recently used Group rows in an LRU cache keyed by group id. Group reads fill
 * the cache and group writes change it before the database, while member and admin queries always
 * go to the database. Nickname lists per group are written to memory and AppPrefs together and
 * read from memory first, with AppPrefs as fallback. Group changes are broadcast separately
 * through EventBus by postGroup or postGroups. DaoManager.init must have run before any database
 * method is called.
 */
package com.solrenor.lib.db;

import androidx.collection.LruCache;

import com.solrenor.lib.data.NickInfo;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;
import com.solrenor.lib.entity.GroupAdminDao;
import com.solrenor.lib.entity.GroupDao;
import com.solrenor.lib.entity.GroupUser;
import com.solrenor.lib.entity.GroupUserDao;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.GroupInfoEvent;

import app.util.AppPrefs;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide group store backed by the per-user database plus an in-memory cache. Nickname lists
 * live both in memory and in AppPrefs.
 */
public class GroupMananger {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final GroupMananger groupMananger = new GroupMananger();
    /**
     * Holds at most 50 groups; once full, putting a new id evicts the least recently used entry.
     */
    private final LruCache<Long, Group> groupCache;

    /**
     * Group id to nickname list, filled only by setGroupNickNames and lost when the process ends,
     * hence reads fall back to AppPrefs.
     */
    private final HashMap<Long, ArrayList<NickInfo>> groupNickNames = new HashMap();
    private String groupNotice;
    private String changeGroupName;
    /**
     * Prefix of the AppPrefs key; the group id is appended after an underscore, e.g. group 7 is
     * stored under GROUP_NICK_KEY_7.
     */
    private static final String GROUP_NICK_KEY = "GROUP_NICK_KEY";

    public static GroupMananger getInstance() {


        return groupMananger;
    }

    public GroupMananger() {
        groupCache = new LruCache<Long, Group>(50);
    }

    /**
     * Inserts directly, without the existing-row check that addGroupUser makes.
     */
    public void addGroupAdmin(GroupAdmin groupAdmin) {
        GroupAdminDao groupAdminDao = DaoManager.getInstance().getGroupAdminDao();
        groupAdminDao.insertInTx(groupAdmin);
    }

    /**
     * Inserts only when no row has the same group id and user id, keeping each member once per
     * group; an existing pair is left as it is rather than replaced.
     */
    public void addGroupUser(GroupUser user) {
        GroupUserDao mGroupUserDao = DaoManager.getInstance().getGroupUserDao();
        WhereCondition groupUserId = GroupUserDao.Properties.GroupId.eq(user.getGroupId());
        WhereCondition userId = GroupUserDao.Properties.UserId.eq(user.getUserId());
        QueryBuilder<GroupUser> queryBuilder = mGroupUserDao.queryBuilder();
        queryBuilder.where(groupUserId, userId);

        List<GroupUser> groupUsers = queryBuilder.build().list();
        if (groupUsers.size() == 0) {
            mGroupUserDao.insertOrReplaceInTx(user);
        }
    }

    /**
     * Cache first, then database; insertOrReplace overwrites any row with the same id. A null
     * group is ignored.
     */
    public void addOrUpdateGroup(Group group) {
        if (group != null) {
            groupCache.put(group.getId(), group);
            DaoManager.getInstance().getGroupDao().insertOrReplaceInTx(group);
        }
    }

    /**
     * A null or empty list does nothing; otherwise every group is cached and the rows are written
     * in one transaction.
     */
    public void addOrUpdateGroup(List<Group> groups) {
        if (groups != null && groups.size() > 0) {
            for (Group group : groups) {
                groupCache.put(group.getId(), group);
            }
            DaoManager.getInstance().getGroupDao().insertOrReplaceInTx(groups);
        }
    }

    /**
     * Loads every member row of the group, then deletes each with its own call, so a group with no
     * members deletes nothing.
     */
    public void clearGroupUser(long groupID) {
        GroupUserDao mGroupUserDao = DaoManager.getInstance().getGroupUserDao();
        WhereCondition groupUserId = GroupUserDao.Properties.GroupId.eq(groupID);
        QueryBuilder<GroupUser> queryBuilder = mGroupUserDao.queryBuilder();
        queryBuilder.where(groupUserId);

        List<GroupUser> groupUsers = queryBuilder.build().list();
        for (GroupUser user : groupUsers) {
            mGroupUserDao.deleteInTx(user);
        }
    }

    /**
     * Goes through getGroup so a row absent from the cache is still found and removed. An unknown
     * id does nothing. Locked with the readers that fill the cache, so none of them puts back the
     * row it read while the row is being deleted.
     */
    public synchronized void deleteGroup(long id) {
        GroupDao groupDao = DaoManager.getInstance().getGroupDao();
        Group group = getGroup(id);
        if (group != null) {
            groupCache.remove(id);
            groupDao.delete(group);
        }
    }

    public String getChangeGroupName() {
        return changeGroupName;
    }

    /**
     * A cache hit returns at once; a miss loads by primary key and caches the row. A missing id
     * returns null and is not cached, so each later lookup for it queries the database again. The
     * lock is shared with getGroups and deleteGroup.
     */
    public synchronized Group getGroup(long groupId) {
        Group group = groupCache.get(groupId);
        if (group != null) {
            return group;
        }
        GroupDao groupDao = DaoManager.getInstance().getGroupDao();
        group = groupDao.load(groupId);
        if (group != null) {
            groupCache.put(groupId, group);
        }
        return group;
    }

    public List<GroupAdmin> getGroupAdmins(long groupId) {
        GroupAdminDao mGroupAdminDao = DaoManager.getInstance().getGroupAdminDao();
        WhereCondition whereCondition = GroupAdminDao.Properties.GroupId.eq(groupId);
        QueryBuilder<GroupAdmin> queryBuilder = mGroupAdminDao.queryBuilder();
        queryBuilder.where(whereCondition);
        List<GroupAdmin> queryList = queryBuilder.build().list();
        return queryList;
    }

    /**
     * Counts in SQL without loading the rows.
     */
    public long getGroupMemberCount(long groupId) {
        GroupUserDao mGroupUserDao = DaoManager.getInstance().getGroupUserDao();
        WhereCondition whereCondition = GroupUserDao.Properties.GroupId.eq(groupId);
        QueryBuilder<GroupUser> queryBuilder = mGroupUserDao.queryBuilder();
        queryBuilder.where(whereCondition);
        return queryBuilder.count();
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    /**
     * Looks for uid in the in-memory list, or in the persisted one when memory has no list for the
     * group, e.g. group 7 reads key GROUP_NICK_KEY_7. A list read from AppPrefs is not put back
     * into memory, so later calls read it again. Returns null when neither source has the group or
     * no entry matches uid.
     */
    public String getGroupShowName(long groupId, int uid) {
        List<NickInfo> nickInfos = groupNickNames.get(groupId);
        if (nickInfos == null) {
            // fall back to the persisted nickname list
            String key = GROUP_NICK_KEY+"_"+groupId;
            nickInfos = AppPrefs.get(key,NickInfo[].class);
        }
        if (nickInfos != null) {
            for (int i = 0; i < nickInfos.size(); i++) {
                NickInfo nickInfo = nickInfos.get(i);
                if (nickInfo.getUid() == uid) {
                    return nickInfo.getNickName();
                }
            }
        }
        return null;
    }

    /**
     * Each member row is mapped to its User through getUser, in query order.
     */
    public List<User> getGroupUser(long groupID) {
        GroupUserDao mGroupUserDao = DaoManager.getInstance().getGroupUserDao();
        WhereCondition groupUserId = GroupUserDao.Properties.GroupId.eq(groupID);
        QueryBuilder<GroupUser> queryBuilder = mGroupUserDao.queryBuilder();
        queryBuilder.where(groupUserId);

        List<GroupUser> groupUsers = queryBuilder.build().list();
        List<User> users = new ArrayList<>();
        for (int i = 0; i < groupUsers.size(); i++) {
            users.add(groupUsers.get(i).getUser());
        }
        return users;
    }

    /**
     * offset skips rows and limit caps them, e.g. offset 20 and limit 20 returns the 21st to 40th
     * member rows; no order clause is added, so pages follow the database's row order.
     */
    public List<User> getGroupUser(long groupID, int offset, int limit) {
        GroupUserDao mGroupUserDao = DaoManager.getInstance().getGroupUserDao();
        WhereCondition groupUserId = GroupUserDao.Properties.GroupId.eq(groupID);
        QueryBuilder<GroupUser> queryBuilder = mGroupUserDao.queryBuilder();
        queryBuilder.where(groupUserId);

        queryBuilder.offset(offset)
                .limit(limit);

        List<GroupUser> groupUsers = queryBuilder.build().list();
        List<User> users = new ArrayList<>();
        for (int i = 0; i < groupUsers.size(); i++) {
            users.add(groupUsers.get(i).getUser());
        }
        return users;
    }

    /**
     * unique() returns null when no row matches and throws if more than one does; addGroupUser
     * inserts a pair only when it is absent.
     */
    public GroupUser getGroupUserByUid(long groupId, int userUid) {
        GroupUserDao mGroupUserDao = DaoManager.getInstance().getGroupUserDao();
        WhereCondition whereCondition = GroupUserDao.Properties.GroupId.eq(groupId);
        WhereCondition whereCondition1 = GroupUserDao.Properties.UserId.eq(userUid);
        QueryBuilder<GroupUser> queryBuilder = mGroupUserDao.queryBuilder();
        queryBuilder.where(whereCondition, whereCondition1);
        GroupUser queryUnique = queryBuilder.build().unique();
        return queryUnique;
    }

    /**
     * Loads every row and refreshes the cache with each; with more than 50 groups only the last 50
     * put stay cached, but the full list is returned.
     */
    public synchronized List<Group> getGroups() {
        GroupDao groupDao = DaoManager.getInstance().getGroupDao();
        List<Group> groups = groupDao.loadAll();
        for (Group group : groups) {
            groupCache.put(group.getId(), group);
        }
        return groups;
    }

    /**
     * Wraps one group in a list so subscribers get the same event type either way.
     */
    public void postGroup(Group group) {
        ArrayList<Group> groups = new ArrayList<>();
        groups.add(group);
        postGroups(groups);
    }

    public void postGroups(List<Group> groups) {
        EventBus.getDefault().post(GroupInfoEvent.getInstance(groups));
    }

    /**
     * Looks up the member row first, so a pair with no row deletes nothing.
     */
    public void removeGroupMember(long groupId, int userUid) {
        GroupUserDao mGroupUserDao = DaoManager.getInstance().getGroupUserDao();
        GroupUser groupUser = getGroupUserByUid(groupId, userUid);
        if (groupUser != null) {
            mGroupUserDao.delete(groupUser);
        }
    }

    /**
     * Held in memory only and never persisted; the same holds for the notice.
     */
    public void setChangeGroupName(String changeGroupName) {
        this.changeGroupName = changeGroupName;
    }

    /**
     * Writes memory and AppPrefs together so getGroupShowName still finds the list after a
     * restart.
     */
    public void setGroupNickNames(long gid, ArrayList<NickInfo> nickInfos) {
        groupNickNames.put(gid, nickInfos);
        AppPrefs.put(GROUP_NICK_KEY+"_"+gid, nickInfos);
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }
}
