/*
 * Maps Group objects to the nineteen columns of the GROUP_INFO table for greenDAO. The schema, the
 * binding and the reading all follow the ordinals in Properties. The key is a primitive long with
 * no autoincrement, so every entity carries an id, bindValues always writes it, and an insert
 * stores the row under the id the caller set. The thirteen int columns are NOT NULL and are read
 * straight from the cursor. The five text columns may be NULL and are bound or read only when
 * present. attachEntity hands each entity this DAO's session.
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
 * DAO for table "GROUP_INFO".
 */
public class GroupDao extends AbstractDao<Group, Long> {

    /**
     * Queries and createTable use GROUP_INFO as the table name, not the entity name Group.
     */
    public static final String TABLENAME = "GROUP_INFO";

    /**
     * Properties of entity Group. Ordinals are the column positions of createTable, bindValues
     * (ordinal + 1) and readEntity (offset + ordinal).
     */
    public static class Properties {
        /**
         * With a primitive long key no Group can have a null id, which shapes bindValues, readKey,
         * getKey and hasKey below.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Chatmsgno = new Property(1, int.class, "chatmsgno", false, "CHATMSGNO");
        public final static Property Attrversion = new Property(2, int.class, "attrversion", false, "ATTRVERSION");
        public final static Property Grouphost = new Property(3, int.class, "grouphost", false, "GROUPHOST");
        /**
         * The String columns at ordinals 4, 5, 16, 17 and 18 are the only nullable ones. All the
         * others map to int or long and are NOT NULL in createTable.
         */
        public final static Property Groupname = new Property(4, String.class, "groupname", false, "GROUPNAME");
        public final static Property Groupnotify = new Property(5, String.class, "groupnotify", false, "GROUPNOTIFY");
        public final static Property Info_limits = new Property(6, int.class, "info_limits", false, "INFO_LIMITS");
        public final static Property Add_limits = new Property(7, int.class, "add_limits", false, "ADD_LIMITS");
        public final static Property Look_limits = new Property(8, int.class, "look_limits", false, "LOOK_LIMITS");
        public final static Property Send_msg_limits = new Property(9, int.class, "send_msg_limits", false, "SEND_MSG_LIMITS");
        public final static Property Notifyversion = new Property(10, int.class, "notifyversion", false, "NOTIFYVERSION");
        public final static Property Forbidbegintm = new Property(11, int.class, "forbidbegintm", false, "FORBIDBEGINTM");
        public final static Property Forbidendtm = new Property(12, int.class, "forbidendtm", false, "FORBIDENDTM");
        public final static Property Isforbid = new Property(13, int.class, "isforbid", false, "ISFORBID");
        public final static Property MemberCnt = new Property(14, int.class, "memberCnt", false, "MEMBER_CNT");
        public final static Property OnlineCnt = new Property(15, int.class, "onlineCnt", false, "ONLINE_CNT");
        public final static Property Groupheadurl = new Property(16, String.class, "groupheadurl", false, "GROUPHEADURL");
        public final static Property Forbid_uids = new Property(17, String.class, "forbid_uids", false, "FORBID_UIDS");
        public final static Property White_uids = new Property(18, String.class, "white_uids", false, "WHITE_UIDS");
    }

    /**
     * Null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public GroupDao(DaoConfig config) {
        super(config);
    }

    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order must match the Properties ordinals and the bind indexes. Adding a
        // column means updating createTable, both bindValues overloads and both readEntity methods
        // together.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"CHATMSGNO\" INTEGER NOT NULL," + // 1: chatmsgno
                "\"ATTRVERSION\" INTEGER NOT NULL," + // 2: attrversion
                "\"GROUPHOST\" INTEGER NOT NULL," + // 3: grouphost
                "\"GROUPNAME\" TEXT," + // 4: groupname
                "\"GROUPNOTIFY\" TEXT," + // 5: groupnotify
                "\"INFO_LIMITS\" INTEGER NOT NULL," + // 6: info_limits
                "\"ADD_LIMITS\" INTEGER NOT NULL," + // 7: add_limits
                "\"LOOK_LIMITS\" INTEGER NOT NULL," + // 8: look_limits
                "\"SEND_MSG_LIMITS\" INTEGER NOT NULL," + // 9: send_msg_limits
                "\"NOTIFYVERSION\" INTEGER NOT NULL," + // 10: notifyversion
                "\"FORBIDBEGINTM\" INTEGER NOT NULL," + // 11: forbidbegintm
                "\"FORBIDENDTM\" INTEGER NOT NULL," + // 12: forbidendtm
                "\"ISFORBID\" INTEGER NOT NULL," + // 13: isforbid
                "\"MEMBER_CNT\" INTEGER NOT NULL," + // 14: memberCnt
                "\"ONLINE_CNT\" INTEGER NOT NULL," + // 15: onlineCnt
                "\"GROUPHEADURL\" TEXT," + // 16: groupheadurl
                "\"FORBID_UIDS\" TEXT," + // 17: forbid_uids
                "\"WHITE_UIDS\" TEXT);"); // 18: white_uids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes all stored groups, so createTable must run again before the
        // DAO is used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Group entity) {
        // clearBindings resets every parameter to NULL. A null string field that is skipped below
        // is therefore stored as NULL rather than as the previous entity's text.
        stmt.clearBindings();
        // The id is always bound, so the row is stored under the caller's id. A plain insert with
        // an id already in the table fails on the primary key constraint.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getAttrversion());
        stmt.bindLong(4, entity.getGrouphost());
        String groupname = entity.getGroupname();
        // Example: a group with groupname null and groupnotify "hi" leaves parameter 5 NULL and
        // binds "hi" to parameter 6.
        if (groupname != null) {
            stmt.bindString(5, groupname);
        }
        String groupnotify = entity.getGroupnotify();
        if (groupnotify != null) {
            stmt.bindString(6, groupnotify);
        }
        // The int getters widen to long for bindLong, and readEntity narrows them back with
        // getInt.
        stmt.bindLong(7, entity.getInfo_limits());
        stmt.bindLong(8, entity.getAdd_limits());
        stmt.bindLong(9, entity.getLook_limits());
        stmt.bindLong(10, entity.getSend_msg_limits());
        stmt.bindLong(11, entity.getNotifyversion());
        stmt.bindLong(12, entity.getForbidbegintm());
        stmt.bindLong(13, entity.getForbidendtm());
        stmt.bindLong(14, entity.getIsforbid());
        stmt.bindLong(15, entity.getMemberCnt());
        stmt.bindLong(16, entity.getOnlineCnt());
        String groupheadurl = entity.getGroupheadurl();
        if (groupheadurl != null) {
            stmt.bindString(17, groupheadurl);
        }
        String forbid_uids = entity.getForbid_uids();
        if (forbid_uids != null) {
            stmt.bindString(18, forbid_uids);
        }
        String white_uids = entity.getWhite_uids();
        if (white_uids != null) {
            stmt.bindString(19, white_uids);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Group entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getAttrversion());
        stmt.bindLong(4, entity.getGrouphost());
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(5, groupname);
        }
        String groupnotify = entity.getGroupnotify();
        if (groupnotify != null) {
            stmt.bindString(6, groupnotify);
        }
        stmt.bindLong(7, entity.getInfo_limits());
        stmt.bindLong(8, entity.getAdd_limits());
        stmt.bindLong(9, entity.getLook_limits());
        stmt.bindLong(10, entity.getSend_msg_limits());
        stmt.bindLong(11, entity.getNotifyversion());
        stmt.bindLong(12, entity.getForbidbegintm());
        stmt.bindLong(13, entity.getForbidendtm());
        stmt.bindLong(14, entity.getIsforbid());
        stmt.bindLong(15, entity.getMemberCnt());
        stmt.bindLong(16, entity.getOnlineCnt());
        String groupheadurl = entity.getGroupheadurl();
        if (groupheadurl != null) {
            stmt.bindString(17, groupheadurl);
        }
        String forbid_uids = entity.getForbid_uids();
        if (forbid_uids != null) {
            stmt.bindString(18, forbid_uids);
        }
        String white_uids = entity.getWhite_uids();
        if (white_uids != null) {
            stmt.bindString(19, white_uids);
        }
    }

    @Override
    protected final void attachEntity(Group entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed, since _id is NOT NULL and maps to a primitive key.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // offset is where the Group columns start in the cursor row, 0 for a plain select. Each
        // column is read at offset plus its ordinal.
        return new Group( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chatmsgno
            cursor.getInt(offset + 2), // attrversion
            cursor.getInt(offset + 3), // grouphost
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupnotify
            cursor.getInt(offset + 6), // info_limits
            cursor.getInt(offset + 7), // add_limits
            cursor.getInt(offset + 8), // look_limits
            cursor.getInt(offset + 9), // send_msg_limits
            cursor.getInt(offset + 10), // notifyversion
            cursor.getInt(offset + 11), // forbidbegintm
            cursor.getInt(offset + 12), // forbidendtm
            cursor.getInt(offset + 13), // isforbid
            cursor.getInt(offset + 14), // memberCnt
            cursor.getInt(offset + 15), // onlineCnt
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // groupheadurl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // forbid_uids
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // white_uids
        );
    }

    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Overwrites every field, including the nullable strings, so a column that became NULL
        // clears the old value instead of keeping it.
        entity.setId(cursor.getLong(offset + 0));
        entity.setChatmsgno(cursor.getInt(offset + 1));
        entity.setAttrversion(cursor.getInt(offset + 2));
        entity.setGrouphost(cursor.getInt(offset + 3));
        // isNull is checked first so that a NULL text column gives null.
        entity.setGroupname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupnotify(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInfo_limits(cursor.getInt(offset + 6));
        entity.setAdd_limits(cursor.getInt(offset + 7));
        entity.setLook_limits(cursor.getInt(offset + 8));
        entity.setSend_msg_limits(cursor.getInt(offset + 9));
        entity.setNotifyversion(cursor.getInt(offset + 10));
        entity.setForbidbegintm(cursor.getInt(offset + 11));
        entity.setForbidendtm(cursor.getInt(offset + 12));
        entity.setIsforbid(cursor.getInt(offset + 13));
        entity.setMemberCnt(cursor.getInt(offset + 14));
        entity.setOnlineCnt(cursor.getInt(offset + 15));
        entity.setGroupheadurl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setForbid_uids(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWhite_uids(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(Group entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the row id SQLite returns equals the bound _id, so
        // this writes back the same value the caller set.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Group entity) {
        // Returns null only for a null entity, because every non-null Group has an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Group entity) {
        // Always throws, so Group entities can't be tested for a key this way. Because id is a
        // primitive long, every Group has one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows loaded Group entities to be written back with update.
        return true;
    }
}
