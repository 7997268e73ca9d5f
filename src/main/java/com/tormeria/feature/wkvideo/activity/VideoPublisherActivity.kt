/*
 * Shows one publisher's profile: a collapsing header with avatar, name, fan and like counts and a
 * follow button, above two ViewPager2 tabs for the publisher's videos and aggregated lists.
 * loadData asks the view model for profile and fan data, and LiveData observers render them. The
 * fan data is also merged with image-text like and store counts fetched on a background thread.
 * Follow, like, collect and video-total events from WKVideoEventMgr adjust that same fan-data
 * object and re-render it, and onDestroy unsubscribes them. A bottom sheet offers reporting, which
 * opens VideoReportActivity, and blacklisting, which caches the id, posts an event and closes the
 * screen.
 */
package com.tormeria.feature.wkvideo.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.BeanListWrapper
import com.tormeria.common.network.entity.video.PusherStatusEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.bean.FollowParams
import com.tormeria.feature.wkvideo.databinding.ActivityVideoPublisherBinding
import com.tormeria.feature.wkvideo.fragment.VideoAggListFragment
import com.tormeria.feature.wkvideo.fragment.VideoListFragment
import com.tormeria.feature.wkvideo.util.CustomToast
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.runBlocking
import kotlin.math.abs

/**
 * Key for the cached list of blacklisted publisher ids; blackListTipDialog reads and writes the
 * same literal string.
 */
const val CACHE_KEY_DUPLICATION_PUSH_ID: String = "video_de_duplication_push_id"

/**
 * 视频主和聚合页
 */
class VideoPublisherActivity : BaseActivity<WKVideoViewModel, ActivityVideoPublisherBinding>() {
    /**
     * 视频主id
     */
    private val mUid by lazy { intent.getStringExtra("uid") ?: "" }

    /**
     * 是否从图文跳入
     */
    private val fromImageText by lazy { intent.getBooleanExtra("fromImageText", false) }

    /**
     * 黑名单弹窗
     */
    private var mBlackListTipDialog: BaseCommonDialog? = null

    /**
     * 举报拉黑弹窗
     */
    private var mPublisherReportDialog: CustomCommonDialog? = null

    /**
     * Built once in initViews and reused. Its isFollow is overwritten before each follow request
     * and set to false on blacklisting, and this same object is posted with setBlackListEvent.
     */
    private lateinit var followParams: FollowParams

    /**
     * Taken from the launching Intent, empty if absent, and forwarded to both tab fragments and
     * the follow request.
     */
    private var biOriginPosition: String = ""

    override fun initViews() {
        super.initViews()
        //全部进入主播作品集清除未读消息数
        WKVideoEventMgr.clearPublisherUnReadCountEvent.post(mUid)
        biOriginPosition = intent.getStringExtra("biOriginPosition") ?: ""

        mBinding.back.setOnClickListener {
            finish()
        }

        mBinding.reportBlacklist.setOnClickListener {
            publisherReportDialog()
        }

        val uid = UserDao.getUid()
        // Read once here, so name and avatar are whatever pusherLiveData holds at this moment and
        // may be null; later profile updates don't reach followParams.
        val pusherStatusEntity = mViewModel.pusherLiveData.value
        val name = pusherStatusEntity?.nickname
        val avatar = pusherStatusEntity?.avatar
        val isFollowStatus = !mBinding.tvFollow.isSelected
        followParams = FollowParams(
            uid,
            mUid,
            name,
            avatar,
            "",
            isFollowStatus,
            "user_detail",
            biOriginPosition
        )

        mBinding.tvFollow.setOnClickListener {
            // Requests the opposite of what the button shows: unselected means follow and selected
            // means unfollow.
            followParams.isFollow = !mBinding.tvFollow.isSelected
            mViewModel.setFollow(followParams, "")
        }

        init()
        initTabLayout()
        initUserInfo()
    }

    override fun loadData() {
        super.loadData()
        // Both results arrive through pusherLiveData and fansLiveData, which addObserve watches.
        mViewModel.getPusherInfo(mUid)
        mViewModel.getFansCount(mUid)
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.pusherLiveData.observe(this) {
            // tvDesc receives the introduction but stays hidden.
            ImageUtil.loadImageWithCircleCrop(mBinding.ivIcon, it.avatar)
            mBinding.tvName.text = it.nickname
            mBinding.title.text = it.nickname
            mBinding.tvDesc.visibility = View.GONE
            mBinding.tvDesc.text = it.introduction
        }

        mViewModel.reportLiveData.observe(this) {
            val bundle = Bundle()
            bundle.putSerializable("videReportList", BeanListWrapper(it))
            // The publisher id is parsed from the string extra and narrowed to Int for the report
            // screen.
            bundle.putInt("pushId", mUid.toLong().toInt())
            bundle.putString("scene", "push")
            Navigator.start(this, VideoReportActivity::class.java, bundle)
            finish()
        }

        mViewModel.fansLiveData.observe(this) {
            notifyUserInfo(it)
            // The counts are shown at once, then raised again if the image-text stats add
            // anything.
            fetchImageTextStats(it)
        }

        mViewModel.setFollowLiveData.observe(this) {
            if (it.second)
                // Posted only on success. tvFollow.isSelected still holds the old state here, so
                // its inverse is the new one; e.g. a button unselected before the click posts
                // true. The followEvent subscriber below then updates the count and the button.
                WKVideoEventMgr.followEvent.post(Pair(mUid, !mBinding.tvFollow.isSelected))
        }

        WKVideoEventMgr.followEvent.subscribe(this) {
            // Follow changes for other publishers are ignored.
            if (it.first == mUid)
                refreshLikeCollectFollow(0, it.second)
        }

        WKVideoEventMgr.likeEvent.subscribe(this) {
            // Like and collect events are not filtered by publisher here; their third value says
            // whether to add or subtract one.
            refreshLikeCollectFollow(2, it.third)
        }

        WKVideoEventMgr.collectEvent.subscribe(this) {
            refreshLikeCollectFollow(1, it.third)
        }

        WKVideoEventMgr.publisherVideoTotalCountEvent.subscribe(this) {
            CommonNetworkLogger.getInstance()
                .print("VIDEO_TOTAL", "subscribeEvent,it.total = $it")
            // Each posted total relabels the first tab.
            updateVideoTabCount(it)
        }
    }

    /**
     * 构建 tab 标题视图（标题 + 数量）
     * 主标题16dp加粗，数量14dp加粗
     */
    private fun createTabTitleView(title: String, count: Int): TextView {
        return TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, CommonR.color.color_333333))
            // The title is 16dp and the count, after a space, is 14dp; both are bold and the count
            // uses a second colour, e.g. a count of 12 appends " 12".
            val builder = SpanUtils()
            builder.append(title).setFontSize(UIHelper.dp2px(16f)).setTypeface(Typeface.DEFAULT_BOLD)

            builder.append(" $count").setFontSize(UIHelper.dp2px(14f))
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setForegroundColor(ContextCompat.getColor(context, CommonR.color.color_666666))

            setText(builder.create())
        }
    }

    private fun updateVideoTabCount(count: Int) {
        // A zero total leaves the plain text label set by TabLayoutMediator in place.
        if (count==0)
            return
        // Only the first tab, the videos tab, gets a count.
        val tab = mBinding.tabLayout.getTabAt(0) ?: return
        tab.customView = createTabTitleView(
            getString(CommonR.string.video_user_video),
            count
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Event subscriptions are manual, unlike the LiveData observers, so each one must be
        // removed here.
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
        WKVideoEventMgr.publisherVideoTotalCountEvent.unsubscribe(this)
    }


    /**
     * 初始化
     */
    private fun init() {
        val spaceHeight = UIHelper.getStatusBarHeight()
        // Collapsed toolbar height is 48dp plus the status bar, because the toolbar is padded down
        // by the status-bar height below.
        val height = UIHelper.dp2px(48f) + spaceHeight

        mBinding.toolbarLayout.setPadding(0, spaceHeight, 0, 0)

        //设置最小高度
        mBinding.collapsingToolbarLayout.minimumHeight = height

        //设置头像topMargin
        val layoutParams = mBinding.cardViewIcon.layoutParams as ViewGroup.MarginLayoutParams
        // The avatar sits 12dp below the bottom edge of the collapsed toolbar.
        layoutParams.topMargin = height + UIHelper.dp2px(12f)

        //设置高度
        val contentParams = mBinding.contentLayout.layoutParams
        // Header content is 270dp tall plus the status bar, matching the extra top padding.
        contentParams.height = UIHelper.dp2px(270f) + spaceHeight

        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absVerticalOffset = abs(verticalOffset)
            val totalScrollRange = mBinding.appBarLayout.totalScrollRange
            // Progress stays 0 until the header has scrolled past two thirds of its range, using
            // integer arithmetic, and then equals offset / range. With a range of 300, offset 200
            // gives 0, 210 gives 0.7 and 300 gives 1.0, so the fade begins near 0.67, not from
            // zero.
            val progress = if (2 * totalScrollRange / 3 < absVerticalOffset) {
                1.0f * absVerticalOffset / totalScrollRange
            } else {
                0.0f
            }
            // The toolbar goes from transparent to opaque white and the title fades in with the
            // same progress; the alpha is 255 * progress.
            mBinding.toolbarLayout.setBackgroundColor(
                Color.argb(
                    (Color.alpha(Color.WHITE) * progress).toInt(),
                    Color.red(Color.WHITE),
                    Color.green(Color.WHITE),
                    Color.blue(Color.WHITE)
                )
            )
            mBinding.title.alpha = progress
        })

    }

    /**
     * 初始化Tab
     */
    private fun initTabLayout() {
        val tabTitles = arrayListOf(getString(CommonR.string.video_user_video))
        val tabViews = ArrayList<Fragment>()
        // Both fragments are created up front with arguments from createBundle, and the adapter
        // hands out these same instances.
        tabViews.add(VideoListFragment().apply { arguments = this@VideoPublisherActivity.createBundle() })
        tabTitles.add(getString(CommonR.string.video_user_list))
        tabViews.add(VideoAggListFragment().apply { arguments = this@VideoPublisherActivity.createBundle() })

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setSelectTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setSelectTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Keeps both pages alive. Swiping is disabled, so pages change only through the tabs.
        mBinding.viewPage.offscreenPageLimit = tabViews.size
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return tabViews[position]
            }

            override fun getItemCount(): Int {
                return tabViews.size
            }
        }
        // With autoRefresh true the tabs follow adapter changes, and with smoothScroll false
        // switching jumps without animation. Tab text comes from tabTitles by position.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage, true, false) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    /**
     * 举报、拉黑弹框
     */
    private fun publisherReportDialog() {
        val builder = CustomCommonDialog.Builder(this)

        // Any earlier sheet is dismissed first, so only one is on screen.
        mPublisherReportDialog?.dismiss()
        mPublisherReportDialog = builder.addContentViewRoot(R.layout.dialog_publisher_report)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .addViewOnclick(R.id.ll_blacklist) {
                mPublisherReportDialog?.dismiss()
                blackListTipDialog()
            }
            .addViewOnclick(R.id.dialog_publisher_report) {
                mPublisherReportDialog?.dismiss()
                // Fetches the report reasons; the reportLiveData observer then opens the report
                // screen.
                mViewModel.getReportCount("push")
            }.builder()
        mPublisherReportDialog?.show()
    }

    /**
     * 加入黑名单
     */
    private fun blackListTipDialog() {
        val builder = BaseCommonDialog.Builder(this)
        mBlackListTipDialog?.dismiss()
        mBlackListTipDialog = builder.addContentViewRoot(R.layout.dialog_publisher_blacklist_tip)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_blacklist_cancel) {
                mBlackListTipDialog?.dismiss()
            }
            .addViewOnclick(R.id.dialog_blacklist_ok) {
                mBlackListTipDialog?.dismiss()
                CustomToast.show(context, getString(CommonR.string.user_blacklisted))
                // Marked as unfollowed, so listeners of setBlackListEvent receive isFollow false.
                followParams.isFollow = false
                val blackIds = CacheManager.getData<ArrayList<String>>(
                    "video_de_duplication_push_id",
                    ArrayList::class.java as Class<ArrayList<String>>
                )
                // A missing or non-list cache value starts a new list. The id is added only once,
                // so repeated blacklisting never duplicates it.
                val ret = if (blackIds is MutableList<String>) blackIds else mutableListOf()
                if (ret.contains(mUid).not()) {
                    ret.add(mUid)
                    CacheManager.saveData(
                        "video_de_duplication_push_id", ret
                    )
                }

                // The cache write, the event and the server request all happen before the screen
                // closes.
                WKVideoEventMgr.setBlackListEvent.post(followParams)
                mViewModel.setBlackList(mUid)
                finish()
            }.builder()
        mBlackListTipDialog?.show()
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        val fans = getString(CommonR.string.video_fans)
        // Placeholders of 0 until fansLiveData delivers real counts.
        notifyText(mBinding.tvFans, "0", fans)

        val collection = getString(CommonR.string.video_liked_collect)
        notifyText(mBinding.tvLikes, "0", collection)
    }

    /**
     * 通知信息
     */
    private fun notifyUserInfo(it: PusherStatusEntity?) {
        // A null entity renders as 0 fans, 0 likes and not followed.
        val likeNumber = it?.likeNumber ?: 0
        val storeNumber = it?.storeNumber ?: 0
        val fansNumber = it?.attentionNumber ?: 0
        val isFollow = it?.attentionStatus ?: false
        val fans = getString(CommonR.string.video_fans)
        notifyText(mBinding.tvFans, fansNumber.toString(), fans)

        val collection = getString(CommonR.string.video_liked_collect)
        // The likes shown are the sum of likes and stores, e.g. 5 likes and 3 stores show 8.
        notifyText(mBinding.tvLikes, "${(likeNumber + storeNumber)}", collection)

        mBinding.tvFans.visibility = View.VISIBLE
        // The selected state marks the button as following; the follow click and the
        // setFollowLiveData observer read it to decide the next state.
        mBinding.tvFollow.isSelected = isFollow
        val textColor =
            if (isFollow) CommonR.color.color_999999 else CommonR.color.white
        mBinding.tvFollow.setTextColor(ContextCompat.getColor(context, textColor))
        val text = getString(
            if (isFollow) CommonR.string.video_cancel_follow else CommonR.string.video_follow
        )

        mBinding.tvFollow.text = text
        mBinding.tvFollow.visibility = View.VISIBLE
    }

    private fun notifyText(tv: TextView, head: String, des: String) {
        tv.visibility = View.VISIBLE
        // SpanUtils bound to the view applies the result to tv when create() runs: the number in
        // 18dp bold, a space, then the label in 12dp regular.
        val builder = SpanUtils.with(tv)
        builder.append(head)
            .setForegroundColor(
                ContextCompat.getColor(
                    this, CommonR.color.color_333333
                )
            )
            .setFontSize(UIHelper.dp2px(18f))
            .setTypeface(Typeface.DEFAULT_BOLD)
            .append(" ")
            .append(des)
            .setForegroundColor(
                ContextCompat.getColor(
                    this, CommonR.color.color_666666
                )
            )
            .setFontSize(UIHelper.dp2px(12f))
            .setTypeface(Typeface.DEFAULT)
            .create()
    }

    /**
     * 通过 cityCheckin 接口获取图文点赞/收藏数并合并到 UI
     */
    private fun fetchImageTextStats(fansData: PusherStatusEntity?) {
        // The network call blocks, so it runs on a plain thread and posts UI changes back with
        // runOnUiThread.
        Thread {
            try {
                val result = runBlocking {
                    RetrofitManager.getInstance().cityCheckin.getImageTextUserStats(mUid)
                }
                if (result.code == 200 && result.data != null) {
                    val map = result.data as? Map<*, *>
                    // Values are expected as Double in the untyped map; a missing key or any other
                    // type counts as 0.
                    val likeCount = (map?.get("likeCount") as? Double)?.toLong() ?: 0L
                    val storeCount = (map?.get("storeCount") as? Double)?.toLong() ?: 0L
                    // Nothing is redrawn when both counts are 0.
                    if (likeCount > 0 || storeCount > 0) {
                        runOnUiThread {
                            if (fansData != null) {
                                // Adds to the object that fansLiveData delivered, so later like,
                                // collect and follow updates start from the merged totals.
                                fansData.likeNumber = fansData.likeNumber + likeCount.toInt()
                                fansData.storeNumber = fansData.storeNumber + storeCount.toInt()
                                notifyUserInfo(fansData)
                            }
                        }
                    }
                }
            } catch (_: Exception) {
                /* image-text stats unavailable, silently ignore */
            }
        }.start()
    }

    /**
     * mType 1 changes stores, 2 changes likes, and anything else sets the follow state and the fan
     * count. With no fan data yet, every assignment is skipped and the view resets to zeros.
     */
    private fun refreshLikeCollectFollow(mType: Int, isAdd: Boolean) {
        val data = mViewModel.fansLiveData.value
        when (mType) {
            1 -> {
                //收藏
                data?.storeNumber = calculateCount(isAdd, data?.storeNumber)
            }

            2 -> {
                //点赞
                data?.likeNumber = calculateCount(isAdd, data?.likeNumber)
            }

            else -> {
                //关注
                data?.attentionStatus = isAdd
                data?.attentionNumber = calculateCount(isAdd, data?.attentionNumber)
            }
        }

        notifyUserInfo(data)
    }

    /**
     * Null counts as 0. Adding gives num + 1, and removing never goes below 0: 0 stays 0 and 4
     * becomes 3.
     */
    private fun calculateCount(isAdd: Boolean, num: Int?): Int {
        val num = num ?: 0
        return if (isAdd) {
            num + 1
        } else {
            if (num > 0) {
                num - 1
            } else {
                0
            }
        }
    }

    /**
     * 选中tab
     */
    private fun setSelectTab(tab: TabLayout.Tab, isSelect: Boolean) {
        try {
            // Relies on TabLayout's internal view tree: its first child holds one view per tab,
            // and that view's second child is taken as the label. If the tree differs, the cast
            // fails and is only logged.
            val tabView =
                mBinding.tabLayout.getChildAt(0).let { it as ViewGroup }.getChildAt(tab.position)
            ((tabView as ViewGroup).getChildAt(1) as TextView).setTypeface(
                if (isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
                0
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "setSelectTab error = ${e.message}")
        }
    }

    /**
     * 生成bundle
     */
    private fun createBundle(): Bundle {
        return Bundle().apply {
            // Shared by both tab fragments: type 0, the publisher id and both positions.
            putInt("type", 0)
            putString("id", mUid)
            putString("biPosition", "user_detail")
            putString("biOriginPosition", biOriginPosition)
        }
    }
}
