/*
 * Shows a full-screen tip dialog, anchored to the bottom with a transparent window, whose artwork
 * depends on the system language. The close icon only dismisses it. The more-info text opens a web
 * page with the network-share API attached, then dismisses the dialog.
 */
package com.tormeria.module.ai.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.api.NetworkShareApi
import com.tormeria.module.ai.databinding.DialogNetworkShareTipBinding

class NetWorkShareTipDialog(context: Context) :
    BaseDialog<DialogNetworkShareTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.tvMore.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder()
                    .setTitle(context.getString(R.string.string_network_share))
                    .setUrl(H5Host.netWorkShareFaqUrl)
                    .addApi(NetworkShareApi())
                    .build()
            )
            dismiss()
        }

        // Any language code containing zh selects the Chinese artwork, and every other language
        // gets the English one.
        mBinding.ivBg.setImageResource(
            if (SystemUtils.getLanguage().language.contains("zh")) R.drawable.ic_network_share_tip_zh_bg
            else R.drawable.ic_network_share_tip_en_bg
        )
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)

        // Sizing the window to the full display metrics makes the dialog cover the screen. With
        // zero window animations it appears without a transition, and the transparent drawable
        // lets only the layout's own background show.
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(dm.widthPixels, dm.heightPixels)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(colorDrawable)
    }
}
