/*
 * One company's row of odds, carrying a company id and name plus initial and live values stored as
 * comma-separated strings. getCompanyName prefers the stored name and falls back to a fixed id
 * table, while getInitial_2 and getRealTime split the raw strings into lists.
 */
package com.velvera.live.entity;

import java.util.List;

import kotlin.text.StringsKt;

public final class IndexItem {
    private Integer company_id;
    private String company_name;
    /**
     * initial has no setter, so only reflection fills it.
     */
    private String initial;
    private String realtime;

    public final String getCompanyName() {
        Integer num;
        String str = this.company_name;
        CharSequence charSequence = str;
        // A null or empty company_name triggers the fallback; any non-empty name, even whitespace,
        // is returned as is.
        if (!(charSequence == null || charSequence.length() == 0)) {
            str = this.company_name;
        } else {
            num = this.company_id;
            // Same table as Index.getCompanyName: ids 2 to 19, 21 and 22 each give a fixed name,
            // and null or any other id, such as 20, gives the empty string.
            str = (num == null || num.intValue() != 2) ? (num == null || num.intValue() != 3) ? (num == null || num.intValue() != 4) ? (num == null || num.intValue() != 5) ? (num == null || num.intValue() != 6) ? (num == null || num.intValue() != 7) ? (num == null || num.intValue() != 8) ? (num == null || num.intValue() != 9) ? (num == null || num.intValue() != 10) ? (num == null || num.intValue() != 11) ? (num == null || num.intValue() != 12) ? (num == null || num.intValue() != 13) ? (num == null || num.intValue() != 14) ? (num == null || num.intValue() != 15) ? (num == null || num.intValue() != 16) ? (num == null || num.intValue() != 17) ? (num == null || num.intValue() != 18) ? (num == null || num.intValue() != 19) ? (num == null || num.intValue() != 21) ? (num == null || num.intValue() != 22) ? "" : "平博" : "188" : "竞彩官方" : "Fun88" : "18Bet" : "盈禾" : "利记" : "12bet" : "Inter wetten" : "EuroBet" : "韦德" : "易胜博" : "威廉希尔" : "SNAI" : "澳彩" : "明陞" : "立博" : "10BET" : "皇冠" : "BET365";
        }
        return str;
    }

    public final Integer getCompany_id() {
        return this.company_id;
    }

    public final String getCompany_name() {
        return this.company_name;
    }

    public final String getInitial() {
        return this.initial;
    }

    public final List<String> getInitial_2() {
        String str = this.initial;
        // Splits on every comma with no limit and keeps empty pieces: "1.9,2.5,1.8" gives three
        // strings, "1.9,,1.8" keeps an empty middle item and "" gives one empty string, while a
        // null field gives null rather than an empty list.
        return str == null ? null : StringsKt.split(str, new String[]{","}, false, 0);
    }

    public final List<String> getRealTime() {
        String str = this.realtime;
        return str == null ? null : StringsKt.split(str, new String[]{","}, false, 0);
    }

    public final String getRealtime() {
        return this.realtime;
    }

    public final void setCompany_id(Integer num) {
        this.company_id = num;
    }

    public final void setCompany_name(String str) {
        this.company_name = str;
    }

    public final void setRealtime(String str) {
        this.realtime = str;
    }
}
