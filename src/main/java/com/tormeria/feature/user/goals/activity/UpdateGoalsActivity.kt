/*
 * Hosts AnnualGoalEditFragment in R.id.view_goals so one GoalBean, read from the "param_1" extra,
 * can be edited. The fragment receives that bean under "param_1" and the flag "param_2" set to
 * true.
 */
package com.tormeria.feature.user.goals.activity

import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ActivityUpdateGoalsBinding
import com.tormeria.feature.user.goals.fragment.AnnualGoalEditFragment

class UpdateGoalsActivity : BaseActivity<BaseViewModel, ActivityUpdateGoalsBinding>() {
    lateinit var entity: GoalBean
    override fun initViews() {
        super.initViews()
        // Throws if the extra is missing or is not a GoalBean.
        entity = intent.getSerializableExtra("param_1") as GoalBean
        mBinding.viewTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }
        })
        // commitNow attaches the fragment before initViews returns, instead of on a later pass.
        supportFragmentManager.beginTransaction().replace(R.id.view_goals, AnnualGoalEditFragment().apply {
            arguments =Bundle().apply {
                putSerializable("param_1", entity)
                putBoolean("param_2", true)
            }
        }).commitNow()
    }
}
