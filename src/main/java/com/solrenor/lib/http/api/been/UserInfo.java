/*
 * Holds one user's profile: names, contact and display fields, timing values, a server address and
 * port, and money amounts both as flat fields and as a list of CoinInfo records. The list is
 * created empty by the constructor, grows through addCoinInfo, empties through clearCoinInfo, or
 * is replaced whole by setCoin_list, and getCoinInfoByType scans it for a type code. getName
 * builds a display name from nickname, lastname and firstname. UserBean carries one instance as
 * its user field.
 */
package com.solrenor.lib.http.api.been;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class UserInfo {

    /**
     * Starts as an empty ArrayList from the constructor; after setCoin_list(null), addCoinInfo,
     * clearCoinInfo and getCoinInfoByType all throw NullPointerException.
     */
    private List<CoinInfo> coin_list;
    private int channel;
    /**
     * coin, freezecoin and shopcoin are stored apart from coin_list, and no method here keeps them
     * in step with the matching CoinInfo amounts.
     */
    private int coin;
    private int fid;
    private String firstname;
    private String fname;
    private int freezecoin;
    private String fastkey;
    private String headPath;
    private String headurl;
    private boolean isOnline;
    private int lastlogintime;
    private int lastlogouttime;
    private String lastname;
    private String nickname;
    private boolean pay_pwd_flag;
    private String phonenum;
    private String pinyin;
    private String qrcode;
    private String region;
    private int regtime;
    private String serverIp;
    /**
     * serverPort defaults to 80 while serverIp stays null, so an unfilled record reports port 80
     * with no address.
     */
    private int serverPort = 80;
    private String sex;
    private String zone;
    private String shareurl;
    private int shopcoin;
    private String sign;
    private int thirduid;
    /**
     * uid is a boxed Long, so unlike the int fields it stays null until set, and unboxing it in
     * that state throws NullPointerException.
     */
    private Long uid;
    private int usertype;
    private int vipLevel;
    private String downurlcode;
    private String firstLetter;


    /**
     * A fresh instance gets zone "86" and empty first and last names, so getName never sees null
     * name parts until a setter stores one; every other string field stays null.
     */
    public UserInfo() {
        coin_list = new ArrayList<>();
        zone = "86";
        firstname = "";
        lastname = "";
    }

    /**
     * Appends without checking for an entry of the same type, so duplicates can build up, and
     * getCoinInfoByType then returns the one added first.
     */
    public final void addCoinInfo(CoinInfo info) {
        this.coin_list.add(info);
    }

    /**
     * Empties the current list in place, so a list passed to setCoin_list or taken from
     * getCoin_list is emptied as well.
     */
    public final void clearCoinInfo() {
        this.coin_list.clear();
    }

    public final int getChannel() {
        return channel;
    }

    public final int getCoin() {
        return coin;
    }

    /**
     * Walks coin_list in order and returns the first entry whose type equals the argument, or null
     * when nothing matches or the list is empty. Example: entries of types 1, 2 and 1 with a
     * request for 1 return the first entry, not the third.
     */
    public final CoinInfo getCoinInfoByType(int type) {
        for (CoinInfo coinInfo : this.coin_list) {
            if (coinInfo.getCointype() == type) {
                return coinInfo;
            }
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so any change a caller makes to it changes this
     * record.
     */
    public final List<CoinInfo> getCoin_list() {
        return this.coin_list;
    }

    public final String getDownurlcode() {
        return this.downurlcode;
    }

    public final String getFastkey() {
        return this.fastkey;
    }

    public final int getFid() {
        return fid;
    }

    public final String getFirstLetter() {
        return firstLetter;
    }

    public final String getFirstname() {
        return firstname;
    }

    public final String getFname() {
        return fname;
    }

    public final int getFreezecoin() {
        return freezecoin;
    }

    public final String getHeadPath() {
        return headPath;
    }

    public final String getHeadurl() {
        return headurl;
    }

    public final int getLastlogintime() {
        return lastlogintime;
    }

    public final int getLastlogouttime() {
        return lastlogouttime;
    }

    public final String getLastname() {
        return lastname;
    }

    /**
     * Falls back to lastname followed by firstname only when nickname is null or empty and at
     * least one name part is non-empty; otherwise it returns nickname, which may itself be null or
     * empty. Example: nickname "", lastname "Ab" and firstname "Cd" give "AbCd", while nickname
     * "Sam" gives "Sam" whatever the name parts hold. If one name part was set to null and the
     * other is non-empty, string concatenation puts the text "null" in its place.
     */
    public final String getName() {
        if (TextUtils.isEmpty(nickname) && (!TextUtils.isEmpty(lastname) || !TextUtils.isEmpty(firstname))) {
            return lastname + firstname;
        }
        return nickname;
    }

    public final String getNickname() {
        return nickname;
    }

    public final boolean getPay_pwd_flag() {
        return pay_pwd_flag;
    }

    public final String getPhonenum() {
        return phonenum;
    }

    public final String getPinyin() {
        return pinyin;
    }

    public final String getQrcode() {
        return qrcode;
    }

    public final String getRegion() {
        return region;
    }

    public final int getRegtime() {
        return regtime;
    }

    public final String getServerIp() {
        return serverIp;
    }

    public final int getServerPort() {
        return serverPort;
    }

    public final String getSex() {
        return sex;
    }

    public final String getShareurl() {
        return shareurl;
    }

    public final int getShopcoin() {
        return shopcoin;
    }

    public final String getSign() {
        return sign;
    }

    public final int getThirduid() {
        return thirduid;
    }

    public final Long getUid() {
        return uid;
    }

    public final int getUsertype() {
        return usertype;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final String getZone() {
        return zone;
    }

    public final boolean isOnline() {
        return isOnline;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Keeps the caller's list reference, so this record and the caller share every later add or
     * clear.
     */
    public final void setCoin_list(List<CoinInfo> coin_list) {
        this.coin_list = coin_list;
    }

    public final void setDownurlcode(String downurlcode) {
        this.downurlcode = downurlcode;
    }

    public final void setFastkey(String fastkey) {
        this.fastkey = fastkey;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public final void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public final void setFname(String fname) {
        this.fname = fname;
    }

    public final void setFreezecoin(int freezecoin) {
        this.freezecoin = freezecoin;
    }

    public final void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public final void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public final void setLastlogintime(int lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public final void setLastlogouttime(int lastlogouttime) {
        this.lastlogouttime = lastlogouttime;
    }

    public final void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setPay_pwd_flag(boolean pay_pwd_flag) {
        this.pay_pwd_flag = pay_pwd_flag;
    }

    public final void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRegtime(int regtime) {
        this.regtime = regtime;
    }

    public final void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    /**
     * Replaces the default of 80 with no range check, so zero or negative values are stored as
     * given.
     */
    public final void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public final void setShopcoin(int shopcoin) {
        this.shopcoin = shopcoin;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setThirduid(int thirduid) {
        this.thirduid = thirduid;
    }

    public final void setUid(Long uid) {
        this.uid = uid;
    }

    public final void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final void setZone(String zone) {
        this.zone = zone;
    }
}
