/*
 * Maps MyCourseBean objects to rows of a keyless SQLite table with seventeen columns. Properties
 * gives each field a column position and name. createTable defines the same columns in that order,
 * bindValues writes an entity into 1-based statement parameters, and readEntity reads a cursor
 * from an offset with 0-based positions, so all four must keep one column order. Two structured
 * fields are stored as text through converter classes of MyCourseBean. The key type is Void and
 * the key methods return null or false, so rows have no key to be found by, and with no primary
 * key or unique column each insert adds a new row.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.MyCourseBean;
import com.welravel.component.model.bean.MyCourseItemListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MY_COURSE_BEAN".
*/
public class MyCourseBeanDao extends AbstractDao<MyCourseBean, Void> {

    /**
     * Must match the name quoted in createTable and dropTable, since the library builds its own
     * statements from this constant.
     */
    public static final String TABLENAME = "MY_COURSE_BEAN";

    /**
     * Properties of entity MyCourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are column position, Java type, field name, primary-key flag (false for every
         * property here) and column name; the position equals the cursor column that readEntity
         * reads relative to its offset.
         */
        public final static Property Head = new Property(0, String.class, "head", false, "HEAD");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Level = new Property(2, String.class, "level", false, "LEVEL");
        /**
         * Fields of type int map to INTEGER NOT NULL columns, because a primitive cannot hold
         * null.
         */
        public final static Property LevelValue = new Property(3, int.class, "levelValue", false, "LEVEL_VALUE");
        public final static Property LevelCount = new Property(4, int.class, "levelCount", false, "LEVEL_COUNT");
        public final static Property StudyDays = new Property(5, int.class, "studyDays", false, "STUDY_DAYS");
        public final static Property StydyingWeek = new Property(6, int.class, "stydyingWeek", false, "STYDYING_WEEK");
        public final static Property Works = new Property(7, String.class, "works", false, "WORKS");
        public final static Property AdContent = new Property(8, String.class, "adContent", false, "AD_CONTENT");
        public final static Property AdUrl = new Property(9, String.class, "adUrl", false, "AD_URL");
        public final static Property IntroduceContent = new Property(10, String.class, "introduceContent", false, "INTRODUCE_CONTENT");
        public final static Property IntroduceUrl = new Property(11, String.class, "introduceUrl", false, "INTRODUCE_URL");
        public final static Property IntroduceWindow = new Property(12, int.class, "introduceWindow", false, "INTRODUCE_WINDOW");
        public final static Property IntroduceJson = new Property(13, String.class, "introduceJson", false, "INTRODUCE_JSON");
        public final static Property IntroduceMoney = new Property(14, int.class, "introduceMoney", false, "INTRODUCE_MONEY");
        /**
         * Typed String because the column holds the converter's text form rather than the bean
         * object itself.
         */
        public final static Property StudentCourseListGroup = new Property(15, String.class, "studentCourseListGroup", false, "STUDENT_COURSE_LIST_GROUP");
        public final static Property StudentCourseItemList = new Property(16, String.class, "studentCourseItemList", false, "STUDENT_COURSE_ITEM_LIST");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods; convertToEntityProperty must undo convertToDatabaseValue, or stored values come
     * back changed.
     */
    private final MyCourseBean.StudentCourseListGroupBeanCovert studentCourseListGroupConverter = new MyCourseBean.StudentCourseListGroupBeanCovert();
    private final MyCourseBean.MyCourseItemListCovert studentCourseItemListConverter = new MyCourseBean.MyCourseItemListCovert();

    /**
     * The config carries the table and property metadata built when DaoMaster registers this
     * class.
     */
    public MyCourseBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also links the DAO to the session that created it.
     */
    public MyCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, running this on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Properties positions; only the primitive int columns are NOT
        // NULL, and there is no primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_COURSE_BEAN\" (" + //
                "\"HEAD\" TEXT," + // 0: head
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"LEVEL\" TEXT," + // 2: level
                "\"LEVEL_VALUE\" INTEGER NOT NULL ," + // 3: levelValue
                "\"LEVEL_COUNT\" INTEGER NOT NULL ," + // 4: levelCount
                "\"STUDY_DAYS\" INTEGER NOT NULL ," + // 5: studyDays
                "\"STYDYING_WEEK\" INTEGER NOT NULL ," + // 6: stydyingWeek
                "\"WORKS\" TEXT," + // 7: works
                "\"AD_CONTENT\" TEXT," + // 8: adContent
                "\"AD_URL\" TEXT," + // 9: adUrl
                "\"INTRODUCE_CONTENT\" TEXT," + // 10: introduceContent
                "\"INTRODUCE_URL\" TEXT," + // 11: introduceUrl
                "\"INTRODUCE_WINDOW\" INTEGER NOT NULL ," + // 12: introduceWindow
                "\"INTRODUCE_JSON\" TEXT," + // 13: introduceJson
                "\"INTRODUCE_MONEY\" INTEGER NOT NULL ," + // 14: introduceMoney
                "\"STUDENT_COURSE_LIST_GROUP\" TEXT," + // 15: studentCourseListGroup
                "\"STUDENT_COURSE_ITEM_LIST\" TEXT);"); // 16: studentCourseItemList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_COURSE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based, so a property at position n binds at n+1; for example
     * levelValue at position 3 binds to parameter 4, and studentCourseItemList at 16 binds to 17.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyCourseBean entity) {
        // The statement is reused between entities, and a null field skips its bind; without
        // clearing, that parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(1, head);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
        // Primitive ints are bound every time, so these columns never receive NULL and meet their
        // NOT NULL constraint.
        stmt.bindLong(4, entity.getLevelValue());
        stmt.bindLong(5, entity.getLevelCount());
        stmt.bindLong(6, entity.getStudyDays());
        stmt.bindLong(7, entity.getStydyingWeek());
 
        String works = entity.getWorks();
        if (works != null) {
            stmt.bindString(8, works);
        }
 
        String adContent = entity.getAdContent();
        if (adContent != null) {
            stmt.bindString(9, adContent);
        }
 
        String adUrl = entity.getAdUrl();
        if (adUrl != null) {
            stmt.bindString(10, adUrl);
        }
 
        String introduceContent = entity.getIntroduceContent();
        if (introduceContent != null) {
            stmt.bindString(11, introduceContent);
        }
 
        String introduceUrl = entity.getIntroduceUrl();
        if (introduceUrl != null) {
            stmt.bindString(12, introduceUrl);
        }
        // Bound whether zero or not, so 0 is stored as 0 and cannot be told apart from a missing
        // value.
        stmt.bindLong(13, entity.getIntroduceWindow());
 
        String introduceJson = entity.getIntroduceJson();
        if (introduceJson != null) {
            stmt.bindString(14, introduceJson);
        }
        stmt.bindLong(15, entity.getIntroduceMoney());
 
        MyCourseBean.StudentCourseListGroupBean studentCourseListGroup = entity.getStudentCourseListGroup();
        if (studentCourseListGroup != null) {
            // The converter turns the group object into a string; a null object leaves parameter
            // 16 unbound and the column NULL.
            stmt.bindString(16, studentCourseListGroupConverter.convertToDatabaseValue(studentCourseListGroup));
        }
 
        List<MyCourseItemListBean> studentCourseItemList = entity.getStudentCourseItemList();
        if (studentCourseItemList != null) {
            // An empty list is not null, so it still goes through the converter and is stored as
            // whatever text the converter returns.
            stmt.bindString(17, studentCourseItemListConverter.convertToDatabaseValue(studentCourseItemList));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android statement; a change to
     * one must be made to the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyCourseBean entity) {
        stmt.clearBindings();
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(1, head);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
        stmt.bindLong(4, entity.getLevelValue());
        stmt.bindLong(5, entity.getLevelCount());
        stmt.bindLong(6, entity.getStudyDays());
        stmt.bindLong(7, entity.getStydyingWeek());
 
        String works = entity.getWorks();
        if (works != null) {
            stmt.bindString(8, works);
        }
 
        String adContent = entity.getAdContent();
        if (adContent != null) {
            stmt.bindString(9, adContent);
        }
 
        String adUrl = entity.getAdUrl();
        if (adUrl != null) {
            stmt.bindString(10, adUrl);
        }
 
        String introduceContent = entity.getIntroduceContent();
        if (introduceContent != null) {
            stmt.bindString(11, introduceContent);
        }
 
        String introduceUrl = entity.getIntroduceUrl();
        if (introduceUrl != null) {
            stmt.bindString(12, introduceUrl);
        }
        stmt.bindLong(13, entity.getIntroduceWindow());
 
        String introduceJson = entity.getIntroduceJson();
        if (introduceJson != null) {
            stmt.bindString(14, introduceJson);
        }
        stmt.bindLong(15, entity.getIntroduceMoney());
 
        MyCourseBean.StudentCourseListGroupBean studentCourseListGroup = entity.getStudentCourseListGroup();
        if (studentCourseListGroup != null) {
            stmt.bindString(16, studentCourseListGroupConverter.convertToDatabaseValue(studentCourseListGroup));
        }
 
        List<MyCourseItemListBean> studentCourseItemList = entity.getStudentCourseItemList();
        if (studentCourseItemList != null) {
            stmt.bindString(17, studentCourseItemListConverter.convertToDatabaseValue(studentCourseItemList));
        }
    }

    /**
     * The table has no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MyCourseBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 0, head is
        // column 0 and introduceMoney column 14; with offset 5 they are columns 5 and 19.
        // Arguments must follow the MyCourseBean constructor order. Text columns are checked with
        // isNull so SQL NULL becomes a Java null, and the converters run only on non-NULL text.
        // The int columns skip that check because they are NOT NULL.
        MyCourseBean entity = new MyCourseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // head
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // level
            cursor.getInt(offset + 3), // levelValue
            cursor.getInt(offset + 4), // levelCount
            cursor.getInt(offset + 5), // studyDays
            cursor.getInt(offset + 6), // stydyingWeek
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // works
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // adContent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // adUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // introduceContent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // introduceUrl
            cursor.getInt(offset + 12), // introduceWindow
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // introduceJson
            cursor.getInt(offset + 14), // introduceMoney
            cursor.isNull(offset + 15) ? null : studentCourseListGroupConverter.convertToEntityProperty(cursor.getString(offset + 15)), // studentCourseListGroup
            cursor.isNull(offset + 16) ? null : studentCourseItemListConverter.convertToEntityProperty(cursor.getString(offset + 16)) // studentCourseItemList
        );
        // A new instance is built on each call, so callers get no shared object from this method
        // itself.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyCourseBean entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setHead(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevelValue(cursor.getInt(offset + 3));
        entity.setLevelCount(cursor.getInt(offset + 4));
        entity.setStudyDays(cursor.getInt(offset + 5));
        entity.setStydyingWeek(cursor.getInt(offset + 6));
        entity.setWorks(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIntroduceContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntroduceUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIntroduceWindow(cursor.getInt(offset + 12));
        entity.setIntroduceJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntroduceMoney(cursor.getInt(offset + 14));
        // A NULL column sets the field to null without calling the converter, so the converter
        // never sees a null string from here.
        entity.setStudentCourseListGroup(cursor.isNull(offset + 15) ? null : studentCourseListGroupConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setStudentCourseItemList(cursor.isNull(offset + 16) ? null : studentCourseItemListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MyCourseBean entity, long rowId) {
        // There is no key property to fill in, so the row id SQLite assigned on insert is dropped.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MyCourseBean entity) {
        // Every entity reports a null key, whatever its fields hold.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyCourseBean entity) {
        // Reports that no entity has a key, matching the null from getKey.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the library that update operations are allowed for this entity type.
        return true;
    }
    

}
