/*
 * Shows a two-tab list of activity (push) messages and system messages, with paging through a
 * pull-to-refresh layout. initViews wires up the tabs, the list and the refresh listener.
 * loadMsgData picks the view-model request from the current tab and page. The observer in
 * addObserve then either puts the result into the adapter or shows the empty view. mPage and
 * isActivityMessageShow are shared by all of these, and every refresh or tab switch resets mPage
 * to 1 before loading, which lets the observer tell a first page from a later one.
 */
package com.tormeria.howear.view.user

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.opts.MessageEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.howear.databinding.ActivityMessageCenterBinding
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.view.adapter.MessageCenterAdapter
import com.tormeria.howear.view.user.viewmodel.MessageCenterViewModel

class MessageCenterActivity : BaseActivity<MessageCenterViewModel, ActivityMessageCenterBinding>() {

    private var mAdapter: MessageCenterAdapter = MessageCenterAdapter()

    /**
     * Page number sent with the next request; it starts at 1, load-more raises it, and refresh or
     * either tab click resets it to 1.
     */
    private var mPage = 1
    /**
     * True while the activity tab is selected; it chooses the request in loadMsgData and gates
     * click and exposure tracking, and its initial true matches initSubtitleTab selecting the
     * activity subtitle.
     */
    private var isActivityMessageShow = true
    override fun initViews() {
        super.initViews()
        PushManager.clearBadge(this)
        mBinding.topBar.setCallBack { finish() }
        mBinding.smartRefreshLayout.setEnableRefresh(true)
        mBinding.smartRefreshLayout.setEnableLoadMore(true)
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPage++
                loadMsgData()
                // The indicator closes as soon as the request is issued; the list itself changes
                // later, when the observer in addObserve receives the result.
                refreshLayout.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadMsgData()
                refreshLayout.finishRefresh()
                // Load-more is switched back on here because the observer turns it off once a
                // later page comes back empty.
                mBinding.smartRefreshLayout.setEnableLoadMore(true)
            }

        })
        mAdapter.setOnItemClickListener { _, _, position ->
                val item = mAdapter.data[position] as MsgMultipleItem
                val model: MessageEntity = item.entity
                val bundle = Bundle()
                bundle.putSerializable("model", model.jumpVo)
                Navigator.start(context, "/appPage/transfer", bundle)
                PageEventManager.get().onEventMessage(PageEventConstants.MSG_CENTER_02, model.id)
                // Push click tracking is sent only on the activity tab, while the page event above
                // is sent on both tabs.
                if (isActivityMessageShow){
                    postItemClickEventTracking(model.id)
                }

            }
        mBinding.rvMsgCenter.layoutManager = LinearLayoutManager(context);
        mBinding.rvMsgCenter.adapter = mAdapter
        initSubtitleTab()
        handleMessageSwitch()
        mBinding.rvMsgCenter.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                Log.i(TAG, "child attach")
                if (isActivityMessageShow){
                    // getChildLayoutPosition can return -1 for a view with no layout position, so
                    // the range check keeps getItem inside the data list; a row that scrolls off
                    // and back is reported again.
                    val position = mBinding.rvMsgCenter.getChildLayoutPosition(view)
                    if (position >= 0 && position<mAdapter.data.size){
                        val item = mAdapter.getItem(position) as MsgMultipleItem
                        postItemExposureEventTracking(item.entity.id)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                Log.i(TAG, "child detach")
            }
        })
    }

    private fun loadMsgData() {
        Log.i(TAG, "try to load message sys or push page num $mPage")

        val mUser = UserDao.getUser()
        // With no stored user nothing is requested and the list stays as it is; the system tab
        // also needs the user's createTime.
        if (mUser == null) {
            return
        }
        if (isActivityMessageShow) {
            mViewModel.requestPushMessageData(mPage)
        } else {
            mViewModel.requestMessageData(mPage,mUser.createTime)
        }
    }

    override fun loadData() {
        super.loadData()
        loadMsgData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.msgLiveData.observe(this, Observer {
            // A first page with no data means the whole tab is empty, so the empty view replaces
            // the list; an empty later page only means there are no more pages, so load-more is
            // switched off.
            val isEmpty = mPage == 1
            if (CollectionUtils.isEmpty(it)) {
                if (isEmpty) {
                    mBinding.llNone.visibility = View.VISIBLE
                    mBinding.smartRefreshLayout.visibility = View.GONE
                } else {
                    mBinding.smartRefreshLayout.setEnableLoadMore(false)
                }
            } else {
                mBinding.llNone.visibility = View.GONE
                mBinding.smartRefreshLayout.visibility = View.VISIBLE
                // A non-empty result replaces the adapter's entire list rather than appending to
                // it.
                mAdapter.setNewInstance(it.toMutableList())
            }
        })


    }


    private fun initSubtitleTab() {
        // Passing false selects the activity subtitle, matching the initial isActivityMessageShow.
        isSystemSubtitleSelected(false)

        initSlideView()
    }

    private fun handleMessageSwitch() {
        mBinding.systemMessageSubtitle.setOnClickListener {
            isSystemSubtitleSelected(true)
            slideSelectedBar(false)
            // The flag and page must change before loadMsgData, which reads both to build the
            // request.
            isActivityMessageShow = false
            mPage = 1
            loadMsgData()
        }

        mBinding.activityMessageSubtitle.setOnClickListener {
            isSystemSubtitleSelected(false)
            slideSelectedBar(true)
            isActivityMessageShow = true
            mPage = 1
            loadMsgData()
        }
    }

    private fun isSystemSubtitleSelected(isSelected: Boolean) {
        switchSubtitleState(mBinding.systemMessageSubtitle, isSelected)
        switchSubtitleState(mBinding.activityMessageSubtitle, !isSelected)
    }

    private fun switchSubtitleState(view: TextView, isSelected: Boolean) {
        view.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view.isSelected = isSelected
    }

    // Centers the selected bar at three quarters of the screen width, under the activity subtitle
    private fun initSlideView() {

        val subtitleSelectedBar: View = mBinding.messageSelectedBar
        val screenWidth = resources.displayMetrics.widthPixels
        val activityMessageLeftMargin = screenWidth * 3 / 4

        // post waits until the bar has been laid out, so width is its measured size and not 0; for
        // example, a 1080 px screen and a 60 px bar give 810 - 30 = 780.
        subtitleSelectedBar.post {

            val viewWidth = subtitleSelectedBar.width
            Log.i(TAG, "screen width $screenWidth viewWidth $viewWidth")
            val marginLeft = activityMessageLeftMargin - (viewWidth / 2)
            Log.i(TAG, "margin left $marginLeft")

            val lp = subtitleSelectedBar.layoutParams as LinearLayoutCompat.LayoutParams
            lp.leftMargin = marginLeft
            subtitleSelectedBar.layoutParams = lp
        }
    }

    private fun slideSelectedBar(isForward: Boolean) {
        val subtitleSelectedBar: View = mBinding.messageSelectedBar
        val screenWidth = resources.displayMetrics.widthPixels
        val lp = subtitleSelectedBar.layoutParams as LinearLayoutCompat.LayoutParams
        val margin = lp.leftMargin

        val systemMessageLeftMargin = screenWidth / 4
        val activityMessageLeftMargin = screenWidth * 3 / 4

        // Translation adds onto the static margin set in initSlideView, so that margin is
        // subtracted; with a 1080 px screen, a 60 px bar and a margin of 780, forward gives 810 -
        // 30 - 780 = 0 and back gives 270 - 30 - 780 = -540.
        val translationX =
            (if (isForward) activityMessageLeftMargin else systemMessageLeftMargin) - (subtitleSelectedBar.width / 2) - margin

        // The animation starts from the bar's current translationX and runs for 500 ms.
        val ani = ObjectAnimator.ofFloat(
            subtitleSelectedBar,
            "translationX",
            subtitleSelectedBar.translationX,
            translationX.toFloat()
        )
        ani.duration = 500
        ani.start()
    }


    /**
     * Called only while the activity tab is shown, with the clicked message's id.
     */
    private fun postItemClickEventTracking(pushId:String){
        PushManager.postPushMessageCenterClickEventTracking(pushId)

    }


    /**
     * Called for each attached row on the activity tab, with that row's message id.
     */
    private fun postItemExposureEventTracking(pushId:String){
        PushManager.postPushMessageCenterExposureEventTracking(pushId)
    }
}
