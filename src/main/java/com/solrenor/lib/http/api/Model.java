/*
 * Builds and sends the app's API requests. Each public call wraps its arguments into one JSON
 * string, posts it through the lazily created Apis proxy, and returns an Observable that
 * subscribes on the IO scheduler and delivers on the Android main thread. getRequestData and
 * getJsonObj assemble that JSON from app and device fields, the logged-in user's uid when there is
 * one, a method name, and the caller's map under "param". The JSON is built when a method is
 * called, while the HTTP call waits for a subscriber. All calls share the single INSTANCE and its
 * one Apis proxy.
 */
package com.solrenor.lib.http.api;

import android.util.Base64;

import app.core.AppGlobals;
import com.solrenor.im.entity.IMVersion;
import com.solrenor.im.util.ClipboardUtil;
import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HeadList;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.InviteData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.Response;
import com.solrenor.lib.http.api.been.UserBean;
import com.solrenor.lib.http.api.been.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvera.base.model.BaseModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class Model extends BaseModel {
    /**
     * The private constructor makes this the only instance, so callers always go through
     * Model.INSTANCE.
     */
    public final static Model INSTANCE = new Model();

    private Model() {
    };

    /**
     * Static and lazy: the first getValue runs ApisFactory.invoke once, under Kotlin's default
     * synchronized mode, and every later call returns the same proxy. A Retrofit that
     * DomainManager hands out afterwards is therefore not picked up here.
     */
    private final static Lazy apis$delegate = LazyKt.lazy(ApisFactory.INSTANCE);

    /**
     * The cast is needed because the Lazy field is declared without a type argument.
     */
    private Apis getApis() {
        return (Apis) apis$delegate.getValue();
    }

    /**
     * 举报
     */
    public final Observable<HttpData<Boolean>> complaint(Map<String, String> data) {
        // The method string travels inside the JSON body; the Apis method only chooses the URL
        // path, the form field and the reply type.
        String win_param = getRequestData("IMTools.complaint", data);
        // subscribeOn runs the network call on the IO pool, and observeOn delivers results and
        // errors on the main thread, so subscriber callbacks run on the UI thread.
        return getApis().complaint(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 版本更新
     */
    public final Observable<IMVersion> checkVersion(Map<String, String> data) {
        String win_param = getRequestData("IMTools.checkVersion", data);
        return getApis().checkVersion(win_param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 快速登录
     */
    public final Observable<UserBean> fastLogin(Map<String, String> data) {
        String d = getRequestData("IMUser.fastLogin", data);
        return getApis().fastLogin(d).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<UserBean> passwdLogin(String uname, String pwd) {
        // Only these two keys go into param, e.g. passwdLogin("u1", "p") sends
        // "param":{"uno":"u1","loginpasswd":"p"}.
        Map<String, String> data = MapsKt.mapOf(TuplesKt.to("uno", uname), TuplesKt.to("loginpasswd", pwd));
        String d = getRequestData("IMUser.passwdLogin", data);
        return getApis().passwdLogin(d).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<UserBean> verifyLogin(String uno, String zone, String code) {
        Map<String, String> data = MapsKt.mapOf(TuplesKt.to("uno", uno), TuplesKt.to("zone", zone), TuplesKt.to("verifycode", code));
        String d = getRequestData("IMUser.verifyLogin", data);
        // This goes through Apis.passwdLogin; both interface methods post the same path and field,
        // so this request differs from a password login only in its method value and param keys.
        return getApis().passwdLogin(d).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 游客登录
     */
    public final Observable<UserBean> guestLogin(Map<String, String> data) {
        String d = getRequestData("IMUser.guestLogin", data);
        return getApis().guestLogin(d).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<UserBean> register(Map<String, String> data) {
        String d = getRequestData("IMUser.registerUser", data);
        return getApis().register(d).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<Response<Boolean>> identifyingCode(Map<String, String> data) {
        // Sends the same "IMTools.getValid" method as getValidCode, but the reply is decoded into
        // the lib Response wrapper, whose isOk compares ret with 200, rather than into HttpData.
        String win_param = getRequestData("IMTools.getValid", data);
        return getApis().identifyingCode(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HeadList> getHeadList() {
        // An empty map serialises to {}, so the body still carries "param":{} after the common
        // fields.
        String win_param = getRequestData("IMTools.getHeadList", new LinkedHashMap<String, String>());
        return getApis().getHeadList(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> setFName(Map<String, String> data) {
        String win_param = getRequestData("IMUser.setFname", data);
        return getApis().setFName(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> setPayPassWD(Map<String, String> data) {
        String win_param = getRequestData("IMTools.setPayPassWD", data);
        // This goes through Apis.getValidCode, which posts the same path and field, so the method
        // value "IMTools.setPayPassWD" alone marks the request.
        return getApis().getValidCode(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> modifyLoginPassWD(Map<String, String> data) {
        String win_param = getRequestData("IMTools.modifyLoginPassWD", data);
        return getApis().modifyLoginPassWD(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> setLoginPassWD(Map<String, String> data) {
        String win_param = getRequestData("IMTools.setLoginPassWD", data);
        return getApis().setLoginPassWD(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> forgetLoginPassWD(Map<String, String> data) {
        String win_param = getRequestData("IMTools.forgetLoginPassWD", data);
        return getApis().forgetLoginPassWD(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> getPayPasswdState() {
        String win_param = getRequestData("IMTools.getPayPasswdState", new LinkedHashMap<String, String>());
        // getPayPasswdState also goes through Apis.getValidCode; with an empty map its param is
        // {}, and the method value marks the request.
        return getApis().getValidCode(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> getValidCode(Map<String, String> data) {
        String win_param = getRequestData("IMTools.getValid", data);
        return getApis().getValidCode(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> getLoginPasswdState(Map<String, String> data) {
        String win_param = getRequestData("IMTools.getLoginPasswdState", data);
        return getApis().getLoginPasswdState(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> modifyPayPassWD(Map<String, String> data) {
        String win_param = getRequestData("IMTools.modifyPayPassWD", data);
        return getApis().modifyPayPassWD(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> forgetPayPassWD(Map<String, String> data) {
        String win_param = getRequestData("IMTools.forgetPayPassWD", data);
        return getApis().forgetPayPassWD(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Object>> getQRCodeContent(Map<String, String> data) {
        String win_param = getRequestData("IMTools.getQRCodeContent", data);
        return getApis().getQRCodeContent(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> saveClientErrorLog(String err) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        // Encoding to UTF-8 and then Base64 turns any characters in the log into ASCII text. A
        // null err throws here before any request is made.
        byte[] bytes = err.getBytes(Charsets.UTF_8);
        // Base64.DEFAULT wraps long output and ends it with a newline, e.g. "ab" becomes "YWI=\n",
        // so the server receives those line breaks inside the value.
        String encodeToString = Base64.encodeToString(bytes, Base64.DEFAULT);
        data.put("data", encodeToString);
        String win_param = getRequestData("IMTools.saveClienterrorlog", data);
        return getApis().saveClientErrorLog(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<GroupQRCode> getGroupQRCode(Map<String, String> data) {
        String win_param = getRequestData("IMUser.getGroupQRcode", data);
        return getApis().getGroupQRCode(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<InviteData>> getInviteData() {
        String win_param = getRequestData("IMTools.getInviteData", new LinkedHashMap<String, String>());
        return getApis().getInviteData(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<Integer>> sendChatMsg(Map<String, Object> data) {
        // getRequestData accepts only String values, so its steps are repeated here for a map
        // whose values Gson can serialise as numbers, booleans, lists or nested objects.
        JsonObject jsonObj = getJsonObj("IMTools.sendChatMsg");
        Gson gsonBuilder = new Gson();
        JsonParser jsonParser = new JsonParser();
        // Round-tripping through a JSON string turns the Map into a JsonObject; a null map becomes
        // JSON null, and getAsJsonObject then throws IllegalStateException.
        JsonObject jsonObject = jsonParser.parse(gsonBuilder.toJson(data)).getAsJsonObject();
        jsonObj.add("param", jsonObject);
        String win_param = jsonObj.toString();
        return getApis().sendChatMsg(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpData<String>> getGroupCodeByGroupKey(Map<String, String> data) {
        String win_param = getRequestData("IMTools.getGroupCodeByGroupKey", data);
        return getApis().getGroupCodeByGroupKey(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public final Observable<AgoraToken> getAgoraToken(Map<String, String> data) {
        String win_param = getRequestData("IMTools.getAgoraToken", data);
        return getApis().getAgoraToken(win_param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the request JSON: common fields plus the given data under "param".
     */
    public final String getRequestData(String method, Map<String, String> data) {
        // For example, method "IMUser.setFname" with {"fname":"x"} yields
        // {"siteid":…,"version":…,…,"method":"IMUser.setFname","param":{"fname":"x"}}. JsonObject
        // keeps insertion order, so param always comes last.
        JsonObject obj = getJsonObj(method);
        Gson gsonBuilder = new Gson();
        JsonParser jsonParser = new JsonParser();
        // Serialising and re-parsing turns the Map into a JsonObject; a null map serialises to
        // JSON null, and getAsJsonObject then throws IllegalStateException.
        JsonObject jsonObject = jsonParser.parse(gsonBuilder.toJson(data)).getAsJsonObject();

        obj.add("param", jsonObject);
        return obj.toString();
    }

    /**
     * Common fields sent with every request, read fresh from AppGlobals on each call. addProperty
     * stores a null String value as JsonNull rather than dropping the key.
     */
    public final JsonObject getJsonObj(String method) {
        JsonObject obj = new JsonObject();
        obj.addProperty("siteid", AppGlobals.getSiteId());
        obj.addProperty("version", AppGlobals.getVersionName());
        obj.addProperty("deviceid", AppGlobals.getDeviceId());
        obj.addProperty("ip", AppGlobals.getLanguage());
        obj.addProperty("channel", AppGlobals.getChannel());
        obj.addProperty("brand", AppGlobals.getDeviceModel());
        obj.addProperty("os", AppGlobals.getOsVersion());
        // The clipboard is read on every request, so each call picks up whatever invite value is
        // on the clipboard at that moment.
        obj.addProperty("invitefid", ClipboardUtil.getClipBoardInviteFid(AppGlobals.getContext()));

        UserInfo user = UserData.INSTANCE.getUser();
        // uid is added only when a user is stored and has a uid, so requests sent before login
        // carry no uid key at all.
        if (user != null) {
            Long uid = user.getUid();
            if (uid != null) {
                obj.addProperty("uid", uid);
            }
        }
        // method is added last; getRequestData and sendChatMsg then append param after it.
        obj.addProperty("method", method);
        return obj;
    }
}
