/*
 * Pages a ViewPager2 through the host DeviceHomePageFragment's fragments list, returning that
 * list's entries by position.
 */
package com.tormeria.howear.view.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FeedVideoPageAdapter(private val fragment: DeviceHomePageFragment): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragment.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragment.fragments[position]
    }
}
