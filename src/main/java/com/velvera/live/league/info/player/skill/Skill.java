/*
 * Immutable holder of three strings fixed by the constructor and read back through getters.
 * Nothing checks or defaults them, so a null passed in comes back as null.
 */
package com.velvera.live.league.info.player.skill;

/**
 * One row of a player's technical statistics: the group it is listed under, its label and the
 * value shown.
 */
public final class Skill {
    private final String group;
    private final String name;
    private final String value;

    public Skill(String group, String name, String value) {
        this.group = group;
        this.name = name;
        this.value = value;
    }

    public final String getGroup() {
        return this.group;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
