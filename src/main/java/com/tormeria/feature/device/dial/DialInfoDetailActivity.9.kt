package com.tormeria.feature.device.dial

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialDetailExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.event.DialEvent
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayFailDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_INSTALL_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BUY_DIAL
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.work.DialUtil
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {
    internal var dialModel: DialModel? = null
    private var hasReport: Boolean = false
    private var id: String? = null
    private var isInstalling: Boolean = false
    private var ladderPending: LadderPendingTrack? = null
    private var mac: String? = null
    private var from: Int = 2
    private val exposedRecommendPositions: MutableSet<Int> = mutableSetOf()
    private var watchConnectStatus: Int = 1

    private fun newPay(payWayEnum: PayWayEnum, dialId: Int) {
        val activity = this
        val shouldTrackLadderPay = shouldTrackLadderPay()
        val ladderLevel = resolveLadderLevel()
        // The ladder flag sent to dialPay is 1 only when ladder tracking applies and the model has
        // a ladder price. Otherwise the order goes through as a normal purchase.
        val hasLadder = shouldTrackLadderPay && dialModel?.ladderPrice != null
        if (shouldTrackLadderPay) {
            DialLadderTracker.click(
                "ladder_pay_confirm",
                mapOf(
                    "level" to ladderLevel,
                    "dial_id" to dialId,
                    "price" to (dialModel?.ladderPrice ?: dialModel?.price),
                    "pay_method" to payMethodName(payWayEnum)
                )
            )
        }
        LoadingDialog.showLoading(getContext())
        val jsonObject = JsonObject()
        jsonObject.addProperty("from", from)
        jsonObject.addProperty("connectionStatus", watchConnectStatus)
        val request = ServiceManager.getPayService()
        val benefitId = dialModel?.promotion?.benefitId
        request.dialPay(
            activity,
            dialId,
            payWayEnum,
            jsonObject.toString(),
            if (hasLadder) 1 else 0,
            benefitId
        ) { result ->
            LoadingDialog.dismissLoading()
            // An empty order id becomes null, so trackers and the pending record never carry an
            // empty string.
            val orderId = result.data?.takeIf { it.isNotEmpty() }
            if (shouldTrackLadderPay) {
                DialLadderTracker.click(
                    "ladder_pay_result",
                    mapOf(
                        "level" to ladderLevel,
                        "dial_id" to dialId,
                        "order_id" to orderId,
                        "result" to mapPayResult(result),
                        "price" to (dialModel?.ladderPrice ?: dialModel?.price),
                        "pay_method" to payMethodName(payWayEnum)
                    )
                )
            }
            DialPayTracker.payResult(
                dialId = dialId,
                from = from,
                invokeType = watchConnectStatus,
                payWayEnum = payWayEnum,
                result = result,
                price = if (shouldTrackLadderPay) dialModel?.ladderPrice ?: dialModel?.price else dialModel?.price,
                payType = if (shouldTrackLadderPay) "ladder" else "normal"
            )
            if (result.isSuccess) {
                setResult(Activity.RESULT_OK)
                // Setting type to 1 before refreshBtn makes the button show the dial as purchased
                // without waiting for a reload.
                dialModel?.type = 1
                refreshBtn()
                mViewModel.getDialPromoInfo(id, mac)
                if (shouldTrackLadderPay) {
                    // The paid ladder order is held until the dial installs, so the
                    // install-success event can carry its level and order id.
                    markLadderPending(ladderLevel, dialId, orderId)
                }
                showBuySuccessDialog(
                    if (shouldTrackLadderPay) dialModel?.id else null,
                    if (shouldTrackLadderPay) orderId else null,
                    if (shouldTrackLadderPay) ladderLevel else null
                )
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_PAY_SUCCESS, dialModel?.price.toString())
                ServiceManager.getApService().completeTask(AP_TASK_FIRST_BUY_DIAL)
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_BUY_DIAL)
            } else {
                // Failure handling stops if the activity is already destroyed, since a toast or
                // dialog would need a live context. The success branch has no such check.
                if (ActivityUtils.isDestroy(this@DialInfoDetailActivity)) return@dialPay
                // For code 60003 the promotion and dial details are fetched again and the fail
                // dialog is not shown.
                if (result.code == 60003) {
                    ToastUtils.showToast(getString(R.string.dial_promo_session_invalid))
                    mViewModel.getDialPromoInfo(id, mac)
                    mViewModel.getDialDescById(id, mac)
                    return@dialPay
                }
                val dialog = PayFailDialog(getContext()) {
                    Navigator.start(getContext(), "/userPage/order")
                }
                dialog.show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAEvent(event: DialEvent) {
        // Events that arrive before the dial model is loaded are dropped. The later non-null
        // assertions depend on this guard.
        if (dialModel == null) return
        when (event.type) {
            0 -> {
                LogUtils.i(TAG, "开始安装表盘")
                setProgress(getString(R.string.tip75), 0)
            }
            -1 -> {
                LogUtils.i(TAG, "安装失败")
                // A progress of -1 clears the in-progress state, so refreshBtn shows the normal
                // button again.
                dialModel!!.progress = -1
                refreshBtn()
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_FAIL, dialModel!!.id.toString())
            }
            1 -> {
                setProgress(getString(R.string.tip75), event.progress)
            }
            2 -> {
                LogUtils.i(TAG, "安装成功")
                dialModel!!.progress = -1
                dialModel!!.isStep = 1
                setResult(RESULT_OK)
                refreshBtn()
                //同步表盘
                mViewModel.uploadCloud(2, dialModel!!)
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_INSTALL_DIAL)
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_SUCCESS, dialModel!!.id.toString())
                if (shouldTrackLadderInstall()) {
                    val pending = ladderPending
                    DialLadderTracker.exposure(
                        "ladder_dial_install_success",
                        mapOf(
                            "level" to (pending?.level ?: mViewModel.dialPromoLiveData.value?.keepLevel),
                            "dial_id" to dialModel!!.id,
                            "order_id" to pending?.orderId
                        )
                    )
                    // The pending record is cleared only when it belongs to this dial, so a record
                    // for another dial is kept.
                    if (pending != null && pending.dialId == dialModel!!.id) {
                        ladderPending = null
                    }
                }
                mViewModel.getDialPromoNext(id, mac)
            }
        }
        // The install exposure is posted once per activity instance, on the first event of any
        // type, including unhandled types.
        if (!hasReport) {
            hasReport = true
            val extendJson = GsonFactory.getSingletonGson().toJson(
                DialDetailExtendInfo(
                    dialId = dialModel!!.id.toString(),
                    from = from,
                    invokeType = watchConnectStatus,
                    launchId = BuryPointManager.getLaunchId(),
                    sessionId = BuryPointManager.getSessionId()
                )
            )

            BuryPointManager.postEvent(
                action = "exposure",
                event = "deviceModule_watch_home_classify_watchdetail_install_exposure",
                page = "deviceModule_watch_home_classify_watchdetail",
                actionSrc = BuryPointManager.getSourcePageId(),
                generateTime = System.currentTimeMillis(),
                extend = extendJson,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        refreshBtn()
    }

    private fun checkLocationPermissions(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        for (permission in permissions) {
            // Both fine and coarse location must be granted. One missing permission returns false.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // The loading dialog is dismissed on pause so it does not stay on screen after the page
        // leaves the foreground.
        LoadingDialog.dismissLoading()
    }

    override fun onBackPressed() {
        // Back is blocked while either this page or the transfer service reports an install in
        // progress.
        if (!isInstalling && !ServiceManager.getTransferService().isInstalling){
            super.onBackPressed()
            return
        }
        ToastUtils.showToast(getString(R.string.tip_installing_dial))
    }

    override fun onDestroy() {
        // The banner is released before super.onDestroy, while the binding is still usable.
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroy()

        closePromoNextDialog()
        EventBus.getDefault().unregister(this)
        EventMgr.getStartInstall().unsubscribe(this)
        EventMgr.getRedemptionCode().unsubscribe(this)
        EventMgr.getPaypalPayment().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mListener)

        if (DeviceDao.isSupport(123)){
            DialUtil.getInstance().unRegisterLocalBroadCastReceiver(this)
        }

        DialUtil.getInstance().setStart()

        exposedRecommendPositions.clear()

        mLocationManager.destroyLocation()

    }

    private fun getBlindBoxFileUrl(dialId: Int): String? {
        // Any exception while reading preferences returns null.
        return try {
            val ctx = this
            val sp = ctx.getSharedPreferences("blind_box", MODE_PRIVATE)
            val entry = sp.getString("owned_fileurls", "") ?: ""
            // Entries are stored as "id=url" pairs joined by "|". For example, "7=a|9=b=c" gives
            // "b=c" for dialId 9, because limit 2 keeps any "=" inside the url. An empty entry
            // yields no pair of size 2, so the result is null.
            entry.split("|").forEach { pair ->
                val kv = pair.split("=", limit = 2)
                if (kv.size == 2 && kv[0] == dialId.toString()) {
                    LogUtils.i(TAG, "blindBox fileUrl found for dialId=$dialId")
                    return@getBlindBoxFileUrl kv[1]
                }
            }
            null
        } catch (_: Exception) { null }
    }

    private fun isDialOwnedByBlindBox(dialId: Int): Boolean {
        // Any exception, including a malformed "owned" JSON, reports the dial as not owned.
        return try {
            val ctx = this
            val sp = ctx.getSharedPreferences("blind_box", MODE_PRIVATE)
            val ownedJsonStr = sp.getString("owned", "{}") ?: "{}"
            // Malformed stored JSON throws and counts as not owned
            JSONObject(ownedJsonStr)
            val ownedDialIds = sp.getString("owned_dialids", "")?: ""
            ownedDialIds.contains(dialId.toString())
                .also { if (it) LogUtils.i(TAG, "dialId=$dialId is owned by blind box") }

        } catch (_: Exception) { false }
    }

    companion object

    /**
     * Holds a paid ladder purchase until the dial's install succeeds.
     */
    private data class LadderPendingTrack(
        val level: Int?,
        val dialId: Int,
        val orderId: String?
    )
}
