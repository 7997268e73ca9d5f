/*
 * Shows a bottom dialog listing the videos held by a VideoLoader for one collection, plus a button
 * that toggles whether that collection is collected. initViews hands loader.videoList to the
 * adapter, scrolls to the entry matching the current video and reports user actions through
 * callback. Loading more calls loader.download; its result comes back through the loadCallback
 * this dialog installs, which refreshes the adapter and ends the load-more state. onStart widens
 * the window to the full screen width and anchors it at the bottom.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.wkvideo.adapter.CollectAdapter
import com.tormeria.feature.wkvideo.databinding.DialogCollectBinding
import com.tormeria.feature.wkvideo.model.VideoLoader

/**
 * callback's first argument names the action: 0 means an item was picked and the second argument
 * is its adapter position; 1 means the collect state changed and the second argument is 1 for
 * collected, 0 for not.
 */
class CollectDialog(
    context: Context,
    val current: VideoEntity,
    var isCollect: Boolean,
    val loader: VideoLoader,
    val biPosition: String = "",
    val biOriginPosition: String = "",
    val isShowPlay: Boolean = true,
    val callback: (Int, Int) -> Unit
) : BaseDialog<DialogCollectBinding>(context, R.style.fullDialog) {

    private val adapter = CollectAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvCollectName.text = context.getString(R.string.video_user_list) + "·" + current.collectionTitle
        mBinding.rvCollect.layoutManager = LinearLayoutManager(context)
        mBinding.rvCollect.adapter = adapter
        // When isShowPlay is false, currentPlayId is not set here.
        if (isShowPlay) {
            adapter.currentPlayId = current.id
        }
        adapter.biPosition = biPosition
        adapter.biOriginPosition = biOriginPosition
        adapter.setNewInstance(loader.videoList)
        // Matches by itemId rather than id; if no entry matches, the list stays at its first item.
        loader.videoList.find {
            it.itemId == current.itemId
        }?.run {
            val index = loader.videoList.indexOf(this)
            if (index >= 0) {
                mBinding.rvCollect.scrollToPosition(index)
            }
        }
        // The callback runs before dismiss, so the caller receives the position while the dialog
        // is still showing.
        adapter.setOnItemClickListener { _, _, position ->
            callback.invoke(0, position)
            dismiss()
        }

        mBinding.tvCollect.setOnClickListener {
            // Only the local flag and the button look change here; keeping the new state is up to
            // the callback's receiver.
            isCollect = !isCollect
            refreshCollect()
            callback.invoke(1, if (isCollect) 1 else 0)
        }

        // This assignment replaces any loadCallback set earlier on the same loader; a data value
        // of -1 turns load-more off, and finishLoadMore runs in every case.
        loader.loadCallback = object : BaseCallback<Int>() {
            override fun callback(tag: Int, data: Int) {
                if (data == -1) {
                    mBinding.smartRefreshLayout.setEnableLoadMore(false)
                }
                adapter.notifyDataSetChanged()
                mBinding.smartRefreshLayout.finishLoadMore()
            }
        }

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Pull-to-refresh is accepted but does nothing.
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loader.download()
            }
        })
        refreshCollect()
    }

    /**
     * Called once at the end of initViews for the starting state and again after every toggle.
     */
    private fun refreshCollect() {
        mBinding.tvCollect.text =
            if (isCollect) context.getString(R.string.video_cancel_collect) else context.getString(
                R.string.video_collect_list
            )
        mBinding.tvCollect.setTextColor(if (isCollect) context.getColor(R.color.color_333333) else context.getColor(R.color.white))
        mBinding.tvCollect.setBackgroundResource(if (isCollect) R.drawable.shape_grey_r6 else R.drawable.shape_ff7300_r6)
    }

    override fun onStart() {
        super.onStart()
        window!!.run {
            setGravity(Gravity.BOTTOM)
            // Passing 0 clears the window animation style.
            setWindowAnimations(0)
            DisplayMetrics().let {
                windowManager.defaultDisplay.getMetrics(it)
                // Width comes from the display metrics so the dialog spans the screen, while the
                // current height attribute is kept.
                setLayout(it.widthPixels, attributes.height)
            }
            // ColorDrawable(0) gives a fully transparent window background.
            setBackgroundDrawable(ColorDrawable(0))
        }
    }
}
