/*
 * Tags one entry of a competition library list with a type code (TODAY, HOT, AREA or TITLE), an
 * untyped node and an optional title, all fixed at construction.
 */
package com.velvera.live.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompetitionLibrary {

    public static final int TODAY = 1;
    public static final int HOT = 2;
    public static final int AREA = 3;
    public static final int TITLE = 4;
    public static final Companion Companion = new Companion(null);


    private final int type;
    /**
     * Declared as Object, so the caller must check its concrete type before casting.
     */
    private final Object node;
    private final String title;


    public CompetitionLibrary(int i, Object obj, String str) {
        this.type = i;
        this.node = obj;
        this.title = str;
    }

    // Bit 2 of the mask defaults node to null, bit 4 defaults title to null.
    public CompetitionLibrary(int i, Object obj, String str, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Only the two mask bits are read: mask 6 builds (type, null, null), mask 0 keeps both
        // arguments, and the marker argument is ignored.
        this(i, (i2 & 2) != 0 ? null : obj, (i2 & 4) != 0 ? null : str);
    }

    public final Object getNode() {
        return this.node;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
