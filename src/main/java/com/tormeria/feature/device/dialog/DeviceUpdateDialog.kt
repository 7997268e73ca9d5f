/*
 * Offers a device update for the given mac and, when accepted, navigates to the update page with a
 * flag saying whether cancelling was allowed. Non-forced updates always reveal the cancel button.
 * Forced ones (model.forced == 1) reveal it only once checkShow finds the dialog already built
 * twice that day, using a counter kept in CacheManager. initViews runs checkShow, which also bumps
 * that counter, and onStart lays the window along the bottom edge.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import com.google.gson.Gson
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.DialogUpbledeviceBinding
import kotlin.Pair

class DeviceUpdateDialog(context: Context, val mac: String, val model: DeviceUpdataModel) :
    BaseDialog<DialogUpbledeviceBinding>(context, R.style.BaseDialog) {

    private val TAG = "DeviceUpdateDialog"
    private val CACHE_KEY = "DEVICE_UPDATE_SHOW_COUNT"

    override fun initViews() {
        super.initViews()
        // The back key cannot dismiss it, so only the two buttons close it.
        setCancelable(false)

        mBinding.btnUpdate.setOnClickListener {
            // isForced is true exactly when the cancel button is gone, so it mirrors what
            // checkShow decided in initViews.
            val bundle: Bundle = bundleOf("isForced" to (mBinding.btnCancel.isGone), "mac" to mac)
            Navigator.start(context, "/devicePage/update", bundle)
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        if (checkShow()) {
            mBinding.btnCancel.visibility = android.view.View.VISIBLE
        }
    }


    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun show() {
        if (!ActivityUtils.assertValidRequest(context)) {
            return
        }
        super.show()
    }

    private fun checkShow(): Boolean {
        // Only apply restriction for forced updates (model.forced == 1)
        if (model.forced != 1) {
            return true
        }

        // Check cache for forced update dialog display count
        val cacheJson = CacheManager.getString(CACHE_KEY)
        LogUtils.i(TAG, "checkShow: $cacheJson")
        val todayStart = DateUtil.getDayStartTime()

        // Trace for one day: the first forced build saves (today, 1) and returns false, and the
        // second saves (today, 2). The third finds 2 and returns true without writing. A stored
        // date from an earlier day resets the count to 0.
        var todayCount = 0
        if (!cacheJson.isNullOrEmpty()) {
            // Gson rebuilds the untyped Pair with Number values, hence the casts through Number
            // below.
            val pair = Gson().fromJson(cacheJson, Pair::class.java)
            val lastDate = (pair.first as Number).toLong()
            val count = (pair.second as Number).toInt()
            todayCount = if (todayStart == lastDate) count else 0
            // If already shown 2 times today, return true
            if (todayStart == lastDate && todayCount >= 2) {
                return true
            }
        }

        // Increment count and save
        val newCount = todayCount + 1
        CacheManager.saveString(CACHE_KEY, Gson().toJson(Pair(todayStart, newCount)))

        return false
    }

}
