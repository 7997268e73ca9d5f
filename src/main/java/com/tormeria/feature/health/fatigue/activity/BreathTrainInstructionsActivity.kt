/*
 * Shows the instructions for one breathing training. initData asks the view model for details by
 * the "id" extra, and the observer fills in the title bar, the HTML summary and a list of
 * sections.
 */
package com.tormeria.feature.health.fatigue.activity

import android.text.Html
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.health.databinding.ActivityBreathTrainInstructionsBinding
import com.tormeria.feature.health.databinding.ItemBreathDescInfoBinding
import com.tormeria.feature.health.databinding.ItemBreathDescTitleBinding
import com.tormeria.feature.health.fatigue.viewModel.BreathTrainMainViewModel

class BreathTrainInstructionsActivity : BaseActivity<BreathTrainMainViewModel, ActivityBreathTrainInstructionsBinding>(){

    private val musicID by lazy {
        intent.getLongExtra("id", 0)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
    }

    override fun initData() {
        mViewModel.breathingTrainingDetail(musicID)
    }

    override fun addObserve() {
        mViewModel.breathingTrainingDetailData.observe(this) {
            mBinding.titleBar.setTitleText(it.name)
            mBinding.tvIntroduce.text = Html.fromHtml(it.summary)
            // Each section adds one title view and then one view per content string to llContent.
            // Views are only appended, so a second emission would add rows below the existing
            // ones.
            it.descInfo.forEach { dec ->
                val titleBinding = ItemBreathDescTitleBinding.inflate(layoutInflater)
                titleBinding.root.text = dec.title
                mBinding.llContent.addView(titleBinding.root)
                dec.content.forEach { descContent ->
                    val infoBinding = ItemBreathDescInfoBinding.inflate(layoutInflater)
                    infoBinding.tvDesc.text = descContent
                    mBinding.llContent.addView(infoBinding.root)
                }
            }
        }
    }

}
