/*
 * Adds the isset flag to Response and exposes Response's code under the name getRet, so callers
 * here test getRet() == 0 for success.
 */
package com.solrenor.lib.data;

import androidx.annotation.Keep;

import com.solrenor.lib.http.Response;

/**
 * Reply of the IM HTTP API: Response's ret, msg and data, read here as getRet(), plus isset (1 when
 * the asked-for password is set).
 */
@Keep
public class HttpData<T> extends Response<T> {

    private int isset;

    /** 0 means success. */
    public int getRet() {
        return getCode();
    }

    public int getIsset() {
        return isset;
    }
}
