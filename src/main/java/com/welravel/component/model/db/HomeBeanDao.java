/*
 * Stores HomeBean objects in the keyless HOME_BEAN table, where each of four list-valued fields is
 * kept in a single TEXT column. On write, bindValues passes every non-null list through its
 * converter to get the text that is bound. On read, readEntity passes every non-NULL column back
 * through the same converter to rebuild the list. Null lists and NULL columns skip the converter
 * entirely, so a converter never receives null. The four positions must stay in the same order in
 * Properties, createTable, the bind indices and the cursor offsets.
 */
package com.welravel.component.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welravel.component.model.bean.HomeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_BEAN".
*/
public class HomeBeanDao extends AbstractDao<HomeBean, Void> {

    public static final String TABLENAME = "HOME_BEAN";

    /**
     * Properties of entity HomeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as String because the database holds the converted text, not the list the
         * entity exposes.
         */
        public final static Property Banners = new Property(0, String.class, "banners", false, "BANNERS");
        public final static Property Buttons = new Property(1, String.class, "buttons", false, "BUTTONS");
        public final static Property Products = new Property(2, String.class, "products", false, "PRODUCTS");
        public final static Property Advertises = new Property(3, String.class, "advertises", false, "ADVERTISES");
    }

    /**
     * One converter per column, created with the DAO and reused for every write and read; the same
     * instance turns a list into text and text back into a list.
     */
    private final HomeBean.BannersCovert bannersConverter = new HomeBean.BannersCovert();
    private final HomeBean.ButtonsCovert buttonsConverter = new HomeBean.ButtonsCovert();
    private final HomeBean.ProductsCovert productsConverter = new HomeBean.ProductsCovert();
    private final HomeBean.AdvertisesCovert advertisesConverter = new HomeBean.AdvertisesCovert();

    public HomeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HomeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_BEAN\" (" +
                "\"BANNERS\" TEXT," + // 0: banners
                "\"BUTTONS\" TEXT," + // 1: buttons
                "\"PRODUCTS\" TEXT," + // 2: products
                "\"ADVERTISES\" TEXT);"); // 3: advertises
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeBean entity) {
        // Resets all four parameters to NULL so that a null list on this entity cannot inherit the
        // previous entity's bound text.
        stmt.clearBindings();
 
        // A null list leaves parameter 1 NULL; an empty list is not null, so it is converted and
        // stored as whatever text the converter gives for it.
        java.util.List<HomeBean.BannersBean> banners = entity.getBanners();
        if (banners != null) {
            stmt.bindString(1, bannersConverter.convertToDatabaseValue(banners));
        }
 
        java.util.List<HomeBean.ButtonsBean> buttons = entity.getButtons();
        if (buttons != null) {
            stmt.bindString(2, buttonsConverter.convertToDatabaseValue(buttons));
        }
 
        java.util.List<HomeBean.ProductsBean> products = entity.getProducts();
        if (products != null) {
            stmt.bindString(3, productsConverter.convertToDatabaseValue(products));
        }
 
        java.util.List<HomeBean.AdvertisesBean> advertises = entity.getAdvertises();
        if (advertises != null) {
            stmt.bindString(4, advertisesConverter.convertToDatabaseValue(advertises));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must convert and
     * bind identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeBean entity) {
        stmt.clearBindings();
 
        java.util.List<HomeBean.BannersBean> banners = entity.getBanners();
        if (banners != null) {
            stmt.bindString(1, bannersConverter.convertToDatabaseValue(banners));
        }
 
        java.util.List<HomeBean.ButtonsBean> buttons = entity.getButtons();
        if (buttons != null) {
            stmt.bindString(2, buttonsConverter.convertToDatabaseValue(buttons));
        }
 
        java.util.List<HomeBean.ProductsBean> products = entity.getProducts();
        if (products != null) {
            stmt.bindString(3, productsConverter.convertToDatabaseValue(products));
        }
 
        java.util.List<HomeBean.AdvertisesBean> advertises = entity.getAdvertises();
        if (advertises != null) {
            stmt.bindString(4, advertisesConverter.convertToDatabaseValue(advertises));
        }
    }

    /**
     * There is no key column, so there is no key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public HomeBean readEntity(Cursor cursor, int offset) {
        // Arguments come in column order: with offset 0, banners are rebuilt from column 0 and
        // advertises from column 3; a NULL column yields a null list rather than a converter call.
        HomeBean entity = new HomeBean(
            cursor.isNull(offset + 0) ? null : bannersConverter.convertToEntityProperty(cursor.getString(offset + 0)), // banners
            cursor.isNull(offset + 1) ? null : buttonsConverter.convertToEntityProperty(cursor.getString(offset + 1)), // buttons
            cursor.isNull(offset + 2) ? null : productsConverter.convertToEntityProperty(cursor.getString(offset + 2)), // products
            cursor.isNull(offset + 3) ? null : advertisesConverter.convertToEntityProperty(cursor.getString(offset + 3)) // advertises
        );
        return entity;
    }
     
    /**
     * Overwrites all four lists of an existing instance, setting null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, HomeBean entity, int offset) {
        entity.setBanners(cursor.isNull(offset + 0) ? null : bannersConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setButtons(cursor.isNull(offset + 1) ? null : buttonsConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setProducts(cursor.isNull(offset + 2) ? null : productsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setAdvertises(cursor.isNull(offset + 3) ? null : advertisesConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    /**
     * The insert row id is ignored because HomeBean has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HomeBean entity) {
        return null;
    }

    /**
     * Returning false here, like returning null from getKey, marks every HomeBean as having no
     * key.
     */
    @Override
    public boolean hasKey(HomeBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
