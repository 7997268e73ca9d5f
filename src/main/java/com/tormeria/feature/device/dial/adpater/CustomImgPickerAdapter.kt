/*
 * Binds tiles for custom dial backgrounds. An item with isAdd is the upload tile, and every other
 * item shows its image with a delete button and a selection frame. shapeType 0 makes the frames
 * and upload art round and circle-crops the images. Equal resolution width and height fix all
 * three views at 80dp square. Taps and deletes go to OnDialBgAdapterCallBack, and payload rebinds
 * refresh only the frame.
 */
package com.tormeria.feature.device.dial.adpater

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemDialBitmapPickerBinding
import com.tormeria.feature.device.dial.bean.CustomImgModel

/**
 * resolution is read at indexes 0 and 1; the default {0,0} counts as square, so tiles get the 80dp
 * size.
 */
class CustomImgPickerAdapter(val resolution:IntArray = intArrayOf(0,0), private  val shapeType:Int, val callBack: OnDialBgAdapterCallBack) : BaseAdapter<CustomImgModel, ItemDialBitmapPickerBinding>(
    ItemDialBitmapPickerBinding::inflate) {

    private var dp80 = UIHelper.dp2px(80f)

    override fun convert(holder: BaseViewHolder<ItemDialBitmapPickerBinding>, item: CustomImgModel) {
        // shapeType 0 为圆形表盘
        val roundShape = shapeType == 0

        // Only square resolutions resize; for other resolutions the sizes from the layout stay as
        // they are.
        if (resolution[0] == resolution[1] ) {
            UIHelper.setViewSize(holder.binding.ivSelect, dp80, dp80)
            UIHelper.setViewSize(holder.binding.ivImage, dp80, dp80)
            UIHelper.setViewSize(holder.binding.ivAdd, dp80, dp80)
        }
        holder.binding.ivSelect.setImageResource(
            if (roundShape) R.drawable.shape_round_transp_line
            else R.drawable.shape_transp_line )
        holder.binding.ivAdd.setBackgroundResource(
            if (roundShape) R.drawable.img_upload_round
            else R.drawable.img_uploadimg )

        if(item.isAdd){
            // INVISIBLE keeps the frame's space in the layout, while the image and delete views
            // collapse with GONE.
            holder.binding.ivSelect.visibility = View.INVISIBLE
            holder.binding.ivDel.visibility = View.GONE
            holder.binding.ivAdd.visibility = View.VISIBLE
            holder.binding.ivImage.visibility = View.GONE
        }else{
            holder.binding.ivDel.visibility = View.VISIBLE
            holder.binding.ivSelect.visibility = if(item.isSelect) View.VISIBLE else View.INVISIBLE
            holder.binding.ivAdd.visibility = View.GONE
            holder.binding.ivImage.visibility = View.VISIBLE
            if (roundShape) {
                // Round dials crop the picture to a circle so the preview matches the dial's
                // outline.
                Glide.with(context)
                    .load(item.path)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.binding.ivImage)
            }else {
                ImageUtil.load(context, item.path, holder.binding.ivImage)
            }
        }

        holder.binding.rlMain.setOnClickListener {
            // The position is looked up when the tap happens, not when the row is bound.
            callBack.onClickItem(getItemPosition(item), item)
        }

        holder.binding.ivDel.setOnClickListener {
            callBack.onDelItem(getItemPosition(item), item)
        }
    }

    override fun convert(holder: BaseViewHolder<ItemDialBitmapPickerBinding>, item: CustomImgModel,payloads: List<Any>) {
        // The upload tile never shows the frame, even if its isSelect flag is set.
        holder.binding.ivSelect.visibility = if(item.isSelect && !item.isAdd) View.VISIBLE else View.INVISIBLE
    }

    interface OnDialBgAdapterCallBack {
        fun onDelItem(position:Int, model: CustomImgModel)
        fun onClickItem(position:Int, model: CustomImgModel)
    }
}
