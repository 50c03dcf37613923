/*
 * getInstance creates a new event that pairs the room key with the message number, so a receiver
 * gets both values needed to identify the deleted message.
 */
package com.solrenor.lib.event;

/**
 * Carries the chat room and the number of the message an admin deleted in it.
 */
public class ChatRoomDelMsgEvent {

    public int roomKey = 0;
    public int msgNo = 0;

    private ChatRoomDelMsgEvent(int roomKey, int msgNo) {
        this.roomKey = roomKey;
        this.msgNo = msgNo;
    }

    public static ChatRoomDelMsgEvent getInstance(int roomKey, int msgNo) {
        return new ChatRoomDelMsgEvent(roomKey, msgNo);
    }
}
