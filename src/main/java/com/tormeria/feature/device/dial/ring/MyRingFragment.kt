/*
 * Shows the user's own ring list, with neither download nor delete buttons. loadData asks the view
 * model for the list using the fragment's context. Each emitted list replaces the adapter data and
 * then requests the ring the device is currently using. Tapping a row can play it, and tapping its
 * right layout starts the purchase.
 */
package com.tormeria.feature.device.dial.ring

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.FragmentMyRingBinding
import com.tormeria.feature.device.dial.ring.viewModel.MyRingViewModel

class MyRingFragment : BaseRingFragment<MyRingViewModel, FragmentMyRingBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        //初始化适配器
        mAdapter.initConfiguration(false, false)
        mBinding.rvRing.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvRing.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position] as PersonalRingEntity
            // Only rows with layoutType 0 start playback; rows with any other layout type ignore
            // taps.
            if (data.layoutType == 0) {
                startMusicPlay(data)
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.data[position] as PersonalRingEntity
            when (view.id) {
                R.id.right_layout -> {
                    startPurchaseRing(position, data)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getMyRingList(mContext)
    }

    override fun addObserve() {
        super.addObserve()
        // The list is set as it arrives, with no empty-state switch, and the device ring is
        // requested again on every emission.
        mViewModel.myRingLiveData.observe(this) {
            mAdapter.setList(it)
            //请求设备当前正在使用的铃声
            RingMgr.requestDeviceCurrentRing()
        }
    }
}
