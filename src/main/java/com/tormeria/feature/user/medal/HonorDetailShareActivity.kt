/*
 * Builds a shareable honor card from the signed-in user and the launching intent: avatar,
 * nickname, the current time, ranking text, a grade image and a grade tip. initData asks the view
 * model for a download URL, and addObserve turns each result into a QR code image. The title bar's
 * menu button snapshots the scroll view into a JPEG in the app image cache and hands that path to
 * the share helper. The QR code is part of the snapshot only if the URL result has arrived before
 * the user taps share.
 */
package com.tormeria.feature.user.medal

import android.graphics.Bitmap
import android.os.Bundle

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.user.GradeImgUtils
import com.tormeria.feature.user.databinding.ActivityHonordetailshareBinding
import com.tormeria.feature.user.viewmodel.HonorDetailShareViewModel

class HonorDetailShareActivity : BaseActivity<HonorDetailShareViewModel, ActivityHonordetailshareBinding>() {

    /**
     * Picks the grade image; it falls back to 1 when the launching intent has no extra.
     */
    private val userLevel: Int by lazy { intent.getIntExtra("userLevel", 1) }
    private val rankingStr: String? by lazy { intent.getStringExtra("rankingStr") }
    /**
     * Defaults to 0, so a missing extra still produces a tip starting with "0".
     */
    private val gradeNum: Int by lazy { intent.getIntExtra("gradeNum", 0) }
    override fun initViews(savedInstanceState: Bundle?) {
        val user = UserDao.getUser()
        //头像
        ImageUtil.load(context,user.avatar,mBinding.ivAvatar)
        //昵称
        mBinding.tvName.text = user.nickname

        // This is the local time when the screen was built, not when the honor was earned.
        mBinding.tvTime.text =
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"))


        mBinding.tvNo.text = rankingStr


        //图片内容
        ImageUtil.load(mBinding.ivContent, GradeImgUtils.getUserGradImg(userLevel))

        // The number and the resource text are joined with no separator; gradeNum 3 gives "3"
        // followed directly by the sport_zaici text.
        val str = gradeNum.toString()+getString(R.string.sport_zaici)
        mBinding.tvTip.text = str

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                share()
            }

        })

    }

    private fun share() {
        // Captures the scroll view's content as it is currently drawn, so any view that has not
        // loaded yet is captured blank.
        val bitmap = ImageUtils.getBitmapFromView(mBinding.nestedScrollView)
        // The millisecond timestamp in the name gives each share its own file instead of
        // overwriting the last one.
        val imgPath =
            AppPath.getAppImageCache() + System.currentTimeMillis() + ".jpg"
        com.blankj.utilcode.util.ImageUtils.save(
            bitmap,
            imgPath,
            Bitmap.CompressFormat.JPEG
        )
        ShareUtils.shareImage(this, imgPath)
    }

    override fun addObserve() {
      mViewModel.downloadUrlResult.observe(this){
          // The QR side is 80dp converted to pixels, and every new emission replaces the previous
          // image.
          val bitmap = CodeUtils.createQRCode( it,SizeUtils.dp2px(80f))
          mBinding.ivQr.setImageBitmap(bitmap)
      }
    }

    override fun initData() {
        mViewModel.downloadUrl()
    }
}
