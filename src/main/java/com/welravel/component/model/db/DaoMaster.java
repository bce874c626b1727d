/*
 * Wires ten greenDAO entity DAOs to one SQLite schema at version 13. A DaoMaster wraps a Database
 * and registers each DAO class, so that its configuration lands in the inherited daoConfigMap. It
 * then hands out DaoSession objects that share that map and the same database. The static
 * createAllTables and dropAllTables run each DAO's table statement in a fixed order. The nested
 * OpenHelper calls createAllTables when the database file is first created, while DevOpenHelper
 * answers any version change by dropping every table and recreating it, which loses all stored
 * rows.
 */
package com.welravel.component.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 13): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the master and to the open helpers; raising it makes an existing database go
     * through onUpgrade on its next open, which with DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite rejects the statement if the table already exists, so
        // true is the choice when the schema may already be present.
        MyCourseBeanDao.createTable(db, ifNotExists);
        SystemLessonManageBeanDao.createTable(db, ifNotExists);
        TvShowFlowerRankingBeanDao.createTable(db, ifNotExists);
        HomeBeanDao.createTable(db, ifNotExists);
        TopicProductListBeanDao.createTable(db, ifNotExists);
        UserDetailBeanDao.createTable(db, ifNotExists);
        CourseDownloadFailBeanDao.createTable(db, ifNotExists);
        CourseDownloadBeanDao.createTable(db, ifNotExists);
        CourseSyncDataBeanDao.createTable(db, ifNotExists);
        MenuBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error and stops the
        // remaining drops.
        MyCourseBeanDao.dropTable(db, ifExists);
        SystemLessonManageBeanDao.dropTable(db, ifExists);
        TvShowFlowerRankingBeanDao.dropTable(db, ifExists);
        HomeBeanDao.dropTable(db, ifExists);
        TopicProductListBeanDao.dropTable(db, ifExists);
        UserDetailBeanDao.dropTable(db, ifExists);
        CourseDownloadFailBeanDao.dropTable(db, ifExists);
        CourseDownloadBeanDao.dropTable(db, ifExists);
        CourseSyncDataBeanDao.dropTable(db, ifExists);
        MenuBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or the upgrade path as needed
        // before the master is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface so both constructors
        // share one registration path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that class and stores it in daoConfigMap; a DAO
        // left out here is unknown to every session created later.
        registerDaoClass(MyCourseBeanDao.class);
        registerDaoClass(SystemLessonManageBeanDao.class);
        registerDaoClass(TvShowFlowerRankingBeanDao.class);
        registerDaoClass(HomeBeanDao.class);
        registerDaoClass(TopicProductListBeanDao.class);
        registerDaoClass(UserDetailBeanDao.class);
        registerDaoClass(CourseDownloadFailBeanDao.class);
        registerDaoClass(CourseDownloadBeanDao.class);
        registerDaoClass(CourseSyncDataBeanDao.class);
        registerDaoClass(MenuBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so repeated loads through
        // one session can return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The platform helper compares this version with the one stored in the file to decide
            // between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because a newly created database holds no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that tables absent from the older schema do not abort the drop;
            // onCreate then rebuilds every table at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
