/*
 * getInstance always creates a new event with the three values; uid is a long while the other
 * fields are int, and all fields stay public and assignable after creation.
 */
package com.solrenor.lib.event;

/**
 * Carries the reply to accepting or refusing a friend application: the result, the new
 * application state in handleType, and the applicant's uid.
 */
public class ApplyHandleEvent {

    public int result = 0;
    public int handleType = 0;
    public long uid = 0;

    private ApplyHandleEvent(int result, int handleType, long uid) {
        this.result = result;
        this.handleType = handleType;
        this.uid = uid;
    }

    public static ApplyHandleEvent getInstance(int result, int handleType, long uid) {
        return new ApplyHandleEvent(result, handleType, uid);
    }
}
