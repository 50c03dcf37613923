/*
 * Holds a reply listing default avatar URLs: ret and msg give the outcome and data the list.
 * getData hands out the stored list itself, so a caller's changes to it show in this object.
 */
package com.solrenor.lib.data;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Reply of IMTools.getHeadList: the URLs of the default avatars.
 */
@Keep
public class HeadList {

    private int ret;
    private String msg;
    private ArrayList<String> data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
