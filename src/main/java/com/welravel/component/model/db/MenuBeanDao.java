/*
 * Maps MenuBean objects to and from rows of the MENU_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls the bind and read hooks below when it inserts, updates or loads
 * entities. The Properties ordinals, the column order in createTable, the 1-based positions in
 * bindValues and the offset + n reads in readEntity all follow one 14-column order. Adding or
 * moving a field therefore means changing all four places together. The key type is Void and the
 * key hooks return null or false, so rows carry no primary key the DAO can track. Booleans are
 * stored as 0/1 integers, and null strings are left unbound so they are stored as SQL NULL.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.MenuBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENU_BEAN".
*/
public class MenuBeanDao extends AbstractDao<MenuBean, Void> {

    /**
     * Must equal the quoted table name used in the createTable and dropTable SQL; queries built
     * from this DAO use this name.
     */
    public static final String TABLENAME = "MENU_BEAN";

    /**
     * Properties of entity MenuBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal: readEntity reads it at offset + ordinal, and
         * bindValues binds it at ordinal + 1. For example, Name has ordinal 1, is read from offset
         * + 1 and is bound at position 2. The false flag means the column is not a primary key,
         * and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property PicUrl = new Property(3, String.class, "picUrl", false, "PIC_URL");
        public final static Property TriggerRealm = new Property(4, String.class, "triggerRealm", false, "TRIGGER_REALM");
        public final static Property TriggerType = new Property(5, String.class, "triggerType", false, "TRIGGER_TYPE");
        public final static Property TriggerResult = new Property(6, String.class, "triggerResult", false, "TRIGGER_RESULT");
        public final static Property GroupId = new Property(7, int.class, "groupId", false, "GROUP_ID");
        public final static Property Enabled = new Property(8, int.class, "enabled", false, "ENABLED");
        public final static Property LineStatus = new Property(9, int.class, "lineStatus", false, "LINE_STATUS");
        public final static Property Sequence = new Property(10, int.class, "sequence", false, "SEQUENCE");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Declared as boolean but stored in an INTEGER NOT NULL column as 1 or 0, as bindValues
         * and readEntity show.
         */
        public final static Property RedDotStatus = new Property(13, boolean.class, "redDotStatus", false, "RED_DOT_STATUS");
    }


    /**
     * Passes the table configuration to the base class without a session.
     */
    public MenuBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also links the DAO to a DaoSession.
     */
    public MenuBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "MENU_BEAN" (...),
        // so running it on an existing table does nothing. With false, SQLite raises an error if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primitive int and boolean fields get INTEGER NOT NULL because they can never be null
        // on the object; String fields are plain TEXT and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LABEL\" TEXT," + // 2: label
                "\"PIC_URL\" TEXT," + // 3: picUrl
                "\"TRIGGER_REALM\" TEXT," + // 4: triggerRealm
                "\"TRIGGER_TYPE\" TEXT," + // 5: triggerType
                "\"TRIGGER_RESULT\" TEXT," + // 6: triggerResult
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 7: groupId
                "\"ENABLED\" INTEGER NOT NULL ," + // 8: enabled
                "\"LINE_STATUS\" INTEGER NOT NULL ," + // 9: lineStatus
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 10: sequence
                "\"CREATE_TIME\" TEXT," + // 11: createTime
                "\"UPDATE_TIME\" TEXT," + // 12: updateTime
                "\"RED_DOT_STATUS\" INTEGER NOT NULL );"); // 13: redDotStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent. Without it, SQLite
        // raises an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuBean entity) {
        // A compiled statement can be reused for several entities, so old values are cleared
        // first. Without this, a null string here would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // Skipping the bind leaves parameter 2 unset after clearBindings, which SQLite stores as
        // NULL; readEntity maps that back to null.
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(4, picUrl);
        }
 
        String triggerRealm = entity.getTriggerRealm();
        if (triggerRealm != null) {
            stmt.bindString(5, triggerRealm);
        }
 
        String triggerType = entity.getTriggerType();
        if (triggerType != null) {
            stmt.bindString(6, triggerType);
        }
 
        String triggerResult = entity.getTriggerResult();
        if (triggerResult != null) {
            stmt.bindString(7, triggerResult);
        }
        // The int fields are always bound, so these NOT NULL columns always receive a value.
        stmt.bindLong(8, entity.getGroupId());
        stmt.bindLong(9, entity.getEnabled());
        stmt.bindLong(10, entity.getLineStatus());
        stmt.bindLong(11, entity.getSequence());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
        // true is stored as 1 and false as 0; readEntity treats any non-zero value as true.
        stmt.bindLong(14, entity.getRedDotStatus() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Both must
     * bind the same positions, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(4, picUrl);
        }
 
        String triggerRealm = entity.getTriggerRealm();
        if (triggerRealm != null) {
            stmt.bindString(5, triggerRealm);
        }
 
        String triggerType = entity.getTriggerType();
        if (triggerType != null) {
            stmt.bindString(6, triggerType);
        }
 
        String triggerResult = entity.getTriggerResult();
        if (triggerResult != null) {
            stmt.bindString(7, triggerResult);
        }
        stmt.bindLong(8, entity.getGroupId());
        stmt.bindLong(9, entity.getEnabled());
        stmt.bindLong(10, entity.getLineStatus());
        stmt.bindLong(11, entity.getSequence());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
        stmt.bindLong(14, entity.getRedDotStatus() ? 1L: 0L);
    }

    /**
     * No column serves as a key, so there is nothing to read and null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public MenuBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which allows its columns to
        // sit after other columns in a joined row. With offset 0, id is column 0, name is column 1
        // and redDotStatus is column 13. The isNull checks turn SQL NULL into a Java null rather
        // than a string.
        MenuBean entity = new MenuBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // triggerRealm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // triggerType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // triggerResult
            cursor.getInt(offset + 7), // groupId
            cursor.getInt(offset + 8), // enabled
            cursor.getInt(offset + 9), // lineStatus
            cursor.getInt(offset + 10), // sequence
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateTime
            cursor.getShort(offset + 13) != 0 // redDotStatus
        );
        return entity;
    }
     
    /**
     * Overwrites all 14 fields of an existing instance using the same column order as the
     * constructor-based readEntity, so that instance then mirrors the row.
     */
    @Override
    public void readEntity(Cursor cursor, MenuBean entity, int offset) {
        // These columns are NOT NULL, so getInt is called without an isNull check.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTriggerRealm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTriggerType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTriggerResult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupId(cursor.getInt(offset + 7));
        entity.setEnabled(cursor.getInt(offset + 8));
        entity.setLineStatus(cursor.getInt(offset + 9));
        entity.setSequence(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A stored 1 becomes true and 0 becomes false; any other non-zero value also becomes true.
        entity.setRedDotStatus(cursor.getShort(offset + 13) != 0);
     }
    
    /**
     * The SQLite rowId from the insert is ignored, and the entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(MenuBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * With no key, every entity reports null here, so rows are not identified by key.
     */
    @Override
    public Void getKey(MenuBean entity) {
        return null;
    }

    /**
     * Always false, so no entity is treated as already having a key.
     */
    @Override
    public boolean hasKey(MenuBean entity) {
        return false;
    }

    /**
     * Reports the entity as updateable to the base class; the only key write-back hook,
     * updateKeyAfterInsert, leaves the entity unchanged.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
