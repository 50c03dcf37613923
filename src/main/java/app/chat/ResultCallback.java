/*
 * Callback that delivers one result of type T on success.
 */
package app.chat;

public interface ResultCallback<T> {
    void onSuccess(T result);
}
