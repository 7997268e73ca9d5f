/*
 * Loads the audit list and submits an audit status for one user, publishing each reply to its own
 * LiveData and toasting the server's errMsg on failure.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse

class NewMemberListViewModel : BaseViewModel() {

    val auditData = MutableLiveData<MutableList<BasicResponse.Audit>>()

    val auditStatusData = MutableLiveData<String>()

    fun audit() {
        // On error auditData is set to null, so observers still get a value when loading fails.
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiFriend.auditList()
            },
            success = {
                auditData.value = it
            },
            error = {
                defUI.toastEvent.postValue(it.errMsg)
                auditData.value = null
            }
        )
    }

    /**
     * The status sent is always the fixed value 2; auditStatusData keeps its old value on error.
     */
    fun auditStatus(friendUserId: Long) {
        launchOnlyResult(
            block = {
                val req = BasicRequest.AuditStatusReq(friendUserId, 2)
                RetrofitManager.instance.apiFriend.auditStatus(req)
            },
            success = {
                auditStatusData.value = it
            },
            error = {
                defUI.toastEvent.postValue(it.errMsg)
            }
        )
    }
}
