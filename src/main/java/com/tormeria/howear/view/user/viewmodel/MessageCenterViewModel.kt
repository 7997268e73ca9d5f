/*
 * Loads message-center lists from one of two backends and publishes them through msgLiveData as
 * MsgMultipleItem rows. One backend is an operations endpoint keyed by registration time, the
 * other a push endpoint keyed by the current user's uid. Both methods handle the result the same
 * way: page 1 replaces the list and stores the first message's createTime under "last_msg_time",
 * while later pages are added after whatever msgLiveData already holds. An empty result posts
 * null, and a failure posts null only on page 1.
 */
package com.tormeria.howear.view.user.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.push.PushRequest
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.howear.view.user.MsgMultipleItem
import java.util.ArrayList

class MessageCenterViewModel : BaseViewModel() {
    /**
     * Holds the list built up across pages; null means there are no messages or the first page
     * failed, so observers must handle null as well as a list.
     */
    var msgLiveData = MutableLiveData<List<MsgMultipleItem>>()

    fun requestMessageData(
        pageNum: Int, registerTime: Long
    ) {
        // Asks for pageNum with a fixed page size of 100; registerTime is passed to the endpoint
        // unchanged.
        launchOnlyResult(
            block =
                {
                    return@launchOnlyResult RetrofitManager.getInstance().apiOperate.getMessageCenterData(registerTime, pageNum, 100)
                },
            success = { data ->
                Log.i(TAG, "sys message $data")
                if (CollectionUtils.isEmpty(data)) {
                    // An empty page posts null whatever pageNum is, so observers receive null
                    // rather than an empty list.
                    msgLiveData.postValue(null)
                    return@launchOnlyResult
                }
                val time = NumberUtils.parseLong(data[0].createTime)
                if (pageNum == 1) CacheManager.saveLong("last_msg_time", time)
                val msgDatas = ArrayList<MsgMultipleItem>()
                for (msg in data) {
                    // item type 2 when the message carries an image, otherwise 1
                    var type = 1
                    // A message with a non-empty img becomes item type 2, which the adapter can
                    // lay out differently from text-only type 1.
                    if (!TextUtils.isEmpty(msg.img)) {
                        type = 2
                    }
                    msgDatas.add(MsgMultipleItem(type, msg))
                }
                if (pageNum == 1) {
                    msgLiveData.postValue(msgDatas)
                } else {
                    msgLiveData.value?.let {
                        // Earlier pages go in front of the new ones: with 100 items already shown
                        // and 100 new, the posted list has 200 entries, and the new page sits at
                        // indices 100 to 199.
                        msgDatas.addAll(0, it)
                    }
                    msgLiveData.postValue(msgDatas)
                }

            },
            error = {
                LogUtils.e(TAG, "requestMessageData error")
                if (pageNum == 1) {
                    // A failed later page posts nothing, so the list already shown stays in place.
                    msgLiveData.postValue(null)
                }
            }
        )
    }

    fun requestPushMessageData(pageNum: Int) {
        // The uid is read from UserDao here and again inside the block, so both reads expect a
        // stored user.
        Log.i(TAG, "try to request message data sys or push for ${UserDao.getUser().uid}")
        launchOnlyResult(
            block =
                {
                    val data = PushRequest.PushGetMessageList(UserDao.getUser().uid.toString(), 100, pageNum)
                    val data3 = RetrofitManager.getInstance().apiPush.pushPost2GetMessageList(data)
                    Log.i(TAG, "push request message result " +data3)
                    return@launchOnlyResult data3
                },
            success = { data ->
                Log.i(TAG, "sys or push message $data")
                val data2 = data.records
                if (CollectionUtils.isEmpty(data2)) {
                    // Only the records list of the paged response is used; when it is empty, null
                    // is posted just as on the operations path.
                    msgLiveData.postValue(null)
                    return@launchOnlyResult
                }
                val time = NumberUtils.parseLong(data2[0].createTime)
                if (pageNum == 1) CacheManager.saveLong("last_msg_time", time)
                val msgDatas = ArrayList<MsgMultipleItem>()
                for (msg in data2) {
                    // item type 2 when the message carries an image, otherwise 1
                    var type = 1
                    if (!TextUtils.isEmpty(msg.img)) {
                        type = 2
                    }
                    msgDatas.add(MsgMultipleItem(type, msg))
                }
                if (pageNum == 1) {
                    msgLiveData.postValue(msgDatas)
                } else {
                    // This is the same merge as the operations path: the items already held stay
                    // first, and this page follows them.
                    msgLiveData.value?.let {
                        msgDatas.addAll(0, it)
                    }
                    msgLiveData.postValue(msgDatas)
                }

            },
            error = {
                LogUtils.e(TAG, "requestMessageData error")
                if (pageNum == 1) {
                    msgLiveData.postValue(null)
                }
            }
        )
    }

}
