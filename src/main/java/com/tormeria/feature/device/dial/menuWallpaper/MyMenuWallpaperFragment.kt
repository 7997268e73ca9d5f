/*
 * Shows the current device's bought and installed menu wallpapers in two three-column grids, and
 * opens a detail screen when a tile is tapped. The equipment id read in initData is used by
 * loadData to request both lists from MyMenuViewModel and is passed on in jumpMenu, while
 * addObserve feeds each LiveData into its own adapter.
 */
package com.tormeria.feature.device.dial.menuWallpaper

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.FragmentMyMenuWallpaperBinding
import com.tormeria.feature.device.dial.menuWallpaper.adapter.MyMenuListAdapter

class MyMenuWallpaperFragment :
    BaseFragment<MyMenuViewModel, FragmentMyMenuWallpaperBinding>() {

    /**
     * Stays 0 when there is no current device, and 0 is then sent with both requests.
     */
    private var equipmentId = 0L

    /**
     * Each tile gets a third of the window width to match the three grid columns; for example, a
     * 1080 px window gives 360 px.
     */
    private val buyMenuAdapter by lazy { MyMenuListAdapter(UIHelper.getWindowWidth(mContext) / 3) }
    private val installMenuAdapter by lazy { MyMenuListAdapter(UIHelper.getWindowWidth(mContext) / 3) }

    override fun initData() {
        super.initData()
        val currentDevice = DeviceDao.getCurrentDevice()
        equipmentId = currentDevice?.equipmentId ?: 0
    }

    override fun initViews() {
        super.initViews()
        mBinding.rvBuysMenu.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
        mBinding.rvBuysMenu.adapter = buyMenuAdapter

        // position indexes the adapter's current data, which is the list last passed to setList.
        buyMenuAdapter.setOnItemClickListener { _, _, position ->
            val menuWallpaperEntity: MenuWallpaperEntity = buyMenuAdapter.data[position]
            jumpMenu(menuWallpaperEntity.id)
        }

        mBinding.rvInstallMenu.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
        mBinding.rvInstallMenu.adapter = installMenuAdapter

        installMenuAdapter.setOnItemClickListener { _, _, position ->
            val menuWallpaperEntity: MenuWallpaperEntity = installMenuAdapter.data[position]
            jumpMenu(menuWallpaperEntity.id)
        }
    }

    /**
     * Relies on initData having set equipmentId first; otherwise both requests go out with 0.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getMenuBuyList(equipmentId)
        mViewModel.getMenuInstallList(equipmentId)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.menuBuyData.observe(this) {
            buyMenuAdapter.setList(it)
        }

        mViewModel.menuInstallData.observe(this) {
            installMenuAdapter.setList(it)
        }
    }

    /**
     * The detail screen receives the menu id and the device's equipment id under the keys menuId
     * and equipmentId.
     */
    private fun jumpMenu(menuId: Long) {
        val bundle = Bundle()
        bundle.putLong("menuId", menuId)
        bundle.putLong("equipmentId", equipmentId)
        Navigator.start(mContext, MenuInfoDetailActivity::class.java, bundle)
    }
}
