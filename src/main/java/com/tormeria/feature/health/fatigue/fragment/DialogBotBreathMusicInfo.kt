/*
 * Bottom sheet that shows a music item's name and its description. For each descInfo entry it
 * inflates a title row followed by one row per content string, appending them in order to
 * llContent. The button simply dismisses the sheet.
 */
package com.tormeria.feature.health.fatigue.fragment

import android.os.Bundle
import com.tormeria.common.base.BaseBottomSheetDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.feature.health.databinding.DialogBotBreathMusicInfoBinding
import com.tormeria.feature.health.databinding.ItemBreathDescInfoBinding
import com.tormeria.feature.health.databinding.ItemBreathDescTitleBinding

class DialogBotBreathMusicInfo(
    private val bean: BasicResponse.MusicInfo
) : BaseBottomSheetDialogFragment<NoViewModel, DialogBotBreathMusicInfoBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnKnow.setOnClickListener { dismiss() }

        mBinding.tvName.text = bean.name

        // A null descInfo leaves the content area empty.
        bean.descInfo?.forEach { info ->
            ItemBreathDescTitleBinding.inflate(layoutInflater).apply {
                // The title binding's root is itself the text view.
                root.text = info.title
                mBinding.llContent.addView(root)
            }
            info.content.forEach {
                ItemBreathDescInfoBinding.inflate(layoutInflater).apply {
                    tvDesc.text = it
                    mBinding.llContent.addView(root)
                }
            }
        }

    }


}
