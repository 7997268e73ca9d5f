package com.tormeria.common.network.entity.friend

import java.io.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor giving userId 0
 * and null strings.
 */
data class RegisterUserEntity(
    val userId: Long = 0,
    val avatar: String? = null,
    val nickname: String? = null,
    val phone: String? = null,
) : Serializable {
    /** The name the phone's contacts give the user. */
    var localName: String? = null

    /** The user's relation to the signed-in user, which picks the row's button. */
    var status: Int = 0
}
