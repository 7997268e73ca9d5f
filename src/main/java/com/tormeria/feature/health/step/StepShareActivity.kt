/*
 * Shows a shareable card of one day's step, calorie and distance figures with the user's avatar
 * and name over a background image, then renders that card to a PNG and hands it to a share sheet.
 * Callers start it through the companion helper, whose string extras initData reads back. loadData
 * asks the view model for background images, and addObserve appends them after the fixed camera
 * tile, so adapter position p maps to imagesData index p-1. Tapping the camera tile opens a
 * single-image picker; tapping any other tile swaps the background and moves the selection
 * highlight.
 */
package com.tormeria.feature.health.step

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ImageUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.health.StepShareBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commponent.module.health.StepShareAdapter
import com.tormeria.feature.health.databinding.ActivityStepShareBinding
import com.tormeria.feature.health.viewmodel.StepShareViewModel

class StepShareActivity : BaseActivity<StepShareViewModel, ActivityStepShareBinding>() {

    companion object {

        /**
         * Every figure is passed as an already formatted string; the activity shows it as given
         * and only substitutes a default when it is empty.
         */
        fun startStepShareActivity(context: Context, timeStamp: String, step: String, kcal: String, distance: String) {
            val intent = Intent(context, StepShareActivity::class.java)
            intent.putExtra("timeStamp", timeStamp)
            intent.putExtra("step", step)
            intent.putExtra("kcal", kcal)
            intent.putExtra("distance", distance)
            context.startActivity(intent)
        }
    }

    private val mAdapter = StepShareAdapter()

    override fun initData() {
        super.initData()

        val time = intent.getStringExtra("timeStamp")
        val step = intent.getStringExtra("step")
        val kcal = intent.getStringExtra("kcal")
        val distance = intent.getStringExtra("distance")
        // Null or empty extras fall back to "0" for steps and calories and "0.0" for distance,
        // while the time is shown as is, even if blank.
        mBinding.stepTv.text = if (TextUtils.isEmpty(step)) "0" else step
        mBinding.calorieTv.text = if (TextUtils.isEmpty(kcal)) "0" else kcal
        mBinding.distanceTv.text = if (TextUtils.isEmpty(distance)) "0.0" else distance
        mBinding.time.text = time
        // Only unit value 1 picks kilometres; any other value shows miles, and the distance number
        // itself is not converted here.
        if (UnitConvertUtils.getUnit() == 1)
            mBinding.distanceUnit.text = getString(com.tormeria.commonui.R.string.unit_gongli)
        else
            mBinding.distanceUnit.text = getString(com.tormeria.commonui.R.string.mile) //英里

        val user = UserDao.getUser()
        // With no stored user, the avatar and name views keep their layout defaults.
        user?.let {
            ImageUtil.loadImageWithCircleCrop(mBinding.icon, it.avatar)
            mBinding.name.text = (it.nickname)
        }
    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.callBack = object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()

                // Captures shareLayout as currently drawn, and the millisecond timestamp in the
                // file name keeps successive shares from overwriting one file.
                val bitmap = ImageUtils.view2Bitmap(mBinding.shareLayout)
                val imagePath = AppPath.getAppImageCache() + System.currentTimeMillis() + "_temp_share.png"
                ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.PNG);
                ShareUtils.shareImage(this@StepShareActivity, imagePath);
            }
        }

        // Two rows scrolling horizontally, so tiles fill each column top to bottom.
        mBinding.recyclerview.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerview.adapter = mAdapter
        mAdapter.addData(com.tormeria.commonui.R.drawable.ic_step_camera) //默认添加相册
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position == 0) selectImg()
            else {
                // Position minus one skips the camera tile; this relies on imagesData being set
                // and on its order matching the adapter after position 0.
                mViewModel.imagesData.value!![position - 1].apply {
                    ImageUtil.load(mBinding.ivBg, img)
                }
                // 处理已经选中的item, 使其为未选中状态
                for(data in mAdapter.data) {
                    if (data is StepShareBean.StepShareDetailBean) {
                        if (data.isSelect) {
                            data.isSelect = false
                            // Looks the position up again from the data list; the break stops at
                            // the first selected tile, since this handler keeps at most one
                            // selected.
                            val index = mAdapter.data.indexOf(data)
                            mAdapter.notifyItemChanged(index, index)
                            break
                        }
                    }
                }
                // 点击的item选中状态
                val bean = mAdapter.data.get(position) as StepShareBean.StepShareDetailBean
                // Runs after the clearing loop, so tapping the already selected tile leaves it
                // selected.
                bean.isSelect = true
                mAdapter.notifyItemChanged(position, position)
            }
        }
    }

    private fun selectImg() {
        PictureSelectorUtil.selectPicSingle(this, null, object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>?) {
                // Only the first picked item's real path is used, and the previously highlighted
                // tile stays marked.
                val path = result?.get(0)?.realPath
                ImageUtil.load(mBinding.ivBg, path)
            }

            // Cancelling leaves the current background unchanged.
            override fun onCancel() {
            }

        })
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getImages()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.imagesData.observe(this) {
            // Each emission is appended after the existing tiles rather than replacing them.
            mAdapter.addData(it)
            // No tile is marked selected until the user taps one.
            if (it.isNotEmpty()) ImageUtil.load(mBinding.ivBg, it[0].img)//默认显示第一张背景
        }
    }
}
