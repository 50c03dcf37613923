/*
 * Groups competitions under an index and a name for display. Index and name are fixed at
 * construction, where a null name throws, while the competitions list may be null and can be
 * replaced later. COMPETITION_1 is a shared name constant, and the Companion object has no
 * members.
 */
package com.velvera.live.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CompetitionGroup {

    public static final String COMPETITION_1 = "一级赛事";
    public static final Companion Companion = new Companion(null);

    private List<Competition> competitions;
    private final int index;
    private final String name;

    public CompetitionGroup(int index, String name, List<Competition> competitions) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.index = index;
        this.name = name;
        this.competitions = competitions;
    }

    public final List<Competition> getCompetitions() {
        return this.competitions;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCompetitions(List<Competition> list) {
        this.competitions = list;
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
