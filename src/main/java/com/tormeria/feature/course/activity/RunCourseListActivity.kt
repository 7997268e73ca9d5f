/*
 * Shows recommended running courses as five tabs, each a RunCourseFragment created with its own
 * category code. The fragments sit in a ViewPager that is linked to a sliding tab strip. Titles
 * and fragments are added in pairs in the same order, so tab title i always labels fragment i. The
 * title-bar menu opens the course list route.
 */
package com.tormeria.feature.course.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.course.databinding.ActivityRunCourseListBinding
import com.tormeria.feature.course.fragment.RunCourseFragment
import com.tormeria.feature.course.model.RunCourseListViewModel

/**
 * 跑步课程-推荐课程列表
 */
class RunCourseListActivity : BaseActivity<RunCourseListViewModel, ActivityRunCourseListBinding>() {

    /**
     * Filled once in initViews; the pager adapter returns these same instances instead of creating
     * new ones.
     */
    private var mFragmentList = ArrayList<Fragment>()
    private var mTitleList = mutableListOf<String>()
    private var  pagerAdapter : FragmentPagerAdapter? = null

    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                Navigator.start(this@RunCourseListActivity, "/coursePage/list")
            }
        })

        // The codes passed are 0, 2, 3, 4 and, for the custom tab, -1.
        mTitleList.add(getString(R.string.run_course_type_1))
        mFragmentList.add(RunCourseFragment.newInstance(0))
        mTitleList.add(getString(R.string.run_course_type_3))
        mFragmentList.add(RunCourseFragment.newInstance(2))
        mTitleList.add(getString(R.string.run_course_type_4))
        mFragmentList.add(RunCourseFragment.newInstance(3))
        mTitleList.add(getString(R.string.run_course_type_5))
        mFragmentList.add(RunCourseFragment.newInstance(4))
        mTitleList.add(getString(R.string.qinyou_zidingyi)) //自定义
        mFragmentList.add(RunCourseFragment.newInstance(-1))

        // Built on the base class's mFragmentManager; getItem indexes straight into mFragmentList,
        // so positions match the titles list.
        pagerAdapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList[position]
            }

            override fun getCount(): Int {
                return mFragmentList.size
            }

        }
        // Keeps two pages on each side alive, so switching to a nearby tab does not rebuild its
        // fragment.
        mBinding.mViewPager.setOffscreenPageLimit(2)
        mBinding.mViewPager.setAdapter(pagerAdapter)
        // The titles array must match the page count, which is five here, for each tab to get a
        // label.
        mBinding.slidingTabLayout.setViewPager(mBinding.mViewPager, mTitleList.toTypedArray())
        mBinding.slidingTabLayout.setCurrentTab(0)

    }


}
