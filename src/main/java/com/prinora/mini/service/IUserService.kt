/*
 * A service contract whose `getUserId` returns a non-null `String`. It keeps `INVALID_USER_ID`
 * alongside `PATH`.
 */
package com.prinora.mini.service

interface IUserService : IService {

    companion object {
        const val INVALID_USER_ID: String = "INVALID_UID"
        const val PATH: String = "/PrinoraMini/user"
    }

    fun getUserId(): String

}
