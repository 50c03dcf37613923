/*
 * Settings screen that binds its rows (password, notifications, cache, login or logout, privacy,
 * language, service) to actions. onCreate only wires click listeners. The shown values come from
 * refresh, which onResume runs every time the screen comes back, so changes made elsewhere, such
 * as in the system notification settings, show on return. isSetPwd is the only shared state: the
 * asynchronous password-state callback sets it to true, and the password row's listener reads it
 * to pick which screen to open.
 */
package com.solrenor.im.mine;

import app.core.ChatDataSource;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.im.login.LoginMdyPasswordActivity;
import com.solrenor.im.util.DataCleanManager;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;
import util.NotifySettingUtils;

import rx.Observable;
import rx.Observer;

public final class SettingActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();
    /**
     * Starts false. Within this class it is only ever set to true, by the password-state callback,
     * so once set it stays true for the life of the activity.
     */
    private boolean isSetPwd;

    /**
     * Runs on each resume and after a cache clear. The password row is filled in asynchronously
     * once fetchLoginPasswordState emits.
     */
    final void refresh() {
        // Only the label depends on the login state; the button's listener opens the same login
        // screen either way.
        if (UserData.INSTANCE.isLogin()) {
            ((TextView) findViewById(ResourceIds.logoutButton)).setText(getString(ResourceIds2.logout));
        } else {
            ((TextView) findViewById(ResourceIds.logoutButton)).setText(getString(ResourceIds2.login));
        }
        ((ListItem) findViewById(ResourceIds.notifyItem)).getSwitchView().setChecked(NotifySettingUtils.isNotifyEnabled(this));
        ((ListItem) findViewById(ResourceIds.cleanSize)).setEndTitle(DataCleanManager.getTotalCacheSize(this));
        // fetchLoginPasswordState may return null. In that case the password row keeps its layout
        // text and isSetPwd keeps its last value.
        Observable<HttpData<Integer>> fetchConfig = ChatDataSource.getInstance().fetchLoginPasswordState();
        if (fetchConfig != null) {
            fetchConfig.subscribe(new Observer<HttpData<Integer>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                    // Any failure of the state request only shows a toast; the password row and
                    // isSetPwd are left as they were.
                    ToastUtils2.showMessage(getString(ResourceIds2.networkError));
                }

                @Override
                public void onNext(HttpData<Integer> httpData) {
                    // Only isset == 1 counts as set. A null payload or any other value (0, 2, -1)
                    // takes the branch below, which relabels both the end title and the row title
                    // and leaves isSetPwd unchanged.
                    if (httpData != null && httpData.getIsset() == 1) {
                        ((ListItem) findViewById(ResourceIds.passwordItem)).setEndTitle(getString(ResourceIds2.passwordSet));
                        setSetPwd(true);
                        return;
                    }
                    ((ListItem) findViewById(ResourceIds.passwordItem)).setEndTitle(getString(ResourceIds2.passwordNotSet));
                    ((ListItem) findViewById(ResourceIds.passwordItem)).setTitle(getString(ResourceIds2.setPassword));
                }
            });
        }
    }

    /**
     * Shows a confirm dialog on this activity; the passed context (the clicked row's) is what the
     * cache clear uses. Cancel does nothing.
     */
    private final void showAskDialog(Context context) {
        NAskDialog.Companion companion = NAskDialog.Companion;
        String string = getString(ResourceIds2.askTitleUnsubscribeAnchor);
        String string2 = getString(ResourceIds2.dialogClearCache);
        companion.show(this, string, string2, new NAskDialog.Callback() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                // Clearing the stored messages and refreshing after the clear makes the cache size
                // row show the new total.
                DataCleanManager.clearAllCache(context);
                ChatDataSource.getInstance().clearAllMessages();
                refresh();
                ToastUtils2.showMessageRes(ResourceIds2.clearCacheSuccess);
            }
        });
    }

    public final boolean isSetPwd() {
        return this.isSetPwd;
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.activitySetting);
        final SettingActivity settingActivity = this;
        ((ListItem) findViewById(ResourceIds.passwordItem)).setOnClickListener(v -> {
            if (settingActivity.isSetPwd) {
                LoginAccountActivity.Companion.start(v.getContext());
                return;
            }
            LoginMdyPasswordActivity.Companion companion = LoginMdyPasswordActivity.Companion;
            Context context = v.getContext();
            companion.start(context, 0, "", "");
        });
        ((ListItem) findViewById(ResourceIds.notifyItem)).getSwitchView().setOnClickListener(v -> {
            NotifySettingUtils.openNotifySetting(settingActivity);
        });
        ((TextView) findViewById(ResourceIds.logoutButton)).setOnClickListener(v -> LoginActivity.Companion.start(v.getContext(), true));
        ((ListItem) findViewById(ResourceIds.cleanSize)).setOnClickListener(v -> {
            settingActivity.showAskDialog(v.getContext());
        });
        findViewById(com.solrenor.im.R.id.privacyItem).setOnClickListener(v -> PrivacySettingActivity.Companion.start(v.getContext()));
        findViewById(com.solrenor.im.R.id.languageItem).setOnClickListener(v -> MdyLanguageActivity.Companion.start(v.getContext()));
        findViewById(com.solrenor.im.R.id.serviceItem).setOnClickListener(v -> ServiceActivity.Companion.start(v.getContext()));
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Re-reads every value each time the screen returns to the foreground.
        refresh();
    }

    public final void setSetPwd(boolean z) {
        this.isSetPwd = z;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // A null context is ignored and nothing is started.
            if (context != null) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        }
    }
}
