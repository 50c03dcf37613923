/*
 * Mutable bean for one search result row, with id, title, avatar URLs, keyword, content and
 * display flags, all set and read through plain accessors. Every field starts with a usable
 * default, so a fresh instance never returns null until a setter is handed null.
 */
package com.solrenor.im.entity;

import java.util.ArrayList;
import java.util.List;

public final class SearchAll {

    /**
     * Starts at 1, not 0, so a row whose type is never set reads as type 1.
     */
    private int type = 1;

    private long conversationId;

    private long messageId;

    /**
     * The title, keyword and content strings start empty rather than null, so callers can use them
     * directly.
     */
    private String titleName = "";

    /**
     * Each instance gets its own empty list, so rows never share one avatar list by default.
     */
    private List<String> headUrls = new ArrayList<>();

    private int chatNumber;

    private boolean isGroups;

    private String keyWord = "";

    private String content = "";

    private boolean isSelected;


    private boolean showGroupName;

    public final int getChatNumber() {
        return chatNumber;
    }

    public final String getContent() {
        return content;
    }

    public final long getConversationId() {
        return conversationId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this row's avatar list.
     */
    public final List<String> getHeadUrls() {
        return headUrls;
    }

    public final String getKeyWord() {
        return keyWord;
    }

    public final long getMessageId() {
        return messageId;
    }

    public final boolean getShowGroupName() {
        return showGroupName;
    }

    public final String getTitleName() {
        return titleName;
    }

    public final int getType() {
        return type;
    }

    public final boolean isGroups() {
        return isGroups;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setChatNumber(int chatNumber) {
        this.chatNumber = chatNumber;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public final void setGroups(boolean isGroups) {
        this.isGroups = isGroups;
    }

    /**
     * Stores the given list reference as is; null is accepted and is then what the getter returns.
     */
    public final void setHeadUrls(List<String> headUrls) {
        this.headUrls = headUrls;
    }

    public final void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public final void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setShowGroupName(boolean showGroupName) {
        this.showGroupName = showGroupName;
    }

    public final void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
