/*
 * Shows a saved image with the current user's round avatar and nickname, adds a shadow to the
 * container, and shows four tabs with one of them preselected. The companion's starter passes an
 * image path and a tab index as extras. initData reads those extras back and fills the views.
 * initViews wires the title bar: back closes the screen, and the menu button captures the whole
 * scroll view as a JPEG and shares it.
 */
package com.tormeria.feature.health.bloodOxygen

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
import com.tormeria.feature.health.databinding.ActivityBloodOxygenShareBinding

class BloodOxygenShareActivity :
    BaseActivity<BaseViewModel, ActivityBloodOxygenShareBinding>() {

    companion object {
        /**
         * The keys "path" and "position" must match the ones initData reads back.
         */
        fun startShareBloodOxygenShareActivity(context: Context, path: String, position: Int) {
            val intent = Intent(context, BloodOxygenShareActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

    }

    override fun initData() {
        super.initData()
        val stringExtra = intent.getStringExtra("path")
        val position = intent.getIntExtra("position", 0)
        // A null or empty path skips only the image load; the avatar, name and tabs are still
        // filled.
        if (!TextUtils.isEmpty(stringExtra)) {
            ImageUtil.load(mBinding.shareLayout, stringExtra)
        }
        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, user.avatar)
        mBinding.userName.text = user.nickname

        ShadowUtils.apply(
            mBinding.container,
            ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12f).toFloat()).setShadowSize(
                    UIHelper.dp2px(8f)
                )
        )
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))
        // If the extra is missing, position defaults to 0, the first tab. getTabAt returns null
        // for an index outside 0..3, so an out-of-range position selects nothing instead of
        // crashing.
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
                // The bitmap covers the scroll view's full content, including what is scrolled off
                // screen. It is saved as a file named by the current millisecond timestamp, for
                // example 1700000000000.jpg, and that file is handed to the share call.
                val bitmap = ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView)
                val file = ImageUtils.saveBitMap(bitmap, "${System.currentTimeMillis()}.jpg")
                ShareUtils.shareImage(this@BloodOxygenShareActivity, file)
            }
        })
    }

    private fun createTab(text: String): TabLayout.Tab {
        val tab = mBinding.tabLayout.newTab()
        tab.setText(text)
        // The tab views are not clickable, so the selection set from the intent stays fixed in the
        // captured image.
        tab.view.isClickable = false
        return tab
    }
}
