/*
 * Holds the reply to an upload. ret, msg and fileurl can only be read in this class, with no
 * setter, while fileName, lastModified and size can only be written, with no getter. @Keep stops
 * code shrinking from removing or renaming the class and its members.
 */
package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

/**
 * Reply of /upload/upload.php: ret 0 and the URL of the stored file; the uploader adds the local
 * file's name, modification time and size.
 */
@Keep
public class UpLoadBean {

    private int ret;
    private String msg;
    private String fileurl;
    private String fileName;
    private long lastModified;
    private long size;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
