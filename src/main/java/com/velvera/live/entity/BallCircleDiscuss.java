/*
 * Describes one comment: bid and comment_id, content, head and name strings, a display time,
 * create and update times, a like count, a liked flag and a comment count. String fields start
 * non-null and all ints start at 0. Setters overwrite values without any checks.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class BallCircleDiscuss {
    /**
     * Both ids are ints that start at 0, so an unset id reads as 0 rather than null.
     */
    private int bid;
    private int comment_id;
    @SerializedName("comment_num")
    private int comment_num;
    @SerializedName("content")
    private String content = "";
    /**
     * create_time and update_time are plain ints here, while BallCircle holds create_time as a
     * boxed Integer.
     */
    @SerializedName("create_time")
    private int create_time;
    @SerializedName("head")
    private String head = "";
    private String name = "";
    /**
     * Defaults to the same fixed text as BallCircle.time when the payload gives none.
     */
    @SerializedName("time")
    private String time = "1小时前发布";
    @SerializedName("update_time")
    private int update_time;
    /**
     * zan keeps its key name here, while BallCircle maps the same key to likes.
     */
    @SerializedName("zan")
    private int zan;

    @SerializedName("is_zan")
    private int is_zan;

    public final int getBid() {
        return bid;
    }

    public final void setBid(final int bid) {
        this.bid = bid;
    }

    public final int getComment_id() {
        return comment_id;
    }

    public final void setComment_id(final int comment_id) {
        this.comment_id = comment_id;
    }

    public final int getComment_num() {
        return comment_num;
    }

    public final void setComment_num(final int comment_num) {
        this.comment_num = comment_num;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final int getCreate_time() {
        return create_time;
    }

    public final void setCreate_time(final int create_time) {
        this.create_time = create_time;
    }

    public final String getHead() {
        return head;
    }

    public final void setHead(final String str) {
        this.head = str;
    }

    public final String getName() {
        return name;
    }

    public final void setName(final String str) {
        this.name = str;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(final String time) {
        this.time = time;
    }

    public final int getUpdate_time() {
        return update_time;
    }

    public final void setUpdate_time(final int update_time) {
        this.update_time = update_time;
    }

    public final int getZan() {
        return zan;
    }

    public final void setZan(final int zan) {
        this.zan = zan;
    }

    /**
     * Returns the liked flag as an int. The reader and writer are named is_zan() and set_zan(),
     * matching BallCircle.
     */
    public final int is_zan() {
        return is_zan;
    }

    public final void set_zan(final int is_zan) {
        this.is_zan = is_zan;
    }
}
