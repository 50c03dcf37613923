/*
 * Forces the app's resources onto the locale named by the app's meta language, and falls back to
 * Locale.CHINA when that value is empty or null. getAttachBaseContext chooses by API level. From
 * 24 on, it returns a new configuration context, which the caller must use as its base. Below 24,
 * it changes the given context's resources in place and returns that same context.
 */
package com.solrenor.im.util;

import app.core.AppGlobals;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Language {

    private static Locale getAppLocale() {
        String language = AppGlobals.getMetaLanguage();
        if (TextUtils.isEmpty(language)) {
            return Locale.CHINA;
        }
        // The string is used as a language code only, with no country part, unlike the fallback.
        return new Locale(language);
    }

    public static Context getAttachBaseContext(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return setAppLanguageApi24(context);
        }
        setAppLanguage(context);
        return context;
    }

    public static void setAppLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        Locale appLocale = getAppLocale();
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(appLocale);
        } else {
            configuration.locale = appLocale;
        }
        // This changes the configuration of the Resources object in place, so every user of these
        // resources sees the new locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @TargetApi(24)
    public static Context setAppLanguageApi24(Context context) {
        Locale appLocale = getAppLocale();
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(appLocale);
        // A list holding just this one locale keeps resource lookup from trying the other
        // languages the system prefers.
        configuration.setLocales(new LocaleList(appLocale));
        return context.createConfigurationContext(configuration);
    }
}
