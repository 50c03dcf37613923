/*
 * Retrofit service definitions for the app's backend. Every call except the three uploads and
 * downloadFile posts one form field, win_param, to the same PHP path, so those calls differ only
 * in the JSON string Model puts into that field and in the type the reply is decoded into. Uploads
 * post multipart bodies to a separate upload path, and downloadFile streams a file from an
 * absolute URL. The Observable return types need an RxJava 1 call adapter on the Retrofit instance
 * that creates this interface.
 */
package com.solrenor.lib.http.api;

import com.solrenor.im.entity.IMVersion;
import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HeadList;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.InviteData;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.solrenor.lib.http.api.been.UserBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * http api
 */
public interface Apis {

    /**
     * 版本更新
     */
    @POST("/api/flashapi.php")
    @FormUrlEncoded
    Observable<IMVersion> checkVersion(@Field("win_param") String win_param);

    /**
     * 举报
     */
    @POST("/api/flashapi.php")
    @FormUrlEncoded
    Observable<HttpData<Boolean>> complaint(@Field("win_param") String win_param);

    /**
     * 上传文件
     */
    @POST("/upload/upload.php")
    @Multipart
    Observable<UpLoadBean> upLoad(@Part("uid") RequestBody uid, @Part MultipartBody.Part file);

    @POST("/upload/upload.php")
    @Multipart
    Observable<UpLoadBean> commonUploadFileBatch(@Part MultipartBody.Part file, @Part("uid") RequestBody uid, @Part("pic") RequestBody pic);

    /**
     * The caller builds every part, including any text fields, because each list element is added
     * as-is and takes no name from the annotation.
     */
    @POST("/upload/upload.php")
    @Multipart
    Observable<UpLoadBean> uploadPicData(@Part List<MultipartBody.Part> list);

    @POST("/api/flashapi.php")
    @FormUrlEncoded
    Observable<UserBean> fastLogin(@Field("win_param") String win_param);

    @POST("/api/flashapi.php")
    @FormUrlEncoded
    Observable<UserBean> register(@Field("win_param") String win_param);

    @POST("/api/flashapi.php")
    @FormUrlEncoded
    Observable<UserBean> passwdLogin(@Field("win_param") String win_param);

    @POST("/api/flashapi.php")
    @FormUrlEncoded
    Observable<UserBean> guestLogin(@Field("win_param") String win_param);

    /**
     * Fully qualified because this is the lib Response wrapper, not the retrofit2.Response that
     * downloadFile uses.
     */
    @POST("/api/flashapi.php")
    @FormUrlEncoded
    Observable<com.solrenor.lib.http.Response<Boolean>> identifyingCode(@Field("win_param") String win_param);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> setFName(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> getValidCode(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> getLoginPasswdState(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> setLoginPassWD(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> modifyLoginPassWD(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> forgetLoginPassWD(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> modifyPayPassWD(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> forgetPayPassWD(@Field("win_param") String data);

    /**
     * Object leaves the shape of the data open, so callers must inspect or cast it themselves.
     */
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Object>> getQRCodeContent(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> saveClientErrorLog(@Field("win_param") String data);

    /**
     * Decoded straight into GroupQRCode rather than into an HttpData wrapper, as are getAgoraToken
     * and getHeadList.
     */
    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<GroupQRCode> getGroupQRCode(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<InviteData>> getInviteData(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<Integer>> sendChatMsg(@Field("win_param")  String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<AgoraToken> getAgoraToken(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HttpData<String>> getGroupCodeByGroupKey(@Field("win_param") String data);

    @FormUrlEncoded
    @POST("/api/flashapi.php")
    public Observable<HeadList> getHeadList(@Field("win_param") String data);

    @Streaming
    @GET
    public Object downloadFile(@Url String url, Continuation<? super retrofit2.Response<ResponseBody>> continuation);

}
