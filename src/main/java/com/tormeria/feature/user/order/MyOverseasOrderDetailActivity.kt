/*
 * Shows the detail of one overseas order, identified by the orderNo intent extra, and lets the
 * user request a status sync for it. The order number read in initData is passed to the view
 * model's detail request in loadData. The resulting orderData is rendered by showOrderInfo, which
 * also wires the sync button. The sync result comes back through synMemberInfo and is reported as
 * a toast.
 */
package com.tormeria.feature.user.order

import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.databinding.ActivityOverseasDialOrderDetailBinding
import com.tormeria.feature.user.viewmodel.OrderOverseasViewModel

class MyOverseasOrderDetailActivity : BaseActivity<OrderOverseasViewModel, ActivityOverseasDialOrderDetailBinding>() {

    /**
     * Starts as the intent extra, or empty when the extra is absent, and is replaced by the order
     * number from each loaded model.
     */
    private var orderNo = ""
    val STATUS_PAY_SUCCESS_DIAL_REISSUE = "2"// 待发行
    val STATUS_PAY_FAIL = "4"// 支付失败
    val STATUS_DIAL_ISSUED = "8"// 已发行
    val STATUS_WAIT_PAY = "1"// 待支付


    override fun initData() {
        orderNo = intent.getStringExtra("orderNo").orEmpty()
    }

    override fun initViews() {
        mBinding!!.mTopBar.setMenuText(StringUtils.getString(R.string.tip_21_0630_liu_2))
        mBinding!!.mTopBar.isShowMenu(true)
        mBinding!!.mTopBar.setCallBack(object :
            MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
            override fun onClickMenu() {
                // The menu, labelled in initViews, opens the help page route.
                Navigator.start(context, "/appPage/help")
            }
        })
        mBinding!!.apply {
            tvSync.text = context.getString(R.string.overseas_order_detail_sync_status)
        }
    }

    override fun loadData() {
        super.loadData()
        // Relies on initData having set orderNo before this request is made.
        mViewModel.getOverseasOrderDetail(orderNo)
    }

    override fun addObserve() {
        super.addObserve()
        // The !! throws if the view model posts a null order.
        mViewModel.orderData.observe(this) { showOrderInfo(it!!) }
        mViewModel.synMemberInfo.observe(this) {
            // Only an exact true counts as success; false and null both show the failure toast.
            if (it == true) {
                ToastUtils.showToast(context.getString(R.string.overseas_order_detail_sync_tip_success))
            } else {
                ToastUtils.showToast(context.getString(R.string.overseas_order_detail_sync_tip_status_failed))
            }
        }
    }

    private fun showOrderInfo(orderModel: MyOrderModel) {
        orderNo = orderModel.orderNo
        mBinding!!.orderName.text = orderModel.orderName
        mBinding!!.orderNumber.text = orderModel.orderNo
        mBinding!!.orderTradeHours.text = DateUtil.toString(
            orderModel.orderTime * 1000,
            "yyyy-MM-dd HH:mm:ss"
        )
        mBinding!!.orderPayPlatform.text = orderModel.orderPayType
        mBinding!!.orderAmount.text = "-" + orderModel.currencySymbol + orderModel.virtualPrice
        // Only the awaiting-issue status makes the sync view visible, and no branch hides it
        // again. An unrecognised status leaves the status text as it was.
        if (orderModel.orderStatus == STATUS_PAY_SUCCESS_DIAL_REISSUE) { // 待发行
            mBinding!!.tvSync.visibility = View.VISIBLE
            mBinding!!.orderStatus.text = context.getString(R.string.order_status_payment_successful)
        } else if (orderModel.orderStatus == STATUS_WAIT_PAY) {// 待支付
            mBinding!!.orderStatus.text = context.getString(R.string.order_status_payment_wait)
        } else if (orderModel.orderStatus == STATUS_DIAL_ISSUED) {// 已发行
            mBinding!!.orderStatus.text = context.getString(R.string.order_status_payment_successful)
        } else if (orderModel.orderStatus == STATUS_PAY_FAIL) {// 支付失败
            mBinding!!.orderStatus.text = context.getString(R.string.order_status_payment_fail)
        }
        // The listener is replaced on each render, so a sync always sends the most recently shown
        // model.
        mBinding!!.tvSync.setOnClickListener {
            mViewModel.synMemberInfo(orderModel)
        }
    }
}
