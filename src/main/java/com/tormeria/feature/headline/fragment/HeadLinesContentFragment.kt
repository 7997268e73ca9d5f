/*
 * Renders the title, author and full content of the headline passed in the "headLine" argument. If
 * that argument is missing, the !! throws during initViews.
 */
package com.tormeria.feature.headline.fragment

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.feature.headline.databinding.FragmentHeadlinesContentBinding

class HeadLinesContentFragment : BaseHeadLinesFragment<BaseViewModel, FragmentHeadlinesContentBinding>() {

    override fun initViews() {
        super.initViews()
        val headLine = arguments?.getParcelable<HeadLinesBean>("headLine")!!
        showData(headLine)
    }

    override fun showData(headLine: HeadLinesBean) {
        // Returns without touching the binding when the fragment is not attached.
        if(!isAdded) return
        mBinding.tvTitle.text = headLine.title
        mBinding.tvSubTitle.text = headLine.author
        mBinding.tvContent.text = headLine.content
    }
}
