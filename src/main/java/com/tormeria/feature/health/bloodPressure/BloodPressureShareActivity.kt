/*
 * Shows a shareable card built from intent extras and the current user. The card holds an image
 * loaded from a file path and four period tabs with the passed position preselected. The user's
 * avatar and nickname sit over a shadowed container. The tabs are display-only. The title bar's
 * menu action renders the scroll view to a bitmap, saves it as a JPEG and passes the file to the
 * share helper.
 */
package com.tormeria.feature.health.bloodPressure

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
import com.tormeria.feature.health.databinding.ActivityBloodPressureShareBinding

class BloodPressureShareActivity :
    BaseActivity<BaseViewModel, ActivityBloodPressureShareBinding>() {

    companion object {
        /**
         * The extras are read back in initData under the same keys; position is used as a tab
         * index from 0 to 3.
         */
        fun startBloodPressureShareActivity(context: Context, path: String, position: Int) {
            Intent(context, BloodPressureShareActivity::class.java).apply {
                putExtra("path", path)
                putExtra("position", position)
            }
                .also {
                    context.startActivity(it)
                }
        }
    }

    override fun initData() {
        super.initData()

        val path = intent.getStringExtra("path")
        val index = intent.getIntExtra("position", 0)
        // A null or empty path leaves the card image unloaded.
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.load(mBinding.shareLayout,path)
        }

        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_yue)))
        mBinding.tabLayout.addTab(createTab(getString(R.string.pilao_nian)))
        // getTabAt gives null for an index outside 0..3. The safe call then skips selection and
        // leaves the first added tab selected, which TabLayout does by default.
        mBinding.tabLayout.getTabAt(index)?.select()

        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, user.avatar)
        mBinding.userName.text = user.nickname
        ShadowUtils.apply(
            mBinding.container, ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(this, R.color.color_1A333333))
                .setShadowRadius(UIHelper.dp2px(12f).toFloat())
                .setShadowSize(UIHelper.dp2px(8f))
        )
    }

    private fun createTab(tabText: String): TabLayout.Tab {
        val newTab = mBinding.tabLayout.newTab()
        newTab.setText(tabText)
        // Tapping a tab does nothing, so the selection set from the intent stays fixed.
        newTab.view.isClickable = false
        return newTab
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.callBack = object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The file is named after the current millisecond time, so repeated shares write
                // separate files unless two happen in the same millisecond.
                ShareUtils.shareImage(
                    this@BloodPressureShareActivity,
                    ImageUtils.saveBitMap(
                        ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                        "${System.currentTimeMillis()}.jpg"
                    )
                )
            }
        }
    }
}
