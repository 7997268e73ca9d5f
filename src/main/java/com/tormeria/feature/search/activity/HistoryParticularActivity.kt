/*
 * Displays a fixed list in a RecyclerView. initViews appends six HistoryParticularBean records to
 * records, as three identical pairs: the first entry of each pair fills only the first text
 * argument and has last value 0, and the second fills the second and third text arguments and has
 * last value 1. The list is passed to a lazily created HistoryParticularAdapter, which is attached
 * with a vertical LinearLayoutManager, and the back view closes the screen.
 */
package com.tormeria.feature.search.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.search.WKAiSearchViewModel
import com.tormeria.feature.search.adapter.HistoryParticularAdapter
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.ActivityHistoryParticularBinding

class HistoryParticularActivity : BaseActivity<WKAiSearchViewModel, ActivityHistoryParticularBinding>() {
    /**
     * Created on first access in initViews and kept for the activity's lifetime, so the adapter
     * that receives the data is the same instance that is set on the RecyclerView.
     */
    private val adapter by lazy { HistoryParticularAdapter() }


    /**
     * Starts empty, and each initViews call appends six more entries in the order shown.
     */
    var records: MutableList<AiSearchBean.HistoryParticularBean> = mutableListOf()
    override fun initViews() {
        super.initViews()
        records.add(
            AiSearchBean.HistoryParticularBean(
                "写一份关于艺术品欣赏的分析报告", "", "", 0
            )
        )
        records.add(
            AiSearchBean.HistoryParticularBean(
                "",
                "艺术品的选择及其背景",
                "选择的艺术品是梵高的《星夜》。这幅作品创作于1889年，是梵高在法国圣雷米疗养院期间创作的。梵高是荷兰后印象派画家，以其独特的画风和强烈的情感表达著称。他的作品常常描绘自然景象，尤其是夜晚的景象，通过大胆的色彩和笔触来表达内心的情感。梵高在创作《星夜》时，正处于精神崩溃的边缘，他在疗养期间通过绘画来缓解痛苦。这幅画作展现了梵高对自然景象的独特感知，尤其是夜晚的星空和村庄。画中的色彩斑斓，蓝色和黄色的对比强烈，表现出梵高内心的挣扎和情感的释放。",
                1
            )
        )

        records.add(
            AiSearchBean.HistoryParticularBean(
                "写一份关于艺术品欣赏的分析报告", "", "", 0
            )
        )
        records.add(
            AiSearchBean.HistoryParticularBean(
                "",
                "艺术品的选择及其背景",
                "选择的艺术品是梵高的《星夜》。这幅作品创作于1889年，是梵高在法国圣雷米疗养院期间创作的。梵高是荷兰后印象派画家，以其独特的画风和强烈的情感表达著称。他的作品常常描绘自然景象，尤其是夜晚的景象，通过大胆的色彩和笔触来表达内心的情感。梵高在创作《星夜》时，正处于精神崩溃的边缘，他在疗养期间通过绘画来缓解痛苦。这幅画作展现了梵高对自然景象的独特感知，尤其是夜晚的星空和村庄。画中的色彩斑斓，蓝色和黄色的对比强烈，表现出梵高内心的挣扎和情感的释放。",
                1
            )
        )

        records.add(
            AiSearchBean.HistoryParticularBean(
                "写一份关于艺术品欣赏的分析报告", "", "", 0
            )
        )
        records.add(
            AiSearchBean.HistoryParticularBean(
                "",
                "艺术品的选择及其背景",
                "选择的艺术品是梵高的《星夜》。这幅作品创作于1889年，是梵高在法国圣雷米疗养院期间创作的。梵高是荷兰后印象派画家，以其独特的画风和强烈的情感表达著称。他的作品常常描绘自然景象，尤其是夜晚的景象，通过大胆的色彩和笔触来表达内心的情感。梵高在创作《星夜》时，正处于精神崩溃的边缘，他在疗养期间通过绘画来缓解痛苦。这幅画作展现了梵高对自然景象的独特感知，尤其是夜晚的星空和村庄。画中的色彩斑斓，蓝色和黄色的对比强烈，表现出梵高内心的挣扎和情感的释放。",
                1
            )
        )
        // Receives the list only after all six additions, so items appear in insertion order.
        adapter.addData(records)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.tvHistoryParticularSearchBack.setOnClickListener {
            finish()
        }
    }
}
