/*
 * Runs the account screens' server calls for sending and checking verification codes, registering,
 * resetting passwords and resolving a country entry, and publishes each outcome through the
 * LiveData fields that observers watch. Each request goes through launchOnlyResult with a request
 * block, a success block and an error block, and the error block mostly shows a toast.
 * Registration is a chain: a successful register stores the user, refreshUserInfo fetches full
 * details, and only then are registerResult, newUserAdd and the push update triggered. Country
 * lookup tries the server list first and reads the bundled country.json asset when that call
 * fails.
 */
package com.tormeria.howear.view.user.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NetSingUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.howear.push.PushManager
import java.util.Date
import java.util.regex.Pattern

class RegisterViewModel : BaseViewModel() {

    /**
     * Set to an empty string, and only when the send-code response body is empty.
     */
    val sendCodeResult = MutableLiveData<String>()

    val verificationResult = MutableLiveData<String>()

    val registerResult = MutableLiveData<Boolean>()

    val rePasswordResult = MutableLiveData<String>()

    val countryModelData = MutableLiveData<BasicResponse.CountryModel>()

    fun sendCode(account: String, type: String) {
        launchOnlyResult(
            {
                // The sign is computed from type, account, accessKey and appTime before "sign"
                // itself is added, so it never covers its own value; fields added after the
                // signing call would go out unsigned.
                val map = mutableMapOf<String, String>()
                map["type"] = type
                map["account"] = account
                map["accessKey"] = "WK001"
                // Sent in milliseconds, while register and refreshUserInfo send seconds.
                map["appTime"] = System.currentTimeMillis().toString()
                val netSing = NetSingUtils.getSing(map)
                map["sign"] = netSing
                RetrofitManager.instance.apiAccount.sendcode2(map)
            },
            {
                // An empty result counts as success; any non-empty text is shown as the message
                // instead.
                if (TextUtils.isEmpty(it)) {
                    ToastUtils.showToast(StringUtils.getString(R.string.code_send_success))
                    sendCodeResult.value = ""
                } else
                    ToastUtils.showToast(it)
            },
            {
                ToastUtils.showToast(StringUtils.getString(R.string.code_send_fail))
            }, isShowDialog = true
        )
    }

    fun verification(account: String, code: String) {
        launchOnlyResult(
            { RetrofitManager.instance.apiAccount.verification(BasicRequest.Verification(account, code, "1")) },
            {
                // Observers receive the raw server string unchanged.
                verificationResult.value = it
            },
            {
                ToastUtils.showToast(it.errMsg)
            }, isShowDialog = true
        )
    }

    fun register(account: String, code: String, pwd: String, areaId: Int) {
        launchOnlyResult(
            {
                // Seconds since the epoch, so 1700000000123 ms becomes "1700000000".
                val startStamp = (Date().time / 1000).toString()
                RetrofitManager.instance.apiAccount.register(
                    BasicRequest.Register(
                        account, areaId.toString(), pwd, code, startStamp
                    )
                )
            },
            {
                // registerResult is not set here but after refreshUserInfo succeeds, so a failed
                // info fetch leaves observers without a true value even though the user is already
                // saved.
                UserDao.saveLastLoginAccount(account)
                UserDao.saveUser(it)
                refreshUserInfo()
            },
            {
                ToastUtils.showToast(it.errMsg)
            }
        )
    }

    private fun refreshUserInfo() {
        launchOnlyResult({
            RetrofitManager.instance.apiUser.getUserInfo((System.currentTimeMillis() / 1000).toString())
        }, {
            UserDao.saveUserByInfo(it)
            // Posted before newUserAdd and the push update run, so observers may react before
            // either finishes.
            registerResult.postValue(true)
            val user = UserDao.getUser()
            newUserAdd(user.uid, user.createTime)
            PushManager.pushUserChange()
        }, {
            ToastUtils.showToast(it.errMsg)
        })
    }

    private fun newUserAdd(uid:Int,createTime:Long) {
        //判断是否已经设置过了,已经设置不在设置
        if (CacheManager.getBoolean("$uid + LOGIN_USER_FIRST")) return
        launchOnlyResult({
            RetrofitManager.instance.apiWakeEvent.newUserAdd(
                BasicRequest.UserAdd(
                    uid,
                    createTime,
                    1,
                    2
                )
            )
        }, {
            CacheManager.saveBoolean("$uid + LOGIN_USER_FIRST", true)
        }, {
        })
    }


    fun rePassword(account: String, passWord: String, code: String) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiAccount.rePassword(BasicRequest.Repassword(account, passWord, code))
            },
            {
                rePasswordResult.value = it
            },
            {
                ToastUtils.showToast(it.errMsg)
            }, isShowDialog = true
        )
    }

    fun isPasswordForm(password: String): Boolean {
        if (TextUtils.isEmpty(password)) return false
        // Accepts 8 to 16 ASCII letters or digits, and the lookaheads reject strings that are all
        // digits or all letters: "abcd1234" passes, "12345678" and "abcdefgh" fail, and "abc123"
        // fails on length.
        val pattern = Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$")
        val matcher = pattern.matcher(password)
        val match = matcher.matches()
        LogUtils.i(TAG, "isPassword: 是否密码正则匹配$match")
        return match
    }

    fun findCountryModel(country: String) {
        // falls back to the bundled country list when the request fails
        launchOnlyResult(
            {
                RetrofitManager.instance.apiAccount.getCountry()
            },
            {
                findCountryInList(country, it)
            },
            {
                // Logs the failure and switches to the bundled list, so observers still get a
                // result.
                LogUtils.e(TAG, "加载国家地区失败:code: ${it.code} errMsg:${it.errMsg}")
                loadLocal(country)
            }
        )

    }
    private fun loadLocal(country: String) {
        launchIO {
            val data = ResourceUtils.readAssets2String("country.json")
            val fromJson: List<BasicResponse.CountryModel> =
                Gson().fromJson(data.toString(), object : TypeToken<List<BasicResponse.CountryModel>>() {}.type)
            // Runs inside launchIO, which is why findCountryInList posts the value rather than
            // setting it.
            findCountryInList(country, fromJson)
        }
    }

    private fun findCountryInList(
        country: String,
        list: List<BasicResponse.CountryModel>
    ) {
        // Needs an exact locale match; no match posts null, and an entry with a null locale
        // reached before a match throws.
        val findCountry = list.firstOrNull { it.locale!!.contentEquals(country) }
        countryModelData.postValue(findCountry)
    }


}
