// Stand-in for OkGo's Progress (com.lzy.okgo, not served by any registry): the state of one
// download, as the fields the project reads.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Share of the file received, 0 to 1; stays 0 while the total size is unknown. */
    public float fraction;
    /** Bytes in all, or -1 when the server did not say. */
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second over the last update interval. */
    public long speed;
    public int status = NONE;
    public int priority;
}
