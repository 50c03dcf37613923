/*
 * Holds an ad's content, image, title, link, type and time, plus an array of AdUser entries from
 * which getUser draws one entry at random. dao starts at 10 unless it is set.
 */
package com.solrenor.lib.data;

import com.solrenor.lib.entity.AdUser;

public class MessageAd {
    private int adType;
    private AdUser[] chat_ids;
    private String content;
    private String img;
    private int time;
    private String title;
    private String url;
    private int dao = 10;

    public int getAdType() {
        return this.adType;
    }

    public String getContent() {
        return this.content;
    }

    public int getDao() {
        return this.dao;
    }

    public String getImg() {
        return this.img;
    }

    public int getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Scales Math.random() to an int from 0 to 99, then takes that value modulo the array length.
     * With 3 users and a draw of 0.57, 57 % 3 gives index 0. An empty array yields null. The array
     * must be set first, because its length is read without a null check.
     */
    public AdUser getUser() {
        if (this.chat_ids.length > 0) {
            // pick a random user from the list
            return this.chat_ids[((int) (Math.random() * 100.0)) % this.chat_ids.length];
        }
        return null;
    }

    public AdUser[] getUsers() {
        return this.chat_ids;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDao(int dao) {
        this.dao = dao;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsers(AdUser[] chat_ids) {
        this.chat_ids = chat_ids;
    }
}
