/*
 * Shows a device help card with a keep-alive entry, an image guide, a video guide and a
 * quick-start row. Click handlers are bound once in init, while the two setters store the model
 * and choose which rows are visible. The video guide reads the model's supports at tap time, so a
 * setter must run before that row can be tapped. Both guides open an in-app web page through the
 * H5 service.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.H5HostV2
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.commponent.module.h5.TitleCallback
import com.tormeria.howear.databinding.LayoutDeviceHelpBinding

class DeviceHelpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var model: DeviceModel
    private val mBinding: LayoutDeviceHelpBinding =
        LayoutDeviceHelpBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Bound here rather than in the setters, so the handlers stay in place however many times
     * either setter is called.
     */
    init {
        mBinding.deviceKeepAliveLayout.setOnClickListener {
            KeepAliveUtils.jumpPage(context)
        }
        mBinding.clImgGuide.setOnClickListener {
            ServiceManager.getH5Service().open(context, H5Config.Builder()
                .setTitle(context.getString(R.string.device_quick_image))//标题
                .setUrl(H5HostV2.helpUrl)//url地址
                .setTitleImg(R.drawable.icon_help_cs)  //右上角按钮图片
                .setTitleCallback(MyTitleCallback())
                .build())
        }
        // The tutorial address is built from the supports of whichever model was set most recently
        // when the row is tapped.
        mBinding.clVideoGuide.setOnClickListener {
            ServiceManager.getH5Service().open(
                context, H5Config.Builder()
                    .setTitle(context.getString(R.string.device_quick_video))//标题
                    .setUrl(H5Host.getTutorialUrl(model.supports))  //url地址
                    .build()
            )

        }
    }

    /**
     * Full layout: keep-alive and both guides are shown, while quick start stays hidden in both
     * setters.
     */
    fun setDeviceInfo(model: DeviceModel) {
        this.model = model
        mBinding.deviceKeepAliveLayout.visibility = VISIBLE
        mBinding.clImgGuide.visibility = VISIBLE
        mBinding.clVideoGuide.visibility = VISIBLE
        mBinding.clQuickStart.visibility = GONE
    }

    /**
     * In this variant only the keep-alive row remains visible.
     */
    fun setSleepSoundDeviceInfo(model: DeviceModel) {
        this.model = model
        mBinding.deviceKeepAliveLayout.visibility = VISIBLE
        mBinding.clImgGuide.visibility = GONE
        mBinding.clVideoGuide.visibility = GONE
        mBinding.clQuickStart.visibility = GONE
    }

    /**
     * On the image guide page, the menu button opens the app help route and the expand action does
     * nothing.
     */
    private class MyTitleCallback : TitleCallback {
        override fun onClickMenu(context: Context, view: View) {
            Navigator.start(context, "/appPage/help")
        }

        override fun onClickExpand(context: Context, view: View) {}
    }


}
