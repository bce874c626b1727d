/*
 * Maps UserDetailBean objects to rows of a twelve-column SQLite table and back, through greenDAO's
 * AbstractDao. Text fields map to nullable TEXT columns and int counts to INTEGER NOT NULL
 * columns, and each method treats the two kinds differently: text is bound only when present and
 * read with a null check, while counts are always bound and read directly. The bindValues
 * overloads write an entity into a statement, and the readEntity overloads build or refresh one
 * from a cursor row. Properties ordinals 0 to 11, the CREATE TABLE column list, bind indexes 1 to
 * 12 and cursor positions offset+0 to offset+11 must stay in one order, and the table has no
 * primary key.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.UserDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DETAIL_BEAN".
*/
public class UserDetailBeanDao extends AbstractDao<UserDetailBean, Void> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_DETAIL_BEAN";

    /**
     * Properties of entity UserDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal added to the cursor offset; the second is the
         * Java type, String or int, which decides how the column is bound and read.
         */
        public final static Property Username = new Property(0, String.class, "username", false, "USERNAME");
        public final static Property Head = new Property(1, String.class, "head", false, "HEAD");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Grade = new Property(4, String.class, "grade", false, "GRADE");
        public final static Property BasePainting = new Property(5, String.class, "basePainting", false, "BASE_PAINTING");
        /**
         * An int property, so its column is NOT NULL and is bound with bindLong and read with
         * getInt.
         */
        public final static Property Point = new Property(6, int.class, "point", false, "POINT");
        public final static Property CommentCount = new Property(7, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property NewComment = new Property(8, int.class, "newComment", false, "NEW_COMMENT");
        public final static Property Age = new Property(9, String.class, "age", false, "AGE");
        public final static Property Course = new Property(10, int.class, "course", false, "COURSE");
        public final static Property Works = new Property(11, int.class, "works", false, "WORKS");
    }

    public UserDetailBeanDao(DaoConfig config) {
        super(config);
    }

    public UserDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call does nothing on an existing table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DETAIL_BEAN\" (" +
                "\"USERNAME\" TEXT," + // 0: username
                "\"HEAD\" TEXT," + // 1: head
                "\"SEX\" TEXT," + // 2: sex
                "\"BIRTHDAY\" TEXT," + // 3: birthday
                "\"GRADE\" TEXT," + // 4: grade
                "\"BASE_PAINTING\" TEXT," + // 5: basePainting
                "\"POINT\" INTEGER NOT NULL," + // 6: point
                "\"COMMENT_COUNT\" INTEGER NOT NULL," + // 7: commentCount
                "\"NEW_COMMENT\" INTEGER NOT NULL," + // 8: newComment
                "\"AGE\" TEXT," + // 9: age
                "\"COURSE\" INTEGER NOT NULL," + // 10: course
                "\"WORKS\" INTEGER NOT NULL);"); // 11: works
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes dropping an absent table raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDetailBean entity) {
        // The statement may be reused; clearing it makes each text parameter skipped below for
        // null bind as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String username = entity.getUsername();
        if (username != null) {
            // Bind indexes are 1-based, so username at ordinal 0 binds to index 1 and works at
            // ordinal 11 binds to index 12.
            stmt.bindString(1, username);
        }
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(5, grade);
        }
 
        String basePainting = entity.getBasePainting();
        if (basePainting != null) {
            stmt.bindString(6, basePainting);
        }
        // Counts are bound without a null check because an int always has a value; an unset count
        // is 0 and satisfies the NOT NULL column. The int widens to long, so no value is lost.
        stmt.bindLong(7, entity.getPoint());
        stmt.bindLong(8, entity.getCommentCount());
        stmt.bindLong(9, entity.getNewComment());
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(10, age);
        }
        stmt.bindLong(11, entity.getCourse());
        stmt.bindLong(12, entity.getWorks());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDetailBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
        // must use the same indexes so either write path stores the same row.
        stmt.clearBindings();
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(1, username);
        }
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(5, grade);
        }
 
        String basePainting = entity.getBasePainting();
        if (basePainting != null) {
            stmt.bindString(6, basePainting);
        }
        // As in the other overload, every count is bound so no NOT NULL column is left unbound.
        stmt.bindLong(7, entity.getPoint());
        stmt.bindLong(8, entity.getCommentCount());
        stmt.bindLong(9, entity.getNewComment());
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(10, age);
        }
        stmt.bindLong(11, entity.getCourse());
        stmt.bindLong(12, entity.getWorks());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public UserDetailBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in UserDetailBean's constructor order. With offset 2,
        // username is read from column 2 and works from column 13; text cells are checked with
        // isNull so NULL becomes null, while count cells are read with getInt directly because
        // their columns are NOT NULL.
        UserDetailBean entity = new UserDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // username
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // head
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // birthday
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // grade
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // basePainting
            cursor.getInt(offset + 6), // point
            cursor.getInt(offset + 7), // commentCount
            cursor.getInt(offset + 8), // newComment
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // age
            cursor.getInt(offset + 10), // course
            cursor.getInt(offset + 11) // works
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserDetailBean entity, int offset) {
        // Overwrites every field of an existing object in the same column order as the constructor
        // path; text fields may become null, counts are always set.
        entity.setUsername(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHead(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBasePainting(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check here, since a NOT NULL column always holds a value.
        entity.setPoint(cursor.getInt(offset + 6));
        entity.setCommentCount(cursor.getInt(offset + 7));
        entity.setNewComment(cursor.getInt(offset + 8));
        entity.setAge(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourse(cursor.getInt(offset + 10));
        entity.setWorks(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(UserDetailBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserDetailBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserDetailBean entity) {
        // No entity is ever reported as having a key, matching getKey's null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
