/*
 * Sets up the cycling version of the shared sport page by overriding values the base class reads:
 * a tip string that depends on the unit setting, ad and recommendation ids, and a fixed sport
 * type. A page-start event is sent on resume and the matching end event on pause. initViews runs
 * the base setup first and then relabels the two distance titles.
 */
package com.tormeria.howear.view.sport

import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

class CyclingFragment : BaseSportFragment() {

    override val tipText: Int get() {
        // A unit value of 1 selects the plain cumulative-ride tip; any other value selects the
        // mile wording.
        return if (UnitConvertUtils.getUnit() == 1) {
            R.string.sport_cumulative_ride
        } else {
            R.string.sport_cumulative_ride_mile
        }
    }

    override val textAdId get() = "24"
    override val recommendId get() = "14"

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SPORT_CYCLE)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SPORT_CYCLE)
    }

    override fun initViews() {
        super.initViews()
        // These titles are set after super.initViews(), so they replace whatever the base setup
        // put there.
        mBinding.totalDistanceTitle.text = getString(R.string.total_cycle_volume)
        mBinding.thisDistanceTitle.text = getString(R.string.this_month_cycle_volume)
    }

    override val topAdId: Int get() {
        return 21
    }

    override val bottomAdId: Int get() {
        return 26
    }

    override val sportType: Int get() {
        return 258
    }

}
