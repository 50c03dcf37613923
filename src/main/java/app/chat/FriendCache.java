/*
 * One shared instance keeps the friends in a LinkedHashMap keyed by user id, so getFriends returns
 * them in the order they were first put, and replacing a friend keeps its place. Every read and
 * write of the map, ownerUid and version takes the instance's lock. The database writes in putUser
 * and storeFullList run after that lock is released. A full reload runs clear, then addUser for
 * each friend, then storeFullList.
 */
package app.chat;

import app.core.AppUtils;

import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's friends, in the order the server listed them. A full friend list arrives in
 * pages (clear on the first, addUser for each friend, reset on the last); the incremental list asks
 * for the changes since version, the server time of the last complete list.
 */
public class FriendCache {

    private static final FriendCache instance = new FriendCache();

    private final Map<Long, User> friends = new LinkedHashMap<>();
    /** The user the loaded full list belongs to; 0 until one was loaded. */
    private long ownerUid;
    private int version;

    public static FriendCache getInstance() {
        return instance;
    }

    /** A copy, so callers may keep it while the cache changes. */
    public synchronized List<User> getFriends() {
        return new ArrayList<>(friends.values());
    }

    public synchronized User getFriend(int uid) {
        // The map's keys are Long, so the int is widened first. Passed as it is, it would be boxed
        // as an Integer, which never equals a Long key, so the lookup would always give null.
        return friends.get((long) uid);
    }

    /**
     * Adds or replaces the friend; with save, the user row is also written to the local database.
     */
    public void putUser(User user, boolean save) {
        synchronized (this) {
            friends.put(user.getId(), user);
        }
        // The database write runs outside the lock, so a slow write does not hold up readers of
        // the cache.
        if (save) {
            UserManager.getInstance().addOrUpdateUser(user);
        }
    }

    /**
     * Adds a friend of the full list being loaded; storeFullList() stores the list once it is
     * complete.
     */
    public synchronized void addUser(User user) {
        friends.put(user.getId(), user);
    }

    public synchronized void removeFriend(long uid) {
        friends.remove(uid);
    }

    public synchronized void removeFriendId(long uid) {
        friends.remove(uid);
    }

    /** Forgets every friend, before the first page of a full list. */
    public synchronized void clear() {
        friends.clear();
    }

    /**
     * The full list is complete: its users are written to the local database and the incremental
     * version starts again from now.
     */
    public void storeFullList() {
        // Works on a snapshot, so the database write needs no lock. A friend added after this line
        // is not part of this write.
        List<User> users = getFriends();
        UserManager.getInstance().addOrUpdateUser(users);
        synchronized (this) {
            // version stays 0 until the first complete list has been stored.
            version = AppUtils.getServerTime();
        }
    }

    public synchronized long getOwnerUid() {
        return ownerUid;
    }

    public synchronized void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    public synchronized int getVersion() {
        return version;
    }
}
