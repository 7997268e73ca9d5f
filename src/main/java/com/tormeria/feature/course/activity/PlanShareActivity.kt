/*
 * Builds a shareable card around a screenshot whose file path arrives as the "param_1" extra,
 * adding the user's nickname, avatar, the current time and a QR code. initData asks the view model
 * for the QR link, and the code is drawn when qrCodeUrlResult emits. The share button renders the
 * scroll view to a bitmap, saves it as a JPEG in the app's image cache and passes that file to the
 * share helper. The title-bar menu simply clicks the share button, so both paths behave the same.
 */
package com.tormeria.feature.course.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.course.databinding.ActivityPlanShareBinding
import com.tormeria.feature.course.model.PlanShareViewModel

class PlanShareActivity : BaseActivity<PlanShareViewModel, ActivityPlanShareBinding>() {

    private val userModel: UserModel by lazy {
        UserDao.getUser()
    }

    /**
     * Read lazily on first use in initViews; the result is null if the extra is missing.
     */
    private val path by lazy {
        intent.getStringExtra("param_1")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvUserName.text = userModel.nickname
        mBinding.time.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
        ImageUtil.loadImageWithCircleCrop(mBinding.ivAvatar,userModel.avatar)
        mBinding.ivChart.setImageBitmap(ImageUtils.getBitmap(path))
        mBinding.mTopBar.callBack = object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                mBinding.goShare.callOnClick()
            }
        }
        mBinding.goShare.setOnClickListener {
            val bitmapFromView =
                com.tormeria.commonui.utils.ImageUtils.getBitmapFromView(mBinding.mScrollView)
            // Naming the file by the current milliseconds gives each share its own file, so an
            // earlier one is not overwritten.
            val imagePath : String = AppPath.getAppImageCache() + System.currentTimeMillis() + ".jpg"
            ImageUtils.save(bitmapFromView, imagePath, Bitmap.CompressFormat.JPEG)
            ShareUtils.shareImage(getContext(), imagePath)
        }
    }

    override fun addObserve() {
        mViewModel.qrCodeUrlResult.observe(this, Observer {
            // Builds a 400-pixel QR code with the launcher icon as its centre logo.
            val mBitmap = CodeUtils.createQRCode(it, 400, BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            mBinding.ivQr.setImageBitmap(mBitmap)
        })
    }

    override fun initData() {
        mViewModel.qrCodeUrl()
    }

}
