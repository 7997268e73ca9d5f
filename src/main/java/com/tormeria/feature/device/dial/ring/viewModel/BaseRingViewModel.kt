/*
 * Keeps the user's locally cropped rings as one JSON list in the cache under "local_ring_file" and
 * runs the purchase flow for a personal ring. loadLocalRingFile and saveLocalRingFile form a
 * read-modify-write pair: callers load the whole list, change it and save it back whole.
 * purchaseRing shows the shared loading dialog, passes payment to the pay service and posts the
 * outcome on payResult.
 */
package com.tormeria.feature.device.dial.ring.viewModel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.dialog.PayFailDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.dial.ring.bean.LocalRingBean

open class BaseRingViewModel : BaseViewModel() {

    /**
     * Each value is (payment succeeded, the position passed to purchaseRing), so an observer can
     * update the row at that position.
     */
    val payResult: MutableLiveData<Pair<Boolean, Int>> = MutableLiveData()

    /**
     * 获取本地曲库
     */
    fun loadLocalRingFile(): MutableList<LocalRingBean> {
        val string = CacheManager.getString("local_ring_file")
        if (TextUtils.isEmpty(string)) {
            return mutableListOf()
        }
        val list = Gson().fromJson<MutableList<LocalRingBean>>(
            string,
            object : TypeToken<MutableList<LocalRingBean>>() {}.type
        )
        // A null or empty parse result falls back to a new empty mutable list, so callers can
        // always add to what is returned.
        return if (CollectionUtils.isEmpty(list)) mutableListOf() else list
    }


    fun saveLocalRingFile(list: List<LocalRingBean>) {
        val localString = Gson().toJson(list)
        CacheManager.saveString("local_ring_file", localString)
    }


    fun purchaseRing(activity: Activity, position: Int, entity: PersonalRingEntity, payWayEnum: PayWayEnum) {
        defUI.showDialog.call()
        ServiceManager.getPayService().ringPay(activity, entity.id, payWayEnum) { result ->
            defUI.dismissDialog.call()
            if (!result.isSuccess) {
                //支付失败
                PayFailDialog(activity) {
                    Navigator.start(activity,"/userPage/order")
                } .show()
                payResult.postValue(Pair(false, position))
            } else {
                payResult.postValue(Pair(true, position))
            }
        }
    }


}
