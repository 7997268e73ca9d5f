/*
 * Shows a weight screenshot made elsewhere next to the user's avatar and nickname, and shares a
 * capture of the whole page. startWeightShareActivity passes the image path and a tab position as
 * extras, and initData reads them back. It also builds four non-clickable tabs and selects the one
 * at that position. The title bar's menu action renders the full scroll view to a bitmap, saves it
 * as a JPEG named by the current time and hands it to ShareUtils.
 */
package com.tormeria.feature.health.weight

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
import com.tormeria.feature.health.databinding.ActivityWeightShareBinding

class WeightShareActivity : BaseActivity<BaseViewModel, ActivityWeightShareBinding>() {

    companion object {
        /**
         * @param path 图片地址
         */
        fun startWeightShareActivity(context: Context, path: String, position: Int) {
            val intent = Intent(context, WeightShareActivity::class.java)
            // Keys must match the ones initData reads.
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()

        val path = intent.getStringExtra("path")
        val position = intent.getIntExtra("position", 0)
        // An empty or missing path leaves the share area without an image.
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.load(mBinding.shareLayout, path)
        }

        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, user.avatar)
        mBinding.userName.text = user.nickname

        // Shadow radius and size are given in dp and converted to pixels.
        ShadowUtils.apply(mBinding.container, ShadowUtils.Config().setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333)).setShadowRadius(UIHelper.dp2px(12f).toFloat()).setShadowSize(UIHelper.dp2px(8f)))

        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))

        // A position outside 0 to 3 gives null, so no tab is selected; a missing extra defaults to
        // the first tab.
        val tabAt = mBinding.tabLayout.getTabAt(position)
        tabAt?.select()
    }

    override fun initViews() {
        super.initViews()

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                //长截图保存到本地
                ShareUtils.shareImage(this@WeightShareActivity, ImageUtils.saveBitMap(ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView), System.currentTimeMillis().toString()+".jpg"))
            }
        })
    }

    private fun createTab(title: String): TabLayout.Tab {
        val tab = mBinding.tabLayout.newTab()
        tab.text = title
        // Tabs only label the period shown, so taps on them are disabled.
        tab.view.isClickable = false
        return tab
    }
}
