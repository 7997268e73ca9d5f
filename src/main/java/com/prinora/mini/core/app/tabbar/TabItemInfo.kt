/*
 * Holds one tab's page path, label, colors and icon paths, all nullable.
 */
package com.prinora.mini.core.app.tabbar

internal class TabItemInfo {
    var iconPath: String? = null
    var selectedIconPath: String? = null
    var pagePath: String? = null
    var text: String? = null
    var color: String? = null
    var selectedColor: String? = null
}
