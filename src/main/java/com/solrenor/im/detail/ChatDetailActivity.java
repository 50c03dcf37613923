/*
 * Displays the detail screen for one chat. It binds mute and pin switches to ChatDataSource under
 * the group id, links to chat-log search, offers a title-bar menu for deleting the user or
 * toggling the blacklist, and fills a profile header. Both ids are read lazily from the intent
 * extras that Companion.start writes. onCreate loads the stored switch and blacklist state,
 * registers with EventBus and calls refresh. If user info is missing, refresh requests it, and a
 * matching UserInfoEvent later runs refresh again. Any ChatEvent closes the screen, and onDestroy
 * unregisters from EventBus.
 */
package com.solrenor.im.detail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.groupdetail.SearchChatLogActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.ChatEvent;
import com.solrenor.lib.event.JoinBlackListEvent;
import com.solrenor.lib.event.UserInfoEvent;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.solrenor.lib.ui.list.ListItem;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import color.ColorResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.res2.ColorRes;
import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public final class ChatDetailActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * The extra is read on the first getGroupID call, which happens in onCreate once the intent is
     * available; a missing extra gives 0.
     */
    private final Lazy<Long> groupIdLazy = LazyKt.lazy(() -> getIntent().getLongExtra("groupID", 0L));
    private final Lazy<Long> uidLazy = LazyKt.lazy(() -> getIntent().getLongExtra("uid", 0L));
    /**
     * Mirrors the last value read from or written to ChatDataSource; the menu dialog gets it, and
     * each dropBlackList call flips it before pushing it back.
     */
    boolean black;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The keys must match the ones the two lazy fields read back, or the screen will run with
         * ids of 0.
         */
        public static void start(Context context, long groupID, long uid) {
            Intent i = new Intent(context, ChatDetailActivity.class);
            i.putExtra("groupID", groupID);
            i.putExtra("uid", uid);
            context.startActivity(i);
        }

        private Companion() {
        }

    }

    private final long getGroupID() {
        return ((Number)groupIdLazy.getValue()).longValue();
    }

    private final long getUid() {
        return ((Number)uidLazy.getValue()).longValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResIdsPrimary.activityChatDetail);
        ((ListItem)this.findViewById(ResourceIds.muteItem)).getSwitchView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                // isChecked is read inside the click handler and stored unchanged, so the store
                // follows whatever state the switch shows at that moment.
                boolean newState = ((ListItem)ChatDetailActivity.this.findViewById(ResourceIds.muteItem)).getSwitchView().isChecked();
                ChatDataSource.getInstance().setMuted(getGroupID(), newState);

            }
        }));
        ((ListItem)this.findViewById(ResourceIds.topItem)).getSwitchView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                ChatDataSource.getInstance().setTop(getGroupID(), ((ListItem)ChatDetailActivity.this.findViewById(ResourceIds.topItem)).getSwitchView().isChecked());
            }
        }));
        // The search screen gets the group id, not the user id.
        this.findViewById(res.R.id.searchChatLogItem).setOnClickListener(v -> SearchChatLogActivity.Companion.start(this, getGroupID()));
        ((ListItem)this.findViewById(ResourceIds.muteItem)).getSwitchView().setChecked(ChatDataSource.getInstance().isMuted(this.getGroupID()));
        ((ListItem)this.findViewById(ResourceIds.topItem)).getSwitchView().setChecked(ChatDataSource.getInstance().isPinned(this.getGroupID()));
        this.black = ChatDataSource.getInstance().isBlocked((int)this.getUid());
        // The user is looked up each time the menu is tapped; if none is cached, no dialog opens.
        this.getTitleBar().addIconMenu(DrawableRes2.detailMenuIcon, it -> {
            User user = ChatDataSource.getInstance().getUser(getUid());
            if (user == null) {
                return;
            }

            // The dialog gets the current black value, and the callbacks use the user object
            // captured at tap time.
            MemberDetailDialog.Companion.show(it!=null?it.getContext():null,black, new MemberDetailDialog.Callback() {
                public void del() {
                    delFriend(user.getId());
                }

                public void dropBlackList() {
                    // The flag is flipped before the write so that the stored value and the flag
                    // stay equal, e.g. false becomes true, and then true is stored.
                    black = !black;
                    ChatDataSource.getInstance().setBlacklisted((int)user.getId(), black);
                }
            }, user.getId());
        });
        // Registration happens before refresh, so a UserInfoEvent answering the request made
        // inside refresh can reach onEventUserInfo.
        EventBus.getDefault().register(this);
        refresh(ChatDataSource.getInstance().getUser(this.getUid()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onChatEvent(ChatEvent event) {
        // Any ChatEvent closes the screen, whatever its contents.
        finish();
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEventBlackListChange(JoinBlackListEvent event) {
        // This only picks the toast text from the event flag; the black field is not touched here.
        ToastUtils2.toast(event.isBlack?ResourceIds2.blackListJoined:ResourceIds2.blackListRemoved);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEventUserInfo(UserInfoEvent event) {
        // Info for other users is ignored, so only this screen's uid triggers a redraw.
        if (event.user.getId() == this.getUid()) {
            refresh(event.user);
        }

    }

    /**
     * Fills the header from the user, or asks for the user when the info is not usable yet;
     * onCreate calls it first, and matching UserInfoEvents call it again later.
     */
    private final void refresh(User user) {
        if (user == null || user.getFid() == 0) {
            // Missing or incomplete user: request the info, the UserInfoEvent refreshes later
            ChatDataSource.getInstance().requestUserInfo("", (int)this.getUid(), 0, 0);
        } else {
            TextView signView;
            String text;
            ((UserIconView)this.findViewById(ResourceIds.userIcon)).setIconUrl(user.getHeadUrl());
            String remarkName = ChatDataSource.getInstance().getAliasOrNickName((int)user.getId());
            // An empty or null alias hides the remark line entirely instead of showing a blank
            // one.
            if (TextUtils.isEmpty((CharSequence)remarkName)) {
                FunctionKt.gone((View)((TextView)this.findViewById(ResourceIds.remarkText)));
            } else {
                FunctionKt.visible((View)((TextView)this.findViewById(ResourceIds.remarkText)));
                ((TextView)this.findViewById(ResourceIds.remarkText)).setText((CharSequence)remarkName);
            }

            ((TextView)this.findViewById(ResourceIds.nickNameText)).setText((CharSequence)user.getNickName());
            ((TextView)this.findViewById(ResourceIds.fidText)).setText((CharSequence)(this.getString(ResourceIds2.fidLabel) + ":" + user.getFid()));
            // An empty or null signature falls back to a default text from resources.
            if (TextUtils.isEmpty((CharSequence)user.getSign())) {
                signView = (TextView)this.findViewById(ResourceIds.signText);
                text = this.getString(ResourceIds2.defaultSign);
            } else {
                signView = (TextView)this.findViewById(ResourceIds.signText);
                text = user.getSign();
            }

            signView.setText((CharSequence)text);
            UserIconView iconView = (UserIconView)this.findViewById(ResourceIds.userIcon);
            int userType = user.getUserType();
            boolean isAnchor;
            // Only a userType of 1 shows the anchor mark; every other value hides it.
            if (userType == 1) {
                isAnchor = true;
            } else {
                isAnchor = false;
            }

            iconView.showAnchor(isAnchor);
            // The title shows the online state derived from the last logout time
            if (user.getLastlogouttime() != 0 && !UserData.INSTANCE.isMe(user.getId())) {
                // The time is in seconds and is multiplied in long arithmetic, so 1,700,000,000
                // becomes 1,700,000,000,000 ms without int overflow. A value of -1 shows the
                // unavailable text instead, while 0 or the own account shows online.
                if (user.getLastlogouttime() != -1) {
                    text = this.getString(ResourceIds2.lastLogoutPrefix)
                            + TimeUtil.formatTime((long)user.getLastlogouttime() * (long)1000)
                            + this.getString(ResourceIds2.lastLogoutSuffix);
                } else {
                    text = this.getString(ResourceIds2.logoutTimeUnavailable);
                }
            } else {
                text = this.getString(ResourceIds2.statusOnline);
            }

            // The title becomes the status text and is then restyled to 14 in the status colour.
            this.setTitle(text);
            this.getTitleBar().getTvTitle().setTextColor(ColorResolver.getColor(ColorRes.titleStatusText));
            this.getTitleBar().getTvTitle().setTextSize(14.0F);
        }
    }

    /**
     * Only the positive button of the confirmation dialog deletes; the negative one does nothing.
     */
    final void delFriend(final long uid) {
        NAskDialog.Companion.show(this, this.getString(ResourceIds2.ask_title_unsubscribe_anchor), this.getString(ResourceIds2.ask_content_delete_friend), (NAskDialog.Callback)(new NAskDialog.Callback() {
            public void onPositive() {
                confirmDelFriend(uid);
            }

            public void onNegative() {
            }
        }));
    }

    /**
     * The screen closes right after the delete call, without waiting for any result.
     */
    private final void confirmDelFriend(long uid) {
        ChatDataSource.getInstance().deleteFriend((int)uid);
        this.finish();
    }
}
