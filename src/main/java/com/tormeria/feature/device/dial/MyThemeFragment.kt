/*
 * Shows the device's theme categories as a horizontal tab strip and keeps one child fragment per
 * tab in a shared container, with only the selected one visible. loadData fills mTypeList and
 * mFragmentList together, so index i in one list always matches index i in the other. The dials
 * tab is always first, and the menu-wallpaper and ring tabs are added only when their
 * DeviceDao.isSupport checks pass. A tab click moves mCurrentPosition and the select flags. That
 * click, each data load and each visibility callback all go through showHideFragment, which
 * attaches any missing children, hides them all and then shows the current one.
 */
package com.tormeria.feature.device.dial

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.feature.device.databinding.FragmentMyThemeBinding
import com.tormeria.feature.device.dial.adpater.MyThemeTypeAdapter
import com.tormeria.feature.device.dial.bean.MyThemeTypeBean
import com.tormeria.feature.device.dial.menuWallpaper.MyMenuWallpaperFragment
import com.tormeria.feature.device.dial.ring.MyRingFragment

/**
 * 我的表盘主题
 */
class MyThemeFragment : BaseFragment<BaseViewModel, FragmentMyThemeBinding>() {
    /**
     * Stays null when the argument is missing or is not a DeviceModel, and in that case the dials
     * child gets an empty Bundle.
     */
    private var deviceModel: DeviceModel? = null
    /**
     * Indexes both lists at once; it starts at 0, the dials tab, which loadData marks as selected.
     */
    private var mCurrentPosition = 0
    private val mAdapter = MyThemeTypeAdapter()
    /**
     * Parallel to mTypeList: the tab at index i shows the fragment at index i, so both lists must
     * always grow in the same order.
     */
    private val mFragmentList = mutableListOf<Fragment>()
    private val mTypeList = ArrayList<MyThemeTypeBean>()

    /**
     * Lazily evaluated once per fragment instance and then cached, so a capability change is seen
     * only by a new fragment.
     */
    private val isSupportMenu by lazy {
        DeviceDao.isSupport(157)
    }
    private val isSupportRing by lazy {
        DeviceDao.isSupport(167)
    }

    override fun initData() {
        try {
            if (arguments != null && arguments!!.containsKey("deviceModel")) {
                // The safe cast turns a wrong type into null instead of throwing; any other
                // exception is logged and leaves deviceModel null.
                deviceModel = arguments?.getSerializable("deviceModel") as? DeviceModel?
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "initData: ", e)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.rvType.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvType.adapter = mAdapter
        // One pass selects the clicked row and clears only rows that were selected, so at most one
        // row is selected. Clicking the selected tab again still notifies that row and re-runs the
        // transaction.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEachIndexed { index, bean ->
                if (position == index) {
                    mCurrentPosition = index
                    bean.isSelect = true
                    mAdapter.notifyItemChanged(index)
                    showHideFragment(true)
                } else {
                    if (bean.isSelect) {
                        bean.isSelect = false
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }

        }
    }

    override fun loadData() {
        super.loadData()
        // Checking by display name keeps repeated loadData calls from adding the tab and its
        // fragment a second time.
        if (mTypeList.none { it.name == getString(R.string.tip_21_0628_01) }) {
            //添加我的表盘
            var type = MyThemeTypeBean(0, getString(R.string.tip_21_0628_01))
            type.isSelect = true
            mTypeList.add(type)
            mFragmentList.add(MyDialsFragment().apply {
                arguments = Bundle().apply {
                    deviceModel?.let { putSerializable("deviceModel", it) }
                }
            })
        }


        // 添加菜单壁纸
        if (isSupportMenu) {
            if (mTypeList.none { it.name == getString(R.string.menu_wallpaper_title_short) }) {
                mTypeList.add(MyThemeTypeBean(1, getString(R.string.menu_wallpaper_title_short)))
                mFragmentList.add(MyMenuWallpaperFragment())
            }
        }

        // 添加铃声列表
        if (isSupportRing) {
            // The ring tab is always added last, so finding it means both lists are already
            // complete. Example: on a second load with both features supported, the dials and menu
            // guards skip, and this branch refreshes and returns.
            if (mTypeList.any { it.name == getString(R.string.ring) }) {
                mAdapter.setList(mTypeList)
                showHideFragment(true)
                return
            }
            mTypeList.add(MyThemeTypeBean(2, getString(R.string.ring)))
            mFragmentList.add(MyRingFragment())
        }
        // Hands the same ArrayList to the adapter, which the tab click loop then reads back as
        // mAdapter.data.
        mAdapter.setList(mTypeList)
        showHideFragment(true)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        showHideFragment(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        showHideFragment(!hidden)
    }

    private fun showHideFragment(isVisibility: Boolean) {
        // childFragmentManager cannot be used before this fragment is attached, so calls made too
        // early do nothing.
        if (!isAdded) {
            return
        }
        val ft = childFragmentManager.beginTransaction()
        if (mFragmentList.isNotEmpty()) {
            for (fragment in mFragmentList) {
                // Each child's tag is its class name, and each class appears once in the list. The
                // tag lookup stops a second instance from being added when one is already
                // registered under that tag.
                if (!fragment.isAdded
                    && childFragmentManager.findFragmentByTag(fragment.javaClass.name) == null
                ) {
                    ft.add(
                        R.id.container, fragment,
                        fragment.javaClass.name
                    )
                }
                // Every child is hidden on every call, so only the show below decides which one is
                // visible.
                ft.hide(fragment)
            }
        }
        // The size check keeps a position from outside the current list from throwing.
        if (isVisibility && mFragmentList.size > mCurrentPosition) {
            ft.show(mFragmentList[mCurrentPosition])
        }
        // Runs the transaction at once and does not throw if state was already saved.
        ft.commitNowAllowingStateLoss()
    }
}
