/*
 * Keeps the state of the one chat currently open and loads its messages page by page into a
 * ChatProvider, which views read through the callback. setChatInfo must run first: it stores the
 * chat, creates a fresh provider and resets the paging flags, and until then isReady is false and
 * every message method returns early. loadMessages reads pages from MessageManager, updates read
 * state locally and through MessageUtils, and appends them to the provider. reset drops the
 * provider and chat so the shared instance can be reused for another chat.
 */
package app.chat;

import android.util.Log;

import app.message.MessageUtils;

import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.db.MessageResult;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.ui.ChatProvider;
import com.solrenor.lib.ui.video.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChatManagerKit {
    private static final String TAG = "ChatManagerKit";
    public ChatProvider provider;
    /**
     * Cleared once a page comes back short or the cursor id is 1 or less, after which loadMessages
     * reports the end instead of querying again.
     */
    public boolean hasMore;
    /**
     * Guards against a second load starting while one is still running; set and cleared only
     * inside loadMessages.
     */
    public boolean loading;
    public ChatInfo chatInfo;
    public ArrayList<User> users = new ArrayList<>();

    public ChatManagerKit() {
        init();
    }

    public void init() {}

    public static ChatManagerKit instance;

    /**
     * Lazily created shared instance, built on the first call.
     */
    public static ChatManagerKit getInstance()
    {
        if(instance == null)
            instance = new ChatManagerKit();
        return instance;
    }

    public void loadMessages(Message message, int count, final IUIKitCallBack callBack) {
        if (!isReady()) {
            Log.i(TAG, "loadChatMessages not safetyCall");
            return;
        }
        // A call made while a load is in progress is dropped, and its callback is never invoked.
        if (loading) {
            return;
        }
        loading = true;
        // At the end of history a null entry is added to the provider and the callback gets null
        // instead of the provider.
        if (!hasMore) {
            provider.addMessageInfo(null);
            callBack.onSuccess(null);
            loading = false;
            return;
        }
        long chatKey;
        long lastId = Long.MAX_VALUE;
        // A null message means a first load: the provider is emptied and paging starts from the
        // open chat's id with the cursor at Long.MAX_VALUE; otherwise the given message supplies
        // both the chat key and the id cursor.
        if(message == null) {
            provider.clear();
            chatKey = chatInfo.getChatId();
        }
        else {
            chatKey = message.getChatkey();
            lastId = message.getId();
        }
        if(lastId <= 1) {
            hasMore = false;
        }
        List<Message> loadData = MessageManager.getInstance().loadMessageList(chatKey, lastId, count);
        // For example, with count 20 and 12 rows returned, hasMore becomes false and the next call
        // takes the end-of-history path.
        if(loadData.size() < count) {
            hasMore = false;
        }
        // Incoming unread messages are marked read and confirmed; own unread ones get their read state requested
        List<Integer> readList = new ArrayList<>();
        List<Integer> hasReadList = new ArrayList<Integer>();
        for(Message loadMessage : loadData) {
            MessageResult.parse(loadMessage);
            if(loadMessage.getIsRead() == 0 && !loadMessage.getIsSelf()) {
                MessageManager.getInstance().updateMessageReadStatus(loadMessage, 1);
                readList.add(loadMessage.getChatmsgno());
            }
            // Own messages are only queried when they carry a positive chat message number.
            if(loadMessage.getIsRead() == 0 && loadMessage.getIsSelf() && loadMessage.getChatmsgno() > 0) {
                hasReadList.add(loadMessage.getChatmsgno());
            }
        }
        if(hasReadList.size() != 0)
        {
            MessageUtils.requestHasReadList(chatKey, hasReadList);
        }
        // Called on every load, even when readList is empty, unlike requestHasReadList above.
        MessageUtils.confirmHasReadMsg(chatKey, readList);
        provider.addMessageList(loadData, true);
        loading = false;
        callBack.onSuccess(provider);
    }

    public void addInitialMessages(List<Message> messages) {
        if (!isReady()) {
            return;
        }
        // Only seeds an empty provider, so calling this again after messages are loaded adds
        // nothing.
        if (provider.getDataSource().isEmpty()) {
            provider.addMessageInfoList(messages);
        }
    }

    public boolean appendMessages(List<Message> messages) {
        if (!isReady()) {
            Log.i(TAG, "loadChatMessages not safetyCall");
            return false;
        }
        return provider.addMessageInfoList(messages);
    }

    public void addUser(User user)
    {
        users.add(user);
    }

    public void clearMessages() {
        if (!isReady()) {
            Log.i(TAG, "loadChatMessages not safetyCall");
            return;
        }
        provider.clear();
    }

    public void clearUsers() {
        users.clear();
    }

    /**
     * hasMore and loading are left as they are; setChatInfo resets them when the next chat opens.
     */
    public void reset() {
        provider = null;
        chatInfo = null;
        clearUsers();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public void removeMessage(long chatKey, int position) {
        if (!isReady()) {
            Log.i(TAG, "loadChatMessages not safetyCall");
            return;
        }
        // Removal requests for any chat other than the open one are ignored.
        if (chatKey != chatInfo.getChatId()){
            return;
        }
        provider.deleteMessageInfo(position);
    }

    public void removeMessageById(long chatKey, long chatMessageId) {
        if (!isReady()) {
            Log.i(TAG, "loadChatMessages not safetyCall");
            return;
        }
        if (chatKey != chatInfo.getChatId()){
            return;
        }
        provider.deleteMessageInfoById(chatMessageId);
    }

    public boolean isReady() {
        return provider != null && getChatInfo() != null;
    }

    public void setChatInfo(ChatInfo data) {
        // A null argument keeps the current chat and provider unchanged.
        if (data == null) {
            return;
        }
        this.chatInfo = data;
        provider = new ChatProvider();
        hasMore = true;
        loading = false;
    }
}
