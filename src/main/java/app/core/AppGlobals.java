/*
 * Holds process-wide state for the app in static fields and offers helpers built on it. setup must
 * run before the rest: it stores the Application as context, which every resource and
 * package-manager lookup here dereferences, restores the saved channel, creates the main-thread
 * handler and TaskDispatcher, and opens the database when a user id is saved. init2 then caches
 * site id, version and device id and initialises helpers. Login calls go to LoginHelper, and
 * logout drops the fast-login key, the socket connection and the cached conversations.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import app.chat.ConversationQueue;
import app.chat.FimSockManager;
import app.chat.LoginHelper;
import app.chat.RichTextHelper;
import app.upload.DomainManager;

import com.solrenor.im.IMApp;
import com.solrenor.im.util.Language;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.event.ConversationEvent;
import com.velvera.base.util.Config;

import utils.DraftManager;
import util.FileUtils;
import app.util.AppPrefs;
import voice.VoiceCallManager;

import app.res2.ResourceIds2;

public class AppGlobals {
    public static int runMode = 0;
    public static String versionName = "";
    public static String deviceId = "";
    /**
     * Empty means not yet cached; getSiteId returns this value as soon as init2 has stored a
     * non-empty one.
     */
    public static String siteId = "";
    public static String language = "";
    public static Handler mainHandler;
    public static String channel;
    /**
     * Null until setup runs, so getString, getSiteId and the other lookups that dereference it
     * throw before then.
     */
    public static Context context;

    public static int getRunMode() {
        return runMode;
    }

    public static void setRunMode(int mode) {
        runMode = mode;
    }

    public static Context getContext() {
        return context;
    }

    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        AppGlobals.channel = channel;
        // Copied into the network layer's holder as well, so requests carry the same channel as
        // this class.
        netcore.RetrofitHolder.channel = channel;
    }

    public static ImConfigManager getConfigManager() {
        return ImConfigManager.getInstance();
    }

    public static String getLanguage() {
        return language;
    }

    public static String getMetaLanguage() {
        ApplicationInfo appInfo;
        try {
            appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // String concatenation turns a missing "language" entry into the text "null" rather
            // than a null reference.
            return "" + appInfo.metaData.getString("language");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getOsVersion() {
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getSiteId() {
        ApplicationInfo appInfo;
        if (!TextUtils.isEmpty(siteId)) {
            return siteId;
        }
        try {
            appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt yields 0 when "siteid" is absent, so the result is then "0"; "1" comes
            // back only when the package lookup itself fails.
            return appInfo.metaData.getInt("siteid") + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1";
    }

    public static String getAccount() {
        return AppPrefs.getString("KEY_ACCOUNT", "");
    }

    public static String getString(@StringRes int resId) {
        return getContext().getResources().getString(resId);
    }

    public static String getString2(@StringRes int resId) {
        return getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getContext().getResources().getString(resId, formatArgs);
    }

    public static String getDeviceId() {
        return Config.getDeviceId();
    }

    /**
     * Reads the package's version name on every call until init2 stores it in versionName; a
     * failed lookup yields an empty string.
     */
    public static String getVersionName() {
        String version;
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    public static String getZone() {
        return AppPrefs.getString("KEY_ZONE", "");
    }

    public static void init2(Application app, String channelName) {
        // The three cached getters below read the package manager through context, so setup must
        // already have run.
        com.blankj.utilcode.util.Utils.init(app);
        FileUtils.init();
        siteId = getSiteId();
        versionName = getVersionName();
        deviceId = getDeviceId();
        RichTextHelper.init();
        VoiceCallManager.init(app);
        DraftManager.init();
        Language.setAppLanguage(app);
    }

    public static void loginByAccount(String zone, String account, String password, int type, LoginCallback callback) {
        LoginHelper.zoneLogin(zone, account, password, type, callback);
    }

    public static void autoLogin(LoginCallback callback) {
        String savedAccount = AppPrefs.getString("KEY_ACCOUNT", "");
        String fastKey = AppPrefs.getString("KEY_FAST_KEY", "");
        // Both the saved account and its fast key are needed; if either is empty, a guest sign-in
        // is tried when guests are allowed, otherwise the callback gets tag "fastLogin", code
        // 10001 and the localised login-required text.
        if (savedAccount.isEmpty() || fastKey.isEmpty()) {
            if (IMApp.INSTANCE.getAllowGuest()) {
                LoginHelper.guestSignIn(callback);
            } else {
                callback.onError("fastLogin", 10001, getString(ResourceIds2.loginRequired));
            }
            return;
        }
        LoginHelper.loginWithSavedAccount(savedAccount, fastKey, callback);
    }

    public static void logout() {
        // Only the fast key is blanked and the account stays stored, so a later autoLogin takes
        // the guest-or-error branch.
        AppPrefs.putString("KEY_FAST_KEY", "");
        FimSockManager.getInstance().disconnect();
        ConversationEvent.clearConversation();
        ConversationQueue.getInstance().clearConversations();
    }

    public static void saveChannel(String channelID) {
        // Persisted under "app.channel", which setup prefers over the channel name it is given.
        AppPrefs.putString("app.channel", channelID);
        setChannel(channelID);
    }

    public static void sendSms(String number, String message) {
        // Nothing happens if the number or the message is null or empty.
        if (number != null && !number.isEmpty() && message != null && !message.isEmpty()) {
            Uri uri = Uri.parse("smsto:" + number);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", message);
            intent.addFlags(268435456);
            getContext().startActivity(intent);
        }
    }

    public static void setup(Application app, String channelName) {
        context = app;
        // The stored channel wins; channelName is only the fallback when nothing was saved.
        setChannel(AppPrefs.getString("app.channel", channelName));
        mainHandler = new Handler(Looper.getMainLooper());
        TaskDispatcher.init();
        DomainManager.initDomains();
        long userId = UserData.INSTANCE.getConfigCurrentUid();
        // The per-user database is opened only for a positive saved uid; 0 or a negative value
        // leaves it unopened.
        if (userId > 0) {
            DaoManager.getInstance().init(userId);
        }
    }

    public static void openUrl(Context context, String url) {
        // Empty or null URLs are ignored; a failure to parse or to start an activity is caught and
        // printed.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Packs two ids into one key: the smaller id goes into the high 32 bits.
    public static long combineIds(long id1, long id2) {
        if (id1 < id2) {
            id1 = id1 << 32;
        } else {
            long temp = id1;
            id1 = id2 << 32;
            id2 = temp;
        }
        // Example: combineIds(5, 3) takes the else branch, giving (3 << 32) + 5; combineIds(3, 5)
        // gives the same key, so argument order never matters. Equal ids give (id << 32) + id.
        // Keys stay distinct only while the larger id fits in 32 bits.
        return id1 + id2;
    }

    public static long combineWithUid(long other) {
        // Because combineIds is symmetric, the key is the same whichever of the two users computes
        // it.
        return combineIds(UserData.INSTANCE.getUser().getUid(), other);
    }
}
