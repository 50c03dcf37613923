/*
 * Callback for a raw request: one of the two methods receives the reply.
 */
package com.velvera.live.networks;

/**
 * Result of a raw request: the "data" text of a code-200 reply, or the failure message.
 */
public interface BaseCallBack {
    void success(String data);

    void failed(String msg);
}
