/*
 * Describes one post: name, title, info, tag, content, cover, an image list, like and comment
 * counts, a liked flag, and sort, status and create_time values. Fields map to JSON keys through
 * @SerializedName, and several keys differ from the field names (zan to likes, img_list to imgs,
 * head to cover). Field initializers and the constructor give every String a non-null starting
 * value and set the Integer fields to 0, but the setters accept null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class BallCircle {
    private int id;

    @SerializedName("name")
    private String name = "";

    /**
     * likes is filled from the zan key, while the liked flag next to it keeps the key name is_zan.
     */
    @SerializedName("zan")
    private int likes;

    /**
     * An int flag rather than a boolean. Its reader is is_zan() and its writer is set_zan(), so
     * neither follows the usual get and set naming.
     */
    @SerializedName("is_zan")
    private int is_zan;

    @SerializedName("comment_num")
    private int comment_num;

    @SerializedName("tag")
    private String tag = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("info")
    private String info = "";

    /**
     * Starts as an empty ArrayList, and the getter returns that same list, so callers can add to
     * it without a null check unless setImgs has stored null.
     */
    @SerializedName("img_list")
    private ArrayList<String> imgs = new ArrayList<>();

    /**
     * A fixed default text stays in place when the payload has no time. It is not derived from
     * create_time.
     */
    @SerializedName("time")
    private String time = "1小时前发布";

    private String content;

    @SerializedName("head")
    private String cover;

    /**
     * sort, status and create_time are boxed Integer, so their setters can store null, although
     * the constructor sets each one to 0.
     */
    @SerializedName("sort")
    private Integer sort;

    @SerializedName("status")
    private Integer status;

    @SerializedName("create_time")
    private Integer create_time;

    /**
     * Sets the starting values for content, cover and the three Integer fields. cover gets a fixed
     * default image address.
     */
    public BallCircle() {
        sort = 0;
        status = 0;
        create_time = 0;
        content = "";
        cover = "https://cdn.example/2021-08-13/102005-screenshot-17-46-34-2560x1440.jpg";
    }

    public final int getComment_num() {
        return comment_num;
    }

    public final String getContent() {
        return content;
    }

    public final String getCover() {
        return cover;
    }

    public final Integer getCreate_time() {
        return create_time;
    }

    public final int getId() {
        return id;
    }

    public final ArrayList<String> getImgs() {
        return imgs;
    }

    public final String getInfo() {
        return info;
    }

    public final int getLikes() {
        return likes;
    }

    public final String getName() {
        return name;
    }

    public final Integer getSort() {
        return sort;
    }

    public final Integer getStatus() {
        return status;
    }

    public final String getTag() {
        return tag;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final int is_zan() {
        return is_zan;
    }

    public final void setComment_num(final int comment_num) {
        this.comment_num = comment_num;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final void setCover(final String cover) {
        this.cover = cover;
    }

    public final void setCreate_time(final Integer create_time) {
        this.create_time = create_time;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setImgs(final ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public final void setInfo(final String info) {
        this.info = info;
    }

    public final void setLikes(final int likes) {
        this.likes = likes;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setSort(final Integer sort) {
        this.sort = sort;
    }

    public final void setStatus(final Integer status) {
        this.status = status;
    }

    public final void setTag(final String tag) {
        this.tag = tag;
    }

    public final void setTime(final String time) {
        this.time = time;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void set_zan(final int is_zan) {
        this.is_zan = is_zan;
    }
}
