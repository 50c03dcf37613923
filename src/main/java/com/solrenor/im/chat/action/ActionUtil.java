/*
 * Builds and runs the long-press menu for chat messages. initAction stores the activity and
 * registers handleMessageClick with ActionManager. handleMessageClick decides which labelled
 * actions fit the message and chat, shows them in a drop-down, and routes the chosen label to
 * handleMsgAction. Forwarding takes two steps: handleMsgAction parks the message in tempMessage
 * and opens a chat picker, and handleActionActionResult later sends a copy to each picked chat and
 * clears it. Both static fields are shared state, so initAction must run before a forward is
 * chosen.
 */
package com.solrenor.im.chat.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chat.ChatHelper;
import app.chat.ChatManagerKit;
import app.core.AppGlobals;
import app.core.ChatDataSource;
import app.core.ImConfigManager;
import app.res2.ResourceIds2;
import app.util.MessageFactory;
import util.ToastUtils2;

import com.solrenor.im.detail.RecommCardActivity;
import com.solrenor.im.util.ClipboardUtil;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.ui.action.ActionDropDown;
import com.solrenor.lib.ui.action.ActionListener;
import com.solrenor.lib.ui.action.ActionManager;
import com.solrenor.lib.ui.action.MessageClickListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 点击消息功能集合
 * */
public class ActionUtil {
    /**
     * Message waiting to be forwarded; set when forward is chosen and cleared once the picker's
     * result has been sent.
     */
    public static Message tempMessage;
    public static Activity activity;
    /**
     * Matched against the incoming request code in handleActionActionResult; results with any
     * other code are ignored there.
     */
    public static final int requestCode = 999;//请求码   转发选择返回使用

    //复制
    public static final String ACTION_COPY = AppGlobals.getString2(ResourceIds2.actionCopy);
    //转发
    public static final String ACTION_ZF = AppGlobals.getString2(ResourceIds2.actionForward);
    //删除
    public static final String ACTION_DEL = AppGlobals.getString2(ResourceIds2.actionDelete);
    //清理
    public static final String ACTION_CLEAR = AppGlobals.getString2(ResourceIds2.actionClear);
    //撤回
    public static final String ACTION_RECALL = AppGlobals.getString2(ResourceIds2.actionRecall);
    //回复
    public static final String ACTION_REPLY = AppGlobals.getString2(ResourceIds2.actionReply);


    /**
     * Must be called with the hosting activity before any forward, because handleMsgAction starts
     * the picker from the stored activity.
     */
    public static void initAction(Activity activity) {
        ActionUtil.activity = activity;
        ActionManager.getInstance().setMessageClickListener(new MessageClickListener() {
            @Override
            public void onClickMessage(View v, Message message) {
                handleMessageClick(v, message);
            }
        });
    }

    public static void handleMessageClick(View v, Message message) {
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        // Only types 1, 16, 21 and 6 offer copy, the same types handleMsgAction knows how to copy.
        boolean canCopy = message.getMsgtype() == 1 || message.getMsgtype() == 16 || message.getMsgtype() == 21 || message.getMsgtype() == 6;
        boolean canDel = canDelMessage(message);
        boolean canRecall = canRecall(message);
        boolean isAdmin = false;
        // In a chat room every user counts as admin. Otherwise admin rights are looked up only for
        // keys that ChatHelper reports as int range, and stay false for other chats.
        if (!chatInfo.isChatRoom()) {
            if (ChatHelper.isIntRange(message.getChatkey())) {
                Group group = ChatDataSource.getInstance().getGroup(message.getChatkey());
                isAdmin = UserData.INSTANCE.isHost(group) || UserData.INSTANCE.isHost(group);
            }
        } else
            isAdmin = true;

        // Forward is offered for types below 100 except the listed ones; for example type 1
        // passes, while type 2 or type 100 does not.
        boolean canForward = message.getMsgtype() < 100 && message.getMsgtype() != 17 && message.getMsgtype() != 16 && message.getMsgtype() != 16 && message.getMsgtype() != 14 && message.getMsgtype() != 13 && message.getMsgtype() != 12 && message.getMsgtype() != 8 && message.getMsgtype() != 5 && message.getMsgtype() != 2 && message.getMsgtype() != 10;
        List<String> actions = new ArrayList<>();
        if (canCopy)
            actions.add(ACTION_COPY);
        if (canForward)
            actions.add(ACTION_ZF);
        // Actions are shown in the order they are added. For a type 1 group message where the user
        // is admin and may delete and recall, the list is copy, forward, delete, clear, recall,
        // reply. Personal chats never get clear or recall.
        if (ChatHelper.isIntRange(message.getChatkey())) {//是群聊
            if (canDel)
                actions.add(ACTION_DEL);
            if (isAdmin)
                actions.add(ACTION_CLEAR);
            if (canRecall)
                actions.add(ACTION_RECALL);
        } else {//个人
            if (canDel)
                actions.add(ACTION_DEL);
        }
        boolean canReply = message.getMsgtype() == 1 || message.getMsgtype() == 2 || message.getMsgtype() == 3 || message.getMsgtype() == 4
                || message.getMsgtype() == 6 || message.getMsgtype() == 15 || message.getMsgtype() == 21 || message.getMsgtype() == 16;
        if (canReply)
            actions.add(ACTION_REPLY);
        // The listener hands the chosen label and chat key back to handleMsgAction.
        ActionDropDown.showDropDown(v.getContext(), actions, message, chatInfo.getChatId(), v, new ActionListener() {
            @Override
            public void handleAction(String action, Message message, long chatkey) {
                handleMsgAction(action, message, chatkey);
            }
        });
    }

    /**
     * Dispatches on the label text, so an unknown label does nothing. Clear and recall rewrite the
     * given message object in place before sending it.
     */
    public static void handleMsgAction(String action, Message message, long chatkey) {
        if (ACTION_COPY.equals(action)) {
            String content;
            // Copy handles only types 1, 21, 6 and 16. A type 21 reply copies the inner reply text and
            // does nothing if the reply fails to parse; a type 16 mention copies its text.
            if (message.getMsgtype() == 1) {
                content = message.getContent();
            } else if (message.getMsgtype() == 21) {
                MessageReply messageReply = EntityUtil.getMessageReply(message.getContent());
                if (messageReply == null) {
                    return;
                }
                content = messageReply.getContent();
            } else if (message.getMsgtype() == 16) {
                MessageAT messageAT = EntityUtil.getATMessage(message);
                content = messageAT != null ? messageAT.getContent() : message.getContent();
            } else {
                if (message.getMsgtype() != 6)
                    return;

                content = message.getContent();
            }
            ClipboardUtil.copyText(content);
            ToastUtils2.showToast(ResourceIds2.copySuccess);
        } else if (ACTION_DEL.equals(action)) {
            // Local messages are removed by id; when the id is not positive, the chat message
            // number is used instead.
            if (message.getId() > 0){
                ChatDataSource.getInstance().removeLocalMessageById(chatkey, message.getId());
            } else {
                ChatDataSource.getInstance().removeLocalMessageByNo(chatkey,message.getChatmsgno());
            }
        } else if (ACTION_CLEAR.equals(action)) {
            // In a chat room, clearing deletes through the data source by chat key and message
            // number. Elsewhere it is sent as a type 12 message whose content is built with first
            // argument 1; recall below uses 0.
            if (ChatManagerKit.getInstance().getChatInfo().isChatRoom()) {
                ChatDataSource.getInstance().deleteChatRoomMessages((int) message.getChatkey(), message.getChatmsgno());
            } else {
                message.setMsgtype(12);
                String mcontent = MessageFactory.buildContent(1, message.getChatmsgno());
                message.setContent(mcontent);
                ChatDataSource.getInstance().sendMessage(message);
            }
        } else if (ACTION_RECALL.equals(action)) {
            message.setMsgtype(12);
            String mcontent = MessageFactory.buildContent(0, message.getChatmsgno());
            message.setContent(mcontent);
            ChatDataSource.getInstance().sendMessage(message);
        } else if (ACTION_ZF.equals(action)) {
            // Kept in the static field so handleActionActionResult can rebuild it after the picker
            // returns.
            tempMessage = message;
            RecommCardActivity.Companion.start(activity, tempMessage);
        } else if (ACTION_REPLY.equals(action)) {
            ActionManager.getInstance().onReplyClick(message);
        }
    }

    /*
     * 是否可删除
     * */
    public static boolean canDelMessage(Message message) {
        // Types 5, 100 and 102 are always deletable. Any other message is deletable when its
        // status is 3 or below, or when server time is more than 120 past its message time.
        if (message.getMsgtype() == 5)
            return true;
        else if (message.getMsgtype() == 100 || message.getMsgtype() == 102)
            return true;
        else {
            if (message.getStatus() <= 3)
                return true;
            long currentTm = ImConfigManager.getInstance().getImConfig().getServer_time();
            long msgTm = message.getMsgtime();
            if (currentTm - msgTm > 120)
                return true;
        }
        return false;
    }

    /*
     * 是否可撤回
     * */
    public static boolean canRecall(Message message) {
        // Recall needs the current user's own message with status exactly 2 and server time less
        // than 12000 past its message time; for example, a gap of 11999 allows it and a gap of
        // 12000 does not.
        if (message.getUid() == UserData.INSTANCE.getUid() && message.getStatus() == 2) {
            long currentTm = ImConfigManager.getInstance().getImConfig().getServer_time();
            long msgTm = message.getMsgtime();
            if (currentTm - msgTm < 12000)
                return true;
        }
        return false;
    }

    /**
     * 拦截startActivityResult回调
     * 处理message操作的回调，比如forward
     *
     */
    public static void handleActionActionResult(int requestCode, int resultCode, Intent data) {
        // Nothing is sent if no message is pending or no data came back, and tempMessage then
        // stays set.
        if (requestCode == ActionUtil.requestCode) {
            if (tempMessage == null)
                return;
            if (data == null)
                return;
            // The picker returns chat keys as strings under the chatId extra. Each key must parse
            // as a long, and each one gets a new message with the pending message's type and
            // content.
            List<String> chatKeys = data.getStringArrayListExtra("chatId");
            for (String chatKey : chatKeys) {
                long mChatKey = Long.parseLong(chatKey);
                Message mMessage = MessageFactory.createMessage(tempMessage.getMsgtype(), tempMessage.getContent(), mChatKey);
                ChatDataSource.getInstance().sendMessage(mMessage);
            }
            tempMessage = null;
        }

    }

}
