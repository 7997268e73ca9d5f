/*
 * Builds the template cards shown on each create tab, with one list for the domestic set and one
 * for the overseas set. Every call rebuilds the list from scratch, so callers get a fresh mutable
 * list they can change freely. Tab position 0 returns the whole list. Any other position is turned
 * into a single bit by getClassify, and only cards whose classify value has that bit set are kept.
 * The overseas list keeps most domestic entries but swaps three of them for platform-specific
 * ones.
 */
package com.tormeria.module.gpt.viewmodel

import com.tormeria.common.base.BaseViewModel
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.entity.CreateTypeEntity
import com.tormeria.commonui.R as CommonR

class CreateViewModel : BaseViewModel() {

    /**
     * Domestic set: nine cards with ids 1 to 9, in a fixed display order that filtering keeps.
     */
    fun getCreateData(typePosition: Int): MutableList<CreateTypeEntity> {
        val mDatas: MutableList<CreateTypeEntity> = mutableListOf()
        mDatas.add(CreateTypeEntity(1, 5, R.drawable.ic_chat_health, CommonR.string.chat_gpt_health_title, CommonR.string.chat_gpt_health_des))
        mDatas.add(CreateTypeEntity(2, 5,
            R.drawable.ic_chat_sports, CommonR.string.gpt_create_sport_plan, CommonR.string.chat_gpt_sports_des));

        mDatas.add(CreateTypeEntity(3, 5,
            R.drawable.ic_chat_diet, CommonR.string.chat_gpt_health_diet, CommonR.string.chat_gpt_diet_des));

        mDatas.add(CreateTypeEntity(4, 3,
            R.drawable.ic_chat_short, CommonR.string.chat_gpt_short_video_script, CommonR.string.chat_gpt_short_des));

        mDatas.add(CreateTypeEntity(5, 1,
            R.drawable.ic_chat_red, CommonR.string.chat_gpt_red_book_style, CommonR.string.chat_gpt_style_des));

        mDatas.add(CreateTypeEntity(6, 3,
            R.drawable.ic_chat_record, CommonR.string.chat_gpt_weekly_daily_week, CommonR.string.chat_gpt_record_des));

        mDatas.add(CreateTypeEntity(7, 3,
            R.drawable.ic_chat_ecommerce, CommonR.string.chat_gpt_ecommerce, CommonR.string.chat_gpt_words_des));

        mDatas.add(CreateTypeEntity(8, 1,
            R.drawable.ic_chat_generator, CommonR.string.chat_gpt_title_generator, CommonR.string.chat_gpt_generation_des));

        mDatas.add(CreateTypeEntity(9,  5,
            R.drawable.ic_chat_travel, CommonR.string.chat_gpt_travel, CommonR.string.chat_gpt_travel_des));

        // Tab 0 skips filtering and returns every card.
        if (typePosition == 0) {
            return mDatas
        }
        val filter = getClassify(typePosition)
        // The filter is always a single bit, so this is a bit test. Classify 3 (binary 011) passes
        // filter 2 because 3 and 2 equals 2. The same card fails filter 4 because 3 and 4 equals
        // 0.
        return mDatas.filter { (it.classify and filter) == filter }.toMutableList()
    }

    /**
     * Overseas set: ids 1, 2, 3, 6, 8 and 9 match the domestic cards. Ids 10, 11 and 12 take the
     * places of 4, 5 and 7, with their own icons and titles but the same descriptions.
     */
    fun getOverseasCreateData(typePosition: Int): MutableList<CreateTypeEntity> {
        val mDatas: MutableList<CreateTypeEntity> = mutableListOf()
        mDatas.add(CreateTypeEntity(1, 5, R.drawable.ic_chat_health, CommonR.string.chat_gpt_health_title, CommonR.string.chat_gpt_health_des))
        mDatas.add(CreateTypeEntity(2, 5,
            R.drawable.ic_chat_sports, CommonR.string.gpt_create_sport_plan, CommonR.string.chat_gpt_sports_des));

        mDatas.add(CreateTypeEntity(3, 5,
            R.drawable.ic_chat_diet, CommonR.string.chat_gpt_health_diet, CommonR.string.chat_gpt_diet_des));

        // 10:tiktok script  11:instagram  12:facebook text
        mDatas.add(CreateTypeEntity(10, 3,
            R.drawable.ic_tiktok, CommonR.string.chat_gpt_tiktok_script, CommonR.string.chat_gpt_short_des));

        mDatas.add(CreateTypeEntity(11, 1,
            R.drawable.ic_chat_ins, CommonR.string.chat_gpt_instagram_style, CommonR.string.chat_gpt_style_des));

        mDatas.add(CreateTypeEntity(6, 3,
            R.drawable.ic_chat_record, CommonR.string.chat_gpt_weekly_daily_week, CommonR.string.chat_gpt_record_des));

        mDatas.add(CreateTypeEntity(12, 3,
            R.drawable.ic_chat_ecommerce, CommonR.string.chat_gpt_facebook_ecommerce, CommonR.string.chat_gpt_words_des));

        //8:generator
        mDatas.add(CreateTypeEntity(8, 1,
            R.drawable.ic_chat_generator, CommonR.string.chat_gpt_title_generator, CommonR.string.chat_gpt_generation_des));

        //9:travel
        mDatas.add(CreateTypeEntity(9,  5,
            R.drawable.ic_chat_travel, CommonR.string.chat_gpt_travel, CommonR.string.chat_gpt_travel_des));

        if (typePosition == 0) {
            return mDatas
        }
        val filter = getClassify(typePosition)
        // Same bit test as the domestic list. A card with classify 5 (binary 101) shows on tabs 1
        // and 3 but not on tab 2.
        return mDatas.filter { (it.classify and filter) == filter }.toMutableList()
    }

    // Maps a tab position to the classify bit used for filtering
    private fun getClassify(position: Int): Int {
        // Positions 1 and 2 map to bits 1 and 2. Every other value, including 3 and negative
        // numbers, falls to bit 4. Position 0 never gets here because both callers return early
        // for it.
        return when(position) {
            1 -> {
                1
            }
            2 -> {
                2
            }
            else -> {
                4
            }
        }
    }
}
