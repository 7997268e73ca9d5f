package com.tormeria.howear

import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.entity.other.IntegralListModel
import com.tormeria.common.storage.IntegralTaskDao

/**
 * Takes the user's point tasks that AppLauncher.userInit asks for: they replace the stored ones,
 * and today counts as queried, so the list is asked for once a day.
 */
class UserInitObserver : BaseObserver<IntegralListModel>() {

    override fun onSuccess(data: IntegralListModel) {
        IntegralTaskDao.add(data)
        IntegralTaskDao.resetQueryTime()
    }
}
