/*
 * Shows the user's favorite prayer scenes in a list, and opens SceneContentActivity for the tapped
 * entry with its sura and title. loadData asks the view model for favorites. The favoriteList
 * observer filters them against the config and replaces mList and the adapter data together, so a
 * click position indexes mList. A page event with value 0 fetches the favorites again, and the
 * subscription is removed in onDestroy.
 */
package com.tormeria.module.religion.fragment

import android.os.Bundle
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.PraySceneSuraBean
import com.tormeria.common.network.entity.qibla.SceneFavoriteList
import com.tormeria.commponent.Navigator
import com.tormeria.module.religion.activity.SceneContentActivity
import com.tormeria.module.religion.adapter.MySceneAdapter
import com.tormeria.module.religion.databinding.FragmentMyBinding
import com.tormeria.module.religion.model.ReligionViewModel

class MySceneFragment : BaseFragment<ReligionViewModel, FragmentMyBinding>() {

    private val mAdAdapter = MySceneAdapter()
    /**
     * Holds the same items as the adapter, so a click position can look up the sura and title. It
     * stays empty until the first non-empty result arrives.
     */
    private var mList: List<PraySceneSuraBean> = ArrayList()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.fragmentMyRv.adapter = mAdAdapter
        mAdAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putInt("PARAMS_EXTRA_KEY", mList[position].sura)
            //ContentTag   章节名
            bundle.putString("PARAMS_EXTRA_KEY_TITLE", mList[position].title)
            Navigator.start(mContext, SceneContentActivity::class.java, bundle)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getMyFavorite()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.favoriteList.observe(this) {
            // A null or empty response is ignored, so the list already shown stays unchanged.
            if (it != null && !CollectionUtils.isEmpty(it.data)){
                // A null result from the filter becomes an empty list, which clears the adapter.
                mList = mViewModel.filterMyFavoriteByConfig(mContext, (it as SceneFavoriteList).data) ?: emptyList()
                mAdAdapter.setNewInstance(mList.toMutableList())
            }
        }

        // Only the value 0 causes a refetch, and every other event value is ignored.
        EventMgr.getPrePageEvent().subscribe(this) {
            when(it){
                0 -> {
                    LogUtils.i(TAG," refreshMeScene ")
                    mViewModel.getMyFavorite()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getPrePageEvent().unsubscribe(this)
    }
}
