/*
 * A share-dialog item view that inflates its layout into itself once, at construction. initItem
 * then fills in the icon and text and attaches the click handler, and it can be called again to
 * change them.
 */
package com.tormeria.commonui.dialog.sharedialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.tormeria.commonui.databinding.ItemBaseShareDialogBinding

/**
 * 分享dialog的Item
 */
class BaseShareItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    LinearLayoutCompat(context, attrs, style) {

    private val mBinding: ItemBaseShareDialogBinding =
        ItemBaseShareDialogBinding.inflate(LayoutInflater.from(context), this, true)

    fun initItem(
        @StringRes descString: Int, @DrawableRes imageRes: Int,
        onClick: View.OnClickListener,
    ) {
        mBinding.ivBaseShareDialogItemIcon.setImageResource(imageRes)
        mBinding.tvBaseShareDialogItemDesc.text = context.resources.getString(descString)
        // The listener goes on the inner item layout rather than on this view itself.
        mBinding.layoutBaseShareDialogItem.setOnClickListener(onClick)
    }
}
