package com.solrenor.lib.data;

import androidx.annotation.Keep;

/**
 * Reply of IMTools.getAgoraToken: ret 0 and the token that admits the caller to the voice channel.
 */
@Keep
public class AgoraToken {

    private int ret;
    private String msg;
    private String token;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
