/*
 * Popup menu 167 dp wide and as tall as its content. It has three actions: open the invite screen,
 * open the QR screen, or show a description page from the app's assets through the H5 service. The
 * two navigation buttons dismiss the popup after starting their activity. The description button
 * leaves it open.
 */
package com.tormeria.howear.module.friend.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.user.QrActivity
import com.tormeria.howear.R
import com.tormeria.feature.friend.databinding.FriendAddPopBinding

class FriendAddPop(context: Context) : PopupWindow() {
    private val mBinding: FriendAddPopBinding

    init {
        // The dp value is converted to pixels so the width scales with screen density.
        width = SizeUtils.dp2px(167f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        mBinding = FriendAddPopBinding.inflate(LayoutInflater.from(context))

        contentView = mBinding.root
        mBinding.btnInvite.setOnClickListener {
            context.startActivity(Intent(context, FriendInviteActivity::class.java))
            dismiss()
        }
        mBinding.btnQr.setOnClickListener {
            context.startActivity(Intent(context, QrActivity::class.java))
            dismiss()
        }
        mBinding.btnIllustrate.setOnClickListener {
            val h5Service = ServiceManager.getH5Service()
            // The page loads from the app's bundled assets folder rather than the network, with a
            // title taken from a string resource.
            val config = H5Config.Builder()
                .setTitle(context.getString(R.string.ke_21_8_11_3))
                .setUrl("file:///android_asset/web/ServiceDescription_zh.html")
                .build()
            h5Service.open(context, config)
        }

    }
}
