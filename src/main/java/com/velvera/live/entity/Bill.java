/*
 * Represents one wallet bill from a Gson response. Id, amount, type and a seconds-based timestamp
 * come from JSON, while year, month, day, icon and title are transient display fields derived on
 * demand. getDate must be called with a Calendar before getYear, getMonth or getDay return
 * anything but 0.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.live.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

@Keep
public final class Bill {


    private long addTime;
    private transient int day;
    private transient int icon;
    private String id;
    @SerializedName("bill_money")
    private float money;
    private transient int month;
    private transient String title;
    @SerializedName("bill_type")
    private int type;
    private transient int year;

    public Bill() {
    }

    public final long getAddTime() {
        return this.addTime;
    }

    // addTime is in seconds; fills year, month (1-based) and day from it.
    public final void getDate(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // The fields read (YEAR, MONTH and DAY_OF_MONTH) follow the calendar's own time zone, so
        // the same addTime can fall on different days in different zones.
        calendar.setTimeInMillis(this.addTime * 1000);
        this.year = calendar.get(1);
        this.month = calendar.get(2) + 1;
        this.day = calendar.get(5);
    }

    public final int getDay() {
        return this.day;
    }

    public final int getIcon() {
        int i = this.icon;
        // Zero means not yet computed. Types other than 1 resolve back to 0, so they recompute on
        // every call, and callers must treat 0 as no icon.
        if (i == 0) {
            this.icon = this.type == 1 ? R.mipmap.ic_wallet_coin : 0;
        }
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final float getMoney() {
        return this.money;
    }

    public final int getMonth() {
        return this.month;
    }

    public final String getTitle() {
        // A null or empty title triggers the default, while a non-empty title set through setTitle
        // is kept.
        if (this.title == null || this.title.length() == 0) {
            this.title = this.type == 1 ? "账单类型" : "未知";
        }
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final int getYear() {
        return this.year;
    }

    public final void setAddTime(long j) {
        this.addTime = j;
    }

    public final void setDay(int i) {
        this.day = i;
    }

    public final void setIcon(int i) {
        this.icon = i;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setMoney(float f) {
        this.money = f;
    }

    public final void setMonth(int i) {
        this.month = i;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setYear(int i) {
        this.year = i;
    }
}
