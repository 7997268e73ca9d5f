/*
 * Hosts a RingCategoryListFragment for one category. The title and ids come from the intent extras
 * param_1 to param_3 that PersonalRingFragment sets, and missing ids are read as 0.
 */
package com.tormeria.feature.device.dial.ring

import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.device.databinding.ActivityRingCategoryListBinding
import com.tormeria.feature.device.dial.ring.viewModel.RingCategoryListViewModel

class RingCategoryListActivity : BaseActivity<RingCategoryListViewModel, ActivityRingCategoryListBinding>() {
    private var typeId: Int = 0
    private var categoryId: Int = 0

    override fun initViews() {
        super.initViews()

        val title = intent.getStringExtra("param_1")
        typeId = intent.getIntExtra("param_2", 0)
        categoryId = intent.getIntExtra("param_3", 0)

        mBinding.titleBar.setTitle(title)
        mBinding.titleBar.setCallBack {
            finish()
        }

        // commitNow adds the fragment at once, before initViews returns.
        supportFragmentManager
            .beginTransaction()
            .replace(mBinding.container.id, RingCategoryListFragment(typeId, categoryId))
            .commitNow()
    }
}
