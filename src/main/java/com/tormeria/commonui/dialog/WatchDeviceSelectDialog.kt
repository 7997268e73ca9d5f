/*
 * Shows a full-width dialog at the bottom of the screen with a vertical list of devices. Tapping a
 * row passes that DeviceModel to the optional callback and closes the dialog, while tapping the
 * title only closes it. initViews wires the list, spacing and click handlers using BaseDialog's
 * mBinding and mContext, and onStart resizes the window each time the dialog starts.
 */
package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.WatchDeviceSelectAdapter
import com.tormeria.commonui.databinding.DialogDeviceWatchDialogBinding
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration

class WatchDeviceSelectDialog(
    context: Context,
    private val deviceList: List<DeviceModel> = ArrayList(),
    private val mCallback: ((DeviceModel) -> Unit)? = null
) : BaseDialog<DialogDeviceWatchDialogBinding>(context, R.style.BaseDialog) {
    /**
     * Created with the dialog and filled from deviceList in initViews.
     */
    private val mAdapter = WatchDeviceSelectAdapter()

    override fun initViews() {
        super.initViews()
        val dialog = this
        mBinding.rvDevice.adapter = mAdapter
        mAdapter.setList(deviceList)
        val layoutManager = LinearLayoutManager(mContext)
        mBinding.rvDevice.layoutManager = layoutManager
        // Item spacing of 1 dp, converted to pixels for the decoration.
        mBinding.rvDevice.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(1f)))
        mBinding.llTitle.setOnClickListener {
            dismiss()
        }
        // The position indexes the adapter's list, so getItem returns the tapped model. The
        // callback runs before dismissal, and with no callback a tap only closes the dialog.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            mCallback?.invoke(item)
            dialog.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws if the dialog has no window.
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(0)
        val dm = DisplayMetrics()
        val display = dialogWindow.windowManager.defaultDisplay
        display.getMetrics(dm)
        // Width comes from the default display's pixel width, and height keeps the window's
        // current attribute value.
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.attributes.height)
        // A transparent window background leaves only the content layout visible.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
