/*
 * Shows a workout's share page as two tabs, a card fragment and a video fragment, which both read
 * a CourseSportShareBean from their arguments. The start overloads set "from": with 0 the bean
 * travels in the intent and the pager is built in initViews. With 1 only an id is passed, and the
 * pager is built once the view model returns the details and they are turned into a bean. The
 * share menu forwards to whichever fragment is on screen.
 */
package com.tormeria.feature.course.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.course.CourseSportShareBean
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.feature.course.databinding.ActivityCourseSportShareBinding
import com.tormeria.feature.course.databinding.FragmentCourseShapeVideoBinding
import com.tormeria.feature.course.fragment.CSportShareCardFragment
import com.tormeria.feature.course.fragment.CSportShareVideoFragment
import com.tormeria.feature.course.model.CourseSportShareViewModel

class CourseSportShareActivity :
    BaseActivity<CourseSportShareViewModel, ActivityCourseSportShareBinding>() {

    companion object {
        fun start(context: Context, bean: CourseSportShareBean) {
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            bundle.putSerializable("from", 0)
            context.startActivity(
                Intent(
                    context, CourseSportShareActivity::class.java
                ).putExtras(bundle)
            )
        }

        fun start(context: Context, id: Int) {
            val bundle = Bundle()
            bundle.putSerializable("id", id)
            bundle.putSerializable("from", 1)
            context.startActivity(
                Intent(
                    context, CourseSportShareActivity::class.java
                ).putExtras(bundle)
            )
        }
    }

    /**
     * Matches the "from" values set by the start overloads; missing extras read as 0 and -1.
     */
    private val from: Int by lazy { intent.getIntExtra("from", 0) }
    private val id: Int by lazy { intent.getIntExtra("id", -1) }


    override fun initData() {
        // downloadUrl runs on both entry paths, but the details request only runs on the id path.
        mViewModel.downloadUrl()
        if (from == 1) mViewModel.getMovementCourseDetails(id)
    }

    override fun addObserve() {
        // 获取课程运动详情成功
        mViewModel.movementCourseDetailsResult.observe(this) {
            // The name field joins the course name and the view model's converted duration with a
            // comma.
            val bean = CourseSportShareBean(
                it.video,
                it.keyword,
                it.name + "," + mViewModel.convertSecond(it.motionDuration),
                it.saveType,
                it.actionCount,
                it.consumeKcal,
                it.avgHeartRate,
                it.shareImg,
                it.createTime
            )
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            initViewPager(bundle)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // On the id path the pager is built in the details observer instead, so the page has no
        // tabs until the result arrives.
        if (from == 0) initViewPager()
    }

    private fun initViewPager(
        bundle:Bundle?=null
    ) {
        val tabs = arrayOf(getString(R.string.course_tip_10), getString(R.string.course_tip_09))
        val adapter = ViewPager2Adapter(this)

        // With no bundle, the fragments receive the activity's own extras, which carry the "bean"
        // set by the first start overload.
        adapter.addFragment(CSportShareCardFragment().apply { arguments = bundle?: intent.extras })
            .addFragment(CSportShareVideoFragment<CourseSportShareViewModel, FragmentCourseShapeVideoBinding>().apply { arguments = bundle?:intent.extras })

        mBinding.viewPager2.adapter = adapter
        mBinding.viewPager2.offscreenPageLimit = 2
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        // The back and share callbacks are set here, so on the id path they take effect only after
        // the details load.
        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                onClickShare()
            }
        })
    }

    private fun onClickShare() {
       // Finds the visible fragment by the tag "f" plus the current position, the tag
       // FragmentStateAdapter gives when item ids equal positions.
       val fragment = supportFragmentManager.findFragmentByTag("f${mBinding.viewPager2.currentItem}")
        if (fragment is CSportShareVideoFragment<*, *>){
            fragment.share()
        }
        if (fragment is CSportShareCardFragment){
            fragment.share()
        }
    }
}
