/*
 * Holds one DAO per entity type for a single session, each with its own copy of the config from
 * DaoMaster. The constructor clones the configs and gives each one an identity scope of the
 * requested type. It then builds the DAOs with this session and registers them by entity class, so
 * the base session's generic calls reach the right DAO. clear() empties those caches without
 * touching the database.
 */
package com.hrm.yyzj.greendao;

import com.hrm.yyzj.model.bean.ClockLocationDB;
import com.hrm.yyzj.model.bean.ClockTodayDB;
import com.hrm.yyzj.model.bean.HomeClassifyBean;
import com.hrm.yyzj.model.bean.PaymissionBean;
import com.hrm.yyzj.model.bean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig clockLocationDBDaoConfig;
    private final DaoConfig clockTodayDBDaoConfig;
    private final DaoConfig homeClassifyBeanDaoConfig;
    private final DaoConfig paymissionBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final ClockLocationDBDao clockLocationDBDao;
    private final ClockTodayDBDao clockTodayDBDao;
    private final HomeClassifyBeanDao homeClassifyBeanDao;
    private final PaymissionBeanDao paymissionBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps each session's identity scope separate, so sessions do not see each
        // other's cached entities. A class missing from daoConfigMap makes get return null, and
        // the clone call then throws.
        clockLocationDBDaoConfig = daoConfigMap.get(ClockLocationDBDao.class).clone();
        clockLocationDBDaoConfig.initIdentityScope(type);
        clockTodayDBDaoConfig = daoConfigMap.get(ClockTodayDBDao.class).clone();
        clockTodayDBDaoConfig.initIdentityScope(type);
        homeClassifyBeanDaoConfig = daoConfigMap.get(HomeClassifyBeanDao.class).clone();
        homeClassifyBeanDaoConfig.initIdentityScope(type);
        paymissionBeanDaoConfig = daoConfigMap.get(PaymissionBeanDao.class).clone();
        paymissionBeanDaoConfig.initIdentityScope(type);
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);
        clockLocationDBDao = new ClockLocationDBDao(clockLocationDBDaoConfig, this);
        clockTodayDBDao = new ClockTodayDBDao(clockTodayDBDaoConfig, this);
        homeClassifyBeanDao = new HomeClassifyBeanDao(homeClassifyBeanDaoConfig, this);
        paymissionBeanDao = new PaymissionBeanDao(paymissionBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Maps each entity class to its DAO, so a call such as insert(entity) on the session is
        // routed by the entity's class.
        registerDao(ClockLocationDB.class, clockLocationDBDao);
        registerDao(ClockTodayDB.class, clockTodayDBDao);
        registerDao(HomeClassifyBean.class, homeClassifyBeanDao);
        registerDao(PaymissionBean.class, paymissionBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * After clearing, the next load of any row builds a fresh object from the database; objects
     * already handed out are not changed.
     */
    public void clear() {
        clockLocationDBDaoConfig.clearIdentityScope();
        clockTodayDBDaoConfig.clearIdentityScope();
        homeClassifyBeanDaoConfig.clearIdentityScope();
        paymissionBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO instance created in the constructor, the same one for the life
     * of the session.
     */
    public ClockLocationDBDao getClockLocationDBDao() {
        return clockLocationDBDao;
    }

    public ClockTodayDBDao getClockTodayDBDao() {
        return clockTodayDBDao;
    }

    public HomeClassifyBeanDao getHomeClassifyBeanDao() {
        return homeClassifyBeanDao;
    }

    public PaymissionBeanDao getPaymissionBeanDao() {
        return paymissionBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
