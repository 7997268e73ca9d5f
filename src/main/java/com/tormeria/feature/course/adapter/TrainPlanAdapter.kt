/*
 * Sizes and binds the cells of a training-plan calendar grid from TrainPlanCalendarBean items.
 * createBaseViewHolder fixes each cell's pixel size once, from the screen width and the
 * constructor's column and row counts, and saves the small background drawable. convert then sets
 * the text, text color, and the visibility and drawables of three background views from planTyp,
 * type and isTemplate. Because convert runs again on recycled cells, it first resets the
 * background it may have replaced.
 */
package com.tormeria.feature.course.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.network.entity.course.TrainPlanCalendarBean
import com.tormeria.feature.course.R

class TrainPlanAdapter(
    private val widthCount: Int,
    private val heightCount: Int,
    private val isTemplate:Boolean = false
) :
    BaseQuickAdapter<TrainPlanCalendarBean, BaseViewHolder>(R.layout.adapter_plan_calendar_item) {

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        val layoutParams = view.layoutParams
        // Width splits the screen minus 8 × 10 dp among widthCount columns. A 1080 px screen at 3×
        // density with 7 columns gives (1080 − 240) / 7 = 120 px. A null layoutParams leaves the
        // size untouched.
        layoutParams?.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 8) / widthCount
        // Height splits 150 dp minus 2 × 5 dp among heightCount rows. At 3× density with 6 rows
        // this is (450 − 30) / 6 = 70 px.
        layoutParams?.height = (SizeUtils.dp2px(150f) - SizeUtils.dp2px(5f) * 2) / heightCount
        // Keeps the layout's own small background, which convert restores on a reused cell.
        view.findViewById<View?>(R.id.smallBgView)?.let { it.tag = it.background }
        return super.createBaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: TrainPlanCalendarBean) {
        val textView = holder.getView<TextView>(R.id.text)
        val bgView = holder.getView<View>(R.id.bgView)
        val normalBgView = holder.getView<View>(R.id.normalBgView)
        val smallBgView = holder.getView<View>(R.id.smallBgView)
        // Template cells show the filled oval on both views. Other cells get back the saved
        // drawable, undoing a holiday drawable left by an earlier item.
        if(isTemplate){
            bgView.setBackgroundResource(com.tormeria.commonui.R.drawable.share_ff7300_oval)
            smallBgView.setBackgroundResource(com.tormeria.commonui.R.drawable.share_ff7300_oval)
        } else {
            smallBgView.background = smallBgView.tag as Drawable?
        }
        textView.text = item.title
        // planTyp 0 hides the normal frame up front, and the type branches below can change
        // visibility again.
        if (item.planTyp == 0) {
            //虚线框
            normalBgView.visibility = View.GONE
        } else {
            normalBgView.visibility = View.VISIBLE
        }
        //設置時間是否过去和打卡
        when (item.type) {
            //打卡
            2 -> {
                // Type 2 with planTyp 0 shows the small marker; any other planTyp shows only
                // bgView. The text is white in templates and color_F96623 otherwise.
                if (item.planTyp == 0) {
                    //虚线框
                    smallBgView.visibility = View.VISIBLE
                    bgView.visibility = View.GONE
                } else {
                    bgView.visibility = View.VISIBLE
                    normalBgView.visibility = View.GONE
                    smallBgView.visibility = View.GONE
                }
                textView.setTextColor(ContextCompat.getColor(context,if (isTemplate)com.tormeria.commonui.R.color.white else com.tormeria.commonui.R.color.color_F96623))
            }
            //正常
            3 -> {
                // Type 3 and every other type hide bgView and show the normal frame only when
                // planTyp is not 0. They differ only in text color.
                if (item.planTyp == 0) {
                    //虚线框
                    smallBgView.visibility = View.GONE
                } else {
                    bgView.visibility = View.GONE
                    normalBgView.visibility = View.VISIBLE
                    smallBgView.visibility = View.GONE
                }
                textView.setTextColor(ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_333333))
            }
            else -> {
                if (item.planTyp == 0) {
                    //虚线框
                    smallBgView.visibility = View.GONE
                } else {
                    bgView.visibility = View.GONE
                    normalBgView.visibility = View.VISIBLE
                    smallBgView.visibility = View.GONE
                }
                textView.setTextColor(ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_999999))
            }
        }
        // Type 4 first passes through the else branch, and this block then shows the small view
        // with the holiday drawable.
        if (item.type == 4) {
            //放假了
            smallBgView.visibility = View.VISIBLE
            smallBgView.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_ffe2c9_oval)
        }
    }
}
