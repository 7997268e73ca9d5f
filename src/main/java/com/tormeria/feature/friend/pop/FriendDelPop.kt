/*
 * Shows a 167dp-wide popup with one delete button, which reports the click to the ClickListener
 * given to setListener and then dismisses itself; with no listener set, a click only dismisses.
 */
package com.tormeria.feature.friend.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.feature.friend.databinding.FriendDelPopBinding

class FriendDelPop(context: Context) : PopupWindow() {
    private val mBinding: FriendDelPopBinding by lazy {
        FriendDelPopBinding.inflate(
            LayoutInflater.from(context)
        )
    }
    private var listener: ClickListener? = null

    init {
        width = SizeUtils.dp2px(167f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A touch outside the popup closes it without reporting anything.
        isOutsideTouchable = true
        contentView = mBinding.root
        mBinding.btnDel.setOnClickListener {
            listener?.onDelListener()
            dismiss()
        }
    }

    fun setListener(lis: ClickListener) {
        listener = lis
    }

    interface ClickListener {
        fun onDelListener()
    }
}
