/*
 * Maps ConversationUser objects to rows of a three-column table: an auto-assigned _id plus the
 * conversation and user ids. bindValues writes an entity's fields into statements in column order.
 * readEntity and readKey read them back from a cursor starting at a given offset. After an insert
 * the row id is copied into the entity, and a cached parameterised query lists the members of one
 * conversation.
 */
package com.solrenor.lib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "CONVERSATION_USER".
 */
public class ConversationUserDao extends AbstractDao<ConversationUser, Long> {

    public static final String TABLENAME = "CONVERSATION_USER";

    /**
     * Properties of entity ConversationUser. Ordinals are the column positions of createTable, bindValues
     * (ordinal + 1) and readEntity (offset + ordinal).
     */
    public static class Properties {
        /**
         * The entity field id lives in column _id, which greenDAO treats as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, long.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands
     * entities a null session.
     */
    private DaoSession daoSession;

    public ConversationUserDao(DaoConfig config) {
        super(config);
    }

    public ConversationUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out a fresh _id that is never reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CONVERSATION_ID\" INTEGER NOT NULL," + // 1: conversationId
                "\"USER_ID\" INTEGER NOT NULL);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_USER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ConversationUser entity) {
        // Statements are reused, so without clearing, a previous entity's id would still be bound
        // when this one has none.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ConversationUser entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void attachEntity(ConversationUser entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL _id reads as a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConversationUser readEntity(Cursor cursor, int offset) {
        return new ConversationUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // conversationId
            cursor.getLong(offset + 2) // userId
        );
    }

    @Override
    public void readEntity(Cursor cursor, ConversationUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConversationUser entity, long rowId) {
        // The new row id becomes the entity's id; for example, the first row of a new table gets
        // id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationUser entity) {
        // An entity without an id counts as not yet stored; a null entity throws here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built once on first use and kept for the DAO's lifetime; the synchronized block below guards
     * its creation.
     */
    private Query<ConversationUser> conversation_ConversationUserListQuery;

    /** Internal query to resolve the "conversationUserList" to-many relationship of Conversation. */
    public List<ConversationUser> _queryConversation_ConversationUserList(long conversationId) {
        synchronized (this) {
            if (conversation_ConversationUserListQuery == null) {
                QueryBuilder<ConversationUser> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; setParameter fills in the real conversation
                // id on each call.
                queryBuilder.where(Properties.ConversationId.eq(null));
                conversation_ConversationUserListQuery = queryBuilder.build();
            }
        }
        // The built query is shared; each thread gets its own copy and binds the key as a
        // parameter.
        Query<ConversationUser> query = conversation_ConversationUserListQuery.forCurrentThread();
        query.setParameter(0, conversationId);
        return query.list();
    }

}
