/*
 * Shows the given playlists in a dialog pinned to the bottom of the screen and passes the tapped
 * one back to the caller before closing. onCreate sets up the window, limits the list height and
 * binds an adapter whose click handler logs the click, calls onSelect, then dismisses. show and
 * dismiss are overridden to log entering and leaving. dismiss logs an exit only while the dialog
 * is showing, so calling it twice does not log twice.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimSheetMyPlaylistsBinding
import com.tormeria.feature.aimusic.model.UserPlaylist
import com.tormeria.feature.aimusic.track.AiMusicTracker

/**
 * 「我的歌单」底部弹窗：列出用户歌单，点击某项回调 [onSelect] 后关闭。
 */
class MyPlaylistsSheet(
    context: Context,
    private val playlists: List<UserPlaylist>,
    private val onSelect: (UserPlaylist) -> Unit
) : Dialog(context) {

    private lateinit var playlistsBinding: AimSheetMyPlaylistsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because the framework throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        playlistsBinding = AimSheetMyPlaylistsBinding.inflate(layoutInflater)
        setContentView(playlistsBinding.root)
        setCanceledOnTouchOutside(true)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.BOTTOM)
            // The default window background is made transparent so the inflated layout's own
            // background sets the sheet's visible shape.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0.55f)
            setWindowAnimations(R.style.AimSheetSlideAnim)
        }

        // Cap list height at ~55% of screen height; each row is estimated at 68dp.
        val maxListHeight = (context.resources.displayMetrics.heightPixels * 0.55f).toInt()
        val rowHeight = (68 * context.resources.displayMetrics.density).toInt()
        val maxHeight = maxListHeight
        val estimated = playlists.size * rowHeight
        // At density 3 a row is 204px, and on a 2400px-tall screen the cap is 1320px. Seven rows
        // (1428px) pass the cap and get a fixed height, while six rows (1224px) keep the layout's
        // own height.
        if (estimated > maxHeight) {
            playlistsBinding.rvPlaylists.updateLayoutParams { height = maxHeight }
        }

        playlistsBinding.rvPlaylists.layoutManager = LinearLayoutManager(context)
        playlistsBinding.rvPlaylists.adapter = MyPlaylistAdapter(playlists) { item, position ->
            AiMusicTracker.myListClick(item.title, position + 1)
            onSelect(item)
            // Dismissing after onSelect lets the caller's callback run first.
            dismiss()
        }
    }

    override fun show() {
        super.show()
        AiMusicTracker.myListEnter()
    }

    override fun dismiss() {
        if (isShowing) {
            AiMusicTracker.myListExit()
        }
        super.dismiss()
    }
}
