/*
 * Shows the details of one overseas dial order and lets the user request a sync of its dial
 * status. The order number and type come from intent extras, and loadData passes them to
 * DialOverseasViewModel. The orderData observer renders the result through showOrderInfo. In the
 * title bar, back closes the screen and the menu opens the help page. A tap on tvSync hands the
 * shown order back to the view model, and the synDialInfo observer reports the outcome in a toast.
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
import com.tormeria.feature.user.viewmodel.DialOverseasViewModel

class DialOverseasOrderDetailActivity : BaseActivity<DialOverseasViewModel, ActivityOverseasDialOrderDetailBinding>() {

    /**
     * Starts as the intent extra, or empty if it is absent, and is replaced by the server's order
     * number each time an order is shown.
     */
    private var orderNo: String = ""
    private var orderType: Int = 0

    /**
     * Status codes compared as strings against MyOrderModel.orderStatus; codes 2 and 8 both
     * display as payment successful.
     */
    val STATUS_PAY_SUCCESS_DIAL_REISSUE ="2"
    val STATUS_PAY_FAIL ="4"
    val STATUS_DIAL_ISSUED = "8"
    val STATUS_WAIT_PAY = "1"
    override fun initData() {
        orderNo = intent.getStringExtra("orderNo") ?: ""
        orderType = intent.getIntExtra("orderType", 0)
    }

    override fun initViews() {
        mBinding.mTopBar.setMenuText(StringUtils.getString(R.string.tip_21_0630_liu_2))
        mBinding.mTopBar.isShowMenu(true)
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                Navigator.start(context, "/appPage/help")
            }
        })
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getOverseasDialOrderDetail(orderNo, orderType)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.orderData.observe(this) {
            showOrderInfo(it)
        }
        mViewModel.synDialInfo.observe(this) {
            // Only an exact true counts as success; false or null shows the failure toast.
            if (it == true) {
                ToastUtils.showToast(context.getString(R.string.order_detail_sync_tip_dial_status_success))
            } else {
                ToastUtils.showToast(context.getString(R.string.order_detail_sync_tip_dial_status_failed))
            }
        }
    }

    private fun showOrderInfo(orderModel: MyOrderModel) {
        orderNo = orderModel.orderNo
        mBinding.orderName.text = orderModel.orderName
        mBinding.orderNumber.text = orderModel.orderNo
        // orderTime is multiplied by 1000 before formatting, treating it as seconds, e.g. 60
        // becomes 60000.
        mBinding.orderTradeHours.text = DateUtil.toString(orderModel.orderTime * 1000, "yyyy-MM-dd HH:mm:ss")
        mBinding.orderPayPlatform.text = orderModel.orderPayType
        // Shown as a debit, e.g. symbol "$" and price "9.9" produce "-$9.9".
        mBinding.orderAmount.text = "-" + orderModel.currencySymbol +orderModel.virtualPrice
        // A status outside these four codes leaves the status text unchanged, and only code 2
        // makes tvSync visible; nothing here hides it again.
        when(orderModel.orderStatus){
            STATUS_PAY_SUCCESS_DIAL_REISSUE -> {
                mBinding.tvSync.visibility = View.VISIBLE
                mBinding.orderStatus.text= context.getString(R.string.order_status_payment_successful)
                }//支付成功
            STATUS_WAIT_PAY -> {
                mBinding.orderStatus.text=context.getString(R.string.order_status_payment_wait)
            }//等待支付
            STATUS_DIAL_ISSUED -> {mBinding.orderStatus.text= context.getString(R.string.order_status_payment_successful)}//表盘已下发
            STATUS_PAY_FAIL -> {mBinding.orderStatus.text=context.getString(R.string.order_status_payment_fail)}


        }


        // Re-registered on every render, so a tap syncs the order that was shown most recently.
        mBinding.tvSync.setOnClickListener {
            mViewModel.synDialInfo(orderModel)
        }
    }
}
