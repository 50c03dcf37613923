/*
 * Reports a success without data, or failure as a code and message.
 */
package app.core;

public interface ResultCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
