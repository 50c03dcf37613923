/*
 * Ties the schema's seven table DAOs together. createAllTables and dropAllTables run each DAO's
 * own create or drop. The constructor registers each DAO class, and newSession shares that
 * configuration with a DaoSession. OpenHelper creates every table on a new database.
 */
package com.solrenor.lib.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the per-user IM database: knows the schema version and every DAO class, creates the
 * tables of a new database and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helpers; raising it makes Android take the upgrade path on databases made
     * with a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates all tables of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConversationDao.createTable(db, ifNotExists);
        ConversationUserDao.createTable(db, ifNotExists);
        GroupDao.createTable(db, ifNotExists);
        GroupAdminDao.createTable(db, ifNotExists);
        GroupUserDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops all tables of the schema. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConversationDao.dropTable(db, ifExists);
        ConversationUserDao.dropTable(db, ifExists);
        GroupDao.dropTable(db, ifExists);
        GroupAdminDao.dropTable(db, ifExists);
        GroupUserDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // registerDaoClass records one DaoConfig per DAO in daoConfigMap, which both newSession
        // variants pass on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(ConversationUserDao.class);
        registerDaoClass(GroupDao.class);
        registerDaoClass(GroupAdminDao.class);
        registerDaoClass(GroupUserDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // With the session identity scope, the same row loaded twice through this session yields
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema of a new database. Upgrades are left to subclasses (DbOpenHelper migrates
     * the rows).
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on an empty database; an existing
            // table would make it throw.
            createAllTables(db, false);
        }
    }
}
