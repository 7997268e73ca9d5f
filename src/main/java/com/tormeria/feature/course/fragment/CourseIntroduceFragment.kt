/*
 * Shows four text fields of a course detail bean in the bound layout. The bean may arrive before
 * or after the views are set up, so both initViews and freshCourseBean call updateData, which
 * writes only once checkInit() returns true.
 */
package com.tormeria.feature.course.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.feature.course.databinding.FragmentCourseIntroduceBinding

class CourseIntroduceFragment : BaseFragment<BaseViewModel, FragmentCourseIntroduceBinding>() {

    /**
     * Null until freshCourseBean runs; while it is null, updateData sets all four texts to null.
     */
    private var mBean: CourseDetailBean? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        updateData()
    }

    fun freshCourseBean(bean: CourseDetailBean){
        mBean = bean
        updateData()
    }

    private fun updateData(){
        if (!checkInit()){
            return
        }
        mBinding.introduce1.text = mBean?.illustrate
        mBinding.introduce2.text = mBean?.adaptPopulation
        mBinding.introduce3.text = mBean?.practiceSuggestions
        mBinding.introduce4.text = mBean?.disclaimers
    }

}
