package com.tormeria.commonui.viewHolder

import androidx.viewbinding.ViewBinding

/**
 * Holder of one list row built from a view binding: the binding's root is the item view, and
 * the binding stays on the holder so convert() reaches the row's views through it.
 */
open class BaseViewHolder<VB : ViewBinding>(val binding: VB) :
    com.chad.library.adapter.base.viewholder.BaseViewHolder(binding.root)
