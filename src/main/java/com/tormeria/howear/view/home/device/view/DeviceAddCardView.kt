/*
 * Shows the home-page card for adding a device. It inflates the no-device layout into itself and
 * forwards taps on its add area to the callback passed to setAddDeviceClickListener.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tormeria.howear.databinding.ViewHomepageNoDeviceBinding

/**
 * Des：首页配置设备
 */
class DeviceAddCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = -1
) : FrameLayout(context, attrs, style) {
    private val mBinding: ViewHomepageNoDeviceBinding =
        ViewHomepageNoDeviceBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAddDeviceClickListener(listener: () -> Unit) {
        mBinding.deviceAddLayout.setOnClickListener { listener() }
    }
}
