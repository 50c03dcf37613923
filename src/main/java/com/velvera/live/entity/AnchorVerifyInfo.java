/*
 * Holds the five text fields of an anchor verification entry (name, contact, union, hobby and
 * content) behind plain getters and setters with no checks. @Keep keeps the fields and accessors
 * under their declared names when the code is shrunk.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class AnchorVerifyInfo {
    /**
     * Every field starts as null, not empty, so code reading an unfilled entry must handle null.
     */
    private String name;
    private String contact;
    private String union;
    private String hobby;
    private String content;

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setContact(final String contact) {
        this.contact = contact;
    }

    public final String getUnion() {
        return this.union;
    }

    public final void setUnion(final String union) {
        this.union = union;
    }

    public final String getHobby() {
        return this.hobby;
    }

    public final void setHobby(final String hobby) {
        this.hobby = hobby;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(final String content) {
        this.content = content;
    }
}
