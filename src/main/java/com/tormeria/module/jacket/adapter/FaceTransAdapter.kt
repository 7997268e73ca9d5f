/*
 * Renders face-to-face translation entries, mapping view type 0 to the left layout and 1 to the
 * right layout. A full bind goes through refreshView, which chooses a loading, error or translated
 * state. A "play" payload goes through refreshPlay, which updates only the play icon, so toggling
 * playback does not rebind text or restart the loading animation.
 */
package com.tormeria.module.jacket.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.bean.FaceTransEntity
import com.tormeria.module.jacket.databinding.AdapterFaceTransLeftItemBinding
import com.tormeria.module.jacket.databinding.AdapterFaceTransRightItemBinding

class FaceTransAdapter : BaseMultiAdapter<FaceTransEntity>() {
    init {
        addViewBinding(0, AdapterFaceTransLeftItemBinding::inflate)
        addViewBinding(1, AdapterFaceTransRightItemBinding::inflate)
        // Taps on the play icon go to the adapter's child-click listener instead of the row's
        // click.
        addChildClickViewIds(R.id.iv_talk_play)
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: FaceTransEntity
    ) {
        // Both layouts expose the same child views, so one helper serves both; any other binding
        // is left untouched.
        when(val binding = holder.binding) {
            is AdapterFaceTransLeftItemBinding -> {
                refreshView(item, binding.tvBefore, binding.tvAfter, binding.ivTalkPlay,binding.ivLoading,binding.llError)
            }
            is AdapterFaceTransRightItemBinding -> {
                refreshView(item, binding.tvBefore, binding.tvAfter, binding.ivTalkPlay,binding.ivLoading,binding.llError)
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: FaceTransEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only the first payload is read, and any payload other than "play" changes nothing here.
        if(payloads.isEmpty()) return
        val payload = payloads[0]
        when (val binding = holder.binding) {
            is AdapterFaceTransLeftItemBinding -> {
                if(payload=="play"){
                    refreshPlay(item,binding.ivTalkPlay)
                }
            }
            is AdapterFaceTransRightItemBinding -> {
                if(payload=="play"){
                    refreshPlay(item,binding.ivTalkPlay)
                }
            }
        }
    }

    private fun refreshView(
        item: FaceTransEntity,
        tvBefore: TextView,
        tvAfter: TextView,
        ivTalkPlay: ImageView,
        ivLoading: LottieAnimationView,
        rlError: View
    ) {
        // Hidden first so a recycled holder that showed an error does not keep it.
        rlError.visibility = View.GONE
        tvBefore.text = item.beforeStr
        // TextUtils.isEmpty treats null and "" alike. For example, an afterStr of "" shows
        // loading, "-1" shows the error view, and "Hello" shows the text with the play icon.
        if (TextUtils.isEmpty(item.afterStr)) {
            tvAfter.visibility = View.GONE
            ivTalkPlay.visibility = View.GONE
            ivLoading.visibility = View.VISIBLE
            ivLoading.playAnimation()
        } else {
            ivLoading.visibility = View.GONE
            // Stops a Lottie animation left running by an earlier bind of this recycled view.
            ivLoading.cancelAnimation()
            if("-1"==item.afterStr){
                rlError.visibility = View.VISIBLE
                tvAfter.visibility = View.GONE
                ivTalkPlay.visibility = View.GONE
            }else{
                ivTalkPlay.visibility = View.VISIBLE
                if (item.isPlaying) {
                    ivTalkPlay.setImageResource(com.tormeria.commonui.R.drawable.anim_talk_play)
                    val drawable = ivTalkPlay.drawable
                    // The animation starts only if the resource inflates to an AnimationDrawable;
                    // otherwise the image is just shown.
                    if (drawable is AnimationDrawable) {
                        drawable.start()
                    }
                } else {
                    ivTalkPlay.clearAnimation()
                    // Replacing the drawable with the static icon takes the animated frames off
                    // the view.
                    ivTalkPlay.setImageResource(com.tormeria.commonui.R.drawable.ic_talk_translate_paly)
                }
                tvAfter.visibility = View.VISIBLE
                tvAfter.text = item.afterStr
            }
        }
    }


    /**
     * Repeats the playing branch of refreshView, so a "play" payload leaves the icon in the same
     * state a full bind would.
     */
    private fun refreshPlay(item: FaceTransEntity, ivPlay: ImageView){
        if (item.isPlaying) {
            ivPlay.setImageResource(com.tormeria.commonui.R.drawable.anim_talk_play)
            val drawable = ivPlay.drawable
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        } else {
            ivPlay.clearAnimation()
            ivPlay.setImageResource(com.tormeria.commonui.R.drawable.ic_talk_translate_paly)
        }
    }
}
