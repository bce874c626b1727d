/*
 * Maps CourseSyncDataBean objects to rows of a six-column SQLite table, all nullable TEXT, and
 * back, through greenDAO's AbstractDao. Writing goes through a bindValues overload, which copies
 * the six getters into statement parameters; reading goes through a readEntity overload, which
 * either builds a new entity with the six-argument constructor or overwrites an existing one
 * through its setters. The Properties ordinals, the CREATE TABLE column list, the bind indexes and
 * the cursor positions must all keep the same order. With no primary-key column, the key methods
 * return null or false.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.CourseSyncDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_SYNC_DATA_BEAN".
*/
public class CourseSyncDataBeanDao extends AbstractDao<CourseSyncDataBean, Void> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "COURSE_SYNC_DATA_BEAN";

    /**
     * Properties of entity CourseSyncDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, here 0, is this column's position relative to the cursor offset; the last
         * argument is the SQL column name.
         */
        public final static Property CourseId = new Property(0, String.class, "courseId", false, "COURSE_ID");
        public final static Property StudentId = new Property(1, String.class, "studentId", false, "STUDENT_ID");
        public final static Property Chapter = new Property(2, String.class, "chapter", false, "CHAPTER");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Star = new Property(4, String.class, "star", false, "STAR");
        public final static Property Paragraph = new Property(5, String.class, "paragraph", false, "PARAGRAPH");
    }

    public CourseSyncDataBeanDao(DaoConfig config) {
        super(config);
    }

    public CourseSyncDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so a second call on an existing table does nothing
        // rather than failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_SYNC_DATA_BEAN\" (" +
                "\"COURSE_ID\" TEXT," + // 0: courseId
                "\"STUDENT_ID\" TEXT," + // 1: studentId
                "\"CHAPTER\" TEXT," + // 2: chapter
                "\"TYPE\" TEXT," + // 3: type
                "\"STAR\" TEXT," + // 4: star
                "\"PARAGRAPH\" TEXT);"); // 5: paragraph
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes a drop of an absent table raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_SYNC_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseSyncDataBean entity) {
        // Clearing first means any field skipped below for being null is sent as SQL NULL, not the
        // value left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            // Bind indexes start at 1 while ordinals start at 0, so each field binds one index
            // above its ordinal, and paragraph at ordinal 5 binds to index 6.
            stmt.bindString(1, courseId);
        }
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(2, studentId);
        }
 
        String chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(3, chapter);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(5, star);
        }
 
        String paragraph = entity.getParagraph();
        if (paragraph != null) {
            stmt.bindString(6, paragraph);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseSyncDataBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay identical so both write paths store the same row.
        stmt.clearBindings();
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(1, courseId);
        }
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(2, studentId);
        }
 
        String chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(3, chapter);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(5, star);
        }
 
        String paragraph = entity.getParagraph();
        if (paragraph != null) {
            stmt.bindString(6, paragraph);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is always null.
        return null;
    }    

    @Override
    public CourseSyncDataBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 0 courseId comes from column 0 and
        // paragraph from column 5; a NULL cell becomes a null field because isNull is checked
        // before getString.
        CourseSyncDataBean entity = new CourseSyncDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // courseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // studentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // star
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // paragraph
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseSyncDataBean entity, int offset) {
        // Overwrites every field of an existing object, including with null, in the same column
        // order as the constructor path.
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStudentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParagraph(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CourseSyncDataBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CourseSyncDataBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(CourseSyncDataBean entity) {
        // No entity is ever reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
