/*
 * Carries the login result that Gson reads from JSON: a customer id, a token, a fastkey, an H5
 * url, an optional free id and an identifier string, each behind a plain getter and setter.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginInfo {
    @SerializedName("customer_id")
    private long id;
    @SerializedName("token")
    private String token;
    @SerializedName("fastkey")
    private String fastkey;
    @SerializedName("score_h5_url")
    private String score_h5_url;
    /**
     * A boxed Integer, so an absent free_id stays null and can be told apart from 0.
     */
    @SerializedName("free_id")
    private Integer free_id;
    /**
     * Starts as "" and setIdentifier rejects null, so setter calls never store null here.
     */
    @SerializedName("identifier")
    private String identifier = "";

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getFastkey() {
        return this.fastkey;
    }

    public final void setFastkey(String fastkey) {
        this.fastkey = fastkey;
    }

    public final String getScore_h5_url() {
        return this.score_h5_url;
    }

    public final void setScore_h5_url(String score_h5_url) {
        this.score_h5_url = score_h5_url;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final void setIdentifier(String identifier) {
        Intrinsics.checkNotNullParameter(identifier, "<set-?>");
        this.identifier = identifier;
    }

    public final Integer getFree_id() {
        return this.free_id;
    }

    public final void setFree_id(Integer free_id) {
        this.free_id = free_id;
    }
}
