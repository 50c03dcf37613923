/*
 * Holds the copy message's fields as public members. Only content has a getter, so id is read
 * directly from the field.
 */
package com.solrenor.lib.data;

/**
 * Content of a copy message (type 10013): the text shown and, in id, the text the copy button puts
 * on the clipboard.
 */
public class MessageCopy {

    public String content;
    public String id;

    public String getContent() {
        return content;
    }
}
