/*
 * Starts the app's third-party SDKs in two stages. preInit takes the Application, sets up App and
 * AppGlobals, stores the analytics key and pre-initializes the remote-play, screen-play and
 * install-tracking services. initSdk later takes an Activity and initializes utils, IM, push and
 * remote play, checks wake-up and registers an install listener. Umeng analytics starts only
 * inside that listener. Its channel is the sub-channel from the install data, or failing that the
 * manifest's UMENG_CHANNEL metadata.
 */
package com.velvera.live.dao;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.AppGlobals;

import app.upload.GsonProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.solrenor.im.IMApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velvera.base.util.App;
import com.velvera.live.entity.OpenInstallEntity;
import com.velvera.live.remoteplay.RemotePlayService;
import com.velvera.live.remoteplay.ScreenPlayService;

import install.InstallTracker;

import push.PushManager;

import listener.InstallListener;

import data.InstallData;

public class SDKManager {
    /**
     * Set by preInit and read by initUmeng.
     */
    public static String umeng = "";
    /**
     * Caches the manifest channel; empty means it has not been read yet.
     */
    private static String umeng_channel = "";

    private static boolean checkPermission(Context context, String permission) {
        // Before Android 6.0, permissions are granted at install time, so this returns true
        // without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getUmengChannel() {
        if (!TextUtils.isEmpty(umeng_channel))
            return umeng_channel;
        try {
            // The value is read from the application's manifest meta-data and cached on the first
            // call.
            umeng_channel = "" + App.getApplicationContext().getPackageManager().getApplicationInfo(App.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return umeng_channel;
    }

    private static boolean hasPermission(String permission) {
        return PermissionUtils.isGranted(permission);
    }

    public static void initIM(String channel) {
        IMApp.INSTANCE.init(channel);
    }



    private static void initLebo() {
        RemotePlayService.INSTANCE.init();
    }

    private static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void initPush(Activity context) {
        if (isAndroid12()) {
            // Only on Android 12 and later, the three Bluetooth permissions are requested with
            // request code 1024 when PermissionUtils reports them not granted. The request is
            // asynchronous, so push init runs without waiting for the user's answer.
            String[] pers = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
            if (!PermissionUtils.isGranted(pers)) {
                ActivityCompat.requestPermissions(context, pers, 1024);
            }
        }
        PushManager.Companion.init(App.getApplicationContext());
    }


    public static void initSdk(Activity context) {
        // The cast needs App.getApplicationContext to return an Application; otherwise a
        // ClassCastException is thrown.
        Utils.init((Application) App.getApplicationContext());
        initIM(AppGlobals.getChannel());
        initPush(context);
        initLebo();
        // The wake-up check runs before the install listener is registered below.
        InstallTracker.checkWakeUp(context);
        initOpenInstall();//集成OpenInstall移动监测与统计
    }

    private static void initUmeng(String umengChanel) {
        // An empty sub-channel falls back to the cached manifest channel.
        if (TextUtils.isEmpty(umengChanel)) {
            umengChanel = getUmengChannel();
        }
        // preInit comes before init, and both use the key stored by preInit, which is still "" if
        // preInit has not run.
        UMConfigure.preInit(App.getApplicationContext(), umeng, umengChanel);
        UMConfigure.init(App.getApplicationContext(), umeng, umengChanel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * Must run before initSdk, since it sets the App context that every later init reads and
     * stores the umeng key.
     */
    public static void preInit(Application context, String channel, String umengKey, String relateKey, String relateSecret) {
        App.init(context);
        AppGlobals.setup(context, channel);
        RemotePlayService.INSTANCE.preInit(relateKey, relateSecret);
        SDKManager.umeng = umengKey;
        ScreenPlayService.INSTANCE.preInit(context);
        InstallTracker.init(context);
    }

    public static void initOpenInstall() {
        InstallTracker.register(new InstallListener() {
            @Override
            public void onInstall(InstallData installData) {
                String installData1 = installData.getData();
                String channel = "";
                // channel stays "" when the data is null, cannot be parsed, or has no sub-channel;
                // initUmeng then uses UMENG_CHANNEL.
                if (installData1 != null) {
                    try {
                        OpenInstallEntity cha = GsonProvider.getGson().fromJson(installData1, OpenInstallEntity.class);
                        if (cha != null && !TextUtils.isEmpty(cha.getSubChannel())) {
                            channel = cha.getSubChannel();
                        }
                    } catch (Exception ignored) {
                    }
                }
                Log.i("bindData", "" + installData1 + " channel=" + channel);
                // Umeng is initialized only here, once install data arrives.
                initUmeng(channel);

            }
        });
    }
}
