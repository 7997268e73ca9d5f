/*
 * Fills the home-screen health cards. Each show method takes a generated view binding and, for
 * most cards, a HealthMultiItemEntity whose entity list of HealthData it reads. It writes titles,
 * date tips, values, units and chart data into the views. Chart cards hand their entries to
 * LineChartUtils or to custom chart views, sometimes sorted by time or padded with placeholders
 * first. The methods share only the application context and the log tag, so each call redraws just
 * the fields it sets. Most of them index or take the last element of the entity list, so they
 * expect at least one record.
 */
package com.tormeria.howear.view.home.card

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.HomeOptCardModel
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.chart.BaseBarChart
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.commonui.chart.data.LineChartData
import com.tormeria.commonui.chart.data.RangeColor
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.view.StepBarView
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.howear.databinding.ItemHolderActiveRainbowBinding
import com.tormeria.howear.databinding.ItemHolderBoBinding
import com.tormeria.howear.databinding.ItemHolderBsBinding
import com.tormeria.howear.databinding.ItemHolderHeartBinding
import com.tormeria.howear.databinding.ItemHolderHomeAdCardBinding
import com.tormeria.howear.databinding.ItemHolderHomePressureBinding
import com.tormeria.howear.databinding.ItemHolderMenstrualBinding
import com.tormeria.howear.databinding.ItemHolderNormalBinding
import com.tormeria.howear.databinding.ItemHolderSleepApneaBinding
import com.tormeria.howear.databinding.ItemHolderSleepBinding
import com.tormeria.howear.databinding.ItemHolderSportBinding
import com.tormeria.howear.databinding.ItemHolderTemperatureBinding
import com.tormeria.howear.databinding.ItemHolderValidBinding

/**
 * Stateless helper: any instance can draw any card, and the caller picks the show method that
 * matches the binding type.
 */
class ShowCardHelper {

    private val TAG = "ShowCardHelper"
    /**
     * Read from BaseApplication once per instance, so strings, colors and drawables resolve
     * without an Activity.
     */
    private val context: Context = BaseApplication.getContext()

    fun showPressure(binding: ItemHolderHomePressureBinding, item: HealthMultiItemEntity) {
        binding.tvTitle.text = context.getString(R.string.home_pilaodu)
        // Sorts a copy by time so that last() is the newest reading. The caller's list keeps its
        // order, and an empty list throws here.
        val dea = item.entity.sortedBy { it.time }
        val last = dea.last()
        val value = last.value
        // Record times are in seconds. Multiplying by 1000 gives the milliseconds DateUtil
        // formats.
        binding.tvTip.text = DateUtil.toString(last.time * 1000, "MM/dd")
        binding.tvValue1.text = "${value}"
        // Buckets by value: 0–29 uses l1, 30–59 l2, 60–79 l3 and 80–100 l4. A value outside 0..100
        // sets no background, so whatever the view already showed stays.
        if (value in 0 until 30) {
            binding.ivPressure1.setBackgroundResource(com.tormeria.howear.R.drawable.ic_home_pressure_l1)
        } else if (value in 30 until 60) {
            binding.ivPressure1.setBackgroundResource(com.tormeria.howear.R.drawable.ic_home_pressure_l2)
        } else if (value in 60 until 80) {
            binding.ivPressure1.setBackgroundResource(com.tormeria.howear.R.drawable.ic_home_pressure_l3)
        } else if (value in 80 until 101) {
            binding.ivPressure1.setBackgroundResource(com.tormeria.howear.R.drawable.ic_home_pressure_l4)
        }
    }

    fun showBloodOxygen(binding: ItemHolderBoBinding, item: HealthMultiItemEntity) {
        binding.ivHolderIcon.visibility = View.GONE
        binding.chartView.visibility = View.VISIBLE
        // Every bar is a range from 59 up to the reading, so the 59..101 window shows only the top
        // part of the oxygen scale.
        binding.chartView.setValueRange(59f, 101f)
        binding.chartView.setVerticalInversion(true)
        binding.chartView.setBarType(BaseBarChart.BAR_TYPE_RANGE)
        val color1 = ContextCompat.getColor(context, R.color.color_blood_o1)
        val color2 = ContextCompat.getColor(context, R.color.color_blood_o2)
        val color3 = ContextCompat.getColor(context, R.color.color_blood_o3)
        // Color bands by value: below 70, 70 to 89, and 89 up to 104.
        binding.chartView.addRangeColor(RangeColor(0f, 70f, color1, color1))
        binding.chartView.addRangeColor(RangeColor(70f, 89f, color2, color2))
        binding.chartView.addRangeColor(RangeColor(89f, 104f, color3, color3))
        val itemEntity = item.entity
        val valTagNum = 8
        val barEntryList = ArrayList<BarEntry>()
        val list = ArrayList<BarEntry>()
        // The chart always has 8 slots, and readings fill the rightmost ones. Example: 5 readings
        // give number 3, so the readings sit at x 3..7 and gray placeholders at x 0..2. With more
        // than 8 readings, number goes negative and the x positions start below zero.
        val number = valTagNum - itemEntity.size
        //补零以假数据显示
        for (index in number until valTagNum) {
            // Bars follow the list's given order. Only the header value below is chosen by time.
            val value = itemEntity[index - number]
            val entry =
                BarEntry(index.toFloat(), floatArrayOf(59f, value.value.toFloat()))
            barEntryList.add(entry)
        }
        binding.chartView.setData(BarChartData(0, barEntryList))
        if (number > 0) {
            //用作灰色底
            for (i in 0 until number) {
                // Placeholder bars span the full 59–100 range and are added as a second data set
                // in fixed gray after the real bars.
                val entry = BarEntry(i.toFloat(), floatArrayOf(59f, 100f))
                list.add(entry)
            }
            binding.chartView.addData(list, Color.parseColor("#C1C1C1"))
        }


        binding.tvTitle.text = context.getString(R.string.home_xueyang)
        binding.tvTip1.text = "%"
        // The header shows the newest reading by time, whatever the bar order above.
        val last = item.entity.sortedBy { it.time }.last()
        binding.tvTip.text = DateUtil.toString(last.time * 1000, "MM/dd")
        binding.tvValue1.text = "${last.value}"
    }

    fun showBloodSugar(binding: ItemHolderBsBinding, item: HealthMultiItemEntity) {
        // The header value and date come from the first record as delivered. The chart gets the
        // whole list.
        val value = item.entity[0]
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        val floatValue = value.valueF
        val state = value.getValue("value_bs_time_type")

        // Configures the chart before showBGData loads data into it.
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        LineChartUtils.showBGData(item.entity, binding.mLineChart)
        // Rounds to one decimal, so 6.25 shows as 6.2 or 6.3 depending on NumberUtils rounding.
        binding.tvValue.text = NumberUtils.formatNumber(floatValue, 1).toString()
    }

    fun showSleep(binding: ItemHolderSleepBinding, item: HealthMultiItemEntity) {
        binding.tvTitle.text = context.getString(R.string.sleep)

        // The date comes from the first segment. If that segment starts between hour 0 and 12, the
        // card shows the previous day. Example: a first segment at 02:00 on 05/11 is labelled
        // 05/10, while one at 22:00 on 05/10 stays 05/10.
        val dayStartT = item.entity[0].time * 1000
        val h = DateUtil.getHour(item.entity[0].time)
        binding.tvTip.text =
            DateUtil.toString(DateUtil.addDay(dayStartT, if (h in 0..12) -1 else 0), "MM/dd")
        binding.mSleepBarChart.setList(item.entity)
        var sleepDur = 0
        // Adds up value_duration for every segment whose type is not 3. The total is split into
        // hours and minutes below: 430 gives 7 and 10.
        for (item in item.entity) {
            val type = item.getValue("value_sleep_type")
            //睡觉不计算清醒
            if (type != 3) {
                sleepDur += item.getValue("value_duration")
            }
        }
        val hour = sleepDur / 60
        val min = sleepDur % 60
        // Zero hours shows "--" and zero minutes " -- ". Example: 45 minutes shows "--" and " 45
        // ".
        binding.tvValue1.text = if (hour <= 0) "--" else "${hour}"
        binding.tvValue2.text = if (min <= 0) " -- " else " $min "
    }

    fun showTemperature(binding: ItemHolderTemperatureBinding, item: HealthMultiItemEntity) {
        binding.tvTitle.text = context.getString(R.string.tiwen)
        // Unit 0 selects Celsius labels. Any other value gives ℉ labels, and the scale marks 35–39
        // are converted.
        val unit = UserDao.getTemperatureUnit()
        val tUnit = if (unit == 0) "℃" else "℉"
        binding.tvScaleValue1.text =
            if (unit == 0) "35" else UnitConvertUtils.cToF(35f).toString()
        binding.tvScaleValue2.text =
            if (unit == 0) "36" else UnitConvertUtils.cToF(36f).toString()
        binding.tvScaleValue3.text =
            if (unit == 0) "37" else UnitConvertUtils.cToF(37f).toString()
        binding.tvScaleValue4.text =
            if (unit == 0) "38" else UnitConvertUtils.cToF(38f).toString()
        binding.tvScaleValue5.text =
            if (unit == 0) "39" else UnitConvertUtils.cToF(39f).toString()

        // The gauge always gets the stored Celsius value, so its position does not depend on the
        // display unit.
        var temperature = item.entity[0].valueF.toFloat()
        binding.temperatureView.setTemperature(temperature)

        // Only unit 1 converts the shown number to Fahrenheit.
        temperature = if (UserDao.getTemperatureUnit() == 1)
            UnitConvertUtils.cToF(temperature) else temperature
        binding.tvValue1.text = "$temperature$tUnit"
        binding.tvTip1.text = ""
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
    }

    fun showValid(binding: ItemHolderValidBinding, item: HealthMultiItemEntity) {
        binding.tvTitle.text = context.getString(R.string.youxiaohuodong)
        binding.tvTip.text = context.getString(R.string.home_tip4)

        // Builds one bar per day for the last seven days, with i = 0 six days ago and i = 6 today.
        // Each bar's value is added to sum.
        val list = ArrayList<StepBarView.Entity>()
        var sum = 0
        for (i in 0 until 7) {
            var isExist = false
            var dayStartTime = 0L
            for (hData in item.entity) {
                // The day bounds are computed inside the record loop. With an empty record list,
                // dayStartTime stays 0, no bars are added and sum stays 0.
                val dayTime =
                    DateUtil.addDay(System.currentTimeMillis(), i - 6) / 1000
                dayStartTime = DateUtil.getDayStartTime(dayTime)
                val dayEndTime = DateUtil.getDayEndTime(dayTime)

                // Takes only the first record that falls inside the day, and the break skips any
                // later ones for that day.
                if (hData.time in dayStartTime..dayEndTime) {
                    list.add(
                        StepBarView.Entity(
                            hData.value.toFloat(),
                            dayStartTime
                        )
                    )
                    sum += hData.value
                    isExist = true
                    break
                }
            }
            // A day with no matching record gets a zero bar, so any non-empty list yields seven
            // bars in date order.
            if (!isExist && dayStartTime != 0L) {
                list.add(StepBarView.Entity(0f, dayStartTime))
            }
        }
        binding.mStepBarView.setData(list)

        binding.tvValue1.text = "$sum"
        binding.tvTip1.text = "MET-min"
    }

    fun showBloodPressure(binding: ItemHolderNormalBinding, item: HealthMultiItemEntity) {
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        binding.mLineChart.visibility = View.VISIBLE
        binding.ivHolderIcon.visibility = View.GONE
        binding.tvTitle.isSelected = true
        // The chart gets a time-sorted copy. The size <= 1 flag is passed for the single-reading
        // case.
        LineChartUtils.showBloodData(
            item.entity.sortedBy { it.time },
            binding.mLineChart,
            ContextCompat.getColor(context, R.color.color_bp_high),
            ContextCompat.getColor(context, R.color.color_bp_low), item.entity.size <= 1, true
        )
        binding.tvTitle.text = context.getString(R.string.qinyou_xueya)
        // The header uses the first record as delivered, formatted like "120/80".
        val s = String.format("%d/%d", item.entity[0].getValue("value_systolic"), item.entity[0].getValue("value_diastolic"))
        binding.tvValue1.text = s
        binding.tvTip1.text = context.getString(R.string.qinyou_haomigongzhu)
        binding.icTitle.setImageDrawable(ContextCompat.getDrawable(context, com.tormeria.howear.R.drawable.ic_home_c_bp))
    }

    fun showWeight(binding: ItemHolderNormalBinding, item: HealthMultiItemEntity) {
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        binding.mLineChart.visibility = View.VISIBLE
        binding.ivHolderIcon.visibility = View.GONE
        binding.tvTitle.isSelected = true
        // The point chart uses a fixed blue line and fill drawable. The final argument 3 is passed
        // straight through to showPointChart.
        LineChartUtils.showPointChart(item.entity, binding.mLineChart,
            true, ContextCompat.getColor(context, R.color.color_099CFF),
            ContextCompat.getDrawable(context, com.tormeria.howear.R.drawable.shape_94f5ff_5be7ff), true, false, 3)
        binding.tvTitle.text = context.getString(R.string.weight_management)
        // Unit 1 shows kilograms. Any other unit converts to pounds and rounds to one decimal.
        val isCm = UserDao.getUnit() == 1
        var value = item.entity[0].valueF.toFloat()
        if (!isCm) {
            value = NumberUtils.formatNumber(UnitConvertUtils.kgToLb(value), 1)
        }
        binding.tvValue1.text = "$value"
        binding.tvTip1.text = context.getString(if (isCm) R.string.set_gongjin else R.string.lb)
        binding.icTitle.setImageDrawable(ContextCompat.getDrawable(context, com.tormeria.howear.R.drawable.ic_home_c_weight))
    }

    fun showBreath(binding: ItemHolderNormalBinding, item: HealthMultiItemEntity) {
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        binding.mLineChart.visibility = View.VISIBLE
        binding.ivHolderIcon.visibility = View.GONE
        binding.tvTitle.isSelected = true
        // Passes the record count as the last argument and flags the single-reading case when the
        // size is 1 or less.
        LineChartUtils.showNormalData(item.entity,
            binding.mLineChart, false, Color.parseColor("#4DBE4D"), null, item.entity.size <= 1, false, item.entity.size)
        binding.tvTitle.text = context.getString(R.string.tip_21_0628_liu_1)
        binding.tvValue1.text = item.entity[0].value.toString()
        binding.tvTip1.text = context.getString(R.string.youxiaohuodong_ci)
        binding.icTitle.setImageDrawable(ContextCompat.getDrawable(context, com.tormeria.howear.R.drawable.ic_home_c_b))
    }

    fun showHeart(binding: ItemHolderHeartBinding, item: HealthMultiItemEntity) {
        // Taken before the sort below, so the header shows the last element in the delivered
        // order.
        val last = item.entity.last()
        binding.tvTip.text = DateUtil.toString(last.time * 1000, "MM/dd")
        binding.ivHolderIcon.visibility = View.GONE
        binding.tvTitle.text = context.getString(R.string.heart_healthy)
        binding.tvValue1.text = "${last.value}"
        binding.tvTip1.text = context.getString(R.string.qinyou_cifenzhong)
        val entity = item.entity
        if (entity.size > 1) {
            // Sorts the entity list in place
            (entity as MutableList<HealthData>).sortBy { it.time }
        }
        val barEntryList = ArrayList<Entry>()
        var index = 0
        for (item in entity) {
            // The x values are positions, not times, so the points are evenly spaced whatever the
            // gaps between readings.
            val entry = Entry(index.toFloat(), item.value.toFloat())
            barEntryList.add(entry)
            index++
        }
        // Fixes the y axis at 0–220, so readings are drawn on the same scale every time.
        binding.chartView.setValueRange(0f, 220f)
        binding.chartView.setLineColor(ContextCompat.getColor(context, R.color.color_heart ))
        binding.chartView.setData(LineChartData(0, barEntryList))
    }

    fun showSport(binding: ItemHolderSportBinding, item: HealthMultiItemEntity) {
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        binding.tvTitle.isSelected = true
        binding.ivHolderIcon.visibility = View.VISIBLE
        // INVISIBLE keeps the map container's layout space while hiding it.
        binding.cardMapContainer.visibility = View.INVISIBLE

        val hData = item.entity[0]
        val distance = hData.getValueF("distance")
        val time = hData.getValue("time")
        val type = hData.getValue("type")
        val kcal = hData.getValueF("kcal")
        // Sport name is either a literal string or a string resource id
        val ta = hData.values.opt("name")
        binding.tvTitle.text = context.getString(R.string.home_yundongjilv)

        // Replaces the tip set at the top with the record's own time field plus the sport name.
        binding.tvTip.text = "${DateUtil.toString(time * 1000L, "MM/dd")} ${if (ta is String) ta else context.getString(ta as Int)}"


        // Distance-based types convert meters to km, or to miles if the unit is not 1, with two
        // decimals: 5234 m shows as "5.23" km. Other types show kcal instead.
        if (SportTypeHelp.hasSportKm(type)) {
            binding.tvValue1.text = if (UserDao.getUnit() == 1) {
                NumberUtils.formatNumberToStr(distance / 1000f, 2)
            } else {
                NumberUtils.formatNumberToStr(
                    UnitConvertUtils.kmToMile(distance.toFloat() / 1000f),
                    2
                )
            }

            binding.tvTip1.text = if (UserDao.getUnit() == 1) {
                context.getString(R.string.unit_gongli)
            } else {
                context.getString(R.string.mile)
            }
        } else {
            binding.tvValue1.text = "${NumberUtils.formatNumber(kcal, 2)}"
            binding.tvTip1.text = context.getString(R.string.home_qianka)
        }
        binding.mLineChart.setImageResource(SportTypeHelp.getSportTypeToBgIcon(type))
    }

    fun showMenstrual(binding: ItemHolderMenstrualBinding) {
        val entity = MenstrualManager.getData()
        LogUtils.i(TAG, "showMenstrual entity:$entity")
        var time = System.currentTimeMillis() / 1000
        // Normalizes the current time, in seconds, through MenstrualUtils before the date and the
        // cycle type are computed.
        time = MenstrualUtils.getTime(time)
        binding.tvTip.text = DateUtil.toString(time * 1000, "MM/dd")
        val calculationType = MenstrualUtils.calculationType(time, entity)
        binding.tvValue.text = calculationType.diffDay.toString()
        when (calculationType.type) {
            1 -> {
                // The last period day is startTime plus severalDay minus 1 days. Example: a 5-day
                // period starting on day 1 ends on day 5, and any time after that selects the
                // forecast label.
                val b = time > DateUtil.addDay(
                    entity!!.startTime * 1000L,
                    entity.severalDay - 1
                ) / 1000
                binding.tvPre.text = context.getString(
                    if (b) R.string.menstrual_forecast_pre else
                        R.string.menstrual_title_pre)
            }
            2 -> binding.tvPre.text = context.getString(R.string.menstrual_pregnancy_pre)
            3 -> binding.tvPre.text = context.getString(R.string.menstrual_security_pre)
        }
        // The non-null assertion requires MenstrualManager to have stored data. With none, this
        // line throws after the text has been set.
        binding.menstrualView.setData(entity!!)
    }

    fun showSleepApnea(binding: ItemHolderSleepApneaBinding, item: HealthMultiItemEntity) {
        // Only the date comes from the newest record in list order. No value is drawn.
        val last = item.entity.last()
        binding.tvTip.text = DateUtil.toString(last.time * 1000, "MM/dd")
    }

    fun showRainBowData(binding: ItemHolderActiveRainbowBinding, item: HealthMultiItemEntity) {
        binding.tvTime.text = DateUtil.toString(System.currentTimeMillis(), "MM/dd")
        LogUtils.i(TAG, ">>> ${item.otherEntity}")
        val pair = StepHelp.getActiveDurationAndTimeAndKcal(item.entity)
        // The three values from StepHelp are compared with their targets. Calories give a fraction
        // that is scaled below, while strength and active time give whole percents directly.
        val intensityRainbowProportion = pair.third * 1.0f / RainbowTargetManager.getTarget().kcal
        val recoveryRainbowProportion = (pair.first * 1.0f / RainbowTargetManager.getTarget().strength * 100).toInt()
        val dailyActivityRainbowProportion = (pair.second * 1.0f / RainbowTargetManager.getTarget().active * 100).toInt()

        var sum = 0
        // Each goal at or above 100% adds one. Example: 450 kcal against a 400 target gives 1.125,
        // which is 112, so it counts. A zero target with positive progress gives infinity, and its
        // toInt result also counts.
        if ((intensityRainbowProportion * 100).toInt() >= 100) {
            ++sum
        }

        if (recoveryRainbowProportion >= 100) {
            ++sum
        }

        if (dailyActivityRainbowProportion >= 100) {
            ++sum
        }

        binding.tvValue.text = "$sum/3"
    }

    fun showCardAd(binding: ItemHolderHomeAdCardBinding, item: HealthMultiItemEntity) {
        val otherEntity = item.otherEntity
        // Loads the image only when otherEntity is a HomeOptCardModel. Otherwise the background is
        // left as it was.
        if (otherEntity is HomeOptCardModel) {
            ImageUtil.load(binding.bg, otherEntity.img)
        }
    }
}
