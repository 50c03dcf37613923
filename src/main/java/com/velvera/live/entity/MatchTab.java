/*
 * Describes one competition tab that Gson reads from JSON: a competition id, a match type, a
 * platform type, and full and short name strings.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MatchTab {
    private int competition_id;
    private int match_type;
    private String name_zh;
    private String short_name_zh;
    private int platform_type;

    /**
     * Both names start as "" and their setters reject null, so setter calls never leave them null;
     * the three ints read 0 when absent.
     */
    public MatchTab() {
        this.name_zh = "";
        this.short_name_zh = "";
    }

    public final int getCompetition_id() {
        return this.competition_id;
    }

    public final void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public final String getName_zh() {
        return this.name_zh;
    }

    public final void setName_zh(String name_zh) {
        Intrinsics.checkNotNullParameter(name_zh, "<set-?>");
        this.name_zh = name_zh;
    }

    public final int getPlatform_type() {
        return this.platform_type;
    }

    public final void setPlatform_type(int platform_type) {
        this.platform_type = platform_type;
    }

    public final String getShort_name_zh() {
        return this.short_name_zh;
    }

    public final void setShort_name_zh(String short_name_zh) {
        Intrinsics.checkNotNullParameter(short_name_zh, "<set-?>");
        this.short_name_zh = short_name_zh;
    }

    public final int getMatch_type() {
        return this.match_type;
    }

    public final void setMatch_type(int match_type) {
        this.match_type = match_type;
    }
}
