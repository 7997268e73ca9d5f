/*
 * Builds the display line for each health-check row in a list: a prompt string when the row's item
 * fails is7day(), otherwise the type name, a measure-time label and the formatted record time.
 * Items come from HealthCheckTime objects, such as those HealthReportUtils.queryData delivers. The
 * adapter handles six health type codes and sets no text for any other code.
 */
package com.tormeria.feature.health.report

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicRequest.HealthCheckTime
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils.getString
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemHealthCheckTimeBinding

class HealthDataCheckAdapter(list : MutableList<BasicRequest.HealthCheckTime>? = null)
    : BaseAdapter<HealthCheckTime, ItemHealthCheckTimeBinding>(ItemHealthCheckTimeBinding::inflate, list) {

    /**
     * Chooses the row text from item.healthType, then from is7day(). Each listed type follows the
     * same pattern and differs only in the name resource used.
     */
    override fun convert(holder: BaseViewHolder<ItemHealthCheckTimeBinding>, item: HealthCheckTime) {
        when(item.healthType){
            10001 -> {//心跳

                // When is7day() is false, the type name fills the argument of health_report_tips2.
                // Otherwise three strings are joined with no separator, with the record time last.
                holder.binding.tvHealthCheckTime.text = if(!item.is7day()){
                    getString(R.string.health_report_tips2, getString(R.string.heart_rate))
                }else{
                    getString(R.string.heart_rate)+
                            getString(R.string.health_report_measure_time)+
                            getTime(item.time)
                }
            }
            10002 -> {//血压

                holder.binding.tvHealthCheckTime.text = if(!item.is7day()){
                    // The strings here come from the application context returned by
                    // Utils.getApp() rather than from the imported getString helper.
                    Utils.getApp().getString(R.string.health_report_tips2, Utils.getApp().getString(R.string.blood_pressure))
                }else{
                    getString(R.string.blood_pressure)+
                            getString(R.string.health_report_measure_time)+
                            getTime(item.time)
                }
            }
            10003 -> {//血氧

                holder.binding.tvHealthCheckTime.text = if(!item.is7day()){
                    getString(R.string.health_report_tips2, getString(R.string.blood_oxygen))
                }else{
                    getString(R.string.blood_oxygen)+
                            getString(R.string.health_report_measure_time)+
                            getTime(item.time)
                }
            }
            10004 -> {

                holder.binding.tvHealthCheckTime.text = if(!item.is7day()){
                    // tip_21_0427_06 is the display name for this code in both branches.
                    getString(R.string.health_report_tips2, getString(R.string.tip_21_0427_06))
                }else{
                    getString(R.string.tip_21_0427_06)+
                            getString(R.string.health_report_measure_time)+
                            getTime(item.time)
                }
            }
            10005 -> {//睡眠

                holder.binding.tvHealthCheckTime.text = if(!item.is7day()){
                    getString(R.string.health_report_tips2, getString(R.string.sleep))
                }else{
                    getString(R.string.sleep)+
                            getString(R.string.health_report_measure_time)+
                            getTime(item.time)
                }
            }
            10007 -> {//体温

                holder.binding.tvHealthCheckTime.text = if(!item.is7day()){
                    getString(R.string.health_report_tips2, getString(R.string.tiwen))
                }else{
                    getString(R.string.tiwen)+
                            getString(R.string.health_report_measure_time)+
                            getTime(item.time)
                }
            }
        }
    }

    /**
     * Expects epoch seconds, as HealthReportUtils stores them, and multiplies by 1000 to get the
     * milliseconds DateUtil.toString takes. For example, 1 becomes 1000 ms. Formats with a 24-hour
     * clock to the second.
     */
    fun getTime(time :Long): String {
        return DateUtil.toString(time*1000,"yyyy-MM-dd HH:mm:ss")
    }

}
