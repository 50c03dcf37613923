/*
 * Carries a single message string that is never null through the setter; it starts empty.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Msg {
    private String msg = "";

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }
}
