/*
 * Static application-level state and helpers. init must run once at Application creation: it keeps
 * the application context, hands it to the utilcode Utils, then lets Config read the device id and
 * version name, which need that context. Anything that reads the context before init falls back to
 * the process Application from Utils. The domain key is only stored here; other code sets and
 * reads it.
 */
package com.velvera.base.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.Locale;

/**
 * 应用级工具：全局Context、域名列表的键、语言、网络、浏览器与安装
 */
public final class App {

    private static Context context;
    private static String keyDomain;

    private App() {
    }

    /**
     * 在Application创建时调用
     */
    public static void init(Context context) {
        // Keeping the application context rather than the argument avoids holding an Activity in a
        // static field.
        App.context = context.getApplicationContext();
        if (App.context instanceof Application) {
            Utils.init((Application) App.context);
        }
        Config.init(App.context);
    }

    /**
     * 未init时（如枚举在Application.onCreate前初始化）取当前进程的Application
     */
    public static Context getApplicationContext() {
        if (context == null) {
            context = Utils.getApp();
        }
        return context;
    }

    /**
     * 域名配置JSON里本应用域名列表的键
     */
    public static String getKeyDomain() {
        return keyDomain;
    }

    public static void setKeyDomain(String keyDomain) {
        App.keyDomain = keyDomain;
    }

    /**
     * 当前界面语言，如"zh"、"en"
     */
    public static String getLanguage() {
        Context context = getApplicationContext();
        // Without any context the JVM default locale is used instead of the resource
        // configuration.
        Locale locale = context != null
                ? context.getResources().getConfiguration().locale
                : Locale.getDefault();
        return locale.getLanguage();
    }

    public static boolean isNetWorkAvailable() {
        return NetworkUtils.isConnected();
    }

    /**
     * 用系统浏览器打开链接，空链接不处理
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs a new task, otherwise Android
        // throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // When no app can open the url, the exception is only printed and nothing opens.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装下载好的APK
     */
    public static void installApk(File file) {
        AppUtils.installApp(file);
    }

    /**
     * 字间距：每两个字符之间插入一个按spacing放宽的空格
     *
     * @param spacing 间距，1为一个普通空格宽度的十分之一
     */
    public static CharSequence applyLetterSpacing(String text, int spacing) {
        if (text == null || text.length() < 2) {
            return text == null ? "" : text;
        }
        // For "abc" the builder becomes "a", space, "b", space, "c": length 5, with the spaces at
        // odd indexes 1 and 3.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append('\u00A0');
            }
        }
        SpannableString result = new SpannableString(builder);
        for (int i = 1; i < builder.length(); i += 2) {
            // The width scale is spacing/10, so spacing 5 makes each space half as wide and 0
            // makes it zero-width.
            result.setSpan(new ScaleXSpan(spacing / 10f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
