/*
 * Routes scanned QR content to the matching screen through one shared instance that holds the
 * current Activity. startQrCode gets camera and storage permission and opens the scanner for a
 * result. The host must forward onActivityResult, which passes the scanned text to
 * barcodeReceived. That method sends http or https text to resolveQrCode or a web page, and parses
 * anything else as JSON into a ScanResult for handlerContent. ScanEvent posts on EventBus also
 * reach handlerContent once addListener has registered the instance. Call setActivity first,
 * because permission checks and screen launches use the stored Activity.
 */
package com.solrenor.im.common;

import app.core.ChatDataSource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.im.friends.AuthScanLoginActivity;
import com.solrenor.im.friends.GroupJoinConfirmActivity;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.data.ScanResult;
import com.solrenor.lib.event.ScanEvent;
import com.solrenor.lib.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.activity.CaptureActivity;

import util.ToastUtils2;
import util.UrlUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res2.ResourceIds2;

public class ScanQRCode {
    /**
     * Created on the first getInstance call and kept in this static field; the public constructor
     * still allows other instances.
     */
    public static ScanQRCode _instance = null;
    public boolean isInit = false;
    public Activity activity;

    public static ScanQRCode getInstance() {
        if (_instance == null) {
            _instance = new ScanQRCode();
        }
        return _instance;
    }

    public ScanQRCode() {

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers with EventBus only once; removeListener resets isInit, so addListener can
     * register it again afterwards.
     */
    public void addListener() {
        if (isInit) {
            return;
        }
        isInit = true;
        EventBus.getDefault().register(this);
    }

    public void removeListener() {
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQRCodeEvent(ScanEvent event) {
        // Only a result of 0 goes on to handlerContent; MAIN delivers the event on the main
        // thread.
        if (event.result == 0) {
            ScanResult scanResult = event.scanResult;
            handlerContent(scanResult);
        } else {
        	ToastUtils2.showLong(ResourceIds2.scan_fail);
        }
    }


    public void startQrCode() {
        // Each call asks for at most one missing permission and returns, so the caller must call
        // again once it is granted; the scanner opens only when both permissions are held.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(activity, perms, 11003);
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, perms, 11004);
            return;
        }
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 11002);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; other request codes and cancelled scans are ignored.
        if (requestCode == 11002 && resultCode == -1) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            barcodeReceived(scanResult);
        }
    }

    public void barcodeReceived(String json) {
        if (json == null || json.isEmpty()){
        	ToastUtils2.showShort(ResourceIds2.read_content_fail);
        	return;
        }
        if (json.startsWith("https://") || json.startsWith("http://")) {
            // For a URL with key "freelan", a non-numeric or missing type is treated as no type;
            // types 1, 2, 3 and 5 go to resolveQrCode and are not opened in the browser.
            if ("freelan".equals(UrlUtil.getParam(json, "key"))) {
                int typefromJsonUri;
                try {
                    typefromJsonUri = Integer.parseInt(UrlUtil.getParam(json, "type"));
                } catch (NumberFormatException e) {
                    typefromJsonUri = 0;
                }
                // Example: type 4, or a missing type that became 0, leaves the switch, and the URL
                // opens in WebActivity.
                switch (typefromJsonUri) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        ChatDataSource.getInstance().resolveQrCode(json);
                        return;
                }
            }
            WebActivity.start(activity, json, true);
        } else {
        	ScanResult dataScan = null;
            try {
                dataScan = new Gson().fromJson(json, ScanResult.class);
            } catch (JsonSyntaxException e) {
                // 非 JSON 内容按无效二维码处理
            }
            handlerContent(dataScan);
        }
    }

    public void handlerContent(ScanResult result){
        // A null result, a key other than freelan, or a type outside 1, 6, 3 and 5 ends in the
        // qrcode_err toast, so type 2 fails here even though the URL path accepts it.
        if (result != null&&"freelan".equals(result.getKey())) {
            if (result.getType()==1) { // 加用户
                // Type 1 opens the member page by uid and phone number; type 6 instead passes 0
                // for uid and uses fid.
                MemberDetailActivity.Companion.start(this.activity, (long) result.getUid(), 0L, result.getPhonenum());
                return;
            } else if (result.getType()==6) {
                MemberDetailActivity.Companion.start(this.activity, 0L, (long) result.getFid(), "");
                return;
            } else if (result.getType()==3) {// 加群
            	// expiretm is compared in seconds. At 5,000,000 ms the current time is 5000 s, so
            	// expiretm 4999 is expired while 5000 still opens the join screen.
            	if (TimeUtil.currentTimeMillis()/1000 > result.getExpiretm()) {
                    ToastUtils2.showShort(ResourceIds2.qrcode_expire);
                    return;
                }
            	GroupJoinConfirmActivity.Companion.start(this.activity, result.getGroupkey(), result.getExpiretm(), result.getVerify(), result.getUid(),result.getType());
                return;
            }else if (result.getType() == 5) {//登录
                // Login codes are passed on without an expiry check here.
                AuthScanLoginActivity.Companion.start(this.activity, result.getPcflow(), result.getExpiretm(),result.getPckey());
                return;
            }
        }
        ToastUtils2.showShort(ResourceIds2.qrcode_err);
    }
}
