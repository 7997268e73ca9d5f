package com.tormeria.howear.view.home

/**
 * Tab 页的 [androidx.viewpager2.adapter.FragmentStateAdapter]，数据源为上级 [NewDeviceHomePageFragment] 的 fragments 列表。
 */
internal class HomeFeedPagerAdapter(
    private val fragment: NewDeviceHomePageFragment
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragment.fragments.size

    /**
     * Position runs from 0 until the fragments list size; outside that range the list access
     * throws.
     */
    override fun createFragment(position: Int): androidx.fragment.app.Fragment =
        fragment.fragments[position]

}
