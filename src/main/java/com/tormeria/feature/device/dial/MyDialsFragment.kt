package com.tormeria.feature.device.dial

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.feature.device.databinding.FragmentMyDialsBinding
import com.tormeria.feature.device.dial.adpater.MyDialDownListAdapter
import com.tormeria.feature.device.dial.adpater.MyDialLBuyListAdapter

/**
 * "My dials", the first page of the "mine" tab: the dials the watch has downloaded, the ones the
 * user bought and the ones free to claim, three rows a line each, as the server lists them for
 * the watch handed in ("deviceModel") or the current one.
 */
class MyDialsFragment : BaseFragment<MyDialsViewModel, FragmentMyDialsBinding>() {
    private var deviceModel: DeviceModel? = null
    private var downloadAdapter: MyDialDownListAdapter? = null
    private var buyAdapter: MyDialLBuyListAdapter? = null
    private var redeemAdapter: MyDialLBuyListAdapter? = null

    override fun initData() {
        try {
            deviceModel = arguments?.getSerializable("deviceModel") as? DeviceModel
        } catch (e: Exception) {
            LogUtils.e(TAG, "initData: ", e)
        }
    }

    override fun initViews() {
        val width = (UIHelper.getWindowWidth(mContext) - UIHelper.dp2px(48f)) / 3
        downloadAdapter = MyDialDownListAdapter(width).also { setUp(mBinding.rvDownload, it) }
        buyAdapter = MyDialLBuyListAdapter(width).also { setUp(mBinding.rvBuy, it) }
        redeemAdapter = MyDialLBuyListAdapter(width).also { setUp(mBinding.rvRedeem, it) }
    }

    private fun setUp(recyclerView: RecyclerView, adapter: BaseAdapter<DialModel, *>) {
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.adapter = adapter
    }

    override fun addObserve() {
        mViewModel.downloadData.observe(this) { downloadAdapter?.setList(it) }
        mViewModel.buyData.observe(this) { buyAdapter?.setList(it) }
        mViewModel.redeemNowData.observe(this) { redeemAdapter?.setList(it) }
    }

    override fun loadData() {
        mViewModel.getDownloadList(deviceModel)
        mViewModel.getBuyList(deviceModel)
        mViewModel.getRedeemNow(deviceModel)
    }
}
