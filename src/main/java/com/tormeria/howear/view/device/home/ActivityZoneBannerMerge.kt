/*
 * Builds the activity-zone banner list and opens the blind box page. merge puts a locally built
 * blind box banner ahead of the server banners when an A/B flag is on. openBlindBoxH5 opens
 * BlindBoxWebActivity only when BlindBoxConfigHelper reports the device ready.
 */
package com.tormeria.howear.view.device.home

import android.content.Context
import android.content.Intent
import android.util.Log
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.feature.device.dial.BlindBoxConfigHelper
import com.tormeria.feature.device.dial.BlindBoxWebActivity

object ActivityZoneBannerMerge {
    /**
     * This id is given to the local banner after it is built, so callers can pick that banner out
     * by comparing against this constant.
     */
    const val BLIND_BOX_AD_ID = -999

    @JvmStatic
    fun merge(serverList: List<BannerAdModel>?): List<BannerAdModel> {
        val merged = mutableListOf<BannerAdModel>()
        // The flag defaults to false, so the local banner is left out when no value is available.
        val blindOn = NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/blindbox", false)
        Log.i("StrongStrong", "blindOn = $blindOn")
        if (blindOn) {
            merged.add(
                BannerAdModel(
                    businessType = 0,
                    coverFile = "blind_box_local",
                    jumpData = OptsJumpModel(jumpMode = -1, source = "", code = ""),
                    title = "表盘盲盒"
                ).apply {
                    id = BLIND_BOX_AD_ID
                }
            )
        }
        // With a null or empty server list, the result is just the local banner, or an empty list
        // when the flag is off.
        if (!serverList.isNullOrEmpty()) {
            merged.addAll(serverList)
        }
        return merged
    }

    @JvmStatic
    fun openBlindBoxH5(context: Context) {
        // When the device is not ready, the method returns without starting anything.
        if (!BlindBoxConfigHelper.isDeviceReady()) {
            return
        }
        context.startActivity(Intent(context, BlindBoxWebActivity::class.java))
    }
}
