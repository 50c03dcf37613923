/*
 * Helpers for uploading images: decoding a downscaled bitmap from a content Uri, measuring a file,
 * and sending a file as a multipart form through the Apis Retrofit service built on
 * DomainManager.getImRetrofit(). uploadFile returns an Observable for the caller to subscribe to.
 * uploadFileWithProgress subscribes itself, wraps the file part in ProgressRequestBody and reports
 * through an UploadCallback. Both run the request on the io scheduler and deliver results on the
 * Android main thread.
 */
package app.upload;

import app.core.AppGlobals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.Apis;
import com.solrenor.lib.http.api.been.UpLoadBean;

import util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadUtils {
    /**
     * Decodes the image twice: a bounds-only pass to get its size, then a real decode shrunk to
     * about screen size. Returns null on any exception.
     */
    public static Bitmap decodeScaledBitmap(Uri uri) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // read only the image size first so the sample size can be computed
            opt.inJustDecodeBounds = true;
            InputStream boundsIn = AppGlobals.getContext().getContentResolver().
                    openInputStream(uri);
            BitmapFactory.decodeStream(boundsIn, null, opt);
            if (boundsIn != null) {
                boundsIn.close();
            }
            // If the bounds pass fails, both values are -1, and the sample size below stays 1.
            int outWidth = opt.outWidth;
            int outHeight = opt.outHeight;
            WindowManager systemService = (WindowManager) (AppGlobals.getContext().getSystemService(Context.WINDOW_SERVICE));
            Display defaultDisplay = systemService.getDefaultDisplay();
            int deviceWidth = defaultDisplay.getWidth();
            int deviceHeight = defaultDisplay.getHeight();
            opt.inSampleSize = 1;
            // Only the longer side is compared, against the matching screen dimension. Example: a
            // 4000x3000 image on a 1080-wide screen gives 4000/1080 = 3; BitmapFactory rounds a
            // sample size down to a power of two, so it decodes at half size, 2000x1500.
            if (outWidth > outHeight) {
                if (outWidth > deviceWidth) {
                    opt.inSampleSize = outWidth / deviceWidth;
                }
            } else {
                if (outHeight > deviceHeight) {
                    opt.inSampleSize = outHeight / deviceHeight;
                }
            }
            opt.inJustDecodeBounds = false;
            InputStream in = AppGlobals.getContext().getContentResolver().
                    openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, opt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses available() on a freshly opened stream as the size; returns 0 for a missing file or on
     * an I/O error.
     */
    public static long getFileSize(File file) {
        long s = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                s = fis.available();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return s;
    }

    //使用rxjava进行上传
    public static Observable<UpLoadBean> uploadFile(Uri uri) {
        Apis uploadSer = DomainManager.getImRetrofit().create(Apis.class);
        String avatar = FileUtils.getPath(uri);
        File file = new File(avatar);
        // uid is read from UserData.INSTANCE.getUid() here, but from getUser().getUid() in
        // uploadFileWithProgress.
        String uid = "" + UserData.INSTANCE.getUid();
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // Creating a RequestBody from a File reads the file only when the request is written, not
        // now, so the file must still exist when the Observable is subscribed.
        RequestBody fileRq = RequestBody.create(MediaType.parse("image/jpeg"), file);
        String fileName = file.getName();
        requestBody.addFormDataPart("pic", fileName, fileRq);
        requestBody.addFormDataPart("uid", uid);
        requestBody.addFormDataPart("type", "video/mp4");
        requestBody.addFormDataPart("uri", uri.toString());
        requestBody.addFormDataPart("name", fileName);
        requestBody.addFormDataPart("tmp_name", fileName);
        // The size is measured now and sent as a decimal string; it is 0 if the file is missing.
        requestBody.addFormDataPart("size", UploadUtils.getFileSize(file) + "");
        // is_head is sent only by this method, not by uploadFileWithProgress.
        requestBody.addFormDataPart("is_head", "1");

        // Nothing is sent until the returned Observable is subscribed; parts() unpacks the built
        // multipart body into the list that the service method takes.
        return uploadSer.uploadPicData(requestBody.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //使用rxjava进行上传
    public static void uploadFileWithProgress(Uri uri, UploadCallback<UpLoadBean> callback) {
        Apis uploadSer = DomainManager.getImRetrofit().create(Apis.class);
        String avatar = FileUtils.getPath(uri);
        File file = new File(avatar);
        String uid = "" + UserData.INSTANCE.getUser().getUid();
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        RequestBody fileRq = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Progress comes from ProgressSink while the body is written on the io thread, so
        // callback.onProgress runs off the main thread, unlike onResult and onError.
        ProgressRequestBody fileRq1 = new ProgressRequestBody(fileRq, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                Log.d("Tag---", progress + "" + '/' + total);
                callback.onProgress(progress, total);
            }
        });
        String fileName = file.getName();
        requestBody.addFormDataPart("pic", fileName, fileRq1);
        requestBody.addFormDataPart("uid", uid);
        requestBody.addFormDataPart("type", "video/mp4");
        requestBody.addFormDataPart("uri", uri.toString());
        requestBody.addFormDataPart("name", fileName);
        requestBody.addFormDataPart("tmp_name", fileName);
        requestBody.addFormDataPart("size", UploadUtils.getFileSize(file) + "");
        // Subscribed here, so the upload starts as soon as this method runs.
        uploadSer.uploadPicData(requestBody.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the Throwable's toString text reaches the caller.
                        callback.onError(e.toString());
                    }

                    @Override
                    public void onNext(UpLoadBean s) {
                        // Adds the file's name, last-modified time and size to the server's reply
                        // before passing it on; these are read when the reply arrives, not when
                        // the upload started.
                        s.setFileName(file.getName());
                        s.setLastModified(file.lastModified());
                        s.setSize(getFileSize(file));
                        callback.onResult(s);
                    }
                });

    }
}
