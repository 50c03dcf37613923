/*
 * Callback reporting either success with a User, or failure.
 */
package com.solrenor.im;

import com.solrenor.lib.entity.User;

public interface IMCallBack {
    void onSuccess(User user);

    void onFail();
}
