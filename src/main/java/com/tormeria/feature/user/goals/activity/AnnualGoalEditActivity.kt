/*
 * Shows the edit screen for one annual goal. The serializable entity passed in the intent decides
 * the title, the description text and the background image, and the screen also shows the date
 * span of the current calendar year. The entity's inner record goes to an embedded edit fragment.
 * That fragment sits in annual_goals_ll, the same container that a soft-keyboard listener shifts
 * upward, so the form stays above the keyboard.
 */
package com.tormeria.feature.user.goals.activity

import android.os.Bundle
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ActivityAnnualGoalEditBinding
import com.tormeria.feature.user.goals.bean.AnnualMultiItemEntity
import com.tormeria.feature.user.goals.fragment.AnnualGoalEditFragment
import com.tormeria.feature.user.goals.viewmodel.AnnualGoalViewModel

class AnnualGoalEditActivity : BaseActivity<AnnualGoalViewModel, ActivityAnnualGoalEditBinding>() {

    lateinit var entity: AnnualMultiItemEntity

    override fun initViews() {
        super.initViews()
        // The extra must be present and of this type, because a missing extra makes the non-null
        // cast throw before any view is set up.
        entity = intent?.getSerializableExtra("param_1") as AnnualMultiItemEntity
        mBinding.tvTitleBar.setTitleText(getString(mViewModel.getAnnualTitle(entity.dataType)))
        mBinding.tvTitleBar.setPadding(0, 0, 0, 0)
        // The current time is divided by 1000 to pass epoch seconds to the year helpers, and their
        // results are multiplied by 1000 before formatting, which gives text in the form
        // yyyy/MM/dd-yyyy/MM/dd.
        SpanUtils.with(mBinding.tvGoalDate)
            .append(
                DateUtil.toString(
                    DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000) * 1000,
                    "yyyy/MM/dd"
                )
            )
            .append("-")
            .append(
                DateUtil.toString(
                    DateUtil.getEndDayOfYear(System.currentTimeMillis() / 1000) * 1000,
                    "yyyy/MM/dd"
                )
            )
            .create()
        // The description resource is a format string, and keepNum fills its placeholder.
        mBinding.tvGoalTitle.text =
            String.format(getString(mViewModel.getAnnualDesc(entity.dataType)), entity.entity.keepNum)

        Glide.with(this).load(mViewModel.getAnnualBg(entity.dataType)).into(mBinding.ivAnnualGoalIcon)

        mBinding.tvTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })

        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            LogUtils.d(TAG, "onSoftInputChanged height = $height")
            // A negative translation lifts the layout by the keyboard height in pixels, and when
            // the listener reports 0 the layout returns to its resting place.
            mBinding.annualGoalsLl.translationY = -height.toFloat()
        }

        // commitNow attaches the fragment synchronously, so it already exists inside
        // annual_goals_ll when initViews returns.
        supportFragmentManager.beginTransaction().replace(
            R.id.annual_goals_ll,
            AnnualGoalEditFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("param_1", entity.entity)
                    putBoolean("param_2", false)
                }
            },
        ).commitNow()
    }

}
