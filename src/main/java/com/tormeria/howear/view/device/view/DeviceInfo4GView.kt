/*
 * Shows one device's picture and name: setDeviceInfo loads the given DeviceModel's url into the
 * image view and puts its name into the text view, both in the inflated layout.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.device.databinding.LayoutDevice4gInfoViewBinding

class DeviceInfo4GView : FrameLayout {
   private val mBinding: LayoutDevice4gInfoViewBinding
   private var model: DeviceModel?=null;
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation attaches the layout to this view right away, so mBinding is ready before any
        // setDeviceInfo call.
        mBinding = LayoutDevice4gInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

   fun setDeviceInfo(model: DeviceModel) {
        this.model = model
       ImageUtil.load(context,model.url,mBinding.ivImage)
       mBinding.tvName.text=model.name;
    }
}
