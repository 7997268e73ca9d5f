/*
 * Builds a shareable card for a medal received in the "MedalListBean" extra, combining the stored
 * user's avatar and nickname with the medal's coloured image, gained text and earned date. Unlike
 * MedalDetailActivity it always shows the obtained version and never hides the date. The title bar
 * menu renders the llShare view to a bitmap, saves it as a JPEG and shares the saved file.
 */
package com.tormeria.feature.user.medal

import android.text.format.DateUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ActivityMedalShareBinding

class MedalShareActivity : BaseActivity<BaseViewModel, ActivityMedalShareBinding>() {

    private val bean by lazy { intent.getSerializableExtra("MedalListBean") as MedalItemModel }

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                share()
            }
        })

        val userDao = UserDao.getUser()
        ImageUtil.load(context, userDao.avatar, mBinding.ivUserAvatar)
        mBinding.tvUserName.text = userDao.nickname

        ImageUtil.load(mBinding.ivMedal, bean.colourBigImg)
        mBinding.tvTitle.text = bean.medalName
        mBinding.tvContent.text = bean.gainContent

        // Same date rule as the detail screen: type 1 uses the user's createTime and other types
        // use the medal's getTime, both in seconds and scaled to milliseconds below.
        val time = if (bean.medalTypeId == 1) {
            UserDao.getUser().createTime
        } else {
            bean.getTime
        }
        // A localized suffix string is appended after a single space.
        mBinding.tvTime.text =
            DateUtils.formatDateTime(
                context,
                time.times(1000),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            ) + " " + getString(
                R.string.xunzhang_huode
            )
    }

    private fun share() {
        // Captures llShare as it is currently drawn, so it relies on initViews having already
        // filled in the views.
        val bitmap = ImageUtils.getBitmapFromView(mBinding.llShare)
        // The file name is the current time in milliseconds plus ".jpg", so repeated shares
        // normally write new files instead of overwriting.
        val url = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis().toString() + ".jpg")
        ShareUtils.shareImage(context, url)
    }
}
