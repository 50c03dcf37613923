/*
 * Lays out the shared frame of a normal chat message row, then calls the subclass's
 * layoutVariableViews to fill the message body. The frame covers the avatar, sender name, role
 * badge, bubble, send progress, read mark and resend icon. Side and visibility follow
 * msg.getIsSelf(): own messages sit on the right without avatar or name, while others sit on the
 * left and show name and role badges only in groups. The chat info from ChatManagerKit is needed
 * throughout. Status codes 1, 2 and 3 drive the status views, with timeouts measured in seconds
 * against the message time.
 */
package com.solrenor.lib.ui.holder;

import app.core.ChatDataSource;
import app.core.LogUtils;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.chat.ChatHelper;
import app.chat.ChatManagerKit;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.im.groupdetail.ChatMemberDetailActivity;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.ui.action.MessageAction;
import com.solrenor.lib.ui.action.UserLongClickAction;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.velvera.base.adapter.BaseAdapter;

import util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import res.BubbleRes;
import app.res2.DrawableRes2;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public abstract class MessageContentHolder extends MessageEmptyHolder {

    /**
     * Looked up once in the constructor; layoutViews fetches several of them again by id into
     * locals with the same names.
     */
    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public TextView usernameText;
    public LinearLayout msgContentLinear;
    public ImageView statusImage;
    public ProgressBar sendingProgress;
    public ImageView isReadText;
    public TextView unreadAudioText;
    public LinearLayout msgReplyLayout;

    public MessageContentHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        leftUserIcon = (UserIconView) getView(ResourceIds.leftUserIconId);
        rightUserIcon = (UserIconView) getView(ResourceIds.rightUserIconId);
        usernameText = getTextView(ResourceIds.usernameTextId);
        msgContentLinear = (LinearLayout) getView(ResourceIds.msgContentLinearId);
        statusImage = getImageView(ResourceIds.statusImageId);
        sendingProgress = (ProgressBar) getView(ResourceIds.sendingProgressId);
        isReadText = getImageView(ResourceIds.isReadTextId);
        unreadAudioText = getTextView(ResourceIds.unreadAudioTextId);
        msgReplyLayout = (LinearLayout) getView(ResourceIds.msgReplyLayoutId);
    }

    /**
     * Called last by layoutViews, after the frame, bubble and listeners are set, so subclasses can
     * still change the bubble background.
     */
    public abstract void layoutVariableViews(final Message msg, final int position);

    @Override
    public void layoutViews(final Message msg, final int position) {
        super.layoutViews(msg, position);

        final UserIconView leftUserIcon = (UserIconView) getView(ResourceIds.leftUserIconId);
        final UserIconView rightUserIcon = (UserIconView) getView(ResourceIds.rightUserIconId);
        ImageView roleIcon = (ImageView) getView(ResourceIds.roleIconId);
        TextView usernameText = getTextView(ResourceIds.usernameTextId);

        // A one-entry list: the cached chat user's avatar is used, and the message's own headurl
        // serves only when the user manager has no record for the uid.
        List<Object> urls = new ArrayList<>();
        final User chatUser = UserManager.getInstance().getChatUser(msg.getUid());
        String url = chatUser != null ? chatUser.getHeadUrl() : msg.getHeadurl();
        urls.add(url);

        final ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        // Returning here also skips the subclass body, because layoutVariableViews is called only
        // at the end.
        if (chatInfo == null) {
            LogUtils.logError("TAG", "chatInfo=====is ll");
            return;
        }

        if (msg.getIsSelf()) {
            rightUserIcon.setIconUrls(urls);
            // The right avatar gets the URL but is hidden. The left one is INVISIBLE rather than
            // GONE, so it still takes up its space.
            rightUserIcon.setVisibility(View.GONE);
            leftUserIcon.setVisibility(View.INVISIBLE);
            usernameText.setGravity(Gravity.RIGHT);
            msgContentFrame.setBackgroundResource(BubbleRes.bubble_self);
            usernameText.setVisibility(View.GONE);
            roleIcon.setVisibility(View.GONE);
        } else {

            leftUserIcon.setIconUrls(urls);
            rightUserIcon.setVisibility(View.INVISIBLE);
            usernameText.setGravity(Gravity.LEFT);
            msgContentFrame.setBackgroundResource(BubbleRes.bubble_other);
            if (chatInfo.isGroup()) {

                // In groups the name shown comes from getMemberDisplayName keyed by sender and chat
                // id.
                String displayName = ChatDataSource.getInstance().getMemberDisplayName(msg.getUid(), chatInfo.getChatId());
                usernameText.setText(displayName);
                usernameText.setVisibility(View.VISIBLE);
                leftUserIcon.setVisibility(View.VISIBLE);
                roleIcon.setVisibility(View.GONE);

                Group group = ChatDataSource.getInstance().getGroup(chatInfo.getChatId());
                if (group != null) {
                    boolean isHost = UserData.INSTANCE.isHostUser(group, msg.getUid());
                    boolean isAdmin = UserData.INSTANCE.isAdminUser(group, msg.getUid());
                    // Host or admin gets the host icon; otherwise the white-list icon shows when
                    // the uid's text appears in white_uids. If neither holds, roleIcon stays GONE
                    // as set above.
                    String whiteUids = group.getWhite_uids();
                    if (isHost || isAdmin) {
                        roleIcon.setImageResource(DrawableRes2.host_icon);
                        roleIcon.setVisibility(View.VISIBLE);
                    } else if (whiteUids != null && whiteUids.contains(msg.getUid() + "")) {
                        roleIcon.setImageResource(DrawableRes2.white_list_icon);
                        roleIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // In one-to-one chats neither the name nor the left avatar is shown.
                usernameText.setVisibility(View.GONE);
                leftUserIcon.setVisibility(View.GONE);
            }
        }

        // Each status view is reset first so a recycled row does not keep the previous message's
        // state; the checks below turn the needed ones back on.
        sendingProgress.setVisibility(View.GONE);
        getTextView(ResourceIds.unreadAudioTextId).setVisibility(View.GONE);
        getImageView(ResourceIds.statusImageId).setVisibility(View.GONE);
        if (msg.getIsSelf() && msg.getStatus() == 1) {
            sendingProgress.setVisibility(View.VISIBLE);
        } else {
            sendingProgress.setVisibility(View.GONE);
        }

        // The read mark appears only for own status 2 messages outside groups; getIsRead() == 1
        // picks the read icon, and any other value picks the unread one.
        if (msg.getIsSelf() && msg.getStatus() == 2 && !chatInfo.isGroup()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isReadText.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            isReadText.setLayoutParams(params);
            isReadText.setVisibility(View.VISIBLE);
            if (msg.getIsRead() == 1) {
                isReadText.setImageResource(DrawableRes2.read_icon);
            }else{
                isReadText.setImageResource(DrawableRes2.unread_icon);
            }
        } else {
            isReadText.setVisibility(View.GONE);
        }

        // This block can override the visibility set above: status 3 always shows the resend icon
        // and hides the progress bar and read mark.
        if (msg.getIsSelf()) {
            if (msg.getStatus() == 3) {
                statusImage.setVisibility(View.VISIBLE);
                sendingProgress.setVisibility(View.GONE);
                isReadText.setVisibility(View.GONE);
            } else if (msg.getStatus() == 1) {
                // still sending after 60 seconds: show the resend icon
                if (System.currentTimeMillis() / 1000 - msg.getMsgtime() > 60) {
                    statusImage.setVisibility(View.VISIBLE);
                    sendingProgress.setVisibility(View.GONE);
                    isReadText.setVisibility(View.GONE);
                }
            } else if (msg.getStatus() == 2) {

                // Status 2 messages older than 600 seconds show the read icon even when
                // getIsRead() is not 1. In a group the mark stays GONE, though its image still
                // changes.
                if (System.currentTimeMillis() / 1000 - msg.getMsgtime() > 600) {
                    isReadText.setImageResource(DrawableRes2.read_icon);
                }

            }
        }

        if (msg.getIsSelf()) {
            // Removing and re-adding moves the bubble: it is appended last for own messages and
            // inserted at index 0 for others, so its order among msgContentLinear's children flips
            // with the side.
            msgContentLinear.removeView(msgContentFrame);
            msgContentLinear.addView(msgContentFrame);
            msgContentLinear.setGravity(Gravity.RIGHT);
            msgReplyLayout.setGravity(Gravity.RIGHT);
        } else {
            msgContentLinear.removeView(msgContentFrame);
            msgContentLinear.addView(msgContentFrame, 0);
            msgContentLinear.setGravity(Gravity.LEFT);
            msgReplyLayout.setGravity(Gravity.LEFT);
        }
        msgContentLinear.setVisibility(View.VISIBLE);

        leftUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Chat rooms skip the group rules and open the room member page, with the chat id
                // cast to int.
                if (chatInfo.isChatRoom()) {
                    ChatMemberDetailActivity.Companion.start(v.getContext(), (long) msg.getUid(), (int) chatInfo.getChatId());
                    return;
                }

                // Group rules apply only when the chat key is in int range; they are skipped when
                // getGroup finds no group.
                if (ChatHelper.isIntRange(msg.getChatkey())){
                    Group group = ChatDataSource.getInstance().getGroup(msg.getChatkey());

                    if (group != null) {
                        boolean isHost = UserData.INSTANCE.isHost(group);

                        // With look_limits 1 the page opens only when UserData.isHost(group) is
                        // true; with 2 it opens when isHost or isAdmin is true; any other value
                        // opens it.
                        if (group.getLook_limits() == 1 && !isHost){
                            ToastUtils2.showToast(ResourceIds2.group_cant_check_user_detail);
                            return;
                        }else if (group.getLook_limits() == 2){

                            boolean isAdmin = UserData.INSTANCE.isAdmin(group);

                            if (!isAdmin && !isHost){
                                ToastUtils2.showToast(ResourceIds2.group_cant_check_user_detail);
                                return;
                            }
                        }
                    }
                }

                MemberDetailActivity.Companion.start(v.getContext(), new Long(msg.getUid()), 0L, "");

            }
        });
        rightUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right avatar opens the detail page with no chat room or group checks.
                MemberDetailActivity.Companion.start(v.getContext(), new Long(msg.getUid()), 0L, "");
            }
        });
        leftUserIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press passes only the uid, and returning true consumes the event.
                UserLongClickAction.getInstance().onUserLongClick(v, msg.getUid());
                return true;
            }
        });
        statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend icon resubmits the same message object bound to this row.
                MessageAction.getInstance().sendMessageAgain(msg);
            }
        });
        layoutVariableViews(msg, position);
    }

}
