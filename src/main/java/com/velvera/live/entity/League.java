/*
 * A league filled by Gson and partly by the client, identified by its id alone. Its equals and
 * hashCode use only the id, so lists and sets treat two copies with different counts, ticks or
 * matches as one league.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

/**
 * A competition (league): its id, name, logo and sport type (1 football, 2 basketball, set by the
 * client), the number of matches counted for it, whether it is ticked in a picker, and its matches
 * when a list groups them. Two leagues are the same competition when their ids are equal.
 */
@Keep
public final class League {
    private String id;
    private String name;
    private String logo;
    /**
     * A plain int, so a reply without it gives 0, which is neither 1 nor 2 until the client sets
     * it.
     */
    private int type;
    private int count;
    /**
     * transient keeps checked out of Gson, so the tick is local UI state: false after parsing and
     * never serialised.
     */
    private transient boolean checked;
    /**
     * Null when the reply has no matches; the getter and setter pass the list through as is.
     */
    private List<Match> match;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final List<Match> getMatch() {
        return this.match;
    }

    public final void setMatch(List<Match> match) {
        this.match = match;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof League)) return false;
        // equals ignores name, count and checked, so indexOf or contains finds a league by id even
        // with another tick or count, and null ids match each other.
        return Objects.equals(id, ((League) other).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
