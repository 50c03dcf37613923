/*
 * Plain holder of one post's numeric id and title, read by the hot-post list when it builds its
 * rows.
 */
package com.velvera.live.widget;

import androidx.annotation.Keep;

/**
 * A hot ball-circle post listed by BallHotLayout: the post id and its title.
 */
@Keep
public class BallHot {
    private int bid;
    /**
     * Starts empty rather than null, so an unset title shows as empty text.
     */
    private String title = "";

    public final int getBid() {
        return bid;
    }

    public final void setBid(int bid) {
        this.bid = bid;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
