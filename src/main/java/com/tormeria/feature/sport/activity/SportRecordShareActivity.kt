/*
 * Builds a shareable card for one sport record from intent extras and the stored user, and shares
 * a PNG snapshot of that card. startSportRecordShareActivity puts the values into the Intent, and
 * the lazy properties read them back the first time initViews uses them. Tapping the top bar menu
 * draws shareLayout into a bitmap, saves it to the app image cache under a timestamped name, and
 * passes that path to ShareUtils.
 */
package com.tormeria.feature.sport.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.ActivitySportRecordShareBinding

class SportRecordShareActivity : BaseActivity<BaseViewModel, ActivitySportRecordShareBinding>() {

    companion object {
        /**
         * The extra keys must match the ones read by the lazy properties below.
         */
        fun startSportRecordShareActivity(
            context: Context,
            sportType: Int,
            timeStamp: Long,
            content: String,
            desc: String,
            contentUnit: String,
        ) {
            context.startActivity(
                Intent(context, SportRecordShareActivity::class.java)
                    .putExtra("sportType", sportType)
                    .putExtra("timeStamp", timeStamp)
                    .putExtra("content", content)
                    .putExtra("contentUnit", contentUnit)
                    .putExtra("desc", desc)
            )
        }
    }

    /**
     * Missing extras come back as 0, 0L or null.
     */
    private val sportType by lazy { intent.getIntExtra("sportType", 0) }
    private val timeStamp by lazy { intent.getLongExtra("timeStamp", 0L) }
    private val content by lazy { intent.getStringExtra("content") }
    private val contentUnit by lazy { intent.getStringExtra("contentUnit") }
    private val desc by lazy { intent.getStringExtra("desc") }

    override fun initViews() {
        super.initViews()
        // When no user is stored, the avatar and name views are left as they are.
        UserDao.getUser()?.apply {
            ImageUtil.loadImageWithCircleCrop(mBinding.icon, avatar)
            mBinding.name.text = nickname
        }

        Glide.with(context).load(R.drawable.ic_sport_record_share_bg).apply(RequestOptions().transform(
            RoundedCorners(SizeUtils.dp2px(6f)))).into(mBinding.bg)
        mBinding.sportType.text = getString(SportTypeHelp.getSportIdName(sportType))
        // timeStamp is treated as seconds and multiplied by 1000 to get milliseconds. The "MM/dd"
        // pattern shows only month and day, with no year.
        mBinding.sportTime.text = DateUtil.toString(timeStamp * 1000, "MM/dd")
        mBinding.sportData.text = content
        mBinding.sportRecordName.text = desc
        // The unit view is hidden when contentUnit is null or empty.
        mBinding.sportDataUnit.visibility = if (TextUtils.isEmpty(contentUnit)) View.GONE else View.VISIBLE
        mBinding.sportDataUnit.text = contentUnit
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super<MyTitleBar.OnTopBarCallBack>.onClickMenu()
                // view2Bitmap captures shareLayout as it currently looks, so images that Glide has
                // not finished loading will not appear in the snapshot.
                val bitmap = ImageUtils.view2Bitmap(mBinding.shareLayout)
                // Adding currentTimeMillis to the name gives each share its own file, so a new
                // file is written on every tap.
                val shareImagePath = "${AppPath.getAppImageCache()}${System.currentTimeMillis()}_temp_share.png"
                // The image is saved before shareImage runs, so the file already exists when its
                // path is handed over.
                ImageUtils.save(bitmap, shareImagePath, Bitmap.CompressFormat.PNG)
                ShareUtils.shareImage(this@SportRecordShareActivity, shareImagePath)
            }
        })
    }
}
