/*
 * Holds one server endpoint as an address string and an integer port; UserBean carries a list of
 * these, and both read null or zero until set.
 */
package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

@Keep
public final class ServerBeen {

    private String svrip;
    private int websvrport;

    public final String getSvrip() {
        return svrip;
    }

    public final int getWebsvrport() {
        return websvrport;
    }

    public final void setSvrip(String svrip) {
        this.svrip = svrip;
    }

    public final void setWebsvrport(int websvrport) {
        this.websvrport = websvrport;
    }
}
