/*
 * Shows the full application menu as several grids fed by the view model. The view model's menu
 * list feeds an AI-tools grid (groupId 1) and a community grid (groupId 2). Its home list feeds a
 * five-column grid and a horizontal strip. Every entry is first filtered through isSupport against
 * the view model's deviceModelList. Data arrives through the observers set in addObserve, initData
 * and onRestart ask the view model to reload, and tapping a grid item launches its jumpVo through
 * NewMIDJump.
 */
package com.tormeria.howear.view.newui

import android.content.Intent
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ActivityAllApplicationBinding
import com.tormeria.howear.view.newui.adapter.AllAppMenuAdapter
import com.tormeria.howear.view.newui.adapter.SmallMenuAdapter
import com.tormeria.howear.view.newui.ops.NewMIDJump
import com.tormeria.howear.view.newui.viewHolder.GridLayoutHorizontalCenterItemDecoration
import com.tormeria.howear.view.newui.viewmodel.AllApplicationViewModel

class AllApplicationActivity : BaseActivity<AllApplicationViewModel, ActivityAllApplicationBinding>() {

    override fun initData() {
        super.initData()
        // Triggers the load whose results reach showMenuData and showHomeMenuData through the
        // observers registered in addObserve.
        mViewModel.initData()
    }

    override fun initViews() {
        initBtn()

        // These grid managers last only until the first data arrives, because showMenuData and
        // showHomeMenuData set a new five-column GridLayoutManager when they first create each
        // adapter.
        val layoutManager = GridLayoutManager(this, 5)
        mBinding.hMenu.layoutManager = layoutManager
        mBinding.hMenu.setHasFixedSize(false)

        val layoutAiTools = GridLayoutManager(this, 5)
        mBinding.rvMenu.layoutManager = layoutAiTools
        mBinding.rvMenu.setHasFixedSize(true)

        val layoutCv = GridLayoutManager(this, 5)
        mBinding.cvMenu.layoutManager = layoutCv
        mBinding.cvMenu.setHasFixedSize(true)

        val smLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.smMenu.layoutManager = smLayoutManager
        mBinding.smMenu.setHasFixedSize(true)

        // imageViewHtop starts hidden, and the two arrows swap which of imageViewTop and
        // imageViewHtop is shown.
        mBinding.imageViewHtop.visibility = View.GONE

        mBinding.downArrowImageView.setOnClickListener {
            mBinding.imageViewTop.visibility = View.GONE
            mBinding.imageViewHtop.visibility = View.VISIBLE
        }

        mBinding.upArrowImageView.setOnClickListener {
            mBinding.imageViewTop.visibility = View.VISIBLE
            mBinding.imageViewHtop.visibility = View.GONE
        }

        // Both edit and reedit open the same route; on return, onRestart reloads the menus.
        mBinding.edit.setOnClickListener {
            Navigator.start(context, "/appPage/editui")
        }

        mBinding.reedit.setOnClickListener {
            Navigator.start(context, "/appPage/editui")
        }
    }

    private fun initBtn() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                // Sends the refresh action through LocalBroadcastManager before finishing, so only
                // receivers registered locally in this process get it.
                val intent = Intent("com.tormeria.howear.REFRESH_DATA")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                finish()
            }
        })
    }


    /**
     * Filters the list by device support, then splits it by groupId into the AI-tools and
     * community grids; entries with any other groupId are dropped here.
     */
    private fun showMenuData(list: List<ApplicationEntity>) {

        val usableList = ArrayList<ApplicationEntity>()
        list.forEach {
            // deviceType 99 is kept without a check; 0 and every other value are kept only if
            // isSupport finds a matching productId. For example, deviceType 3 survives only when
            // deviceModelList holds productId 3.
            val canSupport = when (it.deviceType) {
                99 -> true
                0 -> isSupport(0)
                else -> isSupport(it.deviceType)
            }
            if (canSupport) {
                usableList += it
            }
        }
        val aiList = ArrayList<ApplicationEntity>()
        usableList.forEach {
            if (it.groupId == 1) {
                aiList += it
            }
        }

        val menuList = aiList.toMutableList()
        // An empty AI list hides the whole clAiTools block, while an empty community list still
        // leaves cvMenu visible.
        if (menuList.isEmpty()) {
            mBinding.clAiTools.visibility = View.GONE
        } else {
            mBinding.clAiTools.visibility = View.VISIBLE

            // The adapter and item decoration are created once; later emissions go through
            // updateData on the existing adapter, so spacing decorations do not pile up.
            if (mBinding.rvMenu.adapter == null) {
                val menuAdapter = AllAppMenuAdapter(menuList)
                mBinding.rvMenu.adapter = menuAdapter

                mBinding.rvMenu.layoutManager = GridLayoutManager(context, 5)
                mBinding.rvMenu.addItemDecoration(
                    GridLayoutHorizontalCenterItemDecoration(
                        5,  UIHelper.dp2px(8f), UIHelper.dp2px(12f)
                    )
                )

                menuAdapter.setOnItemClickListener { _, _, position ->
                    if (DebouncingUtils.isValid("setOnItemClickListener", 500)) {
                        // Reads from the adapter's current data, so after updateData the position
                        // maps into the new list; a null jumpVo does nothing.
                        val item = menuAdapter.data[position] as ApplicationEntity
                        item.jumpVo?.let {
                            NewMIDJump.advJump(context, it)
                        }
                    }

                }
            } else {
                // Reuses the adapter created on the first emission and hands it the new list.
                val menuAdapter = mBinding.rvMenu.adapter as AllAppMenuAdapter
                menuAdapter.updateData(menuList)
            }
        }


        val communityList = ArrayList<ApplicationEntity>()
        usableList.forEach {
            if (it.groupId == 2) {
                communityList += it
            }
        }
        val commuList = communityList.toMutableList()
        // Unlike the AI grid, cvMenu is never hidden here, and it is only set visible when its
        // adapter is first created.
        if (mBinding.cvMenu.adapter == null) {
            val menuAdapter = AllAppMenuAdapter(commuList)
            mBinding.cvMenu.visibility = View.VISIBLE

            mBinding.cvMenu.layoutManager = GridLayoutManager(context, 5)
            mBinding.cvMenu.adapter = menuAdapter
            mBinding.cvMenu.addItemDecoration(
                GridLayoutHorizontalCenterItemDecoration(
                    5,  UIHelper.dp2px(8f), UIHelper.dp2px(12f)
                )
            )

            menuAdapter.setOnItemClickListener { _, _, position ->
                if (DebouncingUtils.isValid("setOnItemClickListener", 500)) {
                    val item = menuAdapter.data[position] as ApplicationEntity
                    item.jumpVo?.let {
                        NewMIDJump.advJump(context, it)
                    }
                }
            }
        } else {
            val menuAdapter = mBinding.cvMenu.adapter as AllAppMenuAdapter
            menuAdapter.updateData(commuList)
        }

    }

    /**
     * Applies the same device filter as showMenuData but keeps every group. The result feeds both
     * the home grid and the horizontal strip.
     */
    private fun showHomeMenuData(list: List<ApplicationEntity>) {

        val usableList = ArrayList<ApplicationEntity>()
        list.forEach {
            val canSupport = if (it.deviceType == 99) {
                true
            } else {
                when (it.deviceType) {
                    0 -> isSupport(0)
                    else -> isSupport(it.deviceType)
                }
            }
            if (canSupport) {
                usableList += it
            }
        }
        val showmMenuData = usableList.toMutableList()

        // As with the other grids, the adapter and decoration are created only once and later
        // lists go through updateData.
        if (mBinding.hMenu.adapter == null) {
            val homeAdapter = AllAppMenuAdapter(showmMenuData)
            mBinding.hMenu.adapter = homeAdapter

            mBinding.hMenu.layoutManager = GridLayoutManager(context, 5)
            mBinding.hMenu.addItemDecoration(
                GridLayoutHorizontalCenterItemDecoration(
                    5, UIHelper.dp2px(8f), UIHelper.dp2px(12f)
                )
            )
        } else {
            val homeAdapter = mBinding.hMenu.adapter as AllAppMenuAdapter
            homeAdapter.updateData(showmMenuData)
        }

        // The strip gets a new SmallMenuAdapter on each emission.
        val mippadapter = SmallMenuAdapter(showmMenuData)
        mBinding.smMenu.visibility = View.VISIBLE
        mBinding.smMenu.adapter = mippadapter
        // The count is read once before the loop, and index 0 is removed each time, so every
        // decoration is cleared.
        repeat(mBinding.smMenu.itemDecorationCount) {
            mBinding.smMenu.removeItemDecorationAt(0)
        }
    }

    /**
     * 设备是否支持功能
     * @return false 不支持 true 支持
     */
    fun isSupport(id: Int): Boolean {
        // Linear scan; an empty deviceModelList returns false, so only deviceType 99 entries
        // survive filtering.
        for (it in mViewModel.deviceModelList) {
            if (it.productId == id) {
                return true
            }
        }
        return false
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun addObserve() {
        // Both observers are tied to this activity's lifecycle, so updates are delivered only
        // while it is active.
        mViewModel.menuLiveData.observe(this) {
            showMenuData(it)
        }
        mViewModel.menuHomeData.observe(this) {
            showHomeMenuData(it)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads when the activity comes back to the foreground, for example after returning from
        // the edit page.
        mViewModel.initData()
    }




}
