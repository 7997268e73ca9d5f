/*
 * Gives the mini app framework the current user id by returning the uid stored in UserDao.
 */
package com.prinora.mini.app.service

import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IUserService
import com.tormeria.common.storage.UserDao

class UserService : BaseService(), IUserService {
    override fun getUserId(): String {
        return UserDao.getUid()
    }
}
