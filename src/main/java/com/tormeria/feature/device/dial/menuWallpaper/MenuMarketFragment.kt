/*
 * Shows a wallpaper market page for the current device, made of a banner carousel, a horizontal
 * row of style categories and a grouped list of menu wallpapers. loadData asks
 * MenuWallpaperViewModel for all three, and addObserve sends each LiveData answer to its own view.
 * A tap on a category or on a group's more action goes through jumpStyleList to
 * MenuMoreListActivity. A tap on a single item opens MenuInfoDetailActivity through resultLaunch,
 * and a RESULT_OK from that screen reloads the main list. equipmentId is read in initData and is
 * sent with every request and every screen launched here.
 */
package com.tormeria.feature.device.dial.menuWallpaper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.menubg.MenuWallpaperStyle
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.utils.BannerGlideImageLoader
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.FragmentMenuMarketBinding
import com.tormeria.feature.device.dial.menuWallpaper.adapter.MenuMarketHomeAdapter
import com.tormeria.feature.device.dial.menuWallpaper.adapter.MenuStyleAdapter

class MenuMarketFragment : BaseFragment<MenuWallpaperViewModel, FragmentMenuMarketBinding>() {
    private val mAdapter: MenuMarketHomeAdapter = MenuMarketHomeAdapter()
    private var equipmentId: Long = 0

    /**
     * Registered as a field initializer, so it exists before the fragment is created. Only
     * RESULT_OK triggers getAll again, so a cancelled or back-pressed detail screen leaves the
     * list as it is.
     */
    private val resultLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mViewModel.getAll(equipmentId)
            }
        }

    override fun initData() {
        val currentDevice = DeviceDao.getCurrentDevice()
        // With no current device, equipmentId stays 0 and that 0 is still sent in every request
        // and bundle below.
        equipmentId = currentDevice?.equipmentId ?: 0

    }

    override fun initViews() {
        super.initViews()

        mBinding.rvMenu.adapter = mAdapter
        // MenuMarketHomeAdapter reports two kinds of taps: a group's more action, handled exactly
        // like a category tap, and a single wallpaper item.
        mAdapter.listener = object : MenuMarketHomeAdapter.MyClickListener {
            override fun onClickMore(styleId: Int, styleName: String) {
                jumpStyleList(styleName, styleId)
            }

            override fun onClickItem(menuId: Long) {
                val intent = Intent(mContext, MenuInfoDetailActivity::class.java)
                val bundle = Bundle().apply {
                    putLong("menuId", menuId)
                    putLong("equipmentId", equipmentId)
                }
                intent.putExtras(bundle)
                // Launched for a result rather than started, so that a RESULT_OK from the detail
                // screen can refresh the grouped list.
                resultLaunch.launch(intent)
            }

        }


    }

    override fun loadData() {
        // These are three independent requests, and each answer arrives through its own LiveData
        // in addObserve, so the order they come back in does not matter.
        mViewModel.getAll(equipmentId)
        mViewModel.getAllType()
        mViewModel.getBannerAd(32)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.allLiveData.observe(this) {
            mAdapter.setList(it)
        }

        mViewModel.adLiveData.observe(this) {
            // toMutableList copies the emitted list before the view code receives it.
            showBanner(it.toMutableList())
        }

        mViewModel.styleListLiveData.observe(this) {
            showMenuStyle(it.toMutableList())
        }
    }

    private fun showMenuStyle(dialApis: MutableList<MenuWallpaperStyle>) {

        // An empty or missing style list hides the category row entirely instead of showing an
        // empty strip.
        if (CollectionUtils.isEmpty(dialApis)) {
            mBinding.rvCategory.visibility = View.GONE
        } else {
            mBinding.rvCategory.visibility = View.VISIBLE
            // A new adapter and horizontal layout manager are built on every emission, replacing
            // whatever the row held before.
            val adapter =
                MenuStyleAdapter()
            adapter.setList(dialApis)

            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mBinding.rvCategory.layoutManager = linearLayoutManager
            mBinding.rvCategory.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val data: MenuWallpaperStyle = adapter.data[position] as MenuWallpaperStyle
                jumpStyleList(data.styleName, data.styleId)
            }
        }
    }

    private fun showBanner(data: MutableList<BannerAdModel>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.cardBanner.visibility = View.GONE
        } else {
            mBinding.cardBanner.visibility = View.VISIBLE
            // 轮播的图片集合
            val images: MutableList<String> = ArrayList()
            // Only image URLs go to the carousel, so carousel position n matches data[n], and the
            // click handler below indexes data directly.
            for (model in data) {
                images.add(model.img)
            }
            mBinding.banner.setImages(images)
                // 设置图片加载器
                .setImageLoader(BannerGlideImageLoader())
                //设置点击事件
                .setOnBannerListener { position ->
                    val model = data[position]
                    // The tapped ad's jumpVo goes as a Serializable under "model" to the
                    // "/appPage/transfer" route.
                    val bundle = Bundle()
                    bundle.putSerializable("model", model.jumpVo)
                    Navigator.start(mContext, "/appPage/transfer", bundle)
                }
                //开始调用的方法，启动轮播图。
                .start()
        }
    }

    /**
     * Used by both the category row and the group more action. It passes the style name as the
     * next screen's title, along with styleId and equipmentId.
     */
    private fun jumpStyleList(styleName: String, styleId: Int) {
        val bundle = Bundle().apply {
            putString("title", styleName)
            putInt("styleId", styleId)
            putLong("equipmentId", equipmentId)
        }
        Navigator.start(mContext, MenuMoreListActivity::class.java, bundle)
    }

}
