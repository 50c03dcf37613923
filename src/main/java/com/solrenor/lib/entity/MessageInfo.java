/*
 * Holds a media message's remote url and local paths, and fetches the file behind it.
 * downloadFile, downloadImage and downloadVideo each save the url's content to the file named by
 * dataPath. Each one skips the request when that file already exists and reports through a
 * ProgressCallback. They differ in whether callbacks are posted through TaskDispatcher, and
 * downloadVideo also keeps its listener in a field and builds a cover afterwards. downloadSnapshot
 * makes that cover from a local video frame, caches it as a JPEG under FileDirs.cacheDir and
 * records its path in coverImgPath, which loadCoverImage then shows in an ImageView.
 */
package com.solrenor.lib.entity;

import app.core.ProgressCallback;
import app.core.TaskDispatcher;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.solrenor.lib.data.ProgressInfo;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import util.FileUtils;
import util.PasswordHasher;
import util.ImageLoaderUtils;
import files.FileDirs;

import request.HttpRequest;

import http.HttpClientHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.lzy.okgo.callback.FileCallback;

public class MessageInfo {
    private String url;
    private long time;
    /**
     * Local target file for every download, so it must be set before a download call: its parent
     * directory and file name become the save location, and if the file already exists the request
     * is skipped.
     */
    private String dataPath;
    private long size;
    // video thumbnail size
    private int width = 300;
    private int height = 300;
    private long curSize;
    private boolean isDownload = false;
    private int status;
    // cover thumbnail path
    private String coverImgPath;
    /**
     * Local video path; downloadSnapshot uses it instead of dataPath as the thumbnail source
     * whenever FileUtils.isFile accepts it.
     */
    public String path;
    private String filename;

    /**
     *
     * @param cb callback
     */
    public void downloadFile(final ProgressCallback cb) {
        // With an empty or null url nothing happens, and cb is never called.
        if (TextUtils.isEmpty(getUrl())) return;
        final String filePath = getDataPath();
        File file = new File(filePath);
        // An existing local file counts as done and, like downloadImage, reports success at once.
        if (file.exists()) {
            setDataPath(filePath);
            if (cb != null)
                cb.onSuccess();
            return;
        }
        // The library writes into dataPath's parent directory under dataPath's own name, so the
        // finished file lands exactly at dataPath.
        final String saveDir = file.getParent();
        final String filename = file.getName();
        HttpRequest request = HttpClientHolder.request(this.getUrl()).get(getUrl());
        request.execute(new FileCallback(saveDir, filename) {

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                Log.e("ChatAudio", "totalSize = " + progress.totalSize + " fraction=" + progress.fraction);
                // cb is called inline here, not posted through TaskDispatcher as in downloadImage.
                if (cb != null) {
                    // Each field of the library's Progress is copied into a ProgressInfo, the type
                    // ProgressCallback receives.
                    ProgressInfo info = new ProgressInfo();
                    info.setCurrentSize(progress.currentSize);
                    info.setFileName(progress.fileName);
                    info.setFilePath(progress.filePath);
                    info.setFolder(progress.folder);
                    info.setFraction(progress.fraction);
                    info.setPriority(progress.priority);
                    info.setSpeed(progress.speed);
                    info.setTotalSize(progress.totalSize);
                    info.setStatus(progress.status);
                    info.setUrl(progress.url);
                    cb.onProgress(info);
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                // A null response or body returns quietly, so cb then gets neither onSuccess nor
                // onError.
                if (response == null || response.body() == null) return;
                    if(cb!=null)
                    cb.onSuccess();
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Passes the response's HTTP code and the text of its exception to cb.
                if (cb != null)
                    cb.onError(response.code(), response.getException().toString());
            }
        });
    }

    /**
     * download image file
     *
     * @param callback
     */
    public void downloadImage( final ProgressCallback callback) {
        // As in downloadFile, an empty url means no request and no callback.
        if (TextUtils.isEmpty(getUrl())) return;
        String filePath = getDataPath();
        File file = new File(filePath);
        // On a cached file the callback runs synchronously on the caller's thread, not through
        // TaskDispatcher.
        if (file.exists()) {
            if(callback!=null)
                callback.onSuccess();
            return;
        }
        final String saveDir = file.getParent();
        final String filename = file.getName();
        HttpRequest request = HttpClientHolder.request(this.getUrl()).get(getUrl());
        // fullPath is captured now and written back to dataPath on success, so the field names the
        // saved file even if it was changed while the request ran.
        final String fullPath = filePath;
        request.execute(new FileCallback(saveDir,filename) {
            @Override
            public void onSuccess(Response<File> response) {
                if (response == null || response.body() == null) return;
                    Log.i("ChatAudio", response.body().getPath());
                    setDataPath(fullPath);
                    if (callback!=null){
                        // All three callbacks in this method are handed to TaskDispatcher.post
                        // instead of being called inline.
                        TaskDispatcher.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                Log.e("ChatAudio", "totalSize = " + progress.totalSize + " fraction=" + progress.fraction);
                if (callback != null) {
                    // info is final so the posted Runnable can read it after this method returns;
                    // a new one is built per progress event, so queued posts never share an
                    // object.
                    final ProgressInfo info = new ProgressInfo();
                    info.setCurrentSize(progress.currentSize);
                    info.setFileName(progress.fileName);
                    info.setFilePath(progress.filePath);
                    info.setFolder(progress.folder);
                    info.setFraction(progress.fraction);
                    info.setPriority(progress.priority);
                    info.setSpeed(progress.speed);
                    info.setTotalSize(progress.totalSize);
                    info.setStatus(progress.status);
                    info.setUrl(progress.url);
                    TaskDispatcher.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(info);
                        }
                    });

                }
            }

            @Override
            public void onError(final Response<File> response) {
                super.onError(response);
                if(callback!=null)
                    TaskDispatcher.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(response.code(),response.getException().toString());
                        }
                    });
            }
        });
    }

    /**
     * download snapshot
     * @param cb
     */
    public void downloadSnapshot( final ProgressCallback cb) {
        // The cover cache key is a hash of the url, so messages with the same url share one cover
        // file; a null url still reaches PasswordHasher.hash.
        final String path = FileDirs.cacheDir + PasswordHasher.hash(getUrl()) + ".jpeg";
        // A cover already on disk is reused: coverImgPath is set and cb runs at once on the
        // calling thread, with no 100 ms delay.
        File file = new File(path);
        if (file.exists()) {
            setCoverImgPath(path);
            if (cb != null)
                cb.onSuccess();
            return;
        }
        // Frame extraction and JPEG writing run on a new thread, and each outcome is posted back
        // through TaskDispatcher after 100 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String dataPath = getDataPath();
                // The source is path when FileUtils.isFile accepts it, otherwise dataPath; the
                // size is this message's width and height, 300 by 300 unless set.
                Bitmap bitmap = getVideoThumbnail(FileUtils.isFile(getPath()) ? getPath() : dataPath, getWidth(), getHeight(), MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    // imgPath is only checked for null; coverImgPath is set to the cache path
                    // itself.
                    String imgPath = bitmap2File(bitmap, path);
                    if (imgPath != null) {
                        setCoverImgPath(path);
                        TaskDispatcher.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cb != null) cb.onSuccess();
                            }
                        },100);
                    } else {
                        // A failed write here and a missing frame below both report code 100 with
                        // the message "fail".
                        TaskDispatcher.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cb != null) cb.onError(100,"fail");
                            }
                        },100);
                    }
                }else{
                    TaskDispatcher.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) cb.onError(100,"fail");
                        }
                    },100);
                }
            }
        }).start();

    }
    /**
     * Writes bm as a JPEG at quality 100 to realPath, replacing any file already there, and
     * returns the absolute path, or null if an IOException occurs while opening or writing.
     */
    public static String bitmap2File(Bitmap bm, String realPath) {
        File file = new File(realPath);
        if (file.exists()) file.delete();
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            file = null;
        }
        return file != null ? file.getAbsolutePath() : null;
    }
    /**
     * 获取视频缩略图
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     *                  其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
     * @return 指定大小的视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        // A zero size means 300, for example a request of 0 by 200 becomes 300 by 200.
        if(width == 0)
            width = 300;
        if(height == 0)
            height = 300;
        // 获取视频的缩略图
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if(bitmap != null) {
            // extractThumbnail scales and center-crops the frame to width by height, and
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so only the returned bitmap
            // stays usable.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        // Null when no frame could be read from videoPath.
        return bitmap;
    }
    /**
     * download video
     *
     * @param listener
     */
    public void downloadVideo( final ProgressCallback listener) {
        // The listener goes into the shared callback field before the url check, so it replaces
        // any earlier one even when nothing is downloaded. The anonymous callbacks below read the
        // field when each event arrives, so a later downloadVideo call redirects events from one
        // still running.
        setCallback(listener);
        if (TextUtils.isEmpty(getUrl())) return;
        String filePath = getDataPath();
        File file = new File(filePath);
        // A cached hit reports success without building a cover.
        if (file.exists()) {
            if (callback != null)
                callback.onSuccess();
            return;
        }
        final String saveDir = file.getParent();
        final String filename = file.getName();
        HttpRequest request = HttpClientHolder.request(this.getUrl()).get(getUrl());
        final String fullPath = filePath;
        request.execute(new FileCallback(saveDir,filename) {
            @Override
            public void onSuccess(Response<File> response) {
                if (response == null || response.body() == null) return;
                    Log.i("ChatAudio", response.body().getPath());
                    setDataPath(fullPath);
                    if (callback != null)
                        callback.onSuccess();
                    // After a fresh download a cover is built from the new file with no listener,
                    // so its result shows only in coverImgPath.
                    downloadSnapshot(null);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                Log.e("ChatAudio", "totalSize = " + progress.totalSize + " fraction=" + progress.fraction);
                if (callback != null) {
                    ProgressInfo info = new ProgressInfo();
                    info.setCurrentSize(progress.currentSize);
                    info.setFileName(progress.fileName);
                    info.setFilePath(progress.filePath);
                    info.setFolder(progress.folder);
                    info.setFraction(progress.fraction);
                    info.setPriority(progress.priority);
                    info.setSpeed(progress.speed);
                    info.setTotalSize(progress.totalSize);
                    info.setStatus(progress.status);
                    info.setUrl(progress.url);
                    callback.onProgress(info);
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if (callback != null)
                    callback.onError(response.code(),response.getException().toString());
            }
        });
    }
    /**
     * Shows the cover in imageView once downloadSnapshot has one. Errors and progress are ignored,
     * so the view is left untouched when no cover can be made. With a cached cover, the load
     * happens before this method returns.
     */
    public void loadCoverImage(final ImageView imageView){
        downloadSnapshot( new ProgressCallback() {

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onProgress(ProgressInfo info) {
            }

            @Override
            public void onSuccess() {
                ImageLoaderUtils.load(getCoverImgPath(),imageView);
            }

        });
    }
    /**
     * Listener set by downloadVideo or setCallback; the other download methods take theirs as a
     * parameter and leave this field alone.
     */
    private ProgressCallback callback;
    public ProgressCallback getCallback() {
        return callback;
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public long getCurSize() {
        return curSize;
    }

    public void setCurSize(long curSize) {
        this.curSize = curSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
