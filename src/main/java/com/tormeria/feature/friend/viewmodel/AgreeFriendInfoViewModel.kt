/*
 * Submits a friend audit decision and either publishes the server's string result or shows its
 * error as a toast. Separately, it updates a per-user cached list of audit records on an IO
 * coroutine, replacing any entry with the same userId.
 */
package com.tormeria.feature.friend.viewmodel

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SerializableUtil

class AgreeFriendInfoViewModel : BaseViewModel() {

    val auditStatusData: MutableLiveData<String> = MutableLiveData()

    fun auditStatus(param: BasicRequest.AuditStatusReq) {
        launchOnlyResult(
            { RetrofitManager.getInstance().apiFriend.auditStatus(param) },
            { auditStatusData.value = it },
            { defUI.toastEvent.postValue(it.errMsg) },
            isShowDialog = true
        )
    }

    fun updateCacheData(clickBean: BasicResponse.Audit) {
        launchIO {
            // The key includes the uid, so each account keeps its own list.
            val cacheKey = "${UserDao.getUid()}_member"
            val msgs =
                SerializableUtil.readObjectForList<BasicResponse.Audit>(
                    Utils.getApp(),
                    cacheKey
                )
            // Set before saving so the stored copy carries the flag.
            clickBean.isLocalCache = true
            //删掉之前的
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                msgs.removeIf { it.userId == clickBean.userId }
            } else {
                val toRemove = mutableListOf<BasicResponse.Audit>()
                msgs.forEach {
                    if (clickBean.userId == it.userId)
                        toRemove.add(it)
                }
                msgs.removeAll(toRemove)
            }
            // Appended last, so [A,B] with A clicked becomes [B,A].
            msgs.add(clickBean)
            SerializableUtil.saveSerializable(Utils.getApp(), msgs, cacheKey)
        }
    }
}
