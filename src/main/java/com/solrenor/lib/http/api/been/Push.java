/*
 * Wraps one push address string, null until set; UserBean holds it as pushurl.
 */
package com.solrenor.lib.http.api.been;

public final class Push {

    private String pushurl;

    public final String getPushurl() {
        return pushurl;
    }

    public final void setPushurl(String pushurl) {
        this.pushurl = pushurl;
    }
}
