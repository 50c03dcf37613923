package com.solrenor.lib.data;

/**
 * The chat that is open: its chat key, its title and whether it is a group or a chat room.
 */
public class ChatInfo {

    private long chatId;
    private boolean group;
    private String chatName;
    private boolean chatRoom;

    public ChatInfo(long chatId, boolean group, String chatName, boolean chatRoom) {
        this.chatId = chatId;
        this.group = group;
        this.chatName = chatName;
        this.chatRoom = chatRoom;
    }

    public long getChatId() {
        return chatId;
    }

    public boolean isGroup() {
        return group;
    }

    public String getChatName() {
        return chatName;
    }

    public boolean isChatRoom() {
        return chatRoom;
    }
}
