/*
 * Binds DIY dial style choices into picker cells, choosing what to draw from the isPointer and
 * isFunc flags set by the owner. Pointer styles draw the item image stretched to fill the view.
 * Plain styles draw it at its original size. Function styles draw the shared fontUrl image with an
 * optional icon overlay and the item's name. A payload rebind only refreshes the selection mark.
 */
package com.tormeria.feature.device.dial.diy

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.tormeria.common.network.entity.device.dial.DiyStyleBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialDiyPickerBinding

class DiyPickerAdapter(
    private val resolution: IntArray,
    private val shapeType: Int
) : BaseAdapter<DiyStyleBean, ItemDialDiyPickerBinding>(ItemDialDiyPickerBinding::inflate) {

    private val dp96: Int = UIHelper.dp2px(96f)

    /**
     * Set before binding. If both flags are true, isPointer wins over isFunc.
     */
    var isPointer: Boolean = false
    var isFunc: Boolean = false
    /**
     * Background image for every function-style cell. The item's own image becomes the overlay.
     */
    var fontUrl: String = ""

    override fun convert(holder: BaseViewHolder<ItemDialDiyPickerBinding>, item: DiyStyleBean) {
        // Square resolutions, such as 240 by 240, get a fixed 96 dp cell. Other shapes keep the
        // layout's own size.
        if (resolution[0] == resolution[1]) {
            UIHelper.setViewSize(holder.binding.clContainer, dp96, dp96)
        }
        holder.binding.ivSelected.setVisibility(if (item.isSelect) View.VISIBLE else View.GONE)
        if (isPointer) {
            // 指针类型
            holder.binding.ivStyle.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(context)
                .load(item.image)
                .into(holder.binding.ivStyle)
        } else if (!isFunc) {
            Glide.with(context)
                .load(item.image)
                .override(Target.SIZE_ORIGINAL)
                .into(holder.binding.ivStyle)
        } else {
            // 功能表盘
            Glide.with(context)
                .load(fontUrl)
                .override(Target.SIZE_ORIGINAL)
                .into(holder.binding.ivStyle)
            // 这种是有自定义Icon的功能
            if (TextUtils.isEmpty(item.image)) {
                holder.binding.ivStyle2.visibility = View.GONE
            } else {
                holder.binding.ivStyle2.visibility = View.VISIBLE
                Glide.with(context)
                    .load(item.image)
                    .override(Target.SIZE_ORIGINAL)
                    .into(holder.binding.ivStyle2)
            }
            holder.binding.tvName.visibility = View.VISIBLE
            holder.binding.tvName.text = item.name
        }
    }

    /**
     * Partial rebind with payloads: only the selection mark changes, so no image is reloaded.
     */
    override fun convert(
        holder: BaseViewHolder<ItemDialDiyPickerBinding>,
        item: DiyStyleBean,
        payloads: List<Any>
    ) {
        holder.binding.ivSelected.setVisibility(if (item.isSelect) View.VISIBLE else View.GONE)
    }
}
