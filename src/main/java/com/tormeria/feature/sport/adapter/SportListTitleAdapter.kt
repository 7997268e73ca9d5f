/*
 * Binds a sport history list with two kinds of row: a header (view type 0) with totals for the
 * selected category, and month rows (view type -1). Each month row shows that month's totals, a
 * grid of per-category totals and an expandable list of single records. Every binder reads
 * selectCategoryType at bind time. A full bind goes through convert, which runs updateSportType,
 * updateTypeTotal and updateDetailList in that order. The "expand_type" and "expand_data" payloads
 * redo only the grid, or the grid plus the record list. Each nested adapter is created only when
 * its row view has none, and is reused after that.
 */
package com.tormeria.feature.sport.adapter

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.tormeria.common.network.entity.course.CourseSportShareBean
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.activity.SportDetailsActivity
import com.tormeria.feature.sport.adapter.decoration.GridDecoration
import com.tormeria.feature.sport.bean.SportListBean
import com.tormeria.feature.sport.bean.SportMultiItemEntity
import com.tormeria.feature.sport.databinding.AdapterSportListTitleBinding
import com.tormeria.feature.sport.databinding.LayoutSportListTitleBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SportListTitleAdapter : BaseMultiAdapter<SportMultiItemEntity>() {

    //0 为全部类型统计，其余为运动分类ID
    private var selectCategoryType = 0

    /**
     * View type 0 inflates the header layout and -1 the month row. The month and fold layouts are
     * registered as child-click views, so taps on them go to the adapter's child-click listener.
     */
    init {
        addViewBinding(0, LayoutSportListTitleBinding::inflate)
        addViewBinding(-1, AdapterSportListTitleBinding::inflate)
        addChildClickViewIds(R.id.month_layout)
        addChildClickViewIds(R.id.fold_layout)
    }

    /**
     * Only stores the ID and redraws nothing; the new category shows once the rows are bound
     * again.
     */
    fun setSelectSportType(type: Int) {
        selectCategoryType = type
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: SportMultiItemEntity,
        payloads: List<Any>
    ) {
        val binding = holder.binding
        // Acts only on month rows, and only when at least one payload is given; only the first
        // payload is checked. "expand_type" redraws the grid's fold text, arrow and item count.
        // "expand_data" also recomputes the fold button and redraws the record list, so a change
        // to isExpanded needs this payload.
        if (binding is AdapterSportListTitleBinding && payloads.isNotEmpty()) {
            if (payloads[0] == "expand_type") {
                updateTypeTotal(binding, item.data)
            } else if (payloads[0] == "expand_data") {
                // The fold button appears only with more than six categories, and only when all
                // types are shown.
                binding.foldLayout.visibility =
                    if ((item.data.statisticsList?.size ?: 0) > 6 && selectCategoryType == 0) View.VISIBLE else View.GONE
                // The grid is refreshed here as well because the fold button's visibility and the
                // grid's contents follow the same six-item rule.
                updateTypeTotal(binding, item.data)
                updateDetailList(binding, item.data)
            }
        }
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: SportMultiItemEntity) {
        when (val binding = holder.binding) {
            is LayoutSportListTitleBinding -> {
                val bean = item.data
                updateTitle(binding, bean)
            }

            is AdapterSportListTitleBinding -> {
                val bean = item.data
                val sdf = SimpleDateFormat("yyyyMM")
                // dayNo is read as year and month digits: 202403 parses to 1 March 2024, which is
                // then shown as month and year only. A null date falls back to time 0.
                val date: Date? = sdf.parse(item.data.dayNo.toString())
                binding.timeMonth.text =
                    DateUtils.formatDateTime(
                        context,
                        date?.time ?: 0L,
                        DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
                    )

                // Matches the "expand_data" path, so a full bind and a partial bind give the same
                // fold visibility. The limit of six matches the take(6) in updateTypeTotal.
                binding.foldLayout.visibility =
                    if ((item.data.statisticsList?.size ?: 0) > 6 && selectCategoryType == 0) View.VISIBLE else View.GONE

                updateSportType(binding, bean)
                updateTypeTotal(binding, bean)
                updateDetailList(binding, bean)
            }
        }
    }

    /**
     * Fills the header for the selected category. A category with a distance, going by
     * SportTypeHelp, gets four figures: distance, hours, session count and kcal. Any other
     * category moves hours, count and kcal into the first three slots and hides the fourth.
     */
    private fun updateTitle(binding: LayoutSportListTitleBinding, it: SportListBean) {
        binding.allTypeTv.text =
            context.getString(SportTypeHelp.getCategoryIDName(selectCategoryType))
        if (SportTypeHelp.hasSportKmFromCategoryId(selectCategoryType) || SportTypeHelp.isSportSwimFromCategoryId(
                selectCategoryType
            )
        ) {
            // A swim distance goes straight through Meter2Foot. Other distances are divided by
            // 1000 first, so 12500 becomes 12.5 before Km2Mile. The unit label follows getUnit(),
            // where 1 picks the metric string.
            if (SportTypeHelp.isSportSwimFromCategoryId(selectCategoryType)) {
                binding.allTypeData.text =
                    NumberUtils.formatNumberToStr(
                        UnitConvertUtils.Meter2Foot(it.totalDistance.toFloat()),
                        2
                    )
                binding.allTypeDataUnit.text = context.getString(
                    if (UnitConvertUtils.getUnit() == 1) com.tormeria.commonui.R.string.sport_mi else com.tormeria.commonui.R.string.ft
                )
            } else {
                binding.allTypeData.text =
                    NumberUtils.formatNumberToStr(
                        UnitConvertUtils.Km2Mile(it.totalDistance.toFloat() / 1000f),
                        2
                    )
                binding.allTypeDataUnit.text = context.getString(
                    if (UnitConvertUtils.getUnit() == 1) com.tormeria.commonui.R.string.unit_gongli else com.tormeria.commonui.R.string.mile
                )
            }

            // totalTime is taken as seconds, so 5400 gives 1.5 hours, shown as "1.50".
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
            binding.allTypeData1Tv.text = String.format(Locale.ENGLISH, "%.2f", it.totalTime / 3600f)
            binding.allTypeData1Unit.text = context.getString(com.tormeria.commonui.R.string.hour)
            binding.allTypeData2Tv.text = it.totalNumber.toString()
            binding.allTypeData2Unit.text = context.getString(com.tormeria.commonui.R.string.ke_21_8_18_2)

            binding.allTypeData3Layout.visibility = View.VISIBLE
            // Calories are cut off, not rounded: 123.9 shows as 123.
            binding.allTypeData3Tv.text = it.totalKcal.toInt().toString()
            binding.allTypeData3Unit.text = context.getString(com.tormeria.commonui.R.string.home_qianka)
        } else {
            binding.allTypeData.text = String.format(Locale.ENGLISH, "%.2f", it.totalTime / 3600f)
            binding.allTypeDataUnit.text = context.getString(com.tormeria.commonui.R.string.hour)
            binding.allTypeData1Tv.text = it.totalNumber.toString()
            binding.allTypeData1Unit.text = context.getString(com.tormeria.commonui.R.string.ke_21_8_18_2)
            binding.allTypeData2Tv.text = it.totalKcal.toInt().toString()
            binding.allTypeData2Unit.text = context.getString(com.tormeria.commonui.R.string.home_qianka)

            // The fourth slot is hidden explicitly because a distance category bound earlier may
            // have made it visible.
            binding.allTypeData3Layout.visibility = View.GONE
        }
    }


    /**
     * Fills the month row's figures. Unlike the header, the distance block is also hidden when the
     * month's totalDistance is 0, leaving only hours, count and kcal, which are always set.
     */
    private fun updateSportType(binding: AdapterSportListTitleBinding, it: SportListBean) {
        if ((SportTypeHelp.hasSportKmFromCategoryId(selectCategoryType) ||
                    SportTypeHelp.isSportSwimFromCategoryId(selectCategoryType)) &&
            it.totalDistance > 0
        ) {
            binding.allTypeDataDistanceLayout.visibility = View.VISIBLE
            if (SportTypeHelp.isSportSwimFromCategoryId(selectCategoryType)) {
                binding.allTypeDataDistance.text =
                    NumberUtils.formatNumberToStr(
                        UnitConvertUtils.Meter2Foot(it.totalDistance.toFloat()),
                        2
                    )
                binding.allTypeDataDistanceUnit.text = context.getString(
                    if (UnitConvertUtils.getUnit() == 1) com.tormeria.commonui.R.string.sport_mi else com.tormeria.commonui.R.string.ft
                )
            } else {
                binding.allTypeDataDistance.text =
                    NumberUtils.formatNumberToStr(
                        UnitConvertUtils.Km2Mile(it.totalDistance.toFloat() / 1000f),
                        2
                    )
                binding.allTypeDataDistanceUnit.text = context.getString(
                    if (UnitConvertUtils.getUnit() == 1) com.tormeria.commonui.R.string.unit_gongli else com.tormeria.commonui.R.string.mile
                )
            }
        } else {
            binding.allTypeDataDistanceLayout.visibility = View.GONE
        }

        binding.allTypeDataHour.text = String.format(Locale.ENGLISH, "%.2f", it.totalTime / 3600f)
        binding.allTypeDataHourUnit.text = context.getString(com.tormeria.commonui.R.string.hour)


        binding.allTypeDataCount.text = "${it.totalNumber}"
        binding.allTypeDataCountUnit.text = context.getString(com.tormeria.commonui.R.string.ke_21_8_18_2)

        binding.allTypeDataCalorie.text = "${it.totalKcal.toInt()}"
        binding.allTypeDataCalorieUnit.text = context.getString(com.tormeria.commonui.R.string.home_qianka)

    }

    /**
     * Draws the three-column per-category grid, shown only when all types are selected. A new
     * GridLayoutManager is set on every bind, while the adapter and the decoration are kept once
     * they exist. A collapsed row lists the first six categories and an expanded row lists them
     * all; a null list stays null either way.
     */
    private fun updateTypeTotal(binding: AdapterSportListTitleBinding, item: SportListBean) {
        if (selectCategoryType == 0) {
            binding.totalRecyclerView.visibility = View.VISIBLE
            // Reuses the adapter left on a recycled row view. The cast relies on this method being
            // the only place that sets this RecyclerView's adapter.
            val adapter: SportListTotalAdapter =
                if (binding.totalRecyclerView.adapter == null) SportListTotalAdapter() else binding.totalRecyclerView.adapter as SportListTotalAdapter
            binding.totalRecyclerView.layoutManager = GridLayoutManager(context, 3)
            binding.totalRecyclerView.adapter = adapter
            // 重复绑定时只添加一次分割线
            if (binding.totalRecyclerView.itemDecorationCount == 0) {
                binding.totalRecyclerView.addItemDecoration(GridDecoration(context))
            }
            // When isTypeExpanded is true, the control shows the put-away text with an up arrow.
            // Otherwise it shows the open text with a down arrow.
            binding.foldTv.text =
                if (item.isTypeExpanded) context.getString(com.tormeria.commonui.R.string.put_away) else context.getString(
                    com.tormeria.commonui.R.string.open
                )
            binding.foldIv.setImageResource(if (item.isTypeExpanded) com.tormeria.commonui.R.drawable.ic_jiantou_top else com.tormeria.commonui.R.drawable.ic_jiantou_bottom)
            if (item.isTypeExpanded) {
                adapter.setList(item.statisticsList)
            } else {
                // With nine categories collapsed, for example, six cells show, which fill two grid
                // rows.
                adapter.setList(item.statisticsList?.take(6))
            }
        } else {
            // A single category shows no grid, and convert hides the fold control in the same
            // case.
            binding.totalRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the month's single records according to isExpanded, with the arrow pointing
     * up when the list is open. The nested adapter is kept per row view and gets the month's
     * dataList on each bind.
     */
    private fun updateDetailList(binding: AdapterSportListTitleBinding, it: SportListBean) {
        if (it.isExpanded) {
            binding.right.setImageResource(com.tormeria.commonui.R.drawable.ic_jiantou_top)
            binding.detailRecyclerView.visibility = View.VISIBLE
            val adapter: SportListDetailAdapter =
                if (binding.detailRecyclerView.adapter == null) SportListDetailAdapter() else binding.detailRecyclerView.adapter as SportListDetailAdapter
            binding.detailRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.detailRecyclerView.adapter = adapter
            adapter.setList(it.dataList)
            // The listener is replaced on every bind, so the lambda captures the current month's
            // bean, and position indexes the same dataList that was given to setList. Records
            // counted as other courses do nothing. Records whose type maps to category 1006 open
            // the course train-detail route, and every other record opens SportDetailsActivity.
            adapter.setOnItemClickListener { _, _, position ->
                if (SportTypeHelp.isOtherCourse(it.dataList[position])) {
                    //其他课程记录不跳转
                } else if (SportTypeHelp.getSportCategoryID(it.dataList[position].type) == 1006) {
                    //看看sport—category是不是课程，如果是跳转回放界面，不是跳转detailsActivity
                    val courseRecord = it.dataList[position].courseRecord
                    // The title joins the course name and the convertSecond duration with a comma.
                    // The stored course record (SportCourseEntity) names the tip encourage, the name
                    // actionName and the picture logo; a course is finished (1) when all its actions are.
                    val shareBean = CourseSportShareBean(
                        courseRecord.video,
                        courseRecord.encourage,
                        "${courseRecord.actionName},${CommonUtil.convertSecond(it.dataList[position].duration)}",
                        if (courseRecord.completeNum >= courseRecord.totalActionNum) 1 else 0,
                        courseRecord.completeNum,
                        it.dataList[position].kcal.toDouble(),
                        it.dataList[position].otherEntity.averageHeartRate,
                        courseRecord.logo,
                        it.dataList[position].startTime
                    )

                    // The share bean goes in under the key "bean" and the Int 0 under "from", both
                    // through putSerializable, before Navigator opens the route with this bundle.
                    val bundle = Bundle()
                    bundle.putSerializable("bean", shareBean)
                    bundle.putSerializable("from", 0)
                    Navigator.start(context, "/coursePage/trainDetail", bundle)
                } else {
                    // Takes every record that is neither another course nor category 1006, passing
                    // false and the tapped record to the activity's starter.
                    SportDetailsActivity.startSportDetailActivity(
                        context,
                        false,
                        it.dataList[position]
                    )
                }
            }
        } else {
            // Collapsing only hides the list; the nested adapter and its data stay attached for
            // the next expand.
            binding.right.setImageResource(com.tormeria.commonui.R.drawable.ic_jiantou_bottom)
            binding.detailRecyclerView.visibility = View.GONE
        }
    }
}
