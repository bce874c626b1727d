/*
 * Maps SystemLessonManageBean objects to and from rows of the SYSTEM_LESSON_MANAGE_BEAN table
 * through greenDAO's AbstractDao, which calls the bind and read hooks here on insert, update and
 * load. The 9 columns keep one order in Properties, createTable, bindValues (positions 1 to 9) and
 * readEntity (offset + 0 to offset + 8), and these must change together. The key type is Void and
 * the key hooks return null or false, so rows have no key the DAO tracks. Null strings are left
 * unbound and are stored as SQL NULL.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.SystemLessonManageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_LESSON_MANAGE_BEAN".
*/
public class SystemLessonManageBeanDao extends AbstractDao<SystemLessonManageBean, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SYSTEM_LESSON_MANAGE_BEAN";

    /**
     * Properties of entity SystemLessonManageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the read index after offset and one less than the bind position. For
         * example, Task has ordinal 3, is read from offset + 3 and is bound at position 4. The
         * false flag marks the column as not a primary key.
         */
        public final static Property StudentId = new Property(0, String.class, "studentId", false, "STUDENT_ID");
        public final static Property Progress = new Property(1, String.class, "progress", false, "PROGRESS");
        public final static Property RemainingWeek = new Property(2, String.class, "remainingWeek", false, "REMAINING_WEEK");
        public final static Property Task = new Property(3, int.class, "task", false, "TASK");
        public final static Property LearnedDay = new Property(4, int.class, "learnedDay", false, "LEARNED_DAY");
        public final static Property FinishedLesson = new Property(5, int.class, "finishedLesson", false, "FINISHED_LESSON");
        public final static Property SumLesson = new Property(6, int.class, "sumLesson", false, "SUM_LESSON");
        public final static Property UnitInfo = new Property(7, String.class, "unitInfo", false, "UNIT_INFO");
        public final static Property ProgressUnit = new Property(8, String.class, "progressUnit", false, "PROGRESS_UNIT");
    }


    /**
     * Passes the table configuration to the base class without a session.
     */
    public SystemLessonManageBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also links the DAO to a DaoSession.
     */
    public SystemLessonManageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS and is a no-op on an existing
        // table; with false SQLite errors if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four int fields are INTEGER NOT NULL because they are primitives; the five String
        // fields are nullable TEXT, including STUDENT_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_LESSON_MANAGE_BEAN\" (" + //
                "\"STUDENT_ID\" TEXT," + // 0: studentId
                "\"PROGRESS\" TEXT," + // 1: progress
                "\"REMAINING_WEEK\" TEXT," + // 2: remainingWeek
                "\"TASK\" INTEGER NOT NULL ," + // 3: task
                "\"LEARNED_DAY\" INTEGER NOT NULL ," + // 4: learnedDay
                "\"FINISHED_LESSON\" INTEGER NOT NULL ," + // 5: finishedLesson
                "\"SUM_LESSON\" INTEGER NOT NULL ," + // 6: sumLesson
                "\"UNIT_INFO\" TEXT," + // 7: unitInfo
                "\"PROGRESS_UNIT\" TEXT);"); // 8: progressUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS stops the drop from failing when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_LESSON_MANAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemLessonManageBean entity) {
        // Clears values left by a previous entity on a reused statement, so a null field here
        // becomes NULL rather than the old value.
        stmt.clearBindings();
 
        String studentId = entity.getStudentId();
        // When the value is null, position 1 stays unbound and is stored as NULL; readEntity turns
        // that back into null.
        if (studentId != null) {
            stmt.bindString(1, studentId);
        }
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(2, progress);
        }
 
        String remainingWeek = entity.getRemainingWeek();
        if (remainingWeek != null) {
            stmt.bindString(3, remainingWeek);
        }
        // Positions 4 to 7 are the primitive ints and are always bound.
        stmt.bindLong(4, entity.getTask());
        stmt.bindLong(5, entity.getLearnedDay());
        stmt.bindLong(6, entity.getFinishedLesson());
        stmt.bindLong(7, entity.getSumLesson());
 
        String unitInfo = entity.getUnitInfo();
        if (unitInfo != null) {
            stmt.bindString(8, unitInfo);
        }
 
        String progressUnit = entity.getProgressUnit();
        if (progressUnit != null) {
            stmt.bindString(9, progressUnit);
        }
    }

    /**
     * Must bind the same positions as the DatabaseStatement overload above, so both write paths
     * store identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemLessonManageBean entity) {
        stmt.clearBindings();
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(1, studentId);
        }
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(2, progress);
        }
 
        String remainingWeek = entity.getRemainingWeek();
        if (remainingWeek != null) {
            stmt.bindString(3, remainingWeek);
        }
        stmt.bindLong(4, entity.getTask());
        stmt.bindLong(5, entity.getLearnedDay());
        stmt.bindLong(6, entity.getFinishedLesson());
        stmt.bindLong(7, entity.getSumLesson());
 
        String unitInfo = entity.getUnitInfo();
        if (unitInfo != null) {
            stmt.bindString(8, unitInfo);
        }
 
        String progressUnit = entity.getProgressUnit();
        if (progressUnit != null) {
            stmt.bindString(9, progressUnit);
        }
    }

    /**
     * There is no key column, so null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public SystemLessonManageBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 8 in constructor order. With offset 0, task is
        // column 3 and progressUnit is column 8. String columns are checked with isNull so NULL
        // becomes null.
        SystemLessonManageBean entity = new SystemLessonManageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // studentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // progress
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remainingWeek
            cursor.getInt(offset + 3), // task
            cursor.getInt(offset + 4), // learnedDay
            cursor.getInt(offset + 5), // finishedLesson
            cursor.getInt(offset + 6), // sumLesson
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unitInfo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // progressUnit
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, using the same column order as
     * the constructor read.
     */
    @Override
    public void readEntity(Cursor cursor, SystemLessonManageBean entity, int offset) {
        entity.setStudentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProgress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemainingWeek(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // These are NOT NULL columns, so getInt is used without a null check.
        entity.setTask(cursor.getInt(offset + 3));
        entity.setLearnedDay(cursor.getInt(offset + 4));
        entity.setFinishedLesson(cursor.getInt(offset + 5));
        entity.setSumLesson(cursor.getInt(offset + 6));
        entity.setUnitInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgressUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * The insert's rowId is discarded and the entity is not modified.
     */
    @Override
    protected final Void updateKeyAfterInsert(SystemLessonManageBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Every entity reports a null key.
     */
    @Override
    public Void getKey(SystemLessonManageBean entity) {
        return null;
    }

    /**
     * Always false, so no entity counts as keyed.
     */
    @Override
    public boolean hasKey(SystemLessonManageBean entity) {
        return false;
    }

    /**
     * Reported as updateable to the base class; updateKeyAfterInsert, the write-back hook, changes
     * nothing.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
