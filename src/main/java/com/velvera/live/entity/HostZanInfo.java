/*
 * Holds three boxed integers read from JSON through Gson, each bound to its snake_case key by
 * SerializedName and exposed through plain getters and setters.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

public final class HostZanInfo {

    /**
     * Integer rather than int, so a key absent from the payload leaves null instead of 0, and
     * callers must check before unboxing.
     */
    @SerializedName(value = "guest_num")
    private Integer guest_num;
    @SerializedName(value = "home_num")
    private Integer home_num;
    @SerializedName(value = "type")
    private Integer type;

    public final Integer getGuest_num() {
        return this.guest_num;
    }

    public final Integer getHome_num() {
        return this.home_num;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setGuest_num(Integer num) {
        this.guest_num = num;
    }

    public final void setHome_num(Integer num) {
        this.home_num = num;
    }

    public final void setType(Integer num) {
        this.type = num;
    }
}
