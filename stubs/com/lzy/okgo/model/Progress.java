// Stand-in for OkGo 3.x's Progress: the state of one download.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;
    public String tag, url, folder, fileName, filePath;
    public float fraction;
    public long totalSize = -1, currentSize;
    public int status;
    public transient Throwable exception;
    public Serializable extra1;
}
