/*
 * Maps TopicProductListBean objects to and from rows of the TOPIC_PRODUCT_LIST_BEAN table through
 * greenDAO's AbstractDao. Three fields, pageable, sort and content, are objects or lists that are
 * turned into TEXT by converter classes nested in TopicProductListBean. The converters run in
 * bindValues and run back in readEntity, and only for non-null values. The other 8 fields are ints
 * and booleans stored as INTEGER NOT NULL, with booleans kept as 1 or 0. The 11 columns keep one
 * order across Properties, createTable, the bind positions and the cursor offsets. The key type is
 * Void, so there is no tracked key.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.PageableBean;
import com.welravel.component.model.bean.SimpleProductListBean;
import com.welravel.component.model.bean.SortBean;
import com.welravel.component.model.bean.TopicProductListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOPIC_PRODUCT_LIST_BEAN".
*/
public class TopicProductListBeanDao extends AbstractDao<TopicProductListBean, Void> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "TOPIC_PRODUCT_LIST_BEAN";

    /**
     * Properties of entity TopicProductListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Pageable, Sort and Content are declared as String because they hold the converter
         * output, not the entity's own PageableBean, SortBean or List type. Queries on them
         * compare against that stored text.
         */
        public final static Property Pageable = new Property(0, String.class, "pageable", false, "PAGEABLE");
        public final static Property TotalPages = new Property(1, int.class, "totalPages", false, "TOTAL_PAGES");
        public final static Property TotalElements = new Property(2, int.class, "totalElements", false, "TOTAL_ELEMENTS");
        /**
         * Last, First and Empty are stored as integer 1 or 0.
         */
        public final static Property Last = new Property(3, boolean.class, "last", false, "LAST");
        public final static Property Number = new Property(4, int.class, "number", false, "NUMBER");
        public final static Property Size = new Property(5, int.class, "size", false, "SIZE");
        public final static Property NumberOfElements = new Property(6, int.class, "numberOfElements", false, "NUMBER_OF_ELEMENTS");
        public final static Property Sort = new Property(7, String.class, "sort", false, "SORT");
        public final static Property First = new Property(8, boolean.class, "first", false, "FIRST");
        public final static Property Empty = new Property(9, boolean.class, "empty", false, "EMPTY");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
    }

    /**
     * Each DAO instance holds one converter per converted field, and every bind and read call on
     * that instance reuses it.
     */
    private final TopicProductListBean.PagableBeanCovert pageableConverter = new TopicProductListBean.PagableBeanCovert();
    private final TopicProductListBean.SortBeanCovert sortConverter = new TopicProductListBean.SortBeanCovert();
    private final TopicProductListBean.ListCovert contentConverter = new TopicProductListBean.ListCovert();

    /**
     * Passes the table configuration to the base class without a session.
     */
    public TopicProductListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also links the DAO to a DaoSession.
     */
    public TopicProductListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op when the table exists; without it, SQLite errors on
        // an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Converted fields become nullable TEXT, and primitives become INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_PRODUCT_LIST_BEAN\" (" + //
                "\"PAGEABLE\" TEXT," + // 0: pageable
                "\"TOTAL_PAGES\" INTEGER NOT NULL ," + // 1: totalPages
                "\"TOTAL_ELEMENTS\" INTEGER NOT NULL ," + // 2: totalElements
                "\"LAST\" INTEGER NOT NULL ," + // 3: last
                "\"NUMBER\" INTEGER NOT NULL ," + // 4: number
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"NUMBER_OF_ELEMENTS\" INTEGER NOT NULL ," + // 6: numberOfElements
                "\"SORT\" TEXT," + // 7: sort
                "\"FIRST\" INTEGER NOT NULL ," + // 8: first
                "\"EMPTY\" INTEGER NOT NULL ," + // 9: empty
                "\"CONTENT\" TEXT);"); // 10: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_PRODUCT_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicProductListBean entity) {
        // Removes values from a previous entity on a reused statement, so a skipped bind below
        // yields NULL rather than stale text.
        stmt.clearBindings();
 
        PageableBean pageable = entity.getPageable();
        // The converter is only called for a non-null pageable. A null leaves position 1 unbound,
        // which is stored as NULL and read back as null without calling the converter.
        if (pageable != null) {
            stmt.bindString(1, pageableConverter.convertToDatabaseValue(pageable));
        }
        stmt.bindLong(2, entity.getTotalPages());
        stmt.bindLong(3, entity.getTotalElements());
        // The boolean becomes 1 or 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(4, entity.getLast() ? 1L: 0L);
        stmt.bindLong(5, entity.getNumber());
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getNumberOfElements());
 
        SortBean sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sortConverter.convertToDatabaseValue(sort));
        }
        stmt.bindLong(9, entity.getFirst() ? 1L: 0L);
        stmt.bindLong(10, entity.getEmpty() ? 1L: 0L);
 
        // A null list is stored as NULL. A non-null list, even an empty one, goes through
        // contentConverter, and its string is stored.
        List<SimpleProductListBean> content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, contentConverter.convertToDatabaseValue(content));
        }
    }

    /**
     * Must bind the same 11 positions and use the same converters as the DatabaseStatement
     * overload, or the two write paths would store different text.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicProductListBean entity) {
        stmt.clearBindings();
 
        PageableBean pageable = entity.getPageable();
        if (pageable != null) {
            stmt.bindString(1, pageableConverter.convertToDatabaseValue(pageable));
        }
        stmt.bindLong(2, entity.getTotalPages());
        stmt.bindLong(3, entity.getTotalElements());
        stmt.bindLong(4, entity.getLast() ? 1L: 0L);
        stmt.bindLong(5, entity.getNumber());
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getNumberOfElements());
 
        SortBean sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sortConverter.convertToDatabaseValue(sort));
        }
        stmt.bindLong(9, entity.getFirst() ? 1L: 0L);
        stmt.bindLong(10, entity.getEmpty() ? 1L: 0L);
 
        List<SimpleProductListBean> content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, contentConverter.convertToDatabaseValue(content));
        }
    }

    /**
     * No key column exists, so null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public TopicProductListBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset + 0 to offset + 10 in constructor order; with offset 0,
        // sort is column 7 and content is column 10. Converters only receive non-NULL strings, and
        // a NULL column gives a null field.
        TopicProductListBean entity = new TopicProductListBean( //
            cursor.isNull(offset + 0) ? null : pageableConverter.convertToEntityProperty(cursor.getString(offset + 0)), // pageable
            cursor.getInt(offset + 1), // totalPages
            cursor.getInt(offset + 2), // totalElements
            cursor.getShort(offset + 3) != 0, // last
            cursor.getInt(offset + 4), // number
            cursor.getInt(offset + 5), // size
            cursor.getInt(offset + 6), // numberOfElements
            cursor.isNull(offset + 7) ? null : sortConverter.convertToEntityProperty(cursor.getString(offset + 7)), // sort
            cursor.getShort(offset + 8) != 0, // first
            cursor.getShort(offset + 9) != 0, // empty
            cursor.isNull(offset + 10) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 10)) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TopicProductListBean entity, int offset) {
        // Refreshes an existing instance field by field, using the same converters and null checks
        // as the constructor read.
        entity.setPageable(cursor.isNull(offset + 0) ? null : pageableConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setTotalPages(cursor.getInt(offset + 1));
        entity.setTotalElements(cursor.getInt(offset + 2));
        // A stored 1 becomes true and 0 becomes false; any other non-zero value also becomes true.
        entity.setLast(cursor.getShort(offset + 3) != 0);
        entity.setNumber(cursor.getInt(offset + 4));
        entity.setSize(cursor.getInt(offset + 5));
        entity.setNumberOfElements(cursor.getInt(offset + 6));
        entity.setSort(cursor.isNull(offset + 7) ? null : sortConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setFirst(cursor.getShort(offset + 8) != 0);
        entity.setEmpty(cursor.getShort(offset + 9) != 0);
        entity.setContent(cursor.isNull(offset + 10) ? null : contentConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    /**
     * The rowId from the insert is ignored and the entity is unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(TopicProductListBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Every entity reports a null key.
     */
    @Override
    public Void getKey(TopicProductListBean entity) {
        return null;
    }

    /**
     * Always false, so no entity is seen as keyed.
     */
    @Override
    public boolean hasKey(TopicProductListBean entity) {
        return false;
    }

    /**
     * Reported as updateable to the base class; updateKeyAfterInsert, the write-back hook, does
     * nothing to the entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
