/*
 * A member free-gift card that shows three preset face previews with names, plus a close button
 * and a call-to-action. bindFaces runs once from init and pairs each fixed name resource and
 * animated GIF address with one included item binding. Clicks on the close and call-to-action
 * views go to the two callback properties, which do nothing until assigned.
 */
package com.tormeria.feature.device.dial.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.tormeria.commonui.R
import com.tormeria.feature.device.databinding.ItemMemberFreeFaceBinding
import com.tormeria.feature.device.databinding.ViewMemberFreeGiftBinding

class MemberFreeGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMemberFreeGiftBinding.inflate(LayoutInflater.from(context), this, true)

    var onCloseClick: (() -> Unit)? = null
    var onCtaClick: (() -> Unit)? = null

    init {
        bindFaces()
        binding.ivMemberFreeClose.setOnClickListener { onCloseClick?.invoke() }
        binding.tvMemberFreeCta.setOnClickListener { onCtaClick?.invoke() }
    }

    private fun bindFaces() {
        val faces = listOf(
            FaceItem(
                R.string.dial_member_free_face_1,
                "https://cdn.facegallery.example/faces/78c391b2-ee3e-4aa2-933e-5adc46b6971e.gif",
                binding.face1
            ),
            FaceItem(
                R.string.dial_member_free_face_2,
                "https://cdn.facegallery.example/faces/47f1aa4e-1656-46c5-8436-513b799ee839.gif",
                binding.face2
            ),
            FaceItem(
                R.string.dial_member_free_face_3,
                "https://cdn.facegallery.example/faces/fa18f622-d419-4cf0-9f2c-8ed05ab1f0a5.gif",
                binding.face3
            )
        )
        faces.forEach { item ->
            item.binding.tvFaceName.setText(item.nameRes)
            // Each GIF load is posted through View.post instead of running directly inside init,
            // so Glide is asked to load only after construction has finished and the runnable is
            // taken from the view's queue.
            post {
                Glide.with(this)
                    .asGif()
                    .load(item.imageUrl)
                    .into(item.binding.ivFace)
            }
        }
    }

    /**
     * Groups a name resource, a GIF address and the included item layout that both fill.
     */
    private data class FaceItem(
        val nameRes: Int,
        val imageUrl: String,
        val binding: ItemMemberFreeFaceBinding
    )
}
