package com.tormeria.feature.device.dial

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialLikeExtendInfo
import com.tormeria.common.burypoint.DialNewDetailExposureInfo
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.dial.DialPromoNextDial
import com.tormeria.common.network.entity.device.dial.DialPromoNextModel
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayFailDialog
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BUY_DIAL
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.dial.adpater.DialRecommendAdapter
import com.tormeria.feature.device.dial.adpater.expandRecommendGridHeight
import com.tormeria.feature.device.dialog.DialBuySuccessDialog
import com.tormeria.feature.device.dialog.DialPromoNextDialog
import com.tormeria.feature.device.viewModel.DialMarketViewModel

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {

    private var id: String? = null
    private var mac: String? = null
    private var dialModel: DialModel? = null
    private var isShowPoint = false
    private var isExposurePoint = false
    private var isInstalling = false
    private var promoNextDialog: DialPromoNextDialog? = null

    private var from: Int = 2

    private val exposedRecommendPositions = mutableSetOf<Int>()

    // 手表连接状态
    private var watchConnectStatus: Int = 1

    private val launch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** 梯度弹窗：跳过时挂上截断条，选择表盘时切换并打开支付 */
    private fun showPromoNextDialog(model: DialPromoNextModel?) {
        // Returning here leaves the next-dial event unconsumed.
        if (model == null || model.dials.isNullOrEmpty()) return
        if (ActivityUtils.isDestroy(this)) return
        // 消费掉该事件
        mViewModel.getDialPromoNextLiveData().value = null
        // Dismiss any earlier instance so two ladder dialogs are never stacked.
        promoNextDialog?.dismiss()
        val activity = this
        promoNextDialog = DialPromoNextDialog(
            context,
            model,
            {
                // The dialog closes itself on skip, so only the reference is cleared.
                promoNextDialog = null
                DialLadderTracker.click(
                    "ladder_skip_click",
                    mapOf("level" to model.currentStep, "session_id" to model.sessionId)
                )
                // 档位一致时复用详情页已拿到的 keepTitle
                val keepTitle =
                    (mViewModel.getDialPromoLiveData().value)?.takeIf { it.keepLevel == model.currentStep }
                        ?.keepTitle
                showKeepBar(
                    model.currentStep,
                    model.stepLabels?.getOrNull(model.currentStep - 1),
                    keepTitle
                )
            },
            onNextDial@{ dial ->
                if (ServiceManager.getTransferService().isInstalling()) return@onNextDial
                val o = dial.origin
                DialLadderTracker.click(
                    "ladder_buy_click",
                    mapOf(
                        "level" to model.currentStep,
                        "dial_id" to dial.id,
                        "price" to o?.ladderPrice,
                        "original_price" to (o?.originalPrice ?: o?.price)
                    )
                )
                // 先关梯度弹窗，切换到该表盘详情，再于现页打开支付弹窗
                closePromoNextDialog()
                switchToDial(dial.id)
                showLadderPayDialog(dial)
            }
        )
        promoNextDialog?.show()
        DialLadderTracker.exposure(
            "ladder_popup_exposure",
            mapOf("level" to model.currentStep, "session_id" to model.sessionId)
        )
    }

    /** 梯度表盘的支付弹窗 */
    private fun showLadderPayDialog(dial: DialPromoNextDial) {
        // Without origin data there is nothing to pay for, so no pay dialog opens.
        val o = dial.origin ?: return
        PayTypeDialog(context, o, object : PayTypeDialog.OnPayTypeDialogCallBack {
            override fun aliPay(dialModel: DialModel) = ladderPay(PayWayEnum.ALI, dialModel)
            override fun weChatPay(dialModel: DialModel) = ladderPay(PayWayEnum.WECAHT, dialModel)
            override fun paypal(dialModel: DialModel) = ladderPay(PayWayEnum.PAYPAL, dialModel)
            override fun stripePay(dialModel: DialModel) = ladderPay(PayWayEnum.STRIPE, dialModel)
            override fun redemptionCode(dialModel: DialModel) {
                // The launcher callback is empty, so the redemption screen's result is not handled
                // here.
                launch.launch(Intent().apply {
                    setClassName(context, "com.tormeria.feature.user.exchangeCode.DialExchangeActivity")
                    putExtra("exchange_type", 1)
                    putExtra("dialId", dialModel.id)
                })
            }
        }).show()
        val level = o.ladderLevel ?: (mViewModel.getDialPromoLiveData().value)?.keepLevel
        DialLadderTracker.exposure(
            "ladder_pay_layer_show",
            mapOf("level" to level, "dial_id" to o.id, "price" to o.ladderPrice)
        )
    }

    /** 复用 DialPayTracker 的支付方式映射 */
    private fun payMethodName(payWayEnum: PayWayEnum): String = DialPayTracker.payMethodName(payWayEnum)

    private fun ladderPay(payWayEnum: PayWayEnum, buyDial: DialModel) {
        // A dial without its own ladderLevel falls back to the keep level of the current promo
        // info, which may also be null.
        val level = buyDial.ladderLevel ?: (mViewModel.getDialPromoLiveData().value)?.keepLevel
        DialLadderTracker.click(
            "ladder_pay_confirm",
            mapOf(
                "level" to level, "dial_id" to buyDial.id, "price" to buyDial.ladderPrice,
                "pay_method" to payMethodName(payWayEnum)
            )
        )
        LoadingDialog.showLoading(context)
        // 附加参数：入口来源 + APP 与表的连接状态
        val curInfo = JsonObject().apply {
            addProperty("from", from)
            addProperty("connectionStatus", watchConnectStatus)
        }
        ServiceManager.getPayService().dialPay(
            this,
            buyDial.id,
            payWayEnum,
            curInfo.toString(),
            1
        ) { result ->
            LoadingDialog.dismissLoading()
            // An empty order id from the pay result is reported as null, never as an empty string.
            val orderId = result.data?.takeIf { it.isNotEmpty() }
            DialLadderTracker.click(
                "ladder_pay_result",
                mapOf(
                    "level" to level, "dial_id" to buyDial.id, "order_id" to orderId,
                    "result" to mapPayResult(result), "price" to buyDial.ladderPrice,
                    "pay_method" to payMethodName(payWayEnum)
                )
            )
            // 复用普通购买的支付结果埋点
            DialPayTracker.payResult(
                buyDial.id, from, watchConnectStatus, payWayEnum, result,
                buyDial.ladderPrice, "ladder"
            )
            // Both tracking events above are sent even if the page is gone; only the UI steps
            // below are skipped once the activity is destroyed.
            if (ActivityUtils.isDestroy(this)) return@dialPay
            if (result.isSuccess) {
                // Tells the caller that a purchase happened on this page.
                setResult(Activity.RESULT_OK)
                // This is recorded before the success dialog, so it does not wait for the user to
                // confirm.
                markLadderPending(level, buyDial.id, orderId)
                // 确认后切换到已购表盘
                showBuySuccessDialog(buyDial.id, orderId, level) { switchToDial(buyDial.id) }
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_PAY_SUCCESS, buyDial.price.toString())
                ServiceManager.getApService().completeTask(AP_TASK_FIRST_BUY_DIAL)
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_BUY_DIAL)
            } else if (result.code == 60003) {
                // 会话失效：提示、关闭梯度弹窗并刷新详情
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.dial_promo_session_invalid))
                closePromoNextDialog()
                // These reloads use the current id, which onNextDial has already switched to the
                // ladder dial.
                mViewModel.getDialPromoInfo(id, mac)
                mViewModel.getDialDescById(id, mac)
                mViewModel.getDialPromoNext(id, mac)
            } else {
                PayFailDialog(context) {
                    Navigator.start(context, "/userPage/order")
                }.show()
            }
        }
    }

    /** 购买成功弹窗：传入 trackDialId 时打展示/确认埋点，确认后执行 onConfirm */
    private fun showBuySuccessDialog(
        trackDialId: Int? = null, orderId: String? = null, level: Int? = null, onConfirm: (() -> Unit)? = null
    ) {
        // 页面已销毁时不弹窗，直接执行回调
        if (ActivityUtils.isDestroy(this)) {
            // Without a dialog there is nothing to confirm, so the follow-up runs here and is not
            // lost.
            onConfirm?.invoke()
            return
        }
        val resolvedLevel = level ?: (mViewModel.getDialPromoLiveData().value)?.keepLevel
        // With no trackDialId this is a plain success dialog and no ladder events are sent.
        if (trackDialId != null) {
            DialLadderTracker.exposure(
                "ladder_buy_success_show",
                mapOf("level" to resolvedLevel, "dial_id" to trackDialId, "order_id" to orderId)
            )
        }
        DialBuySuccessDialog(context) {
            if (trackDialId != null) {
                DialLadderTracker.click(
                    "ladder_buy_success_confirm",
                    mapOf("level" to resolvedLevel, "dial_id" to trackDialId, "order_id" to orderId)
                )
            }
            onConfirm?.invoke()
        }.show()
    }

    /**
     * Clearing the field makes later calls no-ops until a new dialog is shown.
     */
    private fun closePromoNextDialog() {
        promoNextDialog?.dismiss()
        promoNextDialog = null
    }

    /** 切换到指定表盘并重新加载详情 */
    private fun switchToDial(dialId: Int) {
        // Both flags are reset so the exposure events fire again for the new dial.
        id = dialId.toString()
        isShowPoint = false
        isExposurePoint = false
        loadData()
        checkWatchDialMatch()
    }

    private fun showRecommendDial(data: List<DialRecommendedModel>) {
        if (CollectionUtils.isEmpty(data)){
            mBinding.tvGuessLike.visibility = View.GONE
            mBinding.rvDial.visibility = View.GONE
            return
        }
        mBinding.tvGuessLike.visibility = View.VISIBLE
        mBinding.rvDial.visibility = View.VISIBLE
        // 清空之前记录的曝光位置
        exposedRecommendPositions.clear()

        val adapter = DialRecommendAdapter(data.toMutableList())
        // The recommendation grid has three columns.
        val layoutManager = GridLayoutManager(context, 3)
        mBinding.rvDial.layoutManager = layoutManager
        mBinding.rvDial.adapter = adapter
        // 按条目数撑开网格高度
        mBinding.rvDial.expandRecommendGridHeight(data.size)

        val activity = this
        // 设置滚动监听器
        activity.setupScrollListener(adapter, layoutManager)
        adapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val model = adapter.data[position]
            // Same reset as switchToDial: new id, cleared flags, then reload and match check.
            activity.id = model.id.toString()
            activity.isShowPoint = false
            activity.isExposurePoint = false
            loadData()
            checkWatchDialMatch()

            // 猜你喜欢点击事件
            val dialLikeExtendInfo = DialLikeExtendInfo(model.id.toString(), position + 1, from, watchConnectStatus, BuryPointManager.getLaunchId(), BuryPointManager.getSessionId())
            BuryPointManager.postEvent(
                "click",
                "deviceModule_watch_home_classify_watchdetail_like_click",
                "deviceModule_watch_home_classify_watchdetail", BuryPointManager.getSourcePageId(), System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(dialLikeExtendInfo)
            )
            //表盘详情新的曝光
            val dialMarket = DialNewDetailExposureInfo(activity.id.toString(), from, watchConnectStatus, BuryPointManager.getLaunchId(), BuryPointManager.getSessionId())
            BuryPointManager.postEvent(
                "exposure",
                "deviceModule_watch_home_classify_watchdetail_exposure_new",
                "deviceModule_watch_home_classify_watchdetail", BuryPointManager.getSourcePageId(), System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(dialMarket)
            )
        }
    }

}
