/*
 * Lists audio recordings and call records in one list through three item types that share one row
 * layout. Type 0 carries an AudioItemBean, and types 1 and 2 carry a CallRecordBean, which convert
 * casts from item.data. For types 0 and 2, showSelect is fixed at construction and chooses between
 * the selection icon and the rename icon. Display names come first from a path-to-name cache
 * supplied through refreshCacheName and fall back to the bean's own fields. Rows bound earlier
 * keep their old name until they are rebound.
 */
package com.tormeria.module.glasses.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.module.ai.call.CallRecordBean
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.bean.GlassesRecordBean
import com.tormeria.module.glasses.databinding.ItemGlassesAudioContentBinding

/**
 * 录音与通话记录的列表适配器 GlassesRecordAdapter
 */
class GlassesRecordAdapter (private val showSelect: Boolean) : BaseMultiAdapter<GlassesRecordBean>() {

    /**
     * Without an argument the adapter shows rename icons rather than selection icons.
     */
    constructor() : this(false)

    /**
     * Starts empty, so names come from the beans until refreshCacheName supplies entries.
     */
    private var cacheName = listOf<GlassesFileSyncMgr.SoundNameCache>()
    init {
        // 三种类型公用同一种样式
        addViewBinding(0) { layoutInflater, viewGroup, b -> ItemGlassesAudioContentBinding.inflate(layoutInflater, viewGroup, b) }
        addViewBinding(1) { layoutInflater, viewGroup, b -> ItemGlassesAudioContentBinding.inflate(layoutInflater, viewGroup, b) }
        addViewBinding(2) { layoutInflater, viewGroup, b -> ItemGlassesAudioContentBinding.inflate(layoutInflater, viewGroup, b) }

        // Only taps on the rename icon are reported as child clicks.
        addChildClickViewIds(R.id.iv_rename)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: GlassesRecordBean) {
        val binding = holder.binding as ItemGlassesAudioContentBinding
        // The item type must match the class of item.data, or the cast throws ClassCastException;
        // types other than 0, 1 and 2 leave the row unbound.
        if (item.itemType == 0) {
            val bean = item.data as AudioItemBean
            binding.ivAudio.setBackgroundResource(com.tormeria.commonui.R.drawable.ic_item_audio)
            binding.ivSelectStatus.visibility = if (showSelect) View.VISIBLE else View.GONE
            binding.ivRename.visibility = if (showSelect) View.GONE else View.VISIBLE
            val resId = if (item.isSelect) com.tormeria.commonui.R.drawable.ic_g_album_select else com.tormeria.commonui.R.drawable.ic_g_audio_normal
            binding.ivSelectStatus.background = ContextCompat.getDrawable(context, resId)
            binding.tvName.text = getName(bean)
            // Audio times are already in milliseconds, unlike the call record times below.
            binding.tvCalendar.text = TimeUtils.millis2String(bean.createTime, "yyyy-MM-dd HH:mm:ss")
            binding.tvTime.text = com.tormeria.common.utils.TimeUtils.formatMinutesToTime(bean.duration)
        } else if (item.itemType == 1) {
            val bean = item.data as CallRecordBean
            binding.ivAudio.setBackgroundResource(R.drawable.ic_item_audio_calling)
            binding.ivRename.visibility = View.GONE
            // A non-empty bookName is preferred, and name is the fallback.
            binding.tvName.text = if (TextUtils.isEmpty(bean.bookName)) bean.name else bean.bookName
            // Call record times are seconds and are scaled to milliseconds, so 60 becomes 60000.
            binding.tvCalendar.text = TimeUtils.millis2String(bean.createTime * 1000L, "yyyy-MM-dd HH:mm:ss")
            binding.tvTime.text = "--:--"
        } else if (item.itemType == 2) {
            val bean = item.data as CallRecordBean
            binding.ivSelectStatus.visibility = if (showSelect) View.VISIBLE else View.GONE
            binding.ivRename.visibility = if (showSelect) View.GONE else View.VISIBLE
            val resId = if (item.isSelect) com.tormeria.commonui.R.drawable.ic_g_album_select else com.tormeria.commonui.R.drawable.ic_g_audio_normal
            binding.ivSelectStatus.background = ContextCompat.getDrawable(context, resId)

            binding.ivAudio.setBackgroundResource(R.drawable.ic_item_audio_call_record)
            binding.tvName.text = getName2(bean)
            binding.tvCalendar.text = TimeUtils.millis2String(bean.createTime * 1000L, "yyyy-MM-dd HH:mm:ss")
            // A zero or negative duration shows the placeholder instead of a formatted time.
            if (bean.duration > 0) {
                binding.tvTime.text = com.tormeria.common.utils.TimeUtils.formatMinutesToTime(bean.duration)
            } else {
                binding.tvTime.text = "--:--"
            }
        }
    }

    private fun getName(item: AudioItemBean): String {
        // A cache entry matches only on exact path equality with the bean's file.
        val it = cacheName.find { it.path == item.file }
        val name = it?.name
        // A matching entry whose name is null still falls back to the bean's own name.
        if (name != null) {
            return name
        }
        return item.name
    }

    private fun getName2(item: CallRecordBean): String? {
        // Unlike getName, a matching entry's name is returned even when it is null, before
        // bookName or name are tried.
        val it = cacheName.find { it.path == item.filePath }
        if (it != null) {
            return it.name
        }
        if (!TextUtils.isEmpty(item.bookName)) {
            return item.bookName
        }
        return item.name
    }

    fun refreshCacheName(list: List<GlassesFileSyncMgr.SoundNameCache>) {
        // The list is only swapped here; visible rows show the new names after they are rebound.
        cacheName = list
    }

}
