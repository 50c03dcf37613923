/*
 * Holds one exchange record that Gson fills by reflection: each key named in @SerializedName, plus
 * the unannotated id, is written straight into its field, and the getters and setters only read
 * and replace fields with no checks. The class has a no-argument constructor, so Gson runs the
 * field initializers first: a key missing from the JSON keeps the preset value, while an explicit
 * JSON null replaces it with null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ExchangeDetail {
    private long id;
    @SerializedName(value = "name")
    private String name = "张三  ";
    @SerializedName(value = "tel")
    private String tel = "100 0000 0000  ";
    @SerializedName(value = "address")
    private String address = "某省 某市 某区 某街道 某大厦 1号 前台  000000";
    @SerializedName(value = "time")
    private String time;
    @SerializedName(value = "goodName")
    private String goodName = "魔音耳机";
    @SerializedName(value = "num")
    private Integer num = 1;
    @SerializedName(value = "integral")
    private String integral;
    @SerializedName(value = "cover")
    private String cover = "https://images.example/2021-08-13/cover.jpg";

    public final String getAddress() {
        return this.address;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getGoodName() {
        return this.goodName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getIntegral() {
        return this.integral;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getNum() {
        return this.num;
    }

    public final String getTel() {
        return this.tel;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIntegral(String integral) {
        this.integral = integral;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNum(Integer num) {
        this.num = num;
    }

    public final void setTel(String tel) {
        this.tel = tel;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}
