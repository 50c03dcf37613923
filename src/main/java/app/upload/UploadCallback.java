/*
 * Receives the outcome of UploadUtils.uploadFileWithProgress: progress updates, then either a
 * result or an error message.
 */
package app.upload;

public interface UploadCallback<T> {
    void onResult(T result);

    void onProgress(long progress, long total);

    void onError(String error);
}
