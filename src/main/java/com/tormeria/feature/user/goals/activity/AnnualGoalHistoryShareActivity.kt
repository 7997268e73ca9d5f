/*
 * Builds a shareable card of one year's goal history and exports it as an image. initData fixes
 * the current year and the requested year, which comes from intent param_1 and defaults to the
 * current one. loadData fetches the history for the requested year, and the observer pushes it
 * into a two-column grid. The header shows the user's avatar, nickname and the span of the current
 * year. The title bar menu renders the card view into a bitmap, writes it as a PNG into the app
 * image cache and hands the file path to the share helper.
 */
package com.tormeria.feature.user.goals.activity

import android.graphics.Bitmap
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.feature.user.adapter.AnnualGoalHistoryShareAdapter
import com.tormeria.feature.user.databinding.ActivityAnnualGoalHistoryShareBinding
import com.tormeria.feature.user.goals.viewmodel.AnnualGoalHistoryShareViewModel

class AnnualGoalHistoryShareActivity :
    BaseActivity<AnnualGoalHistoryShareViewModel, ActivityAnnualGoalHistoryShareBinding>() {

    private var currentYear: Int = 0
    private var year: Int = 0

    private var mAdapter = AnnualGoalHistoryShareAdapter()

    override fun initData() {
        super.initData()
        currentYear = DateUtil.getYear(System.currentTimeMillis() / 1000)
        // Without param_1 in the intent, year equals currentYear, so the screen shows this year's
        // history.
        year = intent?.getIntExtra("param_1", currentYear) ?: currentYear
    }

    override fun initViews() {
        super.initViews()

        mBinding.viewTitleBar.setCallBack ( object :MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()

                //生成目标之前需要先把它转成图片，再分享

                val bitmap = ImageUtils.view2Bitmap(mBinding.llShareContain)
                // The millisecond timestamp gives each share its own file name, for example
                // 1700000000123_goal_temp_share.png appended to the cache path.
                val filePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_goal_temp_share.png"
                ImageUtils.save(bitmap,filePath,Bitmap.CompressFormat.PNG)
                // The PNG is written synchronously on the line above, so the share helper receives
                // a path to a complete file.
                ShareUtils.shareImage(context,filePath)

            }
        } )


        mBinding.recyclerView.apply {
            // Two columns here must match the span count given to the spacing decoration below.
            layoutManager = GridLayoutManager(context, 2)
            adapter = mAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    UIHelper.dp2px(12f),
                    UIHelper.dp2px(12f)
                )
            )
        }

        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.ivShareHeader, user.avatar)
        mBinding.tvShareTitle.text = user.nickname

        // The header span is derived from January 1 of currentYear, and the !! below throws if
        // getTime returns null.
        val time: Long? = DateUtil.getTime(currentYear, 1, 1)
        SpanUtils.with(mBinding.tvDate)
            .append(
                DateUtil.toString(
                    DateUtil.getFirstDayOfYear(time!!) * 1000,
                    "yyyy/MM/dd"
                )
            )
            .append("-")
            .append(DateUtil.toString(DateUtil.getEndDayOfYear(time) * 1000, "yyyy/MM/dd"))
            .create()
    }

    override fun loadData() {
        super.loadData()
        // year is the value initData resolved from the intent.
        mViewModel.getAnnualGoalHistoryData(this,year)
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.annualGoalShareLivaData.observe(this){
            // Each emission replaces the whole grid content rather than appending to it.
            mAdapter.setList(it)
        }

    }


}
