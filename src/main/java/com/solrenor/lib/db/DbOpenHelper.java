/*
 * Opens the per-user database and, when the stored schema version is older than the code's, hands
 * the tables to DBMigrationHelper. The helper gets a listener whose create and drop callbacks
 * route to DaoManager's static methods, so migration rebuilds tables with the same list and order
 * DaoManager uses. DaoManager.init uses the three-argument constructor with a null cursor factory.
 */
package com.solrenor.lib.db;

import app.core.LogUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solrenor.lib.entity.ConversationDao;
import com.solrenor.lib.entity.ConversationUserDao;
import com.solrenor.lib.entity.DaoMaster;
import com.solrenor.lib.entity.GroupAdminDao;
import com.solrenor.lib.entity.GroupDao;
import com.solrenor.lib.entity.GroupUserDao;
import com.solrenor.lib.entity.MessageDao;
import com.solrenor.lib.entity.UserDao;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent upgrade runs first, before any migration work below.
        super.onUpgrade(db, oldVersion, newVersion);
        LogUtils.logInfo("Tag","table ==>onUpgrade");
        // Migration runs only on a real version increase. A downgrade or equal version skips it.
        // Only the listed entity classes take part; ConversationUser and GroupUser are passed
        // to migrate as well.
        if (newVersion > oldVersion){
            // The listener lets the migration helper rebuild the schema without holding the entity
            // list itself; each callback forwards its flag unchanged to DaoManager.
            DBMigrationHelper.ReCreateAllTableListener listener = new DBMigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoManager.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoManager.dropAllTables(db, ifExists);
                }
            };

            // The DAO classes passed here name the tables whose data the migration covers.
            DBMigrationHelper.getInstance().migrate(db, listener, ConversationDao.class, UserDao.class, MessageDao.class, GroupDao.class, GroupAdminDao.class, ConversationUserDao.class, GroupUserDao.class);

        }
    }

}
