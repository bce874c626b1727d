/*
 * Maps CourseDownloadFailBean objects to rows of a six-column SQLite table whose columns are all
 * nullable TEXT, and maps rows back, on top of greenDAO's AbstractDao. createTable and dropTable
 * manage the table; the two bindValues overloads fill a write statement from an entity, and the
 * two readEntity overloads build or refresh an entity from a cursor row. All of them share one
 * column order: Properties ordinals 0 to 5, cursor columns offset+0 to offset+5 and statement
 * parameters 1 to 6 must stay aligned. The table has no primary key, so the key methods return
 * null or false.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.CourseDownloadFailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_DOWNLOAD_FAIL_BEAN".
*/
public class CourseDownloadFailBeanDao extends AbstractDao<CourseDownloadFailBean, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "COURSE_DOWNLOAD_FAIL_BEAN";

    /**
     * Properties of entity CourseDownloadFailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset; the last is
         * the column name used in SQL.
         */
        public final static Property AppType = new Property(0, String.class, "appType", false, "APP_TYPE");
        public final static Property UserAccount = new Property(1, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property DeviceInfo = new Property(2, String.class, "deviceInfo", false, "DEVICE_INFO");
        public final static Property CourseId = new Property(3, String.class, "courseId", false, "COURSE_ID");
        public final static Property DownloadUrl = new Property(4, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property FailReason = new Property(5, String.class, "failReason", false, "FAIL_REASON");
    }

    public CourseDownloadFailBeanDao(DaoConfig config) {
        super(config);
    }

    public CourseDownloadFailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_DOWNLOAD_FAIL_BEAN\" (" +
                "\"APP_TYPE\" TEXT," + // 0: appType
                "\"USER_ACCOUNT\" TEXT," + // 1: userAccount
                "\"DEVICE_INFO\" TEXT," + // 2: deviceInfo
                "\"COURSE_ID\" TEXT," + // 3: courseId
                "\"DOWNLOAD_URL\" TEXT," + // 4: downloadUrl
                "\"FAIL_REASON\" TEXT);"); // 5: failReason
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_DOWNLOAD_FAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseDownloadFailBean entity) {
        // A statement can be reused across entities; clearing first makes each parameter skipped
        // below for a null value bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String appType = entity.getAppType();
        if (appType != null) {
            // Statement parameters are 1-based, so the field at ordinal 0 binds to index 1, and
            // failReason at ordinal 5 binds to index 6.
            stmt.bindString(1, appType);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
 
        String deviceInfo = entity.getDeviceInfo();
        if (deviceInfo != null) {
            stmt.bindString(3, deviceInfo);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(5, downloadUrl);
        }
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(6, failReason);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseDownloadFailBean entity) {
        // Does the same binding for a raw Android SQLiteStatement; both overloads must bind the
        // same fields to the same indexes, or rows written through one path would differ from the
        // other.
        stmt.clearBindings();
 
        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(1, appType);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
 
        String deviceInfo = entity.getDeviceInfo();
        if (deviceInfo != null) {
            stmt.bindString(3, deviceInfo);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(5, downloadUrl);
        }
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(6, failReason);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and the key type is Void.
        return null;
    }    

    @Override
    public CourseDownloadFailBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 3
        // appType comes from column 3 and failReason from column 8. isNull is checked before each
        // getString so a NULL cell becomes a null field.
        CourseDownloadFailBean entity = new CourseDownloadFailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceInfo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // downloadUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // failReason
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseDownloadFailBean entity, int offset) {
        // Refreshes an existing object with the same column order as the constructor path above;
        // every field is overwritten, including with null.
        entity.setAppType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDownloadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFailReason(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CourseDownloadFailBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CourseDownloadFailBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(CourseDownloadFailBean entity) {
        // No entity is ever reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
