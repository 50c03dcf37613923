/*
 * Process-wide static cache of chat rooms keyed by room key and of users matched by id, shared by
 * every caller with no locking. The lists and map are returned or exposed directly, so callers see
 * and change the live collections.
 */
package app.chat;

import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChatRoomCache {
    public static List<User> users = new LinkedList<>();
    public static HashMap<Integer, ChatRoom> rooms = new HashMap<>();

    public static void addRoom(ChatRoom room) {
        // A room with an existing key replaces the stored one.
        rooms.put(room.getRoomKey(), room);
    }

    public static void addOrUpdateUser(User user) {
        boolean exists = false;
        // Every entry with a matching id is overwritten, and the user is appended only when none
        // matched.
        for(int i = 0; i < users.size(); i ++) {
            if(users.get(i).getId() == user.getId()) {
                users.set(i, user);
                exists = true;
            }
        }
        if(!exists)
            users.add(user);
    }

    public static ChatRoom getRoom(int roomKey) {
        return rooms.get(roomKey);
    }

    public static void clearRooms() {
        rooms.clear();
    }

    public static void clearUsers() {
        users.clear();
    }

    public static List<ChatRoom> getAllRooms() {
        // Builds a new list in the map's iteration order, which a HashMap does not fix.
        List<ChatRoom> allRooms = new ArrayList<>();
        for (int roomKey : rooms.keySet()) {
            allRooms.add(rooms.get(roomKey));
        }
        return allRooms;
    }

    public static List<User> getUsers()
    {
        return users;
    }

    public static void removeUser(int uid) {
        for(int i = 0; i < users.size(); i ++) {
            if(users.get(i).getId() == uid) {
                users.remove(i);
            }
        }
    }
}
