/*
 * Wraps System.currentTimeMillis in one place for callers that need the current time.
 */
package com.velvera.base.util;

/**
 * 当前时间
 */
public final class Time {

    private Time() {
    }

    /**
     * @return 当前时间毫秒
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
