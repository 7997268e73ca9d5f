/*
 * Shows a local PDF file as a vertical stack of page images. The static start puts the file's
 * absolute path and an optional title into the intent, and initViews reads them back, sets up the
 * title bar and hands the file to renderPdf. renderPdf renders every page into a bitmap scaled to
 * the screen width and adds each one as an ImageView to the pages container. A missing file or any
 * exception during rendering shows a failure toast and closes the screen.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityDiabetesPdfPreviewBinding
import java.io.File

class DiabetesPdfPreviewActivity : BaseActivity<NoViewModel, ActivityDiabetesPdfPreviewBinding>() {

    override fun initViews() {
        super.initViews()
        // A missing extra gives an empty path, which then goes through the same exists check in
        // renderPdf as any other path.
        val path = intent.getStringExtra(EXTRA_FILE_PATH).orEmpty()
        // Falls back to the string resource when no title extra is present; start only adds the
        // extra for a non-blank title.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.diabetes_view_file)
        mBinding.titleBar.setTitle(title)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() { finish() }
            override fun onClickMenu() {}
        })
        renderPdf(File(path))
    }

    private fun renderPdf(file: File) {
        // Checking first turns a missing file into a toast and finish instead of an exception from
        // open.
        if (!file.exists()) {
            ToastUtils.showToast(getString(R.string.diabetes_view_file_failed))
            finish()
            return
        }
        val container = mBinding.pdfPagesContainer
        try {
            // The use blocks close the descriptor and renderer even when rendering throws; each
            // page is also closed before the next is opened.
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
                android.graphics.pdf.PdfRenderer(pfd).use { renderer ->
                    val pageWidth = resources.displayMetrics.widthPixels - dp(24)
                    // Target width is the screen width less a 24dp margin, e.g. 1080px at density
                    // 3 gives 1080 - 72 = 1008px.
                    for (i in 0 until renderer.pageCount) {
                        renderer.openPage(i).use { page ->
                            val scale = pageWidth.toFloat() / page.width
                            // Height uses the same scale as width to keep the aspect ratio: a
                            // 612x792 page at 1008px wide has scale ≈1.647, so the bitmap is
                            // 1008x1304.
                            val bitmap = Bitmap.createBitmap(
                                pageWidth,
                                (page.height * scale).toInt(),
                                Bitmap.Config.ARGB_8888
                            )
                            // Null clip and transform render the whole page stretched to fill the
                            // bitmap.
                            page.render(bitmap, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            val iv = ImageView(this).apply {
                                setImageBitmap(bitmap)
                                adjustViewBounds = true
                                scaleType = ImageView.ScaleType.FIT_CENTER
                                // Full width with wrapped height, plus a 12dp gap below each page.
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply { bottomMargin = dp(12) }
                            }
                            container.addView(iv)
                        }
                    }
                }
            }
        } catch (_: Exception) {
            // Pages already added stay in the container, but the activity finishes anyway.
            ToastUtils.showToast(getString(R.string.diabetes_view_file_failed))
            finish()
        }
    }

    /**
     * Converts dp to pixels, truncating toward zero.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    companion object {
        private const val EXTRA_FILE_PATH = "file_path"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, file: File, title: String? = null) {
            val intent = Intent(context, DiabetesPdfPreviewActivity::class.java).apply {
                putExtra(EXTRA_FILE_PATH, file.absolutePath)
                if (!title.isNullOrBlank()) putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }
}
