/*
 * Shows four ActiveStrengthFragment pages, indexes 0 to 3, in a ViewPager tied to a tab strip,
 * alongside a course fragment, an ad fragment and an ad list. initData fills the fragments array
 * and wires the pager, tabs and list. The tab listener, the layout listener and the expand button
 * all index that array, so it must be assigned before they fire. The pager's height is refitted to
 * the visible page whenever a tab is chosen or a layout pass runs. The title bar handles only back
 * and expand, and expand opens the current page's calendar dialog.
 */
package com.tormeria.feature.health.rainbow

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.course.HomeCourseFragment
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityActiveStrengthBinding
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

class ActiveStrengthActivity : BaseActivity<HealthBaseViewModel, ActivityActiveStrengthBinding>() {

    override fun initData() {
        // Entry i matches tab title i and pager page i, so all three must keep the same count and
        // order.
        fragments = arrayOf(
            ActiveStrengthFragment.newInstance(0),
            ActiveStrengthFragment.newInstance(1),
            ActiveStrengthFragment.newInstance(2),
            ActiveStrengthFragment.newInstance(3))

        // Keeping all four pages alive means a page's view is not torn down when its tab is left.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): ActiveStrengthFragment {
                return fragments[position]
            }

            // On recreation the adapter may hand back a restored fragment rather than one from
            // getItem. Storing it keeps fragments in sync with what is actually displayed.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as ActiveStrengthFragment
                fragments[position] = fragment
                return fragment
            }
        }
        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object: OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The switch is made without animation, then the pager height is fitted to the
                // newly shown page.
                mBinding.viewPage.setCurrentItem(position, false)
                val view = fragments[position].view
                ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Fires on each layout pass, so the pager resizes whenever the current page's content
        // changes height.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            val view = fragments[mBinding.viewPage.currentItem].view
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }

        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(getContext())
        mBinding.mRecyclerView.adapter = adapter
        // A tapped ad row sends its jumpVo under "model" to the transfer route.
        adapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putSerializable("model", adapter.getItem(i).data.jumpVo)
            Navigator.start(this, "/appPage/transfer", bundle)
        }
    }

    override fun initViews() {
        mBinding.mTopBar.setStatusBarColor(resources.getColor(com.tormeria.commonui.R.color.transp))
        initListener()
    }

    override fun addObserve() {
        super.addObserve()
        // The ad header and list become visible only when data arrives, and each update replaces
        // the list contents.
        mViewModel.adListData.observe(this) {
            mBinding.tv6.visibility = View.VISIBLE
            mBinding.mRecyclerView.visibility = View.VISIBLE
            adapter.setNewInstance(it.toMutableList())
        }
    }

    override fun loadData() {
        // Each embedded fragment is found by id. A missing one gives null, and its refresh is
        // skipped. The arguments are passed through unchanged.
        val courseFragment = mFragmentManager.findFragmentById(R.id.homeCourseFragment) as HomeCourseFragment?
        courseFragment?.refresh("4")

        val rainBowAdFragment = mFragmentManager.findFragmentById(R.id.rainbow_ad) as RainBowAdFragment?
        rainBowAdFragment?.refresh(35)
    }

    protected fun initListener() {
        mBinding.mTopBar.setCallBack(object: MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickExpand() {
                // The dialog is shown only for a page already added to the FragmentManager.
                val fragment = fragments[mBinding.tabLayout.currentTab]
                if (!fragment.isAdded()) return
                fragment.showCalendarDialog()
            }
        })
    }

    /**
     * Deferred because getString cannot be called before the activity has its resources.
     */
    private val titles by lazy {
        arrayOf(getString(com.tormeria.commonui.R.string.pilao_ri),
            getString(com.tormeria.commonui.R.string.pilao_zhou),
            getString(com.tormeria.commonui.R.string.pilao_yue),
            getString(com.tormeria.commonui.R.string.pilao_nian))
    }

    private var adapter = ListAdAdapter()
    private lateinit var fragments: Array<ActiveStrengthFragment>
}
