/*
 * Lazily creates one greenDAO session over the writable database writing_db and hands that same
 * session to every caller. The holder class is initialised on the first getInstance call. The
 * JVM's class initialisation makes that creation happen once, even under concurrent calls.
 */
package com.welravel.component.util;

import com.welravel.component.base.BaseApp;
import com.welravel.component.model.db.DaoMaster;
import com.welravel.component.model.db.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理
 */
public class GreenDaoManager {
    private static final String DB_NAME = "writing_db";

    private DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(BaseApp.getApplication(), DB_NAME);
        Database db = devOpenHelper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    private static class GreenDaoManangerHolder {
        private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    }

    public static GreenDaoManager getInstance() {
        return GreenDaoManangerHolder.INSTANCE;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
