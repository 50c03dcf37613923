/*
 * Represents an anchor record: live and push status flags, portrait, two nickname fields, room and
 * user ids, and a heat count. snake_case JSON keys are bound to fields through Gson's
 * @SerializedName. getRoomId turns the id "0" into null, and living() combines the two status
 * flags. The nested Companion holds a static helper that sets a TextView's label, text color and
 * background according to whether GlobalViewModel reports a given id as starred.
 */
package com.velvera.live.entity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;

import java.util.Objects;

@Keep
public final class Anchor {
    /**
     * The single Companion instance. Its only method is static, so it can also be called as
     * Anchor.Companion.showSubscribeState without going through this field.
     */
    public static final Companion Companion = new Companion();
    @SerializedName("live_status")
    private int liveStatus;
    private String portrait;
    private String nickname;
    /**
     * nickName and nickname are separate fields with separate accessors. Neither getter falls back
     * to the other, so callers must choose which one to read.
     */
    private String nickName;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("user_id")
    private String userId;

    @SerializedName("push_status")
    private int pushStatus;
    private long heat;
    public final long getHeat() {
        return heat;
    }

    public final void setHeat(final long n) {
        this.heat = n;
    }

    public final int getLiveStatus() {
        return liveStatus;
    }

    public final void setLiveStatus(final int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public final String getPortrait() {
        return portrait;
    }

    public final void setPortrait(final String portrait) {
        this.portrait = portrait;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    /**
     * A stored "0" is reported as null, so a null result covers both an unset id and "0". Any
     * other value, including an empty string, is returned unchanged.
     */
    public final String getRoomId() {
        String roomId = this.roomId;
        if (Objects.equals(this.roomId, "0")) {
            roomId = null;
        }
        return roomId;
    }

    public final void setRoomId(final String roomId) {
        this.roomId = roomId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final int getPushStatus() {
        return pushStatus;
    }

    public final void setPushStatus(final int pushStatus) {
        this.pushStatus = pushStatus;
    }

    /**
     * True only when both live_status and push_status are 1. Any other value in either field,
     * including the default 0, counts as not live.
     */
    public final boolean living() {
        return liveStatus == 1 && pushStatus == 1;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Does nothing unless view is a TextView, and a null view also fails the instanceof test.
         * Otherwise it sets text, text color and background together, so all three match the
         * starred state of s.
         */
        public static void showSubscribeState(final View view, final String s) {
            Object o;
            if (view instanceof TextView) {
                o = view;
            } else {
                o = null;
            }
            if (o != null) {
                final TextView textView = (TextView)o;
                int n;
                // A starred id gets the unsubscribe label, the grey color and the stroked
                // background. Any other id gets the subscribe label, the anchor_star color and the
                // anchor star drawable.
                if (GlobalViewModel.INSTANCE.isStar(s)) {
                    textView.setText(R.string.unsubscribe);
                    textView.setTextColor(FunctionKt.getColor(R.color._878787));
                    n = R.drawable.shape_rect_stroke_e2e2e2_2px_radius_10dp;
                } else {
                    textView.setText(R.string.subscribe);
                    textView.setTextColor(FunctionKt.getColor(R.color.anchor_star));
                    n = R.drawable.shape_anchor_star;
                }
                textView.setBackgroundResource(n);
            }
        }
    }
}
