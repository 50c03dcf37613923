/*
 * A web fragment on the home screen that reloads its page when a sticky login event arrives on the
 * default EventBus. It registers once the content view exists and unregisters on destroy. Because
 * the event is sticky, an event posted before registration is still delivered right after
 * register.
 */
package com.velvera.live.main.home;

import android.view.View;

import com.velvera.live.api.WebUtil;
import com.velvera.live.event.LoginFreeLanEvent;
import com.velvera.live.widget.WebFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

public final class HomeWebFragment extends WebFragment {
    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventLoginFree(LoginFreeLanEvent loginFreeLanEvent) {
        Intrinsics.checkNotNullParameter(loginFreeLanEvent, "event");
        load(WebUtil.INSTANCE.getUrl(""), loginFreeLanEvent.isLoginByUser());
    }
}
