/*
 * Keeps one process-wide store of conversations in two halves. Conversation rows and their member
 * links go through DaoManager's DAOs; the reading methods return null or an empty list while no
 * user database is open. The pinned, muted, snapchat and screenshot entries live only in four maps
 * keyed by chat key. Those maps are filled by the add methods and lost when the process ends.
 */
package com.solrenor.lib.db;

import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.ConversationDao;
import com.solrenor.lib.entity.ConversationUser;
import com.solrenor.lib.entity.ConversationUserDao;
import com.solrenor.lib.entity.IMChatTop;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide conversation store: the conversation rows live in the per-user database, while the
 * pinned, muted, snapchat and screenshot flags the server sends after login are kept in memory by
 * chat key.
 */
public class ConversationManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ConversationManager conversationManager = new ConversationManager();

    /**
     * ConcurrentHashMap lets several threads read and write these maps without extra locking. It
     * rejects null values, but a null IMChatTop already fails earlier, on getChatKey.
     */
    private final Map<Long, IMChatTop> chatTopConversations = new ConcurrentHashMap<>();
    private final Map<Long, IMChatTop> muteConversations = new ConcurrentHashMap<>();
    private final Map<Long, IMChatTop> snapChatConversations = new ConcurrentHashMap<>();
    private final Map<Long, IMChatTop> screenShotConversations = new ConcurrentHashMap<>();

    public static ConversationManager getInstance() {
        return conversationManager;
    }

    /**
     * Returns null for an unknown id, and also while no user database is open.
     */
    public Conversation getConversation(long id) {
        if (!DaoManager.getInstance().isOpen()) {
            return null;
        }
        return DaoManager.getInstance().getConversationDao().load(id);
    }

    /**
     * Every stored conversation, latest operation first; empty while no user database is open.
     */
    public List<Conversation> getConversations() {
        if (!DaoManager.getInstance().isOpen()) {
            return new ArrayList<>();
        }
        QueryBuilder<Conversation> queryBuilder = DaoManager.getInstance().getConversationDao().queryBuilder();
        // Descending Opertime puts the most recently touched conversation first: opertimes 5, 9, 7
        // come back as 9, 7, 5.
        queryBuilder.orderDesc(ConversationDao.Properties.Opertime);
        return queryBuilder.build().list();
    }

    public void addOrUpdateConversation(Conversation conversation) {
        if (conversation != null) {
            // insertOrReplace matches on the primary key: a known id overwrites the whole row, and
            // an unknown one inserts a new row.
            DaoManager.getInstance().getConversationDao().insertOrReplace(conversation);
        }
    }

    /**
     * Deletes the conversation row and its member rows; an unknown id does nothing.
     */
    public void removeConversation(long id) {
        DaoManager.getInstance().getConversationDao().deleteByKey(id);
        ConversationUserDao conversationUserDao = DaoManager.getInstance().getConversationUserDao();
        // The bulk delete runs as plain SQL and leaves ConversationUser objects cached in the DAO.
        // detachAll then clears that cache so later reads cannot return deleted members.
        conversationUserDao.queryBuilder()
                .where(ConversationUserDao.Properties.ConversationId.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        conversationUserDao.detachAll();
    }

    /**
     * Inserts only when no row links the same conversation and user, so repeated messages from one
     * sender add a single row.
     */
    public void addConversationUser(ConversationUser conversationUser) {
        ConversationUserDao conversationUserDao = DaoManager.getInstance().getConversationUserDao();
        // Counting rows that match both ids keeps each pair unique: user 7 posting twice in
        // conversation 3 leaves one (3, 7) row.
        long count = conversationUserDao.queryBuilder()
                .where(ConversationUserDao.Properties.ConversationId.eq(conversationUser.getConversationId()),
                        ConversationUserDao.Properties.UserId.eq(conversationUser.getUserId()))
                .count();
        if (count == 0) {
            conversationUserDao.insert(conversationUser);
        }
    }

    public void addChatTopConversation(IMChatTop chatTop) {
        // A later entry for the same chat key replaces the earlier one; the same holds for every
        // add method below.
        chatTopConversations.put(chatTop.getChatKey(), chatTop);
    }

    public void removeChatTopConversation(long chatKey) {
        chatTopConversations.remove(chatKey);
    }

    /** Null when the conversation is not pinned. */
    public IMChatTop getChatTopConversation(long chatKey) {
        return chatTopConversations.get(chatKey);
    }

    public void addMuteConversation(IMChatTop mute) {
        muteConversations.put(mute.getChatKey(), mute);
    }

    public void removeMuteConversation(long chatKey) {
        muteConversations.remove(chatKey);
    }

    /** Null when the conversation is not muted. */
    public IMChatTop getMuteConversation(long chatKey) {
        return muteConversations.get(chatKey);
    }

    public void addSnapChatConversation(IMChatTop snapChat) {
        snapChatConversations.put(snapChat.getChatKey(), snapChat);
    }

    /**
     * Stores the new snapchat setting of the conversation in its entry's operTime, creating the
     * entry when the conversation had none.
     */
    public void updateSnapChatConversation(long chatKey, int state) {
        // operTime doubles as the setting's value here. For example, updateSnapChatConversation(5,
        // 1) makes getSnapChatConversation(5).getOperTime() return 1. An entry created here gets
        // only chatKey and operTime from this method.
        IMChatTop snapChat = snapChatConversations.get(chatKey);
        if (snapChat == null) {
            snapChat = new IMChatTop();
            snapChat.setChatKey(chatKey);
            snapChatConversations.put(chatKey, snapChat);
        }
        snapChat.setOperTime(state);
    }

    /**
     * Returns null when the conversation has no snapchat entry; this class has no method that
     * removes these entries, only ones that overwrite them.
     */
    public IMChatTop getSnapChatConversation(long chatKey) {
        return snapChatConversations.get(chatKey);
    }

    public void addScreenShotConversation(IMChatTop screenShot) {
        screenShotConversations.put(screenShot.getChatKey(), screenShot);
    }

    public void removeScreenShotConversation(long chatKey) {
        screenShotConversations.remove(chatKey);
    }

    /** Null when screenshot notices are off for the conversation. */
    public IMChatTop getScreenShotConversation(long chatKey) {
        return screenShotConversations.get(chatKey);
    }
}
