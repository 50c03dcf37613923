/*
 * A read-only Gson holder of two counts; both are boxed Integers, null when absent, and there are
 * no setters.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

/**
 * Reply of /app/hostZan; only the success of the call is used, the counts are read again through
 * HostZanInfo.
 */
@Keep
public final class HostZan {
    private Integer home_num;
    private Integer guest_num;

    public final Integer getHome_num() {
        return this.home_num;
    }

    public final Integer getGuest_num() {
        return this.guest_num;
    }
}
