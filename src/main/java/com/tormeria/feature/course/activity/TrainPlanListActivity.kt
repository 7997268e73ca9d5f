/*
 * Shows a top bar whose back action closes the screen, above a swipeable pager of three
 * TrainPlanCategoryFragment pages created with indices 0, 1 and 2, with tab titles bound by the
 * sliding tab layout.
 */
package com.tormeria.feature.course.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.R
import com.tormeria.feature.course.databinding.ActivityTrainPlanListBinding
import com.tormeria.feature.course.fragment.TrainPlanCategoryFragment

class TrainPlanListActivity : BaseActivity<BaseViewModel, ActivityTrainPlanListBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        // All three fragments are created up front and kept in this list, which the pager adapter
        // serves by position.
        val list = arrayListOf<Fragment>()
        list.add(TrainPlanCategoryFragment.newInstance(0))
        list.add(TrainPlanCategoryFragment.newInstance(1))
        list.add(TrainPlanCategoryFragment.newInstance(2))
        mBinding.mViewPager.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int = list.size
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

        }
        // Titles are matched to pages by order, so this array must keep the same order and size as
        // the fragment list.
        mBinding.mSlidingTabLayout.setViewPager(
            mBinding.mViewPager,
            arrayOf(
                getString(R.string.tip_21_0127_02),
                getString(R.string.course_desc_38),
                getString(R.string.sport_paobu)
            )
        )
    }
}
