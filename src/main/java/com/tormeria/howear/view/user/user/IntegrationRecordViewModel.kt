/*
 * Fetches one page of the current user's integral records and publishes the list through listData
 * for observers. Each call builds a request from the cached user id, the system language code and
 * the given page number. The service response then goes to the success block.
 */
package com.tormeria.howear.view.user.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.user.UserIntegralRecordModel
import com.tormeria.common.storage.UserDao

class IntegrationRecordViewModel : BaseViewModel() {

    val listData = MutableLiveData<List<UserIntegralRecordModel>?>()

    fun initData(pageNum: Int) {
        launchOnlyResult(
            {
                val userId = UserDao.getUid()
                val language = LanguageUtils.getSystemLanguage().language
                val integrationRecord =
                    BasicRequest.IntegrationRecord(userId, language, pageNum,20)
                RetrofitManager.getInstance().apiWake.userIntegralRecordList(integrationRecord)
            },
            {
                // recordList may be null, and listData is typed nullable to accept that. Each page
                // replaces the previous value rather than adding to it.
                listData.value = it.recordList
            }
        )
    }

}
