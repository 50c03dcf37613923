/*
 * Builds a friend list without the entry whose id equals UserData.INSTANCE.getCustomUid(), then
 * sorts it by first letter. The static sortUsers comparator is also used by MemberListEvent, and
 * it sorts its argument in place.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendListEvent {
    public List<User> friendList;

    private FriendListEvent(List<User> friendList) {
        //过滤全选用户
        int customUid = UserData.INSTANCE.getCustomUid();
        // A new list is filled, so the caller's list is neither filtered nor reordered; a null
        // friendList throws on size().
        List<User> list = new ArrayList<>();
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getId() != customUid) {
                list.add(friendList.get(i));
            }
        }
        this.friendList = sortUsers(list);
    }

    public static FriendListEvent getInstance(List<User> friendList) {
        FriendListEvent event = new FriendListEvent(friendList);
        return event;
    }

    //字母按照ASCII的大小升序排列，“#”排在字母后面
    public static List<User> sortUsers(List<User> userList) {

        //先根据名字最左端第一个字母排序
        Collections.sort(userList, new Comparator<User>() {
            // Letters come first, compared with compareTo, and "#" comes after them: "A" vs "#"
            // gives -1 and "#" vs "A" gives 1. The first check compares references, so it returns
            // 0 early only for the same String object or two nulls.
            @Override
            public int compare(final User user1, final User user2) {
                //优化
                if (user1.getFirstLetter() == user2.getFirstLetter())
                    return 0;

                //字母区排在#区之前
                if ("#".equals(user2.getFirstLetter()) && "#".equals(user1.getFirstLetter())) {
                    return 0;//如果2个字母都是#，那么两个足够相等

                } else if ("#".equals(user2.getFirstLetter()) && !"#".equals(user1.getFirstLetter())) {
                    return -1;//例如 e前面是字母，e#前面是#区，所以e<e#

                } else if (!"#".equals(user2.getFirstLetter()) && "#".equals(user1.getFirstLetter())) {
                    return 1;//例如 助前面是#区，贾前面是字母区，所以助>贾

                } else {
                    if (user1.getFirstLetter() == null) {
                        return -1;//user1是空的,前面排序
                    } else if (user2.getFirstLetter() == null) {
                        return 1;//user2为空，后面排序
                    } else {
                        return user1.getFirstLetter().compareTo(user2.getFirstLetter());
                    }
                }
            }
        });


        // Returns the same list object that was passed in, now reordered.
        return userList;
    }
}
