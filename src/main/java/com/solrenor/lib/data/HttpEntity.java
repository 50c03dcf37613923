/*
 * Wraps Model's IM HTTP calls behind typed Java arguments. Most methods turn their arguments into
 * an ordered string map with params and return Model's Observable unchanged, leaving subscription
 * to the caller. getInviteData, getQRCodeContent and complaint subscribe themselves instead. They
 * turn every outcome (success, a non-zero ret or a failed request) into exactly one EventBus
 * event, so listeners always hear back. uploadFile goes to UploadUtils rather than Model, and
 * sendChatMsg builds its own map so its ids stay numbers.
 */
package com.solrenor.lib.data;

import android.net.Uri;

import app.upload.UploadUtils;

import com.google.gson.Gson;
import com.solrenor.lib.event.ComplaintEvent;
import com.solrenor.lib.event.InviteDataEvent;
import com.solrenor.lib.event.ScanEvent;
import com.solrenor.lib.http.api.Model;
import com.solrenor.lib.http.api.been.UpLoadBean;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;

/**
 * The IM HTTP calls with typed arguments: each one builds the "param" map of its method and hands
 * it to Model. Calls whose callers wait for an event instead of the reply subscribe here and post
 * that event.
 */
public final class HttpEntity {
    /**
     * The only instance; the private constructor keeps any other from being made.
     */
    public static final HttpEntity INSTANCE = new HttpEntity();

    private HttpEntity() {
    }

    /**
     * Pairs alternate arguments into keys and values, and LinkedHashMap keeps them in the order
     * given. A trailing key with no value is dropped: params("a", "1", "b") stops at i = 2 because
     * 3 < 3 fails, giving {a=1}. A repeated key keeps its first position but takes the later
     * value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    public Observable<HttpData<String>> getGroupCodeByGroupKey(int groupKey) {
        return Model.INSTANCE.getGroupCodeByGroupKey(params("groupkey", String.valueOf(groupKey)));
    }

    public Observable<HttpData<Integer>> setFName(String fname) {
        return Model.INSTANCE.setFName(params("fname", fname));
    }

    public Observable<GroupQRCode> getGroupQRCode(int groupId) {
        return Model.INSTANCE.getGroupQRCode(params("groupid", String.valueOf(groupId)));
    }

    public Observable<HttpData<Integer>> setLoginPassWD(String loginPassWd) {
        return Model.INSTANCE.setLoginPassWD(params("loginpasswd", loginPassWd));
    }

    /** Posts an InviteDataEvent with the invite data, or with null when the request fails. */
    public void getInviteData() {
        // The subscription is not kept, so it cannot be cancelled from here and runs until the
        // request ends.
        Model.INSTANCE.getInviteData().subscribe(new Observer<HttpData<InviteData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failure posts null, just as a non-zero ret does in onNext, so a listener treats
                // both as "no data".
                EventBus.getDefault().post(InviteDataEvent.getInstance(null));
            }

            @Override
            public void onNext(HttpData<InviteData> reply) {
                // Data is passed on only when ret is 0; any other ret yields null even if the
                // reply carried data.
                InviteData inviteData = reply.getRet() == 0 ? reply.getData() : null;
                EventBus.getDefault().post(InviteDataEvent.getInstance(inviteData));
            }
        });
    }

    public Observable<HttpData<Integer>> getLoginPasswdState() {
        // This call takes no parameters, so an empty map is passed.
        return Model.INSTANCE.getLoginPasswdState(new LinkedHashMap<String, String>());
    }

    /**
     * Asks the server what a scanned app URL stands for and posts a ScanEvent with the answer as
     * JSON and ret as its result (-1 when the request fails).
     */
    public void getQRCodeContent(String url) {
        // The reply's data has no fixed type, so it is read as Object and turned back into JSON
        // below.
        Model.INSTANCE.getQRCodeContent(params("url", url)).subscribe(new Observer<HttpData<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(ScanEvent.getInstance(null, -1));
            }

            @Override
            public void onNext(HttpData<Object> reply) {
                // Null data gives null content, while ret is passed on as is. A listener therefore
                // sees (null, 0) for an empty success and (null, -1) for a failed request.
                String content = reply.getData() == null ? null : new Gson().toJson(reply.getData());
                EventBus.getDefault().post(ScanEvent.getInstance(content, reply.getRet()));
            }
        });
    }

    public Observable<HttpData<Integer>> setPayPassWD(String payPassWd) {
        return Model.INSTANCE.setPayPassWD(params("paypasswd", payPassWd));
    }

    public Observable<UpLoadBean> uploadFile(Uri uri) {
        return UploadUtils.uploadFile(uri);
    }

    public Observable<HttpData<Integer>> getValidCode(String zone, String phone, int type) {
        // The phone number goes under the key "uno", as in the forget-password calls; type is sent
        // as its decimal text.
        return Model.INSTANCE.getValidCode(params("zone", zone, "uno", phone, "type", String.valueOf(type)));
    }

    /** Posts a ComplaintEvent whose result is true when the server accepted the complaint. */
    public void complaint(long uid, String title, String content) {
        Model.INSTANCE.complaint(params("touid", String.valueOf(uid), "title", title, "content", content))
                .subscribe(new Observer<HttpData<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports false, just like a rejected complaint.
                        EventBus.getDefault().post(ComplaintEvent.getInstance(false));
                    }

                    @Override
                    public void onNext(HttpData<Boolean> reply) {
                        // Only ret decides the result; the Boolean data of the reply is never
                        // read.
                        EventBus.getDefault().post(ComplaintEvent.getInstance(reply.getRet() == 0));
                    }
                });
    }

    public Observable<HttpData<Integer>> forgetLoginPassWD(String phone, String loginPassWd, String verifyCode) {
        return Model.INSTANCE.forgetLoginPassWD(params("uno", phone, "loginpasswd", loginPassWd, "verifycode", verifyCode));
    }

    public Observable<HttpData<Integer>> forgetPayPassWD(String payPassWd, String phone, String verifyCode) {
        return Model.INSTANCE.forgetPayPassWD(params("paypasswd", payPassWd, "uno", phone, "verifycode", verifyCode));
    }

    public Observable<HttpData<Integer>> modifyLoginPassWD(String oldLoginPassWd, String loginPassWd) {
        return Model.INSTANCE.modifyLoginPassWD(params("oldloginpasswd", oldLoginPassWd, "loginpasswd", loginPassWd));
    }

    public Observable<HttpData<Integer>> modifyPayPassWD(String oldPayPassWd, String payPassWd) {
        return Model.INSTANCE.modifyPayPassWD(params("oldpaypasswd", oldPayPassWd, "paypasswd", payPassWd));
    }

    /** Sends the text to a user's chat through the server; fid is the receiver, uid the sender. */
    public Observable<HttpData<Integer>> sendChatMsg(String content, int fid, int uid) {
        // Unlike params, this map holds Objects, so fid and uid keep their int type instead of
        // becoming text.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", content);
        data.put("fid", fid);
        data.put("uid", uid);
        return Model.INSTANCE.sendChatMsg(data);
    }
}
