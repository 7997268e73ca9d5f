package com.tormeria.howear.view.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tormeria.howear.databinding.ViewDeviceMyComponentBinding

/**
 * The device home page's "my components" entry (view_device_my_component): icon, name and the
 * subtitle the page sets; the page opens the component management screen on a tap.
 */
class MyCompontentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding = ViewDeviceMyComponentBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSubTitle(subTitle: CharSequence?) {
        mBinding.tvComponentSubtitile.text = subTitle
    }
}
