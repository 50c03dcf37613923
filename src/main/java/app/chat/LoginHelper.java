/*
 * Runs the three sign-in flows: saved account with fast key, guest, and zone with code or
 * password. Each hands the credentials to ChatDataSource and, on success, opens the user's
 * database by uid and reports the user to the LoginCallback. It then starts the socket connection
 * on a new thread and stores the account and fast key in AppPrefs. The first two flows post
 * NetEvent 2 before starting, 3 on success and 6 on error; zoneLogin posts none and stores the
 * zone before logging in.
 */
package app.chat;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.event.NetEvent;
import com.solrenor.lib.http.api.been.UserBean;

import app.core.ChatDataSource;
import app.core.LoginCallback;
import app.core.ResultCallback;
import app.util.AppPrefs;
import org.greenrobot.eventbus.EventBus;

public class LoginHelper {
    /**
     * Each call starts a new plain thread, so connectWebSocket runs off the caller's thread. Every
     * successful login calls it once.
     */
    public static void startSyncTask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FimSockManager.getInstance().connectWebSocket();
            }
        }).start();
    }

    public static void loginWithSavedAccount(String account, String fastAuthKey, LoginCallback callback) {
        EventBus.getDefault().post(
                NetEvent.getInstance(2));
        // reports the cached user right away, before the server confirms the login
        UserBean user = AppPrefs.getObject("USER_INFO", UserBean.class);
        // With a cached user, UserData is filled from it and given the new fast key, and the
        // database is opened before the caller is told. Without one, nothing is reported until the
        // server replies.
        if (user != null) {
            UserData.INSTANCE.copy(user);
            UserData.INSTANCE.getUser().setFastkey(fastAuthKey);
            DaoManager.getInstance().init(UserData.INSTANCE.getUser().getUid());
            callback.onSuccess(UserData.INSTANCE.getUser());
        }
        // The fast login runs even without a cached user, and then reports its user to the caller.
        // On success the account and fast key are stored again.
        ChatDataSource.getInstance().fastLogin(account, fastAuthKey, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                // When a cached user was already reported, the callback can get onSuccess and
                // later this onError for the same attempt.
                callback.onError("FUIKit", code, message);
                EventBus.getDefault().post(
                        NetEvent.getInstance(6));
            }

            @Override
            public void onSuccess() {
                // This skips a second onSuccess when the cached user was already reported. Without
                // the check, the callback would fire twice and the database would be opened again.
                if (user == null) {
                    DaoManager.getInstance().init(UserData.INSTANCE.getUser().getUid());
                    callback.onSuccess(UserData.INSTANCE.getUser());
                }
                startSyncTask();
                AppPrefs.putString("KEY_ACCOUNT", UserData.INSTANCE.getUser().getPhonenum());
                AppPrefs.putString("KEY_FAST_KEY", UserData.INSTANCE.getFastKey());
                EventBus.getDefault().post(
                        NetEvent.getInstance(3));
            }
        });
    }

    public static void guestSignIn(LoginCallback callback) {
        EventBus.getDefault().post(
                NetEvent.getInstance(2));
        ChatDataSource.getInstance().guestLogin(new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError("FUIKit", code, message);
                EventBus.getDefault().post(
                        NetEvent.getInstance(6));
            }

            @Override
            public void onSuccess() {
                // The database must be opened by uid before the callback runs, so listeners can
                // query it right away.
                DaoManager.getInstance().init(UserData.INSTANCE.getUser().getUid());
                callback.onSuccess(UserData.INSTANCE.getUser());
                startSyncTask();
                AppPrefs.putString("KEY_ACCOUNT", UserData.INSTANCE.getUser().getPhonenum());
                AppPrefs.putString("KEY_FAST_KEY", UserData.INSTANCE.getFastKey());
                EventBus.getDefault().post(
                        NetEvent.getInstance(3));
            }
        });
    }

    public static void zoneLogin(String zone, String account, String authToken, int loginType, LoginCallback callback) {
        // The zone is saved before the attempt, so it stays stored even if login fails.
        AppPrefs.putString("KEY_ZONE", zone);
        ChatDataSource.getInstance().login(zone, account, authToken, loginType, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError("FUIKit", code, message);
            }

            @Override
            public void onSuccess() {
                DaoManager.getInstance().init(UserData.INSTANCE.getUser().getUid());
                callback.onSuccess(UserData.INSTANCE.getUser());
                startSyncTask();
                AppPrefs.putString("KEY_ACCOUNT", UserData.INSTANCE.getUser().getPhonenum());
                AppPrefs.putString("KEY_FAST_KEY", UserData.INSTANCE.getFastKey());
            }
        });
    }
}
