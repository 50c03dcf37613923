/*
 * Holds one task entry from JSON (its id, name, icon, coin amount, sort position and status) plus
 * four String constants for task kinds.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Task {
    /**
     * Companion has no members; the constants are static fields on Task itself, so code uses
     * Task.CHAT and so on, and Gson skips static fields when parsing.
     */
    public static final Companion Companion = new Companion(null);
    public static final String CHAT = "3";
    public static final String INVITE = "4";
    public static final String LOGIN = "1";
    public static final String SUBSCRIBE_MATCH = "2";
    /**
     * coin is filled from task_virtual_currency and name from task_name; id and sort carry no
     * annotation, so their keys are the field names.
     */
    @SerializedName("task_virtual_currency")
    private int coin;
    @SerializedName("task_icon")
    private String icon;
    private String id;
    @SerializedName("task_name")
    private String name;
    private int sort;
    /**
     * status is the raw int from task_status, or 0 when the key is absent.
     */
    @SerializedName("task_status")
    private int status;


    /**
     * The public constructor takes an unused marker argument and only delegates to the private
     * one; it is the one used to create the Companion field above.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final int getCoin() {
        return this.coin;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
