/*
 * Maps each ChatGptClassify value to a display title taken from string resources and to an accent
 * colour parsed from a hex string. Both mappings are when expressions with an else branch for any
 * value not listed. The two mappings do not match exactly: CLASSIFY_TRANSLATE has its own title
 * but gets the default colour, and several pairs of classifies share a colour while having
 * different titles. The two length constants sit in the same companion object.
 */
package com.tormeria.module.gpt.utils

import android.graphics.Color
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import kotlin.jvm.JvmStatic

class CommonUtils {

    companion object {

        /**
         * These compile-time limits are exposed here but not applied by any code in this file.
         */
        const val ANSWER_MAX_LENGTH = 300

        const val QUESTION_MAX_LENGTH = 30

        @JvmStatic
        fun getClassifyStr(classify: ChatGptClassify): String {
            return when (classify) {
                ChatGptClassify.CLASSIFY_HEALTH -> StringUtils.getString(R.string.chat_gpt_health_title)
                ChatGptClassify.CLASSIFY_SPORT -> StringUtils.getString(R.string.gpt_create_sport_plan)
                ChatGptClassify.CLASSIFY_DIET -> StringUtils.getString(R.string.chat_gpt_health_diet)
                ChatGptClassify.CLASSIFY_VIDEO_SCRIPT -> StringUtils.getString(R.string.chat_gpt_short_video_script)
                ChatGptClassify.CLASSIFY_RED_BOOK -> StringUtils.getString(R.string.chat_gpt_red_book_style)
                ChatGptClassify.CLASSIFY_REPORTS -> StringUtils.getString(R.string.chat_gpt_weekly_daily_week)
                ChatGptClassify.CLASSIFY_COMMERCE -> StringUtils.getString(R.string.chat_gpt_ecommerce)
                ChatGptClassify.CLASSIFY_TITLE -> StringUtils.getString(R.string.chat_gpt_title_home)
                ChatGptClassify.CLASSIFY_TRAVEL -> StringUtils.getString(R.string.chat_gpt_travel)
                ChatGptClassify.CLASSIFY_TIKTOK_SCRIPT -> StringUtils.getString(R.string.chat_gpt_tiktok_script)
                ChatGptClassify.CLASSIFY_INSTAGRAM -> StringUtils.getString(R.string.chat_gpt_instagram_style)
                ChatGptClassify.CLASSIFY_FACEBOOK_WORDS -> StringUtils.getString(R.string.chat_gpt_facebook_ecommerce)
                ChatGptClassify.CLASSIFY_TRANSLATE -> StringUtils.getString(R.string.language_smart_translation)

                else -> {
                    // Any classify not listed above, including constants added to the enum later,
                    // gets the chat_gpt_free_title string.
                    StringUtils.getString(R.string.chat_gpt_free_title)
                }
            }
        }

        /**
         * Color.parseColor turns "#RRGGBB" into an opaque ARGB int, so "#004DFF" gives 0xFF004DFF.
         * The string is parsed again on every call.
         */
        @JvmStatic
        fun getClassifyColor(classify: ChatGptClassify): Int {
            return when (classify) {
                ChatGptClassify.CLASSIFY_HEALTH -> Color.parseColor("#920EFF")
                ChatGptClassify.CLASSIFY_SPORT -> Color.parseColor("#004DFF")
                ChatGptClassify.CLASSIFY_DIET -> Color.parseColor("#4DC594")
                // The video and TikTok script classifies share one colour. Red book and Instagram
                // share another, as do commerce and Facebook words.
                ChatGptClassify.CLASSIFY_VIDEO_SCRIPT, ChatGptClassify.CLASSIFY_TIKTOK_SCRIPT -> Color.parseColor("#C8439C")
                ChatGptClassify.CLASSIFY_RED_BOOK, ChatGptClassify.CLASSIFY_INSTAGRAM -> Color.parseColor("#FF1900")
                ChatGptClassify.CLASSIFY_REPORTS -> Color.parseColor("#409C8A")
                ChatGptClassify.CLASSIFY_COMMERCE, ChatGptClassify.CLASSIFY_FACEBOOK_WORDS -> Color.parseColor("#FFC45B")
                ChatGptClassify.CLASSIFY_TITLE -> Color.parseColor("#60C939")
                ChatGptClassify.CLASSIFY_TRAVEL -> Color.parseColor("#A086FF")
                else -> {
                    // CLASSIFY_TRANSLATE is not listed in this mapping, so it gets this default
                    // colour along with every other unlisted classify.
                    Color.parseColor("#FF7300")
                }
            }
        }

    }

}
