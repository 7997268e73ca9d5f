/*
 * Shows a flat app-market list and an ad banner from AppMarketViewModel. loadData asks for the
 * list with 2 and for ads with 36, and the observers in addObserve fill the adapter and the banner
 * when the LiveData emits. Only the first group's apps are listed, and refreshState sets their
 * isInstall from pairs of a package name and a number.
 */
package com.tormeria.feature.device.appmarket.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.appmarket.AppMarketUtils
import com.tormeria.feature.device.appmarket.AppMarketViewModel
import com.tormeria.feature.device.appmarket.activity.AppMarketActivity
import com.tormeria.feature.device.appmarket.adpater.AppMarketGameAdapter
import com.tormeria.feature.device.databinding.FragmentAppMarketGameBinding
import java.io.Serializable

class GameFragment : BaseFragment<AppMarketViewModel, FragmentAppMarketGameBinding>() {

    private val mAdapter = AppMarketGameAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.rvGame.layoutManager = LinearLayoutManager(context)
        mBinding.rvGame.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val entity = mAdapter.data[position] as AppMarketEntity
            // A row whose isInstall is 0 ignores taps, and refreshState never writes 0; it writes
            // only -1, 1 or 2.
            if (entity.isInstall == 0) return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putLong("appId", entity.id)
            Navigator.start(mContext, "/devicePage/appMarketInfo", bundle)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getAppList(2)
        mViewModel.getBannerAd(36)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.appListData.observe(this, Observer {
            // An empty result keeps the previous rows and skips queryState; otherwise only the
            // first group's apps are listed.
            if (CollectionUtils.isEmpty(it)) return@Observer
            mAdapter.setList(it[0].apps)
            if (mContext is AppMarketActivity) {
                (mContext as AppMarketActivity).queryState()
            }
        })
        mViewModel.adLiveData.observe(this, Observer {
            showBanner(it.toMutableList())
        })
    }

    private fun showBanner(data : MutableList<BannerAdModel>?) {
        // Null or empty ad data hides the banner card and skips building the banner.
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
                    // The page index maps back to data because images were built from data in the
                    // same order.
                    val model = data!![it]
                    val bundle = Bundle()
                    bundle.putSerializable("model", model.jumpVo as Serializable?)
                    Navigator.start(mContext, "/appPage/transfer", bundle)
                }
                .start()
    }

    /** 更新app安装显示状态 */
    fun refreshState(pkgList : MutableList<Pair<String, Int>>) {
        // Every row is reset first, so a package not in pkgList ends as -1.
        mAdapter.data.forEach {
            it.isInstall = -1
        }
        pkgList.forEach {
            // find stops at the first row with the package name, so if a package appears twice
            // only its first row is updated.
            val search = mAdapter.data.find { m ->
                m.packageName == it.first
            }
            if (search != null) {
                // For example, with the pair (name, 5), analyzerVersion returning 7 gives 2, and
                // returning 5 or less gives 1.
                search.isInstall = if (AppMarketUtils.analyzerVersion(search.version) > it.second) 2 else 1
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Auto-play runs only while the fragment is started, and onStop halts it.
        mBinding.banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stopAutoPlay()
    }
}
