/*
 * Sets up the outdoor-run version of the shared sport page, sharing the run tip and titles with
 * the indoor variant but using its own sport type, ad ids and analytics page. onResume and onPause
 * wrap the visible period in page-start and page-end events. initViews must call the base setup
 * before relabeling, because the binding's title views are filled by the base class first.
 */
package com.tormeria.howear.view.sport

import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

/**
 * 室外运动
 */
class RunFragment : BaseSportFragment() {

    /**
     * Backs sportType and is never reassigned here, so the value stays fixed for the fragment's
     * life.
     */
    private var type = 256

    override val sportType: Int get() {
        return type
    }

    override val tipText: Int get() {
        // A unit value of 1 gives the plain run tip, and any other value gives the mile wording.
        return if (UnitConvertUtils.getUnit() == 1) {
            R.string.sport_cumulative_run
        } else {
            R.string.sport_cumulative_run_mile
        }
    }

    override val textAdId get() = "23"

    override val recommendId get() = "13"

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SPORT_OUTDOOR_RUN)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SPORT_OUTDOOR_RUN)
    }

    override fun initViews() {
        super.initViews()
        mBinding.totalDistanceTitle.text = getString(R.string.total_run_volume)
        mBinding.thisDistanceTitle.text = getString(R.string.this_month_run_volume)
    }

    override val topAdId: Int get() {
        return 22
    }

    override val bottomAdId: Int get() {
        return 25
    }

}
