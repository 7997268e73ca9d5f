/*
 * A clickable card that inflates its layout and, on any tap, navigates to the "/appPage/homeui"
 * route with an empty Bundle.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ViewDiyBinding

class DiyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val mBinding: ViewDiyBinding =
        ViewDiyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener(this)
    }

    /**
     * The clicked view is ignored, and each tap starts navigation again without debouncing.
     */
    override fun onClick(v: View?) {
        Navigator.start(context, "/appPage/homeui", Bundle())
    }
}
