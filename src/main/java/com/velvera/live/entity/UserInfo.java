/*
 * Holds a user's account data decoded from JSON by Gson and builds a styled balance text for
 * display. getMoneyString formats the decoded balance_loose amount into a two-size span and caches
 * it, and setMoney drops that cache so the next call rebuilds it from the new amount.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.live.R;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

@Keep
public final class UserInfo {

    private int balance;

    private String id;

    @SerializedName("balance_loose")
    private float money;
    private CharSequence moneyString;

    private String phone;

    private String portrait;

    @SerializedName("real_status")
    private int realStatus;

    @SerializedName("event_id")
    private String starMatch;

    private String token;

    private String username;

    public final int getBalance() {
        return this.balance;
    }

    public final String getId() {
        return this.id;
    }

    public final float getMoney() {
        return this.money;
    }

    /**
     * Rebuilt only when the cache is null or empty; a null SpannableBuilder leaves the cache null,
     * so the next call tries again.
     */
    public final CharSequence getMoneyString() {
        if (moneyString == null || moneyString.length() == 0) {
            String fixed = FunctionKt.toFixed(money, 2);
            SpannableBuilder spannableBuilder = SpannableBuilder.newInstance();
            if (spannableBuilder != null) {
                // Splits the two-decimal text at "." with no limit, so for "12.50" the integer
                // part is drawn at sp20 as "￥12" and ".50" at sp15, both in white; text without
                // "." adds only the integer part.
                List<String> strings = StringsKt.split(fixed, new String[]{"."}, false, 0);
                String integerPart = CollectionsKt.getOrNull(strings, 0);
                if (integerPart != null) {
                    spannableBuilder.appendText(R.dimen.sp20, R.color.white, "￥"+integerPart);
                }
                String fractionPart = CollectionsKt.getOrNull(strings, 1);
                if (fractionPart != null) {
                    spannableBuilder.appendText(R.dimen.sp15, R.color.white, "."+fractionPart);
                }
                moneyString = spannableBuilder.getResult();
            } else {
                moneyString = null;
            }
        }
        return moneyString;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final int getRealStatus() {
        return this.realStatus;
    }

    public final String getStarMatch() {
        return this.starMatch;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setBalance(int balance) {
        this.balance = balance;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMoney(float money) {
        this.money = money;
        // Clearing the cached text here is what makes getMoneyString reflect the new amount.
        this.moneyString = null;
    }

    /**
     * A value set here is returned as is until setMoney or an empty value causes a rebuild.
     */
    public final void setMoneyString(CharSequence moneyString) {
        this.moneyString = moneyString;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public final void setStarMatch(String starMatch) {
        this.starMatch = starMatch;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
