/*
 * Replaces the home screen's ad slot with a horizontally scrolling row of game entry cards,
 * ordered by how often each game has been tapped. bind ranks the configured games by click counts
 * stored in SharedPreferences and builds CardViews for the visible ones, plus a "more" card when
 * the pool is larger than the slot count. That card opens a bottom sheet of the remaining games.
 * Every entry tap records a click, posts an analytics event and starts LocalH5Activity with the
 * game's h5Path. The row is tagged with a ranking signature so that a repeat bind with an
 * unchanged order keeps the existing views.
 */
package com.tormeria.howear.view.home.slot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.R
import com.tormeria.howear.game.offline.GameAssetResolver
import com.tormeria.howear.view.webview.LocalH5Activity
import kotlin.jvm.JvmStatic

object HomeGameSlotBinder {
    private const val TAG = "HomeGameSlotBinder"
    private const val PREFS_NAME = "home_game_entry_clicks"
    private const val PREFS_KEY_PREFIX = "click_count_"
    /**
     * With more than this many ranked games, only GAMES_WHEN_MORE are shown and a "more" card
     * takes the last slot. For example, 4 games show 2 cards plus "more", while 3 games show all 3
     * cards with no "more" card.
     */
    private const val HOME_CARD_SLOTS = 3
    private const val CARDS_PER_SCREEN = 2
    private const val GAMES_WHEN_MORE = 2
    private const val MORE_GAME_ID = "more"

    @JvmStatic
    fun bind(activity: Activity?, container: FrameLayout?, adCard: View?): Boolean {
        if (activity == null || container == null) return false
        val games = HomeSlotConfig.gameSlots()
        if (games.isEmpty()) return false
        val rankedGames = rankGames(activity, games)
        val visibleGames = if (rankedGames.size > HOME_CARD_SLOTS) {
            rankedGames.take(GAMES_WHEN_MORE)
        } else {
            rankedGames
        }
        val hasMore = rankedGames.size > visibleGames.size
        // The signature joins the visible ids with the more flag, for example "b,a|more=true". A
        // change in click ranking or in pool size therefore changes the signature and forces a
        // rebuild.
        val tagObj = GameContainerTag(
            rankingSignature = visibleGames.joinToString(",") { it.id } + "|more=$hasMore"
        )
        // Only a child tagged with GameContainerTag counts as the game row, so other children of
        // the container are left in place.
        val gameRow = (0 until container.childCount).map { container.getChildAt(it) }
            .firstOrNull { it.getTag(R.id.home_game_slot_container_tag) is GameContainerTag }
        // The same ranking is already shown, so the existing row is reused
        if ((gameRow?.getTag(R.id.home_game_slot_container_tag) as? GameContainerTag)?.rankingSignature == tagObj.rankingSignature) {
            container.visibility = View.VISIBLE
            adCard?.visibility = View.GONE
            return true
        }
        if (gameRow != null) container.removeView(gameRow)
        val gap = activity.dp(8f)
        val row = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, 0, activity.dp(12f), 0)
        }
        // Before the container is laid out its width is 0, so the screen width minus 24dp is used
        // instead.
        val availableWidth = container.width.takeIf { it > 0 } ?: (activity.resources.displayMetrics.widthPixels - activity.dp(24f))
        // The count includes the "more" card, and it is sent as slotCount in every event from this
        // row.
        val visibleCount = visibleGames.size + if (hasMore) 1 else 0
        // Each card is sized so about two cards fit per screen and a third scrolls into view. For
        // example, at a width of 1000px and density 2, this gives (1000 - 48) / 2 = 476px.
        val cardWidth = (availableWidth - activity.dp(24f)) / CARDS_PER_SCREEN
        visibleGames.forEachIndexed { index, slot ->
            row.addView(
                buildGameCard(activity, slot.id, index, visibleCount),
                LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    if (index > 0) leftMargin = gap
                }
            )
        }
        if (hasMore) {
            row.addView(
                buildMoreCard(activity, visibleGames, rankedGames, visibleCount),
                LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT).apply { leftMargin = gap }
            )
        }
        val scrollView = HorizontalScrollView(activity).apply {
            // The tag sits on the scroll view, which is the direct child of the container, so the
            // lookup in the next bind finds it.
            setTag(R.id.home_game_slot_container_tag, tagObj)
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                activity.dp(68f)
            )
        }
        container.addView(scrollView)
        container.visibility = View.VISIBLE
        adCard?.visibility = View.GONE
        LogUtils.i(TAG, "游戏入口接管广告位，首页=${visibleGames.joinToString { it.id }}，游戏池=${games.size}，更多=$hasMore")
        return true
    }

    /**
     * The cover image is optional: when the asset is missing or its decode throws, the card keeps
     * only its dark background. Exposure is posted every time a card is built, so a rebuilt row or
     * a reopened sheet reports exposure again.
     */
    private fun buildGameCard(activity: Activity, gameId: String, index: Int, visibleCount: Int): View {
        val card = CardView(activity).apply {
            radius = activity.dp(12f).toFloat()
            cardElevation = 0f
            useCompatPadding = false
            setCardBackgroundColor(Color.parseColor("#1C2B2B"))
        }
        val cover = HomeSlotConfig.coverAsset(gameId)
        if (cover != null) {
            val bitmap = runCatching {
                GameAssetResolver.open(activity, cover)?.use { input -> BitmapFactory.decodeStream(input) }
            }.getOrNull()
            if (bitmap != null) {
                card.addView(ImageView(activity).apply {
                    setImageBitmap(bitmap)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                })
            }
        }
        // The left-to-right gradient is layered after the cover, so it darkens the image most
        // behind the left-aligned title.
        card.addView(View(activity).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor("#B3000000"), Color.parseColor("#4D000000"))
            )
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        card.addView(TextView(activity).apply {
            text = HomeSlotConfig.displayName(gameId)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            includeFontPadding = false
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                leftMargin = activity.dp(14f)
            }
        })
        val extend = GameSlotExtend(gameId, index, visibleCount)
        postEvent("exposure", "homePage_gameEntry_exposure", extend)
        // The listener records the click before opening the game, so the new count affects ranking
        // the next time bind runs.
        card.setOnClickListener {
            postEvent("click", "homePage_gameEntry_click", extend)
            recordClick(activity, gameId)
            openGame(activity, gameId)
        }
        return card
    }

    /**
     * The "more" card reports slotIndex equal to the number of featured cards, which is the
     * position right after them. Tapping it lists every ranked game whose id is not featured, in
     * ranked order.
     */
    private fun buildMoreCard(activity: Activity, featuredGames: List<HomeSlotConfig.Slot>, allGames: List<HomeSlotConfig.Slot>, visibleCount: Int): View {
        val card = CardView(activity).apply {
            radius = activity.dp(12f).toFloat()
            cardElevation = 0f
            useCompatPadding = false
            setCardBackgroundColor(Color.parseColor("#FF8A34"))
        }
        card.addView(TextView(activity).apply {
            text = activity.getString(R.string.home_game_more)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            includeFontPadding = false
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        val extend = GameSlotExtend(MORE_GAME_ID, featuredGames.size, visibleCount)
        postEvent("exposure", "homePage_gameEntry_exposure", extend)
        card.setOnClickListener {
            postEvent("click", "homePage_gameEntry_click", extend)
            showMoreGames(activity, allGames.filterNot { game -> featuredGames.any { it.id == game.id } })
        }
        return card
    }

    private fun showMoreGames(activity: Activity, games: List<HomeSlotConfig.Slot>) {
        // Nothing is shown when there are no remaining games or the activity is finishing, so no
        // sheet is attached to a window that is going away.
        if (games.isEmpty() || activity.isFinishing) return
        val dialog = BottomSheetDialog(activity)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(activity.dp(20f), activity.dp(18f), activity.dp(20f), activity.dp(24f))
            setBackgroundColor(Color.WHITE)
        }
        content.addView(TextView(activity).apply {
            text = activity.getString(R.string.home_game_more_title)
            setTextColor(Color.parseColor("#1C2B2B"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTypeface(typeface, android.graphics.Typeface.BOLD)
            includeFontPadding = false
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = activity.dp(16f)
        })
        // Games are laid out two per row, and the flat index is rowIndex * 2 + index. For example,
        // 5 games form rows of 2, 2 and 1 with indices 0 to 4.
        games.chunked(CARDS_PER_SCREEN).forEachIndexed { rowIndex, rowGames ->
            content.addView(LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                rowGames.forEachIndexed { index, game ->
                    addView(
                        buildGameCard(activity, game.id, rowIndex * CARDS_PER_SCREEN + index, games.size).apply {
                            // This replaces the listener set in buildGameCard, adding
                            // dialog.dismiss() before the game opens. Each tap still posts exactly
                            // one click event.
                            setOnClickListener {
                                postEvent("click", "homePage_gameEntry_click", GameSlotExtend(game.id, rowIndex * CARDS_PER_SCREEN + index, games.size))
                                recordClick(activity, game.id)
                                dialog.dismiss()
                                openGame(activity, game.id)
                            }
                        },
                        LinearLayout.LayoutParams(0, activity.dp(68f), 1f).apply {
                            if (index > 0) leftMargin = activity.dp(8f)
                        }
                    )
                }
                // An empty weighted spacer fills a single-game last row so that card keeps half
                // the width instead of stretching across the row.
                if (rowGames.size == 1) {
                    addView(View(activity), LinearLayout.LayoutParams(0, activity.dp(68f), 1f).apply { leftMargin = activity.dp(8f) })
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                if (rowIndex > 0) topMargin = activity.dp(8f)
            })
        }
        dialog.setContentView(content)
        dialog.show()
    }

    /**
     * Sorts by stored click count, highest first, and breaks ties by the original config order
     * through the index. For example, counts a=0, b=3, c=3 give b, c, a. Games that were never
     * clicked default to 0.
     */
    private fun rankGames(context: Context, games: List<HomeSlotConfig.Slot>): List<HomeSlotConfig.Slot> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return games.withIndex()
            .sortedWith(
                compareByDescending<IndexedValue<HomeSlotConfig.Slot>> { prefs.getLong(PREFS_KEY_PREFIX + it.value.id, 0L) }
                    .thenBy { it.index }
            )
            .map { it.value }
    }

    private fun recordClick(context: Context, gameId: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val key = PREFS_KEY_PREFIX + gameId
        val count = prefs.getLong(key, 0L)
        // The count stops at Long.MAX_VALUE instead of wrapping to a negative value, which would
        // drop the game to the bottom of the ranking. apply() writes in the background.
        prefs.edit().putLong(key, if (count == Long.MAX_VALUE) count else count + 1L).apply()
    }

    private fun openGame(activity: Activity, gameId: String) {
        // A failure to start the activity is logged and swallowed, so a tap never crashes the home
        // screen.
        runCatching {
            activity.startActivity(Intent(activity, LocalH5Activity::class.java).apply {
                putExtra("h5Path", HomeSlotConfig.h5Path(gameId))
            })
        }.onFailure {
            LogUtils.e(TAG, "打开游戏失败 $gameId: ${it.message}")
        }
    }

    /**
     * Analytics failures are ignored. The extend is serialized by property name, for example
     * {"gameId":"more","slotIndex":2,"slotCount":3}.
     */
    private fun postEvent(actionType: String, actionName: String, extend: GameSlotExtend) {
        runCatching {
            BuryPointManager.postEvent(
                actionType,
                actionName,
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(extend)
            )
        }
    }

    /**
     * Rounds to the nearest pixel; for example, 14dp at density 2.625 gives 36.75 + 0.5, which
     * becomes 37.
     */
    private fun Activity.dp(value: Float): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Being a data class gives value equality, although bind only compares rankingSignature.
     */
    private data class GameContainerTag(val rankingSignature: String)

    private data class GameSlotExtend(
        val gameId: String,
        val slotIndex: Int,
        val slotCount: Int
    )
}
