/*
 * Maps Message objects to rows of the MESSAGE table for greenDAO's AbstractDao, which calls these
 * hooks during insert, load and refresh. Column order is fixed by Properties and repeated in
 * createTable, both bindValues overloads and both readEntity overloads, so a column change must
 * touch all of them together. A nullable Long id and String fields become SQL NULL, while
 * primitive fields map to NOT NULL columns. After an insert, the generated row id is written back
 * into the entity, and that is what later getKey and hasKey calls return.
 */
package com.solrenor.lib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE".
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Table name as a constant; createTable and dropTable spell it inline, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message. Ordinals are the column positions of createTable, bindValues
     * (ordinal + 1) and readEntity (offset + ordinal).
     */
    public static class Properties {
        /**
         * The key is a boxed Long, so a new Message can have no id and let SQLite assign one on
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chatkey = new Property(1, long.class, "chatkey", false, "CHATKEY");
        public final static Property Chatmsgno = new Property(2, int.class, "chatmsgno", false, "CHATMSGNO");
        public final static Property Clientkey = new Property(3, String.class, "clientkey", false, "CLIENTKEY");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Headurl = new Property(5, String.class, "headurl", false, "HEADURL");
        public final static Property Nickname = new Property(6, String.class, "nickname", false, "NICKNAME");
        public final static Property Msgtime = new Property(7, long.class, "msgtime", false, "MSGTIME");
        public final static Property Msgtype = new Property(8, int.class, "msgtype", false, "MSGTYPE");
        public final static Property Uid = new Property(9, int.class, "uid", false, "UID");
        public final static Property Snaptime = new Property(10, int.class, "snaptime", false, "SNAPTIME");
        public final static Property VipLevel = new Property(11, int.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property IsAdmin = new Property(12, int.class, "isAdmin", false, "IS_ADMIN");
        public final static Property IsRead = new Property(13, int.class, "isRead", false, "IS_READ");
        /**
         * Declared boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsSelf = new Property(14, boolean.class, "isSelf", false, "IS_SELF");
        public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
        public final static Property Authcode = new Property(16, String.class, "authcode", false, "AUTHCODE");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, SQLite raises an
        // error if MESSAGE already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite never reuses an id: if the largest id ever used is 41,
        // the next row gets 42 even after row 41 was deleted. Only _id and the TEXT columns may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CHATKEY\" INTEGER NOT NULL," + // 1: chatkey
                "\"CHATMSGNO\" INTEGER NOT NULL," + // 2: chatmsgno
                "\"CLIENTKEY\" TEXT," + // 3: clientkey
                "\"CONTENT\" TEXT," + // 4: content
                "\"HEADURL\" TEXT," + // 5: headurl
                "\"NICKNAME\" TEXT," + // 6: nickname
                "\"MSGTIME\" INTEGER NOT NULL," + // 7: msgtime
                "\"MSGTYPE\" INTEGER NOT NULL," + // 8: msgtype
                "\"UID\" INTEGER NOT NULL," + // 9: uid
                "\"SNAPTIME\" INTEGER NOT NULL," + // 10: snaptime
                "\"VIP_LEVEL\" INTEGER NOT NULL," + // 11: vipLevel
                "\"IS_ADMIN\" INTEGER NOT NULL," + // 12: isAdmin
                "\"IS_READ\" INTEGER NOT NULL," + // 13: isRead
                "\"IS_SELF\" INTEGER NOT NULL," + // 14: isSelf
                "\"STATUS\" INTEGER NOT NULL," + // 15: status
                "\"AUTHCODE\" TEXT);"); // 16: authcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Message entity) {
        // Resets every parameter to NULL first, so a null field skipped below is stored as NULL
        // instead of a value bound earlier on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite generate the key; an id that is
        // set is stored as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each parameter index is the Properties ordinal plus one, because SQLite numbers
        // parameters from 1; int getters widen to long for bindLong.
        stmt.bindLong(2, entity.getChatkey());
        stmt.bindLong(3, entity.getChatmsgno());
        String clientkey = entity.getClientkey();
        if (clientkey != null) {
            stmt.bindString(4, clientkey);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(6, headurl);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        stmt.bindLong(8, entity.getMsgtime());
        stmt.bindLong(9, entity.getMsgtype());
        stmt.bindLong(10, entity.getUid());
        stmt.bindLong(11, entity.getSnaptime());
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getIsAdmin());
        stmt.bindLong(14, entity.getIsRead());
        // Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getIsSelf() ? 1L : 0L);
        stmt.bindLong(16, entity.getStatus());
        String authcode = entity.getAuthcode();
        if (authcode != null) {
            stmt.bindString(17, authcode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw android SQLiteStatement; the
     * two must stay identical so both paths write the same row.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatkey());
        stmt.bindLong(3, entity.getChatmsgno());
        String clientkey = entity.getClientkey();
        if (clientkey != null) {
            stmt.bindString(4, clientkey);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(6, headurl);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        stmt.bindLong(8, entity.getMsgtime());
        stmt.bindLong(9, entity.getMsgtype());
        stmt.bindLong(10, entity.getUid());
        stmt.bindLong(11, entity.getSnaptime());
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getIsAdmin());
        stmt.bindLong(14, entity.getIsRead());
        stmt.bindLong(15, entity.getIsSelf() ? 1L : 0L);
        stmt.bindLong(16, entity.getStatus());
        String authcode = entity.getAuthcode();
        if (authcode != null) {
            stmt.bindString(17, authcode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0;
        // the result is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Builds a new Message from columns offset through offset + 16 in Properties order. For
        // example, with offset 3, chatkey is read from index 4 and authcode from index 19. Only id
        // and the TEXT columns are null-checked; NOT NULL columns are read directly.
        return new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // chatkey
            cursor.getInt(offset + 2), // chatmsgno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // clientkey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickname
            cursor.getLong(offset + 7), // msgtime
            cursor.getInt(offset + 8), // msgtype
            cursor.getInt(offset + 9), // uid
            cursor.getInt(offset + 10), // snaptime
            cursor.getInt(offset + 11), // vipLevel
            cursor.getInt(offset + 12), // isAdmin
            cursor.getInt(offset + 13), // isRead
            cursor.getShort(offset + 14) != 0, // isSelf
            cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // authcode
        );
    }

    /**
     * Overwrites every field of an existing Message from the same columns, so the caller keeps its
     * object; a NULL text column sets the field to null rather than keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatkey(cursor.getLong(offset + 1));
        entity.setChatmsgno(cursor.getInt(offset + 2));
        entity.setClientkey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgtime(cursor.getLong(offset + 7));
        entity.setMsgtype(cursor.getInt(offset + 8));
        entity.setUid(cursor.getInt(offset + 9));
        entity.setSnaptime(cursor.getInt(offset + 10));
        entity.setVipLevel(cursor.getInt(offset + 11));
        entity.setIsAdmin(cursor.getInt(offset + 12));
        entity.setIsRead(cursor.getInt(offset + 13));
        // Any nonzero stored value reads as true, matching the 1/0 written by bindValues.
        entity.setIsSelf(cursor.getShort(offset + 14) != 0);
        entity.setStatus(cursor.getInt(offset + 15));
        entity.setAuthcode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * Called after an insert with SQLite's row id, which for this INTEGER PRIMARY KEY column
     * equals _id; for example, rowId 42 sets the entity's id to 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity not yet inserted.
     */
    @Override
    public Long getKey(Message entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; returns true once an id is set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Message entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that Message fields may be set by the DAO, which the id
     * write-back in updateKeyAfterInsert and the in-place readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
