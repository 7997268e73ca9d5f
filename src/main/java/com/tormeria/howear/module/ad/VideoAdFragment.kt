/*
 * A fragment tied to a video view model that reads whether it was opened from a feed and hides the
 * ad container each time it resumes or is shown again while visible.
 */
package com.tormeria.howear.module.ad

import android.view.View
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.howear.databinding.FragmentBlackVideoAdBinding

class VideoAdFragment :
    BaseFragment<WKVideoViewModel, FragmentBlackVideoAdBinding>() {
    private var adEntity: NativeAdItemEntity? = null
    private var isAdCollecting = false

    private var isFromFeed = false

    override fun initData() {
        super.initData()
        // With no arguments bundle at all this defaults to true; a bundle lacking the key yields
        // false from getBoolean.
        isFromFeed = arguments?.getBoolean("PARAM_BLACK_VIDEO_AD_FROM") ?: true
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            mBinding.layoutBlackVideoAdContainer.visibility = View.GONE
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 当Fragment重新显示时的操作
        if (!hidden && isVisible) {
            mBinding.layoutBlackVideoAdContainer.visibility = View.GONE
        }
    }

}
