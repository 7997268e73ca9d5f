/*
 * Shows the key-operation guide. The title bar's back action closes the activity, and the
 * background image depends on the current device's productId.
 */
package com.tormeria.module.jacket

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.module.jacket.databinding.ActivityKeyOperationBinding

class KeyOperationActivity: BaseActivity<BaseViewModel, ActivityKeyOperationBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.myTitleBar.setCallBack { finish() }
        val device = DeviceDao.getCurrentDevice()
        // Product ids 12 and 14 each get their own background. A null device or any other id keeps
        // the layout's default.
        if (device !=null&&device.productId == 12){
            mBinding.ivOperationBg.setBackgroundResource(R.drawable.ic_power_bank_operation_bg)
        }else if(device !=null&& 14 == device.productId){
            mBinding.ivOperationBg.setBackgroundResource(com.tormeria.commonui.R.drawable.ic_phone_shell_operation_bg)
        }
    }
}
