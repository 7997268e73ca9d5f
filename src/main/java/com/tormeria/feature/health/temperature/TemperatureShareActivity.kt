/*
 * Builds a temperature share screen and lets the user share it as a picture. initData reads the
 * "path" and "position" extras that the companion starter puts in under the same keys. It loads
 * the path into shareLayout, adds four tabs and selects the tab at the given position. It then
 * fills in the user's avatar and name, adds a shadow to the container and writes the reference
 * ranges in the unit stored in UserDao. The title bar's menu action turns the whole scroll view
 * into a bitmap, saves it as a JPEG and passes the result to ShareUtils.shareImage.
 */
package com.tormeria.feature.health.temperature

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ShadowUtils
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.feature.health.databinding.ActivityTemperatureShareBinding

import java.util.Locale

/**
 * 体温分享
 */
class TemperatureShareActivity : BaseActivity<BaseViewModel, ActivityTemperatureShareBinding>() {

    /**
     * Set from UserDao in initData. A value of 0 picks the ℃ texts and any other value picks the ℉
     * texts.
     */
    private var unit = 0

    override fun initData() {
        super.initData()
        unit = UserDao.getTemperatureUnit()
        //获取传递过来的path参数
        val path = intent.getStringExtra("path")
        // Defaults to 0, the first tab. getTabAt returns null when the index is out of range, so a
        // position of 5 selects nothing and leaves the first tab selected.
        val position = intent.getIntExtra("position", 0)
        path?.let {
            // let already skips a missing extra, and this check also skips an empty path, so no
            // image load is attempted in either case.
            if (!TextUtils.isEmpty(it)) {
                ImageUtil.load(mBinding.shareLayout, it)
            }
        }
        // createTab makes these tabs non-clickable, so the selected tab only marks which period
        // the shared image is for.
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))
        mBinding.tabLayout.getTabAt(position)?.select()

        val userModel = UserDao.getUser()

        ImageUtil.loadImageWithCircleCrop(mBinding.icon, userModel.avatar)
        mBinding.userName.text = userModel.nickname

        val config =
            ShadowUtils.Config().setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12.0f).toFloat()).setShadowSize(UIHelper.dp2px(8.0f))
        ShadowUtils.apply(mBinding.container, config)

        // These three labels are fixed strings, while the reference layout below builds its
        // thresholds with formatting.
        mBinding.tvTemLow.text = if (unit == 0) "< 35℃" else "< 95℉"
        mBinding.tvTemNormal.text = if (unit == 0) "35.0℃-37.2℃" else "95℉-99℉"
        mBinding.tvTemHigh.text = if (unit == 0) "≥ 37.2℃" else "≥ 99℉"

        // Each threshold is formatted with one decimal in Locale.ENGLISH, so the decimal separator
        // is always a dot. For example, unit 0 gives "35.0℃", and other units pass 35f through
        // UnitConvertUtils.cToF first.
        val unitString = if (unit == 0) "℃" else "℉"
        mBinding.temReferenceLayout.tv1.text =
            getString(R.string.tiwen) + " < ${
                String.format(
                    Locale.ENGLISH, "%.1f", if (unit == 0) 35f else UnitConvertUtils.cToF(35f)
                )
            }$unitString"

        // The range uses the same two thresholds as tv1 and tv5, so changing one threshold means
        // editing every place it appears.
        mBinding.temReferenceLayout.tv3.text =
            "${
                String.format(
                    Locale.ENGLISH, "%.1f", if (unit == 0) 35f else UnitConvertUtils.cToF(35f)
                )
            }$unitString - ${
                String.format(
                    Locale.ENGLISH, "%.1f", if (unit == 0) 37.2f else UnitConvertUtils.cToF(37.2f)
                )
            }$unitString"

        mBinding.temReferenceLayout.tv5.text =
            getString(R.string.tiwen) + " ≥ ${
                String.format(
                    Locale.ENGLISH, "%.1f", if (unit == 0) 37.2f else UnitConvertUtils.cToF(37.2f)
                )
            }$unitString"
    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The bitmap covers the nested scroll view's content. The file name comes from the
                // current milliseconds, so each share writes a newly named JPEG.
                ShareUtils.shareImage(
                    this@TemperatureShareActivity,
                    ImageUtils.saveBitMap(
                        ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                        "${System.currentTimeMillis()}.jpg"
                    )
                )
            }
        })
    }

    private fun createTab(title: String): TabLayout.Tab {
        return mBinding.tabLayout.newTab().apply {
            this.text = title
            // Switching off clicks on the tab view stops the user from changing the selected tab.
            view.isClickable = false
        }
    }

    companion object {
        /**
         * 启动体温分享页面
         */
        fun startTemperatureShareActivity(context: Context, path: String, position: Int) {
            val intent = Intent(context, TemperatureShareActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
