/*
 * Shows a fixed-width dropdown of friend actions and hands each choice to an optional
 * MuteListener. Every button forwards its click to the listener and then dismisses the popup. The
 * mute switch only forwards its new state and leaves the popup open. The switch starts from the
 * stored "mute_global" flag, which this class reads but never writes.
 */
package com.tormeria.feature.friend.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.feature.friend.databinding.FriendAddPopBinding

class FriendAddPop(context: Context) : PopupWindow() {
    private val mBinding: FriendAddPopBinding by lazy {
        FriendAddPopBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }
    /**
     * Null until setListener is called; clicks before that still dismiss the popup but report
     * nothing.
     */
    private var listener: MuteListener? = null
    fun setListener(lis: MuteListener) {
        listener = lis
    }

    init {
        // 180dp (112 + 68) converted to pixels for the current screen density.
        width = SizeUtils.dp2px(112f + 68f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = mBinding.root
        mBinding.btnInvite.setOnClickListener {
            listener?.onFriendInvite()
            dismiss()
        }
        mBinding.btnCreateGroup.setOnClickListener {
            listener?.onCreateGroup()
            dismiss()
        }
        mBinding.mySwitch.isChecked = SPUtils.getInstance().getBoolean("mute_global")
        mBinding.mySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.onMuteListener(isChecked)
        }
        mBinding.btnQr.setOnClickListener {
            listener?.onOr()
            dismiss()
        }
        mBinding.btnShare.setOnClickListener {
            listener?.onShare()
            dismiss()
        }
        mBinding.btnMsgNoti.setOnClickListener {
            listener?.onNotify()
            dismiss()
        }
        mBinding.scan.setOnClickListener {
            listener?.onScan()
            dismiss()
        }
    }

    interface MuteListener {
        fun onFriendInvite()
        fun onCreateGroup()
        fun onMuteListener(mute: Boolean)
        fun onScan()
        fun onOr()
        fun onShare()
        fun onNotify()
    }
}
