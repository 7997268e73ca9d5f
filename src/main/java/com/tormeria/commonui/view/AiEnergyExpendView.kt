/*
 * Shows a price line for an AiEnergyRule: the unit price, then a slash, an optional unit count and
 * a charge-type label. A null rule hides the view.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.ViewAiEnergyExpendBinding

class AiEnergyExpendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1): FrameLayout(context, attrs, defStyleAttr) {
    private val mBinding= ViewAiEnergyExpendBinding.inflate(LayoutInflater.from(context));
    init {
        addView(mBinding.root)
    }

    fun setData(rule: AiEnergyRule?){
        if(rule==null){
            visibility= View.GONE
            return
        }
        visibility= View.VISIBLE
        mBinding.tvValue.text=rule.chargeUnitPrice.toString()
        // A unit count of 1 or less is left out, so chargeUnit 5 with chargeType 2 shows "/5"
        // followed by the home_fenzhong text, while chargeUnit 1 shows only "/" followed by it.
        val unit=if(rule.chargeUnit>1) rule.chargeUnit.toString() else ""
        // chargeType 0 and 1 have their own strings; every other value falls back to
        // home_fenzhong.
        val type=when(rule.chargeType){
            0 ->context.getString(R.string.youxiaohuodong_ci)
            1 ->context.getString(R.string.energy_number_unit)
            else ->context.getString(R.string.home_fenzhong)
        }
        mBinding.tvUnit.text="/$unit$type"
    }
}
