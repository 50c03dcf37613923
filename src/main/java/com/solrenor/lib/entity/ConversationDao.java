/*
 * greenDAO mapping between Conversation objects and the CONVERSATION table. Properties fixes each
 * field's ordinal, and that ordinal is both the cursor column read and, plus one, the statement
 * parameter written. createTable and dropTable manage the schema. The two bindValues overloads
 * turn an entity into statement parameters, and the two readEntity methods turn a cursor row back
 * into an entity. attachEntity hands the DAO's session to each entity, which is what lets
 * Conversation.delete, refresh, update and its lazy user list work.
 */
package com.solrenor.lib.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONVERSATION".
*/
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * Table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key. It maps to the "_id" column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Chatmsgno = new Property(1, int.class, "chatmsgno", false, "CHATMSGNO");
        public final static Property LastTime = new Property(2, long.class, "lastTime", false, "LAST_TIME");
        public final static Property LastMsgNo = new Property(3, int.class, "lastMsgNo", false, "LAST_MSG_NO");
        public final static Property UnreadCount = new Property(4, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property IsGroup = new Property(5, boolean.class, "isGroup", false, "IS_GROUP");
        public final static Property GroupName = new Property(6, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Opertime = new Property(7, long.class, "opertime", false, "OPERTIME");
        public final static Property IsChatTop = new Property(8, boolean.class, "isChatTop", false, "IS_CHAT_TOP");
        public final static Property IsMute = new Property(9, boolean.class, "isMute", false, "IS_MUTE");
        public final static Property IsSnap = new Property(10, boolean.class, "isSnap", false, "IS_SNAP");
        public final static Property MessageUserName = new Property(11, String.class, "messageUserName", false, "MESSAGE_USER_NAME");
        public final static Property ExtData = new Property(12, String.class, "extData", false, "EXT_DATA");
        public final static Property ConversationName = new Property(13, String.class, "conversationName", false, "CONVERSATION_NAME");
        public final static Property ConversionTime = new Property(14, String.class, "conversionTime", false, "CONVERSION_TIME");
    }

    /**
     * Stays null when the config-only constructor is used. attachEntity then passes null on, and
     * the entity remains detached.
     */
    private DaoSession daoSession;


    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so a second
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL INTEGER columns, and booleans are also stored as INTEGER.
        // Only the String fields get nullable TEXT columns, which matches the null checks in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CHATMSGNO\" INTEGER NOT NULL ," + // 1: chatmsgno
                "\"LAST_TIME\" INTEGER NOT NULL ," + // 2: lastTime
                "\"LAST_MSG_NO\" INTEGER NOT NULL ," + // 3: lastMsgNo
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 4: unreadCount
                "\"IS_GROUP\" INTEGER NOT NULL ," + // 5: isGroup
                "\"GROUP_NAME\" TEXT," + // 6: groupName
                "\"OPERTIME\" INTEGER NOT NULL ," + // 7: opertime
                "\"IS_CHAT_TOP\" INTEGER NOT NULL ," + // 8: isChatTop
                "\"IS_MUTE\" INTEGER NOT NULL ," + // 9: isMute
                "\"IS_SNAP\" INTEGER NOT NULL ," + // 10: isSnap
                "\"MESSAGE_USER_NAME\" TEXT," + // 11: messageUserName
                "\"EXT_DATA\" TEXT," + // 12: extData
                "\"CONVERSATION_NAME\" TEXT," + // 13: conversationName
                "\"CONVERSION_TIME\" TEXT);"); // 14: conversionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Statements are reused between entities. Clearing first resets every parameter to NULL,
        // so a skipped null string cannot carry the previous entity's value.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getLastTime());
        stmt.bindLong(4, entity.getLastMsgNo());
        stmt.bindLong(5, entity.getUnreadCount());
        // Booleans are written as 1 or 0. The readers turn any non-zero value back into true.
        stmt.bindLong(6, entity.getIsGroup() ? 1L: 0L);
 
        String groupName = entity.getGroupName();
        // A null string is left unbound, so the column receives NULL after clearBindings.
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }
        stmt.bindLong(8, entity.getOpertime());
        stmt.bindLong(9, entity.getIsChatTop() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsMute() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSnap() ? 1L: 0L);
 
        String messageUserName = entity.getMessageUserName();
        if (messageUserName != null) {
            stmt.bindString(12, messageUserName);
        }
 
        String extData = entity.getExtData();
        if (extData != null) {
            stmt.bindString(13, extData);
        }
 
        String conversationName = entity.getConversationName();
        if (conversationName != null) {
            stmt.bindString(14, conversationName);
        }
 
        String conversionTime = entity.getConversionTime();
        if (conversionTime != null) {
            stmt.bindString(15, conversionTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type.
        // The two must be kept identical in order and null handling.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getLastTime());
        stmt.bindLong(4, entity.getLastMsgNo());
        stmt.bindLong(5, entity.getUnreadCount());
        stmt.bindLong(6, entity.getIsGroup() ? 1L: 0L);
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }
        stmt.bindLong(8, entity.getOpertime());
        stmt.bindLong(9, entity.getIsChatTop() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsMute() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSnap() ? 1L: 0L);
 
        String messageUserName = entity.getMessageUserName();
        if (messageUserName != null) {
            stmt.bindString(12, messageUserName);
        }
 
        String extData = entity.getExtData();
        if (extData != null) {
            stmt.bindString(13, extData);
        }
 
        String conversationName = entity.getConversationName();
        if (conversationName != null) {
            stmt.bindString(14, conversationName);
        }
 
        String conversionTime = entity.getConversionTime();
        if (conversionTime != null) {
            stmt.bindString(15, conversionTime);
        }
    }

    @Override
    public final void attachEntity(Conversation entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so the entity gets this DAO's session; with a null session
        // it stays detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's block, that is, the id.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 3, id is read
        // from column 3 and conversionTime from column 17.
        Conversation entity = new Conversation( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chatmsgno
            cursor.getLong(offset + 2), // lastTime
            cursor.getInt(offset + 3), // lastMsgNo
            cursor.getInt(offset + 4), // unreadCount
            cursor.getShort(offset + 5) != 0, // isGroup
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupName
            cursor.getLong(offset + 7), // opertime
            cursor.getShort(offset + 8) != 0, // isChatTop
            cursor.getShort(offset + 9) != 0, // isMute
            cursor.getShort(offset + 10) != 0, // isSnap
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageUserName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extData
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // conversationName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // conversionTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Overwrites only the fifteen persisted fields of an existing instance. Fields such as
        // selected or iconUrls keep their current values.
        entity.setId(cursor.getLong(offset + 0));
        entity.setChatmsgno(cursor.getInt(offset + 1));
        entity.setLastTime(cursor.getLong(offset + 2));
        entity.setLastMsgNo(cursor.getInt(offset + 3));
        entity.setUnreadCount(cursor.getInt(offset + 4));
        entity.setIsGroup(cursor.getShort(offset + 5) != 0);
        entity.setGroupName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpertime(cursor.getLong(offset + 7));
        entity.setIsChatTop(cursor.getShort(offset + 8) != 0);
        entity.setIsMute(cursor.getShort(offset + 9) != 0);
        entity.setIsSnap(cursor.getShort(offset + 10) != 0);
        entity.setMessageUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConversationName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setConversionTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // After an insert, the row id becomes the entity's id, and the same value is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Conversation entity) {
        // Returns null only for a null entity. Otherwise the primitive id is boxed, so the key is
        // never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // Throws for every entity. The primitive long id always has a value, so there is no "no
        // key yet" state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update() on this entity type.
        return true;
    }
    
}
