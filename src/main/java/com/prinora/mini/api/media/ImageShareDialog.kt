/*
 * Shows an image in a bottom dialog with share, save and cancel buttons. init must run before
 * show, because it sets the content view, loads the image and wires the buttons. Share and save
 * each call their listener and then dismiss.
 */
package com.prinora.mini.api.media

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.Glide
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.databinding.MiniShareImageBinding
import com.prinora.mini.utils.H5Color
import com.prinora.mini.widget.BottomDialog

class ImageShareDialog(
    private val imagePath: String,
    val activity: Activity,
) : BottomDialog(activity) {

    private var app: MiniApp? = null
    /**
     * Inflated at construction, but it becomes the dialog's content only in init.
     */
    private val binding: MiniShareImageBinding = MiniShareImageBinding.inflate(activity.layoutInflater)

    /**
     * Both listeners default to no-ops, so a button still dismisses the dialog when no action is
     * assigned.
     */
    var shareImageListener: () -> Unit = {}
    var saveImageListener: () -> Unit = {}

    fun init(app: MiniApp?) {
        this.app = app
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // Tints the share icon black, keeping only the icon's shape.
        binding.shareIcon.colorFilter = PorterDuffColorFilter(H5Color.parseColor("#000"), PorterDuff.Mode.SRC_IN)
        Glide.with(context)
            .load(imagePath)
            .into(binding.image)
        binding.shareButton.setOnClickListener {
            shareImageListener()
            dismiss()
        }
        binding.saveToAblum.setOnClickListener {
            saveImageListener()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

}
