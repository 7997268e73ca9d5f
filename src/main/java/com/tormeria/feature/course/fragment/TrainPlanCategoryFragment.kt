/*
 * Shows training plan templates filtered by the category int stored in param_1. A tapped template
 * opens the plan screen with its id, and the no-plan entry opens it with no id. loadData asks
 * TrainingPlanViewModel for templates, and addObserve replaces the adapter list with each result.
 */
package com.tormeria.feature.course.fragment

import android.os.Bundle
import android.view.View
import com.tormeria.common.base.BaseFragment
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.feature.course.adapter.PlanTemplateAdapter
import com.tormeria.feature.course.databinding.FragmentTrainPlanCategoryBinding
import com.tormeria.feature.course.model.TrainingPlanViewModel

class TrainPlanCategoryFragment : BaseFragment<TrainingPlanViewModel, FragmentTrainPlanCategoryBinding>() {

    private var mType = TYPE_TRAIN
    private val mPlanTemplateAdapter = PlanTemplateAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Missing arguments give 0 (TYPE_ALL), which overwrites the TYPE_TRAIN initializer. Only
        // that category keeps the clNoPlan entry visible.
        mType = arguments?.getInt("param_1",0)?:0
        if (mType != 0){
            mBinding.clNoPlan.visibility = View.GONE
        }

        mBinding.recyclerView.adapter = mPlanTemplateAdapter
        mPlanTemplateAdapter.setOnItemClickListener { _, _, position ->
            val data = mPlanTemplateAdapter.data[position]
            CourseMgr.goToPlan(mContext,data.id)
        }
        mBinding.clNoPlan.setOnClickListener {
            CourseMgr.goToPlan(mContext, null)
        }

    }

    override fun loadData() {
        super.loadData()
        // TYPE_ALL is sent as null and any other value is sent as the category itself, so TYPE_RUN
        // sends 2.
        mViewModel.requestPlanTemplate(if (mType==TYPE_ALL) null else mType)
    }
    override fun addObserve() {
        super.addObserve()
        mViewModel.planTemplateLiveData.observe(this){
            mPlanTemplateAdapter.setList(it)
        }
    }

    companion object {

        const val TYPE_ALL = 0
        const val TYPE_TRAIN = 1
        const val TYPE_RUN = 2

        /**
         * 创建对象
         *
         */
        fun newInstance(type: Int): TrainPlanCategoryFragment{
            val fragment = TrainPlanCategoryFragment()
            val bundle = Bundle()
            bundle.putInt("param_1", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
