/*
 * Holds three ints, duration, operuid and srcuid, each with a plain getter and setter and no
 * checks. Each value is 0 until it is set.
 */
package com.solrenor.lib.data;

public class MessageVoice {
    public int duration;
    public int operuid;
    public int srcuid;

    public int getDuration() {
        return this.duration;
    }

    public int getOperuid() {
        return this.operuid;
    }

    public int getSrcuid() {
        return this.srcuid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOperuid(int operuid) {
        this.operuid = operuid;
    }

    public void setSrcuid(int srcuid) {
        this.srcuid = srcuid;
    }
}
