/*
 * Fills a trend card from a TrendBean. bean.type, from 0 through 7, selects the title text, the
 * icon, whether the tips row is shown, the chart's y range, how the averages are formatted and
 * which description string is used. Each branch ends by calling setChartData, which turns
 * bean.datas into one bar per index and forwards both averages and their labels to the embedded
 * TrendChart. Throughout, bean.endAvg > 0 decides whether an end average exists, and it switches
 * the right-hand day label and the form of the description. Passed on as secondAvg, endAvg also
 * decides whether TrendChart draws one average line or two. Any other type value skips the when
 * block, so only the day labels change.
 */
package com.tormeria.feature.trend.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.feature.trend.R
import com.tormeria.feature.trend.bean.TrendBean
import com.tormeria.feature.trend.databinding.LayoutTrendBinding

class TrendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    LinearLayout(context, attrs, style) {
    private val mBinding: LayoutTrendBinding

    init {
        mBinding =
            LayoutTrendBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(bean: TrendBean) {
        // This suffix is appended to both day counts and is built from two string resources.
        val days = str(R.string.assistant_tian) + str(R.string.mianyili_pingjun)
        mBinding.tvLeftDays.text = bean.firstAvgDay.toString() + days
        // With no end average, the right label is blanked, so only the left day count shows.
        if (bean.endAvg > 0)
            mBinding.tvRightDays.text = bean.endDay.toString() + days
        else
            mBinding.tvRightDays.text = ""
        // The up string is chosen only when endAvg is strictly greater, so equal averages (for
        // example 6000 and 6000) produce health_trend_down. It is used only in the endAvg > 0
        // descriptions.
        val trend = str(if (bean.endAvg > bean.firstAvg) R.string.health_trend_up else R.string.health_trend_down)

        when (bean.type) {
            0 -> {
                val unit = str(R.string.ke_21_8_18_10)
                mBinding.tvTrendType.text = str(R.string.tip_21_0113_2)
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_step)
                mBinding.llTips.visibility = GONE
                // Takes a quarter of the max, rounds it down to tens, adds one ten and multiplies
                // by 50, so the top is a multiple of 50 above the highest bar. With whole numbers,
                // a max of 1234 gives 1234/4/10 = 30, then +1 = 31, then ×10×5 = 1550.
                val range = (bean.datas.max() / 4 / 10 + 1) * 10 * 5
                mBinding.trendChart.setValueRange(0f, range.toFloat())
                setChartData(bean, bean.firstAvg.toString() + unit, bean.endAvg.toString() + unit)
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_step1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_step2)} ${bean.firstAvg} $unit。"
            }
            1 -> {
                val unit = str(R.string.min)
                mBinding.tvTrendType.text = str(R.string.user_exercise_duration)
                mBinding.llTips.visibility = GONE
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_exercise)
                val max = bean.datas.max()
                // range1 is the distance from max up to the next multiple of 4, which is a full 4
                // when max is already a multiple. For example, max 5 gives range1 = 3, and 8 < 12
                // gives a top of 12. Max 10 gives range1 = 2, and 12 is not below 12, so the top
                // is 10 + 8 = 18.
                val range1 = 4 - max % 4
                val range = if (range1 + max < 12) 12 else max + 8
                mBinding.trendChart.setValueRange(0f, range.toFloat())
                setChartData(bean, bean.firstAvg.toString() + unit, bean.endAvg.toString() + unit)
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_exercise1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_exercise2)} ${bean.firstAvg} $unit。"
            }
            2 -> {
                val unit = str(R.string.hour)
                mBinding.tvTrendType.text = str(R.string.rainbow_active_time)
                mBinding.llTips.visibility = GONE
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_active)
                // Types 2, 4, 5, 6 and 7 use fixed y ranges, so their top stays the same whatever
                // the data.
                mBinding.trendChart.setValueRange(0f, 20f)
                setChartData(bean, bean.firstAvg.toString() + unit, bean.endAvg.toString() + unit)
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_active1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_active2)} ${bean.firstAvg} $unit。"
            }
            3 -> {
                val unit = str(R.string.home_qianka)
                mBinding.tvTrendType.text = str(R.string.rainbow_active_heat)
                mBinding.llTips.visibility = GONE
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_kcal)
                val max = bean.datas.max()
                // The top is 40% above the highest bar; for example, a max of 500 gives 700.
                mBinding.trendChart.setValueRange(0f, max * 1.4f)
                setChartData(bean, bean.firstAvg.toString() + unit, bean.endAvg.toString() + unit)
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_kcal1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_kcal2)} ${bean.firstAvg} $unit。"
            }
            4 -> {
                mBinding.tvTrendType.text = str(R.string.tip_21_1216_03)
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_sleep)
                // Only types 4 to 7 show the tips row and set its range text; types 0 to 3 hide
                // it.
                mBinding.llTips.visibility = VISIBLE
                mBinding.tvTrendRange.text = str(R.string.health_trend_tip_sleep)
                mBinding.trendChart.setValueRange(0f, 720f)
                // Here the averages are treated as minutes and formatted by getSleepStr, so the
                // chart labels and the description show hours and minutes.
                setChartData(bean, getSleepStr(bean.firstAvg), getSleepStr(bean.endAvg))
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_sleep1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_sleep2)} ${getSleepStr(bean.firstAvg)}。"
            }
            5 -> {
                val unit = str(R.string.heart_num_minute)
                mBinding.tvTrendType.text = str(R.string.xinlv_jingxi_xinlv)
                mBinding.llTips.visibility = VISIBLE
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_heart)
                mBinding.tvTrendRange.text = str(R.string.health_trend_tip_heart)
                mBinding.trendChart.setValueRange(0f, 160f)
                // This unit is separated from the number by a space, while the other units are
                // appended directly.
                setChartData(
                    bean,
                    bean.firstAvg.toString() + " " + unit,
                    bean.endAvg.toString() + " " + unit
                )
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_heart1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_heart2)} ${bean.firstAvg} $unit。"
            }
            6 -> {
                mBinding.tvTrendType.text = str(R.string.blood_oxygen)
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_bo)
                mBinding.llTips.visibility = VISIBLE
                mBinding.tvTrendRange.text = str(R.string.health_trend_tip_bo)
                mBinding.trendChart.setValueRange(0f, 130f)
                // Types 6 and 7 build their labels without a unit resource: type 6 uses a literal
                // percent sign and type 7 the bare number, and their fallback descriptions have no
                // space before the value.
                setChartData(bean, bean.firstAvg.toString() + "%", bean.endAvg.toString() + "%")
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_bo1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_bo2)}${bean.firstAvg}%"
            }
            7 -> {
                mBinding.tvTrendType.text = str(R.string.home_pilaodu)
                mBinding.ivTrendType.setBackgroundResource(R.drawable.ic_trend_pressure)
                mBinding.llTips.visibility = VISIBLE
                mBinding.tvTrendRange.text = str(R.string.health_trend_tip_pressure)
                mBinding.trendChart.setValueRange(0f, 140f)
                setChartData(bean, bean.firstAvg.toString(), bean.endAvg.toString())
                if (bean.endAvg > 0)
                    mBinding.tvDesc.text =
                        context.getString(R.string.health_trend_pressure1, bean.endDay.toString(), trend)
                else
                    mBinding.tvDesc.text =
                        "${str(R.string.health_trend_pressure2)}${bean.firstAvg}"
            }
        }
    }

    /**
     * Each index becomes a stacked BarEntry at x = index, with 0 as the first segment and the
     * day's value as the second. The chart's x axis spans only slots 0 to 29.
     */
    private fun setChartData(bean: TrendBean, firstStr:String, secondStr: String) {
        val trend = bean.datas
        val listEntries: MutableList<BarEntry> = ArrayList(trend.size)

        for (i in trend.indices) {
            listEntries.add(BarEntry(i.toFloat(), floatArrayOf(0f, trend[i].toFloat())))
        }

        // The average lines are set before the bars because setAvgLine only stores fields. endAvg
        // is passed as secondAvg, so an endAvg of 0 gives a single full-width line.
        mBinding.trendChart.setAvgLine(bean.firstAvg,bean.firstAvgDay,firstStr,bean.endAvg,secondStr)
        mBinding.trendChart.setDatas(listEntries)
    }

    /**
     * Splits minutes into hours and a remainder. The hour part is left out below 60 minutes, but
     * the minute part always appears: 450 gives 7 + hour text + 30 + min text, 45 gives 45 + min
     * text, and 120 gives 2 hours and 0 minutes.
     */
    private fun getSleepStr(min: Int): String {
        val hour = min / 60
        val min2 = min % 60
        val buffer = StringBuffer()
        if (hour > 0) {
            buffer.append(hour.toString() + str(R.string.hour))
        }
        buffer.append(min2.toString() + str(R.string.min))
        return buffer.toString()
    }

    /**
     * Shorthand for looking up a string through the view's context, used for every resource text
     * in this class.
     */
    private fun str(id: Int) = context.getString(id)
}
