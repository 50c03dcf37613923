/*
 * Describes one recharge option: an id, a money amount, and the virtual currency credited, which
 * is read from the virtual_currency key into coin. Both amounts are floats that default to 0 when
 * missing.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Charge {

    @SerializedName("virtual_currency")
    private float coin;
    private String id;
    private float money;


    public final float getCoin() {
        return this.coin;
    }

    public final String getId() {
        return this.id;
    }

    public final float getMoney() {
        return this.money;
    }

    public final void setCoin(float f) {
        this.coin = f;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setMoney(float f) {
        this.money = f;
    }
}
