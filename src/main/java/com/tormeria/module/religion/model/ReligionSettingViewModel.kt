/*
 * Builds a single-choice list inside a LinearLayoutCompat, with one inflated row per string
 * resource and a checkbox image tagged with its row index. Tapping a checkbox first reports an
 * analytics event, then moves the check mark from currentSelect to the tapped row. The choice is
 * saved as the method type when flag is true, or as the school type when it is false.
 * initSelectList must run before any tap, because settingSelect finds rows by child index and
 * expects those indices to match the list indices.
 */
package com.tormeria.module.religion.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.R
import com.tormeria.module.religion.util.ReligionCacheHelper

class ReligionSettingViewModel :BaseViewModel() {
    private var defaultSelect=0
    private var currentSelect=0
    private var mFlag=true

    /**
     * An empty list returns before any views are cleared or any state is reset, so an earlier list
     * stays as it was.
     */
    fun initSelectList(contentContainerLayout: LinearLayoutCompat, list: Array<Int>, context:Context, flag: Boolean, defaultS: Int){
        if (list.isEmpty()) return;
        LogUtils.i(TAG,"initSelectList defaultS ",defaultS)
        defaultSelect = defaultS
        currentSelect = defaultS
        mFlag=flag
        contentContainerLayout.removeAllViews()
        for (i in list.indices){
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                UIHelper.dp2px(55f)
            )
            // Inflated without a parent, so the layout params are built by hand: full width, 55dp
            // high, with 24dp side margins and a 20dp top margin.
            val view = LayoutInflater.from(context).inflate(R.layout.include_school, null)
            layoutParams.marginStart=UIHelper.dp2px(24f)
            layoutParams.marginEnd=UIHelper.dp2px(24f)
            layoutParams.topMargin=UIHelper.dp2px(20f)
            view.layoutParams = layoutParams

            val timeSchoolTv =view.findViewById<TextView>(R.id.time_school_tv)
            val timeSchoolIv =view.findViewById<ImageView>(R.id.time_school_iv)

            // The boxed index is read back by the click handler and compared by value with
            // defaultSelect.
            timeSchoolIv.tag=i

            timeSchoolTv.text=context.getString(list[i])

            if (defaultSelect==timeSchoolIv.tag){
                timeSchoolIv.background=ContextCompat.getDrawable(context,R.drawable.ic_checkbox_select)
            }else{
                timeSchoolIv.background=ContextCompat.getDrawable(context,R.drawable.ic_checkbox_normal)
            }
            timeSchoolIv.setOnClickListener {
                // The event is sent before the early return in settingSelect, so tapping the
                // already-selected row still reports it.
                sendPageMessageEvent(flag,it.tag as Int)
                settingSelect(context,it.tag as Int,flag,contentContainerLayout)
            }

            contentContainerLayout.addView(view)
        }
    }

    private fun sendPageMessageEvent(flag: Boolean,position:Int){
        if (flag){
            // Positions 0 to 6 map to the seven method events, and 0 to 1 to the two school
            // events. Any other position sends nothing.
            when(position){
                0->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_METHOD_1)
                1->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_METHOD_2)
                2->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_METHOD_3)
                3->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_METHOD_4)
                4->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_METHOD_5)
                5->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_METHOD_6)
                6->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_METHOD_7)
            }
        }else{
            when(position){
                0->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCHOOL_1)
                1->PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCHOOL_2)
            }
        }
    }

    private fun settingSelect(mContext:Context,position: Int,flag: Boolean,contentContainerLayout: LinearLayoutCompat){
        // Re-selecting the current row changes nothing and saves nothing.
        if (position==currentSelect) return
        val parentLayout = contentContainerLayout as ViewGroup
        val defaultView = parentLayout[currentSelect]
        val defaultLayout = defaultView.findViewById<ConstraintLayout>(R.id.time_school_layout)
        // Child 1 of time_school_layout is taken to be the checkbox image, so reordering that
        // layout would restyle the wrong view.
        val defaultImageView = defaultLayout.getChildAt(1)
        defaultImageView.background=ContextCompat.getDrawable(mContext,R.drawable.ic_checkbox_normal)
        //选中
        currentSelect=position
        LogUtils.i(TAG,"settingSelect flag ",flag," position ",currentSelect)

        if (flag){
            // Saves the converted tag rather than the row index. For example, tapping row 2 stores
            // convertMethodsTag(2).
            ReligionCacheHelper.saveMethodType(ReligionViewModel.convertMethodsTag(currentSelect))
        }else{
            ReligionCacheHelper.saveSchoolType(currentSelect)
        }

        val parentLayoutByRoot = contentContainerLayout as ViewGroup
        // The tapped position is used directly as the child index of the container.
        val currentView = parentLayoutByRoot[position]
        val currentLayout = currentView.findViewById<ConstraintLayout>(R.id.time_school_layout)
        val currentImageView = currentLayout.getChildAt(1)
        currentImageView.background=ContextCompat.getDrawable(mContext,R.drawable.ic_checkbox_select)
    }
}
