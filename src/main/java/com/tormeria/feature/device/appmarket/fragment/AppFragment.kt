/*
 * Shows grouped app-market sections and an ad banner from AppMarketViewModel. loadData asks for
 * the list with 1 and for ads with 35, and the observers in addObserve fill the adapter and the
 * banner when the LiveData emits. After each list update the host AppMarketActivity gets
 * queryState, and refreshState sets each entry's isInstall from pairs of a package name and a
 * number.
 */
package com.tormeria.feature.device.appmarket.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.appmarket.AppMarketUtils
import com.tormeria.feature.device.appmarket.AppMarketViewModel
import com.tormeria.feature.device.appmarket.activity.AppMarketActivity
import com.tormeria.feature.device.appmarket.activity.AppMoreActivity
import com.tormeria.feature.device.appmarket.adpater.AppMarketAppAdapter
import com.tormeria.feature.device.databinding.FragmentAppMarketAppBinding
import java.io.Serializable

class AppFragment : BaseFragment<AppMarketViewModel, FragmentAppMarketAppBinding>() {

    private val mAdapter = AppMarketAppAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.rvApp.setAdapter(mAdapter)
        // A tap on an item opens the detail route by app id; the more link opens AppMoreActivity
        // with the section's label id and name.
        mAdapter.callback = (object : AppMarketAppAdapter.OnClickCallback {
            override fun onItemClick(id: Long) {
                val bundle = Bundle()
                bundle.putLong("appId", id)
                Navigator.start(mContext, "/devicePage/appMarketInfo", bundle)
            }

            override fun onItemMoreClick(labelId: Int, labelName: String) {
                val bundle = Bundle()
                bundle.putInt("labelId", labelId)
                bundle.putString("labelName", labelName)
                Navigator.start(mContext, AppMoreActivity::class.java, bundle)
            }
        })
    }

    override fun loadData() {
        mViewModel.getAppList(1)
        mViewModel.getBannerAd(35)
    }

    override fun addObserve() {
        super.addObserve()
        // The adapter holds the new groups before queryState runs, and queryState is called only
        // when the host is an AppMarketActivity.
        mViewModel.appListData.observe(this, Observer {
            mAdapter.setList(it)
            if (mContext is AppMarketActivity) {
                (mContext as AppMarketActivity).queryState()
            }
        })
        mViewModel.adLiveData.observe(this, Observer {
            showBanner(it.toMutableList())
        })
    }

    private fun showBanner(data : MutableList<BannerAdModel>?) {
        // A null or empty ad list hides the whole banner card and skips the banner setup.
        if (CollectionUtils.isEmpty(data)) {
            mBinding.cardBanner.visibility = View.GONE
            return
        }
        mBinding.cardBanner.visibility = View.VISIBLE

        val images = ArrayList<String>()
        data?.forEach {
            images.add(it.img)
        }
        mBinding.banner.setImages(images)
                .setImageLoader(BannerGlideImageLoader())
                .setOnBannerListener {
                    // The listener index is the page position, and it matches data because images
                    // were built from data in the same order.
                    val model = data!![it]
                    val bundle = Bundle()
                    bundle.putSerializable("model", model.jumpVo as Serializable?)
                    Navigator.start(mContext, "/appPage/transfer", bundle)
                }
                .start()
    }

    /** 更新app安装显示状态 */
    fun refreshState(pkgList : MutableList<Pair<String, Int>>) {
        // Every group's apps go into one flat list, so the matching below ignores sections.
        val list = ArrayList<AppMarketEntity>()
        mAdapter.data.forEach {
            list.addAll(it.apps)
        }
        // Every entry is reset first, so an app whose package is not in pkgList ends as -1.
        list.forEach {
            it.isInstall = -1
        }
        // Each pair is checked against every entity, so a package shown in several sections
        // updates them all. For example, with the pair (name, 5), analyzerVersion returning 7
        // gives 2, and returning 5 or less gives 1.
        pkgList.forEach {
            list.forEach { m ->
                if (m.packageName == it.first) {
                    m.isInstall = if (AppMarketUtils.analyzerVersion(m.version) > it.second) 2 else 1
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // The banner auto-plays only while the fragment is started, and onStop halts it.
        mBinding.banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stopAutoPlay()
    }

}
