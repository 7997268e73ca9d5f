/*
 * Shows a three-column grid of selectable labels, lets the user toggle them, and posts the chosen
 * ones before moving on to the main page. loadData asks the view model for the list, and
 * addObserve puts each result into the adapter. Each item's select flag holds the selection, so
 * refreshBtn and the next button both recount it by filtering the adapter data. The title-bar menu
 * and the next button both leave through goHomeAfterProfile, which picks its route from the
 * fromProfileGuide extra.
 */
package com.tormeria.feature.user.info

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.adapter.InterestLabelAdapter
import com.tormeria.feature.user.databinding.ActivityInterstLabelBinding
import com.tormeria.feature.user.viewmodel.UserInfoViewModel

class InterestLabelActivity : BaseActivity<UserInfoViewModel, ActivityInterstLabelBinding>() {
    private val mAdapter = InterestLabelAdapter()
    /**
     * Read lazily from the launching intent. A missing extra gives false, which sends
     * goHomeAfterProfile down the Navigator branch.
     */
    private val fromProfileGuide: Boolean by lazy {
        intent.getBooleanExtra("fromProfileGuide", false)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The menu leaves without posting any labels, even if some are selected.
                goHomeAfterProfile()
            }
        })

        mBinding.rvIL.adapter = mAdapter
        // The decoration's span of 3 must match the GridLayoutManager span below, or the 8dp
        // spacing is computed for the wrong column count.
        mBinding.rvIL.addItemDecoration(GridSpacingItemDecoration(3, 0, UIHelper.dp2px(8f)))
        mBinding.rvIL.layoutManager = GridLayoutManager(this, 3)

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Flips the flag on the item itself. refreshBtn then recounts across all items, and
            // only this row is redrawn.
            item.select = !item.select
            refreshBtn()
            mAdapter.notifyItemChanged(position)
        }

        mBinding.tvILNext.setOnClickListener {
            val arr = mAdapter.data.filter {
                it.select
            }
            // With nothing selected, the tap does nothing: no post and no navigation.
            if (arr.size <= 0) {
                return@setOnClickListener
            }

            // The post is not awaited, so navigation follows at once whatever its outcome.
            mViewModel.postUserLabels(
                arr
            )

            goHomeAfterProfile()
        }
    }

    private fun goHomeAfterProfile() {
        // From the profile guide, opens the main page with clear-top and single-top flags and
        // finishes this screen. Otherwise Navigator.start is called with true, and this screen is
        // not finished here.
        if (fromProfileGuide) {
            ARouter
                .getInstance()
                .build("/appPage/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this)
            finish()
        } else {
            Navigator.start(context, "/appPage/main", true)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getLabelList()
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission replaces the whole list, so earlier toggles are lost unless the new items
        // already carry select.
        mViewModel.labelLiveData.observe(this) { response ->
            mAdapter.setList(response)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun refreshBtn() {
        val allCount = mAdapter.data.filter {
            it.select
        }
        val selectedCount = allCount.size
        // The first drawable is used when at least one label is selected, the second when none
        // are.
        val res = if (selectedCount > 0) {
            R.drawable.shape_ff7300_r6
        } else {
            R.drawable.shape_ffd9b9_r6
        }
        mBinding.tvILNext.background =
            ContextCompat.getDrawable(
                context,
                res
            )
        // For example, with 3 selected the text is the d_select_ok string followed by the
        // bracketed count 3. With 0 it is the string alone.
        var str = if (selectedCount > 0) {
            getString(R.string.d_select_ok) + "（已选${selectedCount}个）"
        } else {
            getString(R.string.d_select_ok)
        }

        mBinding.tvILNext.text = str
    }
}
