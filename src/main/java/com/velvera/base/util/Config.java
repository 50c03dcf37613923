/*
 * Wraps one private SharedPreferences file and caches two values in public static fields. App.init
 * calls init, which fills deviceId and versionName once the application context exists. After
 * that, the getters return the cached field without touching preferences or the package manager.
 * The device id, once chosen, is written to preferences so it survives restarts. The domain config
 * and host are stored and read as plain strings with "" as the empty default.
 */
package com.velvera.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 配置存储：键值偏好，设备号、版本名，以及域名配置缓存
 * Kotlin读取deviceId/versionName字段，Java调用getDeviceId()
 */
public final class Config {

    private static final String PREFS = "config";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DOMAINS_CONFIG = "domains_config";
    private static final String KEY_DOMAIN_HOST = "domain_host";

    public static String deviceId = "";
    public static String versionName = "";

    private Config() {
    }

    static void init(Context context) {
        deviceId = getDeviceId();
        versionName = getVersionName();
    }

    /**
     * Each call fetches the preferences through App's context, which falls back to the utilcode
     * Application before init.
     */
    private static SharedPreferences prefs() {
        return App.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk asynchronously, while the in-memory value is visible to getString
        // at once.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * 设备号：ANDROID_ID，取不到时生成一个UUID；首次取得后保存，之后不变
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = getString(KEY_DEVICE_ID, "");
        // The id comes from the stored value first, then ANDROID_ID, then a random UUID with
        // dashes removed (32 hex characters). Whichever wins is stored.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(App.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            putString(KEY_DEVICE_ID, id);
        }
        deviceId = id;
        return id;
    }

    public static String getVersionName() {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        Context context = App.getApplicationContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName from the package info is kept as "" so callers never get null.
            versionName = name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * 缓存接口返回的域名配置JSON
     */
    public static void setDomainConfig(String config) {
        putString(KEY_DOMAINS_CONFIG, config);
    }

    public static String getDomainsConfig() {
        return getString(KEY_DOMAINS_CONFIG, "");
    }

    /**
     * 当前可用的接口域名
     */
    public static String getDomainHost() {
        return getString(KEY_DOMAIN_HOST, "");
    }

    public static void setDomainHost(String host) {
        putString(KEY_DOMAIN_HOST, host);
    }
}
