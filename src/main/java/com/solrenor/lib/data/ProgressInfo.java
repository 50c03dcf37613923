/*
 * Tracks one file's progress: its url, file name, path and folder, current and total sizes, a
 * fraction, priority, status and speed, each with a plain getter and setter. Nothing here derives
 * one value from another, so fraction must be set alongside the sizes. Setting currentSize to 50
 * and totalSize to 200 leaves fraction at its old value until setFraction(0.25f) is called.
 */
package com.solrenor.lib.data;

public class ProgressInfo {
    public long currentSize;
    public String fileName;
    public String filePath;
    public String folder;
    public float fraction;
    public int priority;
    /**
     * Marked transient, so Java serialization skips it and Gson leaves it out by default. After a
     * round trip it reads back as 0.
     */
    public transient long speed;
    public int status;
    public long totalSize;
    public String url;

    public long getCurrentSize() {
        return this.currentSize;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getFolder() {
        return this.folder;
    }

    public float getFraction() {
        return this.fraction;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getSpeed() {
        return this.speed;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
