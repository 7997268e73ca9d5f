/*
 * A clickable hashtag span that opens search with the tag as a hot-search query. It picks the RN
 * route or the native search activity from the fragment's A/B flag, then reports a label-click BI.
 * The tag text is drawn white without an underline.
 */
package com.tormeria.feature.wkvideo.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.search.MediaSearchHomeActivity
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils

class PushInfoSpan(private val keyWord: String, private val fragment: NewVideoPlayFragment) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle().apply {
            putString("sourcePageId", "videoModule")
            // removePrefix drops only one leading '#'.
            putString("hotSearchQuery", keyWord.removePrefix("#"))
            putBoolean("hotSearchAction", true)
        }
        if (fragment.jumpRnSearchPageEnable) {
            Navigator.start(fragment.context, "/rn/search", bundle)
        } else {
            Navigator.start(fragment.context, MediaSearchHomeActivity::class.java, bundle)
        }
        ApproveFollowUtils.reportBury(
            "click",
            "videoModuleLabel_click",
            fragment.entity?.itemId ?: "null",
            keyWord
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#ffffff")
    }
}
