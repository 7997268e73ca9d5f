package com.tormeria.feature.health.valid

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ShadowUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.databinding.ActivityValidShareBinding

/**
 * 有效活动分享: the saved chart of the chosen tab (path) under the saved tab bar (tabPath), with the
 * user's avatar and name; the menu shares the whole page as one picture.
 */
class ValidShareActivity : BaseActivity<BaseViewModel, ActivityValidShareBinding>() {

    override fun initData() {
        super.initData()
        intent.getStringExtra("path")?.let {
            if (!TextUtils.isEmpty(it)) ImageUtil.load(mBinding.shareLayout, it)
        }
        intent.getStringExtra("tabPath")?.let {
            if (!TextUtils.isEmpty(it)) ImageUtil.load(mBinding.shareTabLayout, it)
        }

        val userModel = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, userModel.avatar)
        mBinding.userName.text = userModel.nickname

        val config =
            ShadowUtils.Config().setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12.0f).toFloat()).setShadowSize(UIHelper.dp2px(8.0f))
        ShadowUtils.apply(mBinding.container, config)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                ShareUtils.shareImage(
                    this@ValidShareActivity,
                    ImageUtils.saveBitMap(
                        ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                        "${System.currentTimeMillis()}.jpg"
                    )
                )
            }
        })
    }

    companion object {
        /**
         * 启动有效活动分享页面
         */
        fun startValidShareActivity(context: Context, path: String, tabPath: String?) {
            val intent = Intent(context, ValidShareActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("tabPath", tabPath)
            context.startActivity(intent)
        }
    }
}
