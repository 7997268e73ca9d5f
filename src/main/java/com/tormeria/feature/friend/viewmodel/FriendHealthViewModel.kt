/*
 * Holds friend detail logic. updateSingle sends a remark update and publishes the server's reply
 * string. distanceKMFormat turns a distance in metres into display text whose unit follows the
 * user's unit setting.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.UnitConversion
import com.tormeria.feature.friend.R
import java.math.BigDecimal

class FriendHealthViewModel : BaseViewModel() {


    val updateSingleData = MutableLiveData<String>()

    fun updateSingle(friendUserID: Long, remark: String) {
        launchOnlyResult(
            block = {
                val req = BasicRequest.UpdateSingleReq(friendUserID, 0, remark = remark)
                RetrofitManager.getInstance().apiFriend.updateSingle(req)
            },
            success = {
                updateSingleData.value = it
            }
        )
    }

    fun distanceKMFormat(distance: Float): String {
        // A unit of 1 selects metric output; any other value falls through to feet and miles.
        val unit = UserDao.getUser().unit
        if (unit == 1) {
            // 1000 itself stays in the small unit. For example, 800 gives "800" plus
            // R.string.sport_mi, while 2500 becomes 2500/1000 = 2.5, formatted with no decimals,
            // plus R.string.unit_gongli.
            if (distance <= 1000) {
                return NumberUtils.format(distance, 0) + Utils.getApp().getString(R.string.sport_mi)
            } else {
                return NumberUtils.format(
                    distance / 1000,
                    0
                ) + Utils.getApp().getString(R.string.unit_gongli)
            }
        }
        return if (distance <= 1000) {

            // Building the BigDecimal from the float's string keeps its short decimal form rather
            // than the exact binary value. intValueExact throws ArithmeticException if the
            // converted result still has a fraction or exceeds the Int range.
            UnitConversion.conversion(
                BigDecimal(distance.toString()),
                UnitConversion.UnitsEnum.LG_M,
                UnitConversion.UnitsEnum.LG_FOOT,
                0
            ).intValueExact().toString() + Utils.getApp().getString(R.string.ft)
        } else {
            UnitConversion.conversion(
                BigDecimal(distance.toString()),
                UnitConversion.UnitsEnum.LG_M,
                UnitConversion.UnitsEnum.LG_MILES,
                0
            ).intValueExact().toString() + Utils.getApp().getString(R.string.mile)
        }
    }
}
