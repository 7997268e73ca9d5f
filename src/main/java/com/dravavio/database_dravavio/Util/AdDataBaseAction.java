package com.dravavio.database_dravavio.Util;

import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;
import com.dravavio.database_dravavio.db.ChatAdDaoEntityDao;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad attempt log's writes and reads. Until DataBeseManager.init has opened the database the
 * rows are not stored.
 */
public class AdDataBaseAction {
    private static volatile AdDataBaseAction instance;

    public static AdDataBaseAction getInstance() {
        if (instance == null) {
            synchronized (AdDataBaseAction.class) {
                if (instance == null) {
                    instance = new AdDataBaseAction();
                }
            }
        }
        return instance;
    }

    private ChatAdDaoEntityDao dao() {
        return DataBeseManager.getDaoSession() == null ? null : DataBeseManager.getDaoSession().getChatAdDaoEntityDao();
    }

    public void addOne(ChatAdDaoEntity entity) {
        ChatAdDaoEntityDao dao = dao();
        if (dao != null) {
            dao.insert(entity);
        }
    }

    public void update(ChatAdDaoEntity entity) {
        ChatAdDaoEntityDao dao = dao();
        if (dao != null && entity.getId() != null) {
            dao.update(entity);
        }
    }

    public void deleteByUUID(String uuid) {
        ChatAdDaoEntityDao dao = dao();
        if (dao != null) {
            dao.queryBuilder().where(ChatAdDaoEntityDao.Properties.Uuid.eq(uuid))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public List<ChatAdDaoEntity> queryByQueryBuilder(WhereCondition condition) {
        ChatAdDaoEntityDao dao = dao();
        if (dao == null) {
            return new ArrayList<>();
        }
        return dao.queryBuilder().where(condition).list();
    }
}
