/*
 * A ConstraintLayout that fills a share card with a cover image, a blurred copy of that cover as
 * the background, a circle-cropped avatar, a username, a title and a QR code. The two suspend
 * functions wrap Glide callbacks in suspendCancellableCoroutine, so a caller can await each image.
 * They resume on success or failure, and cancel when Glide clears the target. The blur request
 * starts only once the cover bitmap has arrived, so the background is built from that same bitmap.
 * The title and QR setters are synchronous.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.king.zxing.util.CodeUtils
import com.tormeria.commonui.databinding.LayoutVideoShareThumbnailBinding
import com.tormeria.commonui.utils.circleCropBitmap
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoShareThumbnailLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = -1
) : ConstraintLayout(context, attrs, style) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view during
     * construction.
     */
    private val mBinding: LayoutVideoShareThumbnailBinding =
        LayoutVideoShareThumbnailBinding.inflate(LayoutInflater.from(context), this, true)

    suspend fun showCoverAndBackground(coverUrl: String?) {
        // Returns only after both the cover and the blur have loaded or failed. A null URL returns
        // at once and leaves both images unchanged.
        suspendCancellableCoroutine { cont ->
            if (coverUrl == null) {
                cont.resume(Unit)
                return@suspendCancellableCoroutine
            }
            Glide.with(context)
                .asBitmap()
                .load(coverUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // The cover is shown before the blur request starts, so it stays visible
                        // even if the blur fails.
                        mBinding.ivVideoShareThumbnailCover.setImageBitmap(resource)

                        // Blurred copy of the cover used as the background
                        Glide.with(this@VideoShareThumbnailLayout.context)
                            .asBitmap()
                            .load(resource)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    BlurTransformation(20, 3)
                                )
                            ).into(object : CustomTarget<Bitmap>() {
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    // The isActive check stops a second resume, which would throw
                                    // IllegalStateException if the continuation was already
                                    // resumed or cancelled.
                                    if (cont.isActive) {
                                        cont.resume(Unit)
                                    }
                                }

                                override fun onResourceReady(
                                    resource: Bitmap, transition: Transition<in Bitmap>?
                                ) {
                                    // The finally block resumes even if setting the bitmap throws,
                                    // so the awaiting coroutine cannot hang.
                                    try {
                                        mBinding.ivVideoShareThumbnailBlur.setImageBitmap(resource)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } finally {
                                        if (cont.isActive) {
                                            cont.resume(Unit)
                                        }
                                    }

                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    // Cancels the awaiting coroutine with a CancellationException.
                                    // If the continuation has already been resumed, cancel has no
                                    // effect.
                                    cont.cancel()
                                }
                            })
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        cont.cancel()
                    }

                    // A failed load ends the wait normally, so the caller cannot tell failure from
                    // success and the old image remains.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                    }
                })
        }

    }

    /**
     * The username is set at once, with null shown as empty text, and the function then awaits the
     * avatar if there is one.
     */
    suspend fun showUserInfo(
        userName: String?, avatarUrl: String?
    ) {
        suspendCancellableCoroutine { cont ->
            mBinding.tvVideoShareThumbnailUsername.text = userName ?: ""
            if (avatarUrl == null) {
                cont.resume(Unit)
                return@suspendCancellableCoroutine
            }
            Glide.with(context)
                .asBitmap()
                .load(avatarUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        cont.cancel()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                    }

                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // The loaded bitmap is circle-cropped before display. Any exception is
                            // printed and does not reach the caller.
                            mBinding.ivVideoShareThumbnailAvatar.setImageBitmap(resource.circleCropBitmap())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            if (cont.isActive) {
                                cont.resume(Unit)
                            }
                        }

                    }
                })
        }

    }

    fun showVideoTitle(videoTitle: String?) {
        mBinding.tvVideoShareThumbnailDesc.text = videoTitle ?: ""
    }

    fun showQRCode(jumpUrl: String?) {
        // 80dp is converted to pixels for the screen density, for example 240 px at density 3.
        val bitmap = CodeUtils.createQRCode(jumpUrl, SizeUtils.dp2px(80f))
        mBinding.ivVideoShareThumbnailQr.setImageBitmap(bitmap)
    }


}
