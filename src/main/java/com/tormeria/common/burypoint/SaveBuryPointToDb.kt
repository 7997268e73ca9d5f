/*
 * Inserts one prepared database entity through the manager's DAO.
 */
package com.tormeria.common.burypoint

import com.tormeria.common.burypoint.database.BurryPointDbEntity

private suspend fun saveBuryPointToDb(dbEntity: BurryPointDbEntity) {
    BuryPointManager.dbDao.insert(dbEntity)
}
