/*
 * Shows a language list backed by SelectLTTAdapter. initViews loads the given list into the
 * adapter, wires row clicks to the optional callback and scrolls to the last checked language.
 * onStart pins the window to the bottom of the screen at full width and two thirds of the screen
 * height.
 */
package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.SelectLTTAdapter
import com.tormeria.commonui.databinding.DialogHsSelectLttdBinding

/**
 * 选择语言
 */
class HSSelectLTTDialog(
    context: Context,
    private val list: List<AiLanguage> = arrayListOf(),
    private val autoDismiss: Boolean = true,
    private val callback: ((data: AiLanguage) -> Unit)? = null
) : BaseDialog<DialogHsSelectLttdBinding>(context, R.style.BaseDialog) {


    private val mAdapter = SelectLTTAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.rvLanguage.adapter = mAdapter
        mAdapter.setList(list)
        // Rows with isEnable false ignore the click and leave the dialog open; without
        // autoDismiss the dialog stays open after a choice too.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!mAdapter.data[position].isEnable) return@setOnItemClickListener
            callback?.invoke(mAdapter.data[position])
            if (autoDismiss) dismiss()
        }
        // Scrolls to the last checked entry, or to the top when none is checked and indexOfLast
        // returns -1; with checked rows at 2 and 5 it scrolls to 5.
        val lastIndex = list.indexOfLast { it.isCheck }
        mBinding.rvLanguage.smoothScrollToPosition(if (lastIndex < 0) 0 else lastIndex)

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);  //添加动画
        val d = DisplayMetrics()
        val manager = window.windowManager
        val display = manager.defaultDisplay
        display.getMetrics(d) // 获取屏幕尺寸
        val height = d.heightPixels
        val width = d.widthPixels
        // Height is two thirds of the screen in integer pixels, so 2400 becomes 1600.
        window.setLayout(width, height * 2 / 3)
        //设置背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
