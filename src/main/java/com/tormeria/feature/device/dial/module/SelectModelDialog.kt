/*
 * Shows the dial modules in a list and reports the one the user taps. initViews picks one of two
 * adapters by the first module's type, and a tap updates the isSelect flags on the passed-in
 * modules, calls callback and dismisses. onStart then pins the window to the bottom at full screen
 * width.
 */
package com.tormeria.feature.device.dial.module

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.device.dial.DialModule
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogDialSelectModelBinding
import com.tormeria.feature.device.dial.adpater.BigModelAdapter
import com.tormeria.feature.device.dial.adpater.SmallModelAdapter

/**
 * 选择模块
 */
class SelectModelDialog(context: Context, val list: List<DialModule>) :
    BaseDialog<DialogDialSelectModelBinding>(context, R.style.BaseDialog) {
    /**
     * Set this before a tap. If it is null, the dialog still marks the selection and dismisses,
     * but reports nothing.
     */
    var callback: BaseCallback<DialModule>? = null
    override fun initViews() {
        super.initViews()
        mBinding.rvModel.layoutManager = LinearLayoutManager(context)
        // Only the first module decides the layout: type 2 uses BigModelAdapter for every row, and
        // anything else uses SmallModelAdapter. An empty list throws here.
        if (list[0].type == 2) {
            val adapter = BigModelAdapter()
            mBinding.rvModel.adapter = adapter
            // The adapter gets a new list that holds the same module objects in the same order, so
            // position indexes list directly.
            adapter.setNewInstance(list.toMutableList())
            adapter.setOnItemClickListener { _, _, position ->
                for (dialModule in list) {
                    dialModule.isSelect = false
                }
                list[position].isSelect = true
                callback?.callback(0, list[position])
                dismiss()
            }
        } else {
            val adapter = SmallModelAdapter()
            mBinding.rvModel.adapter = adapter
            adapter.setNewInstance(list.toMutableList())
            adapter.setOnItemClickListener { _, _, position ->
                for (dialModule in list) {
                    dialModule.isSelect = false
                }
                list[position].isSelect = true
                callback?.callback(0, list[position])
                dismiss()
            }

        }
    }


    override fun onStart() {
        super.onStart()
        // window!! throws if there is no window. Only the width is forced, to the display's pixel
        // width; the height is read back from the current attributes.
        window!!.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(0)
            val dm = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(dm)
            val lp: WindowManager.LayoutParams = window.attributes
            val width: Int = dm.widthPixels
            val height: Int = lp.height
            window.setLayout(width, height)
            val drawable = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(drawable)
        }
    }
}
