/*
 * Shows short custom toasts built from the toast_video_custom layout, placed at the top of the
 * screen 60dp down and sized to the window width minus 24dp. The three companion methods repeat
 * the same setup and differ only in what they put in the layout. show takes the icon and text
 * color from the caller, and showNormal sets only the text, leaving icon and color as the layout
 * defines them. showAlert uses a fixed upload-failed icon and the color_fd6161 color.
 */
package com.tormeria.commonui.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.tormeria.commonui.R

class VideoToastUtils {

    companion object{
        fun show(context: Context,@DrawableRes iconResId:Int,@ColorInt textColor:Int,message:String) {
            var view = LayoutInflater.from(context).inflate(R.layout.toast_video_custom, null)
            val toast = Toast(context)

            toast.setGravity(Gravity.TOP, 0, UIHelper.dp2px(60f))
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setView(view)

            val toastRoot = view.findViewById<RelativeLayout>(R.id.rl_root)
            // The width comes from the window width from UIHelper minus 24dp, and layoutParams is
            // reassigned so the root picks up the new width.
            toastRoot.layoutParams = toastRoot.layoutParams.apply {
                width = UIHelper.getWindowWidth(context) - UIHelper.dp2px(24f)
            }
            val iconView = view.findViewById<AppCompatImageView>(R.id.ic_icon)
            val contentView = view.findViewById<TextView>(R.id.tv_content)
            // The icon is set as a background, so the drawable is stretched to the image view's
            // bounds rather than scaled as image content.
            iconView.setBackgroundResource(iconResId)
            contentView.text = message

            contentView.setTextColor(textColor)

            toast.show()
        }

        fun showNormal(context:Context,message:String){
            var view = LayoutInflater.from(context).inflate(R.layout.toast_video_custom, null)
            val toast = Toast(context)

            toast.setGravity(Gravity.TOP, 0, UIHelper.dp2px(60f))
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setView(view)

            val toastRoot = view.findViewById<RelativeLayout>(R.id.rl_root)
            toastRoot.layoutParams = toastRoot.layoutParams.apply {
                width = UIHelper.getWindowWidth(context) - UIHelper.dp2px(24f)
            }

            val contentView = view.findViewById<TextView>(R.id.tv_content)
            contentView.text = message

            toast.show()
        }

        fun showAlert(context:Context,message:String){
            var view = LayoutInflater.from(context).inflate(R.layout.toast_video_custom, null)
            val toast = Toast(context)

            toast.setGravity(Gravity.TOP, 0, UIHelper.dp2px(60f))
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setView(view)

            val toastRoot = view.findViewById<RelativeLayout>(R.id.rl_root)
            toastRoot.layoutParams = toastRoot.layoutParams.apply {
                width = UIHelper.getWindowWidth(context) - UIHelper.dp2px(24f)
            }
            val iconView = view.findViewById<AppCompatImageView>(R.id.ic_icon)
            val contentView = view.findViewById<TextView>(R.id.tv_content)
            iconView.setBackgroundResource(R.drawable.ic_video_upload_failed)
            contentView.text = message

            // 设置颜色
            contentView.setTextColor(context.getColor(R.color.color_fd6161))

            toast.show()
        }
    }
}
