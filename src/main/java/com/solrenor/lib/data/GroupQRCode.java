/*
 * Carries one reply about a group's QR code: ret and msg give the outcome, groupqrcode the image
 * URL and expiretm its expiry. Only getters exist, so nothing here changes the values.
 */
package com.solrenor.lib.data;

import androidx.annotation.Keep;

/**
 * Reply of IMUser.getGroupQRcode: the URL of the group's QR code image and when it expires.
 */
@Keep
public class GroupQRCode {

    private int ret;
    private String msg;
    private String groupqrcode;
    private long expiretm;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getGroupqrcode() {
        return groupqrcode;
    }

    public long getExpiretm() {
        return expiretm;
    }
}
