/*
 * Shows a share card built from an image file whose path arrives in the intent, plus the stored
 * user's avatar and nickname, a shadowed container and a row of four tabs with one preselected.
 * Callers should open it through startFatigueShareActivity so that the "path" and "position"
 * extras read in initData are set. initData fills the views, and initViews wires the title bar.
 * The menu action snapshots nestedScrollView to a JPEG file and passes that file's path to
 * ShareUtils.shareImage, so the shared image is whatever the card shows at that moment.
 */
package com.tormeria.feature.health.fatigue

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ShadowUtils
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.databinding.ActivityFatigueShareBinding
import com.tormeria.feature.health.viewmodel.FatigueViewModel

class FatigueShareActivity : BaseActivity<FatigueViewModel, ActivityFatigueShareBinding>() {

    companion object {
        fun startFatigueShareActivity(context: Context, path: String, position: Int) {
            val intent = Intent(context, FatigueShareActivity::class.java)
            // These extra keys must match the ones read in initData, or the image and tab index
            // fall back to nothing and 0.
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        val path = intent.getStringExtra("path")
        // With no extra the first tab is chosen. An index outside 0..3 makes getTabAt return null,
        // so the ?. below leaves no tab selected.
        val position = intent.getIntExtra("position", 0)
        // isEmpty is true for both null and "", so no load is attempted for either; the let only
        // unwraps the nullable type.
        if (!TextUtils.isEmpty(path)) {
            path?.let {
                ImageUtil.load(mBinding.shareLayout, it)
            }
        }
        val userInfo = UserDao.getUser()

        ImageUtil.loadImageWithCircleCrop(mBinding.icon, userInfo.avatar)
        mBinding.userName.text = userInfo.nickname

        // Radius and size are given in dp and converted to pixels, so the shadow looks the same
        // across screen densities.
        ShadowUtils.apply(
            mBinding.container, ShadowUtils.Config().setShadowColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_1A333333
                )
            ).setShadowRadius(UIHelper.dp2px(12f).toFloat())
                .setShadowSize(UIHelper.dp2px(8f))
        );

        // The order of these four addTab calls sets tab indices 0 to 3, which is what the position
        // extra selects.
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))
        mBinding.tabLayout.getTabAt(position)?.select()

    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                //保存scrollview截屏
                val bitmap = ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView)
                val path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis().toString() + ".jpg")
                //分享
                ShareUtils.shareImage(this@FatigueShareActivity, path)
            }
        })
    }

    private fun createTab(title: String): TabLayout.Tab {
        val tab = mBinding.tabLayout.newTab()
        tab.text = title
        // The tab view ignores clicks, so the user cannot change the selection; the row only shows
        // the tab chosen by position.
        tab.view.isClickable = false
        return tab
    }
}
