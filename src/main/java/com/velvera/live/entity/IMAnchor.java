/*
 * Mutable record of an anchor's profile fields plus a shared styling helper. Fields are set and
 * read through plain accessors, with the follow flag exposed as is_follow() and set_follow(). The
 * Companion's isFocus turns a follow state into the text, colour and background of a button,
 * independent of any instance.
 */
package com.velvera.live.entity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

@Keep
public final class IMAnchor {
    /**
     * Single Companion instance; its constructor is private, so callers reach isFocus only through
     * this field.
     */
    public static final Companion Companion = new Companion();
    private int free_fid;
    private int free_id;
    private int heat;
    private String id;
    /**
     * Follow state as an int flag; this class never interprets its value.
     */
    private int is_follow;
    private String nickname;
    private String portrait;
    private long push_status;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Any view that is not a TextView, null included, fails the instanceof test and is left
         * untouched. true shows the unsubscribe label in grey with a stroked background; false
         * shows the subscribe label in the accent colour with its filled shape.
         */
        public static void isFocus(View view, boolean z) {
            TextView textView = view instanceof TextView ? (TextView) view : null;
            if (textView != null) {
                int i;
                if (z) {
                    textView.setText(R.string.unsubscribe);
                    textView.setTextColor(FunctionKt.getColor(R.color._878787));
                    i = R.drawable.shape_rect_stroke_e2e2e2_2px_radius_10dp;
                } else {
                    textView.setText(R.string.subscribe);
                    textView.setTextColor(FunctionKt.getColor(R.color.anchor_star));
                    i = R.drawable.shape_anchor_star;
                }
                // The background is set once after the branch, so both states replace whatever
                // drawable the view held before.
                textView.setBackgroundResource(i);
            }
        }
    }

    public final int getFree_fid() {
        return this.free_fid;
    }

    public final int getFree_id() {
        return this.free_id;
    }

    public final int getHeat() {
        return this.heat;
    }

    public final String getId() {
        return this.id;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final long getPush_status() {
        return this.push_status;
    }

    public final int is_follow() {
        return this.is_follow;
    }

    public final void setFree_fid(int i) {
        this.free_fid = i;
    }

    public final void setFree_id(int i) {
        this.free_id = i;
    }

    public final void setHeat(int i) {
        this.heat = i;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setNickname(String str) {
        this.nickname = str;
    }

    public final void setPortrait(String str) {
        this.portrait = str;
    }

    public final void setPush_status(long j) {
        this.push_status = j;
    }

    public final void set_follow(int i) {
        this.is_follow = i;
    }
}
