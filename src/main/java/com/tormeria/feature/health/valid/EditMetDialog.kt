/*
 * Shows a bottom-anchored dialog where the user picks a met value with a seek bar, and hands the
 * value to the callback when confirmed. The initial value is written to the text field and turned
 * into a seek position. After that, every progress change rewrites both `met` and the text. The
 * right button reports `met` and closes the dialog. The left button only closes it.
 */
package com.tormeria.feature.health.valid

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.health.databinding.DialogEditMetBinding

class EditMetDialog(
    context: Context,
    private var met: Int,
    val callback: BaseCallback<Int>
) : BaseDialog<DialogEditMetBinding>(context, R.style.BaseDialog) {
    private var mCallback: BaseCallback<Int>? = callback

    override fun initViews() {
        super.initViews()
        mBinding.metData.setText(met.toString())
        // Values outside 400..1400 are pinned to the ends of the bar, and integer division drops
        // the last digit: a met of 735 gives progress 33, and that position maps back to 730.
        mBinding.seekBar.progress = when {
            met < 400 -> 0
            met > 1400 -> 100
            else -> (met - 400) / 10
        }
        // The listener is attached after the initial progress is set, so the text keeps the exact
        // starting value (for example 735) until the user moves the bar.
        mBinding.seekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                met = progress * 10 + 400
                mBinding.metData.setText(met.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })

        mBinding.btnRight.setOnClickListener {
            // The callback receives 0 as its first argument and the current met as its value.
            mCallback?.callback(0, met)
            dismiss()
        }

        mBinding.btnLeft.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        //获取当前Activity所在的窗体
        val window = window!!
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 1000)
        //设置弹出动画
        window.setWindowAnimations(0)
        //获取窗体的宽高
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        //设置Dialog的宽高
        window.setLayout(dm.widthPixels, window.attributes.height)
        //设置Dialog背景为透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
