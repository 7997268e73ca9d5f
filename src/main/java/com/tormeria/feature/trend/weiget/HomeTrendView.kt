/*
 * Shows a placeholder until setData is called, then hides it, shows the embedded TrendView and
 * passes the bean on to it. Tapping the card calls Navigator.start with the route "/trend/home".
 */
package com.tormeria.feature.trend.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tormeria.commponent.Navigator
import com.tormeria.feature.trend.bean.TrendBean
import com.tormeria.feature.trend.databinding.LayoutHomeTrendBinding

class HomeTrendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    LinearLayout(context, attrs, style) {
    private val mBinding: LayoutHomeTrendBinding

    init {
        mBinding = LayoutHomeTrendBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.clEmpty.visibility = VISIBLE
        mBinding.trendView.visibility = GONE

        // The listener is on the whole layout, so taps on child views that do not handle clicks
        // themselves reach it.
        setOnClickListener {
            Navigator.start(context, "/trend/home")
        }
    }

    fun setData(bean: TrendBean) {
        mBinding.clEmpty.visibility = GONE
        mBinding.trendView.visibility = VISIBLE

        mBinding.trendView.setData(bean)
    }
}
