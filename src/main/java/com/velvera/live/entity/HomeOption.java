/*
 * A home tab entry filled by Gson. type is a boxed Integer, so a missing key reads as null, and
 * callers must check it before unboxing.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

/**
 * A tab of the home page (app/encryptionHomeOptionType): its name and the live list type it shows.
 */
@Keep
public final class HomeOption {
    private String name;
    private Integer type;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
