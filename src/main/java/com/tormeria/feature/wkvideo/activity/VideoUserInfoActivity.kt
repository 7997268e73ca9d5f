/*
 * A user's profile screen that shows the stored user's avatar and nickname, a follow count, and
 * three tabs of video lists built from one fragment class with different type arguments. initViews
 * wires the clicks, lays out the collapsing header, and builds the tabs and user info. loadData
 * requests the follow count for the intent's uid, and addObserve renders it and adjusts it locally
 * on follow events. While the header collapses, the toolbar background and title fade in near the
 * end of the scroll. The follow-event subscription is released in onDestroy.
 */
package com.tormeria.feature.wkvideo.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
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
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityVideoUserInfoBinding
import com.tormeria.feature.wkvideo.fragment.VideoClassifyFragment
import com.tormeria.feature.wkvideo.util.WKUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlin.math.abs

/**
 * 个人门户
 */
class VideoUserInfoActivity : BaseActivity<WKVideoViewModel, ActivityVideoUserInfoBinding>() {

    /**
     * Read on first use from the "uid" intent extra, falling back to an empty string when the
     * extra is absent. It is passed to the follow-count request and to every tab's arguments.
     */
    private val mUid by lazy {
        intent.getStringExtra("uid") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.back.setOnClickListener {
            finish()
        }
        mBinding.ivVideoHistory.setOnClickListener {
            Navigator.start(context, HistoryListActivity::class.java)
        }
        mBinding.ivVideoSet.setOnClickListener {
            Navigator.start(context, VideoSettingsActivity::class.java)
        }
        mBinding.tvFans.setOnClickListener {
            Navigator.start(context, FollowsActivity::class.java)
        }
        mBinding.llPublish.setOnClickListener {
            goToPublish()
        }
        // initUserInfo writes a "0" placeholder into tvFans and makes it visible until the
        // observed count replaces it.
        init()
        initTabLayout()
        initUserInfo()
    }

    fun goToPublish() {
        WKUtils.openGallery(this, this)
    }

    override fun loadData() {
        super.loadData()
        // The result comes back through followCountLiveData, which addObserve renders into tvFans.
        mViewModel.getFollowCount(mUid)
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
        mViewModel.followCountLiveData.observe(this) {
            notifyText(mBinding.tvFans, it.toString(), getString(R.string.video_follow))
        }
        // Each follow event shifts the current count by one instead of refetching. The event's
        // second value chooses add (true) or remove, and a missing value counts as 0. For example,
        // 5 with true posts 6, and 5 with false posts 4.
        WKVideoEventMgr.followEvent.subscribe(this) {
            mViewModel.followCountLiveData.postValue(
                calculateCount(
                    it.second,
                    mViewModel.followCountLiveData.value ?: 0
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the event manager from calling back into this finished activity.
        WKVideoEventMgr.followEvent.unsubscribe(this)
    }

    private fun init() {
        //设置顶部距离
        val statusBarHeight = UIHelper.getStatusBarHeight()
        val toolBarHeight = UIHelper.dp2px(48f)
        // At 3x density with a 72px status bar, the total is 72 + 144 = 216px. The avatar card
        // then sits 216 + 36 = 252px from the top, below the collapsed toolbar.
        val totalHeight = statusBarHeight + toolBarHeight
        mBinding.toolbarLayout.setPadding(0, statusBarHeight, 0, 0)
        mBinding.collapsingToolbarLayout.minimumHeight = totalHeight
        (mBinding.cardViewIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            totalHeight + UIHelper.dp2px(12f)
        //计算contentLayout（包括圆角背景）高度
        mBinding.contentLayout.layoutParams.height = statusBarHeight + UIHelper.dp2px(270f)
        //AppBarLayout滑动监听
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val offset = abs(verticalOffset)
            // Alpha stays 0 until the offset passes two-thirds of the scroll range, then jumps to
            // offset/range. With a range of 600, offset 300 gives 0, 450 gives 0.75 and 600 gives
            // 1. The fade therefore starts at about 0.67, not from 0.
            val bottomArea = mBinding.appBarLayout.totalScrollRange * 2 / 3
            val alpha = if (bottomArea < offset) {
                1f * offset / mBinding.appBarLayout.totalScrollRange
            } else {
                0f
            }
            // White with the computed alpha applied, so an alpha of 0.75 gives an alpha channel of
            // 191.
            val argb = Color.argb(
                (alpha * Color.alpha(Color.WHITE)).toInt(),
                Color.red(Color.WHITE),
                Color.green(Color.WHITE),
                Color.blue(Color.WHITE),
            )
            mBinding.toolbarLayout.setBackgroundColor(argb)
            //更新标题透明度
            mBinding.title.let {
                it.alpha = alpha
            }
        })
    }

    private fun initTabLayout() {
        //初始化viewpager
        val mTitleList = ArrayList<String>()
        mTitleList.add(getString(R.string.userinfo_video_text))
        mTitleList.add(getString(R.string.video_user_college))
        mTitleList.add(getString(R.string.video_user_liked))
        val mFragmentList = ArrayList<Fragment>()
        //个人投递视频列表
        val videoFragment = VideoClassifyFragment()
        // Type 0, 1 and 2 select the user's published, collected and liked videos. Each fragment's
        // list position must match its title's index in mTitleList.
        videoFragment.arguments = createBundle(0)
        mFragmentList.add(videoFragment)
        //收藏
        val collectVideoFragment = VideoClassifyFragment()
        collectVideoFragment.arguments = createBundle(1)
        mFragmentList.add(collectVideoFragment)
        //点赞
        val likeFragment = VideoClassifyFragment()
        likeFragment.arguments = createBundle(2)
        mFragmentList.add(likeFragment)
        //设置tabLayout选中项监听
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
        // Keeps all three pages alive. Because swiping is disabled, only tab taps change the page.
        mBinding.viewPage.offscreenPageLimit = mFragmentList.size
        mBinding.viewPage.isUserInputEnabled = false
        // Returns the prebuilt instances by position, so the fragment list and item count must
        // stay in step.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }

            override fun getItemCount(): Int {
                return mFragmentList.size
            }
        }
        // The two flags are autoRefresh = true and smoothScroll = false, so tapping a tab jumps to
        // its page without animation.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPage, true, false
        ) { tab, position ->
            tab.text = mTitleList[position]
        }.attach()
    }

    private fun initUserInfo() {
        val user = UserDao.getUser()
        // When no user is stored, the avatar, names and fan text are left as the layout defines
        // them.
        if (user == null) return
        ImageUtil.loadImageWithCircleCrop(
            mBinding.ivIcon,
            user.avatar
        )
        mBinding.tvName.text = user.nickname
        mBinding.title.text = user.nickname
        notifyText(mBinding.tvFans, "0", getString(R.string.video_follow))
    }

    /**
     * Builds "count desc", with the count 18dp, bold and dark, and the description 12dp, regular
     * and lighter. The view is made visible here because this method is the only place that fills
     * it.
     */
    private fun notifyText(textView: TextView, content: String, desc: String) {
        textView.visibility = View.VISIBLE
        SpanUtils.with(textView)
            .append(content)
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_333333))
            .setFontSize(UIHelper.dp2px(18f))
            .setTypeface(Typeface.DEFAULT_BOLD)
            .append(" ")
            .append(desc)
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_666666))
            .setFontSize(UIHelper.dp2px(12f))
            .setTypeface(Typeface.DEFAULT)
            .create()
    }

    private fun setSelectTab(tab: TabLayout.Tab, isSelect: Boolean) {
        // Reaches into the TabLayout's own view tree: child 0 is the tab strip, the tab view sits
        // at tab.position, and that view's child 1 is taken as the TextView. If the structure
        // differs, the cast error is caught and logged, and the tab text keeps its style.
        try {
            ((((mBinding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position) as ViewGroup)
                .getChildAt(1) as TextView)).setTypeface(
                if (isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
                Typeface.NORMAL
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "setSelectTab error = ${e.message}")
        }
    }

    private fun createBundle(type: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("id", mUid)
        return bundle
    }

    /**
     * A decrement is clamped at zero, so 0 with isAdd false stays 0 rather than becoming -1.
     */
    private fun calculateCount(isAdd: Boolean, num: Int): Int {
        if (isAdd) {
            return num + 1
        } else {
            return if (num > 0) {
                num - 1
            } else {
                0
            }
        }
    }
}
