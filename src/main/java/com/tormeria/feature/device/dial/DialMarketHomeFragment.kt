/*
 * Loads the market's dial groups through DialMarketViewModel and hands them to an adapter that
 * updates by diff. A skeleton covers the list while it loads. initViews shows the skeleton and
 * schedules its timeout, loadData requests the list, and the observer hides the skeleton when the
 * data arrives.
 */
package com.tormeria.feature.device.dial

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.feature.device.adapter.dial.MarketTypeDialListV2Adapter
import com.tormeria.feature.device.databinding.FragmentDialMarketHomeBinding
import com.tormeria.feature.device.viewModel.DialMarketViewModel

/**
 * The skeleton is hidden after this delay even if no data has arrived.
 */
private const val SKELETON_TIMEOUT_MS = 1200L

/**
 * One fade leg: with REVERSE repeat the alpha goes 1 → 0.4 in 700 ms and back in another 700 ms,
 * so a full breath takes 1400 ms.
 */
private const val SKELETON_BREATH_DURATION_MS = 700L

/**
 * The home tab of the dial market: the market's dial groups as the server lists them for the
 * watch handed in ("deviceModel") or the current one. The skeleton breathes until the list comes,
 * or at most [SKELETON_TIMEOUT_MS]; the search bar opens the dial search.
 */
class DialMarketHomeFragment : BaseFragment<DialMarketViewModel, FragmentDialMarketHomeBinding>() {
    private var deviceModel: DeviceModel? = null
    private var from: Int = 2
    private val groupAdapter = MarketTypeDialListV2Adapter(mutableListOf())
    /**
     * The same Runnable is posted and removed, so removeCallbacks can cancel the pending timeout.
     */
    private val hideSkeleton = Runnable { showSkeleton(false) }

    override fun initData() {
        from = arguments?.getInt("from", 2) ?: 2
        try {
            // A missing or wrongly typed argument leaves deviceModel null, and the view model then
            // loads the list for the current watch.
            deviceModel = arguments?.getSerializable("deviceModel") as? DeviceModel
        } catch (e: Exception) {
            LogUtils.e(TAG, "initData: ", e)
        }
    }

    override fun initViews() {
        mBinding.rvDial.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvDial.adapter = groupAdapter
        mBinding.llSearchBar.setOnClickListener {
            activity?.let { DialSearchActivity.start(it, "", from, deviceModel) }
        }
        showSkeleton(true)
        mBinding.root.postDelayed(hideSkeleton, SKELETON_TIMEOUT_MS)
    }

    override fun addObserve() {
        mViewModel.dialMarketLiveData.observe(this) {
            showSkeleton(false)
            // A null result is handed to the adapter as an empty list.
            groupAdapter.setDataWithDiff(it.orEmpty())
        }
    }

    override fun loadData() {
        mViewModel.getDialMarketList(deviceModel)
    }

    private fun showSkeleton(show: Boolean) {
        val skeleton = mBinding.skeletonContainer.root
        // Cancels any running property animation on the skeleton before its visibility changes.
        skeleton.animate().cancel()
        skeleton.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            val breath = AlphaAnimation(1f, 0.4f).apply {
                duration = SKELETON_BREATH_DURATION_MS
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            skeleton.startAnimation(breath)
        } else {
            skeleton.clearAnimation()
            // Removing the timeout here means that once data hides the skeleton, the delayed hide
            // never runs later; if the timeout runs first, it removes only itself.
            mBinding.root.removeCallbacks(hideSkeleton)
        }
    }
}
