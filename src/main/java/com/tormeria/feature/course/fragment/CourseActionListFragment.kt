/*
 * Shows a course's action list in one RecyclerView, using either a training-action adapter or a
 * run-action adapter chosen by the isCourse flag. Both adapters exist for the fragment's whole
 * life, and the owner pushes data through freshCourseBean or freshRunActionBean. Only the adapter
 * attached in initViews is displayed, so a call to the other method fills a list nobody sees.
 */
package com.tormeria.feature.course.fragment

import android.content.Intent
import android.os.Bundle
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.feature.course.activity.CourseMotionDetailActivity
import com.tormeria.feature.course.adapter.CourseTrainAdapter
import com.tormeria.feature.course.adapter.RunActionAdapter
import com.tormeria.feature.course.bean.RunActionItemEntity
import com.tormeria.feature.course.databinding.FragmentCourseActionListBinding

/**
 * isCourse lives in a constructor argument that the system does not pass back when it recreates
 * the fragment, so the flag is saved to and restored from the instance state bundle.
 */
class CourseActionListFragment(private var isCourse: Boolean = false) :
    BaseFragment<BaseViewModel, FragmentCourseActionListBinding>() {

    private val trainAdapter = CourseTrainAdapter()
    private val runActionAdapter = RunActionAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        LogUtils.i(TAG, "init")
        // On recreation the constructor default is false, and the saved value overrides it before
        // an adapter is chosen.
        savedInstanceState?.let { isCourse = it.getBoolean("is_course", isCourse) }
        mBinding.recyclerview.adapter = if (isCourse) trainAdapter else runActionAdapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_course", isCourse)
    }

    /**
     * 训练动作
     */
    fun freshCourseBean(bean: CourseDetailBean) {
        trainAdapter.setList(bean.courseActionVOList)
        // A row click opens the detail screen with the tapped index in "param_1" and the whole
        // bean, so that screen can look up the action itself.
        trainAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(mContext, CourseMotionDetailActivity::class.java).putExtra(
                    "param_1",
                    position
                ).putExtra(
                    "bean",
                    bean
                )
            )
        }
    }

    /**
     * 跑步动作
     */
    fun freshRunActionBean(bean: CourseDetailBean) {
        // The periods are flattened into one list: each period adds a type-1 header row followed
        // by a type-2 row for each of its actions. For example, periods with 2 and 1 actions give
        // 5 rows. A null or empty periodList yields an empty list, which clears the adapter.
        var datas: MutableList<RunActionItemEntity> = ArrayList<RunActionItemEntity>()
        if (bean.periodList != null && bean.periodList.isNotEmpty()) {
            for (beanX in bean.periodList) {
                datas.add(RunActionItemEntity(1, beanX.type))
                for (actionItem in beanX.actions) {
                    datas.add(RunActionItemEntity(2, beanX.type, actionItem))
                }
            }
        }

        runActionAdapter.setList(datas)
    }

}
