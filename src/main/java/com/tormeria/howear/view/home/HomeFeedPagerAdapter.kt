package com.tormeria.howear.view.home

import androidx.fragment.app.Fragment

/**
 * Tab 页的 [androidx.viewpager2.adapter.FragmentStateAdapter]，数据源为上级 [NewDeviceHomePageFragment] 的 fragments 列表。
 */
internal class HomeFeedPagerAdapter private constructor(
    host: Fragment,
    private val fragments: () -> List<Fragment>
) : androidx.viewpager2.adapter.FragmentStateAdapter(host) {

    constructor(
        fragment: NewDeviceHomePageFragment
    ) : this(fragment, { fragment.fragments })

    constructor(
        fragment: NewDeviceHomePageFragmentV2,
    ) : this(fragment, { fragment.fragments })

    override fun getItemCount(): Int = fragments().size

    /**
     * Position runs from 0 until the fragments list size; outside that range the list access
     * throws. Pages map one-to-one onto the host fragment's list, so positions index it directly.
     */
    override fun createFragment(position: Int): androidx.fragment.app.Fragment =
        fragments()[position]

}
