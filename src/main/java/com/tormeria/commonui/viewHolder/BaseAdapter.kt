/*
 * Adapts BaseQuickAdapter to view binding: the layout id passed up is 0, and each holder instead
 * wraps a binding made by the inflate function given at construction.
 */
package com.tormeria.commonui.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseAdapter<T,VB : ViewBinding> @JvmOverloads constructor(
	private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
	data: MutableList<T>? = null
): BaseQuickAdapter<T, BaseViewHolder<VB>>(0, data) {
	override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
		val layoutInflater = LayoutInflater.from(parent.context)
		// Passing false keeps the view detached, since RecyclerView attaches item views itself,
		// while parent still supplies the root's layout params.
		val binding = inflate.invoke(layoutInflater, parent, false)
		return BaseViewHolder<VB>(binding)
	}

	/**
	 * Takes two adapter positions and does nothing unless a subclass overrides it.
	 */
	open fun onItemMove(fromPosition: Int, toPosition: Int) {
		// 默认实现（空实现，子类可选择重写）
	}
}
