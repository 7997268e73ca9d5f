/*
 * Parses a mini-app's JSON config into window and tab-bar settings, then answers style and
 * per-page questions for URLs. initConfig must run first; until it does, the colour getters return
 * fixed defaults and the page queries return "" or false. Page lookups turn an .html URL into a
 * key of window.pages with getMiniPath, which takes the URI path and drops a trailing ".html".
 * getTabItemList builds TabItemInfo entries from tabBar.list on first use and caches them.
 * getMiniUrl and getHtmlUrl convert between .html URLs and extension-less ones.
 */
package com.prinora.mini.core.app

import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.tabbar.TabItemInfo
import com.prinora.mini.utils.optBoolean
import com.prinora.mini.utils.optJSONObject
import com.prinora.mini.utils.optString

class MiniAppConfig {
    companion object {
        private const val TAG = "AppConfig"
    }

    /**
     * Raw parsed config, kept so getRootPath can read "root"; it is replaced on every initConfig
     * call, even with null.
     */
    private var config: JSONObject? = null

    private class WindowConfig {
        /**
         * 导航栏样式 default 默认 custom 自定义
         */
        var navigationStyle: String = ""
        /**
         * 窗口的背景色
         */
        var backgroundColor: String = ""
        /**
         * dark ，下拉背景字体、loading 图的样式为 dark
         * light ，下拉背景字体、loading 图的样式为 light
         */
        var backgroundTextStyle: String = ""
        /**
         * 导航栏背景颜色
         */
        var navigationBarBackgroundColor: String = ""
        /**
         * 导航栏标题颜色 white/black
         */
        var navigationBarTextStyle = ""
        /**
         * 导航栏标题文字内容
         */
        var navigationBarTitleText: String = ""
        /**
         * 各页面配置
         */
        var pages: JSONObject = JSONObject()
    }
    /**
     * Stays null until initConfig finds a "window" object.
     */
    private var windowConfig: WindowConfig? = null

    private class TabBarConfig {
        /**
         * 是否自定义
         */
        var custom: Boolean = false
        /**
         * 文字颜色
         */
        var color: String = ""
        /**
         * 选中文字颜色
         */
        var selectedColor: String = ""
        /**
         * 背景色
         */
        var backgroundColor: String = ""
        /**
         * tabbar 上边框的颜色
         * white/black
         */
        var borderStyle: String = ""
        /**
         * bottom/top
         */
        var position: String = "bottom"
        /**
         * list array
         */
        var list: JSONArray = JSONArray()
    }
    /**
     * Stays null until initConfig finds a "tabBar" object.
     */
    private var tabBarConfig: TabBarConfig? = null
    /**
     * Lazily filled by getTabItemList and then reused while it is non-empty.
     */
    private var tabItemList: MutableList<TabItemInfo> = mutableListOf()

    fun getRootPath(): String {
        return if (config == null) {
            ""
        } else {
            // For example, root "pages/index" yields "pages/index.html", and a missing or empty
            // root yields "".
            val path = config?.getString("root")
            if (path.isNullOrEmpty()) {
                ""
            } else {
                "$path.html"
            }
        }
    }

    fun getWindowBackgroundColor(): String {
        // The default applies both when there is no window config and when its colour is empty.
        return windowConfig?.backgroundColor?.ifEmpty { "#F8F8F8" } ?: "#F8F8F8"
    }

    fun getNavigationBarBackgroundColor(): String {
        return windowConfig?.navigationBarBackgroundColor?.ifEmpty { "#F8F8F8" } ?: "#F8F8F8"
    }

    fun getNavigationBarTextColor(): String {
        // Only the exact value "black" gives dark text; any other value, empty or absent, gives
        // white.
        return if (windowConfig?.navigationBarTextStyle == "black") {
            "#404040"
        } else {
            "#FFFFFF"
        }
    }

    fun getTabBarBackgroundColor(): String {
        return tabBarConfig?.backgroundColor?.ifEmpty { "#fcfcfc" } ?: "#fcfcfc"
    }

    fun getTabBarBorderColor(): String {
        // Only "white" selects the lighter border; anything else, including no tab bar, gets
        // #e5e5e5.
        return if (tabBarConfig?.borderStyle ==  "white") {
            "#f5f5f5"
        } else {
            "#e5e5e5"
        }
    }

    fun isTopTabBar(): Boolean {
        // initConfig stores "" for a missing position, so only an explicit "top" returns true.
        return tabBarConfig?.position == "top"
    }

    fun isCustomTabBar(): Boolean {
        return tabBarConfig?.custom == true
    }

    internal fun getTabItemList(): MutableList<TabItemInfo> {
        // The list is built only while the cache is empty, so later calls return the same list.
        if (tabItemList.isEmpty()) {
            if (tabBarConfig?.list.isNullOrEmpty()) {
                return tabItemList
            }
            val size = tabBarConfig?.list?.size ?: 0
            val resultList = mutableListOf<TabItemInfo>()
            for (i in 0 until size) {
                val item = tabBarConfig?.list?.getJSONObject(i)
                // Null or empty entries are skipped, so result positions can differ from positions
                // in tabBar.list.
                if (item.isNullOrEmpty()) {
                    continue
                }
                val info = TabItemInfo()
                // Text colours come from the tab-bar level and are the same for every item.
                info.color = tabBarConfig?.color
                info.selectedColor = tabBarConfig?.selectedColor
                info.iconPath = item.optString("iconPath", "")
                info.selectedIconPath = item.optString("selectedIconPath", "")
                info.text = item.optString("text", "")
                var path = item.optString("pagePath", "")
                // For example, "pages/home" becomes "pages/home.html". An empty pagePath becomes
                // just ".html".
                if (!path.endsWith(".html")) {
                    path += ".html"
                }
                info.pagePath = path
                resultList.add(info)
            }
            tabItemList = resultList
        }
        return tabItemList
    }

    fun initConfig(config: String?) {
        // On malformed JSON the exception is printed and the earlier config state stays untouched.
        try {
            initConfig(JSON.parseObject(config))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun initConfig(config: JSONObject?) {
        // Stored before the null check. A null config empties getRootPath, but window and tab-bar
        // settings from an earlier call remain.
        this.config = config
        if (config == null) {
            MiniSDK.e(TAG, "config is not initialized!")
            return
        }
        val windowJson = config.getJSONObject("window")
        if (windowJson != null) {
            val windowConfig = WindowConfig()
            windowConfig.navigationStyle = windowJson.optString("navigationStyle", "")
            windowConfig.backgroundColor = windowJson.optString("backgroundColor", "")
            windowConfig.backgroundTextStyle = windowJson.optString("backgroundTextStyle", "")
            windowConfig.navigationBarBackgroundColor = windowJson.optString("navigationBarBackgroundColor", "")
            windowConfig.navigationBarTextStyle = windowJson.optString("navigationBarTextStyle", "")
            windowConfig.navigationBarTitleText = windowJson.optString("navigationBarTitleText", "")
            // A missing pages object becomes an empty one, so page lookups find nothing instead of
            // failing.
            windowConfig.pages = windowJson.getJSONObject("pages") ?: JSONObject()
            this.windowConfig = windowConfig
        }
        val tabBarJSON = config.getJSONObject("tabBar")
        if (tabBarJSON != null) {
            val tabBarConfig = TabBarConfig()
            // getBooleanValue gives false when "custom" is missing.
            tabBarConfig.custom = tabBarJSON.getBooleanValue("custom")
            tabBarConfig.color = tabBarJSON.optString("color", "")
            tabBarConfig.selectedColor = tabBarJSON.optString("selectedColor", "")
            tabBarConfig.backgroundColor = tabBarJSON.optString("backgroundColor", "")
            tabBarConfig.borderStyle = tabBarJSON.optString("borderStyle", "")
            // A missing position is stored as "", not the class default "bottom".
            tabBarConfig.position = tabBarJSON.optString("position", "")
            tabBarConfig.list = tabBarJSON.getJSONArray("list") ?: JSONArray()
            this.tabBarConfig = tabBarConfig
        }
    }

    fun isPageRightButtonHide(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            // 右侧按钮是否隐藏
            val pageInfo = windowConfig?.pages?.getJSONObject(getMiniPath(url))
            // A page without navigationBarRightButton is treated as an empty object, so hide falls
            // back to false.
            val rightButtonInfo = pageInfo?.optJSONObject("navigationBarRightButton", JSONObject())
            return rightButtonInfo?.optBoolean("hide", false) ?: false
        }
        return false
    }

    fun getPageTitle(url: String?): String {
        if (!url.isNullOrEmpty()) {
            // With no per-page config, every URL gets the shared title.
            if (windowConfig?.pages.isNullOrEmpty()) {
                // 无页面配置，使用公共 title
                return windowConfig?.navigationBarTitleText ?: ""
            } else {
                // 获取对应页面 title
                val pageInfo = windowConfig?.pages?.getJSONObject(getMiniPath(url))
                return if (pageInfo == null) {
                    // 页面无单独配置，获取公共 title
                    windowConfig?.navigationBarTitleText ?: ""
                } else {
                    // A page entry without its own title returns "", not the shared title.
                    pageInfo.optString("navigationBarTitleText", "")
                }
            }
        }
        return ""
    }

    fun isEnablePullDownRefresh(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            val pageInfo = windowConfig?.pages?.getJSONObject(getMiniPath(url))
            // Comparing with true also covers a missing page, where pageInfo is null.
            if (pageInfo?.getBooleanValue("enablePullDownRefresh") == true) {
                return true
            }
        }
        return false
    }
    fun isDisableNavigationBack(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            val pageInfo = windowConfig?.pages?.getJSONObject(getMiniPath(url))
            // Same lookup as pull-down refresh; an absent page or key means back navigation stays
            // enabled.
            if (pageInfo?.getBooleanValue("disableNavigationBack") == true) {
                return true
            }
        }
        return false
    }

    fun isTabPage(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            if (tabBarConfig?.list.isNullOrEmpty()) {
                return false
            }
            val miniPath = getMiniPath(url)
            val size = tabBarConfig?.list?.size ?: 0
            for (i in 0 until size) {
                val item = tabBarConfig?.list?.getJSONObject(i)
                if (item.isNullOrEmpty()) {
                    continue
                }
                if (miniPath == item.getString("pagePath")) {
                    return true
                }
            }
        }
        return false
    }

    fun getMiniPath(htmlUrl: String?): String {
        if (!htmlUrl.isNullOrEmpty()) {
            var path = Uri.parse(htmlUrl).path
            if (!path.isNullOrEmpty()) {
                if (path.endsWith(".html")) {
                    // 5 is the length of ".html".
                    path = path.substring(0, path.length - 5)
                }
                return path
            }
        }
        return ""
    }

    fun getMiniUrl(htmlUrl: String?): String {
        if (!htmlUrl.isNullOrEmpty()) {
            try {
                val uri = Uri.parse(htmlUrl)
                var path = uri.path
                if (!path.isNullOrEmpty()) {
                    if (path.endsWith(".html")) {
                        // The builder keeps scheme, host and query, and only the path loses
                        // ".html".
                        val uriBuilder = uri.buildUpon()
                        path = path.substring(0, path.length - 5)
                        return uriBuilder.path(path).build().toString()
                    }
                    // Without ".html" only the bare path is returned, dropping host and query.
                    return path
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached when the path is empty or parsing throws; the input comes back unchanged.
            return htmlUrl
        }
        return ""
    }

    fun getHtmlUrl(miniUrl: String?): String {
        try {
            val uri = Uri.parse(miniUrl)
            var path = uri.path
            // 直接获取到 html 页面
            if (windowConfig?.pages?.containsKey(path) == true) {
                // The rebuilt URL keeps the original query and adds ".html" to the path.
                return uri.buildUpon().path("$path.html").build().toString()
            }
            if (!path.isNullOrEmpty() && path.startsWith("/")) {
                path = path.substring(1)
                if (windowConfig?.pages?.containsKey(path) == true) {
                    return uri.buildUpon().path("$path.html").build().toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // "" signals that the path is not a configured page or that parsing failed.
        return ""
    }


    /**
     * 是否自定义导航样式
     */
    fun isCustomNavigationStyle(pagePath: String?): Boolean {
        if (windowConfig == null || pagePath == null) {
            return false
        }
        val path = getMiniPath(pagePath)
        val pageInfo = windowConfig?.pages?.getJSONObject(path)
        // A page-level navigationStyle overrides the global one, even when its value is not
        // "custom".
        if (pageInfo != null && pageInfo.containsKey("navigationStyle")) {
            return "custom" == pageInfo.getString("navigationStyle");
        }
        // Used when the page has no entry or no navigationStyle key of its own.
        return "custom" == windowConfig?.navigationStyle
    }

    /**
     * 获取页面方向，
     * portrait：竖屏
     * landscape：横屏
     */
    fun getPageOrientation(pagePath: String?): String {
        if (windowConfig == null || pagePath == null) {
            return ""
        }
        val path = getMiniPath(pagePath)
        val pageInfo = windowConfig?.pages?.getJSONObject(path)
        // Gives "" when the page or its pageOrientation key is missing; there is no global
        // fallback.
        return pageInfo?.getString("pageOrientation") ?: ""
    }
}
