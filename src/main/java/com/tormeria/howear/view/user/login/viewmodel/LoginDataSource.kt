package com.tormeria.howear.view.user.login.viewmodel

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.SystemUtils

/**
 * The account server's calls that LoginRepository makes: signing in by account or by a platform's
 * open id, binding a phone, checking an account and sending its sign-in code, and reading the user, the
 * membership and the bound devices.
 */
class LoginDataSource {

    suspend fun login(account: String, pwd: String): BaseResult<UserModel> =
        RetrofitManager.getInstance().apiAccount.login(BasicRequest.Login(account, pwd))

    suspend fun platformLogin(avatar: String?, nickname: String?, openId: String?, platform: Int): BaseResult<UserModel> =
        RetrofitManager.getInstance().apiAccount.platformlogin(
            BasicRequest.PlatformLogin(avatar, nickname, openId, platform.toString(), (System.currentTimeMillis() / 1000).toString())
        )

    suspend fun forceBind(keepPlatform: Int, phone: String?): BaseResult<String> =
        RetrofitManager.getInstance().apiAccount.forceBinding(BasicRequest.ForceBinding(keepPlatform, phone))

    suspend fun getUserInfo(): BaseResult<UserModel> =
        RetrofitManager.getInstance().apiUser.getUserInfo((System.currentTimeMillis() / 1000).toString())

    suspend fun getMembersUserInfo(): BaseResult<UserModel> =
        RetrofitManager.getInstance().apiUser.getMembersUserInfo(BasicRequest.MembersUserInfo())

    suspend fun smsCheckRegister(account: String): BaseResult<Any> =
        RetrofitManager.getInstance().apiAccount.smsCheckRegister(BasicRequest.SmsCheckRegister(account))

    suspend fun sendLoginCode(account: String): BaseResult<String> =
        RetrofitManager.getInstance().apiAccount.sendLoginCode(account)

    suspend fun getUserDeviceList(): BaseResult<List<DeviceModel?>?> =
        RetrofitManager.getInstance().apiDevice.getUserDeviceList(SystemUtils.getLanguage().language)
}
