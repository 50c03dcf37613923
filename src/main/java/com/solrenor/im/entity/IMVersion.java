/*
 * Plain public fields for update flags, version strings, a download URL and content text.
 */
package com.solrenor.im.entity;

public class IMVersion {
    public boolean needupdate;
    public boolean forceupdate;
    public String curversion;
    public String minverison;
    public String downurl;
    public String content;
}
