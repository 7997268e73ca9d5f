/*
 * Renders a list of CategoryEntity rows for a two-level picker. A tap rewrites the selection flags
 * in the current list, redraws every row and reports the level, position and list to the
 * registered OnItemClickListener. One adapter serves both levels: currentLevel, set through
 * updateCategoryLevel, decides whether rows show an arrow and their selected child's name or only
 * a check mark. Selection lives on the CategoryEntity objects themselves, so the caller's list
 * carries it.
 */
package com.tormeria.feature.wkvideo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormeria.common.network.entity.video.CategoryEntity
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.dialog.PublishVideoSettingDialog

class VideoSettingItemAdapter (
    private val mContext: Context,
    private var datas: List<CategoryEntity>?,
    private val isVideoCategory: Boolean,
) : RecyclerView.Adapter<VideoSettingItemAdapter.VideoSettingItemHolder>() {
    /**
     * Also the level reported to the listener; any value other than CATEGORY_LEVEL1 draws rows in
     * the flat, check-mark-only style.
     */
    private var currentLevel: Int = CATEGORY_LEVEL1
    /**
     * Only PublishVideoSettingDialog.DIALOG_TYPE_PERMISSION turns on the lock/unlock icon; other
     * values leave ivPermissionIcon as the layout defines it.
     */
    private var dialogType: Int = 1
    private var listener: OnItemClickListener? = null

    fun setDialogType(dialogType: Int) {
        this.dialogType = dialogType
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Replaces the list and rebinds every row; null is accepted and yields zero rows.
     */
    fun updateData(datas: List<CategoryEntity>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * 更新当前分类等级
     */
    fun updateCategoryLevel(level: Int) {
        currentLevel = level
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoSettingItemHolder {
        return VideoSettingItemHolder(
            LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_video_setting_item, null))
    }


    override fun onBindViewHolder(holder: VideoSettingItemHolder, @SuppressLint("RecyclerView") position: Int) {
        // Rows are filled in only after setOnItemClickListener has been called; with no listener
        // this whole body is skipped.
        listener?.run {
            val bean = datas!![position]
            // Order matters: flags are rewritten first, then all rows rebind so the previous check
            // mark clears, and only then does the listener receive this position and the updated
            // list.
            holder.llRoot.setOnClickListener {
                updateSelectedStatus(bean)
                notifyDataSetChanged()
                listener!!.onItemClick(currentLevel, position, datas!!)
            }
            holder.tvName.text = bean.levelName
            if (dialogType == PublishVideoSettingDialog.DIALOG_TYPE_PERMISSION) {
                // levelId 1 gets the lock icon and every other id gets the unlock icon; both
                // branches make the icon visible.
                if (bean.levelId == 1) {
                    holder.ivPermissionIcon.visibility = View.VISIBLE
                    holder.ivPermissionIcon.setBackgroundResource(R.drawable.ic_permission_lock)
                } else {
                    holder.ivPermissionIcon.visibility = View.VISIBLE
                    holder.ivPermissionIcon.setBackgroundResource(R.drawable.ic_permission_unlock)
                }
            }
            // At level one, a row with children never shows the check mark: a selected row whose
            // childLevel holds a selected entry named X shows the arrow and X, while a selected
            // childless row shows the check mark and empty text.
            if (currentLevel == CATEGORY_LEVEL1) {
                val isChildEmpty = isChildListEmpty(bean.childLevel)
                val child = getSelectedCategory(bean.childLevel)
                if (bean.isSelected && isChildEmpty) {
                    holder.ivSelectIcon.visibility = View.VISIBLE
                } else {
                    holder.ivSelectIcon.visibility = View.GONE
                }
                if (isChildEmpty) {
                    holder.ivArrow.visibility = View.GONE
                } else {
                    holder.ivArrow.visibility = View.VISIBLE
                }
                if (bean.isSelected && !isChildEmpty && child != null) {
                    holder.tvValue.text = child.levelName
                } else {
                    holder.tvValue.text = ""
                }
            } else {
                // Below level one, rows are leaves with no arrow or value text, only the check
                // mark when selected.
                holder.ivArrow.visibility = View.GONE
                holder.tvValue.text = ""
                if (bean.isSelected) {
                    holder.ivSelectIcon.visibility = View.VISIBLE
                } else {
                    holder.ivSelectIcon.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Null and empty lists both count as zero rows.
        if (datas.isNullOrEmpty()) {
            return 0
        } else {
            return datas?.size ?: 0
        }
    }

    /**
     * Matching uses both levelId and levelName, so every row equal on both becomes selected and
     * all others are cleared.
     */
    private fun updateSelectedStatus(selectedBean: CategoryEntity) {
        if (datas.isNullOrEmpty()) {
            return
        }
        datas?.let {
            it.forEach { data ->
                data.isSelected = selectedBean.levelId == data.levelId && selectedBean.levelName == data.levelName
            }
        }
    }

    private fun isChildListEmpty(list: List<CategoryEntity>?): Boolean {
        return list.isNullOrEmpty()
    }

    /**
     * Returns the first selected child, or null when the list is null, empty or has nothing
     * selected.
     */
    private fun getSelectedCategory(list: List<CategoryEntity>?): CategoryEntity? {
        if (list.isNullOrEmpty()) {
            return null
        }
        return list.firstOrNull { it.isSelected }
    }


    interface OnItemClickListener {
        /**
         * Receives the level in effect at tap time, the tapped position and the list with its
         * flags already updated.
         */
        fun onItemClick(level: Int, position: Int, list: List<CategoryEntity>)
    }

    inner class VideoSettingItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvValue: TextView = itemView.findViewById(R.id.tvValue)
        var ivPermissionIcon: ImageView = itemView.findViewById(R.id.ivPermissionIcon)
        var ivSelectIcon: ImageView = itemView.findViewById(R.id.ivSelectIcon)
        var ivArrow: ImageView = itemView.findViewById(R.id.ivArrow)
    }

    /**
     * The adapter itself only compares currentLevel against CATEGORY_LEVEL1.
     */
    companion object {
        var CATEGORY_LEVEL1 = 1
        var CATEGORY_LEVEL2 = 2
    }
}
