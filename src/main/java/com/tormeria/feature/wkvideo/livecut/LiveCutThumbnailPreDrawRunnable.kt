/*
 * Renders the share thumbnail layout into an ARGB_8888 bitmap, stores it on the fragment, and only
 * then shows the share dialog, so the dialog finds the bitmap already set.
 */
package com.tormeria.feature.wkvideo.livecut

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding

private class LiveCutThumbnailPreDrawRunnable(
    private val view: View,
    private val fragment: LiveCutVideoFragment
) : Runnable {

    override fun run() {
        // Throws ClassCastException if mBinding is not this binding type; drawToBitmap also throws
        // if the layout has not been laid out yet.
        val bind = fragment.mBinding as FragmentLivecutVideoBinding
        fragment.thumbnailBitmap =
            bind.layoutVideoShareThumbnail.drawToBitmap(
                Bitmap.Config.ARGB_8888
            )
        fragment.videoThumbnailShareDialog.show()
    }

}
