/*
 * getInstance wraps the message list by reference in a new event; the messages keep whatever order
 * the sender built, since nothing here sorts them.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Message;
import java.util.List;

/**
 * Carries the recent messages of a chat room that was joined.
 */
public class ChatRoomHistoryMsgEvent {

    public List<Message> messageList = null;

    private ChatRoomHistoryMsgEvent(List<Message> messageList) {
        this.messageList = messageList;
    }

    public static ChatRoomHistoryMsgEvent getInstance(List<Message> messageList) {
        return new ChatRoomHistoryMsgEvent(messageList);
    }
}
