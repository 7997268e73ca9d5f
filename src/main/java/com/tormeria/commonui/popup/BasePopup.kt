/*
 * Base popup window whose content comes from the view binding named as the subclass's generic type
 * argument. The constructor inflates that binding by reflection, makes its root the content view,
 * then sets wrap-content size, focus, outside-touch dismissal, a transparent background and a
 * shadow. Subclasses reach their views through mBinding.
 */
package com.tormeria.commonui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ShadowUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper

import java.lang.reflect.ParameterizedType

open class BasePopup<VB : ViewBinding>(context: Context) :
    PopupWindow(context) {
    var mContext: Context = context
    var mBinding: VB

    /**
     * mBinding must be assigned before contentView and before initViews, because initViews reads
     * mBinding.root to apply the shadow.
     */
    init {
        val from = LayoutInflater.from(context)
        mBinding = initViewBinding(from)
        contentView = mBinding.root
        init()
        initViews()
    }

    private fun init() {

    }

    private fun initViews() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with the background drawable set below, these flags let the popup take focus
        // and let a tap outside the window dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ShadowUtils.apply(
            mBinding.root,
            ShadowUtils.Config()
                .setShadowColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_2b000000
                    )
                )
                .setShadowRadius(UIHelper.dp2px(12f).toFloat())
                .setShadowSize(UIHelper.dp2px(4f))
        )
    }

    // Inflates the binding class given as the generic type argument via its static inflate(LayoutInflater)
    private fun initViewBinding(inflater: LayoutInflater): VB {
        // This handles a subclass that names the binding type directly, or one level further down
        // whose parent names it; a deeper chain or an unresolved type parameter makes the casts
        // below throw.
        val type = if (javaClass.genericSuperclass is ParameterizedType) {
            javaClass.genericSuperclass
        } else {
            javaClass.superclass.genericSuperclass
        }
        val clazz = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is static on the binding class.
        return method.invoke(null, inflater) as VB
    }
}
