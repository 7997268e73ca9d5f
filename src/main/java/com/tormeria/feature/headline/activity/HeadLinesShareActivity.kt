/*
 * Builds a share card for the headline passed in the intent, showing the current user's nickname
 * and avatar, the item's icon, title, presenter, content and today's date. The title bar's menu
 * button captures shareLayout as a bitmap, saves it as a jpg and hands the file to
 * ShareUtils.shareImage.
 */
package com.tormeria.feature.headline.activity

import android.text.format.DateUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.databinding.ActivityHeadlinesShareBinding

class HeadLinesShareActivity : BaseActivity<BaseViewModel,ActivityHeadlinesShareBinding>() {
    /**
     * Stays null when the intent has no "headLine" extra, and every field read below goes through
     * ?. for that case.
     */
    private var headLine: HeadLinesBean? = null
    override fun initData() {
        super.initData()
        headLine = intent.getParcelableExtra("headLine")
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object :MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                this@HeadLinesShareActivity.share()
            }
        })
        // With no stored user, the nickname and avatar views keep their layout defaults.
        val user = UserDao.getUser()
        if(user != null){
            mBinding.tvUser.setText(user.getNickname())
            Glide.with(context).load(user.getAvatar())
                .into(mBinding.ivUser)
        }
        Glide.with(context).load(headLine?.icon)
            .into(mBinding.ivBg)
        mBinding.tvTitle.setText(headLine?.title)
        mBinding.tvAuthor.setText(getString(R.string.head_lines_presenter)+" "+headLine?.author)
        mBinding.tvContent.setText(headLine?.content)
        // The date shown is the moment the screen opens, formatted as a date only, not the
        // headline's own time.
        mBinding.tvTime.setText(DateUtils.formatDateTime(context,System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_DATE))
    }

    private fun share(){
        // The capture reflects the view as drawn at click time, so Glide images still loading are
        // missing from it. The file is named with the current epoch milliseconds plus ".jpg".
        val bitmap = ImageUtils.getBitmapFromView(mBinding.shareLayout)
        val file = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis().toString() + ".jpg")
        ShareUtils.shareImage(context,file)
    }
}
