/*
 * Fetches the user's orders from several backend services and confirms payments, publishing each
 * result through LiveData for screens to observe. Orders come either in pages of 20 or as
 * single-order details. Every method passes launchOnlyResult a request lambda, a success lambda
 * and a failure lambda, and writes only through postValue. The list methods share one paging
 * pattern: a refresh replaces the posted list, a later page is appended to the current value, and
 * a failure reposts what is there or an empty list. Several methods write to the same LiveData, so
 * a screen sees whichever call posted last.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.network.entity.ring.RingOrderModel
import com.tormeria.common.network.entity.user.AIVipOrder
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R

/**
 * Holds no state besides its LiveData fields, and each lazy field is created on first access,
 * whether by an observer or by a method posting to it.
 */
class OrderViewModel : BaseViewModel() {

    /**
     * Shared by getOrderList, getMenuOrderList and getRingOrderList. Appends read the current
     * value, so switching between these sources must start with a refresh, or pages from different
     * sources end up joined in one list.
     */
    val orderListData: MutableLiveData<List<MyOrderModel>> by lazy {
        MutableLiveData<List<MyOrderModel>>()
    }

    /**
     * Paged list filled only by getOverseasOrderList.
     */
    val orderOverseasListData: MutableLiveData<List<MyOrderModel>> by lazy {
        MutableLiveData<List<MyOrderModel>>()
    }
    /**
     * Paged list filled only by getOverseasDialOrderList.
     */
    val orderOverseasDialListData: MutableLiveData<List<MyOrderModel>> by lazy {
        MutableLiveData<List<MyOrderModel>>()
    }

    /**
     * Single-order detail written by getOrderDetail, getMenuOrderDetail and getRingOrderDetail.
     * Failures post nothing, so observers keep the last detail they received.
     */
    val orderData: MutableLiveData<MyOrderModel> by lazy {
        MutableLiveData<MyOrderModel>()
    }

    /**
     * AI VIP orders, posted whole by getAIVipOrderList with no paging.
     */
    val aiVipOrderList: MutableLiveData<List<AIVipOrder>> by lazy {
        MutableLiveData<List<AIVipOrder>>()
    }

    val aiVipOrderDetail: MutableLiveData<AIVipOrder> by lazy {
        MutableLiveData<AIVipOrder>()
    }

    /**
     * Posted true or false by syncDialPay, syncMenuPay and syncRingPay alike, so the value does
     * not say which kind of order was synced.
     */
    val payResultData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Loads one page of 20 orders of the given type. The request carries the device language code
     * and the current time in whole seconds, so 12345678 ms becomes 12345.
     */
    fun getOrderList(isRefresh: Boolean, orderType: Int, pageNum: Int){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiUser.getUserOrderList(
                    BasicRequest.UserOrder(orderType, SystemUtils.getLanguage().language, System.currentTimeMillis()/1000, pageNum, 20)
                )
            }, {
                if (isRefresh) {
                    orderListData.postValue(it.recordList)
                } else {
                    // Appending needs an earlier value: if no page has been posted yet, value is
                    // null and !! throws, so the first call for a list must pass isRefresh true.
                    // Because postValue is asynchronous, value may also lag behind a page posted
                    // just before.
                    val data = orderListData.value!!.toMutableList()
                    data.addAll(it.recordList)
                    orderListData.postValue(data)
                }
            },
            {
                LogUtils.e(TAG, "getOrderList error")
                // On a failed later page, the loaded items are copied and posted again so
                // observers still get a callback. A failed refresh, or a failure with nothing
                // loaded, posts an empty list.
                if (!isRefresh && !CollectionUtils.isEmpty(orderListData.value)) {
                    val data = orderListData.value!!.toMutableList()
                    orderListData.postValue(data)
                } else {
                    orderListData.postValue(emptyList())
                }
            })
    }

    /**
     * Follows the same paging rules as getOrderList, but the request carries only the page number
     * and a page size of 20, and results go to orderOverseasListData.
     */
    fun getOverseasOrderList(isRefresh: Boolean, pageNum: Int){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().overseasOrder.getOverseasUserOrderList(
                    BasicRequest.OverseasUserOrder(pageNum, 20)
                )
            }, {
                if (isRefresh) {
                    orderOverseasListData.postValue(it.recordList)
                } else {
                    val data = orderOverseasListData.value!!.toMutableList()
                    data.addAll(it.recordList)
                    orderOverseasListData.postValue(data)
                }
            },
            {
                LogUtils.e(TAG, "getOrderList error")
                if (!isRefresh && !CollectionUtils.isEmpty(orderOverseasListData.value)) {
                    val data = orderOverseasListData.value!!.toMutableList()
                    orderOverseasListData.postValue(data)
                } else {
                    orderOverseasListData.postValue(emptyList())
                }
            })
    }

    /**
     * Follows the same paging rules, with the order type added to the request and results written
     * to orderOverseasDialListData.
     */
    fun getOverseasDialOrderList(isRefresh: Boolean, orderType: Int, pageNum: Int){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().overseasOrder.getUserOrderList(
                    BasicRequest.DialOrder(orderType, pageNum, 20)
                )
            }, {
                if (isRefresh) {
                    orderOverseasDialListData.postValue(it.recordList)
                } else {
                    val data = orderOverseasDialListData.value!!.toMutableList()
                    data.addAll(it.recordList)
                    orderOverseasDialListData.postValue(data)
                }
            },
            {
                LogUtils.e(TAG, "getOrderList error")
                if (!isRefresh && !CollectionUtils.isEmpty(orderOverseasDialListData.value)) {
                    val data = orderOverseasDialListData.value!!.toMutableList()
                    orderOverseasDialListData.postValue(data)
                } else {
                    orderOverseasDialListData.postValue(emptyList())
                }
            })
    }

    /**
     * Sends the language code and the time in seconds along with the id and type, like
     * getOrderList.
     */
    fun getOrderDetail(orderId: Long, orderType: Int){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiUser.getOrderDetailsList(
                    BasicRequest.UserOrderDetail(orderType, SystemUtils.getLanguage().language, System.currentTimeMillis()/1000, orderId)
                )
            }, {
                orderData.postValue(it)
            },
            {
                LogUtils.e(TAG, "getOrderDetail error")
            })
    }

    fun getMenuOrderDetail(orderId: Long) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiMenuWallpaper.getOrderInfo(orderId)
            }, {
                orderData.postValue(it)
            },
            {
                LogUtils.e(TAG, "getMenuOrderDetail error")
            })
    }

    fun getRingOrderDetail(orderId: Long) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiPersonalRing.getRingOrderInfo(orderId)
            }, {
                // The RingOrderModel response is posted into orderData, which the compiler allows
                // only if RingOrderModel is a MyOrderModel. covertOrder must run first so the
                // generic fields are filled before observers read them.
                covertOrder(it)
                orderData.postValue(it)
            },
            {
                LogUtils.e(TAG, "getRingOrderDetail error")
            })
    }

    /**
     * Reads records instead of recordList from the menu wallpaper response, and appends into the
     * same orderListData as the other general order lists.
     */
    fun getMenuOrderList(isRefresh: Boolean, orderType: Int, pageNum: Int){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiMenuWallpaper.getOrderList(pageNum)
            }, {
                if (isRefresh) {
                    orderListData.postValue(it.records)
                } else {
                    val data = orderListData.value!!.toMutableList()
                    data.addAll(it.records)
                    orderListData.postValue(data)
                }
            },
            {
                LogUtils.e(TAG, "getOrderList error")
                if (!isRefresh && !CollectionUtils.isEmpty(orderListData.value)) {
                    val data = orderListData.value!!.toMutableList()
                    orderListData.postValue(data)
                } else {
                    orderListData.postValue(emptyList())
                }
            })
    }

    fun getRingOrderList(isRefresh: Boolean, pageNum: Int){
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiPersonalRing.getRingOrderList(pageNum)
            }, {
                // Each ring record has its generic fields filled in place before the list is
                // posted, so every posted item already carries them.
                if (it.records.isNotEmpty()) {
                    it.records.forEach { model ->
                        covertOrder(model)
                    }
                }

                if (isRefresh) {
                    orderListData.postValue(it.records)
                } else {
                    val data = orderListData.value!!.toMutableList()
                    data.addAll(it.records)
                    orderListData.postValue(data)
                }
            },
            {
                LogUtils.e(TAG, "getMenuOrderList error")
                if (!isRefresh && !CollectionUtils.isEmpty(orderListData.value)) {
                    val data = orderListData.value!!.toMutableList()
                    orderListData.postValue(data)
                } else {
                    orderListData.postValue(emptyList())
                }
            })
    }

    /**
     * On failure only the error is logged, and the previously posted list stays.
     */
    fun getAIVipOrderList() {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().aiVipPay.getUserOrderList()
            },
            {
                aiVipOrderList.postValue(it)
            },
            {
                LogUtils.e(TAG, "getAIVipOrderList $it")
            })
    }

    /**
     * Looks up one AI VIP order by its order number and posts it to aiVipOrderDetail; on failure
     * it only logs, like the list call.
     */
    fun getAIVipOrderDetail(orderNo: String) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().aiVipPay.getUserOrderDetail(orderNo)
            },
            {
                aiVipOrderDetail.postValue(it)
            },
            {
                LogUtils.e(TAG, "getAIVipOrderList $it")
            })
    }

    /**
     * Asks the user service to sync a paid membership order. The request map holds the current
     * time in seconds as a string, the language code and the order number.
     */
    fun syncVipOrder(orderNo: String) {
        val map = HashMap<String, Any>()
        map["appTime"] = (System.currentTimeMillis()/1000).toString()
        map["locale"] = SystemUtils.getLanguage().language
        map["orderNo"] = orderNo
        map["signData"] = ""
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiUser.membersPayedSync(map)
            },
            {
                // Stores the sync response through UserDao before the success toast. Unlike the
                // other sync methods, this one posts nothing to payResultData, so the toast is its
                // only visible result.
                UserDao.saveUserByVip(it)
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_success))
            },
            {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_failed))
            })
    }

    /**
     * Syncs a dial order by number with a fixed second SyncOrder argument. Success and failure
     * each show a toast and post the outcome to payResultData.
     */
    fun syncDialPay(orderNo: String) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiWake.syncDialOrder(BasicRequest.SyncOrder(orderNo, "1"))
            },
            {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_success))
                payResultData.postValue(true)
            },
            {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_failed))
                payResultData.postValue(false)
            })
    }

    fun syncMenuPay(orderNo: String) {
        // Sends a one-entry map holding only the order number. The callbacks match syncDialPay.
        val map = mapOf("orderNo" to orderNo)
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiMenuWallpaper.syncMenuOrder(map)
            },
            {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_success))
                payResultData.postValue(true)
            },
            {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_failed))
                payResultData.postValue(false)
            })
    }

    fun syncRingPay(orderNo: String) {
        // Works the same as syncMenuPay but calls the personal ring service.
        val map = mapOf("orderNo" to orderNo)
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiPersonalRing.syncRingOrder(map)
            },
            {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_success))
                payResultData.postValue(true)
            },
            {
                ToastUtils.showToast(BaseApplication.getContext().getString(R.string.pay_sync_failed))
                payResultData.postValue(false)
            })
    }

    // Maps ring order fields onto the generic order fields used by the order list UI
    private fun covertOrder(order: RingOrderModel) {
        // Fields are set in place on the passed model, which is the same object later posted, so
        // callers see the changes without a return value.
        order.orderName = order.musicName
        order.orderName = order.musicName
        // payType and payResult are converted with toString before being stored in the generic
        // fields.
        order.orderPayType = order.payType.toString()
        order.androidOrderPrice = order.payPrice
        order.orderTime = order.payTime
        order.orderStatus = order.payResult.toString()
        // orderId is set from id, so the generic id field carries the ring record's id.
        order.orderId = order.id
    }
}
