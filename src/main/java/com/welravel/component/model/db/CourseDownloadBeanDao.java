/*
 * Maps CourseDownloadBean objects to and from the keyless COURSE_DOWNLOAD_BEAN table, which has
 * three nullable TEXT columns, for greenDAO. Writes go through bindValues, which copies the three
 * getters into statement parameters 1 to 3. Reads go through readEntity, which takes columns
 * offset to offset+2 from a cursor. Property ordinals, the column order in createTable, the bind
 * indices and the cursor offsets are all positional, so they must stay aligned. The key methods
 * all report that no key exists, so rows carry no individual identity here.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.CourseDownloadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_DOWNLOAD_BEAN".
*/
public class CourseDownloadBeanDao extends AbstractDao<CourseDownloadBean, Void> {

    public static final String TABLENAME = "COURSE_DOWNLOAD_BEAN";

    /**
     * Properties of entity CourseDownloadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the first column in createTable and the first cursor offset in readEntity,
         * so reordering these properties means changing both of those as well.
         */
        public final static Property Progress = new Property(0, String.class, "progress", false, "PROGRESS");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property CourseRootFolderName = new Property(2, String.class, "courseRootFolderName", false, "COURSE_ROOT_FOLDER_NAME");
    }


    public CourseDownloadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDownloadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table succeeds instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_DOWNLOAD_BEAN\" (" +
                "\"PROGRESS\" TEXT," + // 0: progress
                "\"URL\" TEXT," + // 1: url
                "\"COURSE_ROOT_FOLDER_NAME\" TEXT);"); // 2: courseRootFolderName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_DOWNLOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseDownloadBean entity) {
        // A statement may be bound again for another entity, so clearing first resets every
        // parameter to NULL; without it, a null field here would keep the previous entity's value.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so progress at ordinal 0 binds to index 1; a null
        // getter leaves its parameter NULL from the clear above.
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(1, progress);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String courseRootFolderName = entity.getCourseRootFolderName();
        if (courseRootFolderName != null) {
            stmt.bindString(3, courseRootFolderName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * bodies must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseDownloadBean entity) {
        stmt.clearBindings();
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(1, progress);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String courseRootFolderName = entity.getCourseRootFolderName();
        if (courseRootFolderName != null) {
            stmt.bindString(3, courseRootFolderName);
        }
    }

    /**
     * The key type is Void, so null is the only value this can return.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public CourseDownloadBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so with offset 4, progress comes from column 4, url from
        // 5 and courseRootFolderName from 6; NULL columns become null rather than being read as
        // strings.
        CourseDownloadBean entity = new CourseDownloadBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // progress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // courseRootFolderName
        );
        return entity;
    }
     
    /**
     * Fills an existing instance from the same three columns instead of creating one, overwriting
     * every field, with null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, CourseDownloadBean entity, int offset) {
        entity.setProgress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseRootFolderName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The row id produced by an insert is discarded because there is no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(CourseDownloadBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * getKey and hasKey agree that no entity carries a key: one returns null, the other false.
     */
    @Override
    public Void getKey(CourseDownloadBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(CourseDownloadBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
