/*
 * Sends a friend request with an editable greeting to either a numeric friend id or a phone number
 * taken from the launching intent. The send button in the title bar makes the request through the
 * chat data source. The result comes back as an AddFriendEvent on the main thread, which shows a
 * toast. The screen closes only when the request was sent.
 */
package com.solrenor.im.chat;

import app.core.ChatDataSource;
import util.ToastUtils2;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.AddFriendEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AddFriendValidActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion(null);
    private final Lazy fid;
    private final Lazy phoneNum;

    public AddFriendValidActivity() {
        super();
        // A missing extra gives 0, which means that the phone number is used instead.
        this.fid = LazyKt.lazy(() -> getIntent().getIntExtra("fid", 0));
        this.phoneNum = LazyKt.lazy(() -> getIntent().getStringExtra("phoneNum"));
    }

    public static void start(Context context, long uid, int fid, String phoneNum) {
        Companion.start(context, uid, fid, phoneNum);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context, long uid, int fid, String phoneNum) {
            Intent it = new Intent(context, AddFriendValidActivity.class);
            it.putExtra("uid", uid);
            it.putExtra("fid", fid);
            it.putExtra("phoneNum", phoneNum);
            it.addFlags(268435456);
            context.startActivity(it);
        }
    }

    private final int getFid() {
        return ((Number) this.fid.getValue()).intValue();
    }

    private final String getPhoneNum() {
        return (String) this.phoneNum.getValue();
    }

    private final void onAddSend() {
        String content = ((EditText) findViewById(ResourceIds.validContentEdit)).getText().toString();
        // A nonzero fid takes priority, and in that case the phone number is never checked.
        if (getFid() != 0) {
            ChatDataSource.getInstance().addFriendByFid(getFid(), content);
        } else if (getPhoneNum() == null || getPhoneNum().length() == 0) {
            ToastUtils2.show(ResourceIds2.userNotFound);
        } else {
            ChatDataSource.getInstance().addFriend(getPhoneNum(), content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIdsPrimary.activityAddFriendValid);
        UserInfo cacheObj = UserData.INSTANCE.getUser();
        ((EditText) findViewById(ResourceIds.validContentEdit)).setText(getString(ResourceIds2.addFriendGreeting) + (cacheObj != null ? cacheObj.getNickname() : null));
        // The text menu is the only trigger for sending, and it reads the edit text as it is at
        // the moment of the tap.
        getTitleBar().addTextMenu(getString(ResourceIds2.send), view -> onAddSend());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventAddFriend(AddFriendEvent event) {
        // Result 1 shows the sent toast and closes the screen, and 3 shows not found. Any other
        // code shows a toast and leaves the screen open: 25 shows rejected, and a value such as 7
        // shows failed.
        int i = event.result;
        if (i == 1) {
            ToastUtils2.show(ResourceIds2.addFriendSent);
            finish();
        } else if (i != 3) {
            ToastUtils2.show(i != 25 ? ResourceIds2.addFriendFailed : ResourceIds2.addFriendRejected);
        } else {
            ToastUtils2.show(ResourceIds2.userNotFound);
        }
    }
}
