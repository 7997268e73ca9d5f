/*
 * Shows two things: a carousel of the user's own medals (mineMedalData) and a two-tab pager of
 * medal groups (medalData) split by medalTypeId. initData fires both requests, and the observers
 * fill the pagers when results arrive. Selecting a carousel page updates curItem and the date and
 * name texts; tapping an item opens MedalDetailActivity with curItem. The title background fades
 * in as the content scrolls. Share collects obtained medals and opens HonorListShareActivity.
 * Page-view events bracket the time the screen is in the foreground.
 */
package com.tormeria.feature.user.medal

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.user.MedalGroupModel
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.viewpage.ViewPageTransform
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.user.databinding.ActivityMedalBinding
import com.tormeria.feature.user.viewmodel.MedalViewModel

import java.io.Serializable

/**
 * 勋章
 */
class MedalActivity : BaseActivity<MedalViewModel, ActivityMedalBinding>() {

    /**
     * Set only in onPageSelected, so it stays null until the first page is selected, and the click
     * handler passes whatever page was last selected.
     */
    private var curItem: MedalItemModel? = null
    private val mVpAdapter = MedalVPAdapter()
    /**
     * Both fragments are created up front and returned by the tab adapter. The observer writes
     * into these same instances by index: 0 is the tab for every type except 1, and 1 is the tab
     * for type 1.
     */
    val fragmentList = listOf<MedalListFragment>(
        MedalListFragment(),
        MedalListFragment()
    )

    override fun initViews() {
        BarUtils.setStatusBarLightMode(this, false)
        mBinding.ivTitleBg.alpha = 0f
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                share()
            }

        })

        // The title background reaches full opacity after 100px of scroll; for example, scrollY 50
        // gives alpha 0.5.
        mBinding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            mBinding.ivTitleBg.alpha = scrollY * 0.01f
        }


        // Keeps neighbouring pages built so they can show inside the side padding set below.
        mBinding.vpMedal.offscreenPageLimit = 5
        // 设置每个页面间的间距
        val transform = CompositePageTransformer()
        transform.addTransformer(MarginPageTransformer(UIHelper.dp2px(10f)))
        transform.addTransformer(ViewPageTransform())
        mBinding.vpMedal.setPageTransformer(transform)
        // ViewPager2's first child is its internal RecyclerView. Setting 100dp side padding with
        // clipToPadding off lets the adjacent medals peek in at both edges.
        val view = mBinding.vpMedal.getChildAt(0)
        if (view is RecyclerView) {
            val padding = UIHelper.dp2px(100f)
            view.setPadding(padding, 0, padding, 0);
            //设置padding的fag
            view.clipToPadding = false;


        }

        //设置监听
        mVpAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, MedalDetailActivity::class.java)
                .putExtra("MedalListBean", curItem as Serializable?)
            context.startActivity(intent)
        }


        mBinding.vpMedal.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val value = mVpAdapter.getItem(position) as MedalItemModel
                curItem = value
                // Type 1 medals use the account's createTime, and other types use their own
                // getTime. Both are treated as seconds, hence the *1000 conversion to
                // milliseconds.
                val timeGet = if (value.medalTypeId == 1) UserDao.getUser().createTime else value.getTime
                val str = DateUtils.formatDateTime(context, timeGet * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR) + " "+ getString(R.string.xunzhang_huode)
                mBinding.tvTime.text = str
                mBinding.tvDest.text = value.medalName
            }
        })

        mBinding.vpMedalList.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }

        // Tab positions must stay in the same order as fragmentList for the labels to match their
        // content.
        TabLayoutMediator(mBinding.tabLayout,mBinding.vpMedalList,true,false){ tab, position ->
            when(position){
                0 -> tab.text = getString(R.string.medal_group_type_1)
                1 -> tab.text = getString(R.string.medal_group_type_2)
            }
        }.attach()
    }


    override fun initData() {
        mViewModel.getMedalList()
        mViewModel.getMineMedal()
    }

    override fun addObserve() {
        mViewModel.medalData.observe(this) {
            Log.i(TAG, "medal list = $it")
            // An empty or null result is logged and ignored, leaving both tabs with their previous
            // data.
            if (CollectionUtils.isEmpty(it)) {
                Log.e(TAG, "medal list is empty")
                return@observe
            }

            // Each group goes to exactly one tab, and only the first group in each tab starts
            // expanded. For example, types [1,2,3] give tab 0 the groups 2 and 3 with 2 expanded,
            // and tab 1 group 1 expanded.
            val list= it.filter { it.medalTypeId!=1 }
            list.firstOrNull()?.isExpand = true
            fragmentList[0].setData(list.toMutableList())

            val list2= it.filter { it.medalTypeId==1 }
            list2.firstOrNull()?.isExpand = true
            Log.i(TAG, "list2 = $list2")
            fragmentList[1].setData(list2.toMutableList())
        }

        mViewModel.mineMedalData.observe(this){
            if (CollectionUtils.isNotEmpty(it)) {
                // The adapter is reassigned after its data is replaced, and only when the result
                // is non-empty.
                mVpAdapter.setNewInstance(it.toMutableList())
                mBinding.vpMedal.adapter =mVpAdapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onPageStart here and onPageEnd in onPause use the same page constant, so the tracked
        // span matches the foreground time.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_MEDAL)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_MEDAL)
    }

    /**
     * Reads the group list, not the carousel data, and flattens every item with isObtain == 1
     * across all groups. If the groups are empty or null, nothing happens; if no medal is
     * obtained, the share screen still opens with an empty list.
     */
    private fun share() {
        val mineMedal = mViewModel.medalData.value
        if(CollectionUtils.isEmpty(mineMedal))return
        val mineMedalList= arrayListOf<MedalItemModel>()
        mineMedal!!.forEach {
           it.medalInfoVoList.run {
               forEach {
                   if(it.isObtain==1){
                       mineMedalList.add(it)
                   }
               }
           }
        }

        val bundle = Bundle().apply {
            // The key must match the one HonorListShareActivity reads, and the list is passed as
            // an ArrayList so it is serializable.
            putSerializable("list",mineMedalList as Serializable)
        }
        Navigator.start(this@MedalActivity, HonorListShareActivity::class.java,bundle)
    }
}
