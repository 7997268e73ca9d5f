/*
 * Shows the paged content of one prayer scene, identified by an id and title from the intent, with
 * sharing and per-item favorites. loadData requests page 1 from ReligionViewModel, the pull
 * layout's load-more requests the next page, and the sceneList observer either adds the results
 * through refreshUi or rolls the page number back. Share and favorite taps go to the view model
 * and are completed by the shareSceneContent and favoriteState observers.
 */
package com.tormeria.module.religion.activity

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.SceneContentBean
import com.tormeria.common.network.entity.qibla.SceneContentList
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.adapter.SceneContentAdapter
import com.tormeria.module.religion.databinding.ActivitySceneBinding
import com.tormeria.module.religion.model.ReligionViewModel
import com.tormeria.module.religion.util.KoranHelper

class SceneContentActivity :
    BaseReligionActivity<ReligionViewModel, ActivitySceneBinding>(),
    MyTitleBar.OnTopBarCallBack, SceneContentAdapter.FavoriteClickCallback {

    private var hasNext = false
    private var pageNumber = 1
    private var mSuraId = -1
    private var title = ""
    private val mAdapter = SceneContentAdapter(null, this)
    /**
     * Row whose favorite request is pending; the favoriteState observer uses it to know which row
     * to update.
     */
    private var mPosition = -1

    override fun initViews() {
        super.initViews()
        mBinding.sceneTitle.setCallBack(this)
        mBinding.sceneTitle.setIvMenu(R.drawable.ic_share_gray)
        mBinding.sceneTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.sceneTitle.ivBack.rotation = 180f
        }
        mBinding.sceneRv.adapter = mAdapter
        // Only loading more is used here, so refresh() is left empty.
        mBinding.pullRefreshLayout.setCanRefresh(false)
        mBinding.pullRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
            }

            override fun loadMore() {
                // Incremented before the request; the sceneList observer decrements it again when
                // that page comes back null or empty.
                pageNumber++
                mViewModel.getSceneContent(pageNumber, mSuraId)
            }
        })
    }


    override fun loadData() {
        super.loadData()
        mSuraId = intent.getIntExtra(PARAMS_EXTRA_KEY, -1)
        // The !! requires the title extra to be present; without it this throws before the id
        // check runs.
        title = intent.getStringExtra(PARAMS_EXTRA_KEY_TITLE)!!
        mBinding.sceneTitle.tvTitle.text = title
        if (mSuraId <= -1) {
            LogUtils.w(TAG, "id invalid")
            finish()
            return
        }
        mViewModel.getSceneContent(pageNumber, mSuraId)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.sceneList.observe(this) {
            mBinding.pullRefreshLayout.finishLoadMore()
            if (it == null) {
                LogUtils.w(TAG, "sceneList it is null")
                // Rolls the page back so the next load-more asks for the same page again; the page
                // never drops below 1.
                if (pageNumber > 1) pageNumber--
                return@observe
            }
            if (CollectionUtils.isEmpty(it.list)) {
                LogUtils.i(TAG, "list total ", it.total)
                if (pageNumber > 1) pageNumber--
                return@observe
            }
            refreshUi(it)
        }
        mViewModel.shareSceneContent.observe(this) {
            if (TextUtils.isEmpty(it)) {
                LogUtils.w(TAG, "shareSceneContent it isEmpty")
                return@observe
            }
            ShareUtils.shareTextUrl(context, title, it)
        }
        mViewModel.favoriteState.observe(this) {
            if (it == -1) {
                LogUtils.w(TAG, "favorite err it is -1")
                return@observe
            }
            // -1 means no favorite tap has been recorded yet, so there is no row to update.
            if (mPosition == -1) {
                LogUtils.w(TAG, "favorite err mPosition is -1")
                return@observe
            }
            // 发送事件给上一个界面
            EventMgr.getPrePageEvent().post(0)
            // The value delivered by favoriteState becomes the row's favorite field, then only
            // that row is redrawn.
            mAdapter.data[mPosition].favorite = it
            mAdapter.notifyItemChanged(mPosition)
        }
    }

    private fun refreshUi(koranList: SceneContentList) {
        // More pages exist while total exceeds the rows loaded so far; with a page size of 20,
        // total 45 gives true on page 2 (45 > 40) and false on page 3 (45 > 60).
        hasNext = (koranList.total > (pageNumber * KoranHelper.appSizeNum))
        LogUtils.i(TAG, " koranList total ", koranList.total, " hasNext ", hasNext)
        // Page 1 replaces the adapter data with a mutable copy of the list; later pages are
        // appended.
        if (pageNumber == 1) {
            mAdapter.setNewInstance(koranList.list.toMutableList())
        } else {
            mAdapter.addData(koranList.list)
        }
        mBinding.pullRefreshLayout.setCanLoadMore(hasNext)
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickMenu() {
        super.onClickMenu()
        mViewModel.shareScene(mSuraId)
    }

    override fun favorite(position: Int, bean: SceneContentBean) {
        mPosition = position
        mViewModel.favorite(mSuraId, bean.ayaId)
    }

    companion object {
        const val PARAMS_EXTRA_KEY = "PARAMS_EXTRA_KEY"
        const val PARAMS_EXTRA_KEY_TITLE = "PARAMS_EXTRA_KEY_TITLE"
    }


}
