package com.tormeria.common.base

import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** A BaseDialogFragment at the bottom of the screen, as wide as it. */
abstract class BaseBottomDialogFragment<VM : BaseViewModel, VB : ViewBinding> : BaseDialogFragment<VM, VB>() {

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun gravity(): Int = Gravity.BOTTOM
}
