/*
 * Generic reply wrapper holding a status code, message, version and download fields, plus a typed
 * data or list payload.
 */
package com.solrenor.lib.http;

import androidx.annotation.Keep;

@Keep
public class Response<T> {
    /**
     * Server result code, exposed through getCode; isOk treats only 200 as success.
     */
    private int ret;
    private String msg;

    private String version;
    private String versionCode;
    private String versionName;
    private T data;
    private String url;
    private String size;
    private int status;
    private String desc;

    private String id;

    public String getId() {
        return id;
    }

    public T getList() {
        return list;
    }

    /**
     * Second payload slot, read through getList; it has no setter and copy does not carry it over.
     */
    private T list;

    /**
     * Copies every field except data and list into a Response of another payload type, which the
     * caller then fills with setData; for example, a Response<Object> becomes a Response<Boolean>
     * with the same code and message and a null payload.
     */
    public <R> Response<R> copy(){
        Response<R> r=new Response<>();
        r.ret=this.ret;
        r.msg=this.msg;
        r.id=id;
        r.version=version;
        r.versionCode=versionCode;
        r.versionName =versionName;
        r.url=url;
        r.size=size;
        r.status=status;
        r.desc=desc;
        return r;
    }


    public int getCode() {
        return ret;
    }

    public T getData() {
        return data;
    }
    public void setData(T data){

        this.data=data;
    }

    public String getDesc() {
        return desc;
    }

    public String getMsg() {
        return msg;
    }


    public String getUrl(){
        return   this.url;
    }
    public String getSize(){
        return this.size;
    }
    public String getVersion(){
        return this.version;
    }
    public  String getVersionName(){
        return this.versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getStatus(){
        return  status;
    }

    public boolean  isOk(){
        return ret==200;
    }
}
