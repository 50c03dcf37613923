/*
 * Keeps in memory the friend applications, blocked users and aliases, and reads and writes users
 * through the user DAO with a 100-entry LruCache in front. The lists and the map are plain
 * collections with no locking; only getChatUser is synchronized. Adding users writes both the
 * cache and the database, so later getChatUser calls can be served from memory.
 */
package com.solrenor.lib.db;

import org.greenrobot.greendao.AbstractDao;

import androidx.collection.LruCache;

import com.solrenor.lib.entity.FriendApply;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.entity.UserDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserManager {

    private final static UserManager userManager = new UserManager();

    public static UserManager getInstance() {
        return userManager;
    }

    /**
     * getApplyFriendList returns this same list, so callers see later additions and can change it.
     */
    private final List<FriendApply> applyFriendList = new ArrayList<>();


    /**
     * addBlackUser keeps ids unique here, so removeBlackUser only needs to drop the first match.
     */
    private final List<User> blackUserList = new ArrayList<>();

    private final HashMap<Integer,String> aliasList = new HashMap<>();


    /**
     * Holds up to 100 users by id; past that the least recently used entries are evicted.
     */
    private final LruCache<Long, User> userCache = new LruCache<>(100);

    public void addApplyFriend(FriendApply friendApply) {
        applyFriendList.add(friendApply);
    }

    public void clearApplyFriends() {
        applyFriendList.clear();
    }

    public boolean isBlackUser(int uid) {
        for (int i = 0; i < blackUserList.size(); i++) {
            if (blackUserList.get(i).getId() == uid) {
                return true;
            }
        }
        return false;
    }

    public void addBlackUser(User user) {
        boolean find = false;
        for(User temp:blackUserList){
            if(temp.getId() == user.getId()){
                find = true;
                break ;
            }
        }
        if(!find){
            blackUserList.add(user);
        }
    }



    /**
     * Checks each incoming user against the growing list, so repeated ids within userList are
     * added only once.
     */
    public void addBlackUser(List<User> userList) {
        for(User user:userList){
            boolean find = false;
            for(User temp:blackUserList){
                if(temp.getId() == user.getId()){
                    find = true;
                    break ;
                }
            }
            if(!find){
                blackUserList.add(user);
            }
        }
    }


    public void removeBlackUser(int uid) {
        for (int i = 0; i < blackUserList.size(); i++) {
            if (blackUserList.get(i).getId() == uid) {
                blackUserList.remove(i);
                break;
            }
        }
    }


    /**
     * URLs follow the database result order rather than uidList order, and unknown uids produce no
     * entry, so positions need not line up with the input.
     */
    public List<String> getUserHeadUrls(List<Integer> uidList){
        AbstractDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();
        qb.where(UserDao.Properties.Id.in(uidList));
        List<User> userList = qb.build().list();

        List<String> urlList = new ArrayList<>();
        for(User gf:userList){
            urlList.add(gf.getHeadUrl());
        }
        return urlList;
    }

    public List<FriendApply> getApplyFriendList() {
        return applyFriendList;
    }

    public void addAlias(int uid,String alias){
        aliasList.put(uid,alias);
    }

    public void clearAlias(){
        aliasList.clear();
    }

    public String getAlias(int uid){
        return  aliasList.get(uid);
    }

    /**
     * Serves from the cache first, then loads from the DAO. Only found users with a positive uid
     * are cached, and misses are not remembered, so a missing user is queried again on every call.
     */
    public synchronized User getChatUser(long uid) {

        User tempUser = userCache.get(uid);
       if(tempUser != null){
            return tempUser;
        }

        User user = DaoManager.getInstance().getUserDao().load(uid);
        if(user!=null&&uid>0){
            userCache.put(uid,user);
        }

        return user;

    }


    public void addOrUpdateUser(User user) {
        if(user == null){
            return;
        }
        // The cache is updated before the database write, so getChatUser returns the new object
        // immediately.
        userCache.put(user.getId(),user);
        DaoManager.getInstance().getUserDao().insertOrReplaceInTx(user);
    }

    public void addOrUpdateUser(List<User> userList) {
        // A null or empty list is a no-op; otherwise all users are cached, then written in one
        // transaction.
        if(userList != null && userList.size() > 0){
            for(User user:userList){
                userCache.put(user.getId(),user);
            }
            DaoManager.getInstance().getUserDao().insertOrReplaceInTx(userList);
        }
    }

}
