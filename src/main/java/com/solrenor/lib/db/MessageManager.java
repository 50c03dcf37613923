/*
 * Stores, looks up and changes chat messages in the greenDAO message table through one shared
 * instance. The storage methods each take the message DAO from DaoManager, build a QueryBuilder,
 * and return rows, a count or nothing. Inside a chat a row is identified by its chat key plus
 * Chatmsgno, and addMessage, removeMessage and the first updateMessageReadStatus all call
 * queryMessage(chatKey, chatMsgNo) first to find the existing row and its Id. Notification is
 * separate from storage: after writing, a caller invokes notifyMessageChanged, which passes the
 * messages to the one registered listener inside a MessageResult.
 */
package com.solrenor.lib.db;

import org.greenrobot.greendao.AbstractDao;

import android.text.TextUtils;

import app.chat.ResultCallback;
import app.core.LogUtils;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageDao;

import util.LinkUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageManager {

    /**
     * Created once when the class initialises, so getInstance needs no lock and never returns
     * null.
     */
    private static MessageManager messageManager = new MessageManager();

    //消息监听
    private ResultCallback<MessageResult> messageListener;

    public static MessageManager getInstance() {
        return messageManager;
    }


    /**
     * Replaces any earlier listener instead of adding to it, so passing null stops notifications.
     */
    public void addListener(ResultCallback resultCallback) {
        this.messageListener = resultCallback;
    }


    //添加消息，已存在则更新
    public void addMessage(Message message) {

        AbstractDao groupMessageDao = DaoManager.getInstance().getMessageDao();
        // The lookup by chat key and message number means a message stored twice updates its first
        // row instead of adding a duplicate.
        Message tempMessage = queryMessage(message.getChatkey(), message.getChatmsgno());

        if (tempMessage != null) {
            // Copying the stored Id onto the incoming object makes updateInTx overwrite that row,
            // since updates are matched by primary key.
            message.setId(tempMessage.getId());
            groupMessageDao.updateInTx(message);
        } else {
            // The row id returned by the insert is written back so later updateMessage calls on
            // this same object hit the new row.
            message.setId(groupMessageDao.insertOrReplace(message));
        }
    }

    /**
     * Skips the lookup that addMessage does, so a message without an Id becomes a new row even if
     * its chat key and number are already stored; returns the row id, also set on the message.
     */
    public long addMsg(Message message) {
        AbstractDao groupMessageDao = DaoManager.getInstance().getMessageDao();
        long id = groupMessageDao.insertOrReplace(message);
        message.setId(id);
        return id;
    }

    public void clearAllMessage() {
        AbstractDao groupMessageDao = DaoManager.getInstance().getMessageDao();
        groupMessageDao.deleteAll();
    }

    /**
     * Collects the primary keys of every row in the chat and deletes them in one transaction; an
     * empty chat yields an empty key list.
     */
    public void clearChatMessage(long chatKey) {
        AbstractDao groupMessageDao = DaoManager.getInstance().getMessageDao();

        List<Long> messageIdList = new ArrayList<>();
        List<Message> messageList = queryMessage(chatKey);
        for (int i = 0; i < messageList.size(); i++) {
            Message message = messageList.get(i);
            messageIdList.add(message.getId());
        }
        groupMessageDao.deleteByKeyInTx(messageIdList);
    }


    public List<Message> getAtMessageList(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Chatkey);
        // All four conditions are joined with AND: this chat, IsRead 0, Msgtype 16 and IsSelf 0.
        queryBuilder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.Msgtype.eq(16), MessageDao.Properties.IsSelf.eq(0));
        List<Message> messageList = queryBuilder.build().list();
        return messageList;
    }


    //查询文件消息
    public List<Message> getFileMessageList() {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Id);
        queryBuilder.where(MessageDao.Properties.Msgtype.eq(15));
        List<Message> messageList = queryBuilder.build().list();
        return messageList;
    }


    /**
     * Ordering by ascending Id with limit(1) gives the oldest unread row not sent by the user, or
     * null when there is none.
     */
    public Message getFirstUnReadMessage(long chatKey) {
        Message result;
        AbstractDao imUserDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = imUserDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Id);
        queryBuilder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.IsSelf.eq(false));
        queryBuilder.limit(1);
        result = queryBuilder.build().unique();
        return result;
    }


    /**
     * Loads every Msgtype 10001 row of the chat in Id order, wraps pos into the list size and
     * returns the first row whose content is not handled and whose index is strictly greater than
     * that value. Example: 3 rows and pos 4 give i = 1, so only index 2 can be returned; rows 0
     * and 1 are passed over even if unhandled. Returns null for no rows or no match.
     */
    public Message getInviteMessage(long chatKey, int pos) {
        List<Message> messageList;
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Id);
        queryBuilder.where(MessageDao.Properties.Msgtype.eq(10001), MessageDao.Properties.Chatkey.eq(chatKey));
        messageList = queryBuilder.build().list();

        if (messageList.size() == 0) {
            return null;
        }
        int i = pos % messageList.size();

        for (int j = 0; j < messageList.size(); j++) {
            Message tempMessage = messageList.get(j);
            // The content is parsed for every row, including rows at or before index i.
            if (!EntityUtil.getMessageJoinGroup(tempMessage.getContent()).isHanded() && j > i) {
                return tempMessage;
            }
        }
        return null;
    }

    /**
     * Descending Id with limit(1) returns the newest stored row of the chat, or null for an empty
     * chat.
     */
    public Message getLastMessage(long chatKey) {
        Message result;
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderDesc(MessageDao.Properties.Id);
        queryBuilder.where(MessageDao.Properties.Chatkey.eq(chatKey));
        queryBuilder.limit(1);
        result = queryBuilder.build().unique();
        return result;
    }

    /**
     * Across all chats, takes rows of Msgtype 6 or 1 in Id order and keeps only those in whose
     * content LinkUtil finds at least one link.
     */
    public List<Message> getLinkMessageList() {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Id);
        queryBuilder.whereOr(MessageDao.Properties.Msgtype.eq(6), MessageDao.Properties.Msgtype.eq(1));
        List<Message> list = queryBuilder.build().list();
        List<Message> messageList = new ArrayList<>();
        for (Message message : list) {
            // Empty content is skipped before link extraction runs.
            if (!TextUtils.isEmpty(message.getContent())) {
                List<?> linkList = LinkUtil.extractLinks(message.getContent());
                if (linkList.size() > 0) {
                    messageList.add(message);
                }
            }
        }
        return messageList;
    }


    /**
     * Sorting Chatmsgno descending with limit(1) returns the highest number stored for the chat;
     * an empty chat returns 0.
     */
    public int getMaxMessageNo(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderDesc(MessageDao.Properties.Chatmsgno);
        queryBuilder.where(MessageDao.Properties.Chatkey.eq(chatKey));
        queryBuilder.limit(1);
        Message message = queryBuilder.build().unique();
        if (message != null) {
            return message.getChatmsgno();
        }
        return 0;
    }

    public List<Message> getMediaMessageList() {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Id);
        queryBuilder.whereOr(MessageDao.Properties.Msgtype.eq(4), MessageDao.Properties.Msgtype.eq(3));
        List<Message> messageList = queryBuilder.build().list();
        return messageList;
    }

    /**
     * Unread rows of the chat whose Uid equals the current user's uid, in no stated order;
     * getUnReadMessages is the same query with the Uid test inverted.
     */
    public List<Message> getMyUnReadMessages(long chatKey) {
        List<Message> messageList;
        long uid = UserData.INSTANCE.getUid();
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.Uid.eq(uid));
        messageList = qb.build().list();
        return messageList;
    }


    /**
     * Searches all chats: Msgtype 1 rows whose content contains the keyword anywhere, since the
     * keyword is placed between SQL LIKE % signs.
     */
    public List<Message> getSearchChatLog(String keyword) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Id);
        queryBuilder.where(MessageDao.Properties.Msgtype.eq(1), MessageDao.Properties.Content.like("%" + keyword + "%"));
        List<Message> messageList = queryBuilder.build().list();
        return messageList;
    }


    /**
     * Uses buildCount, so rows are counted in the database without being loaded; the filter
     * matches getUnReadMessageList, so the count equals that list's size.
     */
    public long getUnReadMessageCount(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Chatkey);
        queryBuilder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.IsSelf.eq(false));
        return queryBuilder.buildCount().count();
    }

    public List<Message> getUnReadMessageList(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderAsc(MessageDao.Properties.Chatkey);
        queryBuilder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.IsSelf.eq(false));
        List<Message> messageList = queryBuilder.build().list();
        return messageList;
    }


    /**
     * Unread rows of the chat whose Uid differs from the current user's uid.
     */
    public List<Message> getUnReadMessages(long chatKey) {
        List<Message> messageList;
        long uid = UserData.INSTANCE.getUid();
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.Uid.notEq(uid));
        messageList = qb.build().list();
        return messageList;
    }


    /**
     * Pages backwards from msgId: it takes the limit newest rows with an Id below msgId, then
     * reverses them into ascending order. Example: Ids 1 to 10, msgId 8 and limit 3 query 7, 6, 5
     * and return 5, 6, 7; the next page passes 5.
     */
    public List<Message> loadMessageList(long chatKey, long msgId, int limit) {

        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.orderDesc(MessageDao.Properties.Id);
        queryBuilder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Id.lt(msgId));
        queryBuilder.limit(limit);
        List<Message> messageList = queryBuilder.build().list();
        Collections.reverse(messageList);
        LogUtils.logError("TAG", "loadMessageList size=" + messageList.size());
        return messageList;
    }


    /**
     * Wraps the single message in a list so both overloads share one notification path.
     */
    public void notifyMessageChanged(Message message) {
        List<Message> messageList = new ArrayList<>();
        messageList.add(message);
        notifyMessageChanged(messageList);
    }


    /**
     * MessageResult.setMessageList rewrites some message contents in place, so the caller's
     * message objects change; with no listener nothing is built and nothing changes.
     */
    public void notifyMessageChanged(List<Message> messageList) {
        if (messageListener != null) {
            MessageResult messageResult = new MessageResult();
            messageResult.setMessageList(messageList);
            messageListener.onSuccess(messageResult);
        }
    }


    //单个消息的查找
    public Message queryMessage(long chatKey, int chatMsgNo) {
        // limit(1) keeps unique() to at most one row; null means the chat has no message with that
        // number.
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> builder = messageDao.queryBuilder();
        builder.limit(1);
        builder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Chatmsgno.eq(chatMsgNo));
        return builder.build().unique();
    }

    /**
     * Sorted descending by Chatmsgno and then reversed, so the chat's rows come back in ascending
     * message-number order.
     */
    public List<Message> queryMessage(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> builder = messageDao.queryBuilder();
        builder.orderDesc(MessageDao.Properties.Chatmsgno);
        builder.where(MessageDao.Properties.Chatkey.eq(chatKey));
        List<Message> resultList = builder.build().list();
        Collections.reverse(resultList);
        return resultList;
    }


    //按客户端key查询消息
    public Message queryMessageByClientKey(long chatKey, String clientKey) {
        // A null or empty client key returns null without running a query.
        if (TextUtils.isEmpty(clientKey)) {
            return null;
        }
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> builder = messageDao.queryBuilder();
        builder.limit(1);
        builder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Clientkey.eq(clientKey));
        return builder.build().unique();
    }


    //关键词
    public List<Message> queryMessageByKeyword(long chatKey, String keyword) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> builder = messageDao.queryBuilder();
        builder.orderDesc(MessageDao.Properties.Chatmsgno);
        // Same substring LIKE match as getSearchChatLog but limited to one chat and any Msgtype,
        // returned in ascending Chatmsgno order after the reverse.
        builder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Content.like("%" + keyword + "%"));
        List<Message> resultList = builder.build().list();
        Collections.reverse(resultList);
        return resultList;
    }


    //消息类型
    public List<Message> queryMessageByMsgType(long chatKey, int msgType) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> builder = messageDao.queryBuilder();
        builder.orderDesc(MessageDao.Properties.Chatmsgno);
        // Rows of one chat with the given Msgtype, returned in ascending Chatmsgno order after the
        // reverse.
        builder.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Msgtype.eq(msgType));
        List<Message> resultList = builder.build().list();
        Collections.reverse(resultList);
        return resultList;
    }

    //移除单个消息
    public void removeMessage(long chatKey, int chatMsgNo) {
        // Resolves the row Id by chat key and number first; an unknown pair deletes nothing.
        Message message = queryMessage(chatKey, chatMsgNo);
        if (message != null) {
            AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
            messageDao.deleteByKeyInTx(message.getId());
        }
    }

    public void removeMessageById(long messageId) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        messageDao.deleteByKeyInTx(messageId);
    }

    //更新消息
    public void updateMessage(Message message) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        // Matches the row by the message's Id, so the object must carry a stored Id.
        messageDao.updateInTx(message);
    }


    /**
     * Marks the rows from getMyUnReadMessages as read in memory, then passes each through
     * updateMessageReadStatus(chatKey, number, 1), which looks the row up again; this is one query
     * and one update per message, and the returned list holds the objects with IsRead set to 1.
     */
    public List<Message> updateMessageAllRead(long chatKey) {
        List<Message> unReadList = getMyUnReadMessages(chatKey);
        for (Message temp : unReadList) {
            temp.setIsRead(1);
            this.updateMessageReadStatus(chatKey, temp.getChatmsgno(), temp.getIsRead());
        }
        return unReadList;
    }


    //更新消息
    public void updateMessageByClientKey(Message message) {
        // Updates by the entity's Id exactly like updateMessage; the client key plays no part in
        // matching the row.
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        messageDao.updateInTx(message);
    }


    //更新消息阅读状态
    public synchronized Message updateMessageReadStatus(long chatKey, int chatMsgNo, int status) {
        Message tempMessage = queryMessage(chatKey, chatMsgNo);
        if (tempMessage != null && tempMessage.getIsRead() != status) {
            tempMessage.setIsRead(status);
            AbstractDao groupMessageDao = DaoManager.getInstance().getMessageDao();
            groupMessageDao.updateInTx(tempMessage);
            return tempMessage;
        } else {
            return null;
        }
    }

    /**
     * No lookup or comparison: sets the status on the given object and writes it by its Id every
     * time.
     */
    public synchronized Message updateMessageReadStatus(Message message, int status) {
        AbstractDao groupMessageDao = DaoManager.getInstance().getMessageDao();
        message.setIsRead(status);
        groupMessageDao.updateInTx(message);
        return message;

    }

    //更新消息阅读状态
    public List<Message> updateMessageReadStatus(long chatKey, List<Integer> chatmsgnoList) {
        AbstractDao groupMessageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = groupMessageDao.queryBuilder();
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Chatmsgno.in(chatmsgnoList));
        List<Message> messageList = qb.build().list();
        for (Message message : messageList) {
            message.setIsRead(1);
        }
        groupMessageDao.updateInTx(messageList);
        return messageList;
    }


}
