package com.solrenor.lib.data;

/**
 * One emoji of the face panel; filter is the token inserted into the text, such as "[smile]".
 */
public class Emoji {

    private String filter;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
