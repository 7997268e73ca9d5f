/*
 * Builds the agreement notice used by both the privacy activity and the splash dialog. The two
 * agreement names are formatted into the notice template. Where each name is found, it becomes a
 * bold, colored, non-underlined link that opens the matching protocol page through the H5 service.
 * The links respond only in a TextView whose movement method is LinkMovementMethod, and both
 * callers set it.
 */
package com.tormeria.howear.view.app

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.tormeria.common.network.host.H5HostV2
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config

object PrivacyTipSpanHelper {

    fun buildTipSpannable(context: Context): SpannableStringBuilder {
        val userAgreement = StringUtils.getString(R.string.user_agreement)
        val privacyAgreement = StringUtils.getString(R.string.privacy_agreement)
        val text = context.getString(
            R.string.private_tip_content_improve,
            userAgreement,
            privacyAgreement
        )
        val spannable = SpannableStringBuilder(text)

        // indexOf finds only the first occurrence. If the name is absent it returns -1, and the
        // end value is then meaningless, which is why each block below is guarded by start >= 0.
        // For example, with text "Read A and B" and the name "A", userStart is 5 and userEnd is 6.
        val userStart = text.indexOf(userAgreement)
        val userEnd = userStart + userAgreement.length
        val privacyStart = text.indexOf(privacyAgreement)
        val privacyEnd = privacyStart + privacyAgreement.length

        if (userStart >= 0) {
            spannable.setSpan(
                object : ClickableSpan() {
                    // Runs on tap and opens the page with the context captured when the notice was
                    // built, so the spannable keeps a reference to that context.
                    override fun onClick(widget: View) {
                        ServiceManager.getH5Service().open(
                            context,
                            H5Config.Builder()
                                .setTitle(StringUtils.getString(R.string.protocol_yonghuxieyi))
                                .setUrl(H5HostV2.userProtocolUrl)
                                .build()
                        )
                    }

                    // Not calling super skips the default link color and underline. The link's
                    // color comes from the ForegroundColorSpan below instead.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                userStart,
                userEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The color and bold spans cover the same range as the click span, so the whole
            // tappable word looks like a link.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7300")),
                userStart,
                userEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                userStart,
                userEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Mirrors the user agreement block, but uses the privacy title and the privacy protocol
        // URL.
        if (privacyStart >= 0) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ServiceManager.getH5Service().open(
                            context,
                            H5Config.Builder()
                                .setTitle(StringUtils.getString(R.string.protocol_yinsizhengce))
                                .setUrl(H5HostV2.privacyProtocolUrl)
                                .build()
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                privacyStart,
                privacyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted at either
            // edge of the name.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7300")),
                privacyStart,
                privacyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                privacyStart,
                privacyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }
}
