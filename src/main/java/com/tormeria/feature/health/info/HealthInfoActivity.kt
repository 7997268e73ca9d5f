/*
 * Shows one reference-information screen, chosen by an integer type code passed in the launching
 * intent. initData copies the "type" and "title" extras into fields. initViews uses those fields:
 * it wires the top bar's back callback, sets the title if one was given, then calls setView.
 * setView builds the view that matches mType and adds it to llContent.
 */
package com.tormeria.feature.health.info

import android.view.View
import android.widget.LinearLayout
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.health.databinding.ActivityHealthInfoBinding
import com.tormeria.feature.health.info.view.BloodGlucoseInfoView
import com.tormeria.feature.health.info.view.BloodOxygenInfoView
import com.tormeria.feature.health.info.view.BloodPressureInfoView
import com.tormeria.feature.health.info.view.BreatheInfoView
import com.tormeria.feature.health.info.view.FatigueInfoView
import com.tormeria.feature.health.info.view.HeartInfoView
import com.tormeria.feature.health.info.view.RainbowInfoView
import com.tormeria.feature.health.info.view.StepInfoView
import com.tormeria.feature.health.info.view.StrengthInfoView
import com.tormeria.feature.health.info.view.TemperatureInfoView
import com.tormeria.feature.health.info.view.ValidInfoView
import com.tormeria.feature.health.info.view.WeightInfoView

class HealthInfoActivity : BaseActivity<BaseViewModel, ActivityHealthInfoBinding>() {
    /**
     * Holds 10001, the heart-rate case in setView, until initData runs. It is also the result when
     * the intent carries no "type" extra.
     */
    private var mType: Int = 10001
    private var mTitle: String = ""
    override fun initData() {
        super.initData()
        mType = intent.getIntExtra("type", 10001)
        // A missing title extra becomes an empty string, which initViews takes as "leave the top
        // bar's title unchanged".
        mTitle = intent.getStringExtra("title") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        if (!mTitle.isEmpty()) {
            mBinding.mTopBar.setTitle(mTitle)
        }
        setView()
    }

    private fun setView() {
        // Each listed code creates its own info view. Any other code, such as 99999, falls to else
        // and adds an empty plain View, so only the top bar shows content.
        val view = when (mType) {
            10010 -> ValidInfoView(context)
            //体重
            10011 -> WeightInfoView(context)
            20014 -> StrengthInfoView(context)
            30001 -> RainbowInfoView(context)
            //步数
            10000 -> StepInfoView(context)
            //心率
            10001 -> HeartInfoView(context)
            //血压
            10002 -> BloodPressureInfoView(context)
            //血氧
            10003 -> BloodOxygenInfoView(context)
            //血糖
            10004 -> BloodGlucoseInfoView(context)
            //疲劳度
            10006 -> FatigueInfoView(context)
            //体温
            10007 -> TemperatureInfoView(context)
            //呼吸率
            10008 -> BreatheInfoView(context)
            else -> View(context)
        }
        // Explicit MATCH_PARENT params make the chosen view fill llContent, whatever size the view
        // would otherwise ask for.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        mBinding.llContent.addView(view)
    }
}
