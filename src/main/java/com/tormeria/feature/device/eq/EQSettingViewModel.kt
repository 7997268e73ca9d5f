/*
 * Builds the EQ rows for the settings screen and posts them to eqSettingLiveData. The row whose
 * position matches the value cached for the last device MAC is marked checked.
 */
package com.tormeria.feature.device.eq

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.R

class EQSettingViewModel : BaseViewModel() {

    val eqSettingLiveData: MutableLiveData<List<EQSettingBean>> = MutableLiveData()

    fun requestEQList(context: Context) {
        // A missing cache entry gives 0, which checks the first row.
        val eqSetting = CacheManager.getInt("eq_setting_"+DeviceDao.getLastDeviceMac(), 0)
        // postValue hands the list to observers later on the main thread, where the activity fills
        // its adapter.
        eqSettingLiveData.postValue(
            arrayOf<EQSettingBean>(
                EQSettingBean(0, context.getString(R.string.headphone_native), eqSetting==0, false),
                EQSettingBean(1, context.getString(R.string.headphone_Popularity), eqSetting==1, false),
                EQSettingBean(2, context.getString(R.string.headphone_rock), eqSetting==2, false),
                EQSettingBean(3, context.getString(R.string.headphone_jazz), eqSetting==3, false),
                EQSettingBean(4, context.getString(R.string.headphone_classic), eqSetting==4, false),
                EQSettingBean(5, context.getString(R.string.headphone_musical_instrument), eqSetting==5, false),
                EQSettingBean(-1, context.getString(R.string.qinyou_zidingyi), eqSetting==6, true),
            ).toList()
        )
    }
}
