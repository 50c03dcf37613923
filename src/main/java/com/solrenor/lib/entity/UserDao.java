/*
 * Maps User objects to rows of the USER table for greenDAO's AbstractDao. The id is a primitive
 * long that the caller must set before insert: bindValues always binds it, the table declares _id
 * NOT NULL without AUTOINCREMENT, and readKey never returns null. Column order is shared by
 * Properties, createTable, both bindValues overloads and both readEntity overloads, so they must
 * change together. String fields map to nullable TEXT columns, and int and long fields map to NOT
 * NULL INTEGER columns.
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
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name constant; createTable and dropTable write it inline, so a rename touches all
     * three.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User. Ordinals are the column positions of createTable, bindValues
     * (ordinal + 1) and readEntity (offset + ordinal).
     */
    public static class Properties {
        /**
         * The key is a primitive long, so a User always carries an id; one that was never set is 0
         * and would be inserted as row 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadUrl = new Property(2, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Fid = new Property(3, int.class, "fid", false, "FID");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        /**
         * Stored as an int and read with getInt, so it cannot hold values beyond the int range.
         */
        public final static Property Lastlogouttime = new Property(5, int.class, "lastlogouttime", false, "LASTLOGOUTTIME");
        public final static Property Sign = new Property(6, String.class, "sign", false, "SIGN");
        public final static Property Region = new Property(7, String.class, "region", false, "REGION");
        public final static Property Pinyin = new Property(8, String.class, "pinyin", false, "PINYIN");
        public final static Property FirstLetter = new Property(9, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property Alias = new Property(10, String.class, "alias", false, "ALIAS");
        public final static Property VipLevel = new Property(11, int.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property UserType = new Property(12, int.class, "userType", false, "USER_TYPE");
        public final static Property Qrcode = new Property(13, String.class, "qrcode", false, "QRCODE");
        /**
         * privacy is the only long field besides id; it is read with getLong, so values beyond the
         * int range survive.
         */
        public final static Property Privacy = new Property(14, long.class, "privacy", false, "PRIVACY");
        public final static Property FirstName = new Property(15, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(16, String.class, "lastName", false, "LAST_NAME");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true leaves an existing USER table untouched; false makes SQLite raise an
        // error when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the rowid, so the value bound at parameter 1 becomes the
        // row's rowid; a plain insert of a second row with the same id fails on the key's
        // uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"HEAD_URL\" TEXT," + // 2: headUrl
                "\"FID\" INTEGER NOT NULL," + // 3: fid
                "\"PHONE\" TEXT," + // 4: phone
                "\"LASTLOGOUTTIME\" INTEGER NOT NULL," + // 5: lastlogouttime
                "\"SIGN\" TEXT," + // 6: sign
                "\"REGION\" TEXT," + // 7: region
                "\"PINYIN\" TEXT," + // 8: pinyin
                "\"FIRST_LETTER\" TEXT," + // 9: firstLetter
                "\"ALIAS\" TEXT," + // 10: alias
                "\"VIP_LEVEL\" INTEGER NOT NULL," + // 11: vipLevel
                "\"USER_TYPE\" INTEGER NOT NULL," + // 12: userType
                "\"QRCODE\" TEXT," + // 13: qrcode
                "\"PRIVACY\" INTEGER NOT NULL," + // 14: privacy
                "\"FIRST_NAME\" TEXT," + // 15: firstName
                "\"LAST_NAME\" TEXT);"); // 16: lastName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a USER table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, User entity) {
        // Clears all parameters so that any null string skipped below is written as NULL, not a
        // value left from an earlier bind on this statement.
        stmt.clearBindings();
        // The id is bound unconditionally at index 1; each parameter index is the Properties
        // ordinal plus one, since SQLite counts from 1.
        stmt.bindLong(1, entity.getId());
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(3, headUrl);
        }
        stmt.bindLong(4, entity.getFid());
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getLastlogouttime());
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(7, sign);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(8, region);
        }
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(10, firstLetter);
        }
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(11, alias);
        }
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getUserType());
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(14, qrcode);
        }
        // privacy is a long and binds without narrowing; the int fields widen to long for
        // bindLong.
        stmt.bindLong(15, entity.getPrivacy());
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(17, lastName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw android SQLiteStatement; keep
     * the two identical so both paths write the same row.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(3, headUrl);
        }
        stmt.bindLong(4, entity.getFid());
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getLastlogouttime());
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(7, sign);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(8, region);
        }
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(10, firstLetter);
        }
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(11, alias);
        }
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getUserType());
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(14, qrcode);
        }
        stmt.bindLong(15, entity.getPrivacy());
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(17, lastName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the first User column; the key is read without a NULL
        // check because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    /**
     * Creates a User from columns offset through offset + 16 in Properties order. For example,
     * with offset 0, alias comes from index 10 and lastName from index 16. Only TEXT columns are
     * null-checked, since the INTEGER ones are NOT NULL.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        return new User( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headUrl
            cursor.getInt(offset + 3), // fid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.getInt(offset + 5), // lastlogouttime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sign
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // region
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pinyin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // firstLetter
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // alias
            cursor.getInt(offset + 11), // vipLevel
            cursor.getInt(offset + 12), // userType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // qrcode
            cursor.getLong(offset + 14), // privacy
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // firstName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // lastName
        );
    }

    /**
     * Refills an existing User from the same columns, replacing every field, and sets a string to
     * null wherever its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFid(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastlogouttime(cursor.getInt(offset + 5));
        entity.setSign(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFirstLetter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlias(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVipLevel(cursor.getInt(offset + 11));
        entity.setUserType(cursor.getInt(offset + 12));
        entity.setQrcode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrivacy(cursor.getLong(offset + 14));
        entity.setFirstName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * Receives SQLite's row id, which equals the bound _id for an INTEGER PRIMARY KEY; for
     * example, inserting a User with id 1001 gives rowId 1001, so setId leaves the id unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity; any non-null User yields its boxed id, even when it is
     * 0.
     */
    @Override
    public Long getKey(User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, so no caller may rely on it for User; a
     * primitive id gives no null case to test.
     */
    @Override
    public boolean hasKey(User entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets the base class write values into User objects, as updateKeyAfterInsert
     * and the in-place readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
