/*
 * Edits the user's region. The field is prefilled from the cached user, and the title bar's back
 * icon runs setAddress. An empty value is toasted, a value equal to the cached region just closes
 * the screen, and anything else is sent with ChatDataSource.setRegion. The activity is registered
 * with EventBus between onCreate and onDestroy, so the resulting UserChangeEvent reaches
 * onUserChangeEvent on the main thread.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.core.ChatDataSource;
import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.UserChangeEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MdyAddrActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    private final void setAddress() {
        String region = ((EditText) findViewById(ResourceIds.etAddress)).getText().toString();
        UserInfo user;
        // The cached region is read only after the empty check. If there is no cached user the
        // comparison is against null, which a non-empty value never equals, so the request is
        // sent.
        if (region == null || region.isEmpty()) {
            ToastUtils2.showToast(ResourceIds2.addressEmpty);

        } else if (Intrinsics.areEqual(region, (user = UserData.INSTANCE.getUser()) != null
                ? user.getRegion() : null)) {
            finish();
        } else {
            // This sends the region through setRegion. The outcome is reported by the
            // UserChangeEvent handler, not here.
            ChatDataSource.getInstance()
                    .setRegion(region);
        }
    }


    @Override
    public void onCreate(
            Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.layoutMdyAddr);
        UserInfo user = UserData.INSTANCE.getUser();
        ((EditText) findViewById(ResourceIds.etAddress)).setText(user != null ? user.getRegion() : null);
        getTitleBar()
                .addIconMenu(DrawableRes2.iconBack, view -> setAddress());
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault()
                .unregister(this);
    }




    /**
     * Any UserChangeEvent received while this screen is registered is treated as the answer. A
     * non-null userInfo closes the screen with a success toast, and a null one keeps it open with
     * a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserChangeEvent(UserChangeEvent data) {
        if (data.userInfo != null) {
            ToastUtils2.showToast(ResourceIds2.addressChanged);
            finish();
        } else {
            ToastUtils2.showToast(ResourceIds2.addressChangeFailed);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, MdyAddrActivity.class));
            }
        }
    }
}
