/*
 * Shows the details of one pay order, identified by the orderNo intent extra. initData reads that
 * number, and loadData asks the view model for the order. The orderInfoData observer stores the
 * result and renders it. The sync button asks the view model to sync the order. When syncOrderData
 * emits, the platform order id becomes orderNo and the details reload.
 */
package com.tormeria.feature.user.order

import android.view.View

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ActivityOrderdetailsBinding
import com.tormeria.feature.user.viewmodel.NovelOrderViewModel

class NovelOrderDetailsActivity : BaseActivity<NovelOrderViewModel, ActivityOrderdetailsBinding>() {
    /**
     * Starts as the intent extra and is replaced after a sync; loading and syncing both read it
     * and send an empty string when it is null.
     */
    private var orderNo: String? = null
    /**
     * Set only by the orderInfoData observer before showOrderInfo runs.
     */
    private var orderData: BasicResponse.MyPayOrderData? = null

    override fun initData() {
        orderNo = intent.getStringExtra("orderNo")
    }

    override fun initViews() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {
                Navigator.start(context, "com.tormeria.howear.view.app.help.EditHelpActivity")
            }
        })
        mBinding.tvSync.setOnClickListener {
            sync()
        }
    }

    override fun loadData() {
        mViewModel.getPayOrderDetail(orderNo ?: "")
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.orderInfoData.observe(this) {
            orderData = it
            showOrderInfo()
        }
        // After syncing, reload the details using the platform order id
        mViewModel.syncOrderData.observe(this) {
            orderNo = it.platformOrderId
            loadData()
        }
    }

    fun showOrderInfo() {
        mBinding.tvOrderItem.text = orderData?.relationName
        // The sync button is hidden only when payResult equals 1; any other value shows it
        // together with the second status text.
        if (orderData?.payResult == 1) {
            mBinding.tvStatus.text = getString(R.string.tip_21_0519_28)
            mBinding.tvSync.visibility = View.GONE
        } else {
            mBinding.tvStatus.text = getString(R.string.tip_21_0630_liu_1)
            mBinding.tvSync.visibility = View.VISIBLE
        }
        // The currency sign follows CommonUtil.isZh(): a payPrice of 12 shows as "￥ 12" when it
        // returns true, otherwise as "＄ 12".
        if (CommonUtil.isZh()) {
            mBinding.tvAmount.text = String.format("￥ %s", orderData?.payPrice)
        } else {
            mBinding.tvAmount.text = String.format("＄ %s", orderData?.payPrice)
        }
        mBinding.tvOrderNum.text = orderData?.orderNo
        mBinding.tvDate.text = TimeUtils.toTimeString(orderData!!.createTime * 1000, "yyyy-MM-dd HH:mm:ss")
        // Maps payType 1 through 4 to their own strings; any other value, including null, shows
        // the fixed fallback text.
        mBinding.tvMethod.text = when (orderData?.payType) {
            1 -> getString(R.string.tip_21_0628_03)
            2 -> getString(R.string.tip_21_0628_04)
            3 -> getString(R.string.tip_21_0628_05)
            4 -> getString(R.string.tip_21_0628_06)
            else -> "未知"
        }
    }

    private fun sync() {
        mViewModel.syncPayOrder(orderNo ?: "")
    }

}
