package com.tormeria.feature.wkvideo.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding

private class ThumbnailDrawRunnable(
    private val view: View,
    private val fragment: NewVideoPlayFragment
) : Runnable {
    /**
     * drawToBitmap throws if the view has not been laid out yet, so run this only after layout.
     */
    override fun run() {
        val b: NewFragmentVideoPlayBinding = fragment.mBinding
        // Render the share thumbnail layout into a bitmap, then show the share dialog
        fragment.thumbnailBitmap = b.layoutVideoShareThumbnail.drawToBitmap(Bitmap.Config.ARGB_8888)
        fragment.videoThumbnailShareDialog.show()
    }
}
