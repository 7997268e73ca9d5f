/*
 * Serializes the user model with toChangeString(3) and sends it as a UTF-8 JSON body to the user
 * update endpoint, returning the server response.
 */
package com.tormeria.module.glasses.viewmodel

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.model.UserModel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun userAvatarFoUpdateRequest(userModel: UserModel): IBaseResponse<String> = RetrofitManager.instance.apiUser.userAllInfoUpdate(
    userModel.toChangeString(3)!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
)
