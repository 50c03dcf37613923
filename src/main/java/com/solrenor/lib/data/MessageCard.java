/*
 * Carries a flat record of ids (uid, fid), names with their pinyin and first letter, an avatar
 * path and address, contact, region and sign text, three coin counters plus a CoinInfo list, a
 * server address and port, and two flags. Every field is public and also has a getter and setter,
 * so callers can read or write either way. None of the accessors validates, converts or copies
 * anything.
 */
package com.solrenor.lib.data;

import com.solrenor.lib.http.api.been.CoinInfo;

import java.util.List;

/**
 * Numeric fields default to 0 and booleans to false. Strings and coin_list stay null until a
 * setter or a direct write fills them.
 */
public class MessageCard {
    /**
     * coin, freezecoin and shopcoin are independent ints. Nothing here keeps any sum or relation
     * between them or with coin_list.
     */
    public int coin;
    public List<CoinInfo> coin_list;
    public String downurlcode;
    public String fastkey;
    public int fid;
    public String firstLetter;
    public String fname;
    public int freezecoin;
    /**
     * headPath and headurl are two distinct strings. Neither getter falls back to the other when
     * one is null.
     */
    public String headPath;
    public String headurl;
    /**
     * The field is named isOnline, while its accessors are isOnline() and setOnline(boolean).
     * Serializers keyed on field names see isOnline, and bean-style tools see online.
     */
    public boolean isOnline;
    public int lastlogouttime;
    public String nickname;
    /**
     * Its getter follows the boolean pattern as isPay_pwd_flag() rather than a get- name, and
     * keeps the underscore of the field name.
     */
    public boolean pay_pwd_flag;
    public String phone;
    public String pinyin;
    public String qrcode;
    public String region;
    /**
     * serverIp and serverPort are kept as separate fields, and no method here joins or checks
     * them. A port of 0 means it was never set or was set to 0.
     */
    public String serverIp;
    public int serverPort;
    public String sex;
    public String shareurl;
    public int shopcoin;
    public String sign;
    public int uid;
    public int usertype;
    public String zone;

    public int getCoin() {
        return this.coin;
    }

    public List<CoinInfo> getCoin_list() {
        return this.coin_list;
    }

    public String getDownurlcode() {
        return this.downurlcode;
    }

    public String getFastkey() {
        return this.fastkey;
    }

    public int getFid() {
        return this.fid;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public String getFname() {
        return this.fname;
    }

    public int getFreezecoin() {
        return this.freezecoin;
    }

    public String getHeadPath() {
        return this.headPath;
    }

    public String getHeadurl() {
        return this.headurl;
    }

    public int getLastlogouttime() {
        return this.lastlogouttime;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public String getQrcode() {
        return this.qrcode;
    }

    public String getRegion() {
        return this.region;
    }

    public String getServerIp() {
        return this.serverIp;
    }

    public int getServerPort() {
        return this.serverPort;
    }

    public String getSex() {
        return this.sex;
    }

    public String getShareurl() {
        return this.shareurl;
    }

    public int getShopcoin() {
        return this.shopcoin;
    }

    public String getSign() {
        return this.sign;
    }

    public int getUid() {
        return this.uid;
    }

    public int getUsertype() {
        return this.usertype;
    }

    public String getZone() {
        return this.zone;
    }

    public boolean isOnline() {
        return this.isOnline;
    }

    public boolean isPay_pwd_flag() {
        return this.pay_pwd_flag;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getCoin_list and the public field.
     */
    public void setCoin_list(List<CoinInfo> coin_list) {
        this.coin_list = coin_list;
    }

    public void setDownurlcode(String downurlcode) {
        this.downurlcode = downurlcode;
    }

    public void setFastkey(String fastkey) {
        this.fastkey = fastkey;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFreezecoin(int freezecoin) {
        this.freezecoin = freezecoin;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setLastlogouttime(int lastlogouttime) {
        this.lastlogouttime = lastlogouttime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Writes the isOnline field, despite the shorter setter name.
     */
    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public void setPay_pwd_flag(boolean pay_pwd_flag) {
        this.pay_pwd_flag = pay_pwd_flag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setShopcoin(int shopcoin) {
        this.shopcoin = shopcoin;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
