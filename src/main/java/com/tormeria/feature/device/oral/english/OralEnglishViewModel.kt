/*
 * Opens an oral session for the current user and reports the result through LiveData. getToken
 * creates the session, keeps its id and exchanges the returned token; it posts the token data to
 * tokenResult, or null on any failure. endSession closes the session by the kept id, so getToken
 * must have succeeded first.
 */
package com.tormeria.feature.device.oral.english

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.oral.UserTokenBean
import com.tormeria.common.storage.UserDao

class OralEnglishViewModel : BaseViewModel() {

    /**
     * Null means session creation or token exchange failed.
     */
    val tokenResult : MutableLiveData<UserTokenBean?> = MutableLiveData<UserTokenBean?>()

    val exit = MutableLiveData<Boolean>()

    /**
     * Empty until getToken gets a non-empty token.
     */
    var activeSessionId: String = ""

    fun getToken() {
        launchIO {
            val parms = mutableMapOf<String, String>().apply {
                put("userId", UserDao.getUid())
            }
            val result = RetrofitManager.getInstance().oralHost.createSession(parms)
            if (result.code == 200) {
                // A missing or empty token counts as failure, so the session id is never read in
                // that case.
                if (TextUtils.isEmpty(result.data.userToken?.token)) {
                    tokenResult.postValue(null)
                    return@launchIO
                }
                activeSessionId = result.data.session!!.sessionId!!
                userToken(result.data.userToken!!.token!!)
            } else {
                tokenResult.postValue(null)
            }
        }
    }

    fun endSession() {
        // Success and error both post true, so the screen exits even if closing the session fails.
        launchOnlyResult(
            {
                RetrofitManager.getInstance().oralHost.endSession(activeSessionId)
            },
            {
                exit.postValue(true)
            },
            {
                exit.postValue(true)
            }
        )

    }

    private suspend fun userToken(token: String) {
        val result = RetrofitManager.getInstance().oralHost.userToken(token)
        if (result.code == 200) {
            tokenResult.postValue(result.data)
        } else {
            tokenResult.postValue(null)
        }
    }
}
