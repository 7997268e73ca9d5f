/*
 * Shows a four-column grid of feature items read from the glasses_features parcelable list. A
 * tapped item is forwarded to the callback registered through setClick. The list is copied into
 * datas first and then handed to the adapter when the views are set up.
 */
package com.tormeria.module.glasses.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.module.glasses.adapter.GlassesVPFeatureAdapter
import com.tormeria.module.glasses.databinding.FragmentGlassesVpFeatureBinding

class GlassesVPFeatureFragment : BaseFragment<BaseViewModel, FragmentGlassesVpFeatureBinding>() {

    /**
     * Stays null until setClick is called; taps before that are ignored.
     */
    private var itemClick : ((FunctionComponentModel) -> Unit) ? = null
    private val adapter = GlassesVPFeatureAdapter()
    private val datas = mutableListOf<FunctionComponentModel>()

    override fun initData() {
        super.initData()
        // If the argument is absent, datas stays empty and the grid shows nothing.
        arguments?.getParcelableArrayList<FunctionComponentModel>("glasses_features")?.let {
            datas.addAll(it)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.rvVpFeature.layoutManager = GridLayoutManager(mContext, 4)
        mBinding.rvVpFeature.adapter = adapter
        adapter.setList(datas)
        adapter.setOnItemClickListener { _, _, position ->
            val myData = adapter.getItem(position)
            itemClick?.invoke(myData)
        }
    }

    /**
     * The click handler reads itemClick at tap time, so the latest callback set here wins.
     */
    fun setClick(click: (FunctionComponentModel) -> Unit) {
        this.itemClick = click
    }

}
