/*
 * Binds memorandum recordings to list rows that show the name, creation time and duration. It also
 * registers the more icon as a child click target so the host can react to taps on it.
 */
package com.tormeria.feature.device.memorandum

import android.text.format.DateUtils
import android.view.View
import com.tormeria.common.storage.memorandum.MemorandumModel
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemMemorandumBinding

class MemorandumAdapter : BaseAdapter<MemorandumModel, ItemMemorandumBinding>(ItemMemorandumBinding::inflate) {

    init {
        addChildClickViewIds(R.id.iv_memorandum_more)
    }

    override fun convert(holder: BaseViewHolder<ItemMemorandumBinding>, item: MemorandumModel) {
        val position = getItemPosition(item)
        // createTime is stored in seconds and multiplied by 1000 for this millisecond API. The
        // time is shown without the year.
        val time = DateUtils.formatDateTime(
            context, item.createTime * 1000,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_YEAR
        )
        holder.binding.apply {
            tvMemorandumTitle.text = item.generateName
            tvMemorandumSaveTime.text = time
            tvMemorandumDuration.text = TimeUtils.formattedMusicDuration(item.duration.toInt())
            // The last row hides its divider with INVISIBLE, which keeps the row height unchanged.
            if (position == itemCount - 1) {
                lineView.visibility = View.INVISIBLE
            } else {
                lineView.visibility = View.VISIBLE
            }
        }
    }
}
