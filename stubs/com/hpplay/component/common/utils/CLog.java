// Stand-in for the Lelink SDK's logger com.hpplay.component.common.utils.CLog (not served by any
// registry). It hands each line on to android.util.Log.
package com.hpplay.component.common.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CLog {
    private CLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, getExceptionStr(tr));
    }

    /** The throwable's class, message and stack trace as one string. */
    public static String getExceptionStr(Throwable tr) {
        if (tr == null) {
            return "null";
        }
        StringWriter out = new StringWriter();
        tr.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
