/*
 * Shows the details of one purchase order and picks which view-model request to make from the
 * order type in the launching intent. initData copies the intent extras into fields, and loadData
 * relies on them to choose the detail request. The observers set up in addObserve then fill the
 * same views, through showAIOrderInfo for AI VIP orders and showOrderInfo for all others. Both
 * store the order number that sync later sends, and a posted payment result triggers a fresh load.
 */
package com.tormeria.feature.user.order

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.network.entity.user.AIVipOrder
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.databinding.ActivityOrderdetailsBinding
import com.tormeria.feature.user.viewmodel.OrderViewModel

class OrderDetailsActivity : BaseActivity<OrderViewModel, ActivityOrderdetailsBinding>() {

    /**
     * Missing extras default to 0, and type 0 matches no OrderType, so loadData and sync both fall
     * through to their else branches.
     */
    private var orderId: Long = 0
    private var orderType: Int = 0

    /**
     * Set only when loaded order data is shown, so sync sends an empty string if it runs before
     * any detail has arrived.
     */
    private var orderNo = ""
    /**
     * Used only to request AI VIP details, which are looked up by this number rather than by
     * orderId.
     */
    private var aiOrderNo = ""

    override fun initData() {

        orderId = intent.getLongExtra("orderId", 0)
        orderType = intent.getIntExtra("orderType", 0)
        aiOrderNo = intent.getStringExtra("orderNo") ?: ""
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

        mBinding.tvSync.setOnClickListener {
            sync()
        }
    }

    override fun loadData() {
        super.loadData()
        // Every type without its own branch, DIAL included, goes through getOrderDetail with the
        // type passed along.
        if (orderType == OrderType.WALL_PAPER.type){
            mViewModel.getRingOrderDetail(orderId)
        }else if (orderType == OrderType.WARNING.type){
            mViewModel.getMenuOrderDetail(orderId)
        }else if (orderType == OrderType.AI_VIP.type){
            mViewModel.getAIVipOrderDetail(aiOrderNo)
        }else{
            mViewModel.getOrderDetail(orderId, orderType)
        }
    }

    override fun addObserve() {
        super.addObserve()

        // A result without an order number is ignored, and the views keep their previous contents.
        mViewModel.orderData.observe(this, Observer { orderModel ->
            if (orderModel?.orderNo != null) {
                showOrderInfo(orderModel)
            }
        })

        mViewModel.aiVipOrderDetail.observe(this, Observer { orderModel ->
            showAIOrderInfo(orderModel!!)
        })

        // The reload refreshes the status, so the sync button hides once the order reports status
        // "1".
        mViewModel.payResultData.observe(this, Observer {
            // 支付结果更新后重新加载订单信息
            loadData()
        })
    }

    private fun showAIOrderInfo(orderModel: AIVipOrder) {
        orderModel.run {
            this@OrderDetailsActivity.orderNo = this.orderNo
            mBinding.tvOrderItem.text = this.orderName
            if (this.orderStatus == 2 || this.orderStatus == 8){
                mBinding.tvStatus.text = StringUtils.getString(R.string.tip_21_0519_28)
            }else{
                mBinding.tvStatus.text = StringUtils.getString(R.string.no_to_complete)
            }
            mBinding.tvAmount.text = String.format("＄ %s", this.orderPrice)

            mBinding.tvOrderNum.text = this.orderNo
            mBinding.tvDate.text = this.orderTime

            // Pay types other than 1 to 3 leave tvMethod unchanged.
            when (this.payType) {
                1 -> mBinding.tvMethod.text = StringUtils.getString(R.string.tip_21_0628_03)
                2 -> mBinding.tvMethod.text = StringUtils.getString(R.string.tip_21_0628_04)
                3 -> mBinding.tvMethod.text = StringUtils.getString(R.string.tip_21_0628_05)
            }
        }
        // The sync button is always hidden here, which matches the empty AI VIP branch in sync.
        mBinding.tvSync.visibility = View.GONE
    }

    private fun showOrderInfo(orderModel: MyOrderModel) {
        // An empty number does not overwrite a stored one, so sync keeps using the last non-empty
        // value.
        if (orderModel.orderNo.isNotEmpty()) {
            orderNo = orderModel.orderNo
        }
        mBinding.tvOrderItem.text = orderModel.orderName
        // Only status "1" shows the second label and hides sync, while null, empty or any other
        // value reveals the sync button.
        if (TextUtils.isEmpty(orderModel.orderStatus) || orderModel.orderStatus != "1") {
            mBinding.tvStatus.text = StringUtils.getString(R.string.tip_21_0630_liu_1)
            mBinding.tvSync.visibility = View.VISIBLE
        } else {
            mBinding.tvStatus.text = StringUtils.getString(R.string.tip_21_0519_28)
            mBinding.tvSync.visibility = View.GONE
        }
        mBinding.tvAmount.text = String.format("＄ %s", orderModel.androidOrderPrice)

        mBinding.tvOrderNum.text = orderModel.orderNo
        // The stored time is multiplied by 1000 before formatting, so 1700000000 is passed on as
        // 1700000000000.
        mBinding.tvDate.text = DateUtil.toString(orderModel.orderTime * 1000, "yyyy-MM-dd HH:mm:ss")

        when (orderModel.orderPayType) {
            "1" -> mBinding.tvMethod.text = StringUtils.getString(R.string.tip_21_0628_03)
            "2" -> mBinding.tvMethod.text = StringUtils.getString(R.string.tip_21_0628_04)
            "3" -> mBinding.tvMethod.text = StringUtils.getString(R.string.tip_21_0628_05)
            "4" -> mBinding.tvMethod.text = StringUtils.getString(R.string.tip_21_0628_06)
        }
    }

    private fun sync() {
        // Sync routing differs from loadData: DIAL uses syncVipOrder, and unlisted types such as
        // WEAR_FIT_VIP or 0 use syncDialPay.
        if (orderType == OrderType.DIAL.type){
            mViewModel.syncVipOrder(orderNo)
        }else if (orderType == OrderType.WARNING.type){
            mViewModel.syncMenuPay(orderNo)
        }else if (orderType == OrderType.WALL_PAPER.type){
            mViewModel.syncRingPay(orderNo)
        }else if (orderType == OrderType.AI_VIP.type){
            // AI VIP 订单不需要同步
        }else{
            mViewModel.syncDialPay(orderNo)
        }
    }

}
