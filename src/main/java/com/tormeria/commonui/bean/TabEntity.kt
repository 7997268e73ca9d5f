package com.tormeria.commonui.bean

import com.flyco.tablayout.listener.CustomTabEntity

/** One tab of a CommonTabLayout: its title and its icons when selected and not. */
class TabEntity(
    private val title: String,
    private val selectedIcon: Int,
    private val unSelectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
