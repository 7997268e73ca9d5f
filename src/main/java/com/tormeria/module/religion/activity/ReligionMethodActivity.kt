/*
 * Screen for picking the prayer-time calculation method. It sets up the white title bar, mirrors
 * the back arrow for Arabic, and has ReligionSettingViewModel build a selectable list in
 * contentContainerLayout from selectListName.
 */
package com.tormeria.module.religion.activity

import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.databinding.ActivityTimeBinding
import com.tormeria.module.religion.model.ReligionSettingViewModel
import com.tormeria.module.religion.model.ReligionViewModel
import com.tormeria.module.religion.util.ReligionCacheHelper

class ReligionMethodActivity :
    BaseReligionActivity<ReligionSettingViewModel, ActivityTimeBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.timeTitle.setTitleColor(ContextCompat.getColor(this, R.color.white))
        mBinding.timeTitle.setTitleText(this.getString(R.string.religion_method))
        if (CommonUtil.isAr()) {
            mBinding.timeTitle.ivBack.rotation = 180f
        }
        mBinding.timeTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        mBinding.timeTitle.setCallBack { finish() }
        // The initially selected entry comes from the method type cached by ReligionCacheHelper,
        // turned into a tag by ReligionViewModel.convertMethodsTag.
        mViewModel.initSelectList(
            mBinding.contentContainerLayout, selectListName, this, true,
            ReligionViewModel.convertMethodsTag(ReligionCacheHelper.getMethodType((1)))
        )
    }

    companion object {
        /**
         * String resource IDs of the method names, in the order they are handed to initSelectList.
         */
        val selectListName = arrayOf(
            R.string.religion_name_method_karachi,
            R.string.religion_name_method_isner,
            R.string.religion_name_method_north_america,
            R.string.religion_name_method_alliance,
            R.string.religion_name_method_maigaum,
            R.string.religion_name_method_bureau,
            R.string.religion_name_method_tehran
        )
    }
}
