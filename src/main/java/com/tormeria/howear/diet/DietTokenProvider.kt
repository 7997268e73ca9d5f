package com.tormeria.howear.diet

import com.tormeria.common.storage.UserDao

/** The token the diet service and the diet page take: the signed-in user's token, empty when signed out. */
object DietTokenProvider {
    fun get(): String = UserDao.getToken().orEmpty()
}
