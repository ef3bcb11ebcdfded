/*
 * greenDAO session holding one DAO, for PrinterDataBaseBean. The constructor copies that DAO's
 * config from the map, gives the copy its own identity scope, and registers the DAO with the base
 * session. getPrinterDataBaseBeanDao then exposes it to callers such as code using
 * CalvoLorApplication.getDaoSession.
 */
package com.calvolor.merchant.bean.result;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig printerDataBaseBeanDaoConfig;
    private final PrinterDataBaseBeanDao printerDataBaseBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope set up below private to this session instead of sharing
        // it through the map's config object.
        printerDataBaseBeanDaoConfig = daoConfigMap.get(PrinterDataBaseBeanDao.class).clone();
        printerDataBaseBeanDaoConfig.initIdentityScope(type);
        printerDataBaseBeanDao = new PrinterDataBaseBeanDao(printerDataBaseBeanDaoConfig, this);
        registerDao(PrinterDataBaseBean.class, printerDataBaseBeanDao);
    }

    public void clear() {
        // Drops entities cached in the identity scope; rows in the database stay.
        printerDataBaseBeanDaoConfig.clearIdentityScope();
    }

    public PrinterDataBaseBeanDao getPrinterDataBaseBeanDao() {
        return printerDataBaseBeanDao;
    }

}
