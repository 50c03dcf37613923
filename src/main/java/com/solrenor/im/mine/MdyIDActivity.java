/*
 * Shows the cached user's fid as read-only text after a localized label; this screen has no input
 * and makes no request.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;

public final class MdyIDActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(
            Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.layoutMdyId);
        // When no user is cached the value is null, and string concatenation renders it as the
        // word null after the label.
        UserInfo user = UserData.INSTANCE.getUser();
        ((TextView) findViewById(ResourceIds.tvId)).setText(
                getString(ResourceIds2.idLabel) + ": " + (user != null ? Integer.valueOf(user.getFid()) : null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Static shortcut so callers can write MdyIDActivity.start(context) instead of going through
     * the Companion field.
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does nothing when the context is null.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, MdyIDActivity.class));
            }
        }
    }
}
