/*
 * Maps GroupAdmin objects to rows of the GROUP_ADMIN table for greenDAO. createTable and dropTable
 * manage the schema. bindValues writes an entity into an insert or update statement, and the two
 * readEntity methods build or refill an entity from a cursor, all in the column order fixed by
 * Properties. The id is an autoincrement Long that stays null until insert, after which
 * updateKeyAfterInsert stores the new row id back in the entity. _queryGroup_GroupAdmins lists the
 * admin rows of one group through a query that is built once and reused with a bound parameter.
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
 * DAO for table "GROUP_ADMIN".
 */
public class GroupAdminDao extends AbstractDao<GroupAdmin, Long> {

    public static final String TABLENAME = "GROUP_ADMIN";

    /**
     * Properties of entity GroupAdmin. Ordinals are the column positions of createTable, bindValues
     * (ordinal + 1) and readEntity (offset + ordinal).
     */
    public static class Properties {
        /**
         * Example: Permission has ordinal 3, so bindValues writes it to parameter 4 and readEntity
         * reads it at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Permission = new Property(3, int.class, "permission", false, "PERMISSION");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then passes that null to
     * each entity.
     */
    private DaoSession daoSession;

    public GroupAdminDao(DaoConfig config) {
        super(config);
    }

    public GroupAdminDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ADMIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL," + // 1: groupId
                "\"USER_ID\" INTEGER NOT NULL," + // 2: userId
                "\"PERMISSION\" INTEGER NOT NULL);"); // 3: permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ADMIN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GroupAdmin entity) {
        // A null id skips parameter 1, so the statement must be cleared first. Otherwise a reused
        // statement would keep the previous entity's id. Left unbound, the parameter is NULL and
        // SQLite assigns the next row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getPermission());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GroupAdmin entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getPermission());
    }

    @Override
    protected final void attachEntity(GroupAdmin entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupAdmin readEntity(Cursor cursor, int offset) {
        return new GroupAdmin( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // groupId
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3) // permission
        );
    }

    @Override
    public void readEntity(Cursor cursor, GroupAdmin entity, int offset) {
        // Overwrites an existing instance in place, as a refresh needs, instead of creating a new
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setPermission(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupAdmin entity, long rowId) {
        // Example: an entity with a null id that SQLite stores as row 42 reports getId() == 42
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupAdmin entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupAdmin entity) {
        // False exactly while the id is null, as before the first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built lazily on first use and then shared by all callers, guarded by synchronized (this).
     */
    private Query<GroupAdmin> group_GroupAdminsQuery;

    /** Internal query to resolve the "groupAdmins" to-many relationship of Group. */
    public List<GroupAdmin> _queryGroup_GroupAdmins(long groupId) {
        // The lock lets only one thread build the query. Later calls find it non-null and skip the
        // build.
        synchronized (this) {
            if (group_GroupAdminsQuery == null) {
                QueryBuilder<GroupAdmin> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0. The real group id is set on each call.
                queryBuilder.where(Properties.GroupId.eq(null));
                group_GroupAdminsQuery = queryBuilder.build();
            }
        }
        // The built query is shared; each thread gets its own copy and binds the key as a
        // parameter.
        Query<GroupAdmin> query = group_GroupAdminsQuery.forCurrentThread();
        // Binds the group id into the slot reserved by eq(null) when the query was built.
        query.setParameter(0, groupId);
        // Returns an empty list when the group has no admin rows.
        return query.list();
    }

}
