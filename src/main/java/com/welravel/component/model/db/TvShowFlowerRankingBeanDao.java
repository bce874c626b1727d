/*
 * Maps ranking entities to and from a three-column SQLite table through greenDAO, storing every
 * field as TEXT. Writes go through bindValues, which turns the flower list and the two flower
 * beans into strings with converters and binds them at parameters 1 to 3. Reads go through
 * readEntity, which runs the same converters in reverse on cursor columns counted from an offset.
 * The table has no primary key, so the key methods return null or false. Column order in
 * createTable, the Properties ordinals, the bind indexes and the cursor offsets must all stay in
 * step.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;
import com.welravel.component.model.bean.TvShowFlowerRankingBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TV_SHOW_FLOWER_RANKING_BEAN".
 */
public class TvShowFlowerRankingBeanDao extends AbstractDao<TvShowFlowerRankingBean, Void> {

    /**
     * The SQL in createTable and dropTable repeats this name literally, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "TV_SHOW_FLOWER_RANKING_BEAN";

    /**
     * Properties of entity TvShowFlowerRankingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is this column's cursor position relative to the read offset and one less
         * than its bind index; the column holds a String although the entity field is a list.
         */
        public final static Property StudentFlowerItemList = new Property(0, String.class
                , "studentFlowerItemList", false, "STUDENT_FLOWER_ITEM_LIST");
        public final static Property TeacherFlower = new Property(1, String.class,
                "teacherFlower", false, "TEACHER_FLOWER");
        public final static Property StudentFlower = new Property(2, String.class,
                "studentFlower", false, "STUDENT_FLOWER");
    }

    /**
     * Each column has its own converter instance, which turns the field into the String stored in
     * the column and back.
     */
    private final TvShowFlowerRankingBean.TeacherStudentFlowerItemBeanListCovert studentFlowerItemListConverter = new TvShowFlowerRankingBean.TeacherStudentFlowerItemBeanListCovert();
    /**
     * The teacher and student columns share a converter type, but each uses its own instance.
     */
    private final TvShowFlowerRankingBean.TeacherStudentFlowerItemBeanCovert teacherFlowerConverter = new TvShowFlowerRankingBean.TeacherStudentFlowerItemBeanCovert();
    private final TvShowFlowerRankingBean.TeacherStudentFlowerItemBeanCovert studentFlowerConverter = new TvShowFlowerRankingBean.TeacherStudentFlowerItemBeanCovert();

    public TvShowFlowerRankingBeanDao(DaoConfig config) {
        super(config);
    }

    public TvShowFlowerRankingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left alone; with false, SQLite rejects the statement when the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY or UNIQUE, so identical rows can be stored more than
        // once.
        db.execSQL("CREATE TABLE " + constraint + "\"TV_SHOW_FLOWER_RANKING_BEAN\" (" + //
                "\"STUDENT_FLOWER_ITEM_LIST\" TEXT," + // 0: studentFlowerItemList
                "\"TEACHER_FLOWER\" TEXT," + // 1: teacherFlower
                "\"STUDENT_FLOWER\" TEXT);"); // 2: studentFlower
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TV_SHOW_FLOWER_RANKING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TvShowFlowerRankingBean entity) {
        // The statement is reused across entities, so clearing first makes a null field leave its
        // parameter unbound, which SQLite stores as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        List<TeacherStudentFlowerItemBean> studentFlowerItemList = entity.getStudentFlowerItemList();
        if (studentFlowerItemList != null) {
            // Bind indexes are 1-based, so column ordinal 0 binds at index 1.
            stmt.bindString(1, studentFlowerItemListConverter.convertToDatabaseValue(studentFlowerItemList));
        }
 
        TeacherStudentFlowerItemBean teacherFlower = entity.getTeacherFlower();
        if (teacherFlower != null) {
            stmt.bindString(2, teacherFlowerConverter.convertToDatabaseValue(teacherFlower));
        }
 
        TeacherStudentFlowerItemBean studentFlower = entity.getStudentFlower();
        if (studentFlower != null) {
            stmt.bindString(3, studentFlowerConverter.convertToDatabaseValue(studentFlower));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TvShowFlowerRankingBean entity) {
        // Repeats the DatabaseStatement overload for the platform SQLiteStatement; the two must be
        // changed together.
        stmt.clearBindings();
 
        List<TeacherStudentFlowerItemBean> studentFlowerItemList = entity.getStudentFlowerItemList();
        if (studentFlowerItemList != null) {
            stmt.bindString(1, studentFlowerItemListConverter.convertToDatabaseValue(studentFlowerItemList));
        }
 
        TeacherStudentFlowerItemBean teacherFlower = entity.getTeacherFlower();
        if (teacherFlower != null) {
            stmt.bindString(2, teacherFlowerConverter.convertToDatabaseValue(teacherFlower));
        }
 
        TeacherStudentFlowerItemBean studentFlower = entity.getStudentFlower();
        if (studentFlower != null) {
            stmt.bindString(3, studentFlowerConverter.convertToDatabaseValue(studentFlower));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TvShowFlowerRankingBean readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal; with offset 3, the teacher flower comes
        // from cursor column 4. A SQL NULL gives a null field without calling the converter.
        TvShowFlowerRankingBean entity = new TvShowFlowerRankingBean( //
            cursor.isNull(offset + 0) ? null : studentFlowerItemListConverter.convertToEntityProperty(cursor.getString(offset + 0)), // studentFlowerItemList
            cursor.isNull(offset + 1) ? null : teacherFlowerConverter.convertToEntityProperty(cursor.getString(offset + 1)), // teacherFlower
            cursor.isNull(offset + 2) ? null : studentFlowerConverter.convertToEntityProperty(cursor.getString(offset + 2)) // studentFlower
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TvShowFlowerRankingBean entity, int offset) {
        // Fills an existing entity in place, with the same column mapping as the constructor path
        // above.
        entity.setStudentFlowerItemList(cursor.isNull(offset + 0) ? null : studentFlowerItemListConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setTeacherFlower(cursor.isNull(offset + 1) ? null : teacherFlowerConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setStudentFlower(cursor.isNull(offset + 2) ? null : studentFlowerConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(TvShowFlowerRankingBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public Void getKey(TvShowFlowerRankingBean entity) {
        // There is no key, so getKey returns null and hasKey returns false.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TvShowFlowerRankingBean entity) {
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
