/*
 * Holds schedule data that Gson reads from JSON: a list of MatchTab entries, a map from date
 * string to an int, and a list of Match items.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public final class MatchList {
    private List<MatchTab> class_list;
    private Map<String, Integer> date_list;
    private List<Match> list;



    /**
     * Starts with empty collections, so keys that the JSON omits leave empty values rather than
     * null. The LinkedHashMap keeps date entries in the order they are put in.
     */
    public MatchList() {
        this.class_list = new ArrayList();
        this.date_list = new LinkedHashMap();
        this.list = new ArrayList();
    }

    public final List<MatchTab> getClass_list() {
        return this.class_list;
    }

    public final void setClass_list(List<MatchTab> class_list) {
        Intrinsics.checkNotNullParameter(class_list, "<set-?>");
        this.class_list = class_list;
    }

    public final Map<String, Integer> getDate_list() {
        return this.date_list;
    }

    /**
     * Unlike the other two setters, this one has no null check, so date_list can be set to null.
     */
    public final void setDate_list(Map<String, Integer> date_list) {
        this.date_list = date_list;
    }

    public final List<Match> getList() {
        return this.list;
    }

    public final void setList(List<Match> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }


}
