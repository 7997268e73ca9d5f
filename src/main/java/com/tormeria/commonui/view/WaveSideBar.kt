package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet

/** The letter bar beside the friends' and countries' lists: a SideBar that hands the picked letter to one listener. */
class WaveSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SideBar(context, attrs) {

    fun interface OnSelectIndexItemListener {
        fun onSelectIndexItem(index: String)
    }

    fun setOnSelectIndexItemListener(listener: OnSelectIndexItemListener) {
        setOnTouchingLetterChangedListener(object : OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String?) {
                if (s != null) listener.onSelectIndexItem(s)
            }
        })
    }
}
