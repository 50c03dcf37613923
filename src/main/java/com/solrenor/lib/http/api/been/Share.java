/*
 * Wraps one download address string, null until set; UserBean holds it as shareurl.
 */
package com.solrenor.lib.http.api.been;

public final class Share {

    private String downurl;

    public final String getDownurl() {
        return downurl;
    }

    public final void setDownurl(String downurl) {
        this.downurl = downurl;
    }
}
