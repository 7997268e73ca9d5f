/*
 * Binds a device row by setting the device name and loading its image into the row's image view
 * through ImageUtil.
 */
package com.tormeria.commonui.adapter

import android.text.TextUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.AdapterWatchDeviceSelectItemBinding
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class WatchDeviceSelectAdapter :
    BaseAdapter<DeviceModel, AdapterWatchDeviceSelectItemBinding>(AdapterWatchDeviceSelectItemBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<AdapterWatchDeviceSelectItemBinding>,
        item: DeviceModel
    ) {
        holder.binding.tvName.text = item.name
        // A null or empty url loads the default watch drawable from resources instead of the
        // device's url.
        if (TextUtils.isEmpty(item.url)) {
            ImageUtil.load(context, R.drawable.img_def_watch_circle, holder.binding.ivDevice)
        } else {
            ImageUtil.load(context, item.url, holder.binding.ivDevice)
        }
    }
}
