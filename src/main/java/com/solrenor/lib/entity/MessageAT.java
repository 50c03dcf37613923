/*
 * Read-only holder: only getters are declared and nothing here assigns the fields, so until they
 * are filled from outside, content and uids are null and atAll is 0.
 */
package com.solrenor.lib.entity;

import java.util.List;

/**
 * Content of an @-message (type 16): the text, atAll == 1 when everyone is mentioned, and the
 * mentioned uids otherwise.
 */
public class MessageAT {

    private String content;
    private int atAll;
    private List<Integer> uids;

    public String getContent() {
        return content;
    }

    public int getAtAll() {
        return atAll;
    }

    public List<Integer> getUids() {
        return uids;
    }
}
