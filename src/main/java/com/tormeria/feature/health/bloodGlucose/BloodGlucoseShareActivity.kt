/*
 * Shows a read-only blood glucose share screen. It displays a passed image, the current user's
 * avatar and nickname, and a row of three tabs with the passed index preselected. Below that are
 * two reference tables of glucose ranges. The starter in the companion puts the "path" and
 * "position" extras that initData reads back. initData fills every view, and initViews wires the
 * top bar, whose menu renders the scroll content to a JPEG and hands it to the share helper.
 */
package com.tormeria.feature.health.bloodGlucose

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
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.databinding.ActivityBloodGlucoseShareBinding
import java.lang.ref.WeakReference

class BloodGlucoseShareActivity : BaseActivity<BaseViewModel, ActivityBloodGlucoseShareBinding>() {

    companion object {
        /**
         * Returns without starting anything if the weak context has already been cleared. The
         * extra keys must stay identical to the ones read in initData.
         */
        fun startBloodGlucoseShareActivity(weakContext: WeakReference<Context>, path: String, position: Int) {
            val weakReference = weakContext.get() ?: return
            val intent = Intent(weakReference, BloodGlucoseShareActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("position", position)
            weakReference.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        val path = intent.getStringExtra("path")
        // A missing position falls back to 0, which is the first tab added below.
        val position = intent.getIntExtra("position", 0)
        // Both a null and an empty path skip the image load, so shareLayout keeps whatever its
        // layout gives it.
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.load(mBinding.shareLayout, path)
        }
        // The tabs are added in a fixed order, so position maps 0, 1 and 2 to these three. The
        // first addTab on an empty TabLayout selects that tab, and getTabAt returns null for an
        // out-of-range position. In that case the ?. keeps the first tab selected.
        mBinding.tabLayout.addTab(createTab(getString(com.tormeria.commonui.R.string.pilao_ri)))
        mBinding.tabLayout.addTab(createTab(getString(com.tormeria.commonui.R.string.pilao_zhou)))
        mBinding.tabLayout.addTab(createTab(getString(com.tormeria.commonui.R.string.pilao_yue)))
        mBinding.tabLayout.getTabAt(position)?.select()

        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, user.avatar)
        mBinding.userName.text = user.nickname
        // The shadow radius and size are given in dp and converted to pixels, giving 12dp and 8dp.
        ShadowUtils.apply(
            mBinding.container, ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(this, com.tormeria.commonui.R.color.color_1A333333))
            .setShadowRadius(UIHelper.dp2px(12f).toFloat())
            .setShadowSize(UIHelper.dp2px(8f)))

        // Each String.format("%s%s ", label, "/") yields "label/ ". The header therefore reads
        // like "A/ B/ C/ D", with only the final label left without a trailing slash.
        mBinding.llBsReference.llFastingBloodSugar.tvBsInstructionsType.text =
            "${getString(com.tormeria.commonui.R.string.blood_sugar_fasting)}${"/"} ${
                String.format(
                    "%s%s ",
                    getString(com.tormeria.commonui.R.string.tip_21_0427_25),
                    "/"
                )
            }${
                String.format(
                    "%s%s ",
                    getString(com.tormeria.commonui.R.string.tip_21_0427_27),
                    "/"
                )
            }${getString(com.tormeria.commonui.R.string.blood_sugar_random)}"
        // Rows tv1, tv3 and tv5 hold the range text, and tv2, tv4 and tv6 hold the matching label.
        // In this table the bounds are 4.4 and 7.
        mBinding.llBsReference.llFastingBloodSugar.tv1.text =
            String.format("%s%s ", getString(com.tormeria.commonui.R.string.tip_21_0427_19), "< 4.4")
        mBinding.llBsReference.llFastingBloodSugar.tv3.text =
            String.format("%s%s%s", "4.4≤", getString(com.tormeria.commonui.R.string.tip_22_0112_11), "≤7")
        mBinding.llBsReference.llFastingBloodSugar.tv5.text =
            String.format("%s%s ", getString(com.tormeria.commonui.R.string.tip_21_0427_19), ">7")
        mBinding.llBsReference.llFastingBloodSugar.tv2.text = getString(com.tormeria.commonui.R.string.tiwen_piandi)
        mBinding.llBsReference.llFastingBloodSugar.tv4.text = getString(com.tormeria.commonui.R.string.tiwen_zhengchang)
        mBinding.llBsReference.llFastingBloodSugar.tv6.text = getString(com.tormeria.commonui.R.string.mianyili_piangao)

        // This uses the same "label/ " joining as the fasting header, across six labels.
        mBinding.llBsReference.llOtherBloodSugar.tvBsInstructionsType.text =
            "${
                String.format(
                    "%s%s ",
                    getString(com.tormeria.commonui.R.string.tip_21_0427_24),
                    "/"
                )
            }${
                String.format(
                    "%s%s ",
                    getString(com.tormeria.commonui.R.string.tip_21_0427_26),
                    "/"
                )
            }${
                String.format(
                    "%s%s ",
                    getString(com.tormeria.commonui.R.string.tip_21_0427_27),
                    "/"
                )
            }${
                String.format(
                    "%s%s ",
                    getString(com.tormeria.commonui.R.string.tip_21_0427_28),
                    "/"
                )
            }${
                String.format(
                    "%s%s ",
                    getString(com.tormeria.commonui.R.string.blood_sugar_bedtime),
                    "/"
                )
            }${getString(com.tormeria.commonui.R.string.blood_sugar_at_night)}"
        mBinding.llBsReference.llOtherBloodSugar.tv1.text =
            String.format("%s%s ", getString(com.tormeria.commonui.R.string.tip_21_0427_19), "<4.4")
        // This mirrors the fasting table, but the upper bound here is 10 instead of 7.
        mBinding.llBsReference.llOtherBloodSugar.tv3.text =
            String.format(
                "%s%s%s",
                "4.4≤",
                getString(com.tormeria.commonui.R.string.tip_21_0427_19),
                "≤10"
            )
        mBinding.llBsReference.llOtherBloodSugar.tv5.text =
            String.format("%s%s ", getString(com.tormeria.commonui.R.string.tip_21_0427_19), ">10")
        mBinding.llBsReference.llOtherBloodSugar.tv2.text = getString(com.tormeria.commonui.R.string.tiwen_piandi)
        mBinding.llBsReference.llOtherBloodSugar.tv4.text = getString(com.tormeria.commonui.R.string.tiwen_zhengchang)
        mBinding.llBsReference.llOtherBloodSugar.tv6.text = getString(com.tormeria.commonui.R.string.mianyili_piangao)
        // Html.fromHtml collapses raw newlines, so each "\n" in the hint string is turned into
        // <br> to keep its line breaks. A large red asterisk is prepended before the hint text.
        mBinding.llBsReference.tvHint.text = Html.fromHtml(
            ("<big> <font color=\"#FF4848\">*</font> </big>" + getString(com.tormeria.commonui.R.string.blood_sugar_illustrate_hint)).replace(
                "\n",
                "<br>"
            )
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // getScrollViewBitmap captures the whole nested scroll content, not just the
                // visible part. The file is named from the current time in milliseconds, and the
                // result of saveBitMap is passed straight to shareImage.
                ShareUtils.shareImage(this@BloodGlucoseShareActivity,
                    ImageUtils.saveBitMap(ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView), "${System.currentTimeMillis()}.jpg"))
            }

        })
    }

    /**
     * The tab's view is made non-clickable, so taps cannot change the selection. The tabs only
     * show the period chosen by the caller.
     */
    private fun createTab(text: String): TabLayout.Tab {
        val tabAt = mBinding.tabLayout.newTab()
        tabAt.text = text
        tabAt.view.isClickable = false
        return tabAt
    }

}
