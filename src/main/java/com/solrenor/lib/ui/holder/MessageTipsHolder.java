/*
 * Builds the one-line notice for system tip rows by message type, drawing its text from the
 * message, its parsed payload, and name lookups in chat and group data. layoutViews does all the
 * work. After the parent lays out the row, each type branch either computes a CharSequence that
 * the final setText shows, or sets its own clickable text, or hides the row and returns early.
 * Types 10003 and 10001 add a tappable tail that opens a screen, and type 10002 also blanks the
 * time text.
 */
package com.solrenor.lib.ui.holder;

import app.core.AppGlobals;
import app.core.ChatDataSource;
import app.core.LogUtils;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.chat.ChatHelper;
import app.chat.ChatManagerKit;

import com.solrenor.im.chat.AddFriendValidActivity;
import com.solrenor.im.chat.ConfimListActivity;
import com.solrenor.im.util.PermissionUtil;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageResult;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageJoinGroup;
import com.solrenor.lib.entity.MessageTip;
import com.solrenor.lib.entity.MessageTipsReCall;
import com.solrenor.lib.entity.MessageTipsRedBag;
import com.solrenor.lib.entity.User;
import com.velvera.base.adapter.BaseAdapter;

import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds2;

public class MessageTipsHolder extends MessageEmptyHolder {


    public MessageTipsHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.messageTips;
    }

    @Override
    public void initVariableViews() {

    }

    @Override
    public void layoutViews(final Message msg, int position) {
        super.layoutViews(msg, position);
        TextView chatInfoText = getTextView(ResourceIds.chatInfoText);
        // Several branches set the row to GONE, so each bind starts by showing it again.
        chatInfoText.setVisibility(View.VISIBLE);

        CharSequence content = null;

        // Type 10011: another user's notice quotes that user's name before a fixed string; the
        // current user's own notice is a single string.
        if (msg.getMsgtype() == 10011) {
            if (msg.getUid() != UserData.INSTANCE.getUid()) {
                String showName = msg.getNickname();
                // Name priority for all branches below: nickname, then a non-empty display name,
                // then a non-empty group display name when the chat key fits an int.
                String displayName = ChatDataSource.getInstance()
                        .getMemberDisplayName(msg.getUid(), (int) msg.getChatkey());
                if (displayName != null && !displayName.isEmpty()) showName = displayName;

                // The chat key is cast to int for the group lookup only after isIntRange passes,
                // so a key too wide for int skips it.
                if (ChatHelper.isIntRange(msg.getChatkey())) {
                    String groupShowName = GroupMananger.getInstance()
                            .getGroupShowName((int) msg.getChatkey(), msg.getUid());
                    if (groupShowName != null && !groupShowName.isEmpty()) showName = groupShowName;
                }

                String text;
                // Names longer than eight characters are cut to their first eight, so "abcdefghij"
                // becomes "abcdefgh"; shorter names are used whole.
                if (showName.length() > 8) text = TextUtils.substring(showName, 0, 8);
                else text = showName;

                content = "'" + text + "'" + AppGlobals.getString2(ResourceIds2.appChat_bannedNotice2);
            } else {
                content = AppGlobals.getString2(ResourceIds2.appChat_bannedNotice1);
            }
        } else if (msg.getMsgtype() == 10004) {
            if (msg.getUid() != UserData.INSTANCE.getUid()) {
                MessageTip msgTips = EntityUtil.getMessageTipInfo(msg);
                String showName = msg.getNickname();
                String displayName = ChatDataSource.getInstance().getMemberDisplayName(msg.getUid(), (int) msg.getChatkey());
                if (displayName != null && !displayName.isEmpty()) showName = displayName;

                if (ChatHelper.isIntRange(msg.getChatkey())) {
                    String groupShowName = GroupMananger.getInstance()
                            .getGroupShowName((int) msg.getChatkey(), msg.getUid());
                    if (groupShowName != null && !groupShowName.isEmpty()) showName = groupShowName;
                }

                if (msgTips.getUid() == UserData.INSTANCE.getUid())
                    content = showName + AppGlobals.getString2(ResourceIds2.dialog_title_requestInfo2);
                else {
                    // A null username in the tip becomes an empty string, so the sentence still
                    // joins.
                    String showName2 = "";
                    if (msgTips.getUsername() != null) showName2 = msgTips.getUsername();
                    content = showName + AppGlobals.getString2(ResourceIds2.tip_title_requestInfo)
                            + showName2 + AppGlobals.getString2(ResourceIds2.home_userDeleted);
                }

            } else content = AppGlobals.getString2(ResourceIds2.tips_requestChatInfo);
        } else if (msg.getMsgtype() == 8) {
            // Type 8: the raw content is logged at error level, then the parsed sender and
            // receiver ids choose the wording.
            LogUtils.logError("TAG", msg.getContent());
            MessageTipsRedBag redBag = EntityUtil.getMessageTipsRedBag(msg.getContent());
            long recvUid = redBag.getRecvuid();
            long sendUid = redBag.getSenduid();
            String text = "";

            // Both ids equal to the current user give the open-self text. Only the receiver being
            // the user gives the sender's name between two strings. Only the sender being the user
            // gives the receiver's name plus an opened string. Otherwise text stays empty.
            if (recvUid == UserData.INSTANCE.getUid()) {
                if (sendUid == UserData.INSTANCE.getUid()) {
                    text = AppGlobals.getString2(ResourceIds2.msg_tip_openSelf);
                } else {
                    text = AppGlobals.getString2(ResourceIds2.appChat_yourRedPacket) + redBag.getSendname() + AppGlobals.getString2(ResourceIds2.appChat_redPacket);
                }
            } else {
                if (sendUid == UserData.INSTANCE.getUid())
                    text = text = redBag.getRecvname() + AppGlobals.getString2(ResourceIds2.appChat_opened);
            }
            // Neither id matching the current user leaves text empty, so the row is blanked and
            // hidden.
            if (text.isEmpty()) {
                chatInfoText.setText("");
                chatInfoText.setVisibility(View.GONE);
                return;
            }
            // The common suffix is added only to non-empty text.
            text += AppGlobals.getString2(ResourceIds2.home_tipPacket);
            content = text;
        } else if (msg.getMsgtype() == 12) {
            // Type 12: with a parsed recall record, the wording uses the moderator string when
            // isRecallOther is 1 and the you string otherwise. Without a record it falls back to a
            // name plus a fixed string or, for the user's own row, a single string.
            MessageTipsReCall messageTipsReCall = EntityUtil.getMessageTipsReCall(msg.getContent());

            if (messageTipsReCall != null) {
                if (msg.getUid() == UserData.INSTANCE.getUid()) {
                    content = AppGlobals.getString2(ResourceIds2.appChat_deleted1) +
                            (messageTipsReCall.isRecallOther == 1 ? AppGlobals.getString2(ResourceIds2.appChat_moderator) : AppGlobals.getString2(ResourceIds2.appChat_you)) +
                            AppGlobals.getString2(ResourceIds2.appChat_message);
                } else {
                    User user = UserManager.getInstance().getChatUser(msg.getUid());
                    // Without a cached chat user the method returns before any text is set.
                    if (user == null) return;
                    String showName = user.getNickName();
                    String displayName = ChatDataSource.getInstance().getMemberDisplayName(msg.getUid(), (int) msg.getChatkey());
                    if (displayName != null && !displayName.isEmpty()) showName = displayName;
                    if (ChatHelper.isIntRange(msg.getChatkey())) {
                        String groupShowName = GroupMananger.getInstance()
                                .getGroupShowName((int) msg.getChatkey(), msg.getUid());
                        if (groupShowName != null && !groupShowName.isEmpty()) showName = groupShowName;
                    }
                    content = showName + (messageTipsReCall.isRecallOther == 1 ? AppGlobals.getString2(ResourceIds2.appChat_moderator) : AppGlobals.getString2(ResourceIds2.appChat_you)) +
                            AppGlobals.getString2(ResourceIds2.appChat_message);
                }
            } else if (msg.getUid() != UserData.INSTANCE.getUid()) {
                String showName = msg.getNickname();
                String displayName = ChatDataSource.getInstance().getMemberDisplayName(msg.getUid(), (int) msg.getChatkey());
                if (displayName != null && !displayName.isEmpty()) showName = displayName;
                if (ChatHelper.isIntRange(msg.getChatkey())) {
                    String groupShowName = GroupMananger.getInstance()
                            .getGroupShowName((int) msg.getChatkey(), msg.getUid());
                    if (groupShowName != null && !groupShowName.isEmpty()) showName = groupShowName;
                }
                content = showName + AppGlobals.getString2(ResourceIds2.appChat_deleted2);
            } else {
                content = AppGlobals.getString2(ResourceIds2.appChat_deletedBySelf);
            }
        } else if (msg.getMsgtype() == 10008) {
            // parse runs before the content is read, so whatever it does to msg shows in the text.
            MessageResult.parse(msg);
            content = msg.getContent();
        } else if (msg.getMsgtype() == 10003) {
            // Type 10003: the text is the content, two spaces and a fixed phrase, and only the
            // phrase is clickable and colored. With content "abc" and a five-letter phrase, text
            // has length 10 and both spans cover 5 to 10.
            String appealTips = AppGlobals.getString2(ResourceIds2.tip_FriendValidApply);
            String text = msg.getContent() + "  " + appealTips;

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(text);

// 设置点击部分的ClickableSpan
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A uid of 0 makes the tap do nothing.
                    if (0 != msg.getUid())
                        AddFriendValidActivity.Companion.start(widget.getContext(), 0, msg.getUid(), "");
                }
            };
// 设置要高亮显示的字符范围以及高亮效果
            spannableString.setSpan(clickableSpan,
                    text.length() - appealTips.length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#0000FF")),
                    text.length() - appealTips.length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            chatInfoText.setText(spannableString);
            // LinkMovementMethod lets the TextView route taps to the ClickableSpan; without it the
            // span is drawn but does nothing.
            chatInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            // Returning here keeps the final setText from replacing the spannable.
            return;
        } else if (msg.getMsgtype() == 10001) {


            // Type 10001 join requests show only when chat, group, host and user list exist and
            // the current user may confirm invites; otherwise the row is cleared and hidden.
            MessageJoinGroup messageJoinGroup = EntityUtil.getMessageJoinGroup(msg.getContent());

            ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();


            if (messageJoinGroup == null || chatInfo == null) {
                chatInfoText.setText("");
                chatInfoText.setVisibility(View.GONE);
                return;
            }


            // The group comes from the open chat's id, not from the message's chat key.
            Group group = ChatDataSource.getInstance().getGroup(chatInfo.getChatId());
            if (group == null || messageJoinGroup.getHoster() == null || messageJoinGroup.getUsers() == null || !PermissionUtil.canConfirmInvite(group, UserData.INSTANCE.getUid())) {
                chatInfoText.setText("");
                chatInfoText.setVisibility(View.GONE);
                return;
            }

            String hostName = messageJoinGroup.getHoster().getNickname();
            // The count is the size of the parsed user list, passed to the format string as text.
            int users = messageJoinGroup.getUsers().size();


            // An unhandled request gets a trailing handle link that opens the confirm list with
            // the raw content, chat key and message number. A handled one falls through to the
            // same sentence without a link.
            if (!messageJoinGroup.isHanded()) {
                String appealTips = AppGlobals.getString2(ResourceIds2.handle);
                String text = AppGlobals.getFormattedString(ResourceIds2.tip_joinRequest, hostName, users + "")
                        + " " + appealTips;

                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(text);

                // 设置点击部分的ClickableSpan
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ConfimListActivity.Companion.start(widget.getContext(), msg.getContent(), msg.getChatkey(), msg.getChatmsgno());
                    }
                };

                // 设置要高亮显示的字符范围以及高亮效果
                spannableString.setSpan(clickableSpan,
                        text.length() - appealTips.length(), text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#0000FF")),
                        text.length() - appealTips.length(), text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chatInfoText.setText(spannableString);
                chatInfoText.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }

            content = AppGlobals.getFormattedString(ResourceIds2.tip_joinRequest, hostName, users + "");
        } else if (msg.getMsgtype() == 10002) {
            // Type 10002 clears the time text and the info text, hides the info row and returns.
            chatTimeText.setText("");
            chatInfoText.setText("");
            chatInfoText.setVisibility(View.GONE);
            return;
        } else {
            // Any other type renders its content as HTML through Html.fromHtml.
            content = Html.fromHtml(msg.getContent());
        }
        // Only branches that did not return reach here; content holds either a String or the
        // parsed HTML.
        chatInfoText.setText(content);
    }
}
