/*
 * Carries rows across a schema rebuild. migrate copies each listed table that exists into a
 * temporary table, then lets the listener drop and recreate every table. For each saved table it
 * copies back the columns the new table still has and drops the temporary table. Tables not in
 * daoClasses are never copied, so the listener's drop discards their rows, and columns the new
 * schema removed are lost.
 */
package com.solrenor.lib.db;

import android.database.Cursor;
import android.text.TextUtils;

import app.core.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the schema on a version upgrade while keeping the rows of the given tables: each table is
 * copied to a temporary table, every table is dropped and created anew through the listener, and the
 * columns both versions share are copied back. New NOT NULL number columns start at 0.
 */
public class DBMigrationHelper {

    private static final String TAG = "DBMigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private static final DBMigrationHelper instance = new DBMigrationHelper();

    public static DBMigrationHelper getInstance() {
        return instance;
    }

    /** Creates and drops every table; DbOpenHelper hands in DaoManager's table lists. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public final void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the table name from the DAO class, so names match what greenDAO
            // creates.
            String table = new DaoConfig(db, daoClass).tablename;
            // A table the old database lacks has no rows to keep and is skipped, so a DAO added in
            // this version can be listed without error.
            if (!tableExists(db, table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            // Dropping any leftover temp table first keeps CREATE TABLE from failing on an
            // existing name.
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            // CREATE TABLE AS SELECT copies column names and rows but no keys or constraints,
            // which is all that is needed to read the rows back.
            db.execSQL("CREATE TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
            saved.add(table);
        }

        // Drop runs before create and both pass true, so a table missing on either side raises no
        // error.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, true);

        for (String table : saved) {
            String temp = table + TEMP_SUFFIX;
            List<String> oldColumns = new ArrayList<>();
            for (String[] column : columns(db, temp)) {
                oldColumns.add(column[0]);
            }
            List<String> into = new ArrayList<>();
            List<String> from = new ArrayList<>();
            // The new table's columns decide what is copied: a column both tables have is copied
            // by name, and a new column is either set to 0 or left out, taking NULL or its
            // default. With old (A, B) and new (A, C INTEGER NOT NULL, D TEXT), this builds INSERT
            // INTO T (A, C) SELECT A, 0 FROM the temp table; B is lost and D is left unset.
            for (String[] column : columns(db, table)) {
                String name = column[0];
                if (oldColumns.contains(name)) {
                    into.add(quote(name));
                    from.add(quote(name));
                } else if ("1".equals(column[2]) && (column[1].toUpperCase().startsWith("INTEGER")
                        || column[1].toUpperCase().startsWith("REAL"))) {
                    // A NOT NULL number column the old table lacked: without a value the row would
                    // be rejected.
                    into.add(quote(name));
                    from.add("0");
                }
            }
            // With no shared or fillable column there is nothing to insert, and the old rows go
            // with the temp table below.
            if (!into.isEmpty()) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + TextUtils.join(",", into) + ") SELECT "
                        + TextUtils.join(",", from) + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
            LogUtils.logInfo(TAG, "migrated table " + table);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // moveToFirst guards against an empty cursor, and the finally closes the cursor on
            // every path.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Name, declared type and NOT NULL flag ("1" or "0") of each column of the table. */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            while (cursor.moveToNext()) {
                result.add(new String[]{cursor.getString(nameIndex), cursor.getString(typeIndex), cursor.getString(notNullIndex)});
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
