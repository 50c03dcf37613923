/*
 * Pairs a list of Integer values with a content string. Both setters store the given reference as
 * is, so a shared list stays shared.
 */
package com.solrenor.lib.data;

import java.util.ArrayList;

public class MessageChannel {
    private ArrayList<Integer> channel;
    private String content;

    public ArrayList<Integer> getChannel() {
        return this.channel;
    }

    public String getContent() {
        return this.content;
    }

    public void setChannel(ArrayList<Integer> channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
