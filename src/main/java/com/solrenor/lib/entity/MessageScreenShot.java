/*
 * Holds a screenshot message's uid and screenshot value, both plain ints with getters and setters.
 */
package com.solrenor.lib.entity;

public class MessageScreenShot {
    private int uid;
    private int screenshot;
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(int screenshot) {
        this.screenshot = screenshot;
    }
}
