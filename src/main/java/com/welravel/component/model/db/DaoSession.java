/*
 * Builds one greenDAO session over a database for ten entity DAOs. Each DAO gets its own copy of a
 * shared configuration, an identity scope of the requested type, and a registration under its
 * entity class. The constructor works in three passes: clone and initialise every config,
 * construct every DAO with its config and this session, then register each DAO. The config fields
 * stay referenced after construction so that clear() can empty every identity scope at once. The
 * getters hand out DAO instances that stay fixed for the session's lifetime. Adding an entity
 * means touching each pass, clear() and a getter.
 */
package com.welravel.component.model.db;

import com.welravel.component.model.bean.CourseDownloadBean;
import com.welravel.component.model.bean.CourseDownloadFailBean;
import com.welravel.component.model.bean.CourseSyncDataBean;
import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.model.bean.MenuBean;
import com.welravel.component.model.bean.MyCourseBean;
import com.welravel.component.model.bean.SystemLessonManageBean;
import com.welravel.component.model.bean.TopicProductListBean;
import com.welravel.component.model.bean.TvShowFlowerRankingBean;
import com.welravel.component.model.bean.UserDetailBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations; each DAO below is built on the matching copy and
     * uses its identity scope.
     */
    private final DaoConfig myCourseBeanDaoConfig;
    private final DaoConfig systemLessonManageBeanDaoConfig;
    private final DaoConfig tvShowFlowerRankingBeanDaoConfig;
    private final DaoConfig homeBeanDaoConfig;
    private final DaoConfig topicProductListBeanDaoConfig;
    private final DaoConfig userDetailBeanDaoConfig;
    private final DaoConfig courseDownloadFailBeanDaoConfig;
    private final DaoConfig courseDownloadBeanDaoConfig;
    private final DaoConfig courseSyncDataBeanDaoConfig;
    private final DaoConfig menuBeanDaoConfig;

    /**
     * These are final, so each getter returns the same instance for as long as the session lives.
     */
    private final MyCourseBeanDao myCourseBeanDao;
    private final SystemLessonManageBeanDao systemLessonManageBeanDao;
    private final TvShowFlowerRankingBeanDao tvShowFlowerRankingBeanDao;
    private final HomeBeanDao homeBeanDao;
    private final TopicProductListBeanDao topicProductListBeanDao;
    private final UserDetailBeanDao userDetailBeanDao;
    private final CourseDownloadFailBeanDao courseDownloadFailBeanDao;
    private final CourseDownloadBeanDao courseDownloadBeanDao;
    private final CourseSyncDataBeanDao courseSyncDataBeanDao;
    private final MenuBeanDao menuBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class named below; a missing entry makes get
     * return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // initIdentityScope runs on the clone, so the scope set up here belongs to this session
        // and the entry in daoConfigMap is not given it.
        myCourseBeanDaoConfig = daoConfigMap.get(MyCourseBeanDao.class).clone();
        // type chooses the kind of identity scope, and it is applied the same way to all ten
        // configs.
        myCourseBeanDaoConfig.initIdentityScope(type);

        systemLessonManageBeanDaoConfig = daoConfigMap.get(SystemLessonManageBeanDao.class).clone();
        systemLessonManageBeanDaoConfig.initIdentityScope(type);

        tvShowFlowerRankingBeanDaoConfig = daoConfigMap.get(TvShowFlowerRankingBeanDao.class).clone();
        tvShowFlowerRankingBeanDaoConfig.initIdentityScope(type);

        homeBeanDaoConfig = daoConfigMap.get(HomeBeanDao.class).clone();
        homeBeanDaoConfig.initIdentityScope(type);

        topicProductListBeanDaoConfig = daoConfigMap.get(TopicProductListBeanDao.class).clone();
        topicProductListBeanDaoConfig.initIdentityScope(type);

        userDetailBeanDaoConfig = daoConfigMap.get(UserDetailBeanDao.class).clone();
        userDetailBeanDaoConfig.initIdentityScope(type);

        courseDownloadFailBeanDaoConfig = daoConfigMap.get(CourseDownloadFailBeanDao.class).clone();
        courseDownloadFailBeanDaoConfig.initIdentityScope(type);

        courseDownloadBeanDaoConfig = daoConfigMap.get(CourseDownloadBeanDao.class).clone();
        courseDownloadBeanDaoConfig.initIdentityScope(type);

        courseSyncDataBeanDaoConfig = daoConfigMap.get(CourseSyncDataBeanDao.class).clone();
        courseSyncDataBeanDaoConfig.initIdentityScope(type);

        menuBeanDaoConfig = daoConfigMap.get(MenuBeanDao.class).clone();
        menuBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is cloned and initialised, and each receives
        // this session as its owner.
        myCourseBeanDao = new MyCourseBeanDao(myCourseBeanDaoConfig, this);
        systemLessonManageBeanDao = new SystemLessonManageBeanDao(systemLessonManageBeanDaoConfig, this);
        tvShowFlowerRankingBeanDao = new TvShowFlowerRankingBeanDao(tvShowFlowerRankingBeanDaoConfig, this);
        homeBeanDao = new HomeBeanDao(homeBeanDaoConfig, this);
        topicProductListBeanDao = new TopicProductListBeanDao(topicProductListBeanDaoConfig, this);
        userDetailBeanDao = new UserDetailBeanDao(userDetailBeanDaoConfig, this);
        courseDownloadFailBeanDao = new CourseDownloadFailBeanDao(courseDownloadFailBeanDaoConfig, this);
        courseDownloadBeanDao = new CourseDownloadBeanDao(courseDownloadBeanDaoConfig, this);
        courseSyncDataBeanDao = new CourseSyncDataBeanDao(courseSyncDataBeanDaoConfig, this);
        menuBeanDao = new MenuBeanDao(menuBeanDaoConfig, this);

        // Registration ties each entity class to its DAO so that the entity-based methods of
        // AbstractDaoSession can find it; an unregistered class would not be found there.
        registerDao(MyCourseBean.class, myCourseBeanDao);
        registerDao(SystemLessonManageBean.class, systemLessonManageBeanDao);
        registerDao(TvShowFlowerRankingBean.class, tvShowFlowerRankingBeanDao);
        registerDao(HomeBean.class, homeBeanDao);
        registerDao(TopicProductListBean.class, topicProductListBeanDao);
        registerDao(UserDetailBean.class, userDetailBeanDao);
        registerDao(CourseDownloadFailBean.class, courseDownloadFailBeanDao);
        registerDao(CourseDownloadBean.class, courseDownloadBeanDao);
        registerDao(CourseSyncDataBean.class, courseSyncDataBeanDao);
        registerDao(MenuBean.class, menuBeanDao);
    }
    
    /**
     * Empties the identity scope of all ten configs, so objects cached earlier are no longer
     * handed back and later loads read from the database.
     */
    public void clear() {
        myCourseBeanDaoConfig.clearIdentityScope();
        systemLessonManageBeanDaoConfig.clearIdentityScope();
        tvShowFlowerRankingBeanDaoConfig.clearIdentityScope();
        homeBeanDaoConfig.clearIdentityScope();
        topicProductListBeanDaoConfig.clearIdentityScope();
        userDetailBeanDaoConfig.clearIdentityScope();
        courseDownloadFailBeanDaoConfig.clearIdentityScope();
        courseDownloadBeanDaoConfig.clearIdentityScope();
        courseSyncDataBeanDaoConfig.clearIdentityScope();
        menuBeanDaoConfig.clearIdentityScope();
    }

    public MyCourseBeanDao getMyCourseBeanDao() {
        return myCourseBeanDao;
    }

    public SystemLessonManageBeanDao getSystemLessonManageBeanDao() {
        return systemLessonManageBeanDao;
    }

    public TvShowFlowerRankingBeanDao getTvShowFlowerRankingBeanDao() {
        return tvShowFlowerRankingBeanDao;
    }

    public HomeBeanDao getHomeBeanDao() {
        return homeBeanDao;
    }

    public TopicProductListBeanDao getTopicProductListBeanDao() {
        return topicProductListBeanDao;
    }

    public UserDetailBeanDao getUserDetailBeanDao() {
        return userDetailBeanDao;
    }

    public CourseDownloadFailBeanDao getCourseDownloadFailBeanDao() {
        return courseDownloadFailBeanDao;
    }

    /**
     * Returns the DAO for the keyless course-download table, the same instance built in the
     * constructor.
     */
    public CourseDownloadBeanDao getCourseDownloadBeanDao() {
        return courseDownloadBeanDao;
    }

    public CourseSyncDataBeanDao getCourseSyncDataBeanDao() {
        return courseSyncDataBeanDao;
    }

    /**
     * Last of the getters; like the others, it returns the field set in the constructor and never
     * a new DAO.
     */
    public MenuBeanDao getMenuBeanDao() {
        return menuBeanDao;
    }

}
