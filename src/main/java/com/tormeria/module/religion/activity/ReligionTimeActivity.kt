/*
 * Sets up the prayer time screen: a white title bar whose back button closes the activity, and a
 * selection list of the two school names built by ReligionSettingViewModel.
 */
package com.tormeria.module.religion.activity

import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.databinding.ActivityTimeBinding
import com.tormeria.module.religion.model.ReligionSettingViewModel
import com.tormeria.module.religion.util.ReligionCacheHelper

class ReligionTimeActivity : BaseReligionActivity<ReligionSettingViewModel, ActivityTimeBinding>() {
    companion object {
        /**
         * String resource ids passed to initSelectList in this order, Shafi first, then Hanafi.
         */
        val selectListName =
            arrayOf(R.string.religion_name_school_shafi, R.string.religion_name_school_hanafi)
    }


    override fun initViews() {
        super.initViews()
        mBinding.timeTitle.setTitleColor(ContextCompat.getColor(this, R.color.white))
        mBinding.timeTitle.setTitleText(getString(R.string.religion_pray_time))
        mBinding.timeTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.timeTitle.ivBack.rotation = 180f
        }
        mBinding.timeTitle.setCallBack {
            finish()
        }
        // The current choice comes from ReligionCacheHelper.getSchoolType(1), and the list is
        // placed inside contentContainerLayout.
        mViewModel.initSelectList(
            mBinding.contentContainerLayout, selectListName, this,
            false, ReligionCacheHelper.getSchoolType(1)
        )
    }

}
