/*
 * Full-screen privacy consent page that hands the user's choice back to the caller as the activity
 * result and then closes itself. initViews sizes the status-bar spacer, fills the notice with
 * clickable agreement links from PrivacyTipSpanHelper, and wires three buttons. Agree and tvKnow
 * both return RESULT_OK, and cancel returns RESULT_CANCELED.
 */
package com.tormeria.howear.view.app

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.databinding.ActivityPrivacyPermissionBinding

class PrivacyPermissionActivity : BaseActivity<BaseViewModel, ActivityPrivacyPermissionBinding>(){

    override fun initData() {
        super.initData()
    }

    private fun setItemText() {
        val sp2 = setSpannableStyle( getString(R.string.privacy_info_title), getString(R.string.privacy_info_desc))
        mBinding.personContent.text = sp2

        val sp3 = setSpannableStyle( getString(R.string.privacy_sport_title), getString(R.string.privacy_sport_desc))
        mBinding.sportContent.text = sp3

        val sp4 = setSpannableStyle( getString(R.string.privacy_health_title), getString(R.string.privacy_health_desc))
        mBinding.healthContent.text = sp4

        val sp5 = setSpannableStyle( getString(R.string.privacy_common_title), getString(R.string.privacy_common_desc))
        mBinding.conventionalContent.text = sp5

    }

    override fun initViews() {
        super.initViews()
        // The spacer gets full width and the status bar height, so the page content starts below
        // the status bar.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
        setTipText()
        mBinding.agree.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        mBinding.cancel.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        mBinding.tvKnow.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Concatenates the title and the description with nothing between them, then styles only the
     * title range [0, value.length) with a 14dp size and color_333333. The description keeps the
     * view's default style. For example, title "Info" and description "text" give "Infotext", with
     * characters 0 to 3 styled.
     */
    private fun setSpannableStyle(
        value: String,
        endValue: String
    ): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        span.append(value, endValue) //添加两个字符序列
        val tss =
            TextAppearanceSpan(null, 0, SizeUtils.dp2px(14f), ColorStateList.valueOf(ContextCompat.getColor(this,
                R.color.color_333333)),null)
        // INCLUSIVE_EXCLUSIVE means text later inserted at the start of the title would take the
        // style, while text inserted at the end of the title would not.
        span.setSpan(tss, 0, value.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    private fun setTipText(){
        mBinding.privacyContent.text = PrivacyTipSpanHelper.buildTipSpannable(this)
        // Without LinkMovementMethod, the ClickableSpans in the notice would not receive taps.
        mBinding.privacyContent.movementMethod = LinkMovementMethod.getInstance()
    }

}
