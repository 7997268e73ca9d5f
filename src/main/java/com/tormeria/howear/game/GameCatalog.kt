/*
 * Keeps a fixed, in-memory catalog of remote H5 games and placeholder entries, and answers lookups
 * by id or by URL. The entry list is built once and indexed by id. The id helpers all go through
 * find, which returns null for a null or unknown id, and each helper then picks its own fallback.
 * The URL lookup instead scans the list in declaration order.
 */
package com.tormeria.howear.game

/**
 * H5 游戏目录。
 *
 * remote=true：真实 H5 游戏，资源位于 h5/<id>/。
 * remote=false：占位游戏。
 */
object GameCatalog {

    /**
     * Only id and displayName are required. The defaults describe a bare entry with no cover, no
     * loading art, no ready markers, no minimum hold and no tracking, which is exactly what the
     * placeholder entries below rely on.
     */
    data class Game(
        val id: String,
        val displayName: String,
        /** 真实远程 H5 游戏 */
        val remote: Boolean = false,
        /** 启动时挂微信 SDK shim，仅真游戏需要 */
        val wxShim: Boolean = false,
        /** assets 内封面图（可选） */
        val coverAsset: String? = null,
        /** 启动画面背景图序列（assets 相对路径） */
        val loadingAssets: List<String> = emptyList(),
        /** 启动画面背景图不透明度 */
        val loadingArtAlpha: Float = 0.5f,
        /** 启动画面背景图是否居中裁剪填充 */
        val loadingArtCenterCrop: Boolean = true,
        /** 启动画面背景图最大裁切比例 */
        val loadingArtMaxCropFraction: Float = 0f,
        /** 启动画面背景色；用于图片未覆盖的留白区域 */
        val loadingArtBackgroundColor: String = "#060612",
        /** 启动画面进度条纵向位置；null 沿用默认位置 */
        val loadingProgressTopRatio: Float? = null,
        /** 背景图本身含状态文案时为 true */
        val loadingArtworkContainsStatusText: Boolean = false,
        /** 启动画面固定标题 */
        val loadingTitle: String? = null,
        /** 加载时须命中任一标记才放行 */
        val readyMarkers: List<String> = emptyList(),
        /** 基础停留下限(ms)；0=无下限 */
        val minHoldMs: Long = 0,

        // === 埋点字段（占位游戏全 null → 不打埋点）===
        // 页面存活时长埋点的页面 id。null 表示该游戏不打存活埋点。
        val trackPageId: String? = null,
        /** 存活计时起点事件名 */
        val enterEvent: String? = null,
        /** 存活计时终点事件名 */
        val exitEvent: String? = null,
    )

    /**
     * Declaration order is what all() returns and what fromUrl scans, so the first matching entry
     * wins there. Each remote entry sets all three tracking fields together, while placeholders
     * leave them null.
     */
    private val GAMES: List<Game> = listOf(
        Game(
            id = "zhaoyun", displayName = "赵云与阿斗", remote = true, wxShim = true,
            coverAsset = "game_art/zhaoyun_cover.png",
            loadingAssets = listOf("game_art/zhaoyun_loading.png", "game_art/zhaoyun_cover.png"),
            trackPageId = "gameZhaoyun",
            enterEvent = "gameZhaoyun_enter",
            exitEvent = "gameZhaoyun_exit",
        ),
        Game(
            id = "planet", displayName = "星球·守卫", remote = true, wxShim = true,
            coverAsset = "game_art/planet_poster.jpg",
            loadingAssets = listOf("game_art/planet_poster.jpg"),
            readyMarkers = listOf("LoadHall.SceneLoaded", "LoadHall.AutoSetLanguage.OpenPanelHall"),
            minHoldMs = 6000,
            trackPageId = "gamePlanet",
            enterEvent = "gamePlanet_enter",
            exitEvent = "gamePlanet_exit",
        ),
        Game(
            id = "gobang", displayName = "五子棋对弈", remote = true, wxShim = true,
            coverAsset = "game_art/gobang_cover.jpg",
            loadingAssets = listOf("game_art/gobang_loading.jpg"),
            loadingArtAlpha = 1f, loadingArtCenterCrop = true,
            trackPageId = "gameGobang",
            enterEvent = "gameGobang_enter",
            exitEvent = "gameGobang_exit",
        ),
        Game(
            id = "guandan", displayName = "掼蛋对战", remote = true, wxShim = true,
            trackPageId = "gameGuandan",
            enterEvent = "gameGuandan_enter",
            exitEvent = "gameGuandan_exit",
        ),
        Game(
            id = "majiang", displayName = "麻将对弈", remote = true, wxShim = true,
            trackPageId = "gameMajiang",
            enterEvent = "gameMajiang_enter",
            exitEvent = "gameMajiang_exit",
        ),
        Game(
            id = "doudizhu", displayName = "斗地主争霸", remote = true, wxShim = true,
            trackPageId = "gameDoudizhu",
            enterEvent = "gameDoudizhu_enter",
            exitEvent = "gameDoudizhu_exit",
        ),
        Game(
            id = "xiangqi", displayName = "象棋对决", remote = true, wxShim = true,
            coverAsset = "game_art/xiangqi_cover.jpg",
            loadingAssets = listOf("game_art/xiangqi_loading.jpg"),
            loadingArtAlpha = 1f, loadingArtCenterCrop = false, loadingArtMaxCropFraction = 0.08f,
            loadingArtBackgroundColor = "#F1EDE8", loadingProgressTopRatio = 0.50f,
            loadingArtworkContainsStatusText = false, loadingTitle = null,
            trackPageId = "gameXiangqi",
            enterEvent = "gameXiangqi_enter",
            exitEvent = "gameXiangqi_exit",
        ),

        // === 占位游戏（remote=false）===
        Game(id = "wpgame", displayName = "烽火据点"),
        Game(id = "wpgame2", displayName = "流浪星海"),
        Game(id = "wpgame3", displayName = "五子棋"),
        Game(id = "wpgame4", displayName = "麻将"),
        Game(id = "wpgame5", displayName = "斗地主"),
        Game(id = "wpgame6", displayName = "象棋"),
        Game(id = "wpgame7", displayName = "掼蛋"),
    )

    /**
     * associateBy keeps the last entry for a repeated key. A duplicate id would therefore make
     * find return the later entry, while all() and fromUrl still see both.
     */
    private val BY_ID: Map<String, Game> = GAMES.associateBy { it.id }

    /**
     * Returns the catalog list itself, in declaration order and including the placeholder entries.
     */
    fun all(): List<Game> = GAMES
    /**
     * A null id returns null without touching the map. Otherwise the match is exact and
     * case-sensitive.
     */
    fun find(gameId: String?): Game? = gameId?.let { BY_ID[it] }

    /** 是否真实远程游戏：未知 id 按占位处理。 */
    fun isRemote(gameId: String): Boolean = find(gameId)?.remote == true

    /**
     * Unknown or null ids get the generic fallback label, so displayName("xiangqi") gives "象棋对决"
     * but displayName(null) gives the fallback.
     */
    fun displayName(gameId: String?): String = find(gameId)?.displayName ?: "好穿戴小游戏"
    /**
     * Null both for unknown ids and for known games without a cover, such as guandan.
     */
    fun coverAsset(gameId: String): String? = find(gameId)?.coverAsset
    /**
     * Does not consult the catalog, so any string yields a path, e.g. "planet" becomes
     * "h5/planet/index.html". fromUrl matches "/h5/<id>/" with a leading slash, so it finds the id
     * only in a URL that has a slash before h5.
     */
    fun h5Path(gameId: String): String = "h5/$gameId/index.html"

    /** 从 h5/<id>/ URL 反查 id；非 h5 游戏 URL 返回 null。 */
    fun fromUrl(url: String): String? =
        GAMES.firstOrNull { url.contains("/h5/${it.id}/") }?.id
}
