/*
 * Shows a carousel of ad images for the given ad id. The images are requested lazily through the
 * view model, and the observed list is rendered when it arrives. A click is mapped by its position
 * back to the observed list and passed to the click listener.
 */
package com.tormeria.feature.course.fragment

import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.feature.course.databinding.FragmentBannberAdBinding

class AdBannerFragment(private val adId: Int = 0) : BaseFragment<BaseViewModel, FragmentBannberAdBinding>() {

    interface OnAdClickListener {
        fun onBannerClick(model: BannerAdModel)
    }

    interface OnAdLoadListener {
        fun onLoaded()
    }

    var listener: OnAdClickListener? = null
    var loadListener: OnAdLoadListener? = null

    override fun lazyLoadData() {
        mViewModel.getBannerAd(adId)
    }

    override fun addObserve() {
        mViewModel.adLiveData.observe(this) {
            showBanner(it)
        }
    }

    fun setOnAdClickListener(listener: OnAdClickListener) {
        this.listener = listener
    }

    private fun showBanner(data: List<BannerAdModel>?) {
        // A null or empty list returns here, before the banner is made visible and before
        // loadListener is notified.
        if (CollectionUtils.isEmpty(data)) return
        loadListener?.onLoaded()
        mBinding.banner.visibility = View.VISIBLE
        mBinding.banner.setTag(data)
        // URLs are added in the same order as data, so a banner position is also an index into the
        // model list.
        val list = ArrayList<String?>()
        data?.forEach {
            list.add(it.img)
        }
        mBinding.banner.setImages(list)
            .setImageLoader(BannerGlideImageLoader())
            .setOnBannerListener {
                callBack(it)
            }
            .start()
    }

    /**
     * banner点击回调
     */
    private fun callBack(pos: Int) {
        listener?.let {
            // The position indexes the current LiveData value, not the tag set on the banner;
            // position 2 gives the third model.
            it.onBannerClick(mViewModel.adLiveData.value!![pos])
        }
    }
}
