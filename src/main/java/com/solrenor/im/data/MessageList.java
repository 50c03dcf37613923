package com.solrenor.im.data;

import com.solrenor.lib.entity.Message;

import java.util.List;

/**
 * A list of messages that travels between screens as JSON.
 */
public class MessageList {

    private List<Message> list;

    public MessageList() {
    }

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
