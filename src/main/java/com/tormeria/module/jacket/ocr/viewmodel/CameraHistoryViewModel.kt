/*
 * Loads the stored translation records from TransRecordMgr and posts at most 50 of them in reverse
 * stored order, or an empty list when there are none.
 */
package com.tormeria.module.jacket.ocr.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.reversedList
import com.tormeria.module.jacket.bean.TransBean
import com.tormeria.module.jacket.msg.TransRecordMgr

class CameraHistoryViewModel : BaseViewModel() {

    val listLiveData = MutableLiveData<List<TransBean>>()

    fun queryList() {
        val list = TransRecordMgr.getList()
        // A null list and an empty list are treated alike, so observers always receive a non-null
        // list.
        if (list == null || CollectionUtils.isEmpty(list)) {
            listLiveData.postValue(mutableListOf())
            return
        }
        // The list is reversed before take(50), so the last 50 stored entries are kept. For
        // example, 120 records post entries 120 down to 71.
        listLiveData.postValue(list.reversedList().take(50).toMutableList())
    }
}
