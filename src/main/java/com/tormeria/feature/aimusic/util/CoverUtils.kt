package com.tormeria.feature.aimusic.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tormeria.feature.aimusic.R
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Covers of songs, styles and playlists: a colour placeholder chosen by id (the same id always
 * gets the same colour), the first letter of a name over it, and the cover picture loaded above.
 */
object CoverUtils {

    private val PLACEHOLDERS = intArrayOf(
        R.color.aim_cover_1, R.color.aim_cover_2, R.color.aim_cover_3,
        R.color.aim_cover_4, R.color.aim_cover_5, R.color.aim_cover_6,
    )

    /** The placeholder background for [id]. */
    fun gradientFor(id: String?): Int = PLACEHOLDERS[Math.floorMod(id.orEmpty().hashCode(), PLACEHOLDERS.size)]

    /** The placeholder of a scene playlist's home card. */
    fun scenePlaceholder(playlistId: String?): Int = gradientFor(playlistId)

    /** The first letter of [name], upper-cased; empty for a blank name. */
    fun initial(name: String?): String {
        val trimmed = name?.trim().orEmpty()
        if (trimmed.isEmpty()) return ""
        return String(Character.toChars(trimmed.codePointAt(0))).uppercase()
    }

    /** Loads [path] into [view]; a blank path clears it, so the placeholder behind shows. */
    fun loadCover(view: ImageView, path: String?) {
        view.setTag(R.id.aim_cover_path, path)
        if (path.isNullOrBlank()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
            return
        }
        Glide.with(view).load(path).transition(DrawableTransitionOptions.withCrossFade()).into(view)
    }

    /** Loads [path], or [fallback] when [path] is blank. */
    fun loadCoverWithFallback(view: ImageView, path: String?, fallback: String?) {
        loadCover(view, path?.takeIf { it.isNotBlank() } ?: fallback)
    }

    /** Loads [path] unless it is blank or already shown, so a refresh does not flash the view. */
    fun loadCoverOrKeep(view: ImageView, path: String?) {
        if (path.isNullOrBlank() || path == view.getTag(R.id.aim_cover_path)) return
        loadCover(view, path)
    }

    /** Loads [path] blurred, as a page background; [strong] blurs it more. */
    fun loadBlurredCover(view: ImageView, path: String?, strong: Boolean) {
        view.setTag(R.id.aim_cover_path, path)
        if (path.isNullOrBlank()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
            return
        }
        val radius = if (strong) 25 else 12
        Glide.with(view).load(path)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, 3)))
            .into(view)
    }
}
