/*
 * Holds a match category with a numeric id and a display name, filled from JSON keys type_id and
 * type_name. It also declares four fixed integer codes as static constants.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class MatchType {

    /**
     * Companion has no members, so the four codes are read directly as MatchType.FOOTBALL and so
     * on.
     */
    public static final Companion Companion = new Companion(null);
    public static final int FOOTBALL = 1;
    public static final int BASKETBALL = 2;
    public static final int ESPORTS = 3;
    public static final int PLAYBACK = 4;

    /**
     * Gson reads and writes this under the key type_id, so renaming the Java field does not change
     * the JSON shape.
     */
    @SerializedName("type_id")
    private int id;
    @SerializedName("type_name")
    private String name;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
