/*
 * Binds a load-more video feed and sizes each cover before it loads. The size is parsed from the
 * image file name, clamped to an aspect ratio between 3:4 and 4:3 by calculateCropDimensions, and
 * scaled to a 185dp width by calculateNewHeight. Successful Glide loads bump the shared
 * loadedImages counter; once it reaches 4 a single report is sent. After the counter passes 4,
 * covers go through ImageUtil without the listener.
 */
package com.tormeria.feature.wkvideo.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.burypoint.utils.BuryPointReport
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.wkvideo.databinding.AdapterHomeVideoItemBinding

class HomeVideoAdapter: BaseAdapter<VideoEntity, AdapterHomeVideoItemBinding>(AdapterHomeVideoItemBinding::inflate), LoadMoreModule {


    private val TAG = "HomeVideoAdapter"

    override fun convert(holder: BaseViewHolder<AdapterHomeVideoItemBinding>, item: VideoEntity) {

        // This clears the recycled holder's old cover so it isn't shown while the new one loads.
        holder.binding.ivBg.setImageBitmap(null)
        var width = 0
        var height = 0
        // The last path segment is cut at its first dot and split on underscores. With exactly
        // three pieces, the second is the width and the third the height, so
        // ".../abc_720_1280.jpg" gives 720x1280. Any other count leaves both at 0.
        if (item.imageUrl.orEmpty().isNotEmpty() && item.imageUrl.orEmpty().contains("/")) {
            width = item.imageUrl.orEmpty().split("/").lastOrNull()
                ?.split(".")?.firstOrNull()?.split("_")?.let {
                    if (it.size == 3) {
                        height = NumberUtils.parseInt(it[2])
                        NumberUtils.parseInt(it[1])
                    } else {
                        0
                    }
                } ?: 0
        }
        // A zero in either dimension falls back to a 185dp square. This also keeps the ratio
        // divisions below from dividing by zero.
        if (width == 0 || height == 0) {
            width = UIHelper.dp2px(185F)
            height = UIHelper.dp2px(185F)
        }
        val crop = calculateCropDimensions(width,height)


        // Passes the cropped size. For 720x1280, the crop is 720x960, so the height becomes 185dp
        // in px times 960/720, about 4/3 of the width.
        val newHeight = calculateNewHeight(crop.endX - crop.startX ,crop.endY - crop.startY ,UIHelper.dp2px(185F))

        val params = holder.binding.ivBg.layoutParams
        params.height = newHeight
        holder.binding.ivBg.layoutParams = params

        // The counter moves only when a load succeeds. Several binds can therefore start
        // listener-backed loads before it passes 4.
        if (loadedImages <= 4){
            Glide.with(holder.itemView.context)
                .load(item.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves Glide to put the failure or resource on the
                        // target as usual.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        onImageLoaded()
                        return false
                    }

                })
                .into(holder.binding.ivBg)
        } else {
            ImageUtil.load(holder.binding.ivBg,item.imageUrl)
        }

        holder.binding.videoContent.text = item.categoryTitle

        ImageUtil.load(holder.binding.ivUserAvatar,item.categoryPushAvatar)
        holder.binding.tvUserName.text = item.categoryPushName
    }

    /**
     * Shared by all rows of this adapter and never reset, so the report happens at most once per
     * adapter instance.
     */
    private var loadedImages = 0

    /**
     * Later successes keep incrementing, but the == 4 check is met only once.
     */
    private fun onImageLoaded() {
        loadedImages++
        if (loadedImages == 4) {
            BuryPointReport.imagesLoadedBuryPointReport()
        }
    }

    /**
     * 计算裁剪尺寸
     * @param originalWidth 原始宽度
     * @param originalHeight 原始高度
     * @return 包含裁剪后宽高比和裁剪区域的数据类
     */
    fun calculateCropDimensions(originalWidth: Int, originalHeight: Int): CropResult {
        // 计算原始比例
        val originalRatio = originalWidth.toFloat() / originalHeight.toFloat()

        // 定义目标范围
        val targetRatioMin = 3.0f / 4.0f   // 3:4
        val targetRatioMax = 4.0f / 3.0f   // 4:3

        // 初始化裁剪参数
        var cropWidth = originalWidth
        // At most one dimension is reduced below; the other keeps its original value. The height
        // must be nonzero, which convert ensures.
        var cropHeight = originalHeight
        var startX = 0
        var startY = 0

        // 判断是需要裁剪宽度还是高度
        when {
            // 情况1: 原始比例大于最大允许比例(4:3)，需要裁剪宽度
            originalRatio > targetRatioMax -> {
                // Too wide: 1920x1080 has ratio 1.78, so cropWidth = 1080 * 4/3 = 1440 and startX
                // = 240. That centres the region on x 240..1680.
                cropWidth = (originalHeight * targetRatioMax).toInt()
                startX = (originalWidth - cropWidth) / 2
            }

            // 情况2: 原始比例小于最小允许比例(3:4)，需要裁剪高度
            originalRatio < targetRatioMin -> {
                // Too tall: 720x1280 has ratio 0.5625, so cropHeight = 720 / 0.75 = 960 and startY
                // = 160. That gives the region y 160..1120.
                cropHeight = (originalWidth / targetRatioMin).toInt()
                startY = (originalHeight - cropHeight) / 2
            }

            // 情况3: 比例在3:4~4:3之间，不需要裁剪
            else -> {
                // 保持原样
            }
        }

        // 计算最终裁剪后的比例
        val finalRatio = cropWidth.toFloat() / cropHeight.toFloat()

        // 返回结果
        return CropResult(
            aspectRatio = finalRatio,
            startX = startX,
            startY = startY,
            endX = startX + cropWidth,
            endY = startY + cropHeight
        )
    }

    /**
     * 裁剪结果数据类
     */
    data class CropResult(
        val aspectRatio: Float,  // 裁剪后的宽高比
        val startX: Int,         // 裁剪区域起始X坐标
        val startY: Int,         // 裁剪区域起始Y坐标
        val endX: Int,           // 裁剪区域结束X坐标
        val endY: Int            // 裁剪区域结束Y坐标
    )

    /**
     * 计算新的高度以保持图片原始比例
     * @param originalWidth 原始宽度
     * @param originalHeight 原始高度
     * @param fixedWidth 设定的宽度
     * @return 计算后的高度
     */
    fun calculateNewHeight(originalWidth: Int, originalHeight: Int, fixedWidth: Int): Int {
        // 计算原始宽高比
        val aspectRatio = originalHeight.toFloat() / originalWidth

        // 根据设定的宽度计算对应的高度
        return (fixedWidth * aspectRatio).toInt()
    }

}
