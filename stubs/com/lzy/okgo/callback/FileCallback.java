// Stand-in for OkGo's FileCallback (com.lzy.okgo, not served by any registry): saves the response
// body as destFileDir/destFileName, reporting progress while it writes, and hands the file to
// onSuccess.
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        String name = destFileName;
        // With no name given, the file is named after the url's last path segment, or "download"
        // when the path has none, whereas OkGo's FileCallback first looks at the
        // Content-Disposition header.
        if (name == null || name.isEmpty()) {
            name = response.request().url().pathSegments().isEmpty() ? "download"
                    : response.request().url().pathSegments().get(response.request().url().pathSegments().size() - 1);
        }
        // A null destFileDir makes this File constructor throw, unlike OkGo, which falls back to a
        // download folder on external storage.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body for " + url);
        }
        Progress progress = new Progress();
        progress.url = url;
        progress.folder = dir.getPath();
        progress.fileName = name;
        progress.filePath = file.getPath();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        long lastTime = SystemClock.elapsedRealtime();
        long lastSize = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                    progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSize = progress.currentSize;
                    post(progress);
                }
            }
        }
        if (progress.totalSize < 0) {
            progress.totalSize = progress.currentSize;
        }
        progress.status = Progress.FINISH;
        post(progress);
        return file;
    }

    /** Hands a snapshot of progress to downloadProgress on the main thread. */
    private void post(Progress progress) {
        Progress copy = new Progress();
        copy.url = progress.url;
        copy.folder = progress.folder;
        copy.fileName = progress.fileName;
        copy.filePath = progress.filePath;
        copy.totalSize = progress.totalSize;
        copy.currentSize = progress.currentSize;
        copy.speed = progress.speed;
        copy.status = progress.status;
        copy.priority = progress.priority;
        copy.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize
                : progress.status == Progress.FINISH ? 1f : 0f;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(copy));
    }
}
