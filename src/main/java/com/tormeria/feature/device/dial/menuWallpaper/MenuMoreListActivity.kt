/*
 * Lists the menu wallpapers of one style in three columns, with pull-to-refresh and load-more
 * paging. initData reads the title, styleId and equipmentId from the launching intent. Every fetch
 * goes through loadData(isRefresh), which sends these values with the current pageNum to the view
 * model, and typeListLiveData brings each answer to showData. pageNum is the shared paging state:
 * refresh and a RESULT_OK from the detail screen reset it to 1, load-more increments it, and
 * showData steps it back when a later page comes back empty.
 */
package com.tormeria.feature.device.dial.menuWallpaper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.feature.device.databinding.ActivityMenuMoreListLayoutBinding
import com.tormeria.feature.device.dial.menuWallpaper.adapter.MenuMarketItemAdapter

class MenuMoreListActivity :
    BaseActivity<MenuWallpaperViewModel, ActivityMenuMoreListLayoutBinding>() {


    private var menuTitle: String? = null
    private var styleId: Int = 0
    private var equipmentId: Long = 0L
    private var pageNum = 1


    private val adapter: MenuMarketItemAdapter = MenuMarketItemAdapter(ArrayList())

    /**
     * A RESULT_OK return refreshes the list from page 1.
     */
    private val resultLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pageNum = 1
                loadData(true)
            }
        }


    override fun initData() {
        super.initData()
        // Extras missing from the intent leave the title null and styleId and equipmentId at 0.
        menuTitle = intent.getStringExtra("title")
        styleId = intent.getIntExtra("styleId", 0)
        equipmentId = intent.getLongExtra("equipmentId", 0)

    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setTitle(menuTitle)

        mBinding.mTopBar.setCallBack {
            onBackPressed()
        }

        mBinding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                // Reset before the fetch, because loadData reads pageNum at call time.
                pageNum = 1
                loadData(true)
            }

            override fun loadMore() {
                // Incremented before the request. If that page is empty, showData undoes the step,
                // for example 3 becomes 4 and then 3 again, so repeated load-more at the end stays
                // on the last real page.
                pageNum++
                loadData(false)
            }
        })

        mBinding.mRecyclerView.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        mBinding.mRecyclerView.adapter = adapter

        adapter.listener = object : MenuMarketItemAdapter.OnMenuClickListener{
            override fun onClick(menuId: Long) {
                val intent = Intent(context, MenuInfoDetailActivity::class.java)
                val bundle = Bundle().apply {
                    putLong("menuId", menuId)
                    putLong("equipmentId", equipmentId)
                }
                intent.putExtras(bundle)
                resultLaunch.launch(intent)
            }
        }

    }

    /**
     * The base class's no-argument loadData becomes a refresh of the page pageNum already holds,
     * which is 1 on first load.
     */
    override fun loadData() {
        super.loadData()
        loadData(true)
    }

    fun loadData(isRefresh: Boolean) {
        // Passes isRefresh through together with the current pageNum, styleId and equipmentId.
        mViewModel.getMenuBgByType(isRefresh, styleId, equipmentId, pageNum)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.typeListLiveData.observe(this) {
            showData(it.toMutableList())
        }
    }

    private fun showData(dialModelList: MutableList<MenuWallpaperEntity>) {
        // Both finish calls run on every answer, so the indicator stops whether refresh or
        // load-more started the request.
        mBinding.mPullToRefreshLayout.finishRefresh()
        mBinding.mPullToRefreshLayout.finishLoadMore()
        // An empty later page steps pageNum back and keeps the items shown; an empty first page
        // clears the items and shows the empty image.
        if (CollectionUtils.isEmpty(dialModelList)) {
            if (pageNum > 1) {
                pageNum--
            } else {
                mBinding.ivEmptyData.visibility = View.VISIBLE
                adapter.setNewInstance(dialModelList)
            }
        } else {
            mBinding.ivEmptyData.visibility = View.GONE
            // A non-empty page hides the empty image and gives the adapter a copy of the list.
            adapter.setNewInstance(dialModelList.toMutableList())
        }
    }

}
