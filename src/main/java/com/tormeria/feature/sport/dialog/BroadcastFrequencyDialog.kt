/*
 * Shows a dialog at the bottom of the screen with two linked wheel pickers for the voice broadcast
 * frequency. The index chosen on the first wheel selects which inner list of secondData fills the
 * second wheel. The starting positions come from the constructor. Confirm sends both wheel indices
 * to OnSelectListener and dismisses the dialog, while cancel only dismisses it.
 */
package com.tormeria.feature.sport.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ArrayWheelAdapter
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.sport.databinding.DialogBroadcastFrequencyBinding

/**
 * 语音播报频率
 */
class BroadcastFrequencyDialog : BaseDialog<DialogBroadcastFrequencyBinding> {

    private var firstData: List<Any> = mutableListOf()
    /**
     * secondData[i] holds the second wheel's options when the first wheel is at i. It needs an
     * entry for every firstData item, and firstPosition must be a valid index into it, or
     * initViews throws when it indexes the list.
     */
    private var secondData: List<List<Any>> = mutableListOf()
    private var firstPosition = 0
    private var secondPosition = 0
    /**
     * Nullable and null-checked at confirm, though the constructor always sets it.
     */
    private var callback: OnSelectListener? = null

    /**
     * 构造函数/参数
     * context 上下文
     * firstData 第一条数据
     * firstPosition 选择第一条的位置
     * secondData 第二条数据
     * callback 回调
     */
    constructor(
        context: Context, firstData: List<Any>, firstPosition: Int,
        secondData: List<List<Any>>, secondPosition: Int,
        callback: OnSelectListener,
    ) : super(context, R.style.BaseDialog) {
        this.firstPosition = firstPosition
        this.secondPosition = secondPosition
        this.firstData = firstData
        this.secondData = secondData
        this.callback = callback
    }


    override fun initViews() {
        super.initViews()
        //第一条数据
        mBinding.options1.setItemsVisibleCount(2)
        mBinding.options1.setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_333333))
        mBinding.options1.setTextColorOut(ContextCompat.getColor(mContext, R.color.color_999999))
        mBinding.options1.setTextSize(20f)
        mBinding.options1.setCyclic(false)
        mBinding.options1.setCurrentItem(firstPosition)
        mBinding.options1.setAlphaGradient(true)
        mBinding.options1.setLineSpacingMultiplier(2.5f)
        mBinding.options1.setDividerColor(ContextCompat.getColor(mContext, R.color.transp))
        //设置列表数据
        mBinding.options1.setAdapter(ArrayWheelAdapter<Any>(firstData))
        //设置选中数据
        mBinding.options1.setOnItemSelectedListener { index: Int ->
            if (mBinding.options2.getCurrentItem() >= secondData[index].size) {
                mBinding.options2.setCurrentItem(0)
            }
            mBinding.options2.setAdapter(ArrayWheelAdapter<Any>(secondData[index]))
        }

        //第二条数据
        mBinding.options2.setItemsVisibleCount(5)
        mBinding.options2.setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_333333))
        mBinding.options2.setTextColorOut(ContextCompat.getColor(mContext, R.color.color_999999))
        mBinding.options2.setTextSize(20f)
        mBinding.options2.setCyclic(false)
        // This starting index belongs to the inner list chosen by firstPosition, which is loaded
        // two lines below.
        mBinding.options2.setCurrentItem(secondPosition)
        mBinding.options2.setAlphaGradient(true)
        mBinding.options2.setLineSpacingMultiplier(2.5f)
        mBinding.options2.setDividerColor(ContextCompat.getColor(mContext, R.color.transp))
        mBinding.options2.setAdapter(ArrayWheelAdapter<Any>(secondData[firstPosition]))

        mBinding.sure.setOnClickListener {
            if (callback != null) {
                // Only wheel indices are reported, not item values, so the caller maps them back
                // through its own firstData and secondData.
                callback!!.onSelect(mBinding.options1.getCurrentItem(), mBinding.options2.getCurrentItem())
            }
            dismiss()
        }
        // Cancel leaves the callback uncalled.
        mBinding.cancel.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        val window = this!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window!!.getWindowManager().getDefaultDisplay().getMetrics(dm)
        // The window spans the full screen width at a fixed 250 dp, sits at the bottom with no
        // animation, and has a transparent background so only the layout's own background shows.
        window!!.setLayout(dm.widthPixels, UIHelper.dp2px(250f))
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    interface OnSelectListener {
        fun onSelect(firstPosition: Int, secondPosition: Int)
    }
}
