package com.tormeria.commonui.viewHolder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Adapter of rows of several kinds. Each kind is registered with addViewBinding under the view
 * type number that its items report through MultiItemEntity.itemType; a row is built from the
 * inflate function of its type, and convert() tells the kinds apart by the holder's binding.
 */
abstract class BaseMultiAdapter<T : MultiItemEntity> @JvmOverloads constructor(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder<ViewBinding>>(0, data) {

    protected val inflaters = SparseArray<(LayoutInflater, ViewGroup, Boolean) -> ViewBinding>()

    fun addViewBinding(type: Int, inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding) {
        inflaters.put(type, inflate)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewBinding> {
        val inflate = inflaters.get(viewType)
            ?: throw IllegalArgumentException("no view binding added for view type $viewType")
        return BaseViewHolder(inflate.invoke(LayoutInflater.from(parent.context), parent, false))
    }
}
