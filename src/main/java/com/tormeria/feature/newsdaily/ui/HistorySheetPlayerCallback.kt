/*
 * Refreshes the history sheet's list whenever the playing state or the current episode changes,
 * but only while the bottom-sheet dialog is showing; changes to the session's last played episode
 * are ignored.
 */
package com.tormeria.feature.newsdaily.ui

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.player.NewsDailyPlayer
import kotlin.jvm.internal.Ref

class HistorySheetPlayerCallback internal constructor(
    private val dialog: BottomSheetDialog,
    private val adapterRef: Ref.ObjectRef<HistoryAdapter>,
) : NewsDailyPlayer.Callback {
    override fun onPlayStateChanged(isPlaying: Boolean) {
        // The adapter is read through a shared reference that is set elsewhere, so if the dialog
        // is showing while the reference is still unset, this throws
        // UninitializedPropertyAccessException.
        if (dialog.isShowing) {
            (adapterRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property adapter has not been initialized"))
                .notifyDataSetChanged()
        }
    }

    override fun onEpisodeChanged(episode: NewsEpisode) {
        if (dialog.isShowing) {
            (adapterRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property adapter has not been initialized"))
                .notifyDataSetChanged()
        }
    }

    override fun onSessionLastPlayedChanged(episode: NewsEpisode) = Unit
}
