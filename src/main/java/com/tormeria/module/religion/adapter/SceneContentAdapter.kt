/*
 * Binds scene text rows with alternating backgrounds, a text alignment for each item and a
 * favorite icon whose tap goes to FavoriteClickCallback.favorite. The first bound row's gravity is
 * stored in defaultGravity and reused for every row whose pageAlign is not 1.
 */
package com.tormeria.module.religion.adapter

import android.view.Gravity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.network.entity.qibla.SceneContentBean
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.databinding.ItemSceneContentBinding

class SceneContentAdapter(
    lists: MutableList<SceneContentBean>? = null,
    private val baseCallback: FavoriteClickCallback
) :
    BaseAdapter<SceneContentBean, ItemSceneContentBinding>(
        ItemSceneContentBinding::inflate,
        lists), LoadMoreModule {

    /**
     * This field belongs to the whole adapter, not to one row, so it relies on every row's text
     * view inflating with the same gravity.
     */
    private var defaultGravity: Int? = null

    override fun convert(holder: BaseViewHolder<ItemSceneContentBinding>, item: SceneContentBean) {
        val binding = holder.binding
        if (holder.adapterPosition % 2 == 0) {
            binding.itemKoranContent.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_e6fae7)
            )
        } else {
            binding.itemKoranContent.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_FAFFFA)
            )
        }
        // A pageAlign of 1 clears the gravity. Other values restore the gravity the view had
        // from its layout.
        if (defaultGravity == null) {
            // The gravity is captured before any change below, so even a first item with pageAlign
            // 1 stores the layout gravity rather than NO_GRAVITY.
            defaultGravity = binding.itemSceneContentTv.gravity
        }
        if (item.pageAlign == 1) {
            binding.itemSceneContentTv.gravity = Gravity.NO_GRAVITY
        } else {
            binding.itemSceneContentTv.gravity = defaultGravity ?: binding.itemSceneContentTv.gravity
        }
        binding.itemSceneContentTv.text = item.content
        // Only 0 shows the unselected icon, and any other favorite value shows the selected one.
        if (item.favorite == 0) {
            binding.itemCollectState.setImageResource(com.tormeria.module.religion.R.drawable.ic_collect_n)
        } else {
            binding.itemCollectState.setImageResource(com.tormeria.module.religion.R.drawable.ic_collect_s)
        }
        binding.itemCollectState.setOnClickListener {
            // The position is read at click time, while item is the one bound here.
            baseCallback.favorite(holder.adapterPosition, item)
        }
    }

    interface FavoriteClickCallback {
        fun favorite(position: Int, bean: SceneContentBean)
    }
}
