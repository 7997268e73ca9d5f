/*
 * Decides what the home page's main content area shows by reading two remote A/B JSON configs: a
 * per-platform switch and a list of slots. resolve checks the switch first, then keeps game
 * entries that have an id and ad entries. If anything fails or no valid slot remains, it falls
 * back to a single ad slot. isGameTakeover and gameSlots each call resolve again, so every call
 * reads the config afresh. The name, cover and entry lookups are passed to GameCatalog.
 */
package com.tormeria.howear.view.home.slot

import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.game.GameCatalog

/**
 * 首页主内容区「槽位（slot）」配置。
 *
 * 远程 JSON 形如：
 *
 *  - 槽 = 广告：
 *   {"slots":[{"type":"ad"}]}
 *  - 槽 = 游戏：
 *   {"slots":[{"type":"game","id":"zhaoyun"}]}
 *
 * 分端开关：`superAppSocialPageConfig/homeSlotConfigPlatform` 的 `an` 控制本分端整块是否生效。
 *
 * 回退：分端开关关闭 / 无 slots / 解析失败 / 无有效槽 ⇒ slot = 广告。
 *
 * 展示名/封面/入口统一查 [GameCatalog]。
 */
object HomeSlotConfig {

    private const val TAG = "HomeSlotConfig"

    const val TYPE_GAME = "game"
    const val TYPE_AD = "ad"

    /** 游戏 id 常量。 */
    const val GAME_ZHAOYUN = "zhaoyun"
    const val GAME_PLANET = "planet"
    const val GAME_XIANGQI = "xiangqi"
    const val GAME_GOBANG = "gobang"
    const val GAME_GUANDAN = "guandan"

    /**
     * 在线主页首屏展示的游戏清单。顺序 = 展示顺序。
     *
     * 不在 [GameCatalog] 中的 id 会在 [gameSlots] 中被过滤掉。
     */
    private val ONLINE_HOME_GAME_IDS = listOf(
        GAME_ZHAOYUN,
        GAME_PLANET,
        GAME_XIANGQI,
    )

    /** 槽位：广告位的 `id` 为空串；游戏槽为真实游戏 id。 */
    data class Slot(val type: String, val id: String = "") {
        // A game slot with an empty id does not count as a game, so it never triggers
        // isGameTakeover or gameSlots.
        val isGame: Boolean get() = type == TYPE_GAME && id.isNotEmpty()
    }

    /**
     * Shared fallback of one ad slot, returned when the switch is off, the slots array is missing,
     * parsing throws, or no entry is valid.
     */
    private val CONTROL = listOf(Slot(TYPE_AD))

    /**
     * 本分端是否启用首页槽位配置：
     *  - 远程无此配置 / 解析失败 ⇒ 按参与处理（true）
     */
    private fun platformEnabled(): Boolean {
        return try {
            val cfg = NorthStarABManager.getABTestJSONObject("superAppSocialPageConfig/homeSlotConfigPlatform")
            // An empty object means this platform has no config and is treated as enabled; a
            // missing "an" key also defaults to true.
            if (cfg.length() == 0) return true
            cfg.optBoolean("an", true)
        } catch (e: Exception) {
            LogUtils.w(TAG, "platformEnabled 解析失败，按参与处理: ${e.message}")
            true
        }
    }

    /**
     * 解析当前槽配置。读 `superAppSocialPageConfig/homeSlotConfig`，缺失/异常/无有效槽一律回落单广告槽。
     */
    @JvmStatic
    fun resolve(): List<Slot> {
        if (!platformEnabled()) {
            LogUtils.i(TAG, "分端开关关闭(an=false)，回落广告")
            return CONTROL
        }
        return try {
            val json = NorthStarABManager.getABTestJSONObject("superAppSocialPageConfig/homeSlotConfig")
            // With no slots array the result is the ad fallback, never an empty list.
            val arr = json.optJSONArray("slots") ?: return CONTROL
            val out = ArrayList<Slot>(arr.length())
            for (i in 0 until arr.length()) {
                val item = arr.optJSONObject(i) ?: continue
                val type = item.optString("type") ?: ""
                val id = item.optString("id") ?: ""
                when {
                    // For example, {"type":"game"} without an id goes to the else branch and is
                    // skipped; an ad entry drops any id it carries.
                    type == TYPE_GAME && id.isNotEmpty() -> out.add(Slot(TYPE_GAME, id))
                    type == TYPE_AD -> out.add(Slot(TYPE_AD))
                    else -> LogUtils.w(TAG, "跳过未知 slot type=$type")
                }
            }
            // For example, slots [{"type":"x"}] produce nothing valid, so CONTROL is returned.
            if (out.isEmpty()) CONTROL else out
        } catch (e: Exception) {
            LogUtils.w(TAG, "resolve 解析失败，回落广告: ${e.message}")
            CONTROL
        }
    }

    /** 是否命中游戏槽（任一元素为 game）。 */
    @JvmStatic
    fun isGameTakeover(): Boolean = resolve().any { it.isGame }

    /** 命中游戏槽时，返回 [ONLINE_HOME_GAME_IDS] 中在 [GameCatalog] 里存在的游戏（按清单顺序）；否则为空。 */
    @JvmStatic
    fun gameSlots(): List<Slot> {
        // Only whether some configured slot is a game matters here; the configured game ids are
        // not used.
        if (resolve().none { it.isGame }) return emptyList()
        return ONLINE_HOME_GAME_IDS.mapNotNull { gid ->
            if (GameCatalog.find(gid) != null) Slot(TYPE_GAME, gid) else null
        }
    }

    /** 游戏名：从 [GameCatalog] 读取。 */
    @JvmStatic
    fun displayName(gameId: String): String = GameCatalog.displayName(gameId)

    /** 游戏封面 asset 路径：从 [GameCatalog] 读取。*/
    @JvmStatic
    fun coverAsset(gameId: String): String = GameCatalog.coverAsset(gameId) ?: ""

    /**
     * Unlike coverAsset, no empty-string fallback is applied to the catalog result.
     */
    @JvmStatic
    fun h5Path(gameId: String): String = GameCatalog.h5Path(gameId)
}
