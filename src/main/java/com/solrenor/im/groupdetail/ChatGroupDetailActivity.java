/*
 * Shows and edits one chat group's details: name, notice, head image, the member preview, mute and
 * pin switches, and actions to clear history or quit. The group id comes once from the "chatId"
 * intent extra. onCreate draws from local ChatDataSource data through loadData, and EventBus
 * events keep the screen current afterwards; the subscription runs from onCreate to onDestroy. The
 * groupInfo field holds the latest known Group, and updateUI, setGroupUrl and the click handlers
 * all read it. UserData host and admin checks decide who may delete members, change the head image
 * or see the manage entry.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenor.im.chat.InviteMembersActivity;
import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.detail.DelChatLogDialog;
import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.im.entity.GroupMembers;
import com.solrenor.im.util.PermissionUtil;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.ChatEvent;
import com.solrenor.lib.event.ConversationRemoveEvent;
import com.solrenor.lib.event.GroupDelMemberEvent;
import com.solrenor.lib.event.GroupInfoEvent;
import com.solrenor.lib.event.MemberListEvent;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import app.core.ChatDataSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.R;

import rx.Observable;
import rx.Observer;

import util.ToastUtils2;

/**
 * Implements DelChatLogDialog.Callback so the clear-history dialog opened by askClearMessage
 * reports its choice back through delMe or delAll.
 */
public final class ChatGroupDetailActivity extends BaseTitleBarActivity<DefaultViewModel> implements DelChatLogDialog.Callback {
    /**
     * Single instance through which callers reach the chat() starter; its constructor is private.
     */
    public static final Companion Companion = new Companion();
    /**
     * Read on first access and then cached, so later changes to the intent are not seen. A missing
     * extra yields 0. The first access happens in onCreate, after the intent is set.
     */
    private final Lazy groupIdLazy = LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            return Long.valueOf(ChatGroupDetailActivity.this.getIntent().getLongExtra("chatId", 0L));
        }
    });
    /**
     * Created once and shared by the RecyclerView, updateUI and the event handlers, so every
     * redraw goes to the same adapter.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<ChatGroupDetailAdapter>() {
        @Override
        public ChatGroupDetailAdapter invoke() {
            return new ChatGroupDetailAdapter();
        }
    });
    /**
     * onActivityResult matches this code to send an image picker result to uploadHeadImg.
     */
    private final int REQUEST_CODE_PHOTO = 1018;
    /**
     * Null until loadData finds a cached group or a matching GroupInfoEvent arrives. Each such
     * event replaces it, and a successful upload changes its head URL in place.
     */
    Group groupInfo;

    private final void askClearMessage(View view) {
        // Passes this activity as the callback, together with Boolean.FALSE. The dialog's choice
        // arrives later in delMe or delAll.
        DelChatLogDialog.Companion.show(view.getContext(), this, Boolean.FALSE);
    }

    private final void askDelQuit() {
        NAskDialog.Companion companion = NAskDialog.Companion;
        String string = getString(R.string.ask_title_unsubscribe_anchor);
        String string2 = getString(R.string.dialog_del_quit);
        // The confirm dialog uses the unsubscribe title with the delete-and-quit message. Only
        // onPositive acts; dismissing the dialog changes nothing.
        companion.show(this, string, string2, new NAskDialog.Callback() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                // Local history is cleared before the quit request is sent. This method does not
                // finish the activity.
                ChatDataSource.getInstance().clearChatHistory(ChatGroupDetailActivity.this.getGroupId());
                ChatDataSource.getInstance().quitGroup(ChatGroupDetailActivity.this.getGroupId());
                ToastUtils2.showToast(R.string.got_it);
            }
        });
    }

    private final ChatGroupDetailAdapter getAdapter() {
        // Casts the lazily created adapter; the first call builds it.
        return (ChatGroupDetailAdapter) this.adapterLazy.getValue();
    }

    private final long getGroupId() {
        // Unboxes the lazily read id; any call after the first returns the cached value.
        return ((Number) this.groupIdLazy.getValue()).longValue();
    }

    private final void loadData() {
        boolean sizeMatches;
        // Ids outside ChatHelper.isIntRange skip all loading, which leaves the views unfilled.
        // Later code narrows the id to int when it compares ids.
        if (ChatHelper.isIntRange(getGroupId())) {
            // groupInfo must be assigned before updateUI and setGroupUrl run, because both read
            // the field instead of taking the group as a parameter.
            this.groupInfo = ChatDataSource.getInstance().getGroup(getGroupId());
            ChatDataSource.getInstance().removeFriend(getGroupId());
            List<User> memberList = ChatDataSource.getInstance().getGroupMembers(getGroupId());
            Group group = this.groupInfo;
            // The local member list counts as stale when the group is not cached or its size
            // differs from getMemberCnt(), for example 7 members cached against a count of 9.
            // requestGroupMembers is called only in that case. The UI is still drawn from the local
            // list either way.
            if (group == null || memberList.size() != group.getMemberCnt()) {
                sizeMatches = false;
            } else {
                sizeMatches = true;
            }
            if (!sizeMatches) {
                ChatDataSource.getInstance().requestGroupMembers(getGroupId());
            }
            // If members were requested, onGroupUserListEvent redraws once a MemberListEvent for
            // this group arrives. Until then the cached list is shown.
            updateUI(memberList);
            setGroupUrl();
        }
    }

    private final void onItemSelected(boolean isAdd) {
        // Forwards the isAdd flag of the tapped GroupMembers entry to InviteMembersActivity
        // together with this group's id.
        InviteMembersActivity.Companion.start(this, getGroupId(), isAdd);
    }

    private final void onUserSelected(long userId) {
        // Reads the group from ChatDataSource again instead of using groupInfo. When no group is
        // cached, no permission check runs and the detail screen opens.
        Group group = ChatDataSource.getInstance().getGroup(getGroupId());
        Long sourceId = 0L;
        if (group != null) {
            // look_limits 1: only the host may open member details; 2: host and admins
            if (group.getLook_limits() == 1 && !UserData.INSTANCE.isHost(group)) {
                ToastUtils2.showTip(R.string.no_permission_view_member);
                return;
            }
            // Example: with look_limits 2, an ordinary member gets the tip and returns. With
            // look_limits 1, an admin who is not host is refused by the check above. Any other
            // value lets everyone through.
            if (group.getLook_limits() == 2) {
                UserData userData = UserData.INSTANCE;
                if (!userData.isAdmin(group) && !userData.isHost(group)) {
                    ToastUtils2.showTip(R.string.no_permission_view_member);
                    return;
                }
            }
        }
        // The member detail screen opens with sourceId 0 and an empty string.
        MemberDetailActivity.Companion.start(this, userId, sourceId, "");
    }

    /**
     * Dialog callback that takes no action on this screen.
     */
    @Override
    public void delAll() {
    }

    @Override
    public void delMe() {
        // Clears only this group's local history and shows a toast; the screen stays open.
        ChatDataSource.getInstance().clearChatHistory(getGroupId());
        ToastUtils2.showToast(R.string.got_it);
    }

    /**
     * Runs on every onResume. It calls requestGroupInfos with a one-element list holding this group
     * and the value false.
     */
    private final void refresh() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(Long.valueOf(getGroupId()));
        ChatDataSource.getInstance().requestGroupInfos(arrayList, false);
    }

    private final void selectPhoto() {
        UserData userData = UserData.INSTANCE;
        // Only the host or an admin gets the picker. For anyone else a tap on the head item does
        // nothing, without any message.
        if (userData.isHost(this.groupInfo) || userData.isAdmin(this.groupInfo)) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            intent.addCategory("android.intent.category.OPENABLE");
            startActivityForResult(intent, this.REQUEST_CODE_PHOTO);
        }
    }

    /**
     * Package-visible. loadData and the upload success path call it; it does nothing while
     * groupInfo is null.
     */
    final void setGroupUrl() {
        if (this.groupInfo != null) {
            ViewGroup.LayoutParams layoutParams = ((ListItem) findViewById(R.id.item_group_head)).getEndView().getLayoutParams();
            // The end view is forced to a square of group_head_size before the image loads into
            // it, so the shape does not depend on the picture.
            layoutParams.width = FunctionKt.getDimen(R.dimen.group_head_size);
            layoutParams.height = FunctionKt.getDimen(R.dimen.group_head_size);
            ((ListItem) findViewById(R.id.item_group_head)).getEndView().setLayoutParams(layoutParams);
            ((ListItem) findViewById(R.id.item_group_head)).setEndImage(this.groupInfo != null ? this.groupInfo.getGroupheadurl() : null, FunctionKt.getDimen(R.dimen.group_head_corner), R.drawable.ic_default_group_head);
        }
    }

    private final void toMoreGroup() {
        ChatMembersActivity.Companion.chat(this, getGroupId());
    }

    /**
     * Works in two parts. The name and notice update only when groupInfo is set. The manage entry
     * and member list update always, with role checks taking groupInfo as it is, even when null.
     */
    private final void updateUI(final List<? extends User> list) {
        String substring;
        if (this.groupInfo != null) {
            int nameItemId = R.id.item_group_name;
            Group group = this.groupInfo;
            String str = null;
            String groupname;
            // Example: a 16-character name shows its first 12 characters; a name of exactly 12
            // characters shows whole.
            if (group == null || (groupname = group.getGroupname()) == null) {
                groupname = null;
            }
            // long names are cut to 12 characters
            if (groupname != null && groupname.length() > 12) {
                Group group2 = this.groupInfo;
                if (group2 != null) {
                    groupname = group2.getGroupname();
                } else {
                    groupname = null;
                }
                if (groupname != null) {
                    substring = groupname.substring(0, 12);
                } else {
                    substring = null;
                }
            } else {
                Group group3 = this.groupInfo;
                if (group3 != null) {
                    substring = group3.getGroupname();
                } else {
                    substring = null;
                }
            }
            ((ListItem) findViewById(nameItemId)).setEndTitle(substring);
            Group group4 = this.groupInfo;
            // A non-empty notice shows its text and hides the tv_no_notice placeholder. A null or
            // empty notice hides the text view and shows the placeholder.
            if ((group4 != null ? group4.getGroupnotify() : null) != null) {
                Group group5 = this.groupInfo;
                CharSequence charSequence = null;
                if (group5 != null) {
                    charSequence = group5.getGroupnotify();
                }
                if (charSequence.length() > 0) {
                    int noticeViewId = R.id.tv_group_notice;
                    TextView textView = (TextView) findViewById(noticeViewId);
                    Group group6 = this.groupInfo;
                    if (group6 != null) {
                        str = group6.getGroupnotify();
                    }
                    textView.setText(str);
                    FunctionKt.visible((TextView) findViewById(noticeViewId));
                    FunctionKt.gone((TextView) findViewById(R.id.tv_no_notice));
                } else {
                    FunctionKt.gone((TextView) findViewById(R.id.tv_group_notice));
                    FunctionKt.visible((TextView) findViewById(R.id.tv_no_notice));
                }
            } else {
                FunctionKt.gone((TextView) findViewById(R.id.tv_group_notice));
                FunctionKt.visible((TextView) findViewById(R.id.tv_no_notice));
            }
        }
        UserData userData = UserData.INSTANCE;
        // The manage entry is visible only to the host or an admin and hidden for everyone else.
        // Events call this method again, so the visibility follows role changes.
        if (!userData.isHost(this.groupInfo) && !userData.isAdmin(this.groupInfo)) {
            FunctionKt.gone((ListItem) findViewById(R.id.item_group_manage));
        } else {
            FunctionKt.visible((ListItem) findViewById(R.id.item_group_manage));
        }
        getAdapter().setMembersList(list);
        // at most 8 members are shown, the rest behind the "more" entry
        if (list.size() > 8) {
            getAdapter().setMembersList(list.subList(0, 8));
            FunctionKt.visible((LinearLayout) findViewById(R.id.layout_more_members));
            return;
        }
        getAdapter().setMembersList(list);
        FunctionKt.gone((LinearLayout) findViewById(R.id.layout_more_members));
    }

    private final void uploadHeadImg(Uri uri) {
        // The id is captured before the asynchronous upload so the callback targets this group. If
        // uploadFile returns null, nothing happens.
        final long groupId = getGroupId();
        Observable<UpLoadBean> uploadFile = ChatDataSource.getInstance().uploadFile(uri);
        if (uploadFile != null) {
            uploadFile.subscribe(new Observer<UpLoadBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                    String str;
                    String error;
                    StringBuilder sb = new StringBuilder();
                    sb.append("=========>");
                    if (th != null) {
                        error = th.toString();
                    } else {
                        error = null;
                    }
                    sb.append(error);
                    str = sb.toString();
                    System.out.println((Object) str);
                }

                @Override
                public void onNext(UpLoadBean upLoadBean) {
                    String str;
                    String fileurl;
                    String fileurl2;
                    String message;
                    StringBuilder sb = new StringBuilder();
                    sb.append("=========>");
                    if (upLoadBean != null) {
                        str = upLoadBean.getFileurl();
                    } else {
                        str = null;
                    }
                    sb.append(str);
                    message = sb.toString();
                    System.out.println((Object) message);
                    // The uploaded file URL is passed to setGroupAvatar for the captured id. Then
                    // the local groupInfo copy is updated and the head view redrawn, without
                    // waiting for a GroupInfoEvent.
                    long targetGroupId = groupId;
                    if (upLoadBean != null) {
                        fileurl = upLoadBean.getFileurl();
                    } else {
                        fileurl = null;
                    }
                    ChatDataSource.getInstance().setGroupAvatar(targetGroupId, fileurl);
                    ChatGroupDetailActivity chatGroupDetailActivity = ChatGroupDetailActivity.this;
                    if (chatGroupDetailActivity.groupInfo != null) {
                        if (upLoadBean != null) {
                            fileurl2 = upLoadBean.getFileurl();
                        } else {
                            fileurl2 = null;
                        }
                        Group group = chatGroupDetailActivity.groupInfo;
                        if (group != null) {
                            group.setGroupheadurl(fileurl2);
                        }
                        chatGroupDetailActivity.setGroupUrl();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri data;
        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println((Object) ("=============>" + requestCode + "======>" + requestCode));
        // The upload starts only for REQUEST_CODE_PHOTO with a non-null data URI. A cancelled
        // picker that returns no intent falls through silently.
        if (requestCode == this.REQUEST_CODE_PHOTO && intent != null && (data = intent.getData()) != null) {
            uploadHeadImg(data);
        }
    }

    /**
     * Any ChatEvent closes the screen. The handler ignores the event's contents and runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onChatEvent(ChatEvent chatEvent) {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views must exist before the adapter is attached and before loadData writes into them, so
        // the layout is set first.
        setContentView(R.layout.activity_chat_group_detail);
        ((RecyclerView) findViewById(R.id.recycler_members)).setAdapter(getAdapter());
        // The adapter gets the group id before any member list is handed to it.
        getAdapter().setGroupId(getGroupId());
        // groupInfo is not loaded yet at this point, so the delete permission reads the cached
        // group directly. This call can only turn deletion on; onGroupInfoEvent later sets it
        // either way.
        Group group = ChatDataSource.getInstance().getGroup(getGroupId());
        UserData userData = UserData.INSTANCE;
        if (userData.isHost(group) || userData.isAdmin(group)) {
            getAdapter().setCanDelete(true);
        }
        ((LinearLayout) findViewById(R.id.layout_more_members)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onMoreMembersClick(ChatGroupDetailActivity.this, view);
            }
        });
        ((ListItem) findViewById(R.id.item_group_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onGroupNameClick(ChatGroupDetailActivity.this, view);
            }
        });
        ((ListItem) findViewById(R.id.item_group_head)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onGroupHeadClick(ChatGroupDetailActivity.this, view);
            }
        });
        ((LinearLayout) findViewById(R.id.layout_group_notice)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onGroupNoticeClick(ChatGroupDetailActivity.this, view);
            }
        });
        // The display name is read once here with the uid narrowed to int. The nickname click
        // listener keeps this value even after onGroupInfoEvent refreshes the displayed title.
        final String displayName = ChatDataSource.getInstance().getMemberDisplayName((int) userData.getUid(), getGroupId());
        ((ListItem) findViewById(R.id.item_my_group_nickname)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onMyGroupNicknameClick(ChatGroupDetailActivity.this, displayName, view);
            }
        });
        ((ListItem) findViewById(R.id.item_group_manage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onGroupManageClick(ChatGroupDetailActivity.this, view);
            }
        });
        ((ListItem) findViewById(R.id.item_my_group_nickname)).setEndTitle(displayName);
        // Search and QR code entries both open their screens for this group id, with no permission
        // check.
        findViewById(R.id.item_search_chat_log).setOnClickListener(view -> SearchChatLogActivity.Companion.start(this, getGroupId()));
        findViewById(R.id.item_group_qrcode).setOnClickListener(view -> GQrCodeActivity.Companion.start(this, getGroupId()));
        // Member taps go through onMemberItemChildClick, which sends them on by the id of the
        // tapped child view.
        getAdapter().setOnItemChildClickListener((view, position) -> onMemberItemChildClick(this, view, position));
        // Registered before loadData, so events answering requests made in loadData or onResume
        // reach this screen. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ((ListItem) findViewById(R.id.item_switch_mute)).getSwitchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onMuteSwitchClick(ChatGroupDetailActivity.this, view);
            }
        });
        ((ListItem) findViewById(R.id.item_switch_top)).getSwitchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onTopSwitchClick(ChatGroupDetailActivity.this, view);
            }
        });
        ((ListItem) findViewById(R.id.item_switch_mute)).getSwitchView().setChecked(ChatDataSource.getInstance().isMuted(getGroupId()));
        ((ListItem) findViewById(R.id.item_switch_top)).getSwitchView().setChecked(ChatDataSource.getInstance().isPinned(getGroupId()));
        ((TextView) findViewById(R.id.tv_del_quit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onDelQuitClick(ChatGroupDetailActivity.this, view);
            }
        });
        ((TextView) findViewById(R.id.tv_clear_message)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatGroupDetailActivity.onClearMessageClick(ChatGroupDetailActivity.this, view);
            }
        });
        // Runs last because it needs the layout, the adapter and its group id in place.
        loadData();
    }

    private static final void onGroupManageClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        GroupMgrActivity.Companion companion = GroupMgrActivity.Companion;
        Context context = view.getContext();
        // Uses the clicked view's context; access to this entry depends on its visibility, set in
        // updateUI.
        companion.start(context, chatGroupDetailActivity.getGroupId());
    }

    private static final void onMemberItemChildClick(ChatGroupDetailActivity chatGroupDetailActivity, View view, int position) {
        // getOrNull gives null for a position outside the adapter's data, so a tap on a stale
        // position does nothing.
        Object orNull = CollectionsKt.getOrNull(chatGroupDetailActivity.getAdapter().getData(), position);
        if (orNull != null) {
            int id = view.getId();
            // The data mixes GroupMembers action entries with User entries. The child view id and
            // an instanceof check together decide which of the two handlers runs.
            if (id == R.id.item_members_action) {
                if (orNull instanceof GroupMembers) {
                    chatGroupDetailActivity.onItemSelected(((GroupMembers) orNull).isAdd());
                }
            } else if (id == R.id.item_member_avatar && orNull instanceof User) {
                chatGroupDetailActivity.onUserSelected(((User) orNull).getId());
            }
        }
    }

    private static final void onMuteSwitchClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        // The switch has already toggled when its click listener runs, so isChecked() is the new
        // state. That state is sent to setMuted.
        ChatDataSource.getInstance().setMuted(chatGroupDetailActivity.getGroupId(), ((ListItem) chatGroupDetailActivity.findViewById(R.id.item_switch_mute)).getSwitchView().isChecked());
    }

    private static final void onTopSwitchClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        // Same pattern as the mute switch: the toggled state of the top switch is passed to
        // setTop.
        ChatDataSource.getInstance().setTop(chatGroupDetailActivity.getGroupId(), ((ListItem) chatGroupDetailActivity.findViewById(R.id.item_switch_top)).getSwitchView().isChecked());
    }

    private static final void onDelQuitClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        chatGroupDetailActivity.askDelQuit();
    }

    private static final void onClearMessageClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        chatGroupDetailActivity.askClearMessage(view);
    }

    private static final void onMoreMembersClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        chatGroupDetailActivity.toMoreGroup();
    }

    private static final void onGroupNameClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        // PermissionUtil decides with the full long uid. When it refuses, the tap returns without
        // any message.
        if (!PermissionUtil.canMdyGroupInfo(chatGroupDetailActivity.groupInfo, UserData.INSTANCE.getUid())) {
            return;
        }
        GGroupMdyNameActivity.Companion companion = GGroupMdyNameActivity.Companion;
        Context context = view.getContext();
        Group group = chatGroupDetailActivity.groupInfo;
        // The name editor gets the current full name, not the 12-character display form.
        companion.start(context, group != null ? group.getGroupname() : null, chatGroupDetailActivity.getGroupId());
    }

    private static final void onGroupHeadClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        chatGroupDetailActivity.selectPhoto();
    }

    private static final void onGroupNoticeClick(ChatGroupDetailActivity chatGroupDetailActivity, View view) {
        Integer num;
        // Gated like the name edit, but through canMdyGroupNotice.
        if (!PermissionUtil.canMdyGroupNotice(chatGroupDetailActivity.groupInfo, UserData.INSTANCE.getUid())) {
            return;
        }
        GNoticeMdyActivity.Companion companion = GNoticeMdyActivity.Companion;
        Context context = view.getContext();
        Group group = chatGroupDetailActivity.groupInfo;
        String groupnotify = group != null ? group.getGroupnotify() : null;
        Long groupId = chatGroupDetailActivity.getGroupId();
        Group group2 = chatGroupDetailActivity.groupInfo;
        if (group2 != null) {
            // The notice editor also gets notifyversion, or null when no group is loaded, along
            // with the current text and group id.
            num = Integer.valueOf(group2.getNotifyversion());
        } else {
            num = null;
        }
        companion.start(context, groupnotify, groupId, num);
    }

    private static final void onMyGroupNicknameClick(ChatGroupDetailActivity chatGroupDetailActivity, String str, View view) {
        GGroupMyNameActivity.Companion companion = GGroupMyNameActivity.Companion;
        Context context = view.getContext();
        // Uses the display name captured in onCreate, not the title later set by onGroupInfoEvent.
        companion.start(context, str, chatGroupDetailActivity.getGroupId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDelMemberEvent(GroupDelMemberEvent groupDelMemberEvent) {
        // Only result is checked; 2 means this user was removed. The screen then drops the
        // conversation, posts ConversationRemoveEvent for other screens, and closes. Other results
        // do nothing here.
        if (groupDelMemberEvent.result == 2) {
            ToastUtils.showShort(R.string.already_removed);
            ConversationManager.getInstance().removeConversation(getGroupId());
            EventBus.getDefault().post(ConversationRemoveEvent.getInstance(getGroupId()));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGroupInfoEvent(GroupInfoEvent groupInfoEvent) {
        boolean canDelete;
        Integer memberCount;
        List<Group> groups = groupInfoEvent.groups;
        if (groups != null) {
            // Only a group whose id equals this screen's id is applied; other groups in the same
            // event are skipped.
            for (Group it : groups) {
                long id = it.getId();
                if (id == getGroupId()) {
                    this.groupInfo = it;
                    ChatGroupDetailAdapter adapter = getAdapter();
                    UserData userData = UserData.INSTANCE;
                    if (!userData.isHost(this.groupInfo) && !userData.isAdmin(this.groupInfo)) {
                        canDelete = false;
                    } else {
                        canDelete = true;
                    }
                    // Unlike onCreate, this sets deletion to false as well as true, so a user who
                    // loses the admin role loses deletion.
                    adapter.setCanDelete(canDelete);
                    // Redraws from getMembersPage with 0 and 16. updateUI then shows at most 8 of
                    // the returned users, for example 8 plus the more link when 16 come back.
                    List<User> memberList = ChatDataSource.getInstance().getMembersPage(getGroupId(), 0, 16);
                    updateUI(memberList);
                    // The nickname title is refreshed, but the nickname click listener keeps the
                    // value captured in onCreate.
                    String displayName = ChatDataSource.getInstance().getMemberDisplayName((int) userData.getUid(), getGroupId());
                    ((ListItem) findViewById(R.id.item_my_group_nickname)).setEndTitle(displayName);
                    Group group = this.groupInfo;
                    if (group != null) {
                        // Example: memberCnt 9 sets the title to the member label followed by
                        // "(9)". memberCnt 0 leaves the previous title in place.
                        boolean noMembers = true;
                        if (group == null || group.getMemberCnt() != 0) {
                            noMembers = false;
                        }
                        if (!noMembers) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(getString(R.string.title_group_member));
                            sb.append('(');
                            Group group2 = this.groupInfo;
                            if (group2 != null) {
                                memberCount = Integer.valueOf(group2.getMemberCnt());
                            } else {
                                memberCount = null;
                            }
                            sb.append(memberCount);
                            sb.append(')');
                            setTitle(sb.toString());
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGroupUserListEvent(MemberListEvent memberListEvent) {
        // The int group id carried by the event is compared with this screen's id narrowed to int.
        // A match replaces the shown members; groupInfo stays as it is.
        if (memberListEvent.groupId == ((int) getGroupId())) {
            List<User> userList = memberListEvent.userList;
            updateUI(userList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start too, and again after returning from an editor, so changes made
        // there come back through onGroupInfoEvent.
        refresh();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A non-null groupId is stored as a Long extra that getLongExtra reads back. A null
         * groupId makes getLongExtra fall back to 0. The context must be able to start activities.
         */
        public static void chat(Context context, Long groupId, String str) {
            Intent intent = new Intent(context, ChatGroupDetailActivity.class);
            intent.putExtra("chatId", groupId);
            intent.putExtra("nickname", str);
            context.startActivity(intent);
        }
    }
}
