/*
 * Binds TransBean history rows to camera items and registers the delete icon so the list's owner
 * handles delete taps.
 */
package com.tormeria.module.jacket.adapter

import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.bean.TransBean
import com.tormeria.module.jacket.databinding.ItemCameraBinding

class CameraHistoryAdapter: BaseAdapter<TransBean,ItemCameraBinding>(ItemCameraBinding::inflate){
    init {
        addChildClickViewIds(R.id.iv_del)
    }
    override fun convert(holder: BaseViewHolder<ItemCameraBinding>, item: TransBean) {
        holder.binding.apply {
            // Shows at most the first 10 characters; for example, a 25-character source text is
            // cut to 10, while shorter text appears whole.
            tvCameraTitle.text = item.sourceLan.take(10)
            tvCameraTime.text = DateUtil.toString(item.createTime,"yyyy/MM/dd HH:mm:ss")
        }
    }
}
