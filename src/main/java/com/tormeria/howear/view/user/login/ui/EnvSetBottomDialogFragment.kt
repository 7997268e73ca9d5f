/*
 * Bottom sheet for switching the server environment between SIT and PRO. The labels come from the
 * enum values and the description shows the current value from EvnMgr. A tap stores the choice and
 * then restarts the app.
 */
package com.tormeria.howear.view.user.login.ui

import android.os.Bundle
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.dfx.AppRelauncher
import com.tormeria.common.network.host.EnvEnum
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.howear.databinding.DialogBottomEnvSetBinding

class EnvSetBottomDialogFragment : BaseBottomDialogFragment<NoViewModel, DialogBottomEnvSetBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvSit.text = EnvEnum.SIT.toString()
        mBinding.tvPro.text = EnvEnum.PRO.toString()
        mBinding.tvSit.setOnClickListener { updateEnv(EnvEnum.SIT) }
        mBinding.tvPro.setOnClickListener { updateEnv(EnvEnum.PRO) }
        mBinding.tvDesc.text = "当前环境:"+EvnMgr.getEnv()
    }
    private fun updateEnv(ee:EnvEnum){
        EvnMgr.setEnv(ee)
        // setEnv runs first, so the choice is already stored when the app is relaunched. The two
        // strings label the reason for the restart.
        AppRelauncher.relaunch("EnvSetBottomDialogFragment updateEnv", "env=$ee")
    }
}
