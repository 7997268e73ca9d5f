/*
 * Bottom dialog with a radio choice: the right button reports 1 when the map radio button is
 * checked and 0 otherwise, then closes, while the left button closes without calling back.
 */
package com.tormeria.feature.device.navi

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogMapNaviSynBinding

class MapNaviSynDialog(
    context: Context,
    val callback: (Int) -> Unit
) : BaseDialog<DialogMapNaviSynBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.btnRight.setOnClickListener {
            callback.invoke(if (mBinding.radioGroup.checkedRadioButtonId == com.tormeria.feature.device.R.id.radio_btn_map) 1 else 0)
            dismiss()
        }
        mBinding.btnLeft.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        // The window is stretched to the display's full width and keeps its current height; it has
        // no animation, a transparent background and sits at the bottom.
        val metrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(metrics)
        window.setLayout(metrics.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }
}
