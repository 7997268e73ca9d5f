/*
 * Binds function components to tiles that show an icon, a name and an optional background image.
 * The icon goes through ImageUtil, while the background is fetched as a bitmap by Glide and set on
 * the container once it is ready, so it appears after the tile is bound.
 */
package com.tormeria.module.glasses.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.databinding.ItemGlassesFeatureBinding

class GlassesFeatureAdapter:
    BaseAdapter<FunctionComponentModel, ItemGlassesFeatureBinding>(ItemGlassesFeatureBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemGlassesFeatureBinding>,
        item: FunctionComponentModel
    ) {
        ImageUtil.load(holder.binding.ivFlag, item.icon)

        // An empty or null backgroundImg skips the Glide request entirely.
        if (!TextUtils.isEmpty(item.backgroundImg)){
            Glide.with(context).asBitmap()
                .load(item.backgroundImg)
                .into(object : ViewTarget<View, Bitmap>(holder.binding.llContainer) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Passing resources makes the drawable use the display density.
                        val background = BitmapDrawable(context.resources, resource)
                        holder.binding.llContainer.background = background
                    }
                })
        }

        holder.binding.tvName.setText(item.name)
    }
}
