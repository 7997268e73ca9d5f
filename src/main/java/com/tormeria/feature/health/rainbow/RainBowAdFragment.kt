/*
 * Lists banner ads in a vertical RecyclerView under a title. refresh asks the view model for ads
 * of a given type. The observer registered in addObserve receives the result through adLiveData
 * and either hides the section or fills the adapter. Tapping an item navigates to a route,
 * carrying that item's jump data.
 */
package com.tormeria.feature.health.rainbow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.databinding.FragmentRainbowAdBinding

class RainBowAdFragment :
    BaseFragment<BaseViewModel, FragmentRainbowAdBinding>() {
    /**
     * Each item is an AdMultiItemEntity with item type 2, built in the observer below.
     */
    private val mAdapter: ListAdAdapter = ListAdAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Adds 12dp of spacing between items, converted to pixels.
        mBinding.recyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.recyclerView.adapter = mAdapter
        // The position indexes the adapter's current data. The item's jumpVo is passed as the
        // serializable "model" extra to "/appPage/transfer".
        mAdapter.setOnItemClickListener { _, _, position ->
            Navigator.start(mContext, "/appPage/transfer", Bundle().apply {
                putSerializable("model",mAdapter.data[position].data.jumpVo)
            })
        }
    }

    /**
     * Nothing is returned here. The ads arrive later through the adLiveData observer, so that
     * observer must be registered to see them.
     */
    fun refresh(type:Int){
        mViewModel.getBannerAd(type)
    }

    override fun addObserve() {
        super.addObserve()
        // An empty list hides both the title and the list. Otherwise each model is wrapped with
        // item type 2, and setList replaces the previous items.
        mViewModel.adLiveData.observe(this, Observer { adModels ->
            if (adModels.isEmpty()) {
                mBinding.adTitle.visibility = View.GONE
                mBinding.recyclerView.visibility = View.GONE
            } else {
                mBinding.adTitle.visibility = View.VISIBLE
                mBinding.recyclerView.visibility = View.VISIBLE
                mAdapter.setList(adModels.map {
                    AdMultiItemEntity(
                        2,
                        it
                    )
                })
            }
        })
    }

    companion object{
        const val TYPE_RAIN_BOW = 33
        const val TYPE_ACTIVE_HEAT = 34
        const val TYPE_EXERCISE_DURATION = 35
    }
}
