/*
 * Hosts a text banner inside a popup. The calls forward data, the click listener and the queries
 * for the current text and position to the binding's hotSearchTextBanner.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.ViewCompat
import com.tormeria.commonui.databinding.ViewHotSearchPopTipBinding
import com.tormeria.commonui.popup.BasePopup

class CustomTextBannerPopupView(
        val context: Context,
) : BasePopup<ViewHotSearchPopTipBinding>(context) {



    fun iniData(data: List<String>){
        mBinding.hotSearchTextBanner.setDatas(data)
    }

    /**
     * Runs during construction, so the background and touch flags are set before any data arrives
     * through iniData.
     */
    init {
        initView()

    }

    fun setOnClickListener(callback: View.OnClickListener){
        mBinding.hotSearchTextBanner.setOnClickListener(callback)
    }

    /**
     * 初始化
     */
    fun initView(){
        // A transparent background leaves only the banner's own text visible over whatever lies
        // beneath the popup.
        ViewCompat.setBackground(mBinding.root,ColorDrawable(Color.TRANSPARENT))
        isFocusable = false
        isOutsideTouchable = false
    }

    fun getCurrentText() = mBinding.hotSearchTextBanner.getCurrentText()

    fun getCurrentPosition() = mBinding.hotSearchTextBanner.getCurrentPosition()

}
