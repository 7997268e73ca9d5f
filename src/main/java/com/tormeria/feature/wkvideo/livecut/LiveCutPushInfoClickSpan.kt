/*
 * A clickable keyword span that opens search with the keyword as a hot-search query, then reports
 * the click. The fragment's jumpRnSearchPageEnable flag chooses the "/rn/search" route or
 * MediaSearchHomeActivity, and both get the same bundle.
 */
package com.tormeria.feature.wkvideo.livecut

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.search.MediaSearchHomeActivity
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils

class LiveCutPushInfoClickSpan(
    val keyWord: String,
    private val fragment: LiveCutVideoFragment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val bundle = Bundle().apply {
            putString("sourcePageId", "videoModule")
            // Strips one leading '#' if present, so "#travel" becomes "travel" and "travel" stays
            // unchanged.
            putString("hotSearchQuery", keyWord.removePrefix("#"))
            putBoolean("hotSearchAction", true)
        }
        if (fragment.jumpRnSearchPageEnable) {
            Navigator.start(fragment.context, "/rn/search", bundle)
        } else {
            Navigator.start(
                fragment.context,
                MediaSearchHomeActivity::class.java,
                bundle
            )
        }

        // A missing entity or itemId is sent as the string "null", and the report gets the keyword
        // with its '#' still on.
        val itemId = fragment.entity?.itemId ?: "null"
        ApproveFollowUtils.reportBury("click", "videoModuleLabel_click", itemId, keyWord)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Replaces the default link look: no underline and white text.
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#ffffff")
    }

}
