/*
 * Builds a tabbed pager that holds a video list and, for type 1 only, a collection list, and keeps
 * the pager's height matched to the visible page. Each child gets its arguments from createBundle,
 * which copies "type" and "id" and adds fixed bi labels. Selecting a tab bolds its title through
 * setSelectTab. A global layout listener resizes the pager on every layout pass, and it is kept in
 * a field so onDestroyView can remove it.
 */
package com.tormeria.feature.wkvideo.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.feature.wkvideo.databinding.FragmentVideoClassifyBinding

/**
 * <pre>
 *     desc   : 视频分类
 * </pre>
 */

class VideoClassifyFragment : BaseFragment<BaseViewModel, FragmentVideoClassifyBinding>() {

    /**
     * 1 adds the collection tab; any other value shows only the video list.
     */
    private val mType by lazy {
        arguments?.getInt("type", 0) ?: 0
    }

    /**
     * Holds the same listener instance so that it can be removed in onDestroyView.
     */
    private var mLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        titles.add(getString(R.string.video_user_video))
        fragments.add(VideoListFragment().also {
            it.arguments = createBundle()
        })
        if (mType == 1) {
            titles.add(getString(R.string.video_user_list))
            fragments.add(VideoAggListFragment().also {
                it.arguments = createBundle()
            })
        }

        // With a single page, the tab strip is hidden.
        if (titles.size <= 1) {
            mBinding.tabLayout.visibility = View.GONE
        }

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

        // Every page is kept alive offscreen, so switching tabs does not recreate them.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        // Swiping is disabled, so pages change only through the tabs.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Returns the prebuilt instances by index, in the same order as titles.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        // autoRefresh is true and smoothScroll is false, so tab switches jump directly; each tab
        // takes the title at the same index.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPage,
            true, false
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()

        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val position = mBinding.viewPage.currentItem
            // FragmentStateAdapter tags added fragments "f" plus the item id, which by default
            // equals the position; the prebuilt instance is used when no fragment with that tag
            // exists yet.
            val current = childFragmentManager.findFragmentByTag("f$position") ?: fragments[position]
            // Matches the pager's height to the current child's view on each layout pass.
            ViewUtils.updatePagerHeightForChild(current.view, mBinding.viewPage)
        }
        mLayoutListener = layoutListener
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        // The listener is removed before the superclass teardown, while mBinding is still being
        // used here.
        mLayoutListener?.let { mBinding.viewPage.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        mLayoutListener = null
        super.onDestroyView()
    }

    private fun createBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("type", mType)
        // Only "id" is copied from this fragment's arguments, and it is empty when absent.
        bundle.putString("id", arguments?.getString("id") ?: "")
        // Fixed labels that the child fragments read in initViews.
        bundle.putString("biPosition", "register_user_center")
        bundle.putString("biOriginPosition", "")
        return bundle
    }

    private fun setSelectTab(tab: TabLayout.Tab, isSelect: Boolean) {
        try {
            // Depends on TabLayout's view tree: its first child is the tab strip, and child 1 of
            // each tab view is the title TextView; any other layout makes a cast fail, and that
            // failure is only logged.
            val tabs: ViewGroup = mBinding.tabLayout.getChildAt(0) as ViewGroup
            val childLayout = tabs.getChildAt(tab.position) as ViewGroup
            val titleText = childLayout.getChildAt(1) as TextView
            // The boldness comes from the typeface itself, combined with the NORMAL style.
            titleText.setTypeface(
                if (isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
                Typeface.NORMAL
            )
        }catch (e: Exception) {
            LogUtils.e(TAG, "setSelectTab error = ${e.message}")
        }

    }
}
