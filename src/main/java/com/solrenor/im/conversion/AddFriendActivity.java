/*
 * Screen where the user types a numeric id to look someone up. Each change in the search view is
 * copied into searchText and toggles the search button. Tapping the button sends the lookup to
 * ChatDataSource. The reply arrives later as a UserInfoEvent on the main thread, which either
 * shows a not-found toast or opens the member detail screen. The activity is registered on the
 * default EventBus only between onResume and onPause, so replies that arrive while it is paused
 * are not delivered to it.
 */
package com.solrenor.im.conversion;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.im.view.CommButton;
import com.solrenor.im.view.SearchView;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.UserInfoEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public final class AddFriendActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Latest text from the search view; it starts empty, so search() does nothing until the user
     * has typed.
     */
    private String searchText = "";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Starts the screen from any context; a null context is ignored instead of throwing.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, AddFriendActivity.class));
            }
        }
    }

    /**
     * Sends the lookup for the current text, and returns without a request when the text is empty.
     * The same text is passed once as a string and once parsed with Long.parseLong and narrowed to
     * int, so text that is not all digits makes parseLong throw NumberFormatException.
     */
    private final void search() {
        if (this.searchText.length() == 0) {
            return;
        }
        ChatDataSource.getInstance().requestUserInfo(this.searchText, 0, (int) Long.parseLong(this.searchText), 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After inflating the layout, the search field is limited to 11 characters of numeric
        // input (input type 2 is InputType.TYPE_CLASS_NUMBER) and given the search hint.
        setContentView(ResIdsPrimary.activity_add_friend);
        ((SearchView) findViewById(ResourceIds.searchView)).getEditText().setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(11)});
        ((SearchView) findViewById(ResourceIds.searchView)).getEditText().setInputType(2);
        ((SearchView) findViewById(ResourceIds.searchView)).getEditText().setHint(getString(ResourceIds2.search_hint));
        // Shows the signed-in user's fid after the my_id label, e.g. the label text plus ": 1234".
        // With no user, the null Object is appended as the text "null".
        TextView textView = (TextView) findViewById(ResourceIds.tvMyId);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(ResourceIds2.my_id));
        stringBuilder.append(": ");
        UserInfo user = UserData.INSTANCE.getUser();
        stringBuilder.append(user != null ? Integer.valueOf(user.getFid()) : null);
        textView.setText(stringBuilder.toString());
        ((SearchView) findViewById(ResourceIds.searchView)).setOnSearchListener(text -> onCreate$lambda_0(this, text));
        ((CommButton) findViewById(ResourceIds.btnSearch)).setOnClickListener(view -> onCreate$lambda_1(this, view));
    }

    /**
     * Search-text listener: stores the text for search() and enables the button only for non-empty
     * text, so clearing the field disables the button again.
     */
    private static final void onCreate$lambda_0(AddFriendActivity addFriendActivity, String str) {
        Intrinsics.checkNotNullParameter(addFriendActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(str, "it");
        addFriendActivity.searchText = str;
        if (TextUtils.isEmpty(str)) {
            ((CommButton) addFriendActivity.findViewById(ResourceIds.btnSearch)).setEnable(false);
        } else {
            ((CommButton) addFriendActivity.findViewById(ResourceIds.btnSearch)).setEnable(true);
        }
    }

    private static final void onCreate$lambda_1(AddFriendActivity addFriendActivity, View view) {
        Intrinsics.checkNotNullParameter(addFriendActivity, "this$0");
        addFriendActivity.search();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reply to the lookup started in search(). An id of 0 is treated as no match and only shows a
     * toast. Otherwise the detail screen opens with the user's id, the fid widened to long, and
     * the phone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventUserInfo(UserInfoEvent userInfoEvent) {
        Intrinsics.checkNotNullParameter(userInfoEvent, "event");
        if (userInfoEvent.user.getId() == 0) {
            ToastUtils2.show(ResourceIds2.user_not_found);
            return;
        }
        MemberDetailActivity.Companion.start(this, userInfoEvent.user.getId(), (long) userInfoEvent.user.getFid(), userInfoEvent.user.getPhone());
    }

    // Receives lookup results only while in the foreground.
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on each resume, paired with the unregister in onPause, so each resume/pause
        // cycle registers once.
        EventBus.getDefault().register(this);
    }
}
