package com.dravavio.database_dravavio.db;

import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the ad database.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig chatAdDaoEntityDaoConfig;
    private final ChatAdDaoEntityDao chatAdDaoEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        chatAdDaoEntityDaoConfig = daoConfigMap.get(ChatAdDaoEntityDao.class).clone();
        chatAdDaoEntityDaoConfig.initIdentityScope(type);
        chatAdDaoEntityDao = new ChatAdDaoEntityDao(chatAdDaoEntityDaoConfig, this);
        registerDao(ChatAdDaoEntity.class, chatAdDaoEntityDao);
    }

    public ChatAdDaoEntityDao getChatAdDaoEntityDao() {
        return chatAdDaoEntityDao;
    }
}
