/*
 * Shows the personal ring page: an ad banner, a horizontal row of ring categories and a ring list,
 * each filled from PersonalRingViewModel. loadData starts the three requests, and the observers
 * set in addObserve put each result into its view. Taps play a ring, open RingCategoryListActivity
 * for a category or start a purchase, and a successful purchase marks that row free in place.
 */
package com.tormeria.feature.device.dial.ring

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.FragmentPersonalRingBinding
import com.tormeria.feature.device.dial.ring.adapter.RingTypeAdapter
import com.tormeria.feature.device.dial.ring.viewModel.PersonalRingViewModel

class PersonalRingFragment :
    BaseRingFragment<PersonalRingViewModel, FragmentPersonalRingBinding>() {

    private val mTypeAdapter = RingTypeAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mBinding.rvRing.adapter = mAdapter
        mBinding.rvCategory.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mBinding.rvCategory.adapter = mTypeAdapter


        // Rows with layoutType 0 are rings and play; rows with 1 are category entries and open the
        // category page, with an empty title when the name is null. Other types do nothing.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as PersonalRingEntity
            when(item.layoutType) {
                0 -> {
                    startMusicPlay(item)
                }
                1 -> {
                    goToCategory(item.name?:"", item.musicTypeId, item.musicCategoryId)
                }
            }
        }

        // Only the row's right-hand layout starts a purchase. The position is passed along so the
        // pay result can find the row again.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as PersonalRingEntity
            when(view.id) {
                R.id.right_layout ->startPurchaseRing(position, item)
            }
        }
        mTypeAdapter.setOnItemClickListener { _, _, position ->
            val info = mTypeAdapter.data[position]
            goToCategory(info.name, info.typeId, info.categoryId)
        }
    }

    override fun loadData() {
        super.loadData()
        // 41: banner ad slot of the ring page
        mViewModel.getBannerAd(41)
        mViewModel.getDataAll()
        mViewModel.getListType()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.adLiveData.observe(this) {
            // CollectionUtils.isEmpty is true for null as well, so a null or empty ad list hides
            // the whole banner card.
            if (CollectionUtils.isEmpty(it)) {
                mBinding.cardBanner.visibility = View.GONE
                return@observe
            }
            mBinding.cardBanner.visibility = View.VISIBLE
            // Images keep the order of the ads, so a tap on banner position 2 reads the third ad's
            // jumpVo.
            val imageList = ArrayList<Any?>()
            it?.forEach { item ->
                imageList.add(item.img)
            }

            mBinding.banner.setImages(imageList)
                .setImageLoader(BannerGlideImageLoader())
                .setOnBannerListener { position ->
                    val model = it!![position]
                    val bundle = Bundle()
                    bundle.putSerializable("model", model.jumpVo)
                    Navigator.start(mContext, "/appPage/transfer", bundle)
                }.start()
        }
        mViewModel.personalRingDataLiveData.observe(this) {
            mAdapter.setList(it)

            RingMgr.requestDeviceCurrentRing(true)
        }
        mViewModel.listTypeLiveData.observe(this) {
            mTypeAdapter.setList(it)
        }
        // first is the success flag, and second is used as the adapter position of the bought row.
        // A failure leaves the row as it is.
        mViewModel.payResult.observe(this){
            if (it.first){
                val entity = mAdapter.data[it.second] as PersonalRingEntity
                //更新付费状态
                entity.feeType = 0
                //单独刷新右边支付布局
                mAdapter.notifyItemChanged(it.second,"free")
            }
        }
    }

    /**
     * RingCategoryListActivity reads these keys and treats a missing id as 0.
     */
    private fun goToCategory(name: String, typeId: Int, categoryId: Int) {
        val bundle = Bundle()
        bundle.putString("param_1", name)
        bundle.putInt("param_2", typeId)
        bundle.putInt("param_3", categoryId)

        Navigator.start(mContext, RingCategoryListActivity::class.java, bundle)
    }

}
