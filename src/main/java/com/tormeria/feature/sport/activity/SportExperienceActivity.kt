/*
 * Shows a post-workout feedback screen for the upload record passed in by the companion launcher
 * under the "response" key. initData reads that record back, and initViews relies on it already
 * being set. initViews then places the close button, shows the sport count and a type label, and
 * loads four animated icons. It also wires four layouts to submit a feel value from 1 to 4, each
 * with the record's appTime and sportTypeId. Any emission of submitResultLiveData closes the
 * screen, and the loading hooks add a LoadingDialog on top of the base behaviour.
 */
package com.tormeria.feature.sport.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.sport.R as SportR
import com.tormeria.feature.sport.databinding.ActivitySportExperienceBinding
import com.tormeria.feature.sport.viewmodel.SportExperienceViewModel

/**
 * 跑后体验界面
 */
class SportExperienceActivity :
    BaseActivity<SportExperienceViewModel, ActivitySportExperienceBinding>() {

    /**
     * Assigned only in initData, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var response: SportUploadRecordResponse

    companion object {

        fun startSportExperienceActivity(context: Context, response: SportUploadRecordResponse) {
            context.startActivity(
                Intent(context, SportExperienceActivity::class.java).apply {
                    // The key must match the one read back in initData.
                    putExtra("response", response) //Serializable
                }
            )
        }
    }


    override fun initData() {
        super.initData()
        // The cast throws if the extra is missing or has another type, so this screen can only be
        // opened through the companion launcher.
        response = intent.getSerializableExtra("response") as SportUploadRecordResponse
    }

    override fun initViews() {
        super.initViews()

        (mBinding.ivClose.layoutParams as ViewGroup.MarginLayoutParams).also {
            // The top margin is the status bar height plus 10dp, for example 48px + 20px = 68px at
            // density 2, so the icon clears the status bar.
            it.topMargin = BarUtils.getStatusBarHeight() + UIHelper.dp2px(10f)
        }
        mBinding.ivClose.setOnClickListener {
            finish()
        }

        mBinding.sportCount.text = response.sportCount.toString()

        // Only 258 and 259 get their own labels, and any other id falls back to
        // R.string.sport_paobu.
        mBinding.sportType.text = when (response.sportTypeId) {
            258 -> getString(R.string.cycling)
            259 -> getString(R.string.sport_buxing)
            else -> getString(R.string.sport_paobu)
        }

        //load icon
        Glide
            .with(this)
            .asGif()
            .load(SportR.drawable.run_emoji_1)
            .into(mBinding.runFeelIv1)

        Glide
            .with(this)
            .asGif()
            .load(SportR.drawable.run_emoji_2)
            .into(mBinding.runFeelIv2)

        Glide
            .with(this)
            .asGif()
            .load(SportR.drawable.run_emoji_3)
            .into(mBinding.runFeelIv3)

        Glide
            .with(this)
            .asGif()
            .load(SportR.drawable.run_emoji_4)
            .into(mBinding.runFeelIv4)

        //点击
        mBinding.runFeelLayout1.setOnClickListener {
            // The first argument is the feel level. The four layouts send 1 to 4 in order, and all
            // use the same record time and type.
            mViewModel.submitSportFeel(
                1,
                response.appTime,
                response.sportTypeId
            )
        }

        mBinding.runFeelLayout2.setOnClickListener {
            mViewModel.submitSportFeel(
                2,
                response.appTime,
                response.sportTypeId
            )
        }
        mBinding.runFeelLayout3.setOnClickListener {
            mViewModel.submitSportFeel(
                3,
                response.appTime,
                response.sportTypeId
            )
        }
        mBinding.runFeelLayout4.setOnClickListener {
            mViewModel.submitSportFeel(
                4,
                response.appTime,
                response.sportTypeId
            )
        }

    }

    override fun addObserve() {
        super.addObserve()
        // The emitted value is ignored, so any result, whatever its content, finishes the
        // activity.
        mViewModel.submitResultLiveData.observe(this) {
            finish()
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
