/*
 * Wraps a possibly null list of registered users in the shared base response.
 */
package com.tormeria.howear.model.entity.family

import com.tormeria.common.network.entity.friend.RegisterUserEntity
import com.tormeria.howear.model.entity.BaseResponseEntity

import java.io.Serializable

data class RegisteredUserResponseEntity(
    val data: List<RegisterUserEntity>? = null,
) : BaseResponseEntity(), Serializable
