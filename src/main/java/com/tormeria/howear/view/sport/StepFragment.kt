/*
 * Sets up the walking version of the shared sport page by overriding the tip string, ad and
 * recommendation ids, and the fixed sport type that the base class reads. The walking page-start
 * event is sent on resume and the page-end event on pause. initViews lets the base class build the
 * views and then renames the total and monthly titles to the step wording.
 */
package com.tormeria.howear.view.sport

import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

/**
 * 步行
 */
class StepFragment : BaseSportFragment() {

    override val tipText: Int get() {
        // A unit value of 1 picks the plain walking tip; every other value picks the mile version.
        return if (UnitConvertUtils.getUnit() == 1) {
            R.string.sport_cumulative_walke
        } else {
            R.string.sport_cumulative_walk_mile
        }
    }

    override val textAdId get() = "21"

    override val recommendId get() = "15"

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SPORT_WALK)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SPORT_WALK)
    }

    override fun initViews() {
        super.initViews()
        mBinding.totalDistanceTitle.text = getString(R.string.total_step_volume)
        mBinding.thisDistanceTitle.text = getString(R.string.this_month_step_volume)
    }

    override val topAdId: Int get() {
        return 20
    }

    override val bottomAdId: Int get() {
        return 23
    }

    override val sportType: Int get() {
        return 259
    }

}
