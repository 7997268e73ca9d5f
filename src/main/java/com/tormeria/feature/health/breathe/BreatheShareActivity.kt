/*
 * Shows a shareable page with a previously saved chart image, four period tabs with one
 * preselected, the user's avatar and name, and a breathing-rate reference table. It is opened
 * through startBreatheShareActivity with an image path and a tab position. The tabs only display
 * the period and cannot be clicked. The title bar's menu button turns the scroll view into a
 * bitmap, saves it as a JPEG and passes it to ShareUtils.shareImage.
 */
package com.tormeria.feature.health.breathe

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ShadowUtils
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.databinding.ActivityBreatheShareBinding

class BreatheShareActivity : BaseActivity<BaseViewModel, ActivityBreatheShareBinding>() {
    override fun initData() {
        super.initData()
        val path = intent.getStringExtra("path")
        // Without a "position" extra the first tab is used.
        val position = intent.getIntExtra("position", 0)
        // A missing or empty path skips loading, leaving shareLayout without the chart image.
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.load(mBinding.shareLayout, path)
        }
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))
        // An out-of-range position gives null, so the first tab, selected when it was added, stays
        // selected.
        val tab = mBinding.tabLayout.getTabAt(position)
        tab?.select()
        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, user.avatar)
        mBinding.userName.text = user.nickname
        ShadowUtils.apply(
            mBinding.container,
            ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12f).toFloat())
                .setShadowSize(UIHelper.dp2px(8f))
        )

        // The rate unit is appended to each threshold in the reference table.
        val len: String = StringUtils.getString(com.tormeria.commonui.R.string.qinyou_cifenzhong)
        // Rows read from high to low: at least 20 is too high, 12-20 is normal and at most 12 is
        // too low.
        mBinding.breatheReferenceLayout.tv11.text = "≥ 20$len"
        mBinding.breatheReferenceLayout.tv12.text =
            StringUtils.getString(com.tormeria.commonui.R.string.breath_rate_too_high)
        mBinding.breatheReferenceLayout.tv7.text = "12-20$len"
        mBinding.breatheReferenceLayout.tv8.text =
            StringUtils.getString(com.tormeria.commonui.R.string.breath_rate_normal)
        mBinding.breatheReferenceLayout.tv9.text = "≤ 12$len"
        mBinding.breatheReferenceLayout.tv10.text =
            StringUtils.getString(com.tormeria.commonui.R.string.breath_rate_too_low)

        val hintContent = getString(com.tormeria.commonui.R.string.breath_rate_illustrate_hint)
        mBinding.breatheReferenceLayout.tvHint.text =
            Html.fromHtml("<big> <font color=\"#FF4848\">*</font> </big>" + hintContent.replace("\n", "<br>"))
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The file name is the current time in milliseconds, so repeated shares write new
                // files instead of reusing one name.
                ShareUtils.shareImage(
                    this@BreatheShareActivity, ImageUtils.saveBitMap(ImageUtils.getScrollViewBitmap(
                        mBinding.nestedScrollView
                    ), System.currentTimeMillis().toString() + ".jpg")
                )
            }
        })
    }

    private fun createTab(title: String): TabLayout.Tab {
        val tab = mBinding.tabLayout.newTab()
        tab.text = title
        // Turning off clicks on the tab view keeps the selection fixed at the position chosen by
        // the caller.
        tab.view.isClickable = false
        return tab
    }

    companion object {
        fun startBreatheShareActivity(context: Context, path: String, position: Int) {
            val intent = Intent(context, BreatheShareActivity::class.java)
            // The "path" and "position" keys must match those read in initData.
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
