/*
 * Reports a login result: a user object, or tag, code and message.
 */
package app.core;

public interface LoginCallback {
    /** 成功 */
    void onSuccess(Object user);
    /** 失败 */
    void onError(String tag, int code, String message);
}
