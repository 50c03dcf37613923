/*
 * Opens one greenDAO database per user id and hands out the DAOs of its seven entity tables
 * through a lazily created singleton. init builds a DbOpenHelper for that user's file, opens it
 * writable, and creates the DaoMaster and the DaoSession from which the DAOs are fetched. The
 * getters read from that session or from fields set by init, so init must run before any of them.
 * The static create and drop methods are what the open helper's upgrade path calls back into when
 * tables have to be rebuilt.
 */
package com.solrenor.lib.db;

import app.core.AppGlobals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import com.solrenor.lib.entity.ConversationDao;
import com.solrenor.lib.entity.ConversationUserDao;
import com.solrenor.lib.entity.DaoMaster;
import com.solrenor.lib.entity.DaoSession;
import com.solrenor.lib.entity.GroupAdminDao;
import com.solrenor.lib.entity.GroupDao;
import com.solrenor.lib.entity.GroupUserDao;
import com.solrenor.lib.entity.MessageDao;
import com.solrenor.lib.entity.UserDao;

public class DaoManager {
    private static DaoManager mDbManager;

    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private UserDao mUserDao;
    private GroupDao mGroupDao;
    private MessageDao messageDao;
    private GroupUserDao mGroupUserDao;
    private ConversationUserDao mConversationUserDao;
    private GroupAdminDao mGroupAdminDao;
    private ConversationDao mConversationDao;
    private Context mContext;

    private DbOpenHelper mHelper;

    /**
     * Creates the tables of all seven entities in one fixed order. ifNotExists is passed to each
     * table, so an existing table can be left alone instead of failing the call.
     */
    public static void createAllTables(Database database,boolean ifNotExists){
        GroupDao.createTable(database, ifNotExists);
        ConversationDao.createTable(database, ifNotExists);
        MessageDao.createTable(database, ifNotExists);
        UserDao.createTable(database, ifNotExists);
        ConversationUserDao.createTable(database, ifNotExists);
        GroupUserDao.createTable(database, ifNotExists);
        GroupAdminDao.createTable(database, ifNotExists);
    }
    /**
     * Drops the same seven tables in the same order. ifExists is passed to each, so a table that
     * is already gone does not stop the rest.
     */
    public static void dropAllTables(Database database,boolean ifExists){
        GroupDao.dropTable(database, ifExists);
        ConversationDao.dropTable(database, ifExists);
        MessageDao.dropTable(database, ifExists);
        UserDao.dropTable(database, ifExists);
        ConversationUserDao.dropTable(database, ifExists);
        GroupUserDao.dropTable(database, ifExists);
        GroupAdminDao.dropTable(database, ifExists);
    }

    /**
     * Double-checked lock: the outer test skips locking once the instance exists, and the inner
     * one stops two threads that both saw null from each creating one. The instance has no
     * database until init is called.
     */
    public static DaoManager getInstance() {
        if (mDbManager == null) {
            synchronized (DaoManager.class) {
                if (mDbManager == null) {
                    mDbManager = new DaoManager();
                }
            }
        }
        return mDbManager;
    }

    private SQLiteDatabase getReadableDatabase() {
        return mHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return mHelper.getWritableDatabase();
    }

    public ConversationDao getConversationDao() {
        return mDaoSession.getConversationDao();
    }

    /**
     * Returns the DAO that init stored rather than asking the session, so it is null until init
     * runs.
     */
    public ConversationUserDao getConversationUserDao() {
        return mConversationUserDao;
    }

    /**
     * Also a field filled by init, not a session lookup.
     */
    public GroupAdminDao getGroupAdminDao() {
        return mGroupAdminDao;
    }

    public GroupDao getGroupDao() {
        return mDaoSession.getGroupDao();
    }

    public GroupUserDao getGroupUserDao() {
        return mDaoSession.getGroupUserDao();
    }

    public MessageDao getMessageDao() {
        return mDaoSession.getMessageDao();
    }

    public UserDao getUserDao() {
        return mDaoSession.getUserDao();
    }

    /**
     * Each user id gets its own file, e.g. uid 42 opens freelan_42.db, so calling init with
     * another id points every later getter at that user's data. The session is built on the
     * writable database, which is where the helper creates or upgrades the file.
     */
    public void init(long uid) {

        String dbName = "freelan_" + uid + ".db";

        mContext = AppGlobals.getContext();
        mHelper = new DbOpenHelper(mContext, dbName, null);

        mDaoMaster = new DaoMaster(getWritableDatabase());

        mDaoSession = mDaoMaster.newSession();

        mUserDao = mDaoSession.getUserDao();
        messageDao = mDaoSession.getMessageDao();
        mGroupDao = mDaoSession.getGroupDao();
        mGroupUserDao = mDaoSession.getGroupUserDao();
        mConversationUserDao = mDaoSession.getConversationUserDao();
        mConversationDao = mDaoSession.getConversationDao();
        mGroupAdminDao = mDaoSession.getGroupAdminDao();

    }

    /**
     * True only after init has stored a session and its user DAO; both are null before that.
     */
    public boolean isOpen() {
        return mDaoSession != null && mUserDao != null;
    }

}
