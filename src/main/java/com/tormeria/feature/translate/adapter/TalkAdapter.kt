/*
 * Shows a conversation as rows of original text and translation. Two row layouts are registered
 * under view types 0 and 1, and both are filled by the same refresh routine. Each row is in one of
 * three states: loading while the translation is empty, error, or finished. A finished row has an
 * optional play button whose icon animates while the item is marked as playing. Play-button taps
 * go through the base adapter's child-click mechanism, registered in init.
 */
package com.tormeria.feature.translate.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.translate.R
import com.tormeria.feature.translate.databinding.ItemTalkTranslateLeftBinding
import com.tormeria.feature.translate.databinding.ItemTalkTranslateRightBinding
import com.tormeria.feature.translate.entity.TalkEntity

class TalkAdapter : BaseMultiAdapter<TalkEntity>() {

    init {
        // 对于不同(viewType) 添加使用的viewbinding
        // 第一个参数 某个布局的标志
        // 第二个参数 某个 viewbinding 的创建
        addViewBinding(0, ItemTalkTranslateLeftBinding::inflate)
        addViewBinding(1, ItemTalkTranslateRightBinding::inflate)
        addChildClickViewIds(R.id.iv_talk_play)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: TalkEntity) {
        val binding = holder.binding
        // Both bindings expose identically named views, so each branch only hands its own views to
        // refreshView. A binding of any other type is left unbound.
        when (binding) {
            is ItemTalkTranslateLeftBinding -> {
                refreshView(
                    item,
                    binding.tvBefore,
                    binding.tvAfter,
                    binding.ivTalkPlay,
                    binding.ivLoading,
                    binding.llError
                )
            }
            is ItemTalkTranslateRightBinding -> {
                refreshView(
                    item,
                    binding.tvBefore,
                    binding.tvAfter,
                    binding.ivTalkPlay,
                    binding.ivLoading,
                    binding.llError
                )
            }
        }
    }

    private fun refreshView(
        item: TalkEntity,
        tvBefore: TextView,
        tvAfter: TextView,
        ivPaly: ImageView,
        loadView: LottieAnimationView,
        llError: View,
    ) {
        // Holders are recycled, so every path through this method sets the visibility of each view
        // it can hide. The error row therefore starts hidden here.
        llError.visibility = GONE

        tvBefore.text = item.beforeStr
        // An empty or null translation means the result is still pending. The loading animation
        // runs while the translation text and play button stay hidden.
        if (TextUtils.isEmpty(item.afterStr)) {
            tvAfter.visibility = GONE
            ivPaly.visibility = GONE
            loadView.visibility = VISIBLE
            loadView.playAnimation()
        } else {
            loadView.visibility = GONE
            // Cancelling stops an animation left running when this recycled holder previously
            // showed a loading row.
            loadView.cancelAnimation()
            // A translation equal to the string "-1" shows only the error row. The method returns
            // early, so the translation text and play button stay hidden.
            if (item.afterStr == "-1") {
                llError.visibility = VISIBLE
                tvAfter.visibility = GONE
                ivPaly.visibility = GONE
                return
            }

            // The play button appears only when the TTS service reports support for the item's
            // target language code.
            if (!ServiceManager.getTtsService().isSupportTTS(item.afterCode)) {
                ivPaly.visibility = GONE
            } else {
                ivPaly.visibility = VISIBLE
            }
            // A fresh drawable is set and then started, so the frame animation restarts on each
            // bind while playing. The idle branch swaps back to the static icon.
            if (item.isPlaying) {
                ivPaly.setImageResource(com.tormeria.commonui.R.drawable.anim_talk_play)
                val drawable = ivPaly.drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            } else {
                ivPaly.clearAnimation()
                ivPaly.setImageResource(com.tormeria.commonui.R.drawable.ic_talk_translate_paly)
            }
            tvAfter.visibility = VISIBLE
            tvAfter.text = item.afterStr
        }

    }
}
