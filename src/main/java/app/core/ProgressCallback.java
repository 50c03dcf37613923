/*
 * Receives progress updates, then a success or an error code and message.
 */
package app.core;

import com.solrenor.lib.data.ProgressInfo;

public interface ProgressCallback {
    void onProgress(ProgressInfo progressInfo);

    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
